/*
 * A singleton screen action with no payload, a subtype of ScreenAction.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.favourite

object BackClicked : ScreenAction()
