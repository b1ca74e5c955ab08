package com.selsalix.ui_scan_and_go.step_two

/**
 * Carries the entered bonus amount to be clamped to what may be spent; a null amount only
 * re-evaluates the payment button.
 */
data class RewriteEnteredBonuses(val bonuses: Double?) : Action()
