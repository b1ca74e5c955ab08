/*
 * Carries the list of news items held by YantaNewsNM's data field.
 */
package ru.ralvodex.friendsclub.data.network.models.yanta

data class YantaData(
    val news: List<NewsItem>
)
