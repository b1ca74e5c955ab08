/*
 * Holds an immutable snapshot of the bucket for the Epoxy controller: product rows, the package
 * item and totals, all nullable. Product carries both price strings and raw numbers; the
 * controller rounds the numbers and compares the strings.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils

import java.math.BigDecimal

data class DraneVanState(
    val products: List<Product>?,
    val packageItem: Product?,
    val finalSum: BigDecimal?,
    val discountSum: BigDecimal?,
    val sumWithoutDiscount: BigDecimal?,
    val countOfProducts: Int?,
    val packagePrice: BigDecimal?,
    val isContainPackage: Boolean?,
    val swipeMenuVisibleProductId: Int?,
) {

    data class Product(
        val itemsId: ArrayList<Long>,
        val weightItemId: Long,
        val id: Long,
        val itemPriceWithoutDiscount: String?,
        val finalItemPrice: String?,
        val discountPercent: Int,
        val originalPrice: Double?,
        val name: String,
        val price: Double,
        val weight: Double?,
        val quantity: Int,
        val barcode: String,
        val unit: String
    ) {
        /**
         * Set once from weight at construction, so it always agrees with weight.
         */
        val isWeight: Boolean = weight != null
        /**
         * Constant true; no constructor parameter sets it.
         */
        val isAvailable: Boolean = true

        // isWeight и isAvailable тоже входят в хеш и строковое представление
        override fun hashCode(): Int {
            // equals stays the generated one over constructor fields. The extra fields are derived
            // or constant, so equal products still hash equally. itemsId is a mutable ArrayList,
            // so changing it after use as a hash key changes the hash.
            var result = itemsId.hashCode()
            result = 31 * result + weightItemId.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + (itemPriceWithoutDiscount?.hashCode() ?: 0)
            result = 31 * result + (finalItemPrice?.hashCode() ?: 0)
            result = 31 * result + discountPercent
            result = 31 * result + (originalPrice?.hashCode() ?: 0)
            result = 31 * result + name.hashCode()
            result = 31 * result + price.hashCode()
            result = 31 * result + (weight?.hashCode() ?: 0)
            result = 31 * result + isWeight.hashCode()
            result = 31 * result + quantity
            result = 31 * result + barcode.hashCode()
            result = 31 * result + unit.hashCode()
            result = 31 * result + isAvailable.hashCode()
            return result
        }

        override fun toString(): String {
            // Field order matches hashCode, with isWeight after weight and isAvailable last.
            return "Product(itemsId=$itemsId, weightItemId=$weightItemId, id=$id, " +
                "itemPriceWithoutDiscount=$itemPriceWithoutDiscount, finalItemPrice=$finalItemPrice, " +
                "discountPercent=$discountPercent, originalPrice=$originalPrice, name=$name, price=$price, " +
                "weight=$weight, isWeight=$isWeight, quantity=$quantity, barcode=$barcode, unit=$unit, " +
                "isAvailable=$isAvailable)"
        }
    }
}
