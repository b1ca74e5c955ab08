package ru.ralvodex.friendsclub.ui.card.mvi.card

/**
 * UserCardClickStoryCommand also returns this after resetting the presenter's relays.
 */
data class ForcedStory(
    val id: Int,
    val deeplinkExit: String
) : ScreenAction()
