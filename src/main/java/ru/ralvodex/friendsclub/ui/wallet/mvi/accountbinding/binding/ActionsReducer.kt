package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import ru.ralvodex.friendsclub.domain.entities.wallet.BindingBank

/**
 * Gets the presenter it works on, as the command classes do.
 */
class ActionsReducer(private val presenter: AccountBindingPresenter) {

    /**
     * The bank being bound, read back from the model's store once on each subscription, so a new
     * (link id, timeout) pair reads the bank that was just saved.
     */
    fun getBankBindingStatusUpdatesByTimer(): Observable<BindingBank> =
        presenter.bankBindingModel.bindingErrors
            .doOnSubscribe { presenter.bankBindingModel.fetchBindingBank() }

    /**
     * While the bank being bound has a link id, asks for its linkage status every few seconds for
     * as long as the countdown runs; the answers reach the screen through CheckBankLinkageStatus.
     */
    fun getSecondaryActions(): Observable<ScreenAction> =
        presenter.bankBindingModel.bindingErrors
            .switchMap { bindingBank ->
                val linkId = bindingBank.linkId
                if (bindingBank.id == -1 || linkId == null) {
                    Observable.empty<ScreenAction>()
                } else {
                    Observable.interval(STATUS_POLLING_SECONDS, TimeUnit.SECONDS)
                        .filter { presenter.timerCounter.get() >= 0 }
                        .map { ScreenAction.GetBankLinkageStatus(linkId) }
                }
            }

    private companion object {
        const val STATUS_POLLING_SECONDS = 5L
    }
}
