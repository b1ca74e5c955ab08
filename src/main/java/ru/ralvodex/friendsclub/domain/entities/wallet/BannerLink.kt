/*
 * Parcelable pair of a banner's link and its link type, both nullable.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BannerLink(val link: String?, val linkType: BannerLinkType?) : Parcelable
