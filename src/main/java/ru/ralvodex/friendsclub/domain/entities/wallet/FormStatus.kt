/*
 * Lists form statuses, each with a lowercase name except NOT_EXISTS, which has none.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

enum class FormStatus(name: String?) {
    DRAFT("draft"),
    COMMIT("commit"),
    PROCESSING("processing"),
    INVALID("invalid"),
    SUCCESS("success"),
    NOT_EXISTS(null),
    UNKNOWN("unknown")
}
