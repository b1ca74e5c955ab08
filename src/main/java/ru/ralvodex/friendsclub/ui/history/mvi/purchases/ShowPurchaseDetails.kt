/*
 * Screen action to open a cheque, noting whether the evaluation button caused it.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.purchases

data class ShowPurchaseDetails(
    val chequeId: String,
    val evaluationButtonIsClicked: Boolean
) : ScreenAction()
