/*
 * A parcelable record of one item line: its product and shop ids, prices, discount, count, unit,
 * barcode, optional weight and alcohol and marking flags.
 */
package calsalio

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DraneVanItem(
    val id: Long,
    val productId: Long,
    val name: String,
    val price: Double,
    val shopId: Long,
    val originalPrice: Double?,
    val discountPercent: Int,
    val count: Int,
    val unit: String,
    val barcode: String,
    val weight: Double?,
    val isAlcohol: Boolean,
    val isMarked: Boolean
) : Parcelable
