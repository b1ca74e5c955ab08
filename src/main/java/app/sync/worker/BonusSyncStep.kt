/*
 * Runs the steps of a sync that checks the user's bonuses and level and reports changes to a
 * middleware server. Kind 0 fetches the bonus history and kind 2 fetches the profile. Each maps
 * the response to a change object and chains straight into a storing step: kind 1 for bonuses, or
 * kind 3 for the level, which lands in the last branch. Every path returns a Single of a
 * ListenableWorker success result. API and middleware errors are not caught here and reach the
 * subscriber.
 */
package app.sync.worker

import androidx.work.Data
import androidx.work.ListenableWorker
import io.reactivex.Single
import kotlin.math.max
import org.threeten.bp.Clock
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareFriendhipRequestNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewarePointsRequestNM
import ru.ralvodex.friendsclub.data.storage.persistence.UserStatePersistenceImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.domain.entities.middleware.MiddlewareFriendhip
import ru.ralvodex.friendsclub.domain.entities.middleware.MiddlewarePoints
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.userstate.BonusesChange
import ru.ralvodex.friendsclub.domain.entities.userstate.UserLevelChange
import ru.ralvodex.friendsclub.repository.datamappers.history.mapBonuses
import ru.ralvodex.friendsclub.repository.datamappers.profile.toProfile
import ru.ralvodex.friendsclub.repository.middleware.MiddlewareRepository
import ru.ralvodex.friendsclub.repository.middleware.MiddlewareRepositoryImpl
import ru.ralvodex.friendsclub.repository.userstate.UserStateRepositoryImpl
import timber.log.Timber
import userstate.mapping.BonusChangeMapper
import userstate.mapping.UserLevelChangeMapper

