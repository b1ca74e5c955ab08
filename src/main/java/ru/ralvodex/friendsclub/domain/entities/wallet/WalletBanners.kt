/*
 * Pairs a position type with a banner list that may be null.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

data class WalletBanners(
    val positionType: PositionType,
    val banners: List<Banner>?
)
