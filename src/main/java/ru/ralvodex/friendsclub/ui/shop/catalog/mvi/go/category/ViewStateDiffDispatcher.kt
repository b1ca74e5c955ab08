/*
 * Holds a mutable, nullable GoCategoryController reference that stays null until it is assigned.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category

class ViewStateDiffDispatcher {
    var controller: GoCategoryController? = null
}
