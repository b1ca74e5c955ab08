/*
 * Payload-free coupon screen action for clearing the error snackbar that is shown.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.coupon

object ClearErrorSnackbar : ScreenAction()
