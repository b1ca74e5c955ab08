/*
 * Sealed base for this screen's actions, such as Retry and ShareClear.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.pelmedor

sealed class ScreenActions
