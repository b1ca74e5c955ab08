/*
 * Header variants: Simple carries only a name, while Extended also carries a parent name.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.entities

sealed class ProductListHeaderUi {

    data class Simple(
        val name: String
    ) : ProductListHeaderUi()

    data class Extended(
        val name: String,
        val parentName: String
    ) : ProductListHeaderUi()
}
