package com.selsalix.ui_scan_and_go.step_one

/**
 * The transaction timer came back with the time left; null keeps the time shown.
 */
data class ResumedTimer(val time: Long?) : Action()
