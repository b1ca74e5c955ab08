/*
 * One banner part: its value, text and background colors, and an optional type, all nullable.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BannerElement(
    val value: String?,
    val textColor: String?,
    val type: BannerElementType?,
    val backgroundColor: String?
) : Parcelable
