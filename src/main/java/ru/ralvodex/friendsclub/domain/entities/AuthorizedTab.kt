/*
 * Tabs that can be selected in the authorized area.
 */
package ru.ralvodex.friendsclub.domain.entities

enum class AuthorizedTab {
    CARD,
    SALES,
    PERSONAL_SALES,
    DELIVERY,
    PROFILE,
    COUPONS
}
