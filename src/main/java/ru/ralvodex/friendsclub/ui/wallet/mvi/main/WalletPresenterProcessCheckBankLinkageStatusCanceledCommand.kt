/*
 * Clears a pending bank binding. It saves an empty binding record, sets the request counter to -1
 * and emits the (-1, 0L) reset pair, with no refresh and no navigation.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main

import kotlin.Pair

class WalletPresenterProcessCheckBankLinkageStatusCanceledCommand(
    private val presenter: WalletPresenter
) : () -> ScreenAction? {
    override operator fun invoke(): ScreenAction? {
        presenter.apply {
            // Reset the pending binding request
            bankBindingModel.saveBindingBank(-1, "", false, null, null)
            requestCounter.set(-1)
            actionSubject.onNext(Pair(-1, 0L))
        }
        return null
    }
}
