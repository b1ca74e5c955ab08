/*
 * Action raised when the user selects a wallet tab.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.wallettabs

import ru.ralvodex.friendsclub.domain.entities.WalletTab

data class OpenTab(
    val selectedTab: WalletTab,
): ScreenAction()
