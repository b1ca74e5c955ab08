/*
 * Holds a banner's nullable background and right image strings, parcelable via Parcelize.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BannerImage(
    val background: String?,
    val rightImage: String?
) : Parcelable
