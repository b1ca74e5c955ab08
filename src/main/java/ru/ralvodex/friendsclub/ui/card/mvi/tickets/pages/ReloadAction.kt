/*
 * A data-free singleton action, so every reload request is one shared object.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages

object ReloadAction : ScreenAction()
