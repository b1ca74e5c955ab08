/*
 * Wraps the presenter, and reduce reads its router and deeplinks model through it.
 */
package com.selsalix.ui_scan_and_go.payment_result.success

internal class ActionsReducer(
    val presenter: SuccessPayPresenter
)
