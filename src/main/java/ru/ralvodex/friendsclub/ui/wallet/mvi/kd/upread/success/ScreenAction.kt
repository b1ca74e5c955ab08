/*
 * The only action of the identification success screen is leaving it.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.success

sealed class ScreenAction {
    object Close : ScreenAction()
}
