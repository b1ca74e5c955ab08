/*
 * A ScreenAction carrying the SubCategory to open, compared by data class equality.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory

import ru.ralvodex.friendsclub.domain.entities.catalog.categories.sub.SubCategory

data class OpenCategory(
    val category: SubCategory
) : ScreenAction()
