/*
 * A singleton ScreenAction with no payload, for the camera permission dialog's dismissal.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory

object CameraPermissionDialogDismissed : ScreenAction()
