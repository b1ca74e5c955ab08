/*
 * Saves one history filter to preferences when run as an RxJava Action. The period id and the
 * start and end dates go through the preferences wrapper's putString; the dates use the shared
 * dateFormatter of HistoryFilterPersistenceImpl. The partner id set is written through a raw
 * editor taken from the same preferences. The filter type name prefixes every key, so each filter
 * type keeps its own saved settings.
 */
package history.filter.persistence

import io.reactivex.functions.Action
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.data.storage.preferences.HistoryFilterPersistenceImpl
import ru.ralvodex.friendsclub.domain.entities.history.filter.Filter
import ru.ralvodex.friendsclub.domain.entities.history.filter.FilterType

class SaveHistoryFilterAction(
    val filter: Filter,
    val persistence: HistoryFilterPersistenceImpl,
    val filterType: FilterType
) : Action {

    override fun run() {
        val filterPeriod = filter.period
        // The cast throws ClassCastException unless persistence holds an
        // AndroidAppPreferencesImpl, and getPreferences is reached through that type.
        val preferences = persistence.preferences as AndroidAppPreferencesImpl
        val dateFormatter = HistoryFilterPersistenceImpl.dateFormatter

        // Every key is built from the filter type name and the setting name
        preferences.putString(filterType.name + "historyFilterPeriod", filterPeriod.id())
        preferences.putString(
            filterType.name + "historyFilterConcretePeriodStart",
            filter.concretePeriodStart.format(dateFormatter)
        )
        preferences.putString(
            filterType.name + "historyFilterConcretePeriodEnd",
            filter.concretePeriodEnd.format(dateFormatter)
        )
        val partnerIdsKey = filterType.name + "historyFilterPartnerIds"
        val partnerIds = filter.partnerIds
        val editor = preferences.getPreferences().edit()
        editor.putStringSet(partnerIdsKey, partnerIds)
        editor.apply()
    }
}
