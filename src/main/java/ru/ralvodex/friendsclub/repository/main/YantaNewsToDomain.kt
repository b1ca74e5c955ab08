/*
 * Converts a network news response into domain items, one per entry, keeping their order.
 */
package ru.ralvodex.friendsclub.repository.main

import ru.ralvodex.friendsclub.data.network.models.yanta.YantaNewsNM
import ru.ralvodex.friendsclub.domain.entities.yanta.YantaNewsItem

internal object YantaNewsToDomain : Function1<YantaNewsNM, List<YantaNewsItem>> {
    override fun invoke(p1: YantaNewsNM): List<YantaNewsItem> {
        // An empty news list yields an empty result list.
        return p1.data.news.map { YantaNewsItem(it.id, it.date, it.title, it.url, it.src_img, it.source_name) }
    }
}
