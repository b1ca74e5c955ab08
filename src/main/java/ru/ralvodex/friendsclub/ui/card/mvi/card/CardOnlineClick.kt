/*
 * Screen action carrying a wallet account result together with an integer pin state.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult

data class CardOnlineClick(val walletResult: WalletAccountResult, val pinState: Int) : ScreenAction()
