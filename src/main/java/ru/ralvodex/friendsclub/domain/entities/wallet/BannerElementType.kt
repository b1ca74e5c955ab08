/*
 * Lists the kinds of banner element, each with its lowercase text name.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

enum class BannerElementType constructor(val text: String) {
    ANIMATION(text = "animation"),
    BUTTON(text = "button"),
    TEXT(text = "text"),
    TITLE(text = "title")
}
