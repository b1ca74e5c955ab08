/*
 * Activity extension that builds the category filter sheet, shows it and then sets the dismiss
 * listener. It returns the sheet so the caller can keep a reference to it or dismiss it later.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.specialoffers.dialog

import android.app.Activity
import android.content.DialogInterface
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.dialogMaxHeight
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.specialoffers.dialog.entities.SpecialOffersSimpleCategoryUi

fun Activity.showCategoriesFilter(
  title: String,
  filterSubcategories: List<SpecialOffersSimpleCategoryUi>,
  selectedSubcategories: Set<String>,
  itemsSelectedClickListener: (Set<String>) -> Unit,
  onDismissListener: DialogInterface.OnDismissListener
): SpecialOffersCategoriesFilterBottomSheet {
  // Passed as `theme`, which the sheet uses as its peek and max height rather than as a style
  // resource.
  val theme = dialogMaxHeight
  return SpecialOffersCategoriesFilterBottomSheet(
    context = this,
    title = title,
    filterSubcategories = filterSubcategories,
    selectedSubcategories = selectedSubcategories,
    itemsSelectedClickListener = itemsSelectedClickListener,
    theme = theme,
  ).apply {
    show()
    // The dismiss listener is set after show(), so it is active once the dialog is on screen.
    setOnDismissListener(onDismissListener)
  }
}
