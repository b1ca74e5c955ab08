/*
 * Holds a ProductFilterPresenter given at construction and declares no other members.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter

class ActionsReducer(
    val presenter: ProductFilterPresenter
)
