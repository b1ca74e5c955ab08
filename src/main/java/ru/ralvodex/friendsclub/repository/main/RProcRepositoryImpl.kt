package ru.ralvodex.friendsclub.repository.main

import io.reactivex.Single
import java.util.Date
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.models.wallet.ExperimentsResponseNM
import ru.ralvodex.friendsclub.data.network.servers.KdPayServer
import ru.ralvodex.friendsclub.data.network.servers.SparApiGate
import ru.ralvodex.friendsclub.data.storage.db.kd_pay.DynamicTextDatabase
import ru.ralvodex.friendsclub.data.storage.persistence.ExperimentsPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.ExperimentsPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.kdpay.DynamicTextsPersistence
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.util.DefaultAppSchedulers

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
     * error into an empty set, so this Single does not fail.
     */
    fun loadExperiments(platformName: String, osName: String, layoutVersion: String, appVersion: String, experimentIds: String): Single<Set<String>> {
        val loadSales =
            kdPayServer.getExperiments(platformName, "android", 1, osName, layoutVersion, appVersion, experimentIds)
                .map { saveExperiments(it) }
                .onErrorReturn { emptySet() }
        // The cast requires the injected AppSchedulers to be DefaultAppSchedulers. Any other
        // implementation throws ClassCastException here.
        return loadSales.subscribeOn((schedulers as DefaultAppSchedulers).ioScheduler)
    }

    /**
     * Keeps the experiment names (without repeats) with the time they were saved, and returns them.
     */
    private fun saveExperiments(response: ExperimentsResponseNM): Set<String> {
        val experimentsSet = response.data.experiments.toSet()
        val preferences = (experimentsPersistence as ExperimentsPersistenceImpl).preferences as AndroidAppPreferencesImpl
        preferences.putLong(Date().time, "experiments_timestamp")
        // apply writes asynchronously, so the set is returned before the write is on disk.
        preferences.getPreferences().edit().putStringSet("experiments", experimentsSet).apply()
        return experimentsSet
    }

}
