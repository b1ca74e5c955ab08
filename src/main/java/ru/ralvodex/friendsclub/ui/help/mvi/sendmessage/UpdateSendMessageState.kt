/*
 * Wraps an LceStateGeneric with Unit content and a Throwable error as a ScreenAction.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.sendmessage

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class UpdateSendMessageState(
    val state: LceStateGeneric<Unit, Throwable>
) : ScreenAction()
