package ru.ralvodex.friendsclub.repository.history

import db.AppDatabase
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer
import ru.ralvodex.friendsclub.data.network.servers.SparApiGate
import ru.ralvodex.friendsclub.data.storage.db.models.PartnerDB
import ru.ralvodex.friendsclub.data.storage.persistence.HistoryFilterPersistence
import ru.ralvodex.friendsclub.data.storage.preferences.HistoryFilterPersistenceImpl
import ru.ralvodex.friendsclub.domain.entities.history.Bonus
import ru.ralvodex.friendsclub.domain.entities.history.ChequeDetails
import ru.ralvodex.friendsclub.domain.entities.history.Purchase
import ru.ralvodex.friendsclub.domain.entities.history.filter.Filter
import ru.ralvodex.friendsclub.domain.entities.history.filter.FilterType
import ru.ralvodex.friendsclub.domain.entities.shops.Shop
import ru.ralvodex.friendsclub.repository.datamappers.history.mapBonuses
import ru.ralvodex.friendsclub.repository.datamappers.history.mapCheque
import ru.ralvodex.friendsclub.repository.datamappers.history.mapPurchases
import ru.ralvodex.friendsclub.util.DefaultAppSchedulers

class HistoryRepositoryImpl @Inject constructor(
        private val schedulers: AppSchedulers,
        val sparApiGate: SparApiGate,
        val middlewareServer: MiddlewareServer,
        private val filterPersistence: HistoryFilterPersistence,
        val appDatabase: AppDatabase
) : HistoryRepository {
    /**
     * Loads every stored purchase, maps each row, then filters the whole list in memory. The
     * injected AppSchedulers must be a DefaultAppSchedulers, or the cast below throws
     * ClassCastException.
     */
    override fun loadFilteredPurchases(filter: Filter): Single<List<Purchase>> {
        return appDatabase
                .purchases
                .fetch()
                .map { list -> list.map { it.toPurchase() } }
                .map {
                    it.filterList(filter)
                }
                .subscribeOn((schedulers as DefaultAppSchedulers).ioScheduler)
    }

    /**
     * Loads the history from the server and stores it; when the load fails the stored list is used.
     */
    override fun purchases(filter: Filter): Single<List<Purchase>> {
        return appDatabase.purchases.fetch()
                .map { list -> list.map { it.toPurchase() } }
                .flatMap { cached ->
                    // The loaded list replaces the stored one before it is emitted. If the request,
                    // the mapping or the save fails, the stored list is emitted instead.
                    middlewareServer.getPurchaseHistory()
                            .map { response ->
                                // Purchases of more than one contact (a shared account) show whose
                                // card each was made with; a missing contact counts as "".
                                val contactIds = response.cheques?.map { it.ContactId ?: "" }?.distinct().orEmpty()
                                response.mapPurchases(contactIds.size > 1)
                            }
                            .doOnSuccess { purchases ->
                                appDatabase.purchases.clear()
                                appDatabase.purchases.add(purchases.map { it.toPurchaseDB() })
                            }
                            .onErrorReturnItem(cached)
                }
                .map { it.filterList(filter) }
                .subscribeOn(schedulers.ioScheduler)
    }

    override fun purchasesOffline(): Single<List<Purchase>> {
        return appDatabase.purchasesOffline.fetch()
                .map { list -> list.map { it.toPurchase() } }
                .subscribeOn(schedulers.ioScheduler)
    }

    /**
     * The loaded list replaces the stored offline purchases before it is emitted.
     */
    override fun getPurchaseHistoryOffline(): Single<List<Purchase>> {
        return middlewareServer.getPurchaseHistoryOffline()
                .map { it.mapPurchases(false) }
                .doOnSuccess { purchases ->
                    appDatabase.purchasesOffline.clear()
                    appDatabase.purchasesOffline.add(purchases.map { it.toPurchaseOfflineDB() })
                }
                .subscribeOn(schedulers.ioScheduler)
    }

    /**
     * Loads the bonus history from the server and stores it; when the load fails the stored list is
     * used.
     */
    override fun bonuses(filter: Filter): Single<List<Bonus>> {
        return appDatabase.bonuses.fetch()
                .map { list -> list.map { it.toBonus() } }
                .flatMap { cached ->
                    sparApiGate.onlyAuthorized { state, api ->
                        api.getBonusesHistory(state.sessionId, state.contactId)
                                .map { mapBonuses(it) }
                                .doOnSuccess { bonuses ->
                                    appDatabase.bonuses.clear()
                                    // Bonuses without an id are not stored, but they still reach
                                    // the caller.
                                    appDatabase.bonuses.add(bonuses.filter { !it.id.isNullOrBlank() }.map { it.toBonusDB() })
                                }
                    }
                            .onErrorReturnItem(cached)
                }
                .map { list -> list.filter { filter.predicate(it) } }
                .subscribeOn(schedulers.ioScheduler)
    }

    /**
     * Without skipCache a stored list is returned as is; an empty store or skipCache loads from the
     * server, with the stored list on error.
     */
    override fun partners(skipCache: Boolean): Single<List<Shop.Partner>> {
        return appDatabase.partners.fetch()
                .map { list -> list.map { Shop.Partner(it.id, it.name) } }
                .flatMap { cached ->
                    if (!skipCache && cached.isNotEmpty()) Single.just(cached)
                    else sparApiGate.onlyAuthorized { state, api ->
                        api.getAllPartners(state.sessionId, 1)
                                // A missing id or name becomes an empty string.
                                .map { response -> response.value.orEmpty().map { Shop.Partner(it.Id ?: "", it.Name ?: "") } }
                                .doOnSuccess { partners ->
                                    appDatabase.partners.clear()
                                    appDatabase.partners.add(partners.map { PartnerDB(it.id, it.name) })
                                }
                    }
                            .onErrorReturnItem(cached)
                }
                .subscribeOn(schedulers.ioScheduler)
    }

    override fun saveFilter(type: FilterType, filter: Filter): Completable {
        return Completable.fromAction { (filterPersistence as HistoryFilterPersistenceImpl).saveFilter(type, filter) }
    }

    /**
     * Starts with the stored filter, then emits each filter saved for this type.
     */
    override fun observeFilter(type: FilterType): Observable<Filter> {
        val persistence = filterPersistence as HistoryFilterPersistenceImpl
        return persistence.relays.getValue(type)
                .map { it as Filter }
                .startWith(Observable.fromCallable { persistence.getFilter(type) })
    }

    override fun getChequeInfo(chequeId: String): Single<ChequeDetails> {
        return middlewareServer.getCheque(chequeId).map { mapCheque(it) }
    }

    override fun setServiceEvaluation(chequeId: String, evaluation: Int): Single<ChequeDetails> {
        return middlewareServer.setServiceEvaluation(chequeId, evaluation).map { mapCheque(it) }
    }

    override fun setProductEvaluation(chequeId: String, code1C: String, evaluation: Int): Single<ChequeDetails> {
        return middlewareServer.setProductEvaluation(chequeId, code1C, evaluation).map { mapCheque(it) }
    }

    /**
     * Marks the stored offline purchase as rated.
     */
    override fun updateAllRated(id: String): Completable {
        return Completable.fromAction { appDatabase.purchasesOffline.updateAllRated(id) }
                .subscribeOn(schedulers.ioScheduler)
    }
}
