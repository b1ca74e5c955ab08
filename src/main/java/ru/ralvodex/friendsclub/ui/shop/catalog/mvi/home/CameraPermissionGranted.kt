/*
 * A screen action with no data, kept as a single object instance.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

object CameraPermissionGranted: ScreenAction()
