/*
 * A ScreenAction carrying two flags, openedBefore and isScanGo; equality compares both.
 */
package com.selsalix.ui_price_checker

data class OpenOnboarding(val openedBefore: Boolean, val isScanGo: Boolean): ScreenAction()
