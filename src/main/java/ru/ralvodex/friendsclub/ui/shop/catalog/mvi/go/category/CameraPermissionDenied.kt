/*
 * ScreenAction carrying one Boolean, isCameraPermissionAsked; data class equality compares that
 * flag.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category

data class CameraPermissionDenied(val isCameraPermissionAsked: Boolean) : ScreenAction()
