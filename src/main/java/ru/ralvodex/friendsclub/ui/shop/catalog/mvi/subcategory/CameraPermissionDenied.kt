/*
 * A ScreenAction carrying one flag that tells whether the camera permission had already been
 * asked.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory

data class CameraPermissionDenied(
    val isCameraPermissionAsked: Boolean
) : ScreenAction()
