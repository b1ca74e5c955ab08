/*
 * Stores a product price as exact BigDecimal amounts, where the discount may be null.
 */
package ru.ralvodex.friendsclub.domain.entities.catalog.products

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductPrice(
    val discount: BigDecimal?,
    val value: BigDecimal
) : Parcelable
