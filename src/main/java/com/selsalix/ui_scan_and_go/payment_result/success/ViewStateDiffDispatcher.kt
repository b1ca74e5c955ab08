package com.selsalix.ui_scan_and_go.payment_result.success

/**
 * Called on every render with the old state (null at first) and the new one.
 */
internal class ViewStateDiffDispatcher {

    // No view on this screen depends on the state, so nothing is dispatched
    @Suppress("UNUSED_PARAMETER", "NOTHING_TO_INLINE")
    inline operator fun invoke(previousState: SuccessPayScreen.ViewState?, newState: SuccessPayScreen.ViewState) = Unit
}
