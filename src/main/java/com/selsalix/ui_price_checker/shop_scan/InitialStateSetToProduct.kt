/*
 * Data ScreenAction that carries the given ScannerKey as key.
 */
package com.selsalix.ui_price_checker.shop_scan

data class InitialStateSetToProduct(val key: ScannerKey) : ScreenAction()
