package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard

/**
 * Which colour the current price is drawn in: the discount colour or the regular one.
 */
enum class PriceColors {
    WithDiscount,
    WithoutDiscount
}
