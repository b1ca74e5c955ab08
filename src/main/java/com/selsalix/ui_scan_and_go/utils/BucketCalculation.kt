/*
 * Prices a basket of scanned DraneVanItem entries and turns basket actions into screen-model
 * requests. infoAboutDraneVanState groups entries by productId into DraneVanState.Product rows. It
 * adds calculateUnitsTotal to calculateWeightedTotal for the paid total, then compares that with
 * original-price sums to get the discount. Entries with unit "KG" are priced as weight times
 * price; every other entry counts as one unit. The remove, add, delete and refresh helpers only
 * schedule requests, and only when the order id is non-null.
 */
package com.selsalix.ui_scan_and_go.utils

import com.selsalix.domain_scan_and_go.price_controller.ProductInfo
import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModel
import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModelImpl
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModel
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModelImpl
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils.DraneVanState
import calsalio.DraneVanItem
import calsalio.isByWeight

import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Returns null only for a null or empty list; a list without weighed KG entries gives 0.00. Each
 * weighed KG entry adds weight times price in floating point, and the sum is rounded once through
 * its decimal string, e.g. weight 1.2 at price 2.5 gives 3.00.
 */
fun calculateWeightedTotal(products: List<DraneVanItem>?): BigDecimal? {
    if (products.isNullOrEmpty()) return null

    val amount = products
        .filter { it.unit == "KG" }
        .filter { it.weight != null }
        .sumOf {
            it.weight!!.times(it.price)
        }
    val result = BigDecimal(amount.toString())
        .setScale(2, RoundingMode.HALF_EVEN)

    return result
}

/**
 * Each non-KG price is rounded half-even to two places before adding, e.g. 1.005 and 2.5 give 1.00
 * + 2.50 = 3.50. With no such entries the zero seed, scale 0, is returned.
 */
fun calculateUnitsTotal(products: List<DraneVanItem>?): BigDecimal? {
    if (products.isNullOrEmpty()) return null

    val items = products
        .filterNot { item ->
            item.unit == "KG"
        }

    val totalPrice = items
        .fold(BigDecimal.valueOf(0)) { total, item ->
            val price = BigDecimal(item.price.toString())
                .setScale(2, RoundingMode.HALF_EVEN)
                ?: item.originalPrice?.let {
                    BigDecimal(it.toString())
                        .setScale(2, RoundingMode.HALF_EVEN)
                }
                ?: BigDecimal.valueOf(0)
                    .setScale(2, RoundingMode.HALF_EVEN)
            total + price
        }

    return totalPrice
}

