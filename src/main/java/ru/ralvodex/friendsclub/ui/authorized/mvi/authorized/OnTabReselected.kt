/*
 * An action carrying the tab reported by a reselection event.
 */
package ru.ralvodex.friendsclub.ui.authorized.mvi.authorized

import ru.ralvodex.friendsclub.domain.entities.AuthorizedTab

data class OnTabReselected(val tab: AuthorizedTab) : ScreenAction()
