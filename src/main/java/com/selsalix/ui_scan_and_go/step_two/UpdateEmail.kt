package com.selsalix.ui_scan_and_go.step_two

/**
 * Carries the e-mail input as the screen's EmailState.
 */
data class UpdateEmail(val emailState: SecondStepDraneVanScreen.EmailState) : Action()
