/*
 * Runs after each bucket list event that reaches content. When the result is null, or its content
 * is null or empty, it builds and immediately invokes navigation to SparRoute.DraneVan with
 * PackageRouteFilter. A non-empty bucket leaves the screen where it is.
 */
package com.selsalix.ui_scan_and_go.step_one

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * Navigates to Product bucket when the loaded bucket is empty
 */
internal class GetDraneVanWithPackageCommand(
    val result: LceState<out List<*>>?,
    val presenter: FirstStepDraneVanPresenter
) : () -> Action? {
    override fun invoke(): Action? {
        val data = result?.content
        if (data.isNullOrEmpty()) {
            (presenter.router as ConductorAppRouter)
                .navigationCommand(SparRoute.DraneVan, PackageRouteFilter)
                .invoke()
        }

        return null
    }
}
