/*
 * Screen action that carries a story id as an Int, unlike the String ids in ShownStoriesId.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

data class StoryClicked(val id: Int) : ScreenAction()
