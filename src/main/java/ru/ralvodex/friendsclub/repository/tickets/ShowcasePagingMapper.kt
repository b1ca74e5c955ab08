/*
 * Maps a paging stream of network showcases to domain showcases; PagingData.map converts each item
 * as its page loads.
 */
package ru.ralvodex.friendsclub.repository.tickets

import androidx.paging.PagingData
import androidx.paging.map
import ru.ralvodex.friendsclub.data.network.models.tickets.ShowcaseNM
import ru.ralvodex.friendsclub.domain.entities.tickets.Showcase
import ru.ralvodex.friendsclub.repository.datamappers.showcase.toShowcase

/**
 * Because it implements Function1, an instance can be passed wherever a plain function is
 * expected.
 */
class ShowcasePagingMapper : Function1<PagingData<ShowcaseNM>, PagingData<Showcase>> {

  override operator fun invoke(p1: PagingData<ShowcaseNM>): PagingData<Showcase> {
    return p1.map { it.toShowcase() }
  }
}
