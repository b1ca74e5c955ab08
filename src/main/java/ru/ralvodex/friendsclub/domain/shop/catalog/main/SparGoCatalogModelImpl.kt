/*
 * Runs the catalog screen as a request, action and state loop. Public methods schedule Request
 * objects, act turns each request into a stream of Actions from repository or API calls, and
 * reduce copies each Action into one field of the immutable State. Each observer reads the
 * responses stream of States, picks one nullable field, and skips nulls and repeats, so a
 * subscriber only hears about its own part. Sorting and paging requests reuse the filters,
 * subcategories and sorting of the product list already in State, so they do nothing until a first
 * list has loaded.
 */
package ru.ralvodex.friendsclub.domain.shop.catalog.main

import io.reactivex.Observable
import io.reactivex.Single
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.core.util.config.MarketPlaceConfig
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.models.shoppingcart.ShippingAddressRequestNM
import ru.ralvodex.friendsclub.domain.core.util.completableToLceState
import ru.ralvodex.friendsclub.domain.core.util.completableToLceWithCallbacks
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceWithCallbacks
import ru.ralvodex.friendsclub.domain.entities.banners.WestpowerBanner
import ru.ralvodex.friendsclub.domain.entities.catalog.go.Service
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.MarketPlace
import ru.ralvodex.friendsclub.domain.entities.catalog.products.filter.FilterProductParams
import ru.ralvodex.friendsclub.domain.entities.catalog.products.filter.ProductFilter
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductFiltersAndSorting
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListParams
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListWithCategories
import ru.ralvodex.friendsclub.domain.entities.productcard.ProductDetail
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingAddress
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toEntities
import ru.ralvodex.friendsclub.repository.datamappers.catalog.toSimpleCategory
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.nmToShippingAddress
import ru.ralvodex.friendsclub.repository.shop.catalog.SparGoCatalogRepository
import ru.ralvodex.friendsclub.repository.shop.catalog.SparGoCatalogRepositoryImpl
import javax.inject.Inject

/**
 * Starts with all thirteen State fields null, so no observer below emits anything until the
 * matching request has produced its first action.
 */
