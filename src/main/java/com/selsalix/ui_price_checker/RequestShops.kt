/*
 * A ScreenAction carrying an isScanGo flag; actions with the same flag are equal.
 */
package com.selsalix.ui_price_checker

data class RequestShops(val isScanGo: Boolean): ScreenAction()
