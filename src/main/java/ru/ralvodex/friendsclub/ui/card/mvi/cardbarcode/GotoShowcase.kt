/*
 * ScreenAction singleton with no data, so it is matched by identity alone.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode

object GotoShowcase : ScreenAction()
