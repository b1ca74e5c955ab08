/*
 * A singleton ScreenAction with no payload, tied to the age verification dialog's dismissal.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory

object AgeVerificationDialogDismissed : ScreenAction()
