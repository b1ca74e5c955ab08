/*
 * Lists the two strategies a BannerModel can use for displayNext.
 */
package ru.ralvodex.friendsclub.domain.entities.banners

enum class BannerChangeStrategy {
    ALWAYS,
    ON_CLOSE
}
