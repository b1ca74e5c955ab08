/*
 * Maps catalog product network models to domain products: list items, product detail pages,
 * measure units and prices. Detail mapping reuses toProductItem for recommended products, and both
 * the item and the detail send their measure unit and price through the two helpers below. Null
 * alcohol and favorite flags become false, and missing recommendations become an empty list, while
 * missing promotion tags and properties stay null.
 */
package ru.ralvodex.friendsclub.repository.datamappers.catalog

import ru.ralvodex.friendsclub.data.network.models.catalog.products.ProductPriceNM
import ru.ralvodex.friendsclub.data.network.models.catalog.products.details.ProductDetailsResponseNM
import ru.ralvodex.friendsclub.data.network.models.catalog.products.list.ProductItemNM
import ru.ralvodex.friendsclub.data.network.models.catalog.products.unit.ProductMeasureUnitNM
import ru.ralvodex.friendsclub.domain.entities.catalog.products.ProductPrice
import ru.ralvodex.friendsclub.domain.entities.catalog.products.PromotionTag
import ru.ralvodex.friendsclub.domain.entities.catalog.products.Property
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductMeasureUnit
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnit
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType
import ru.ralvodex.friendsclub.domain.entities.productcard.ProductDetail

fun ProductItemNM.toProductItem(): ProductItem {
    return ProductItem(
        id = id,
        image = image,
        measureUnit = measureUnit.toProductMeasureUnit(),
        name = name,
        price = price.toProductPrice(),
        promotionTag = promotionTag?.let { PromotionTag(it.colorBg, it.label) },
        isAlcohol = isAlcohol ?: false,
        isFavorite = isFavorite ?: false,
        rating = rating
    )
}

fun ProductDetailsResponseNM.toProductDetail(): ProductDetail {
    return ProductDetail(
        id = id,
        images = images,
        info = info,
        measureUnit = measureUnit.toProductMeasureUnit(),
        name = name,
        price = price.toProductPrice(),
        promotionTags = promotionTags?.map { PromotionTag(it.colorBg, it.label) },
        properties = properties?.map { Property(it.label, it.value) },
        isAlcohol = isAlcohol ?: false,
        isFavorite = isFavorite ?: false,
        contentsInfo = contentsInfo,
        recommendedProducts = recommendedProducts?.map { it.toProductItem() } ?: emptyList(),
        rating = rating
    )
}

/**
 * Type code 0 means pieces and 1 means weight; any other code falls back to pieces, both for the
 * current type and for each unit.
 */
fun ProductMeasureUnitNM.toProductMeasureUnit(): ProductMeasureUnit =
    ProductMeasureUnit(
        currentType = when (currentType) {
            0 -> ProductUnitType.PIECES
            1 -> ProductUnitType.WEIGHT
            else -> ProductUnitType.PIECES
        },
        units = this.units.map {
            // Each number is formatted as text before toBigDecimal, so the decimal keeps the
            // printed digits: 0.1 stays 0.1 rather than a long binary expansion.
            ProductUnit(
                maxQuantity = "${it.maxQuantity}".toBigDecimal(),
                minQuantity = "${it.minQuantity}".toBigDecimal(),
                step = "${it.step}".toBigDecimal(),
                type = when (it.type) {
                    0 -> ProductUnitType.PIECES
                    1 -> ProductUnitType.WEIGHT
                    else -> ProductUnitType.PIECES
                },
                weightByStep = "${it.weightByStep}".toBigDecimal()
            )
        }
    )

/**
 * A null discount stays null. value goes through its text form the same way, so "$value" must be a
 * valid decimal.
 */
fun ProductPriceNM.toProductPrice(): ProductPrice =
    ProductPrice(
        discount = discount?.toString()?.toBigDecimal(),
        value = "$value".toBigDecimal()
    )
