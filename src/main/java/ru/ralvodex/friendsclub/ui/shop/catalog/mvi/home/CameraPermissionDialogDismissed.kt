/*
 * A singleton screen action without fields, so comparison is by identity.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

object CameraPermissionDialogDismissed: ScreenAction()
