/*
 * Screen action that pairs a referrer id String with an isShown flag; equals compares both fields.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

data class StoredReferrerId(
    val isShown: Boolean,
    val id: String
) : ScreenAction()
