/*
 * Action holding a single Boolean, isBonusesValid, compared by value as a data class.
 */
package com.selsalix.ui_scan_and_go.step_two

data class CheckPatch(
    val isBonusesValid: Boolean
                                 ) : Action()
