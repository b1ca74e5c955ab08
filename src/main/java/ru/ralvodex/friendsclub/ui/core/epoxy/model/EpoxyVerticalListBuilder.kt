/*
 * Collects added models and, after each add, passes the accumulated list to verticalListModel,
 * which therefore holds every model added so far.
 */
package ru.ralvodex.friendsclub.ui.core.epoxy.model

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector

class EpoxyVerticalListBuilder : ModelCollector {
  val verticalListModel = VerticalListModelViewModel_()
  val models = mutableListOf<EpoxyModel<*>>()

  override fun add(model: EpoxyModel<*>) {
    models += model
    verticalListModel
      .models(models)
  }
}
