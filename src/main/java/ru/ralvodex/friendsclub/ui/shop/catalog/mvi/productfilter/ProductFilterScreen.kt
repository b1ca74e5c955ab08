/*
 * Groups the view contract and the state and result types of the product filter screen. The view
 * renders ViewState, which holds the list of filter components and two nullable dialog states.
 * Each dialog result repeats the filterId from its dialog state, which ties the user's choice back
 * to one filter.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter

import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.SelectionItem
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.entities.FilterComponentUi

class ProductFilterScreen {

  interface View : MviView<ViewState>

  data class ViewState(
    val filters: List<FilterComponentUi<*>>,
    val multiSelectDialogState: MultiSelectDialogState?,
    val singleSelectDialogState: SingleSelectDialogState?
  )

  data class SingleSelectDialogState(
    val filterId: String,
    val title: String,
    val items: List<SelectionItem>,
    val selectedId: String?
  )

  data class SingleSelectDialogResult(
    val filterId: String,
    val selectedItem: String
  )

  /**
   * selectedIds is a Set, so a repeated id is kept only once.
   */
  data class MultiSelectDialogState(
    val filterId: String,
    val title: String,
    val items: ArrayList<SelectionItem>,
    val selectedIds: Set<String>
  )

  /**
   * Unlike the single-select result, this carries the whole set of chosen ids.
   */
  data class MultiSelectDialogResult(
    val filterId: String,
    val selectedIds: Set<String>
  )
}
