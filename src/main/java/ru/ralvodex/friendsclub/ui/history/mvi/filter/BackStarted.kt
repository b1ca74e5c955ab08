/*
 * A ScreenAction with no data; as a plain class, two instances are never equal.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.filter

internal class BackStarted : ScreenAction()
