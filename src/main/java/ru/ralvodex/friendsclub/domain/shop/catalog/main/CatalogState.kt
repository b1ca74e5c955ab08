/*
 * Holds the catalog screen's sections, each null until its first action is reduced; the model's
 * change streams skip those nulls.
 */
package ru.ralvodex.friendsclub.domain.shop.catalog.main

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.ads.Ad
import ru.ralvodex.friendsclub.domain.entities.banners.WestpowerBanner
import ru.ralvodex.friendsclub.domain.entities.catalog.MainCategoryAndPromo

data class CatalogState(
    val shoppingCartLoading: Nothing? = null,
    val categoryAndPromo: LceStateGeneric<MainCategoryAndPromo, Throwable>?,
    val bannersState: LceStateGeneric<List<WestpowerBanner>, Throwable>?,
    val adState: LceStateGeneric<Ad, Throwable>?
)
