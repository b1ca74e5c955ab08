/*
 * Models a filter option as either a text label or a color, both identified by a string id.
 */
package ru.ralvodex.friendsclub.domain.entities.catalog.products.filter

sealed class FilterVariant(open val id: String) {
    data class Text(
            override val id: String,
            val label: String
    ) : FilterVariant(id)

    /**
     * The color is kept as an Int, not as text.
     */
    data class Color(
            override val id: String,
            val color: Int
    ) : FilterVariant(id)
}
