/*
 * Action carrying a readable message that switches the screen into the error state.
 */
package ru.ralvodex.friendsclub.ui.document.mvi.document

data class Error(val error: String) : Action()