fun infoAboutDraneVanState(products: List<DraneVanItem>?, data: ProductInfo?): DraneVanState? {
    if (products.isNullOrEmpty()) return null
    // Counts entries per productId; for unit items this count acts as the quantity.
    val map = products.groupingBy { it.productId }.eachCount()
    val packagesList = products
        .map {
            map[it.productId]?.let { count ->
                val oldPrice = if (it.isByWeight()) {
                    it.weight?.let { weight -> it.originalPrice?.times(weight) }
                        ?.let { price -> BigDecimal(price.toString()).setScale(2, RoundingMode.HALF_EVEN) }
                        ?.toString()
                } else {
                    // Unit items scale by count: originalPrice 2.5 with three entries gives 7.50.
                    // Weighed items use this entry's weight instead.
                    it.originalPrice?.let { price ->
                        BigDecimal((price * count).toString()).setScale(2, RoundingMode.HALF_EVEN)
                    }?.toString()
                }
                // Unit items charge price times count, e.g. 1.99 over three entries gives 5.97;
                // weighed items charge only this entry's weight times price, or null without a
                // weight.
                val price = if (it.isByWeight()) {
                    it.weight?.let { weight ->
                        BigDecimal((weight * it.price).toString()).setScale(2, RoundingMode.HALF_EVEN).toString()
                    }
                } else {
                    BigDecimal((it.price * count).toString()).setScale(2, RoundingMode.HALF_EVEN).toString()
                }
                // Only KG entries pass their own id as the second argument, so only non-KG entries
                // of one product can build equal Products for distinct() to merge.
                DraneVanState.Product(
                    products.filter { filter -> filter.productId == it.productId }
                        .mapTo(ArrayList()) { grouped -> grouped.id },
                    if (it.unit == "KG") it.id else 0L,
                    it.productId,
                    oldPrice,
                    price,
                    it.discountPercent,
                    it.originalPrice,
                    it.name,
                    it.price,
                    it.weight,
                    count,
                    it.barcode,
                    it.unit,
                )
            }
        }
        .distinct()
    // The product with this id is shown separately from the rest of the list
    var first = packagesList.filterNotNull().find { it.id == 137808L }
    // When one total is null the other is used alone; otherwise they add, e.g. 3.50 + 2.00 = 5.50.
    var fullPrice = calculateUnitsTotal(products)
    val weightedPrice = calculateWeightedTotal(products)
    fullPrice = if (fullPrice == null || weightedPrice == null) {
        fullPrice ?: weightedPrice
    }else{
        fullPrice + weightedPrice
    }
    // A missing originalPrice counts as 0 toward the original sum.
    val pricesSum = products.filter { it.unit != "KG" }.sumOf { it.originalPrice ?: 0.0 }
    val pricesTotal = BigDecimal(pricesSum.toString()).setScale(2, RoundingMode.HALF_EVEN)

    val weightedSum = products.filter { it.unit == "KG" }.filter { it.weight != null }
        .sumOf { item -> item.originalPrice?.let { price -> item.weight?.times(price) } ?: 0.0 }
    val weightedTotal = BigDecimal(weightedSum.toString()).setScale(2, RoundingMode.HALF_EVEN)
    val originalSum = pricesTotal + weightedTotal

    // Original sum 6.00 against paid 5.50 gives 0.50; an equal or lower original gives 0.0.
    val discount = if (fullPrice != null && originalSum > fullPrice) {
        originalSum - fullPrice
    } else {
        BigDecimal(0.0.toString())
    }
    // The rest are ordered by the id of each product's first list entry, highest first.
    val filteredPackagesList = packagesList
        .filterNotNull()
        .filterNot { it.id == 137808L }
        .sortedByDescending { it.itemsId.firstOrNull() }
    // The shown original price never drops below the paid total: original 5.00 against paid 5.50
    // shows 5.50.
    val originalPrice = if (originalSum < fullPrice!!) fullPrice else originalSum

    // products.size counts list entries, not distinct products; the ProductInfo price is rounded,
    // or null without data.
    val bucketState = DraneVanState(
        filteredPackagesList,
        first,
        fullPrice,
        discount,
        originalPrice,
        products.size,
        data?.let { BigDecimal(it.price.toString()).setScale(2, RoundingMode.HALF_EVEN) },
        first != null,
        1
    )
    return bucketState
}

/**
 * KG lines go by weightItemId through the product model, others by product id through the bucket
 * model, each followed by a scheduled bucket reload. Both models must be the Impl classes, or the
 * casts throw ClassCastException.
 */
fun removeProductFromBucket(
    orderId: Long?,
    draneVanScreenModel: DraneVanScreenModel,
    productScreenModel: ProductScreenModel,
    product: DraneVanState.Product
) {
    if (product.unit == "KG") {
        orderId?.let { id ->
            (productScreenModel as ProductScreenModelImpl)
                .scheduleRequest(ProductScreenModelImpl.Request.DeletedInfo(product.weightItemId, id))
            (productScreenModel as ProductScreenModelImpl)
                .scheduleRequest(ProductScreenModelImpl.Request.GetBucket(id))
        }
    } else {
        orderId?.let { id ->
            (draneVanScreenModel as DraneVanScreenModelImpl).scheduleRequest(
                DraneVanScreenModelImpl.Request.RemoveProductTypeInfo(
                    id,
                    product.id,
                )
            )
            (productScreenModel as ProductScreenModelImpl)
                .scheduleRequest(ProductScreenModelImpl.Request.GetBucket(id))
        }

    }
}