class SparGoCatalogModelImpl @Inject constructor(
  schedulers: AppSchedulers,
  val repository: SparGoCatalogRepository,
  val marketPlaceConfig: MarketPlaceConfig
) : ReactiveModel<State, Request, Action>(
  State(null, null, null, null, null, null, null, null, null, null, null, null, null),
  schedulers
),
  SparGoCatalogModel {

  /**
   * Emits the filter and sorting state each time it changes, skipping States that carry none and
   * repeats equal to the previous value.
   */
  val filterAndSortingChanges: Observable<LceStateGeneric<ProductFiltersAndSorting, Throwable>> = responses
    .filter { it.filtersAndSorting != null }
    .map { it.filtersAndSorting!! }
    .distinctUntilChanged()

  /**
   * Despite its name, it follows the loading state of appended pages rather than categories.
   */
  val categoryChanges: Observable<LceStateGeneric<Unit, Throwable>> = responses
    .filter { it.nextPageLoadingState != null }
    .map { it.nextPageLoadingState!! }
    .distinctUntilChanged()

  /**
   * Maps each request to the actions that reduce will apply; the current state is passed in so
   * requests can build on the product list already shown.
   */
  override fun act(request: Request, state: State): Observable<out Action> {
    return when (request) {
      is Request.ChangeFilter ->
        Single.fromCallable {
          // Subcategories are sent as null here, so applying new filters drops any subcategory
          // selection held in the current list.
          ProductListParams(
            request.filterAndSorting.categoryId,
            null,
            toFilterParams(request.filterAndSorting.filters),
            request.filterAndSorting.sorting?.selectedId
          )
        }
          .flatMapObservable { loadProducts(it) }
      is Request.ChangeSorting -> {
        // Without a loaded list there are no filters or subcategories to keep, so the request
        // becomes DoNothing and no load starts.
        val productFilterState =
          state.products?.content ?: return Observable.just(Action.DoNothing)
        // Subcategory ids are sent as strings, and only those marked selected; for example,
        // selected ids 3 and 7 become listOf("3", "7").
        val selectedSubCategories =
          productFilterState.filterSubcategories.filter { it.selected }.map { it.id.toString() }

        val filterParams = toFilterParams(productFilterState.filters)
        val productListParams = ProductListParams(
          request.categoryId,
          selectedSubCategories,
          filterParams,
          request.sortedItemId
        )

        // Only the sorting comes from the request; the category comes from the request and filters
        // and subcategories come from the current list, and the result replaces that list with
        // page 1.
        Single.fromCallable { productListParams }
          .flatMapObservable { loadProducts(it) }
      }
      is Request.LoadFilter ->
        (repository as SparGoCatalogRepositoryImpl).relay
          .firstOrError().singleToLceState { Action.FilterUpdate(it) }
      is Request.FilterCategories -> {
        // Both may be null when no list has loaded yet; then the load is sent with no filter
        // params and no sorting instead of being skipped.
        val filters = state.products?.content?.filters
        val sorting = state.products?.content?.sorting
        Single.fromCallable {
          ProductListParams(
            request.categoryId,
            request.filterCategories,
            filters?.let { toFilterParams(it) },
            sorting?.selectedId
          )
        }
          .flatMapObservable { loadProducts(it) }
      }
      is Request.LoadPageByNumber -> {
        // Paging needs the current list both to rebuild its params and to append to, so with no
        // list the request is dropped.
        val originalList =
          state.products?.content ?: return Observable.just(Action.DoNothing)
        // The loaded page is appended to the list already shown; only the page loading state is reported.
        Single.fromCallable {
          // Reuses the current list's subcategories, filters and sorting so the next page matches
          // the pages already shown.
          ProductListParams(
            request.categoryId,
            originalList.filterSubcategories.filter { it.selected }.map { it.id.toString() },
            toFilterParams(originalList.filters),
            originalList.sorting?.selectedId
          )
        }
          .flatMap { params ->
            (repository as SparGoCatalogRepositoryImpl).getProductList(request.pageNumber, params)
          }
          .singleToLceWithCallbacks<ProductListWithCategories, Action>(
            { Action.NextPageLoadingStateUpdate(it) },
            { nextPage ->
              Action.ProductListUpdate(
                LceStateGeneric.content(
                  originalList.copy(products = originalList.products + nextPage.products, pageable = nextPage.pageable)
                )
              )
            },
            { Action.NextPageLoadingStateUpdate(it) }
          )
      }
      is Request.GetServices -> {
        (repository as SparGoCatalogRepositoryImpl).getServices()
          .doAfterSuccess { marketPlace -> marketPlaceConfig.marketPlaceId = marketPlace.id }
          .singleToLceState { Action.ServicesUpdated(it) }
      }
      // Its result lands in expressDeliveryAvailableState, which no observer in this class reads.
      Request.CheckExpressDelivery -> {
        (repository as SparGoCatalogRepositoryImpl).api.expressDeliveryAvailable()
          .completableToLceState { Action.ExpressDeliveryAvailableState(it) }
      }
      is Request.ChangeAddress -> {
        // The address sent, not the server's response, is what observers receive as content on
        // success, because the response body is dropped by ignoreElement.
        val shippingAddress = request.address
        (repository as SparGoCatalogRepositoryImpl).api.changeShippingAddress(
          ShippingAddressRequestNM(
            shippingAddress.flat,
            shippingAddress.entrance,
            shippingAddress.floor,
            shippingAddress.fullAddress
          )
        )
          .ignoreElement()
          .completableToLceWithCallbacks<Action>(
            { Observable.just(Action.AddressUpdated(LceStateGeneric.content(shippingAddress))) },
            { Action.AddressUpdated(LceStateGeneric.error<ShippingAddress, Throwable>(it)) },
            { Action.DoNothing }
          )
      }
      // Its availability result is what observeExpressDelivery reports.
      Request.CheckService -> (repository as SparGoCatalogRepositoryImpl).api.serviceAvailable()
        .completableToLceState { Action.ServiceAvailableState(it) }
      Request.FetchBanners -> {
        (repository as SparGoCatalogRepositoryImpl).api.getBanners()
          .map { it.toEntities() }
          .singleToLceState { Action.BannersUpdated(it) }
      }
      // Each category in the response is mapped to a simple category before being stored.
      Request.FetchCategories -> {
        (repository as SparGoCatalogRepositoryImpl).api
          .getCategories()
          .map { response -> response.categories.map { it.toSimpleCategory() } }
          .singleToLceState { Action.UpdateCategories(it) }
      }
      // Each address item in the response is mapped to a ShippingAddress entity.
      Request.GetAddresses -> (repository as SparGoCatalogRepositoryImpl).api.getShippingAddresses()
        .map { response -> response.items.map { it.nmToShippingAddress() } }
        .singleToLceState { Action.ShippingAddressesUpdate(it) }
      is Request.ProductDetailsRequest ->
        (repository as SparGoCatalogRepositoryImpl).getProductDetails(request.productId)
          .singleToLceState { Action.ProductDetailsUpdated(it) }
      is Request.Refresh -> {
        // Loads page 1 of the category with no subcategories, filters or sorting, discarding any
        // the user had chosen.
        loadProducts(ProductListParams(request.categoryId, null, null, null))
      }
      Request.FetchService -> {
        (repository as SparGoCatalogRepositoryImpl).getService()
          .singleToLceState { Action.ServiceUpdated(it) }
      }
    }
  }

  /**
   * Each action replaces exactly one State field and leaves the others as they were, so earlier
   * results survive later, unrelated requests.
   */
  override fun reduce(state: State, action: Action): State {
    return when (action) {
      is Action.ExpressDeliveryAvailableState -> state.copy(
        expressDeliveryAvailableState = action.state
      )
      is Action.ServicesUpdated -> state.copy(servicesState = action.state)
      is Action.AdUpdated -> state.copy(adState = null)
      is Action.ServiceAvailableState -> state.copy(serviceAvailableState = action.state)
      is Action.AddressUpdated -> state.copy(changeAddressState = action.state)
      is Action.ProductListUpdate -> state.copy(products = action.state)
      is Action.ShippingAddressesUpdate -> state.copy(shippingAddressesState = action.state)
      is Action.UpdateCategories -> state.copy(categoriesState = action.state)
      is Action.ProductDetailsUpdated -> state.copy(productDetails = action.state)
      is Action.FilterUpdate -> state.copy(filtersAndSorting = action.state)
      is Action.ServiceUpdated -> state.copy(serviceState = action.state)
      is Action.BannersUpdated -> state.copy(bannersState = action.state)
      is Action.NextPageLoadingStateUpdate -> {
        state.copy(nextPageLoadingState = action.state)
      }
      // Returns the same instance, so the State stays unchanged.
      Action.DoNothing -> state
    }
  }

  override fun selectSorting(categoryId: Int) {
    // Sends a LoadFilter request, which takes the first value from the repository's relay and
    // stores it as the filter state.
    scheduleRequest(Request.LoadFilter(categoryId))
  }

  fun fetchAddresses() {
    scheduleRequest(Request.GetAddresses)
  }

  fun changeAddress(shippingAddress: ShippingAddress) {
    scheduleRequest(Request.ChangeAddress(shippingAddress))
  }

  fun checkService() {
    scheduleRequest(Request.CheckService)
  }

  override fun applyFiltersAndSorting(filterAndSorting: ProductFiltersAndSorting) {
    scheduleRequest(Request.ChangeFilter(filterAndSorting))
  }

  override fun observeFiltersAndSorting(): Observable<LceStateGeneric<ProductFiltersAndSorting, Throwable>> {
    return filterAndSortingChanges
  }

  /**
   * Emits every change in the category list state; observeAddress below does the same for the
   * result of an address change.
   */
  fun observeCategories() = responses
    .filter { it.categoriesState != null }
    .map { it.categoriesState!! }
    .distinctUntilChanged()

  fun observeAddress() = responses
    .filter { it.changeAddressState != null }
    .map { it.changeAddressState!! }
    .distinctUntilChanged()

  fun observeProductDetails(): Observable<LceStateGeneric<ProductDetail, Throwable>> {
    return responses
      .filter { it.productDetails != null }
      .map { it.productDetails!! }
      .distinctUntilChanged()
  }

  fun observeProductList(): Observable<LceStateGeneric<ProductListWithCategories, Throwable>> {
    return responses
      .filter { it.products != null }
      .map { it.products!! }
      .distinctUntilChanged()
  }

  fun observeBanners(): Observable<LceStateGeneric<List<WestpowerBanner>, Throwable>> = responses
    .filter { it.bannersState != null }
    .map { it.bannersState!! }
    .distinctUntilChanged()

  fun observeServices(): Observable<LceStateGeneric<Service, Throwable>> = responses
    .filter { it.serviceState != null }
    .map { it.serviceState!! }
    .distinctUntilChanged()

  fun observeExpressDelivery(): Observable<LceStateGeneric<Unit, Throwable>> =
    responses
      .filter { it.serviceAvailableState != null }
      .map { it.serviceAvailableState!! }
      .distinctUntilChanged()

  fun observeMarketPlace(): Observable<LceStateGeneric<MarketPlace, Throwable>> =
    responses
      .filter { it.servicesState != null }
      .map { it.servicesState!! }
      .distinctUntilChanged()

  fun observeAddresses(): Observable<LceStateGeneric<List<ShippingAddress>, Throwable>> =
    responses
      .filter { it.shippingAddressesState != null }
      .map { it.shippingAddressesState!! }
      .distinctUntilChanged()

  /**
   * Always requests page 1, so the resulting ProductListUpdate replaces the shown list instead of
   * extending it, unlike LoadPageByNumber.
   */
  fun loadProducts(params: ProductListParams): Observable<out Action> {
    return (repository as SparGoCatalogRepositoryImpl).getProductList(1, params)
      .singleToLceState { Action.ProductListUpdate(it) }
  }

  // Only filters narrowed by the user are sent to the server.
  fun toFilterParams(productFilters: List<ProductFilter>): ArrayList<FilterProductParams> {
    // Each filter maps to params or to null, and the nulls are removed. For example, a range of 0
    // to 1000 with 0 to 500 selected is sent, while one left at 0 to 1000 is dropped.
    return productFilters
      .map { productFilter ->
        when (productFilter) {
          is ProductFilter.Range -> {
            // Sent when either bound was moved inward from its limit. Both selected bounds are
            // passed even if only one moved.
            if (productFilter.minSelected > productFilter.min || productFilter.maxSelected < productFilter.max) {
              FilterProductParams(
                productFilter.id,
                productFilter.maxSelected,
                productFilter.minSelected,
                null
              )
            } else {
              null
            }
          }
          is ProductFilter.Color -> {
            // Colour and drop-down filters are sent with their selected values only when at least
            // one value is selected.
            if (productFilter.selected.isNotEmpty()) {
              FilterProductParams(productFilter.id, null, null, productFilter.selected)
            } else {
              null
            }
          }
          is ProductFilter.DropDown -> {
            if (productFilter.selected.isNotEmpty()) {
              FilterProductParams(productFilter.id, null, null, productFilter.selected)
            } else {
              null
            }
          }
        }
      }
      .filterNotNull()
      .toCollection(ArrayList())
  }
}
