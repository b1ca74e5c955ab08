/*
 * Screen action that carries an Int story id, with no range checked here.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

data class UpdateForcedStoryId(val id: Int) : ScreenAction()
