/*
 * Holds a mutable DetailPagerController reference, null until someone assigns it.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.details.pager

class ViewStateDiffDispatcher {
    var controller: DetailPagerController? = null
}
