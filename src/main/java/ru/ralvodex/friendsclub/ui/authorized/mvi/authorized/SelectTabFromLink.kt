/*
 * An action carrying the deeplink data from which a tab is to be selected.
 */
package ru.ralvodex.friendsclub.ui.authorized.mvi.authorized

import ru.ralvodex.friendsclub.domain.entities.DeeplinkData

data class SelectTabFromLink(val link: DeeplinkData) : ScreenAction()
