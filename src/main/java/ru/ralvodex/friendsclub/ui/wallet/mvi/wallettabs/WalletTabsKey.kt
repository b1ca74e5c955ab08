/*
 * A parcelable screen key that opens the wallet tabs; createPresenter reads its tab to pick the
 * tab selected first.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.wallettabs

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.friendsclub.ui.routing.SparRoute

@Parcelize
internal class WalletTabsKey(
    val tab: SparRoute.KDTabs.Tab
) : ScreenKey() {
    override fun createController(): Controller = WalletTabsController()
}
