package ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.list

/**
 * What the evaluation block of an order row shows: nothing, the evaluate button, or the ratings
 * given.
 */
enum class VisibilityStatus {
    NONE,
    ON_ESTIMATION,
    ESTIMATED
}
