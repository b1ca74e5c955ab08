/*
 * Action carrying a new device position for the map screen.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.map

import ru.ralvodex.friendsclub.domain.entities.location.GeoPoint

data class UpdateLocation(val location: GeoPoint) : ScreenAction()
