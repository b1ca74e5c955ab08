/*
 * Builds the Epoxy rows for a selectable item list from a UI state plus a loading flag. While
 * loading it shows three placeholder rows, each followed by a divider. Otherwise it shows the
 * allowed items, then an optional description block, then the restricted items. Checkbox toggles
 * on allowed items are pushed to eventRelay as a pair of the code 1012 and (item id, checked).
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.list.controllers

import com.airbnb.epoxy.Typed2EpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedCheckedChangeListener
import ru.ralvodex.friendsclub.ui.core.items.Divider1ModelSecondaryColor_
import ru.ralvodex.friendsclub.ui.core.items.Divider1Model_
import ru.ralvodex.friendsclub.ui.core.items.Divider8Model_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.entities.EvreVelUiItem
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.entities.EvreVelUiState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.list.models.EvreVelDescriptionModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.list.models.EvreVelItemModel_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.list.models.EvreVelItemPlaceholderModel_

class EvreVelEpoxyController(
    @JvmField val eventRelay: PublishRelay<Pair<Int, Any>>
) : Typed2EpoxyController<EvreVelUiState?, Boolean>() {

  /**
   * Adds one checkable row per item, with a thin divider between neighbouring rows but none after
   * the last. For three items, lastIndex is 2, so dividers follow only indices 0 and 1.
   */
  private fun createItems(items: List<EvreVelUiItem>) {
    val lastIndex = items.lastIndex
    items.forEachIndexed { index, item ->
      EvreVelItemModel_()
          .apply {
            id(item.id)
            checked(item.isChecked)
            title(item.name)
            shouldBlurImages(item.shouldBlurImages)
            // The listener is keyed by the item and emits (1012, (id, isChecked)) on every toggle.
            checkedChangeListener(KeyedCheckedChangeListener(item) { _, isChecked ->
              eventRelay.accept(Pair(1012, Pair(item.id, isChecked)))
            })
            image(item.imageUrl)
            countWithUnit(item.quantity)
          }
          .addTo(this)
      if (index < lastIndex) {
        Divider1ModelSecondaryColor_()
            .id("divider${item.id}")
            .addTo(this)
      }
    }
  }

  /**
   * Restricted rows get no listener and a null checked value, so EvreVelItemModel_ hides their
   * checkbox.
   */
  private fun createRestrictedItems(items: List<EvreVelUiItem>) {
    items.forEach { item ->
      EvreVelItemModel_()
          .apply {
            id(item.id)
            title(item.name)
            checked(null)
            // Blur is forced on for restricted rows, whatever the item's own shouldBlurImages
            // says.
            shouldBlurImages(true)
            image(item.imageUrl)
            countWithUnit(item.quantity)
          }
          .addTo(this)
    }
  }

  /**
   * Loading takes priority: when isLoading is true, data is ignored even if it is non-null.
   */
  override fun buildModels(data: EvreVelUiState?, isLoading: Boolean) {
    if (isLoading) {
      repeat(3) { pos ->
        EvreVelItemPlaceholderModel_()
            .id("placeholder $pos")
            .addTo(this)
        Divider1Model_()
            .id("divider$pos")
            .addTo(this)
      }
    } else {
      data?.allowedItems?.let { createItems(it) }
      // The thick divider and the description appear only when a description is present;
      // restricted items can still be listed without them.
      data?.restrictedItemsDescription?.let {
        Divider8Model_()
            .id("divider")
            .addTo(this)
        EvreVelDescriptionModelViewModel_()
            .apply {
              id("description")
              description(it)
            }
            .addTo(this)
      }
      data?.restrictedItems?.let { createRestrictedItems(it) }
    }
  }
}
