/*
 * Holds a late-set controller, and reading it before assignment throws.
 */
package com.selsalix.ui_scan_and_go.onboarding

class ViewStateDiffDispatcher {

  lateinit var controller: ScanGoOnboardingController

}
