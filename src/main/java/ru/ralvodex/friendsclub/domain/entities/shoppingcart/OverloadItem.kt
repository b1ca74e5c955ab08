/*
 * Parcelable pair of a product id and a BigDecimal overload; as a plain class, not a data class,
 * equality is by reference.
 */
package ru.ralvodex.friendsclub.domain.entities.shoppingcart

import android.os.Parcelable

import java.math.BigDecimal

import kotlinx.parcelize.Parcelize

@Parcelize
class OverloadItem(
    val productId: Int,
    val overload: BigDecimal
) : Parcelable
