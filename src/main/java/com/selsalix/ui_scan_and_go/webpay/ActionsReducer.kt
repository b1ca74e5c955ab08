/*
 * Holds the presenter it was built with and declares no behaviour of its own.
 */
package com.selsalix.ui_scan_and_go.webpay

class ActionsReducer(
    val presenter: ScanGoWebPayPresenter
)
