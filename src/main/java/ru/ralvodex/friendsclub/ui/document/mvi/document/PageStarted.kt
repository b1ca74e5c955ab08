/*
 * Action for a started url, which reduce routes, turns into an intent, or shows as content.
 */
package ru.ralvodex.friendsclub.ui.document.mvi.document

data class PageStarted(val url: String) : Action()
