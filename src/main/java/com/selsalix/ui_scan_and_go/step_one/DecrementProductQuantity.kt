/*
 * Action carrying a product id; as a data class, two instances with equal ids compare equal.
 */
package com.selsalix.ui_scan_and_go.step_one

data class DecrementProductQuantity(val id: Long) : Action()
