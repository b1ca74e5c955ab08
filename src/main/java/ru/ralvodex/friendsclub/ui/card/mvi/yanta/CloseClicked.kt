/*
 * Action with no data; being an object, every use is one instance.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.yanta

object CloseClicked : ScreenActions()
