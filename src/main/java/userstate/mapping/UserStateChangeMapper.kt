/*
 * Keeps a user-state repository in step with newly received data. One class overwrites the cached
 * states. The other two compare a fresh profile level and bonus list with values previously saved
 * in preferences, producing change records that hold both old and new values. Both comparison
 * classes cast the repository's persistence and preferences to concrete implementation types, so
 * they fail with other implementations.
 */
package userstate.mapping

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.history.Bonus
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.userstate.BonusesChange
import ru.ralvodex.friendsclub.domain.entities.userstate.LevelData
import ru.ralvodex.friendsclub.domain.entities.userstate.UserLevelChange
import ru.ralvodex.friendsclub.data.storage.persistence.UserStatePersistenceImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.repository.userstate.UserStateRepositoryImpl

class UserStateChangeMapper(val repository: UserStateRepositoryImpl) :
    (List<Any>) -> Unit {
    override fun invoke(p1: List<Any>) {
        repository.apply {
            this.cachedStates = p1
        }
    }
}
class UserLevelChangeMapper(val repository: UserStateRepositoryImpl) :
    (Profile) -> UserLevelChange {
    override fun invoke(p1: Profile): UserLevelChange {
        val persistence = repository.userStatePersistence as UserStatePersistenceImpl
        val preferences = persistence.preferences as AndroidAppPreferencesImpl
        // level stored locally before this profile update
        val storedLevel = LevelData(
            preferences.getStringOrDefault("ru.ralvodex.friendsclub.data.storage.persistence.LEVEL_ID", ""),
            preferences.getStringOrDefault("ru.ralvodex.friendsclub.data.storage.persistence.LEVEL_STATUS", "")
        )
        // Only level ids are compared, not status, and against the raw levelExternalId, so a null
        // id differs even from an empty stored id although newLevel records it as empty. With
        // nothing stored, any non-empty id also counts as a change.
        val change = storedLevel.let {
            UserLevelChange(
                isChange = it.levelId != p1.levelExternalId,
                oldLevel = it,
                newLevel = LevelData(p1.levelExternalId ?: "", p1.status ?: "")
            )
        }
        return change
    }
}

class BonusChangeMapper(val repository: UserStateRepositoryImpl) :
    (List<Bonus>) -> BonusesChange {
    override fun invoke(new: List<Bonus>): BonusesChange {
        val persistence = repository.userStatePersistence as UserStatePersistenceImpl
        // A missing preference defaults to an empty JSON array, and a null parse result also
        // becomes an empty list, so the first run compares against no bonuses.
        val storedBonuses = persistence.bonusesAdapter.fromJson(
            (persistence.preferences as AndroidAppPreferencesImpl)
                .getStringOrDefault("ru.ralvodex.friendsclub.data.storage.persistence.BONUSES", "[]")
        ) ?: emptyList()
        // List equality checks elements in order using Bonus equality, so the same bonuses in a
        // different order count as a change.
        val change = storedBonuses.let { old ->
            BonusesChange(
                isChange = old != new,
                oldBonuses = old,
                newBonuses = new
            )
        }
        return change
    }
}
