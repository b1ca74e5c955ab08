/*
 * Screen action carrying a Boolean click flag together with an Int story id.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

 data class UserCardClick(
    val userCardClick: Boolean,
    val forcedStoryId: Int
) : ScreenAction()
