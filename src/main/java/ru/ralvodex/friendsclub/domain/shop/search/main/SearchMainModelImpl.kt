/*
 * Runs catalog text search and barcode lookup as a reactive model. searchByQuery schedules a
 * request, and act turns it into a repository call whose result singleToLceState wraps into
 * LceStateGeneric actions. reduce then folds those actions into SearchState. Query pages after the
 * first are merged with the list already held in state, so the state carries the growing product
 * list across pages. The exposed streams read fields from the inherited responses stream and emit
 * a value only when it differs from the previous one.
 */
package ru.ralvodex.friendsclub.domain.shop.search.main

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.repository.shop.catalog.SearchRepository

class SearchMainModelImpl @Inject constructor(
    schedulers: AppSchedulers,
    private val catalogRepository: SearchRepository
) : ReactiveModel<SearchState, SearchRequest, SearchAction>(SearchState(), schedulers),
        SearchMainModel {

    /**
     * Emitting on this relay ends a running query search through takeUntil; barcode lookups are
     * not tied to it.
     */
    internal val stopRelay: PublishRelay<Unit> = PublishRelay.create<Unit>()

    /**
     * Skips states without a search result, so subscribers get only non-null results and never two
     * equal ones in a row.
     */
    val searchResultChanges = responses
            .filter { it.searchResult != null }
            .map { it.searchResult!! }
            .distinctUntilChanged()
    val barcodeSearchStateChanges = responses
            .filter { it.barcodeSearchState != null }
            .map { it.barcodeSearchState!! }
            .distinctUntilChanged()
    /**
     * The filter passes every state, so distinctUntilChanged alone decides when a new lastPage is
     * emitted.
     */
    val lastPageChanges = responses
            .filter { true }
            .map { it.lastPage }
            .distinctUntilChanged()

    override fun act(
        request: SearchRequest,
        state: SearchState
    ): Observable<out SearchAction> {
        return when (request) {
            is SearchRequest.SearchQueryRequest -> {
                val query = request.query
                val page = request.page
                // searchList is read from the state at the moment act runs, so a later page is
                // appended to the list as it stood then.
                val searchList = state.searchList
                // Page 1 replaces the list and other pages append to it; for example, 30 loaded
                // products plus 30 from page 2 give a response holding 60.
                val isFirstPage = page == 1
                catalogRepository.search(page, query)
                        .map { response ->
                            if (isFirstPage) {
                                response
                            } else {
                                // following pages are appended to the already loaded products
                                response.copy(
                                    content = response.content.copy(
                                        products = searchList.orEmpty() + response.content.products.orEmpty()
                                    )
                                )
                            }
                        }
                        .singleToLceState { SearchAction.Response(it, page) }
                        .takeUntil(stopRelay)
            }
            is SearchRequest.BarcodeSearchRequest -> {
                val barcode = request.barcode
                catalogRepository.barcodeSearch(barcode)
                        .singleToLceState { SearchAction.BarcodeSearchResponse(it) }
            }
        }
    }

    /**
     * Builds the next state by copying the current one, and each action changes only its own
     * fields.
     */
    override fun reduce(state: SearchState, action: SearchAction): SearchState {
        return when (action) {
            is SearchAction.Response -> {
                state.copy(
                        searchResult = action.state,
                        searchList = if (action.state.isContent) {
                            // Only a data state replaces the product list; loading and error states
                            // keep the previously loaded list.
                            action.state.content?.content?.products
                        } else {
                            state.searchList
                        },
                        lastPage = action.page
                )
            }
            is SearchAction.BarcodeSearchResponse -> {
                state.copy(barcodeSearchState = action.state)
            }
            SearchAction.DoNothing -> {
                state
            }
        }
    }

    // region Request

    fun searchByQuery(page: Int, query: String) {
        // The argument order is swapped here, since the request takes query first and page second;
        // pageSize keeps its default.
        scheduleRequest(SearchRequest.SearchQueryRequest(query, page))
    }

    // endregion
}
