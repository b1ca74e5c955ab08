/*
 * A ScreenActions object with no data, so every share click is equal.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.pelmedor

internal object ShareClicked: ScreenActions()
