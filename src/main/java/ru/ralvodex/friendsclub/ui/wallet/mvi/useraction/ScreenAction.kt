/*
 * Closed set of wallet screen actions: WalletState carries an LceState of WalletAccountResult,
 * RefillButtonClicked carries the phone and the wallet info, and the remaining singletons carry no
 * data.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.useraction

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult

sealed class ScreenAction {
    data class WalletState(val lceState: LceState<WalletAccountResult>) : ScreenAction()

    data class RefillButtonClicked(
        val phone: String,
        val walletInfo: WalletAccountResult,
    ) : ScreenAction()
    object RefillDialogButtonClicked : ScreenAction()
    object RefillDialogDismissed : ScreenAction()
    object BackPressed : ScreenAction()
    object RetryClicked : ScreenAction()
    object WriteToSupportClicked : ScreenAction()
}
