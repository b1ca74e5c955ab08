/*
 * Holds a reference to a ProductListController that is set after construction.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

class ViewStateDiffDispatcher {

    /**
     * It must be assigned before the first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var controller: ProductListController

}
