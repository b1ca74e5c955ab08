/*
 * Stateless action; reduce answers it by making profile settings the root.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.anniversary

object StartOpenProfile : ScreenAction()
