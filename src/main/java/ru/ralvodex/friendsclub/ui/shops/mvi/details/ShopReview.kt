/*
 * Action for the review button; it opens the rating route with no rating.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.details

object ShopReview : ScreenAction()
