/*
 * Action object with no data, signalling the time dialog's dismissal.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

object TimeDialogDismissed : Action()
