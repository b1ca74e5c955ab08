/*
 * Holds a ProductListPresenter in a private field and declares no other members.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

class ActionsReducer(private val presenter: ProductListPresenter)
