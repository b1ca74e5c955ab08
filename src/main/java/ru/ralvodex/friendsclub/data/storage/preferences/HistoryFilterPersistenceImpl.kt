/*
 * Saves and restores one history filter per FilterType in SharedPreferences, keying each entry by
 * the type's name plus a fixed suffix. getFilter rebuilds a Filter from four entries and fills in
 * defaults for any that are missing. saveFilter writes the same four entries and pushes the filter
 * to that type's relay. Both methods cast the injected AppPreferences to AndroidAppPreferencesImpl
 * to reach its raw helpers, so that class must be the bound implementation.
 */
package ru.ralvodex.friendsclub.data.storage.preferences

import com.jakewharton.rxrelay2.PublishRelay
import javax.inject.Inject
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import ru.ralvodex.friendsclub.data.storage.persistence.HistoryFilterPersistence
import ru.ralvodex.friendsclub.domain.entities.history.filter.Filter
import ru.ralvodex.friendsclub.domain.entities.history.filter.FilterType
import ru.ralvodex.friendsclub.domain.entities.history.filter.Period

class HistoryFilterPersistenceImpl @Inject constructor(
  val preferences: AppPreferences,
) : HistoryFilterPersistence {

  companion object {
    val dateFormatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE
  }

  /**
   * init fills one relay per FilterType, so getValue in saveFilter finds every type. A
   * PublishRelay delivers only the saves made after a subscriber subscribes.
   */
  val relays: MutableMap<FilterType, PublishRelay<Any>> = mutableMapOf()

  init {
    FilterType.values().forEach {
      relays[it] = PublishRelay.create()
    }
  }

  fun getFilter(type: FilterType): Filter {
    val appPreferences = preferences as AndroidAppPreferencesImpl
    val historyFilterPeriodId = appPreferences.getStringOrDefault(type.name + "historyFilterPeriod", Period.Nothing.id())
    val period = when (historyFilterPeriodId) {
      Period.Nothing.id() -> Period.Nothing
      Period.ThisWeek.id() -> Period.ThisWeek
      Period.ThisMonth.id() -> Period.ThisMonth
      Period.LastWeek.id() -> Period.LastWeek
      Period.LastMonth.id() -> Period.LastMonth
      else -> Period.Concrete
    }
    // When the dates are missing, the range defaults to yesterday through today in ISO yyyy-MM-dd.
    // A stored string that cannot be parsed throws DateTimeParseException.
    val customPeriodStart = LocalDate.parse(
        appPreferences.getStringOrDefault(
            type.name + "historyFilterConcretePeriodStart",
            LocalDate.now().minusDays(1).format(dateFormatter)
        ),
        dateFormatter)
    val customPeriodEnd = LocalDate.parse(
        appPreferences.getStringOrDefault(
            type.name + "historyFilterConcretePeriodEnd",
            LocalDate.now().format(dateFormatter)
        ),
        dateFormatter)
    val partnerIdsKey = type.name + "historyFilterPartnerIds"
    val defaultPartnerIds = emptySet<String>()
    // The set is read from the raw preferences, since the helpers have no string set reader. A
    // missing key yields an empty set.
    val partnerIds = appPreferences.getPreferences().getStringSet(partnerIdsKey, defaultPartnerIds) ?: defaultPartnerIds

    return Filter(
        period,
        customPeriodStart,
        customPeriodEnd,
        partnerIds,
    )
  }

  /**
   * Stores the filter under the same keys that getFilter reads, then tells this type's relay.
   */
  fun saveFilter(type: FilterType, filter: Filter) {
    val appPreferences = preferences as AndroidAppPreferencesImpl
    appPreferences.putString(type.name + "historyFilterPeriod", filter.period.id())
    appPreferences.putString(type.name + "historyFilterConcretePeriodStart", filter.concretePeriodStart.format(dateFormatter))
    appPreferences.putString(type.name + "historyFilterConcretePeriodEnd", filter.concretePeriodEnd.format(dateFormatter))
    // apply writes to disk asynchronously, but in-memory reads already see the new set when the
    // relay fires on the next line.
    appPreferences.getPreferences().edit().putStringSet(type.name + "historyFilterPartnerIds", filter.partnerIds).apply()
    relays.getValue(type).accept(filter)
  }
}
