/*
 * Describes the quantity rules for one unit type: minimum, maximum, step size and the weight that
 * each step adds.
 */
package ru.ralvodex.friendsclub.domain.entities.catalog.products.unit

import android.os.Parcelable

import java.math.BigDecimal

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductUnit(
  val maxQuantity: BigDecimal,
  val minQuantity: BigDecimal,
  val step: BigDecimal,
  val type: ProductUnitType,
  val weightByStep: BigDecimal
) : Parcelable
