/*
 * Payload-free Action singleton, compared by identity, with no fields.
 */
package com.selsalix.ui_scan_and_go.step_one

object ShowClearDialog : Action()
