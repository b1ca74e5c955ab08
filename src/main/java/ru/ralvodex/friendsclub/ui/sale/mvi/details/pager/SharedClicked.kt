/*
 * Action carrying a share link as a plain String.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.details.pager

data class SharedClicked(val link: String) : ScreenAction()
