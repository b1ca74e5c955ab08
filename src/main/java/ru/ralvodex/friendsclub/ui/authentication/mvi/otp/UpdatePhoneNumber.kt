/*
 * Action carrying a non-null phone number, though ViewState permits null.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.otp

data class UpdatePhoneNumber(val phoneNumber: String): ScreenAction()
