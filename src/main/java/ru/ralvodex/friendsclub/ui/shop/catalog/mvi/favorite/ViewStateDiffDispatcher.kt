/*
 * Holds a FavoritesController that must be assigned before it is read.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

class ViewStateDiffDispatcher {

    lateinit var favoritesController: FavoritesController

}
