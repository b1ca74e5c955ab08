package com.selsalix.ui_scan_and_go.payment_result.success

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

/**
 * Groups the payment-success screen's state and view contract under one name.
 */
object SuccessPayScreen {

    /**
     * Nothing on this screen depends on state, so the state carries no fields.
     */
    class ViewState

    /**
     * One click stream per button; each becomes the Action of the same name.
     */
    interface View : MviView<ViewState> {
        val goBackClicks: Observable<Unit>
        val goToHistoryClicks: Observable<Unit>
        val goToMoreClicks: Observable<Unit>
    }
}
