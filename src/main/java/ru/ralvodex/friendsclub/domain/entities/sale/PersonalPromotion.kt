/*
 * Pairs optional wallet banners with an optional list of Backdrop items, and either may be null.
 */
package ru.ralvodex.friendsclub.domain.entities.sale

import ru.ralvodex.friendsclub.domain.entities.wallet.WalletBanners

data class PersonalPromotion(
    val promotions: WalletBanners?,
    val backdrops: List<Backdrop>?
)
