/*
 * Describes one product card, built from catalog types and carrying products recommended alongside
 * it.
 */
package ru.ralvodex.friendsclub.domain.entities.productcard

import ru.ralvodex.friendsclub.domain.entities.catalog.products.ProductPrice
import ru.ralvodex.friendsclub.domain.entities.catalog.products.PromotionTag
import ru.ralvodex.friendsclub.domain.entities.catalog.products.Property
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductMeasureUnit

/**
 * Images, tags, properties and text fields are nullable, but recommendedProducts is a non-null
 * list that can only be empty. Because rating is nullable, a product with no rating stays distinct
 * from one rated zero.
 */
data class ProductDetail(
    val id: Int,
    val images: List<String>?,
    val info: String?,
    val measureUnit: ProductMeasureUnit, // Единица измерения
    val name: String,
    val price: ProductPrice,
    val promotionTags: List<PromotionTag>?,
    val properties: List<Property>?,
    val isAlcohol: Boolean,
    val isFavorite: Boolean,
    val rating: Float?,
    val contentsInfo: String?,
    val recommendedProducts: List<ProductItem>,
)
