/*
 * Holds an optional BarcodeSearchController reference, null until assigned.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.barcodesearch

class ViewStateDiffDispatcher {
    var barcodeSearchController: BarcodeSearchController? = null
}
