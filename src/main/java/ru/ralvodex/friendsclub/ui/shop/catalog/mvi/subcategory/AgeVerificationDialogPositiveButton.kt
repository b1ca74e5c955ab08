/*
 * A singleton ScreenAction with no payload, for the age verification dialog's positive button.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory

object AgeVerificationDialogPositiveButton : ScreenAction()
