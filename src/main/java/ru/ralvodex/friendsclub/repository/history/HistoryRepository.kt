/*
 * Declares the history contract: purchases, offline purchases, bonuses, partners, saved filters
 * and cheque ratings. HistoryRepositoryImpl, bound to it in RepositoriesHistoryBindings, reads
 * most lists from the database and refreshes them from the server when a load is made.
 */
package ru.ralvodex.friendsclub.repository.history

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.ralvodex.friendsclub.domain.entities.history.Bonus
import ru.ralvodex.friendsclub.domain.entities.history.ChequeDetails
import ru.ralvodex.friendsclub.domain.entities.history.Purchase
import ru.ralvodex.friendsclub.domain.entities.history.filter.Filter
import ru.ralvodex.friendsclub.domain.entities.history.filter.FilterType
import ru.ralvodex.friendsclub.domain.entities.shops.Shop

/**
 * Purchase and bonus history, partners and cheques, each list filtered by the given [Filter].
 */
interface HistoryRepository {
    /**
     * Reads only the stored purchases and makes no server request.
     */
    fun loadFilteredPurchases(filter: Filter): Single<List<Purchase>>
    fun purchases(filter: Filter): Single<List<Purchase>>
    fun purchasesOffline(): Single<List<Purchase>>
    /**
     * Loads from the server and replaces the rows that purchasesOffline reads.
     */
    fun getPurchaseHistoryOffline(): Single<List<Purchase>>
    fun bonuses(filter: Filter): Single<List<Bonus>>
    fun partners(skipCache: Boolean): Single<List<Shop.Partner>>
    fun saveFilter(type: FilterType, filter: Filter): Completable
    fun observeFilter(type: FilterType): Observable<Filter>
    fun getChequeInfo(chequeId: String): Single<ChequeDetails>
    fun setServiceEvaluation(chequeId: String, evaluation: Int): Single<ChequeDetails>
    fun setProductEvaluation(chequeId: String, code1C: String, evaluation: Int): Single<ChequeDetails>
    /**
     * The id names an offline purchase; the change is made in the local table only.
     */
    fun updateAllRated(id: String): Completable
}
