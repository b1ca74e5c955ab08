/*
 * Action carrying one Long id, with value equality on it.
 */
package com.selsalix.ui_scan_and_go.step_one

data class IncrementProductQuantity(
    val id: Long
) : Action()
