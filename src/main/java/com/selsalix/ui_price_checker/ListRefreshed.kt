/*
 * A ScreenAction carrying an isScanGo flag; as a data class it compares by that flag.
 */
package com.selsalix.ui_price_checker

data class ListRefreshed(val isScanGo: Boolean) : ScreenAction()
