/*
 * A ScreenAction singleton; every use is the same instance and carries no data.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating

object BackClicked : ScreenAction()
