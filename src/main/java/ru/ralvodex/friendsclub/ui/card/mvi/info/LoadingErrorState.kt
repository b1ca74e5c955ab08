/*
 * Screen action wrapping an LceStateGeneric with star-projected type arguments.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class LoadingErrorState(val lceState: LceStateGeneric<*, *>) : ScreenAction()
