/*
 * Action naming the tab the unauthorized tabs screen should show.
 */
package ru.ralvodex.friendsclub.ui.unauthorized.mvi.tabs

import ru.ralvodex.friendsclub.domain.entities.UnauthorizedTab

data class OpenTab(val selectedTab: UnauthorizedTab) : ScreenAction()
