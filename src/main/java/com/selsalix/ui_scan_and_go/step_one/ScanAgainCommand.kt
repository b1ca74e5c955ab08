/*
 * Navigates only when the snapshot has a shopId. The id is turned into a string for the
 * FendeMexScanner route, and the navigation runs at once with ScanAgainRouteFilter; without a
 * shopId the tap does nothing.
 */
package com.selsalix.ui_scan_and_go.step_one

import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * Opens the scanner for the current shop
 */
internal class ScanAgainCommand(
    val state: FirstStepDraneVanScreen.ViewState,
    val presenter: FirstStepDraneVanPresenter
) : () -> Action? {
    override fun invoke(): Action? {
        state.shopId?.let {
            (presenter.router as ConductorAppRouter)
                .navigationCommand(SparRoute.FendeMexScanner(it.toString()), ScanAgainRouteFilter)
                .invoke()
        }
        return null
    }
}
