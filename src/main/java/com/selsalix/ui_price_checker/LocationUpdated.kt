/*
 * A ScreenAction carrying the new GeoPoint; two actions are equal when their points are equal.
 */
package com.selsalix.ui_price_checker

import ru.ralvodex.friendsclub.domain.entities.location.GeoPoint

data class LocationUpdated(val location: GeoPoint): ScreenAction()
