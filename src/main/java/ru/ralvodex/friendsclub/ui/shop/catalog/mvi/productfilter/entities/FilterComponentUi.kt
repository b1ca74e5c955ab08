package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.entities

import ru.ralvodex.friendsclub.domain.entities.catalog.products.filter.ProductFilter
import ru.ralvodex.friendsclub.domain.entities.catalog.products.sorting.Sorting

/**
 * UI entity for a single filter component.
 * The filter UI list consists of entities of this class, one subclass per component type.
 */
sealed class FilterComponentUi<T>(
    open val id: String,
    open val payload: Any
) {

    /**
     * The payload supplies both the slider's full bounds (min..max) and the current selection
     * (minSelected..maxSelected).
     */
    data class RangeSlider(
        override val id: String,
        val label: String,
        override val payload: ProductFilter.Range
    ) : FilterComponentUi<ProductFilter.Range>(id, payload)


    /**
     * Rendered as the same text row as Sort. hasReset shows the clear button, and both click
     * events carry this id.
     */
    data class DropDown(
        override val id: String,
        val label: String,
        override val payload: ProductFilter.DropDown,
        val description: String,
        val hasReset: Boolean
    ) : FilterComponentUi<ProductFilter.DropDown>(id, payload)


    data class ColorList(
        override val id: String,
        val label: String,
        override val payload: ProductFilter.Color
    ) : FilterComponentUi<ProductFilter.Color>(id, payload)

    // sorting always uses a fixed id
    data class Sort(
            val label: String,
            override val payload: Sorting,
            val description: String,
            val hasReset: Boolean
    ) : FilterComponentUi<Sorting>("sorting_ui_id", payload)

}
