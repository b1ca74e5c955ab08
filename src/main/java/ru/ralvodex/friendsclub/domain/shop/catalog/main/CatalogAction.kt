/*
 * Lists the results the catalog main screen reacts to: main category and promo, ad and banner
 * loads, each wrapped in LceStateGeneric with Throwable errors, plus a no-op.
 */
package ru.ralvodex.friendsclub.domain.shop.catalog.main

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.ads.Ad
import ru.ralvodex.friendsclub.domain.entities.banners.WestpowerBanner
import ru.ralvodex.friendsclub.domain.entities.catalog.MainCategoryAndPromo

sealed class CatalogAction {
    data class MainCategoryAndPromoUpdated(val state: LceStateGeneric<MainCategoryAndPromo, Throwable>) : CatalogAction()

    data class AdResult(val state: LceStateGeneric<Ad, Throwable>) : CatalogAction()

    data class FetchBannersResult(val state: LceStateGeneric<List<WestpowerBanner>, Throwable>) : CatalogAction()

    object DoNothing : CatalogAction()
}
