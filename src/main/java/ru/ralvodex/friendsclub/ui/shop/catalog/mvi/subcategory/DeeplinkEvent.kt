/*
 * A ScreenAction wrapping an online shop promo deeplink, compared by data class equality.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory

import ru.ralvodex.friendsclub.domain.entities.Deeplink

data class DeeplinkEvent(
    val deeplink: Deeplink.OnlineShop.Promo
) : ScreenAction()
