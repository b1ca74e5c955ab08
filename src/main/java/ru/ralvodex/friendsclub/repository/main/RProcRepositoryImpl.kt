package ru.ralvodex.friendsclub.repository.main

import io.reactivex.Single
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.servers.KdPayServer
import ru.ralvodex.friendsclub.data.network.servers.SparApiGate
import ru.ralvodex.friendsclub.data.storage.db.kd_pay.DynamicTextDatabase
import ru.ralvodex.friendsclub.data.storage.persistence.ExperimentsPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.kdpay.DynamicTextsPersistence
import ru.ralvodex.friendsclub.util.DefaultAppSchedulers
import app.shop.catalog.ViewEventBinder
import app.shop.catalog.DispatchingAdapter
import repository.ResponseSaver

/**
 * Dependencies are public vals so that helpers such as YantaNewsByAuthStateMapper can reach
 * kdPayServer.
 */
class RProcRepositoryImpl @Inject constructor(
    val schedulers: AppSchedulers,
    val sparApiGate: SparApiGate,
    val kdPayServer: KdPayServer,
    val experimentsPersistence: ExperimentsPersistence,
    val dynamicTextDatabase: DynamicTextDatabase,
    val dynamicTextsPersistence: DynamicTextsPersistence
) : RProcRepository {

    /**
     * Requests experiments with the platform fixed to "android". onErrorReturn turns a request
     * error into a value from ViewEventBinder, so this Single does not fail.
     */
    fun loadExperiments(platformName: String, osName: String, layoutVersion: String, appVersion: String, experimentIds: String): Single<out Any?> {
        val loadSales =
            kdPayServer.getExperiments(platformName, "android", 1, osName, layoutVersion, appVersion, experimentIds)
                .map(DispatchingAdapter(ResponseSaver(this, 1), 20))
                .onErrorReturn(ViewEventBinder(25))
        // The cast requires the injected AppSchedulers to be DefaultAppSchedulers. Any other
        // implementation throws ClassCastException here.
        return loadSales.subscribeOn((schedulers as DefaultAppSchedulers).ioScheduler)
    }

}
