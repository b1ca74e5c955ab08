package com.selsalix.ui_scan_and_go.payment_result.error

/**
 * previousState is null on the first render.
 */
class ViewStateDiffDispatcher {

  fun dispatch(newState: ErrorPayScreen.ViewState, previousState: ErrorPayScreen.ViewState?) {
    // Nothing on this screen changes with the state
  }
}
