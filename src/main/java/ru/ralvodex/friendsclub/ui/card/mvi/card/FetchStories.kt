/*
 * Screen action carrying a loyalty id; equal ids give equal actions.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

data class FetchStories(val loyaltyId: String) : ScreenAction()
