package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Only storiesPreviewUi and cardLoading are always present; each section state may be null.
 */
data class ListState(
    val storiesPreviewUi: StoriesPreviewUi,
    val cardLoading: Boolean,
    val cardState: CardListState?,
    val walletState: WalletListState?,
    val yantaState: YantaState?,
    val bannersState: LceStateGeneric<*, *>?
)
