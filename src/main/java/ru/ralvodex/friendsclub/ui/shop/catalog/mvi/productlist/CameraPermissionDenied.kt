/*
 * ScreenAction carrying whether the camera permission was already asked; equality compares that
 * flag.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

data class CameraPermissionDenied(val isCameraPermissionAsked: Boolean) : ScreenAction()
