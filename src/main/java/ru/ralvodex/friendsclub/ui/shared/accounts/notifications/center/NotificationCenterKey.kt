/*
 * Parcelable screen key; each createController call builds a new NotificationCenterController with
 * no arguments.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class NotificationCenterKey : ScreenKey() {
    override fun createController(): Controller {
        return NotificationCenterController()
    }
}
