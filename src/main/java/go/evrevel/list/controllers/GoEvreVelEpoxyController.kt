/*
 * Builds the Epoxy models for a checkable item list from two inputs, the items and a loading flag,
 * which Typed2EpoxyController passes to buildModels each time data is set. While loading it shows
 * three placeholder rows, each followed by a divider. Otherwise it adds one checkable item model
 * per UI item. Checkbox changes go out through the shared eventRelay as event code 1007, so
 * whatever subscribes to the relay handles the selection.
 */
package go.evrevel.list.controllers

import com.airbnb.epoxy.Typed2EpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedCheckedChangeListener
import ru.ralvodex.friendsclub.ui.core.items.Divider1Model_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.entities.EvreVelUiItem
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.list.models.EvreVelItemModel_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.list.models.EvreVelItemPlaceholderModel_

class GoEvreVelEpoxyController(@JvmField val eventRelay: PublishRelay<Pair<Int, Any>>) : Typed2EpoxyController<List<EvreVelUiItem>, Boolean>() {
    public override fun buildModels(items: List<EvreVelUiItem>, isLoading: Boolean) {
        if (isLoading) {
            // Three placeholder rows while the list is loading
            for (i in 0..2) {
                // The ids run "placeholder 0" to "placeholder 2" and "divider0" to "divider2", so
                // all six models stay distinct within one build.
                add(
                    EvreVelItemPlaceholderModel_()
                        .id("placeholder $i")
                )
                add(
                    Divider1Model_()
                        .id("divider$i")
                )
            }
        } else {
            // The items argument is used only here, so any items passed in while loading are not
            // shown.
            createItems(items)
        }
    }

    private fun createItems(items: List<EvreVelUiItem>) {
        // An empty list adds no models at all; there is no empty-state row.
        if (items.isNotEmpty()) {
            // Each model id comes from item.id, so two items with the same id would give colliding
            // model ids.
            items.forEach { item ->
                add(
                    EvreVelItemModel_()
                        .id(item.id)
                        .checked(item.isChecked)
                        .title(item.name)
                        .placeholder(R.drawable.placeholder)
                        .checkboxBg(R.drawable.checkbox_selector_black)
                        .checkboxTint(R.color.colorPrimary)
                        .shouldBlurImages(item.shouldBlurImages)
                        .checkedChangeListener(
                            KeyedCheckedChangeListener(
                                key = item,
                                listener = { _, checked ->
                                    // Event 1007 carries the item id and the new checked state
                                    eventRelay.accept(1007 to Pair(item.id, checked))
                                }
                            )
                        )
                        .image(item.imageUrl)
                        .countWithUnit(item.quantity)
                )
            }
        }
    }
}
