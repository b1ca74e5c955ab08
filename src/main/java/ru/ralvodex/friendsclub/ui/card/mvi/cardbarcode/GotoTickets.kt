/*
 * Object ScreenAction carrying nothing, so any two references to it are equal.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode

object GotoTickets : ScreenAction()
