package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter

import ru.ralvodex.base.ui.mvi.core.MviView

class ProductFilterScreen {

  interface View : MviView<ViewState>

  /**
   * Both dialog states are nullable and independent, so either, both or neither may be set;
   * nothing here keeps them exclusive.
   */
  data class ViewState(
    val filters: List<ProductFilter>,
    val multiSelectDialogState: MultiSelectDialogState?,
    val singleSelectDialogState: SingleSelectDialogState?
  )

  /**
   * selectedId is nullable, so this state can hold no selection.
   */
  data class SingleSelectDialogState(
    val filterId: String,
    val label: String,
    val variants: ArrayList<SingleSelectFilterVariant>,
    val selectedId: String?
  )

  data class SingleSelectDialogResult(
    val filterId: String,
    val selectedItem: String
  )

  /**
   * selectedItems is a Set, so a repeated id is kept only once.
   */
  data class MultiSelectDialogState(
    val filterId: String,
    val label: String,
    val variants: ArrayList<MultiSelectFilterVariant>,
    val selectedItems: Set<MultiSelectFilterVariant.Id>
  )

  data class MultiSelectDialogResult(
    val filterId: String,
    val selectedItems: Set<MultiSelectFilterVariant.Id>
  )
}
