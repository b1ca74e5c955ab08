package com.selsalix.ui_scan_and_go.step_two

/**
 * One tick of the time left until the transaction.
 */
data class TimeToTransaction(val time: Long) : Action()
