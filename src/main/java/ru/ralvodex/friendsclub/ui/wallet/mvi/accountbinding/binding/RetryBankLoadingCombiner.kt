/*
 * Ignores the click value and wraps the wallet account result's bank link type into
 * ScreenAction.RetryBankLoadingButton, discarding the rest of the result.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

import io.reactivex.functions.BiFunction
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult

class RetryBankLoadingCombiner : BiFunction<Unit, WalletAccountResult, Any> {
    override fun apply(clicked: Unit, walletAccountResult: WalletAccountResult): Any {
        return ScreenAction.RetryBankLoadingButton(walletAccountResult.bankLinkType)
    }
}
