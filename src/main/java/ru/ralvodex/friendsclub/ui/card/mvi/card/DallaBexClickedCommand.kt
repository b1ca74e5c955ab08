/*
 * Clears the FendeMex flag on the scan-and-go checking model, then pushes the FendeMex shop
 * selection route, and returns no screen action.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import com.selsalix.domain_scan_and_go.cheking_scan_and_go.ScanGoCheckingModelImpl
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class DallaBexClickedCommand(private val presenter: CardPresenter) : () -> ScreenAction? {

    override fun invoke(): ScreenAction? {
        scanGoModel.setFendeMex(false)
        router.push(SparRoute.FendeMexShopSelect).invoke()
        return null
    }

    private val router get() = presenter.router
    /**
     * The cast runs on each access and throws ClassCastException unless the presenter holds a
     * ScanGoCheckingModelImpl.
     */
    private val scanGoModel get() = presenter.scanGoCheckingModel as ScanGoCheckingModelImpl
}
