/*
 * Where a deeplink came from, each with a text postfix.
 */
package ru.ralvodex.friendsclub.domain.entities

enum class DeeplinkSource(val postfix: String) {
    EXTERNAL_LINK("from_external_link"),
    CUSTOM_SCHEME("from_custom_scheme"),
    INTERNAL_LINK("from_internal_link")
}
