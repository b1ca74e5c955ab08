/*
 * ScreenAction carrying deeplink data together with a flag for bonuses transfer.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main

import ru.ralvodex.friendsclub.domain.entities.DeeplinkData

data class DeeplinkEvent(
    val deeplinkData: DeeplinkData,
    val bonusesTransferEnabled: Boolean
) : ScreenAction()
