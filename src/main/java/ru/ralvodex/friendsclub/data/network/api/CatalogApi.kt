/*
 * Declares the catalog HTTP endpoints as a Retrofit interface. Retrofit generates the
 * implementation, and each method describes one request: the path, the query or path values and
 * any JSON body. Every method returns a cold RxJava source, so no request is sent until something
 * subscribes. A Single emits one parsed response or an error, and a Completable only signals
 * success or failure. The methods share no state and need no call order.
 */
package ru.ralvodex.friendsclub.data.network.api

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.ralvodex.friendsclub.data.network.models.ads.AdNM
import ru.ralvodex.friendsclub.data.network.models.banners.WestpowerBannerResponseNM
import ru.ralvodex.friendsclub.data.network.models.catalog.categories.main.MainCategoriesResponseNM
import ru.ralvodex.friendsclub.data.network.models.catalog.categories.sub.SubCategoriesResponseNM
import ru.ralvodex.friendsclub.data.network.models.catalog.products.details.ProductDetailsResponseNM
import ru.ralvodex.friendsclub.data.network.models.catalog.products.list.ProductItemNM
import ru.ralvodex.friendsclub.data.network.models.catalog.products.list.ProductsRequestNM
import ru.ralvodex.friendsclub.data.network.models.catalog.products.list.ProductsResponseNM
import ru.ralvodex.friendsclub.data.network.models.catalog.promotions.main.MainPromotionsResponseNM
import ru.ralvodex.friendsclub.data.network.models.catalog.search.CatalogSearchResponseNM
import ru.ralvodex.friendsclub.data.network.models.favorite.FavoriteRequestNM
import ru.ralvodex.friendsclub.data.network.models.favorite.FavoriteResponseNM

interface CatalogApi {

    /**
     * Finds one product by the scanned code, sent as the barcode query value. The result is a
     * single ProductItemNM rather than a list.
     */
    @GET("products/barcode_search")
    fun barcodeSearch(@Query("barcode") query: String): Single<ProductItemNM>

    @GET("ads/{id}")
    fun getAd(@Path("id") id: Long): Single<AdNM>

    /**
     * Retrofit writes the Boolean as the text true or false in the referral query.
     */
    @GET("banners")
    fun getBanners(@Query("referral") isReferral: Boolean): Single<WestpowerBannerResponseNM>

    @GET("catalogues/categories")
    fun getMainCategories(): Single<MainCategoriesResponseNM>

    /**
     * Unlike getAd, which takes a Long, the category id here is a String placed straight into the
     * path.
     */
    @GET("catalogues/categories/{id}")
    fun getCategoriesById(@Path("id") id: String): Single<SubCategoriesResponseNM>

    @GET("promotions/preview")
    fun getMainPromotions(): Single<MainPromotionsResponseNM>

    /**
     * Combines paging in the query string with filter criteria in the ProductsRequestNM body. This
     * is why it is a POST even though it reads data.
     */
    @POST("catalogues/get_products")
    fun getProducts(
        @Query("page_number") pageNumber: Int,
        @Query("page_size") pageSize: Int,
        @Body request: ProductsRequestNM
    ): Single<ProductsResponseNM>

    @GET("products/{id}")
    fun getProductDetails(@Path("id") id: String): Single<ProductDetailsResponseNM>

    /**
     * Free-text search with the same page_number and page_size paging as getProducts and
     * getFavorites.
     */
    @GET("products/searches")
    fun search(
        @Query("text") query: String,
        @Query("page_number") pageNumber: Int,
        @Query("page_size") pageSize: Int
    ): Single<CatalogSearchResponseNM>

    /**
     * Sends only the body and expects no response payload, so success is just completion.
     */
    @POST("products/favorite")
    fun setFavorite(
        @Body request: FavoriteRequestNM
    ): Completable

    @GET("products/favorite")
    fun getFavorites(
        @Query("page_number") pageNumber: Int,
        @Query("page_size") pageSize: Int
    ): Single<FavoriteResponseNM>
}
