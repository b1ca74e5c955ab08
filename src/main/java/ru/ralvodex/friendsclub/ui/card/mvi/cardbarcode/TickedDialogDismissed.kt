/*
 * Singleton ScreenAction with no fields, so every reference to it is equal.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode

object TickedDialogDismissed : ScreenAction()
