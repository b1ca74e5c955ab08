/*
 * Fixed set of three message themes, usable in exhaustive when expressions.
 */
package ru.ralvodex.friendsclub.domain.entities.help

enum class SendMessageTheme {
    NONE,
    BUILD,
    BUILD_DELIVERY
}
