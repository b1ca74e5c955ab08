/*
 * An action carrying the new SparRoute state reported for the shop tab.
 */
package ru.ralvodex.friendsclub.ui.authorized.mvi.authorized

import ru.ralvodex.friendsclub.ui.routing.SparRoute

data class ShopTabRouteChanged(val state: SparRoute) : ScreenAction()
