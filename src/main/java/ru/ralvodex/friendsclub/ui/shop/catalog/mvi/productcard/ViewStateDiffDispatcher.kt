/*
 * Holds a product card controller that is assigned after construction.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard

class ViewStateDiffDispatcher() {

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var controller: ProductCardController

}
