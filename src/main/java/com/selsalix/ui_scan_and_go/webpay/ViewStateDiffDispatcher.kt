/*
 * Holds a settable, nullable reference to a ScanGoWebPayController.
 */
package com.selsalix.ui_scan_and_go.webpay

class ViewStateDiffDispatcher {
  var controller: ScanGoWebPayController? = null
}
