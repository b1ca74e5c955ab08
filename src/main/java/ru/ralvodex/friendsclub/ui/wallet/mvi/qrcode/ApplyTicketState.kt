package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Despite the name, this is a screen action that delivers an LceStateGeneric update for applying a
 * ticket.
 */
data class ApplyTicketState(
        val state: LceStateGeneric<*, *>
) : ScreenAction()
