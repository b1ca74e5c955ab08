/*
 * Action carrying an error text; equal texts make equal actions.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.yanta

data class Error(val error: String) : ScreenActions()
