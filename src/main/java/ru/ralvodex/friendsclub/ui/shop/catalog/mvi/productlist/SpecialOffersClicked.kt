/*
 * Screen action pairing a list of subcategories with a set of selected ones, both untyped.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist

data class SpecialOffersClicked(
    val filterSubcategories: List<*>,
    val selectedSubcategories: Set<*>
) : ScreenAction()
