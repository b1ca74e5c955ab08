/*
 * Payload-free ScreenAction; as an object it always equals itself and nothing else.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

object CameraPermissionGranted : ScreenAction()
