/*
 * Payload-free coupon screen action for a click on the close button.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.coupon

object CloseButtonClicked : ScreenAction()
