/*
 * Action carrying the rating chosen for one product, identified by its 1C code within a cheque.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating.details

data class SendRatingClicked(
    val chequeId: String,
    val externalCodeFrom1C: String,
    val rating: Int,
) : ScreenAction()
