/*
 * Gives each replacement option a fixed integer code, which Int?.toEvent matches against.
 */
package ru.ralvodex.friendsclub.domain.entities.shoppingcart

enum class ReplacementOptionType(val type: Int) {
    NO_CHANGE(33064),
    CONFIRM_BY_PHONE_NO_CHANGE(33065),
    CONFIRM_BY_PHONE_CHANGE(33066),
    CHANGE(33067),
}
