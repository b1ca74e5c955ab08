package ru.ralvodex.friendsclub.repository.shop.product

import io.reactivex.Observable
import io.reactivex.Single
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductFiltersAndSorting
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListParams
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListWithCategories
import ru.ralvodex.friendsclub.domain.entities.productcard.ProductDetail

/**
 * Favourites plus the product card. The bindings resolve both interfaces to
 * ProductRepositoryImpl.
 */
interface ProductRepository : FavoriteRepository {
    fun getProductDetails(productId: Int): Single<ProductDetail>

    fun getProducts(page: Int, params: ProductListParams): Single<ProductListWithCategories>

    /**
     * The params of the last list loaded in the category, for asking its next page; without one,
     * the plain category.
     */
    fun loadPageByNumber(categoryId: Int, loaded: ProductListWithCategories): ProductListParams

    /**
     * Filters and sorting of each list loaded in the category, the last one first.
     */
    fun loadFilter(categoryId: Int): Observable<ProductFiltersAndSorting>
}
