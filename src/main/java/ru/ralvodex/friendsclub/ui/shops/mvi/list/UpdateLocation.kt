/*
 * Carries a new position, and the presenter re-measures and re-sorts the shops from it.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.list

import ru.ralvodex.friendsclub.domain.entities.location.GeoPoint

data class UpdateLocation(
    val location: GeoPoint
) : ScreenAction()
