/*
 * Holds a promotion tag's label and background colour text, both required and parcelable.
 */
package ru.ralvodex.friendsclub.domain.entities.catalog.products

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PromotionTag(
    val colorBg: String,
    val label: String
) : Parcelable
