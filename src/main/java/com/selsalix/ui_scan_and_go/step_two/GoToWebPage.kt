/*
 * A singleton action with no fields; any target page is not part of it.
 */
package com.selsalix.ui_scan_and_go.step_two

object GoToWebPage : Action()
