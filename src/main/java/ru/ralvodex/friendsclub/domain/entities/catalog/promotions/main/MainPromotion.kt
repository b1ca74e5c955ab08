/*
 * Pairs one category with the list of products promoted under it, as a plain immutable value.
 */
package ru.ralvodex.friendsclub.domain.entities.catalog.promotions.main

import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem

data class MainPromotion(
        val category: SimpleCategory,
        val products: List<ProductItem>
)
