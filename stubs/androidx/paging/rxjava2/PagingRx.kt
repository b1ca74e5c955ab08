// Stands in for the RxJava 2 extensions of androidx paging-rxjava2 (androidx.paging.rxjava2),
// which no registry here serves: the served paging 3 Pager and cachedIn seen as Observables.
package androidx.paging.rxjava2

import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable

/**
 * The pager's PagingData stream; a slow subscriber gets the newest PagingData only.
 */
val <Key : Any, Value : Any> Pager<Key, Value>.observable: Observable<PagingData<Value>>
    get() = flow.conflate().asObservable()

/**
 * Shares the loaded pages in [scope], so a new subscriber starts from what is loaded instead of
 * loading again; the cache lives until [scope] is cancelled.
 */
fun <T : Any> Observable<PagingData<T>>.cachedIn(scope: CoroutineScope): Observable<PagingData<T>> =
    asFlow().cachedIn(scope).asObservable()
