package app.accountbinding.bindingsuccess

import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.bindingsuccess.AccountBindingSuccessPresenter
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.bindingsuccess.ScreenAction

/**
 * Maps the binding success screen's view events to [ScreenAction]s and logs them.
 * [kind] 0 maps the close button, any other value the next button.
 */
class BindingSuccessActionMapper(
    val presenter: AccountBindingSuccessPresenter,
    val kind: Int
) : (Any) -> ScreenAction {
    override fun invoke(input: Any): ScreenAction {
        return when (kind) {
            0 -> {
                // Close is logged before the action is returned, so each close tap is logged
                // exactly once.
                presenter.analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_FLOW_TAP_ON_PAYMENT_CLOSE)
                ScreenAction.CloseButton
            }
            else -> {
                // A non-Int input throws ClassCastException here, before the event is logged.
                val index = input as Int
                presenter.analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_FLOW_TAP_ON_PAYMENT)
                ScreenAction.NextButton(index)
            }
        }
    }
}
