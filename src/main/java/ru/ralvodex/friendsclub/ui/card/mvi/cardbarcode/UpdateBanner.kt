/*
 * ScreenAction holding a banner LceStateGeneric whose type arguments are star-projected and
 * unchecked.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdateBanner(val banner: LceStateGeneric<*, *>) : ScreenAction()
