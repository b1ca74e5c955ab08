/*
 * Module-internal singleton screen action that carries no data at all.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.account.settings

internal object OnMoreIntent : ScreenAction()
