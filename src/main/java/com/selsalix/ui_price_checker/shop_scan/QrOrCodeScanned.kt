/*
 * Screen action carrying scanned QR or code text and its isScanGo flag.
 */
package com.selsalix.ui_price_checker.shop_scan

data class QrOrCodeScanned(val qr: String, val isScanGo: Boolean) : ScreenAction()
