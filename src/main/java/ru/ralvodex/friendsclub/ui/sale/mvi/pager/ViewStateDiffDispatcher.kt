/*
 * Holds an optional controller reference, null until something assigns it.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.pager

class ViewStateDiffDispatcher {
  var controller : PagerController? = null
}
