package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

/**
 * The camera settings dialog was confirmed, so the permission is asked for once more.
 */
object CameraPermissionRetry : ScreenAction()
