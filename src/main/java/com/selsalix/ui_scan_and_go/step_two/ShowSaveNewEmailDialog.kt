/*
 * Data-free singleton Action that asks for the save-new-email dialog.
 */
package com.selsalix.ui_scan_and_go.step_two

object ShowSaveNewEmailDialog : Action()
