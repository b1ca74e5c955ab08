/*
 * Holds an optional, mutable ScannerController reference, null until something assigns it.
 */
package com.selsalix.ui_price_checker.shop_scan

class ViewStateDiffDispatcher() {
  var scannerController: ScannerController? = null
}
