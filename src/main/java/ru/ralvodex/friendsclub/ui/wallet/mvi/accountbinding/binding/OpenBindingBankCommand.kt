/*
 * Saves the opened bank as the binding bank with a deadline. It then starts the countdown by
 * setting the timer counter to the link id and emitting (link id, timeout) on the action subject.
 * A negative expireTimeout does nothing.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

import ru.ralvodex.friendsclub.domain.entities.wallet.BankLink
import ru.ralvodex.friendsclub.lib.analytics.Event

class OpenBindingBankCommand(private val bankLink: BankLink,
   private val presenter: AccountBindingPresenter,
   private val  bankIndex: Int,
   private val openAction: ScreenAction.OpenBindingBank
) : () ->  ScreenAction? {
    override fun invoke(): ScreenAction? {
        if (bankLink.expireTimeout >= 0) {
            presenter.analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_BANK_DEEPLINK_OPEN)
            presenter.bankBindingModel.saveBindingBank(
                bankIndex,
                openAction.bank?.name.orEmpty(),
                true,
                bankLink.id,
                System.currentTimeMillis() + bankLink.expireTimeout * 1000L
            )
            presenter.timerCounter.set(bankLink.id)
            presenter.actionSubject.onNext(bankLink.id to bankLink.expireTimeout)
        }
        return null
    }
}
