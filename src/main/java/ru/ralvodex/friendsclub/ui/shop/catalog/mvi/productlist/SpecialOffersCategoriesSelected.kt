/*
 * Screen action carrying a set of selected categories whose element type is left open.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

data class SpecialOffersCategoriesSelected(
    val selectedCategories: Set<*>
) : ScreenAction()
