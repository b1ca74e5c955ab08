/*
 * Data ScreenAction that carries two flags: openedBefore and isScanGo.
 */
package com.selsalix.ui_price_checker.shop_scan

data class OpenOnboarding(val openedBefore: Boolean, val isScanGo: Boolean) : ScreenAction()
