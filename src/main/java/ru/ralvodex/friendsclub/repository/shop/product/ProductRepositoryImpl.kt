package ru.ralvodex.friendsclub.repository.shop.product

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

import ru.ralvodex.friendsclub.data.network.api.CatalogApi
import ru.ralvodex.friendsclub.data.network.models.favorite.FavoriteRequestNM
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductFiltersAndSorting
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListParams
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListWithCategories
import ru.ralvodex.friendsclub.domain.entities.favorite.FavoriteResponse
import ru.ralvodex.friendsclub.domain.entities.productcard.ProductDetail
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toFavoriteResponse
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toProductDetail
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toProductListWithCategories
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toProductsRequest

class ProductRepositoryImpl @Inject constructor(
    val catalogApi: CatalogApi
) : ProductRepository {

    /**
     * The relay keeps only the last params and page pair, and a new subscriber gets that pair at
     * once.
     */
    val relay = BehaviorRelay.create<Pair<ProductListParams, ProductListWithCategories>>()

    // Loads a page of products for the given params and publishes the result together with the params to relay
    override fun getProducts(page: Int, params: ProductListParams): Single<ProductListWithCategories> {
        // fromCallable delays the request mapping until subscription, so a failure there reaches
        // the subscriber as an error. The page size is fixed at 30.
        return Single.fromCallable { params.toProductsRequest() }
            .flatMap { catalogApi.getProducts(page, 30, it) }
            .map { it.toProductListWithCategories() }
            // Only a successful load is published, so a failure leaves the relay's last pair as it
            // was.
            .doOnSuccess { relay.accept(params to it) }
    }

    override fun loadPageByNumber(categoryId: Int, loaded: ProductListWithCategories): ProductListParams {
        val params = relay.value?.first
        return if (params?.categoryId == categoryId) params else ProductListParams(categoryId, null, null, null)
    }

    override fun loadFilter(categoryId: Int): Observable<ProductFiltersAndSorting> = relay
        .filter { (params, _) -> params.categoryId == categoryId }
        .map { (_, page) -> ProductFiltersAndSorting(categoryId, page.filters, page.sorting) }

    /**
     * The catalogue addresses products by their id as text.
     */
    override fun getProductDetails(productId: Int): Single<ProductDetail> =
        catalogApi.getProductDetails(productId.toString()).map { it.toProductDetail() }

    //region Favorite

    override fun getFavorites(page: Int): Single<FavoriteResponse> {
        // The page size is fixed at 30, as for products.
        return catalogApi.getFavorites(page, 30).map { it.toFavoriteResponse() }
    }

    override fun setFavorite(goodId: Int, isFavorite: Boolean): Completable {
        return catalogApi.setFavorite(FavoriteRequestNM(productId = goodId, isFavorite = isFavorite))
    }
    //endregion
}
