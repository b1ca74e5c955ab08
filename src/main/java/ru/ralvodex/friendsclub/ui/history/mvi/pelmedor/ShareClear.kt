/*
 * A ScreenActions object with no data, so one instance serves every use.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.pelmedor

internal object ShareClear: ScreenActions()
