/*
 * A singleton action with no payload; it carries no email value.
 */
package com.selsalix.ui_scan_and_go.step_two

object LeaveOldEmail : Action()
