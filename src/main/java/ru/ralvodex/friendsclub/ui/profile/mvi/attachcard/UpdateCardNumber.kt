/*
 * Carries the typed number, stored as ViewState.cardNumber for the attach request.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.attachcard

data class UpdateCardNumber(val number: String): ScreenAction()
