/*
 * Maps a bucket product state onto the DraneVanItem model; a null product gives null.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket.mappers

import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils.DraneVanState
import calsalio.DraneVanItem

fun DraneVanState.Product?.toDraneVanItem(totalSum: Long?): DraneVanItem? {
    // A null receiver returns here, so no item is built.
    val product: DraneVanState.Product = this ?: return null
    // id takes the first entry of itemsId, totalSum (or 0 when null) fills shopId, and both
    // trailing flags are false.
    return DraneVanItem(
        id = product.itemsId.first(),
        productId = product.id,
        name = product.name,
        price = product.price,
        shopId = totalSum ?: 0L,
        originalPrice = product.originalPrice,
        discountPercent = product.discountPercent,
        count = product.quantity,
        unit = product.unit,
        barcode = product.barcode,
        weight = product.weight,
        false,
        false,
    )
}
