/*
 * A parcelable screen key carrying an invitee, an id and an optional resId; createController
 * returns a new InviteSmsController for it.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.sms

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class InviteSmsKey(
    val invitee: String,
    val id: String,
    val resId: Int?
) : ScreenKey() {
    override fun createController(): Controller = InviteSmsController()
}
