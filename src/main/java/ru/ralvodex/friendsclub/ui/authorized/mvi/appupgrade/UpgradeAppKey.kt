/*
 * Parcelable screen key whose createController builds a new UpgradeAppController on every call.
 */
package ru.ralvodex.friendsclub.ui.authorized.mvi.appupgrade

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class UpgradeAppKey: ScreenKey() {
    override fun createController(): Controller {
        return UpgradeAppController()
    }
}
