package ru.ralvodex.friendsclub.ui.shared.accounts.unread

import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel

/**
 * Data class, so two intents for equal models compare equal.
 */
data class OpenInvitationIntent(
        val model: InvitationModel
) : Action()
