/*
 * Action that carries deeplink data into the wallet-tab reducer.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.wallettabs

import ru.ralvodex.friendsclub.domain.entities.DeeplinkData

data class DeeplinkEvent(
    val link: DeeplinkData,
): ScreenAction()
