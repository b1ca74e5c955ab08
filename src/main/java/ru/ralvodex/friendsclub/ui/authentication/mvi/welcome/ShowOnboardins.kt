/*
 * Action carrying an Int named show, compared by value because it is a data class.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.welcome

data class ShowOnboardins(val show: Int) : ScreenAction()
