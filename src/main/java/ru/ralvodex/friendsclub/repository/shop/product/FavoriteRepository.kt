package ru.ralvodex.friendsclub.repository.shop.product

import io.reactivex.Completable
import io.reactivex.internal.operators.single.SingleMap

import ru.ralvodex.friendsclub.data.network.models.catalog.ProductListNM

/**
 * Favorites paging and toggling, which return network models directly.
 */
interface FavoriteRepository {
    fun getFavorites(page: Int): SingleMap<*, ProductListNM>

    fun setFavorite(goodId: Int, isFavorite: Boolean): Completable
}
