/*
 * Carries an LceStateGeneric whose value is a Pair of Int and Boolean, read as first and second.
 */
package go.favorites

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class SetFavoriteState(val state: LceStateGeneric<Pair<Int, Boolean>, *>) : ScreenAction()
