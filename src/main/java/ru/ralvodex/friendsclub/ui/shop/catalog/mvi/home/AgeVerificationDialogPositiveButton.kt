/*
 * A screen action without fields, held as one object instance.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

object AgeVerificationDialogPositiveButton: ScreenAction()
