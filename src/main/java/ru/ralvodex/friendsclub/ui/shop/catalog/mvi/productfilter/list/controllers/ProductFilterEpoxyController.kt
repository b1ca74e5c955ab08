/*
 * Turns a list of filter UI components into Epoxy list models and reports user actions as coded
 * events on a shared relay. buildModels hands each component, by subtype, to a builder: range
 * sliders become slider rows, drop-downs and sorting both become text rows, and color lists become
 * a nested color list. Each listener calls a handler that pushes a pair of event code and payload
 * into eventRelay. Subscribers read the first element to know what type the second one has.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.list.controllers

import android.view.View
import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.friendsclub.domain.entities.catalog.products.filter.FilterVariant
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedRangeListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.entities.FilterColorValue
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.entities.FilterComponentUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.entities.FilterSliderValue
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.list.models.EpoxyFilterColorListBuilder
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.list.models.FilterColorItemModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.list.models.FilterRangeSliderModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.list.models.FilterTextModelViewModel_

/**
 * The relay is passed in from outside, and the shown code only writes to it through accept.
 */
class ProductFilterEpoxyController(
        private val eventRelay: PublishRelay<Pair<Int, Any>>
) : TypedEpoxyController<List<FilterComponentUi<*>>>() {

    /**
     * A null list and an empty list both build no models.
     */
    override fun buildModels(filters: List<FilterComponentUi<*>>?) {
        filters?.forEach { addFilter(it) }
    }

    private fun addFilter(filter: FilterComponentUi<*>) {
        // DropDown and Sort share the text row, so events from the sorting row carry the Sort
        // component's own id.
        when (filter) {
            is FilterComponentUi.RangeSlider -> addRangeFilter(filter)
            is FilterComponentUi.DropDown -> addTextFilter(filter.id, filter.label, filter.description, filter.hasReset)
            is FilterComponentUi.ColorList -> addColorFilter(filter)
            is FilterComponentUi.Sort -> addTextFilter(filter.id, filter.label, filter.description, filter.hasReset)
        }
    }


    private fun addTextFilter(id: String, label: String, description: String, hasClearButton: Boolean) {
        val filterModel = FilterTextModelViewModel_()
        // The id joins a kind prefix with the filter id, so a text row and a slider that share a
        // filter id stay separate models.
        filterModel.id("textFilter + $id")
        // Both listeners are keyed by the filter id. A row tap emits EVENT_TEXT_FILTER_CLICKED and
        // the clear button emits EVENT_TEXT_FILTER_CLEARED, each with that id as payload.
        filterModel
                .title(label)
                .content(description)
                .clearButtonVisible(hasClearButton)
                .itemClickListener(KeyedClickListener(id) { view -> onTextFilterClicked(id, view) })
                .clearButtonClickListener(KeyedClickListener(id) { view -> onTextFilterCleared(id, view) })
        add(filterModel)
    }

    private fun addRangeFilter(filter: FilterComponentUi.RangeSlider) {
        val filterModel = FilterRangeSliderModelViewModel_()
        filterModel.id("filterRangeSlider + ${filter.id}")
        filterModel.title(filter.label)
        // range sets the slider bounds and values sets the current selection. For example, min 0
        // and max 100 with 20 to 80 selected puts the thumbs at 20 and 80 on a 0 to 100 track.
        filterModel.range(filter.payload.min to filter.payload.max)
        filterModel.values(filter.payload.minSelected to filter.payload.maxSelected)
        // A change emits a FilterSliderValue with this filter's id and the new min and max.
        filterModel.valuesChangedListener(
                KeyedRangeListener(filter) { min, max -> onRangeFilterChanged(filter, min, max) })
        add(filterModel)
    }

    private fun addColorFilter(filter: FilterComponentUi.ColorList) {
        val list = filter.payload.variants
        // A color filter with no variants adds no model at all, so no title is shown for it.
        if (list.isNotEmpty()) {
            EpoxyFilterColorListBuilder().also { filterModel ->
                filterModel.configureColorFilter(filter, list)
            }.also { add(it.viewModel) }
        }
    }

    companion object {
        /**
         * These are the first element of each relay pair. 2001 comes with a FilterSliderValue,
         * 2002 and 2003 with a String filter id, and 2004 with a FilterColorValue.
         */
        const val EVENT_RANGE_FILTER_CHANGED = 2001
        const val EVENT_TEXT_FILTER_CLICKED = 2002
        const val EVENT_TEXT_FILTER_CLEARED = 2003
        const val EVENT_COLOR_FILTER_CHANGED = 2004
    }

    private fun onRangeFilterChanged(filter: FilterComponentUi.RangeSlider, min: Float, max: Float) {
        eventRelay.accept(EVENT_RANGE_FILTER_CHANGED to FilterSliderValue(filter.id, min, max))
    }

    private fun onTextFilterClicked(id: String, view: View) {
        eventRelay.accept(EVENT_TEXT_FILTER_CLICKED to id)
    }

    private fun onTextFilterCleared(id: String, view: View) {
        eventRelay.accept(EVENT_TEXT_FILTER_CLEARED to id)
    }

    /**
     * Declared inside the controller so it can use both the builder's methods and the controller's
     * handlers. The this@ qualifier in the body selects the controller.
     */
    fun EpoxyFilterColorListBuilder.configureColorFilter(
        filter: FilterComponentUi.ColorList,
        list: List<FilterVariant.Color>
    ) {
        val id = filter.id
        viewModel.id("colorFilter + $id")
        title(filter.label)
        // dimension resource used as spacing between color items
        itemSpacingRes(2131165393)
        // Each color item's id joins the filter id and the color id. It is checked when the
        // filter's selected collection contains that color id.
        list.forEach { color ->
            FilterColorItemModelViewModel_()
                    .id("$id + ${color.id}")
                    .color(color.color)
                    .checked(filter.payload.selected.contains(color.id))
                    .itemSelectedListener(FilterColorValue(id, color.id).let { value ->
                        KeyedClickListener(value) { view -> this@ProductFilterEpoxyController.onColorFilterClicked(value, view) }
                    })
                    .also { model -> add(model) }
        }
    }

    /**
     * The payload names the tapped color, not the checked state it will have after the tap.
     */
    fun onColorFilterClicked(value: FilterColorValue, view: View) {
        eventRelay.accept(EVENT_COLOR_FILTER_CHANGED to value)
    }
}
