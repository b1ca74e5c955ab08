/*
 * Runs the given callback once per invoke and returns null.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

class CardPresenterKdBiometryOpenCommand2(
  val callback: () -> Unit
) : () -> ScreenAction? {
  override fun invoke(): ScreenAction? {
    callback()
    return null
  }
}
