/*
 * Three link kinds; toUrlType maps 1 to DEEPLINK, 0 to URL, and any other value or null to NONE.
 */
package ru.ralvodex.friendsclub.domain.entities.middleware

enum class UrlType {
    NONE, DEEPLINK, URL
}
