/*
 * Parcelable data model for one product. Every field except discountPercent is nullable, so
 * callers must handle a missing name, price, barcode, weight or alcohol flag.
 */
package com.selsalix.ui_scan_and_go.product.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
data class ProductUM(
    val id: Long?,
    val name: String?,
    val price: BigDecimal?,
    val discountPercent: Int,
    val discount: Int?,
    val unit: String?,
    val originalPrice: BigDecimal?,
    val barcode: String?,
    val weight: BigDecimal?,
    val isAlcohol: Boolean?,
) : Parcelable
