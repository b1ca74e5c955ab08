/*
 * Keeps the given SAGScannerPresenter as a public property and declares nothing else.
 */
package com.selsalix.ui_price_checker.shop_scan

class ActionsReducer(val presenter: SAGScannerPresenter) {
}
