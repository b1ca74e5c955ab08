/*
 * Action sent when a page finishes loading, which only clears the loading flag.
 */
package ru.ralvodex.friendsclub.ui.document.mvi.document

data class PageFinished(val url: String) : Action()
