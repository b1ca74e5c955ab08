/*
 * Screen action pairing deeplink data with a bonuses-transfer-enabled flag.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.friendsclub.domain.entities.DeeplinkData

data class DeeplinkEvent(
    val deeplinkData: DeeplinkData,
    val bonusesTransferEnabled: Boolean
) : ScreenAction()
