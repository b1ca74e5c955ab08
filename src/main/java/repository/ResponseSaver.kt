/*
 * Persists two server responses, chosen by kind. Kind 0 replaces the stored dynamic texts and
 * records their expiry, while any other kind stores the experiment names with the current time.
 * Both reach the preference store by casting the persistence objects to their Impl classes, which
 * throws if another implementation is injected.
 */
package repository

import android.content.SharedPreferences
import java.util.Date
import ru.ralvodex.friendsclub.data.network.models.wallet.ExperimentsResponseNM
import ru.ralvodex.friendsclub.data.network.models.wallet.TextsDataNM
import ru.ralvodex.friendsclub.data.storage.db.kd_pay.dao.DynamicTextDao
import ru.ralvodex.friendsclub.data.storage.db.kd_pay.models.DynamicTextsDb
import ru.ralvodex.friendsclub.data.storage.persistence.ExperimentsPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.ExperimentsPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.kdpay.DynamicTextsPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.kdpay.DynamicTextsPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.repository.main.RProcRepositoryImpl

class ResponseSaver(val repository: RProcRepositoryImpl, val kind: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val response = o as TextsDataNM
                val dynamicTextDao: DynamicTextDao = repository.dynamicTextDatabase.getDynamicTextDao()

                val texts = response.data.texts
                // Pre-sizes the list to the text count when texts is a Collection, and to 10
                // otherwise.
                val dynamicTextList = ArrayList<DynamicTextsDb>(if (texts is Collection<*>) texts.size else 10)
                for (item in texts) {
                    dynamicTextList.add(DynamicTextsDb(item.id, item.value))
                }

                // The expiry is written only after the DAO replace returns, so a replace that
                // throws leaves the old expiry in place.
                dynamicTextDao.replace(dynamicTextList)
                val dynamicTextsPersistence: DynamicTextsPersistence = repository.dynamicTextsPersistence
                ((dynamicTextsPersistence as DynamicTextsPersistenceImpl).preferences as AndroidAppPreferencesImpl)
                    .putLong(response.data.expire_at, "dynamic_texts_expire_at")
                return Unit
            }
            else -> {
                val response = o as ExperimentsResponseNM
                // toSet drops duplicate experiment names.
                val experimentsSet = response.data.experiments.toSet()
                val experimentsPersistence: ExperimentsPersistence = repository.experimentsPersistence
                // Milliseconds since the epoch, written before the set itself.
                val time = Date().time
                ((experimentsPersistence as ExperimentsPersistenceImpl).preferences as AndroidAppPreferencesImpl)
                    .putLong(time, "experiments_timestamp")
                val preferences = experimentsPersistence.preferences as AndroidAppPreferencesImpl
                val editor: SharedPreferences.Editor = preferences.getPreferences().edit()
                editor.putStringSet("experiments", experimentsSet)
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.apply()
                // Returns the deduplicated set, whereas kind 0 returns Unit.
                return experimentsSet
            }
        }
    }
}
