/*
 * Loads the shop list as a Single; skipCache forces a fresh fetch instead of cached data.
 */
package ru.ralvodex.friendsclub.repository.shops

import io.reactivex.Single
import ru.ralvodex.friendsclub.domain.entities.shops.Shop

interface ShopsRepository {
    fun loadShops(skipCache: Boolean): Single<List<Shop>>
}
