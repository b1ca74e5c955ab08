/*
 * An action that carries the URL of a page change.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.help

data class PageChanged(val url: String) : Action()
