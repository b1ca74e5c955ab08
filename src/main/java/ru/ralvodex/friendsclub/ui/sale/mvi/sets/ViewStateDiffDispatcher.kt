/*
 * Holds a mutable SetsController reference that stays null until something assigns it.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.sets

class ViewStateDiffDispatcher {
  var setsController: SetsController? = null
}
