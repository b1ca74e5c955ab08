package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.friendsclub.domain.entities.wallet.Banner

/**
 * Sealed, so a when over the wallet states needs no else branch.
 */
sealed class WalletListState {
    object Loading : WalletListState()

    data class BannerUi(val banner: Banner, val accountIsExists: Boolean) : WalletListState()

    /**
     * message defaults to an empty string, so an Error can be built from a title alone.
     */
    data class Error(
        val title: CharSequence,
        val message: String = ""
    ) : WalletListState()

    data class Exists(
        val title: CharSequence,
        val balance: CharSequence?,
        val unreadSnacks: Boolean
    ) : WalletListState()
}
