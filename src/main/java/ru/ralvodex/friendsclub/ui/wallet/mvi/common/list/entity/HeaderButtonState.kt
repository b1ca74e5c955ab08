/*
 * A header button is either a link carrying a title and deeplink, or Expanded, or Collapsed.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity

sealed class HeaderButtonState {
    data class LinkButton(val title: String, val deeplink: String) : HeaderButtonState()
    object Expanded : HeaderButtonState()
    object Collapsed: HeaderButtonState()
}
