/*
 * Pairs the fixed profile with each Int input; both index branches return the same Pair, and a
 * non-Int input throws.
 */
package app.mvi.functions

import ru.ralvodex.friendsclub.domain.entities.profile.Profile

class ProfilePairMapper(
    val profile: Profile,
    val index: Int
) : (Any) -> Any {
    override fun invoke(i: Any): Any {
        val it = i as Int
        return when (index) {
            0 -> Pair(profile, it)
            else -> Pair(profile, it)
        }
    }
}
