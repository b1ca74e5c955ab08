/*
 * Action carrying the Int id of a clicked promotion backdrop.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.preferred

public data class PromotionBackdropClicked(
    val id: Int
) : Action()
