/*
 * Holds a CardController that must be assigned before its first read, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

class ViewStateDiffDispatcher {
    lateinit var cardController: CardController
}
