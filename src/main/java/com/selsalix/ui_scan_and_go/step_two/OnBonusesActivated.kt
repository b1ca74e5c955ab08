/*
 * Action carrying one Boolean, isActivated, compared by value as a data class.
 */
package com.selsalix.ui_scan_and_go.step_two

data class OnBonusesActivated(
    val isActivated: Boolean
                             ) : Action()
