package com.selsalix.ui_scan_and_go.step_two

/**
 * The payment timer came back; a null trigger time leaves the timer as it was.
 */
data class ResumedTimer(val triggerTime: Long?) : Action()
