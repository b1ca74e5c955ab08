/*
 * Declares the Retrofit endpoints of the delivery service: availability checks, the shopping cart
 * with its address, customer and replacement settings, orders with payment and evaluation, the
 * catalogue with search and favorites, and banners, ads and marketplace services. Several paths
 * serve both a GET that reads and a POST that writes, such as addresses, replacement_options,
 * orders and products/favorite, so the HTTP method alone picks the action. Cart-editing POSTs
 * answer with the whole updated ShoppingCartNM, so callers can redraw the cart from the reply.
 * Paged lists take page_number and page_size query parameters.
 */
package ru.ralvodex.friendsclub.data.network.api

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.ralvodex.friendsclub.data.network.models.ads.AdNM
import ru.ralvodex.friendsclub.data.network.models.banners.WestpowerBannerResponseNM
import ru.ralvodex.friendsclub.data.network.models.catalog.go.ServiceResponseNM
import ru.ralvodex.friendsclub.data.network.models.catalog.go.category.GoCategoriesResponseNM
import ru.ralvodex.friendsclub.data.network.models.catalog.products.details.ProductDetailsResponseNM
import ru.ralvodex.friendsclub.data.network.models.catalog.products.list.ProductItemNM
import ru.ralvodex.friendsclub.data.network.models.catalog.products.list.ProductsRequestNM
import ru.ralvodex.friendsclub.data.network.models.catalog.products.list.ProductsResponseNM
import ru.ralvodex.friendsclub.data.network.models.catalog.search.CatalogSearchResponseNM
import ru.ralvodex.friendsclub.data.network.models.favorite.FavoriteRequestNM
import ru.ralvodex.friendsclub.data.network.models.favorite.FavoriteResponseNM
import ru.ralvodex.friendsclub.data.network.models.marketplace.MarketPlaceResponseNM
import ru.ralvodex.friendsclub.data.network.models.orders.EstimationNM
import ru.ralvodex.friendsclub.data.network.models.orders.GoOrderNM
import ru.ralvodex.friendsclub.data.network.models.orders.GoOrderResponseNM
import ru.ralvodex.friendsclub.data.network.models.orders.OrderCreationResponseNM
import ru.ralvodex.friendsclub.data.network.models.orders.OrderPayRequestNM
import ru.ralvodex.friendsclub.data.network.models.orders.OrderPayResponseNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.CustomerNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ReplacementOptionNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ReplacementOptionsRequestNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingAddressRequestNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingAddressResponseNM
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShoppingCartNM

interface SparGoApi {

    /**
     * With no body, the answer is carried by the status alone: Retrofit's RxJava adapter completes
     * on a success status and emits an error otherwise. expressDeliveryAvailable works the same
     * way.
     */
    @GET("service_available")
    fun serviceAvailable(): Completable

    @GET("my_cart")
    fun getMyShoppingCart(): Single<ShoppingCartNM>

    @GET("service")
    fun getService(): Single<ServiceResponseNM>

    @GET("replacement_options")
    fun getReplacementOptions(): Single<List<ReplacementOptionNM>>

    /**
     * Order ids are Int throughout this interface, while getAd takes a Long id.
     */
    @DELETE("orders/{id}")
    fun deleteOrder(@Path("id") orderId: Int): Completable

    /**
     * The reply is the updated cart, not the address list that the GET on the same path returns.
     */
    @POST("addresses")
    fun changeShippingAddress(@Body shippingAddressRequest: ShippingAddressRequestNM): Single<ShoppingCartNM>

    @POST("replacement_options")
    fun changeReplacementOption(@Body shippingDate: ReplacementOptionsRequestNM): Single<ShoppingCartNM>

    @POST("customers")
    fun changeCustomer(@Body customer: CustomerNM): Single<ShoppingCartNM>

    /**
     * This call returns no cart, unlike the cart-editing POSTs, so read the cloned contents with
     * getMyShoppingCart.
     */
    @POST("orders/{id}/clone_to_cart")
    fun cloneOrder(@Path("id") orderId: Int): Completable

    @GET("express_delivery_available")
    fun expressDeliveryAvailable(): Completable

    /**
     * This call sends no body or parameters, so the contents of the new order come entirely from
     * server-side state.
     */
    @POST("orders")
    fun createOrder(): Single<OrderCreationResponseNM>

    /**
     * Paging is by page number and page size. active is written as true or false on every call.
     */
    @GET("orders")
    fun getOrders(
        @Query("page_number") pageNumber: Int,
        @Query("page_size") pageSize: Int,
        @Query("active") active: Boolean
    ): Single<GoOrderResponseNM>

    @GET("addresses")
    fun getShippingAddresses(): Single<ShippingAddressResponseNM>

    /**
     * The order id goes in the path, and the payment details go in the OrderPayRequestNM body.
     */
    @POST("orders/{id}/payment")
    fun payOrder(@Path("id") orderId: Int,
                 @Body request: OrderPayRequestNM): Single<OrderPayResponseNM>

    @GET("orders/{id}")
    fun getOrder(@Path("id") orderId: Int): Single<GoOrderNM>

    @GET("services")
    fun getServices(): Single<MarketPlaceResponseNM>

    @GET("banners")
    fun getBanners(): Single<WestpowerBannerResponseNM>

    @GET("ads/{id}")
    fun getAd(@Path("id") id: Long): Single<AdNM>

    /**
     * As a Completable, this call returns nothing on success; a non-success status arrives as an
     * error.
     */
    @POST("orders/{id}/evaluation")
    fun setOrderEvaluationById(@Path("id") orderId: Int, @Body request: EstimationNM): Completable

    @GET("catalogues/categories")
    fun getCategories(): Single<GoCategoriesResponseNM>

    /**
     * Paging goes in the query string and filters go in the ProductsRequestNM body, so one POST
     * carries both.
     */
    @POST("catalogues/get_products")
    fun getProducts(
        @Query("page_number") pageNumber: Int,
        @Query("page_size") pageSize: Int,
        @Body request: ProductsRequestNM
    ): Single<ProductsResponseNM>

    @GET("products/{id}")
    fun getProductDetails(@Path("id") id: Int): Single<ProductDetailsResponseNM>

    /**
     * The query argument is sent under the key text. Retrofit URL-encodes it, so spaces and
     * non-ASCII letters are escaped.
     */
    @GET("products/searches")
    fun search(
        @Query("text") query: String,
        @Query("page_number") pageNumber: Int,
        @Query("page_size") pageSize: Int
    ): Single<CatalogSearchResponseNM>

    /**
     * This call returns one ProductItemNM rather than a paged response like search.
     */
    @GET("products/barcode_search")
    fun barcodeSearch(@Query("barcode") query: String): Single<ProductItemNM>

    @GET("products/favorite")
    fun getFavorites(
        @Query("page_number") pageNumber: Int,
        @Query("page_size") pageSize: Int
    ): Single<FavoriteResponseNM>

    /**
     * Writes to the same path that the paged GET above reads, and returns no body.
     */
    @POST("products/favorite")
    fun setFavorite(@Body request: FavoriteRequestNM): Completable
}
