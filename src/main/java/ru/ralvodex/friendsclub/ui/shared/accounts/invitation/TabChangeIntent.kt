/*
 * Carries the selected tab index; the reducer maps 1 to CARD and anything else to PHONE.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitation

data class TabChangeIntent(val newTabIdx: Int) : ScreenAction()
