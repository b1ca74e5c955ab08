/*
 * Parcelable navigation key for the account more screen that builds a new AccountMoreController
 * each time it is asked.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.account.more

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class AccountMoreKey() : ScreenKey() {

    override fun createController(): Controller {

        return AccountMoreController()
    }
}
