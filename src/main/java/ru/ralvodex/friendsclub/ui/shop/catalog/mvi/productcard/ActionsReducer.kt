/*
 * Keeps the product card presenter it is built with and declares no members.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard

class ActionsReducer(private val presenter: ProductCardPresenter) {

}
