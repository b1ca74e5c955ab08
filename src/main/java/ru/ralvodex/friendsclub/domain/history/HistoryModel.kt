/*
 * Declares the purchase history model as two sides. Its read side is a set of streams, each
 * carrying the loading, content or error state of one piece of data. Its write side is a single
 * entry point that takes requests.
 */
package ru.ralvodex.friendsclub.domain.history

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.history.Cheque
import ru.ralvodex.friendsclub.domain.entities.history.Purchase
import ru.ralvodex.friendsclub.domain.entities.history.anniversary.AnniversaryListResult
import ru.ralvodex.friendsclub.domain.entities.history.filter.Filter
import ru.ralvodex.friendsclub.domain.entities.history.filter.FilterType
import ru.ralvodex.friendsclub.domain.entities.shops.Shop

/**
 * DomainPurchaseHistoryModule binds it to HistoryModelImpl as a singleton. Requests go through
 * scheduleRequest and their results arrive on the state streams.
 */
interface HistoryModel {
    val purchaseHistoryState: Observable<LceStateGeneric<List<Purchase>, Throwable>>
    val updateDataPurchaseHistoryState: Observable<LceStateGeneric<Unit, Throwable>>
    val partnersState: Observable<LceStateGeneric<List<Shop.Partner>, Throwable>>
    val chequeState: Observable<LceStateGeneric<Cheque, Throwable>>
    val anniversaryPurchaseState: Observable<LceStateGeneric<AnniversaryListResult, Throwable>>
    val isProfileFilled: Observable<LceStateGeneric<Boolean, Throwable>>
    /**
     * Reads stored filters straight from the repository. It does not go through the request and
     * state flow.
     */
    fun observeFilterType(type: FilterType): Observable<Filter>
    /**
     * Has the same effect as scheduling FetchChequeInfo with this id.
     */
    fun loadChequeInfo(chequeId: String)
    /**
     * Takes the implementation's nested Request type, so callers depend on HistoryModelImpl's
     * classes and not only on this interface.
     */
    fun scheduleRequest(request: HistoryModelImpl.Request)
}
