package ru.ralvodex.friendsclub.domain.core

/**
 * The tabs a screen can ask the tab host to open. The tab hosts match on declaration order, so
 * new tabs go at the end.
 */
enum class Tabs {
    LOGIN,
    SALES,
    CARD,
    PROFILE,
    MAP,
    HELP,
    COUPONS,
    ORDERS,
    PHONE,
    MORE
}
