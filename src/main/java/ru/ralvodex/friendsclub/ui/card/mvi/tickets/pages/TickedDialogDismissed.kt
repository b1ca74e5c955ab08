/*
 * A singleton action with no payload, so all dismissals are one object.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages

object TickedDialogDismissed : ScreenAction()
