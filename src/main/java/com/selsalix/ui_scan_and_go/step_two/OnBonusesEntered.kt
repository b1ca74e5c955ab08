/*
 * Action wrapping the TextInputState nested in SecondStepDraneVanScreen, for the bonus input.
 */
package com.selsalix.ui_scan_and_go.step_two

data class OnBonusesEntered(
    val bonusState: SecondStepDraneVanScreen.TextInputState
                           ) : Action()
