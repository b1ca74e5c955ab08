package ru.ralvodex.friendsclub.repository.history

import db.AppDatabase
import io.reactivex.Single
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer
import ru.ralvodex.friendsclub.data.network.servers.SparApiGate
import ru.ralvodex.friendsclub.data.storage.persistence.HistoryFilterPersistence
import ru.ralvodex.friendsclub.domain.entities.history.Purchase
import ru.ralvodex.friendsclub.domain.entities.history.filter.Filter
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
    fun loadFilteredPurchases(filter: Filter): Single<List<Purchase>> {
        return appDatabase
                .purchases()
                .fetch()
                .map { list -> list.map { it.toPurchase() } }
                .map {
                    it.filterList(filter)
                }
                .subscribeOn((schedulers as DefaultAppSchedulers).ioScheduler)
    }
}
