package ru.ralvodex.friendsclub.repository.sale

import io.reactivex.Single
import ru.ralvodex.friendsclub.domain.entities.sale.WeeklyCatalog

/**
 * The weekly catalogue pictures, as the server lists them.
 */
interface WeeklyCatalogRepository {
    fun getWeeklyCatalog(): Single<WeeklyCatalog>
}
