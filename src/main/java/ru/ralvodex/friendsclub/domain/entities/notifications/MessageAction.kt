/*
 * Button action kinds; mappers pick NONE for missing or unknown names.
 */
package ru.ralvodex.friendsclub.domain.entities.notifications

enum class MessageAction {
    NONE,
    DEEPLINK,
    URL
}