fun refreshBucket(
    orderId: Long?,
    productScreenModel: ProductScreenModel
){
    orderId?.let {
        (productScreenModel as ProductScreenModelImpl).scheduleRequest(ProductScreenModelImpl.Request.GetBucket(it))
    }
}

// Number made of the digits after position 7 (after position 8 when that digit is '0'), without the last digit
// and with a point after its first digit (its second from position 7): the weight in kilograms
fun parsePriceFromBarcode(barcode: String): BigDecimal {
    var price: BigDecimal
    // Codes shorter than 8 characters give 0.0.
    if (barcode.length >= 8) {
        val priceSymbol = barcode[7]
        when (priceSymbol) {
            '0' -> {
                // Example: "1234567012345" has '0' at position 7 and gives 1.234, with scale 3.
                price = BigDecimal(barcode.drop(8).dropLast(1).replaceRange(1, 1, "."))
            }
            else -> {
                // Example: "1234567890123" gives 89.012.
                price = BigDecimal(barcode.drop(7).dropLast(1).replaceRange(2, 2, "."))
            }
        }
    } else {
        price = BigDecimal(0.0.toString())
    }
    return price
}

/**
 * Sends the weight and barcode of the first scanned entry with this productId; a null or empty
 * list, no match or null order id schedules nothing.
 */
fun addItemToBucket(
    productId: Long,
    productScreenModel: ProductScreenModel,
    orderId: Long?,
    scannedProducts: List<DraneVanItem>?
) {
    scannedProducts?.let { products ->
        if (products.isNotEmpty()) {
            products.find { it.productId == productId }?.let { product ->
                orderId?.let { id ->
                    (productScreenModel as ProductScreenModelImpl).scheduleRequest(
                        ProductScreenModelImpl.Request.AddedInfo(
                            id,
                            product.productId,
                            product.weight,
                            product.barcode,
                        )
                    )
                }
            }
        }
    }
}

/**
 * Passes the matching entry's id before the order id, the reverse of RemoveProductTypeInfo's
 * argument order.
 */
fun deleteItemFromBucket(
    productId: Long,
    productScreenModel: ProductScreenModel,
    orderId: Long?,
    scannedProducts: List<DraneVanItem>?
){
    scannedProducts?.let { products ->
        if (products.isNotEmpty()) {
            products.find { it.productId == productId }?.let { product ->
                orderId?.let { id ->
                    (productScreenModel as ProductScreenModelImpl)
                        .scheduleRequest(ProductScreenModelImpl.Request.DeletedInfo(product.id, id))
                }
            }
        }
    }
}

/**
 * The system property that, when set (for example `127.0.0.1`), names the host that
 * [isInternetAvailable] pings instead of the address written below.
 */
const val PING_HOST_PROPERTY = "friendsclub.ping.host"

/**
 * The system property that, when set, names the ping program that [isInternetAvailable] runs
 * instead of the device's own, where the host has none.
 */
const val PING_PROGRAM_PROPERTY = "friendsclub.ping.program"

/**
 * Blank or unset properties fall back to the defaults. waitFor blocks the calling thread until the
 * single ping exits, and only exit code 0 means online. Runtime.exec splits the command on
 * whitespace. An IOException or an interrupt yields false.
 */
fun isInternetAvailable(): Boolean {
    return try {
        val host = System.getProperty(PING_HOST_PROPERTY)?.takeIf { it.isNotBlank() } ?: "8.8.8.8"
        val program = System.getProperty(PING_PROGRAM_PROPERTY)?.takeIf { it.isNotBlank() } ?: "/system/bin/ping"
        val command = "$program -c 1 $host"
        val process = Runtime.getRuntime().exec(command)
        try {
            process.waitFor() == 0
        } finally {
            process.outputStream.close()
            process.inputStream.close()
            process.errorStream.close()
            process.destroy()
        }
    } catch (e: IOException) {
        e.printStackTrace()
        false
    } catch (e: InterruptedException) {
        e.printStackTrace()
        false
    }
}
