/*
 * Declares a holder that keeps a reference to the onboarding presenter.
 */
package com.selsalix.ui_scan_and_go.onboarding

class ActionsReducer(val presenter: ScanGoOnboardingPresenter)
