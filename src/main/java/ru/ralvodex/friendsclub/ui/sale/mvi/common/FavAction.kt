package ru.ralvodex.friendsclub.ui.sale.mvi.common

/**
 * What a favourite tap did to a sale: ADD when it was not a favourite before the tap, DELETE when
 * it was.
 */
enum class FavAction {
    ADD,
    DELETE
}
