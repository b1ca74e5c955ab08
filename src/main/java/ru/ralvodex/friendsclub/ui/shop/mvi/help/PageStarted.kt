/*
 * An action that carries the URL of a page that started loading.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.help

data class PageStarted(val url: String) : Action()
