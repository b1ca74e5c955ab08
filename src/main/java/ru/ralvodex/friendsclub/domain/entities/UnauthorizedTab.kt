/*
 * Five tab constants for the unauthorized state, in declaration order.
 */
package ru.ralvodex.friendsclub.domain.entities

enum class UnauthorizedTab {
    LOGIN,
    SALES,
    MAP,
    HELP,
    PHONE
}
