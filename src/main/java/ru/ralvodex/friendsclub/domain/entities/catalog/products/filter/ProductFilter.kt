/*
 * Models a filter as one of three shapes sharing an id and label: a numeric range, a text
 * drop-down, or a color picker. Range keeps both its outer bounds and the currently selected
 * bounds, while the other two pair their variant list with a set of selected variant ids.
 */
package ru.ralvodex.friendsclub.domain.entities.catalog.products.filter

sealed class ProductFilter(
        open val id: String,
        open val label: String
) {
    data class Range(
            override val id: String,
            override val label: String,
            val max: Float,
            val maxSelected: Float,
            val min: Float,
            val minSelected: Float
    ) : ProductFilter(id, label)

    /**
     * isMultiple separates single from multiple choice, so this one class serves both drop-down
     * kinds.
     */
    data class DropDown(
            override val id: String,
            override val label: String,
            val isMultiple: Boolean,
            val placeholder: String,
            val variants: List<FilterVariant.Text>,
            val selected: Set<String>
    ) : ProductFilter(id, label)

    data class Color(
            override val id: String,
            override val label: String,
            val variants: List<FilterVariant.Color>,
            val selected: Set<String>
    ) : ProductFilter(id, label)
}
