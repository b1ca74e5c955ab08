/*
 * ScreenAction pairing a profile LceStateGeneric of any type arguments with a loyalty id string.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class RequestWalletInfo(
    val profileState: LceStateGeneric<*, *>,
    val loyaltyId: String
) : ScreenAction()
