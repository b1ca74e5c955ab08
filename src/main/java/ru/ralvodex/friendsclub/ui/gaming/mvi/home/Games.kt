package ru.ralvodex.friendsclub.ui.gaming.mvi.home

import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.ui.gaming.mvi.home.list.GamingEpoxyController
import ru.ralvodex.friendsclub.domain.entities.tickets.GameModel

/**
 * A ScreenAction pairing a list of GameModel entries with a Deeplink; as a data class, two
 * instances are equal only when both the list and the deeplink are equal.
 */
data class Games(
    val state: List<GameModel>,
    val deeplink: Deeplink
) : ScreenAction()
