/*
 * An action requesting a tab, with a flag that chooses whether analytics apply.
 */
package ru.ralvodex.friendsclub.ui.authorized.mvi.authorized

import ru.ralvodex.friendsclub.domain.entities.AuthorizedTab

data class OpenTab(val tab: AuthorizedTab, val enableAnalytics: Boolean) : ScreenAction()
