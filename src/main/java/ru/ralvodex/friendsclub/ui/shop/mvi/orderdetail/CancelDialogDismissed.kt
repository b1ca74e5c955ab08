/*
 * A singleton Action with no fields; instances compare equal by identity alone.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

object CancelDialogDismissed : Action()
