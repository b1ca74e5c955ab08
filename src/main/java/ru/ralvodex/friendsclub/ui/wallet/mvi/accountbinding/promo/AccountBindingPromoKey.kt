/*
 * Parcelable screen key that returns a new AccountBindingPromoController each time
 * createController is called.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.promo

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class AccountBindingPromoKey : ScreenKey() {

    override fun createController(): Controller {
        return AccountBindingPromoController()
    }
}
