/*
 * Singleton Action without data; any two uses compare equal because they are the same object.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

object RatingDialogDismiss : Action()
