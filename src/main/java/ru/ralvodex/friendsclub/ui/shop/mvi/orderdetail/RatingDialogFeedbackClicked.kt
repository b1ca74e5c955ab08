/*
 * Singleton Action with no payload, so it cannot carry any feedback content.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

object RatingDialogFeedbackClicked : Action()
