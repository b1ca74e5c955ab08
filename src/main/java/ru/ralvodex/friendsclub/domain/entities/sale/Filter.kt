/*
 * Three fixed filter values, ALL, SPAR and PARTNER, with no attached data.
 */
package ru.ralvodex.friendsclub.domain.entities.sale

enum class Filter {
    ALL, SPAR, PARTNER
}
