/*
 * Payload-free singleton action, so any two dispatches compare equal by identity.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

object PickAddressDialogDismissed : ScreenAction()
