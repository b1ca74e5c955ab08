package ru.ralvodex.friendsclub.ui.gaming.mvi.home

import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.ui.gaming.mvi.home.list.GamingEpoxyController

/**
 * The list and its deeplink travel together and are compared by value.
 */
data class Games(
    val state: List<GamingEpoxyController.EpoxyGameModel>,
    val deeplink: Deeplink
) : ScreenAction()
