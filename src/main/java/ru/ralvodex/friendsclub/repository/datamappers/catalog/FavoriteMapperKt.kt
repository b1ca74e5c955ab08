package ru.ralvodex.friendsclub.repository.datamappers.catalog

import ru.ralvodex.friendsclub.data.network.models.favorite.FavoriteResponseNM
import ru.ralvodex.friendsclub.domain.entities.favorite.FavoriteResponse

/**
 * A null items list yields empty items instead of failing.
 */
fun FavoriteResponseNM.toFavoriteResponse() = FavoriteResponse(
    items = items?.map { it.toProductItem() } ?: emptyList(),
    pageable = pageable.toPageable()
)
