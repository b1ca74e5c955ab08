/*
 * The two user actions: a next tap, and close or back.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.promo

sealed class ScreenAction {
    object NextButton : ScreenAction()
    object CloseButton : ScreenAction()
}
