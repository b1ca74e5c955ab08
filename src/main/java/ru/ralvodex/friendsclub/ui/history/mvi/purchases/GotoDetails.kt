/*
 * A screen action with no data, kept as a single object instance that every use shares.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.purchases

object GotoDetails : ScreenAction()
