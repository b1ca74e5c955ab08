/*
 * Singleton Action with no data; equality is identity, since only one instance exists.
 */
package ru.ralvodex.friendsclub.ui.document.mvi.document

object CloseClicked : Action()
