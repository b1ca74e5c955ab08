/*
 * Kinds of history list: purchases, bonuses and anniversary entries.
 */
package ru.ralvodex.friendsclub.domain.entities.history.filter

enum class FilterType {
    PURCHASES, BONUSES, ANNIVERSARY
}
