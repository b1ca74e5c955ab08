/*
 * Parcelable screen key whose createController builds a fresh InvitationController, so the key can
 * be saved and restored with the navigation stack.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitation

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class InvitationKey : ScreenKey() {
    override fun createController(): Controller = InvitationController()
}
