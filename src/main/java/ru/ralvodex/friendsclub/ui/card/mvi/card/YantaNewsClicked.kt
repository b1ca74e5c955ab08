/*
 * Screen action carrying the clicked CardScreen.YantaState.Content.Item.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

 data class YantaNewsClicked(val item: CardScreen.YantaState.Content.Item) : ScreenAction()
