/*
 * Parcelable screen key that maps the account binding screen to its controller.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class AccountBindingKey: ScreenKey() {
    /**
     * Returns a new controller instance on every call.
     */
    override fun createController(): Controller = AccountBindingController()
}
