/*
 * Singleton shop_scan ScreenAction that holds no data.
 */
package com.selsalix.ui_price_checker.shop_scan

object ErrorShown : ScreenAction()
