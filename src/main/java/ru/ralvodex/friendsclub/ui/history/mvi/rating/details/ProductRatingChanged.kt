/*
 * ScreenAction carrying a product id and an integer rating; as a data class, it compares by both
 * values.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating.details

internal data class ProductRatingChanged(
        val productId: String,
        val rating: Int
) : ScreenAction()
