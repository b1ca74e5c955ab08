/*
 * A singleton ScreenAction with no payload, signalling that the camera permission was granted.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory

object CameraPermissionGranted : ScreenAction()
