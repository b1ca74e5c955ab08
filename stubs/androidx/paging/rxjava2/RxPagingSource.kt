// Stands in for RxPagingSource of androidx paging-rxjava2 (androidx.paging.rxjava2), which no
// registry here serves: a PagingSource of the served paging 3 whose pages come from an RxJava 2
// Single.
package androidx.paging.rxjava2

import androidx.paging.PagingSource
import io.reactivex.Single
import kotlinx.coroutines.rx2.await

abstract class RxPagingSource<Key : Any, Value : Any> : PagingSource<Key, Value>() {

    /**
     * Loads one page; subscribed once per load, and disposed when paging cancels the load.
     */
    abstract fun loadSingle(params: LoadParams<Key>): Single<LoadResult<Key, Value>>

    final override suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value> =
        loadSingle(params).await()
}
