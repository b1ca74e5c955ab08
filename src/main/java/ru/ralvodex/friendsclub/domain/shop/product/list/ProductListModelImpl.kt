/*
 * Drives the product list as a request, action and state loop. Public calls hand requests to
 * scheduleRequest, act turns each request into ProductRepository calls that emit actions, and
 * reduce folds each action into one slice of ProductListState. Full reloads fetch page 1 and
 * replace the list. Page loads append to the list already in state and report their status
 * separately. Filter and sorting data load on their own and are exposed as a deduplicated stream.
 */
package ru.ralvodex.friendsclub.domain.shop.product.list

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceWithCallbacks
import ru.ralvodex.friendsclub.domain.entities.catalog.products.filter.FilterProductParams
import ru.ralvodex.friendsclub.domain.entities.catalog.products.filter.ProductFilter
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductFiltersAndSorting
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListParams
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListWithCategories
import ru.ralvodex.friendsclub.repository.shop.product.ProductRepository

/**
 * Every slice starts null, so page loads and sorting changes resolve to DoNothing until a
 * ProductListUpdate has delivered content.
 */
class ProductListModelImpl @Inject constructor(
        schedulers: AppSchedulers,
        val productRepository: ProductRepository
) : ReactiveModel<ProductListState, ProductListRequest, ProductListAction>(
        initialState = ProductListState(null, null, null),
        schedulers = schedulers
), ProductListModel {


    /**
     * Each of these streams takes one slice of the emitted state, skips emissions where it is null
     * and drops repeats, so a subscriber sees a value only when that slice changes.
     */
    private val productListChanges: Observable<LceStateGeneric<ProductListWithCategories, Throwable>> =
            responses
                    .filter { it.products != null }
                    .map { it.products!! }
                    .distinctUntilChanged()


    private val nextPageLoadingChanges: Observable<LceStateGeneric<Unit, Throwable>> =
            responses
                    .filter { it.nextPageLoadingState != null }
                    .map { it.nextPageLoadingState!! }
                    .distinctUntilChanged()


    private val filtersAndSortingChanges: Observable<LceStateGeneric<ProductFiltersAndSorting, Throwable>> =
            responses
                    .filter { it.filtersAndSorting != null }
                    .map { it.filtersAndSorting!! }
                    .distinctUntilChanged()

    /**
     * Reloads page 1 with the given category, filters and sorting; the result arrives through the
     * list state, not through this call.
     */
    override fun applyFiltersAndSorting(filterAndSorting: ProductFiltersAndSorting) {
        scheduleRequest(ProductListRequest.ChangeFilter(filterAndSorting))
    }

    override fun observeFiltersAndSorting(): Observable<LceStateGeneric<ProductFiltersAndSorting, Throwable>> =
            filtersAndSortingChanges

    /**
     * Fetches the category's filter and sorting data into filtersAndSorting; the products are not
     * refetched.
     */
    override fun selectSorting(categoryId: Int) {
        scheduleRequest(ProductListRequest.LoadFilter(categoryId))
    }

    /**
     * LoadFilter keeps only the first emission of repository.loadFilter, and the stream fails if
     * the repository completes without one.
     */
    override fun act(request: ProductListRequest, state: ProductListState): Observable<out ProductListAction> {
        return when (request) {
            is ProductListRequest.Refresh -> {
                // Drops subcategories, filters and sorting, and loads page 1 of the category.
                loadProducts(ProductListParams(request.categoryId, null, null, null))
            }
            is ProductListRequest.LoadPageByNumber -> {
                val categoryId = request.categoryId
                val pageNumber = request.pageNumber
                // Paging needs the loaded list as a base; with none, the request resolves to
                // DoNothing.
                val currentCategories = state.products?.content
                if (currentCategories != null)
                    // The repository derives params from the loaded list before the requested page
                    // is fetched. The middle callback appends the page via mergeWithFilter. The
                    // other two wrap their state in NextPageLoadingStateUpdate, so page status
                    // goes to nextPageLoadingState and the shown list changes only with merged
                    // content.
                    Single
                            .fromCallable { productRepository.loadPageByNumber(categoryId, currentCategories) }
                            .flatMap { params -> productRepository.getProducts(pageNumber, params) }
                            .singleToLceWithCallbacks<ProductListWithCategories, ProductListAction>(
                                    { ProductListAction.NextPageLoadingStateUpdate(it) },
                                    { productsList ->
                                        currentCategories
                                                .mergeWithFilter(productsList)
                                                .let { ProductListAction.ProductListUpdate(LceStateGeneric.content(it)) }
                                    },
                                    { ProductListAction.NextPageLoadingStateUpdate(it) }
                            )
                else
                    Observable.just(ProductListAction.DoNothing)
            }
            is ProductListRequest.FilterCategories -> {
                // Filters and sorting come from the current list; with nothing loaded both are
                // null and the reload carries only the chosen subcategories.
                val filters = state.products?.content?.filters
                val sorting = state.products?.content?.sorting
                Single
                        .fromCallable {
                            // Subcategory ids are sent as strings, e.g. [3, 7] becomes ["3", "7"].
                            ProductListParams(
                                    request.categoryId,
                                    request.filterCategories.map { it.toString() },
                                    filters?.toFilterParams(),
                                    sorting?.selectedId
                            )
                        }
                        .flatMapObservable { loadProducts(it) }
            }
            is ProductListRequest.LoadFilter -> productRepository
                    .loadFilter(request.categoryId)
                    .firstOrError()
                    .singleToLceState { ProductListAction.FilterUpdate(it) }
            is ProductListRequest.ChangeFilter -> Single
                    .fromCallable {
                        // Applying filters drops the subcategory selection, as in the Go catalog.
                        ProductListParams(
                                request.filterAndSorting.categoryId,
                                null,
                                request.filterAndSorting.filters.toFilterParams(),
                                request.filterAndSorting.sorting?.selectedId
                        )
                    }
                    .flatMapObservable { loadProducts(it) }
            is ProductListRequest.ChangeSorting -> {

                val categoryId = request.categoryId
                val sortedItemId = request.sortedItemId
                val products = state.products?.content

                 if (products != null) {
                      // Keeps the selected subcategories and current filters and changes only the
                      // sort order; subcategories 3 (selected) and 7 (not) give ["3"].
                      val choosenItems = products.filterSubcategories.filter { it.selected }.map { it.id.toString() }

                      val productFilterParams = products.filters.toFilterParams()

                      val params = ProductListParams(categoryId, choosenItems, productFilterParams, sortedItemId)

                      Single.fromCallable { params }.flatMapObservable { loadProducts(it) }
                    } else Observable.just(ProductListAction.DoNothing)
            }
        }
    }

    /**
     * Each action replaces one slice and keeps the rest; the when must cover every
     * ProductListAction subtype, so a new action needs a branch here.
     */
    override fun reduce(previousState: ProductListState, action: ProductListAction): ProductListState {
        return when (action) {
            is ProductListAction.ProductListUpdate -> previousState.copy(products = action.state)
            is ProductListAction.NextPageLoadingStateUpdate -> previousState.copy(nextPageLoadingState = action.state)
            is ProductListAction.FilterUpdate -> previousState.copy(filtersAndSorting = action.state)

            ProductListAction.DoNothing -> previousState
        }
    }

    /**
     * Always requests page 1, so any reload restarts paging and its ProductListUpdate replaces the
     * whole list.
     */
    fun loadProducts(params: ProductListParams) =
            productRepository.getProducts(1, params).singleToLceState { ProductListAction.ProductListUpdate(it) }


    companion object {
        // Only filters that narrow the current selection are turned into request parameters.
        fun List<ProductFilter>.toFilterParams(): List<FilterProductParams> {
            // Builds one nullable entry per filter and then removes the nulls, so the result may
            // be shorter than the input, and an empty input gives an empty list.
            return map {
                when (it) {
                    is ProductFilter.Range -> {
                        // With min 0 and max 1000, a selection of 0..500 yields a parameter,
                        // passed max first and then min; 0..1000 yields null and is dropped.
                        if (it.minSelected > it.min || it.maxSelected < it.max) {
                            FilterProductParams(
                                    it.id,
                                    it.maxSelected,
                                    it.minSelected,
                                    null
                            )
                        } else null
                    }
                    is ProductFilter.Color -> {
                        // Colour and drop-down filters pass their selected values through as they
                        // are; an empty selection yields null.
                        if (it.selected.isNotEmpty()) {
                            FilterProductParams(
                                    it.id,
                                    null,
                                    null,
                                    it.selected
                            )
                        } else null
                    }
                    is ProductFilter.DropDown -> {
                        if (it.selected.isNotEmpty()) {
                            FilterProductParams(
                                    it.id,
                                    null,
                                    null,
                                    it.selected
                            )
                        } else null
                    }
                }
            }.filterNotNull()
        }
    }

}

/**
 * The next page appended to the list already loaded; paging now follows the new page.
 */
private fun ProductListWithCategories.mergeWithFilter(nextPage: ProductListWithCategories) =
        copy(products = products + nextPage.products, pageable = nextPage.pageable)
