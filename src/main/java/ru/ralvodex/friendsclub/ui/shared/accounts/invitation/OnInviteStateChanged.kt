/*
 * Action wrapping a localized invitee-limits state; a content state triggers navigation.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitation

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class OnInviteStateChanged(val state: LceStateGeneric<*, *>) : ScreenAction()
