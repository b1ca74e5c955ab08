/*
 * Parcelable screen key carrying the invite mode and invitee text; it creates an
 * InviteeController, whose presenter reads this key back.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitee

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.friendsclub.domain.entities.invitations.InviteMode

@Parcelize
class InviteeKey(val mode: InviteMode, val invitee: String): ScreenKey() {
    override fun createController(): Controller = InviteeController()
}
