/*
 * Screen action carrying a scanned product code and its isScanGo flag.
 */
package com.selsalix.ui_price_checker.shop_scan

data class ProductScanned(val code: String, val isScanGo: Boolean) : ScreenAction()
