/*
 * Data ScreenAction that carries one value, the shop identifier shopId.
 */
package com.selsalix.ui_price_checker.shop_scan

data class GoToFirstStep(val shopId: String) : ScreenAction()
