/*
 * The two user commands the onboarding presenter makes from clicks.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.onboarding

sealed class ScreenAction {
    object CreateWallet : ScreenAction()
    object Close : ScreenAction()
}
