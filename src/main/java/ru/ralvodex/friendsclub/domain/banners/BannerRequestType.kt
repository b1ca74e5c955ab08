package ru.ralvodex.friendsclub.domain.banners

/**
 * Where the banners are shown; value goes to the server as the banner source.
 */
enum class BannerRequestType(val value: String) {
    MAIN("main"),
    OTHER("other")
}
