/*
 * Holds a banner's style, text elements, link and images; Parcelize generates its Parcelable
 * implementation.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Banner constructor(
    val id: Int,
    val type: String?,
    val style: BannerStyle,
    val title: BannerElement?,
    val text: BannerElement?,
    val footer: BannerElement?,
    val bannerLink: BannerLink?,
    val imageBanner: BannerImage?
) : Parcelable
