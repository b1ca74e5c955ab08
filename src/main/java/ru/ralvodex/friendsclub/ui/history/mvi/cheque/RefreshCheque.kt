/*
 * Payload-free ScreenAction singleton, so repeated dispatches are indistinguishable from each
 * other.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.cheque

object RefreshCheque : ScreenAction()
