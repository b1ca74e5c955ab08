/*
 * Holds a lateinit controller; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.otp

class ViewStateDiffDispatcher {
    lateinit var confirmationController: OtpConfirmationController
}
