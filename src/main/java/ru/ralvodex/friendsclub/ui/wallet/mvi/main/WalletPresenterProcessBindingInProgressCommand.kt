/*
 * Starts tracking a bank binding that is in progress. It stores the binding's link id in the
 * presenter's request counter and emits the link id with its expiration time on the action
 * subject.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main

import kotlin.Pair

class WalletPresenterProcessBindingInProgressCommand(
    private val bindingInProgress: ScreenAction.BindingInProgress,
    private val presenter: WalletPresenter
) : () -> ScreenAction? {
    override operator fun invoke(): ScreenAction? {
        bindingInProgress.bindingBank.let { bindingBank ->
            val expirationTime = bindingBank.expirationTime
            val linkId = bindingBank.linkId
            // Both fields must be present. If either one is null, nothing is stored or emitted,
            // and null is still returned.
            if (expirationTime != null && linkId != null) {
                presenter.requestCounter.set(linkId)
                presenter.actionSubject.onNext(Pair(linkId, expirationTime))
            }
        }
        return null
    }
}
