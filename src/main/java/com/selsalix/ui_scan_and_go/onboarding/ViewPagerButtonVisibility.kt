package com.selsalix.ui_scan_and_go.onboarding

/**
 * The pager reports whether the selected page is the last one; the exit button follows it.
 */
data class ViewPagerButtonVisibility(val isVisible: Boolean) : ScreenAction()
