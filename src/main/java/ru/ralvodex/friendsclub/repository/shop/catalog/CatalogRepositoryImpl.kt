/*
 * Serves the shop catalog: text search, barcode lookup and ads go straight to the network API and
 * are mapped to domain types, while main categories combine the API with a stored database copy.
 * Search, barcode and ad calls set no scheduler, so they run on whatever thread subscribes, and
 * only the category load is moved to the io scheduler.
 */
package ru.ralvodex.friendsclub.repository.shop.catalog

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.ralvodex.friendsclub.data.network.api.CatalogApi
import ru.ralvodex.friendsclub.data.storage.db.ShopDatabase
import ru.ralvodex.friendsclub.domain.entities.ads.Ad
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.main.MainCategoryList
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.catalog.search.CatalogSearchResponse
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toCatalogSearchResponse
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toCatalogWithItemsDB
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toMainCategoryList
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toProductItem

class CatalogRepositoryImpl @Inject constructor(
    val api: CatalogApi,
    val shopDatabase: ShopDatabase
) : CatalogRepository {

    override fun search(page: Int, query: String): Single<CatalogSearchResponse> {
        // The API takes the query before the page, the reverse of this method's order, and every
        // search sends the same fixed 30.
        return api.search(query, page, 30).map { it.toCatalogSearchResponse() }
    }

    fun getAd(id: Long): Single<Ad> {
        // Not declared in any interface, so callers need the concrete class to reach it.
        return api.getAd(id).map { Ad(it.id, it.title, it.description, it.image_url) }
    }

    override fun barcodeSearch(barcode: String): Single<ProductItem> {
        return api.barcodeSearch(barcode).map { it.toProductItem() }
    }

    /**
     * With [refresh] the catalog comes from the server and replaces the stored one, and a failed
     * call falls back to the stored catalog. Without it the stored catalog is used, and the server
     * is asked only when nothing is stored.
     */
    fun loadMainCategories(refresh: Boolean): Single<MainCategoryList> {
        val remote = api.getMainCategories()
            .map { it.toMainCategoryList() }
            .doOnSuccess { shopDatabase.catalogDao.replaceCatalogWithItems(it.toCatalogWithItemsDB()) }
        val stored = shopDatabase.catalogDao.fetch()
            .map { it.toMainCategoryList() }
        // The second source is subscribed only if the first one errors, and if both fail, the
        // subscriber gets the second source's error.
        return (if (refresh) remote.onErrorResumeNext(stored) else stored.onErrorResumeNext(remote))
            .subscribeOn(Schedulers.io())
    }
}
