package com.selsalix.ui_scan_and_go.step_one

/**
 * The transaction timer stopped with this much time left.
 */
data class CanceledTimer(val remainingTime: Long?) : Action()
