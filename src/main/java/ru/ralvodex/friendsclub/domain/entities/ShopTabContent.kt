/*
 * Fixed set of three shop tab content choices, in declaration order.
 */
package ru.ralvodex.friendsclub.domain.entities

enum class ShopTabContent {
    SPAR_ONLINE,
    SPAR_20,
    MARKETPLACE
}
