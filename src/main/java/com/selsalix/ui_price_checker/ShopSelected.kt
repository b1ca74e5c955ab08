/*
 * Action that carries the chosen ShopUM together with its isScanGo flag.
 */
package com.selsalix.ui_price_checker

import com.selsalix.ui_price_checker.shop_select.ShopUM

data class ShopSelected(val shop: ShopUM, val isScanGo: Boolean) : ScreenAction()
