/*
 * A payload-free object action, so any two references to it are equal.
 */
package com.selsalix.ui_scan_and_go.step_two

object GoToFirstStep : Action()
