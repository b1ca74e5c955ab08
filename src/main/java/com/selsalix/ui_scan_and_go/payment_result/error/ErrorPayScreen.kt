package com.selsalix.ui_scan_and_go.payment_result.error

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

/**
 * Groups the payment-error screen's state and view contract under one name.
 */
object ErrorPayScreen {

    /**
     * orderId is the order whose payment failed; the screen shows nothing that changes with it.
     */
    data class ViewState(
        val orderId: Long
    )

    /**
     * Both streams are close clicks: the card button and back, and the QR icon.
     */
    interface View : MviView<ViewState> {
        val onCloseClicked: Observable<Unit>
        val onCloseClicked2: Observable<Unit>
    }
}
