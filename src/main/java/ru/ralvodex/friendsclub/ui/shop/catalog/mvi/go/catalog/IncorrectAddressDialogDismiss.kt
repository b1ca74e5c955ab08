/*
 * A payload-free ScreenAction singleton for dismissing the incorrect-address dialog.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

object IncorrectAddressDialogDismiss : ScreenAction()
