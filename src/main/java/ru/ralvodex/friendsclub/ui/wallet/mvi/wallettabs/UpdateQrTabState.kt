/*
 * Action that recalculates the QR tab button state for the given tab.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.wallettabs

import ru.ralvodex.friendsclub.domain.entities.WalletTab

data class UpdateQrTabState(
    val selectedTab: WalletTab
): ScreenAction()
