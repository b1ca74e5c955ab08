/*
 * Pages wallet operations for Paging by string key. Each load goes to the history repository with
 * the current filter. Around each load, a cursor state is published through relay: a loading
 * cursor for the requested key, then the returned index and next key, or the same key again if the
 * load fails.
 */
package ru.ralvodex.friendsclub.repository.wallet.datasource

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Single
import javax.inject.Inject
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.pagination.PageableCursor
import ru.ralvodex.friendsclub.domain.entities.wallet.Operation
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationsFilter
import ru.ralvodex.friendsclub.repository.wallet.WalletHistoryRepository
import ru.ralvodex.friendsclub.repository.wallet.WalletHistoryRepositoryImpl

class OperationsDataSource @Inject constructor(
    val wallet: WalletHistoryRepository
) : RxPagingSource<String, Operation>() {

    /**
     * A publish relay keeps no last value, so subscribers see only the cursor states pushed after
     * they subscribe.
     */
    val relay: PublishRelay<LceState<PageableCursor>> = PublishRelay.create<LceState<PageableCursor>>()

    /**
     * Read on every load, so a change affects only pages loaded afterwards.
     */
    var filter: OperationsFilter = OperationsFilter.EMPTY

    /**
     * Returning null sends a refresh back to a null key rather than to a key near the visible
     * items.
     */
    override fun getRefreshKey(state: PagingState<String, Operation>): String? {
        return null
    }

    override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, Operation>> {
        val nextPage = params.key
        relay.accept(LceStateGeneric.content(PageableCursor(null, nextPage, true)))
        // doAfterSuccess sits before map, so the new cursor is published once the page result has
        // passed downstream.
        return (wallet as WalletHistoryRepositoryImpl).loadOperations(nextPage, filter)
                .doAfterSuccess { (record, i) ->
                    val newState = PageableCursor(i, record.nextKey, false)
                    relay.accept(LceStateGeneric.content(newState))
                }.map<LoadResult<String, Operation>> { (result, _) -> result }
                .doOnError {
                    val pageable = PageableCursor(null, nextPage, false)
                    relay.accept(LceStateGeneric.content(pageable))
                }
                .onErrorReturn {
                    // Failures become a Paging error result, so the returned Single itself never
                    // fails.
                    LoadResult.Error(it as Throwable)
                }
    }
}
