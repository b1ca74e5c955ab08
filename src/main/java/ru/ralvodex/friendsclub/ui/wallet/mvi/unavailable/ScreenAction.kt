/*
 * The actions this screen's reducer handles; adding a subclass forces the reducer's when to cover
 * it.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.unavailable

sealed class ScreenAction {

    object Close : ScreenAction()

}
