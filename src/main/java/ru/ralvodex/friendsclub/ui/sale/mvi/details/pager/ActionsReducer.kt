/*
 * Declares a class that only holds a DetailPagerPresenter reference.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.details.pager

class ActionsReducer(
  val presenter: DetailPagerPresenter
)
