/*
 * A payload-free singleton action; every dispatch shares its one instance.
 */
package com.selsalix.ui_scan_and_go.step_two

object ChangePaymentButtonState : Action()
