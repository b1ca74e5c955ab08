package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.specialoffers.dialog

import android.app.Activity
import android.content.DialogInterface
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.getDialogMaxHeight

fun Activity.showCategoriesFilter(
  title: String,
  filterSubcategories: List<SubcategoryMvi>,
  selectedSubcategories: Set<SubcategoryMvi>,
  itemsSelectedClickListener: (Set<SubcategoryMvi>) -> Unit,
  onDismissListener: DialogInterface.OnDismissListener
): SpecialOffersCategoriesFilterBottomSheet {
  // This max dialog height goes into the `theme` parameter, which the sheet uses as its peek and
  // max height.
  val theme = getDialogMaxHeight(this)
  return SpecialOffersCategoriesFilterBottomSheet(
    context = this,
    title = title,
    filterSubcategories = filterSubcategories,
    selectedSubcategories = selectedSubcategories,
    itemsSelectedClickListener = itemsSelectedClickListener,
    theme = theme,
  ).apply {
    show()
    // Set after `show()`. The dialog is returned so the caller can dismiss it.
    setOnDismissListener(onDismissListener)
  }
}
