/*
 * Action carrying a url string; equal urls make equal actions.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.yanta

data class PageStarted(val url: String) : ScreenActions()
