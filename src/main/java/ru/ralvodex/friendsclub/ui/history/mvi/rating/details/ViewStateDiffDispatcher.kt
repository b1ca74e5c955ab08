/*
 * Holds a lateinit controller; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating.details

internal class ViewStateDiffDispatcher {
    lateinit var controller: ProductRatingDetailsController
}
