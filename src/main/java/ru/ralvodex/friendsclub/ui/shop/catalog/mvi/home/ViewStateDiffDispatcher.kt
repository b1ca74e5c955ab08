/*
 * Holder whose catalogController is lateinit, so reading it before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

class ViewStateDiffDispatcher {
    lateinit var catalogController: CatalogController
}
