/*
 * Action holding the URL that the web view client reports from its page-started callback.
 */
package com.selsalix.ui_scan_and_go.webpay

data class PageStarted(val url: String) : Action()
