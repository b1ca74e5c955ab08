/*
 * Maps network Westpower banner models to domain banners, either one at a time or a whole response
 * as a list.
 */
package ru.ralvodex.friendsclub.repository.datamappers.catalog

import ru.ralvodex.friendsclub.data.network.models.banners.WestpowerBannerNM
import ru.ralvodex.friendsclub.data.network.models.banners.WestpowerBannerResponseNM
import ru.ralvodex.friendsclub.domain.entities.banners.WestpowerBanner

fun WestpowerBannerNM.toWestpowerBanner(): WestpowerBanner =
    WestpowerBanner(
        id = id,
        name = name,
        imageUrl = image_url,
        urlType = when (url_type) {
            // Only internal and referral keep their own kind; every other url_type value falls to
            // External, so an unrecognised type still yields a banner.
            WestpowerBannerNM.UrlType.internal -> WestpowerBanner.UrlType.Internal
            WestpowerBannerNM.UrlType.referral -> WestpowerBanner.UrlType.Referral
            else -> WestpowerBanner.UrlType.External
        },
        url = url,
        code = code
    )

/**
 * A response without items gives an empty list.
 */
fun WestpowerBannerResponseNM.toEntities(): List<WestpowerBanner> =
    items.orEmpty().map { it.toWestpowerBanner() }
