/*
 * Holds an optional SaleGalleryController reference, which stays null until something assigns it.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.gallery

class ViewStateDiffDispatcher {

    var controller: SaleGalleryController? = null
}
