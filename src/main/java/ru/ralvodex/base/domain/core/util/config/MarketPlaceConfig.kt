package ru.ralvodex.base.domain.core.util.config

/**
 * Settings of the marketplace shop.
 */
interface MarketPlaceConfig {
    val logo: String

    var marketPlaceId: String?
}
