/*
 * Action carrying a url string; equal urls make equal actions.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.yanta

data class PageFinished(val url: String) : ScreenActions()
