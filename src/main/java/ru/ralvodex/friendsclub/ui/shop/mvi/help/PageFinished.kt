/*
 * An action that carries the URL of a page that finished loading.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.help

data class PageFinished(val url: String) : Action()
