/*
 * Contract between the pager view and its presenter: the view streams favourite clicks and page
 * selections and renders ViewState, whose page stays null until one is selected.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.pager

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.sale.entities.SalePage

class PagerScreen {

  interface View : MviView<ViewState> {
    val favouriteClicks: Observable<Unit>
    val pageSelected: Observable<SalePage>
  }

  data class ViewState(
    val page: SalePage?,
    val pages: List<SalePage>?,
    val listIsEmpty: Boolean,
    val isLoading: Boolean
  )

}
