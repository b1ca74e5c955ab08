/*
 * Screen action carrying a WalletAccountResult together with integer pin-state and agreement
 * codes.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult

data class FromWalletDeeplink(
    val walletResponse: WalletAccountResult,
    val pinState: Int,
    val showAgreement: Int
) : ScreenAction()
