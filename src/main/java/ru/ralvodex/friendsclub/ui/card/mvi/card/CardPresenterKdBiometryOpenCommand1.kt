/*
 * Calls the supplied callback, then returns null as the screen action.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

class CardPresenterKdBiometryOpenCommand1(
  val callback: () -> Unit
) : () -> ScreenAction? {
  override fun invoke(): ScreenAction? {
    callback()
    return null
  }
}
