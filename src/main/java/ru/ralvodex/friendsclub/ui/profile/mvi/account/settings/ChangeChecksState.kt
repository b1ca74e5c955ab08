/*
 * Module-internal screen action that carries a single Boolean check value.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.account.settings

internal data class ChangeChecksState(val check: Boolean) : ScreenAction()
