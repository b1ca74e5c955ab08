/*
 * Loads showcase items page by page for the Paging library, asking the middleware server for one
 * page of the current ticket type per call. Each load pushes a loading state, then a content or
 * error state, into a relay that observers read through state, along with page number, size and
 * total.
 */
package ru.ralvodex.friendsclub.data.network.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.math.ceil
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.models.tickets.MiddlewareShowcaseResponseNM
import ru.ralvodex.friendsclub.data.network.models.tickets.ShowcaseNM
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer
import ru.ralvodex.friendsclub.domain.entities.pagination.Pageable
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType

class ShowcaseDataSource(private val middlewareServer: MiddlewareServer)
    : RxPagingSource<Int, ShowcaseNM>() {

    companion object {
        const val START_PAGE = 1
    }

    /**
     * Read when each load starts, so setFilter only affects later loads, not pages already loaded.
     */
    private var filterType: TicketType = TicketType.Active
    val stateRelay = PublishRelay.create<LceStateGeneric<Pageable, Throwable>>()

    fun setFilter(ticketType: TicketType) { filterType = ticketType }

    val state: Observable<LceStateGeneric<Pageable, Throwable>>
        get() = stateRelay.hide()

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, ShowcaseNM>> {
        // Pages are 1-based, and the first load has no key, so it starts at page 1.
        val pageNumber = params.key ?: START_PAGE
        val pageSize = params.loadSize

        // The total is not known yet, so the loading state reports 0 elements.
        stateRelay.accept(LceStateGeneric.loading(Pageable(pageNumber, pageSize, 0)))

        return middlewareServer.fetchShowcase(pageNumber, pageSize, filterType)
            .doAfterSuccess { stateRelay.accept(LceStateGeneric.content(Pageable(it.pageable.pageNumber, it.pageable.pageSize, it.pageable.totalElements))) }
            .map {
                // Page 1 has no previous key, and the page that reaches the last one has no next
                // key: 45 elements at size 20 gives ceil(2.25) = 3 pages.
                LoadResult.Page(
                    data = it.items,
                    prevKey = if (pageNumber == START_PAGE) null else pageNumber - 1,
                    nextKey = if (pageNumber >= ceil(it.pageable.totalElements.toDouble()/ it.pageable.pageSize)) null else pageNumber + 1
                ) as LoadResult<Int, ShowcaseNM>
            }
            .doOnError {
                // The error is reported on the relay, then turned into an error result, so the
                // Single does not fail.
                stateRelay.accept(LceStateGeneric.error(it, Pageable(pageNumber, pageSize, 0)))
            }
            .onErrorReturn {
                LoadResult.Error(it)
            }
    }

    /**
     * A refresh always restarts at page 1, whatever position was last viewed.
     */
    override fun getRefreshKey(state: PagingState<Int, ShowcaseNM>): Int {
        return 1
    }
}
