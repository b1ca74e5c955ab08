/*
 * Screen action for a call click, carrying a phone that may be null.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.details

data class CallClicked (val phone: String?) : ScreenAction()
