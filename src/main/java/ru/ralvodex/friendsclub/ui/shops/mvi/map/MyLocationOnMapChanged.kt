/*
 * Marker action emitted when the user's location on the map changes.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.map

object MyLocationOnMapChanged: ScreenAction()
