/*
 * Turns the server's weekly catalog into the domain WeeklyCatalog. Each server picture becomes one
 * Picture, kept in the same order, and any blank picture URL is replaced by null.
 */
package ru.ralvodex.friendsclub.repository.sale

import io.reactivex.Single
import javax.inject.Inject
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer
import ru.ralvodex.friendsclub.domain.entities.sale.Picture
import ru.ralvodex.friendsclub.domain.entities.sale.WeeklyCatalog

class WeeklyCatalogRepositoryImpl @Inject constructor(
    private val middlewareServer: MiddlewareServer) : WeeklyCatalogRepository {

    override fun getWeeklyCatalog(): Single<WeeklyCatalog> {
        return middlewareServer
            .fetchWeeklyCatalog()
            .map { catalogNM ->
                WeeklyCatalog(catalogNM.pictures.map {
                    // Null, empty and whitespace-only URLs all become null, so " " gives url =
                    // null.
                    val picUrl = if (it.pic_url.isNullOrBlank()) null else it.pic_url
                    Picture(number = it.pic_number, url = picUrl)
                })
            }
    }
}
