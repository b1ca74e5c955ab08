/*
 * A singleton step-two action with no payload, for a declined deletion dialog.
 */
package com.selsalix.ui_scan_and_go.step_two

object CardDeletionDialogDecline : Action()
