/*
 * Screen action that wraps one DeeplinkData and is compared by value.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.account.settings

import ru.ralvodex.friendsclub.domain.entities.DeeplinkData

data class DeeplinksEvent(val event: DeeplinkData) : ScreenAction()