// kind 0 and 2 load the user state, 1 stores changed bonuses, any other kind stores a changed level
class BonusSyncStep (
    val userStateRepository: UserStateRepositoryImpl,
    val middlewareRepository: MiddlewareRepository,
    val kind: Int
) : (Any) -> Single<*> {

    /**
     * The data must match the kind: Profile for 0 and 2, BonusesChange for 1, and UserLevelChange
     * for any other kind. Otherwise the cast throws synchronously, before any Single exists.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(data: Any): Single<*> {
        return when (kind) {
            0 -> {
                // The profile is only logged; the request reads session and contact ids from the
                // auth state instead.
                val profile = data as Profile
                Timber.tag("AcmeWork")
                Timber.d("AcmeWork Work!!! ${Thread.currentThread().name}")
                Timber.tag("AcmeWork")
                Timber.d("Repository data: ${profile.firstName} ${profile.secondName}")
                // The mapped change goes to a kind 1 step, which stores bonuses.
                userStateRepository.sparApiGate
                    .onlyAuthorized { authState, api -> api.getBonusesHistory(authState.sessionId, authState.contactId) }
                    .map { BonusChangeMapper(userStateRepository).invoke(mapBonuses(it)) }
                    .flatMap { BonusSyncStep(userStateRepository, middlewareRepository, 1).invoke(it) }
            }
            1 -> {
                val bonuses = data as BonusesChange

                // When the mapper reports no change, nothing is sent or saved and the step
                // succeeds with empty output data.
                if (bonuses.isChange) {

                    var oldSum : Int = 0
                    // Null or non-numeric plusBonuses count as zero, so one malformed entry cannot
                    // fail the sum.
                    bonuses.oldBonuses.forEach {oldBonuses -> oldSum += (oldBonuses.plusBonuses?.toIntOrNull() ?: 0)}

                    var newSum : Int = 0
                    bonuses.newBonuses.forEach {newBonuses -> newSum += (newBonuses.plusBonuses?.toIntOrNull() ?: 0)}

                    // Only growth is reported. Old entries "10", "x" and null sum to 10, and new
                    // entries "10" and "25" sum to 35, giving 25. A lower new total gives 0 rather
                    // than a negative value.
                    val bonusSum = max(0, newSum - oldSum)

                    //беру макс дату из списка дат
                    val actualBonuses = bonuses.newBonuses.sortedBy { it.actualStart }
                        .mapNotNull { it.actualStart }.maxOrNull().toString()
                    Timber.tag("AcmeWork")
                    Timber.d("Save bonuses")
                    // The new list is saved only after the request completes. A failed request
                    // leaves the previous list saved.
                    val persistence = userStateRepository.userStatePersistence as UserStatePersistenceImpl

                    val middleware = middlewareRepository as MiddlewareRepositoryImpl
                    // Pairs the bonus growth with the latest actualStart as text. If no entry has
                    // an actualStart, maxOrNull gives null and the text becomes the string "null".
                    val points = MiddlewarePoints(
                        bonusSum,
                        actualBonuses
                    )
                    // withToken supplies the auth token for the points request, and the Single
                    // emits success only after that request completes.
                    middleware.withToken { token: String ->
                        middleware.server.points(MiddlewarePointsRequestNM(token, points.points, points.pointsAssigned))
                    }.doOnComplete {
                        (persistence.preferences as AndroidAppPreferencesImpl).putString(
                            "ru.ralvodex.friendsclub.data.storage.persistence.BONUSES",
                            persistence.bonusesAdapter.toJson(bonuses.newBonuses)
                        )
                    }.toSingleDefault(ListenableWorker.Result.success())
                } else {
                    Timber.tag("AcmeWork")
                    Timber.d("Bonuses is actual")
                    Single.just(ListenableWorker.Result.Success(Data.EMPTY))
                }
            }
            2 -> {
                val profile = data as Profile
                Timber.tag("AcmeWork")
                Timber.d("AcmeWork Work!!! ${Thread.currentThread().name}")
                Timber.tag("AcmeWork")
                Timber.d("Repository data: ${profile.firstName} ${profile.secondName}")
                // Same flow as kind 0, but it fetches the profile, converts it with toProfile and
                // sends the level change to kind 3.
                userStateRepository.sparApiGate
                    .onlyAuthorized { authState, api -> api.getProfile(authState.sessionId, authState.contactId) }
                    .map { UserLevelChangeMapper(userStateRepository).invoke(it.toProfile()) }
                    .flatMap { BonusSyncStep(userStateRepository, middlewareRepository, 3).invoke(it) }
            }
            else -> {
                val level = data as UserLevelChange
                // Unlike the bonuses path, the new level id and name are saved before the
                // middleware request, so they stay saved even if that request fails.
                if (level.isChange) {
                    Timber.tag("AcmeWord")
                    Timber.d("Save Level")
                    val persistence = userStateRepository.userStatePersistence as UserStatePersistenceImpl
                    val preferences = persistence.preferences as AndroidAppPreferencesImpl
                    preferences.putString(
                        "ru.ralvodex.friendsclub.data.storage.persistence.LEVEL_ID",
                        level.newLevel.levelId
                    )
                    preferences.putString(
                        "ru.ralvodex.friendsclub.data.storage.persistence.LEVEL_STATUS",
                        level.newLevel.levelName
                    )
                    val middleware = middlewareRepository as MiddlewareRepositoryImpl
                    // The increase time is the current wall-clock time in the EET zone. It is sent
                    // as ISO-8601 LocalDateTime text with no offset.
                    val friendhip = MiddlewareFriendhip(
                        level.newLevel.levelId,
                        level.newLevel.levelName,
                        LocalDateTime.now(Clock.system(ZoneId.of("EET")))
                    )
                    middleware.withToken { token: String ->
                        middleware.server.friendhip(
                            MiddlewareFriendhipRequestNM(
                                token,
                                friendhip.level_id,
                                friendhip.level_name,
                                friendhip.level_increased.toString()
                            )
                        )
                    }.toSingleDefault(ListenableWorker.Result.success())
                } else {
                    Timber.tag("AcmeWord")
                    Timber.d("Level is actual")
                    Single.just(ListenableWorker.Result.Success(Data.EMPTY))
                }
            }
        }
    }
}
