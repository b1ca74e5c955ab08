package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Same LceStateGeneric payload as the account, profile and screen actions.
 */
data class UpdateBannersState(val state: LceStateGeneric<*, *>) : ScreenAction()
