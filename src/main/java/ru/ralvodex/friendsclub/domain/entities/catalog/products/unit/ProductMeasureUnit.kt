/*
 * Pairs the selected unit type with the list of unit options, made Parcelable through @Parcelize.
 */
package ru.ralvodex.friendsclub.domain.entities.catalog.products.unit

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductMeasureUnit(
  val currentType: ProductUnitType,
  val units: List<ProductUnit>
) : Parcelable
