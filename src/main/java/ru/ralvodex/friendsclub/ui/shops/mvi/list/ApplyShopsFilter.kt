/*
 * A screen action with no data, used to ask for the shops filter.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.list

object ApplyShopsFilter : ScreenAction()
