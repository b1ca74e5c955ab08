/*
 * Runs the navigation lambda that processGoToSecondStep built with the remaining time.
 */
package com.selsalix.ui_scan_and_go.step_one

/**
 * Navigate to second step
 */
internal class GoToSecondStepRouteCommand(
    val navigation: () -> Unit
) : () -> Action? {
    override fun invoke(): Action? {
        navigation()
        return null
    }
}
