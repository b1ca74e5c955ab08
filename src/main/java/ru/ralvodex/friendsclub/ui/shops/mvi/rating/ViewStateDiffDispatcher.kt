/*
 * Holds a ShopRatingController assigned after construction; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.rating

class ViewStateDiffDispatcher {
    internal lateinit var controller: ShopRatingController
}
