/*
 * Reducer actions: close, or next with a story id, where -1 adds no story.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.bindingsuccess

sealed class ScreenAction {

  object CloseButton: ScreenAction()
  data class NextButton(val finalStoryId: Int): ScreenAction()

}
