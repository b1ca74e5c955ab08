/*
 * Turns a button click paired with a bank into ScreenAction.DialogButtonClicked. It logs the
 * try-again-later bank tap analytics event on every apply, before building the action.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

import io.reactivex.functions.BiFunction
import ru.ralvodex.friendsclub.domain.entities.wallet.Bank
import ru.ralvodex.friendsclub.lib.analytics.Event

class DialogButtonCombiner(private val presenter: AccountBindingPresenter) :
    BiFunction<Unit, Bank, Any> {
    override fun apply(clicked: Unit, bank: Bank): Any {
        presenter.analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_FLOW_TAP_BANK_TRY_AGAIN_LATER)
        return ScreenAction.DialogButtonClicked(bank)
    }
}
