/*
 * Parcelable screen key whose createController builds a fresh AccountsController on every call.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accounts

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class AccountsKey() : ScreenKey() {

    override fun createController(): Controller {
        return AccountsController()
    }
}
