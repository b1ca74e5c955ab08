/*
 * A parcelable screen key with no fields, whose createController builds a new WalletController on
 * every call.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class WalletKey : ScreenKey() {
    override fun createController(): Controller {
        return WalletController()
    }
}
