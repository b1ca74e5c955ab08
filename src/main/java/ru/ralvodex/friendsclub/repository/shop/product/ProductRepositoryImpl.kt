package ru.ralvodex.friendsclub.repository.shop.product

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Completable
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.internal.operators.single.SingleMap

import javax.inject.Inject

import ru.ralvodex.friendsclub.data.network.api.CatalogApi
import ru.ralvodex.friendsclub.data.network.models.catalog.ProductListNM
import ru.ralvodex.friendsclub.data.network.models.favorite.FavoriteRequestNM
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListParams

class ProductRepositoryImpl @Inject constructor(
    val catalogApi: CatalogApi
) : ProductRepository {

    /**
     * The relay keeps only the last params and page pair, and a new subscriber gets that pair at
     * once.
     */
    val relay = BehaviorRelay.create<Pair<ProductListParams, ProductListNM>>()

    // Loads a page of products for the given params and publishes the result together with the params to relay
    fun getProducts(page: Int, params: ProductListParams): SingleDoOnSuccess<ProductListNM> {
        // fromCallable delays toNetworkModel until subscription, so a failure there reaches the
        // subscriber as an error.
        val request = SingleFromCallable { params.toNetworkModel() }
        val response = SingleFlatMap(request) { catalogApi.getProducts(page, it) }
        // If goods is null, `!!` fails the Single. A missing page becomes 0.
        val products = SingleMap(response) {
            ProductListNM(
                goods = it.goods!!,
                page = it.page ?: 0
            )
        }
        // Only a successful load is published, so a failure leaves the relay's last pair as it
        // was.
        return SingleDoOnSuccess(products) { relay.accept(params to it) }
    }

    //region Favorite

    override fun getFavorites(page: Int): SingleMap<*, ProductListNM> {
        // The page size is fixed at 30. Nulls are handled as in getProducts.
        return SingleMap(catalogApi.getFavorites(page, 30)) {
            ProductListNM(
                goods = it.goods!!,
                page = it.page ?: 0
            )
        }
    }

    override fun setFavorite(goodId: Int, isFavorite: Boolean): Completable {
        return catalogApi.setFavorite(FavoriteRequestNM(productId = goodId, isFavorite = isFavorite))
    }
    //endregion
}
