/*
 * Collects Epoxy models added through the ModelCollector interface into one list and passes that
 * list, along with the title and item spacing, to the single list view model it holds.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.list.models

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector

class EpoxyFilterColorListBuilder : ModelCollector {

  val viewModel = FilterColorListModelViewModel_()
  val models: MutableList<EpoxyModel<*>> = mutableListOf()

  override fun add(model: EpoxyModel<*>) {
    models += model
    // Each add hands over the whole accumulated list, so the view model always holds every model
    // added so far.
    viewModel.models(models)
  }

  fun title(title: String) {
    viewModel.title(title)
  }

  fun itemSpacingRes(itemSpacingRes: Int) {
    viewModel.itemSpacingRes(itemSpacingRes)
  }

}
