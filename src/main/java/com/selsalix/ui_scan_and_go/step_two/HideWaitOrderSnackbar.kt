/*
 * A parameterless singleton action with no data and a single instance.
 */
package com.selsalix.ui_scan_and_go.step_two

object HideWaitOrderSnackbar : Action()
