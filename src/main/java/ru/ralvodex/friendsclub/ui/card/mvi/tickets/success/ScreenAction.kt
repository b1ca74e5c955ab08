/*
 * Lists the screen's actions; Close, the only one, dismisses the screen.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.success

internal sealed class ScreenAction {
    object Close : ScreenAction()
}
