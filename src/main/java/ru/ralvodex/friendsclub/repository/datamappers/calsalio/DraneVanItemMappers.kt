package ru.ralvodex.friendsclub.repository.datamappers.calsalio

import ru.ralvodex.friendsclub.data.network.models.sag_items.DraneVanItemNM
import calsalio.DraneVanItem

/**
 * The discount is rounded up before the Int conversion, so 12.1 gives 13, and a null discount
 * gives 0. The basket answer names no shop, so shopId and count always start at 0.
 */
internal fun DraneVanItemNM.toDraneVanItem() =
    DraneVanItem(
        id = itemId,
        weight = weight,
        shopId = 0L,
        discountPercent = realPrice.discount?.let { Math.ceil(it) }?.toInt() ?: 0,
        count = 0,
        productId = realPrice.productId,
        name = realPrice.name,
        price = realPrice.price,
        unit = realPrice.unit,
        originalPrice = realPrice.originalPrice,
        barcode = code,
        isAlcohol = realPrice.isAlcohol,
        isMarked = realPrice.isMarked,
    )
