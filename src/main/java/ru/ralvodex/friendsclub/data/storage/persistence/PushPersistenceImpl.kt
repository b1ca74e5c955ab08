/*
 * Keeps the notification quiet-hours window as "HH:mm" strings in Android preferences and reports
 * whether the system allows notifications for the app. The getters re-read preferences on every
 * access. The save methods write in the format that parseSleepTime reads back. Both injected
 * objects must be the Android implementations, because every member casts them.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import androidx.core.app.NotificationManagerCompat

import javax.inject.Inject

import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

import ru.ralvodex.base.core.util.SparNotifications
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences
import ru.ralvodex.friendsclub.util.AndroidNotifications

import timber.log.Timber

class PushPersistenceImpl @Inject constructor(
    private val persistence: AppPreferences,
    private val sparNotifications: SparNotifications)
    : PushPersistence {

  companion object {
    /**
     * Example: "22:00" splits into [22, 0] and gives 22:00. "7:xx" (null minute) or "1:2:3" (three
     * parts) gives midnight. Out-of-range values such as "25:00" pass the check and make
     * LocalTime.of throw.
     */
    fun parseSleepTime(value: String): LocalTime {
      val defValue = LocalTime.of(0, 0)
      val sleepTime = value.split(":")
          .map { it.toIntOrNull() }
      if (sleepTime.size == 2 && sleepTime[0] != null && sleepTime[1] != null) {
            return LocalTime.of(sleepTime[0]!!, sleepTime[1]!!)
      }
      return defValue
    }
  }

  /**
   * Asks the system on each read, using the context held by AndroidNotifications.
   */
  val isNotificationsEnabled: Boolean
    get() = NotificationManagerCompat.from((sparNotifications as AndroidNotifications).context)
        .areNotificationsEnabled()


  /**
   * Falls back to 22:00 only when the key is absent; a stored but unparsable value gives midnight.
   */
  val sleepStart: LocalTime
    get() = parseSleepTime(
        (persistence as AndroidAppPreferencesImpl)
            .getString("ru.ralvodex.friendsclub.data.storage.persistence.PushPersistence.sleepStart") ?: "22:00"
    )

  val sleepEnd: LocalTime
    get() = parseSleepTime(
        (persistence as AndroidAppPreferencesImpl)
            .getString("ru.ralvodex.friendsclub.data.storage.persistence.PushPersistence.sleepEnd") ?: "10:00"
    )



  /**
   * Example: 07:05 is stored as "07:05", which parseSleepTime reads back as [7, 5].
   */
  fun saveSleepStart(value: LocalTime) {
    Timber.tag("SleepTime")
        .d("save start$value")
    (persistence as AndroidAppPreferencesImpl).putString(
        "ru.ralvodex.friendsclub.data.storage.persistence.PushPersistence.sleepStart",
        value.format(DateTimeFormatter.ofPattern("HH:mm")))
  }

  fun saveSleepEnd(value: LocalTime) {
    Timber.tag("SleepTime")
        .d("save end$value")
    (persistence as AndroidAppPreferencesImpl).putString(
        "ru.ralvodex.friendsclub.data.storage.persistence.PushPersistence.sleepEnd",
        value.format(DateTimeFormatter.ofPattern("HH:mm")))
  }
}
