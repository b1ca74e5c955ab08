/*
 * Builds a stream of one nullable field of the profile model's responses: constructor 0 picks
 * profileFetchState and any other value picks cardFetchState. Null values are dropped, and a run
 * of equal values is emitted only once.
 */
package app.profile.mvi

import ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl

class DistinctFieldStreamFactory(
    val model: ProfileModelImpl,
    val constructor: Int
) : () -> Any {

    override fun invoke(): Any = when (constructor) {
        0 -> model.responses
            .filter { state -> state.profileFetchState != null }
            .map { state -> state.profileFetchState!! }
            .distinctUntilChanged()
        else -> model.responses
            .filter { state -> state.cardFetchState != null }
            .map { state -> state.cardFetchState!! }
            .distinctUntilChanged()
    }
}
