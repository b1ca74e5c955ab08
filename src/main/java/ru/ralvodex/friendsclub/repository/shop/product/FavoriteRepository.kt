/*
 * Favourites access: one page of favourites as a Single, and a Completable that marks or unmarks a
 * good.
 */
package ru.ralvodex.friendsclub.repository.shop.product

import io.reactivex.Completable
import io.reactivex.Single
import ru.ralvodex.friendsclub.domain.entities.favorite.FavoriteResponse

interface FavoriteRepository {
    fun getFavorites(page: Int): Single<FavoriteResponse>

    fun setFavorite(goodId: Int, isFavorite: Boolean): Completable
}
