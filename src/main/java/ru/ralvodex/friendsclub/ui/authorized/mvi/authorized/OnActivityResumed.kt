/*
 * A singleton action with no data, signalling that the activity resumed.
 */
package ru.ralvodex.friendsclub.ui.authorized.mvi.authorized

object OnActivityResumed : ScreenAction()
