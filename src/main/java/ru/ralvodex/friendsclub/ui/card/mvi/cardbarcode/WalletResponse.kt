/*
 * ScreenAction bundling a wallet LceStateGeneric, the full card number string, and a
 * wallet-enabled flag.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class WalletResponse(
    val lceStateUi: LceStateGeneric<*, *>,
    val fullCardNumber: String,
    val walletIsEnabled: Boolean
) : ScreenAction()
