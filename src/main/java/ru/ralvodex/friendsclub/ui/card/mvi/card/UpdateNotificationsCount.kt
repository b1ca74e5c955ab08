/*
 * Screen action that carries count as a raw Int; negative values are not rejected here.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

data class UpdateNotificationsCount(val count: Int) : ScreenAction()
