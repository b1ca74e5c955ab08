/*
 * A parcelable screen key that builds a new WalletActionsController on each createController call.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.useraction

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class WalletActionsKey() : ScreenKey() {
    override fun createController(): Controller = WalletActionsController()
}
