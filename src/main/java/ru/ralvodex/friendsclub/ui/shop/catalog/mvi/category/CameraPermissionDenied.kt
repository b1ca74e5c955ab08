/*
 * A screen action carrying one flag, isCameraPermissionAsked, and compared by value.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category

data class CameraPermissionDenied(val isCameraPermissionAsked: Boolean) : ScreenAction()
