/*
 * Parcelable screen key that carries the InformationNotification to show and creates a new
 * InformationMessageController on each createController call.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.message

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.friendsclub.domain.entities.notifications.InformationNotification

@Parcelize
class InformationMessageKey(val informationNotification: InformationNotification): ScreenKey() {
  override fun createController(): Controller {
    return InformationMessageController()
  }
}
