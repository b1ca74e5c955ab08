/*
 * Action that opens cheque details for the tapped purchase's chequeId.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.anniversary

data class ShowPurchaseDetails(val chequeId: String) : ScreenAction()
