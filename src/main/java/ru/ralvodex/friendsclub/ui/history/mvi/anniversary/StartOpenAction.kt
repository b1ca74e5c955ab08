/*
 * Stateless action; reduce answers it with a DeeplinkInvoker effect, leaving the state unchanged.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.anniversary

object StartOpenAction: ScreenAction()
