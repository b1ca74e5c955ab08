/*
 * Screen action that requests a category, carrying its integer id, the catalog screen context and
 * whether the category is alcohol.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

import ru.ralvodex.friendsclub.domain.entities.catalog.CatalogScreenContext

data class OpenCategory(
    val id: Int,
    val context: CatalogScreenContext,
    val isAlcohol: Boolean
) : ScreenAction()
