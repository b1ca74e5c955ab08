package app.profile.mvi

import ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl

class DistinctFieldStreamFactory(
    val model: ProfileModelImpl,
    val constructor: Int
) : () -> Any {

    /**
     * Only 0 selects profileState; any other value selects cardState. Nulls are dropped and
     * repeated equal states are suppressed.
     */
    override fun invoke(): Any = when (constructor) {
        0 -> model.changes
            .filter { state -> state.profileState != null }
            .map { state -> state.profileState!! }
            .distinctUntilChanged()
        else -> model.changes
            .filter { state -> state.cardState != null }
            .map { state -> state.cardState!! }
            .distinctUntilChanged()
    }
}
