/*
 * Screen action for a denied camera permission, with a flag for whether it was asked.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

data class CameraPermissionDenied(val isCameraPermissionAsked: Boolean) : ScreenAction()
