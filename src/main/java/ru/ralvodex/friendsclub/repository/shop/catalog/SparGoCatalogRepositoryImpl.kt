/*
 * Wraps SparGoApi calls for the catalog and turns each network model into a domain object, mostly
 * through the datamappers extension functions and, for the two service lookups, through inline
 * construction. getProductList also pushes the filters and sorting of each loaded list into a
 * BehaviorRelay, which keeps only the latest value for later subscribers. persistedUpdates exposes
 * a stream taken from the persistence object.
 */
package ru.ralvodex.friendsclub.repository.shop.catalog

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import ru.ralvodex.friendsclub.data.network.api.SparGoApi
import ru.ralvodex.friendsclub.data.network.models.favorite.FavoriteRequestNM
import ru.ralvodex.friendsclub.data.storage.persistence.MarketPlacePersistence
import ru.ralvodex.friendsclub.data.storage.persistence.MarketPlacePersistenceImpl
import ru.ralvodex.friendsclub.domain.entities.catalog.go.PromotionCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.go.Service
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.MarketPlace
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.MarketPlaceService
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.ServiceRequirements
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.ServiceRequirementsWithLogo
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductFiltersAndSorting
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListParams
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListWithCategories
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toCatalogScreenContext
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toCatalogSearchResponse
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toFavoriteResponse
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toProductDetail
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toProductItem
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toProductListWithCategories
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toProductsRequest
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toSubCategory

/**
 * Both dependencies arrive through the injected constructor; persistence must be a
 * MarketPlacePersistenceImpl, because the persistedUpdates initializer casts it.
 */
class SparGoCatalogRepositoryImpl @Inject constructor(
        val api: SparGoApi,
        val persistence: MarketPlacePersistence
) : SparGoCatalogRepository {
    /**
     * Passes query before id, the reverse of this method's parameter order, with a fixed 30 as the
     * third argument; getFavorites uses the same 30.
     */
    override fun search(id : Int, query : String) = api.search(query, id, 30).map { it.toCatalogSearchResponse() }
    override fun getFavorites(id : Int) = api.getFavorites(id, 30).map { it.toFavoriteResponse() }
    /**
     * Uses the same toProductItem mapper that getService applies to each promotion.
     */
    override fun barcodeSearch(barcode: String) = api.barcodeSearch(barcode).map { it.toProductItem() }

    /**
     * Created without a seed value, so a subscriber gets nothing until getProductList first
     * succeeds, then the latest filters at once and each later value as it arrives.
     */
    val relay: BehaviorRelay<ProductFiltersAndSorting> = BehaviorRelay.create()
    /**
     * Runs when the instance is built, so a persistence that is not a MarketPlacePersistenceImpl
     * makes construction fail with ClassCastException; hide() hands callers a plain Observable.
     */
    val persistedUpdates: Observable<Boolean> = (persistence as MarketPlacePersistenceImpl).goOnboardingRelay.hide()

    /**
     * Returns the api Completable as is, with no mapping and no relay update, so a favorite change
     * never reaches the filters stream.
     */
    override fun setFavorite(productId: Int, isFavorite: Boolean): Completable {
        val request = FavoriteRequestNM(productId = productId, isFavorite = isFavorite)
        return api.setFavorite(request)
    }

    fun getProductDetails(productId: Int) = api.getProductDetails(productId).map { it.toProductDetail() }


    /**
     * The steps run in order: build the request from the params, load the page (30 products),
     * map the result, then publish its filters. Publishing sees only the mapped value, and it runs
     * only on success. An error at any earlier step skips it.
     */
    fun getProductList(pageNumber: Int, productListParams: ProductListParams): Single<ProductListWithCategories> {
        // fromCallable delays building the request until subscription, so an exception from
        // toProductsRequest arrives as an onError of the Single instead of escaping
        // getProductList.
        return Single.fromCallable { productListParams.toProductsRequest() }
                .flatMap { api.getProducts(pageNumber, 30, it) }
                .map { it.toProductListWithCategories() }
                .doOnSuccess {
                    // The category id comes from the caller's params, while filters and sorting
                    // come from the mapped response, so each pushed value pairs the requested
                    // category with what the server returned for it.
                    relay.accept(ProductFiltersAndSorting(productListParams.categoryId, it.filters, it.sorting))
                }
    }

    /**
     * Copies the response into Service field by field; a null subcategories list becomes an empty
     * list, so every PromotionCategory gets a non-null list.
     */
    fun getService(): Single<Service> = api.getService().map { serviceResponse ->
        Service(
                requirementsUrl = serviceResponse.requirements_url,
                minimalRequirements = ServiceRequirements(
                        minimalDeliveryTime = serviceResponse.minimal_requirements.minimal_delivery_time,
                        minimalDeliveryPrice = serviceResponse.minimal_requirements.minimal_delivery_price,
                        minimalPrice = serviceResponse.minimal_requirements.minimal_price,
                        maxWeight = serviceResponse.minimal_requirements.max_weight
                ),
                promotionsTitle = serviceResponse.promotions_title,
                promotions = serviceResponse.promotions.map { it.toProductItem() },
                promotionCategories = serviceResponse.promotion_categories.map { category ->
                    PromotionCategory(
                            id = category.id,
                            label = category.label,
                            context = category.context.toCatalogScreenContext(),
                            subcategories = category.subcategories?.map { it.toSubCategory() }
                                    ?: listOf()
                    )
                }
        )
    }

    /**
     * Builds one MarketPlace with its address and one MarketPlaceService per entry in services,
     * keeping their order.
     */
    fun getServices(): Single<MarketPlace> = api.getServices().map { marketPlaceNM ->
        MarketPlace(
                id = marketPlaceNM.id,
                address = AddressSuggestDetails(
                        city = marketPlaceNM.address.city,
                        street = marketPlaceNM.address.street,
                        house = marketPlaceNM.address.house,
                        fullAddress = marketPlaceNM.address.full_address
                ),
                services = marketPlaceNM.services.map {
                    // Unlike getService, missing parts stay null here: a null service_requirements
                    // or service_requirments_with_logo yields a null field, not an empty value.
                    MarketPlaceService(
                            serviceId = MarketPlaceService.ServiceId.getIdByServiceName(it.service_id),
                            logoUrl = it.logo_url,
                            bgUrl = it.bg_url,
                            serviceName = it.service_name,
                            serviceDescription = it.service_description,
                            serviceRequirements = it.service_requirements?.let { req ->
                                ServiceRequirements(
                                        minimalDeliveryTime = req.minimal_delivery_time,
                                        minimalDeliveryPrice = req.minimal_delivery_price,
                                        minimalPrice = req.minimal_price,
                                        maxWeight = req.max_weight
                                )
                            },
                            serviceRequirementsWithLogo = it.service_requirments_with_logo?.map { requirement ->
                                ServiceRequirementsWithLogo(
                                        name = requirement.name,
                                        value = requirement.value,
                                        logoUrl = requirement.logo_url
                                )
                            }

                    )
                }
        )
    }
}
