package ru.ralvodex.friendsclub.domain.sale.entities

/**
 * The pages of the sales pager: every sale, or the ones picked for the user.
 */
enum class SalePage {
    ALL,
    PREFERRED
}
