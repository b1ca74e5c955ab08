/*
 * Action carrying one boolean flag; instances with the same flag compare equal.
 */
package com.selsalix.ui_scan_and_go.step_one

data class DifferentShop(val isDifferent: Boolean) : Action()
