/*
 * Action holding the URL that the web view client reports from its page-finished callback.
 */
package com.selsalix.ui_scan_and_go.webpay

data class PageFinished(val url: String) : Action()
