/*
 * A singleton step-two action with no data, so equality means identity.
 */
package com.selsalix.ui_scan_and_go.step_two

object CheckIsBonusValid : Action()
