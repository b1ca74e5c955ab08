/*
 * Keeps the account, a cached profile and an unread-notification count in the injected
 * preferences. Every read and write casts them to AndroidAppPreferencesImpl, so any other
 * AppPreferences implementation fails with ClassCastException. Account and profile go through a
 * Moshi adapter with KotlinJsonAdapterFactory that is built anew on each access; the count is
 * stored as a plain int. The class holds no copy of any value, so every get reflects the latest
 * put under its key.
 */
package ru.ralvodex.friendsclub.data.storage.persistence.account

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import javax.inject.Inject
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences
import ru.ralvodex.friendsclub.domain.entities.profile.Profile

class AccountPersistenceImpl @Inject constructor(
        private val preferences: AppPreferences
) : AccountPersistence {

    companion object {
        private const val KEY_ACCOUNT = "ru.ralvodex.friendsclub.data.storage.persistence.account.KEY_ACCOUNT"
        private const val KEY_PROFILE = "ru.ralvodex.friendsclub.data.storage.persistence.account.KEY_PROFILE"
        private const val KEY_UNREAD_NOTIFICATIONS = "ru.ralvodex.friendsclub.data.storage.persistence.account.KEY_UNREAD_NOTIFICATIONS"
    }

    /**
     * The getter returns a default AccountDB when the stored string is null or the JSON cannot be
     * read; Moshi reports malformed input as IOException, which is caught here.
     */
    override var account: AccountDB
        get() {
            try {
                val adapter = Moshi.Builder()
                        .add(KotlinJsonAdapterFactory())
                        .build()
                        .adapter(AccountDB::class.java)
                val serializedAccount = (preferences as AndroidAppPreferencesImpl).getString(KEY_ACCOUNT)
                // A null string from getString and a literal JSON null both end in AccountDB(), so
                // callers of this getter never see null.
                return serializedAccount?.let { adapter.fromJson(it) } ?: AccountDB()
            } catch (e: IOException) {
                return AccountDB()
            }
        }
        set(value) {
            // The setter replaces the whole stored record; nothing is merged with what was saved
            // before.
            val serializedAccount = Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
                    .adapter(AccountDB::class.java)
                    .toJson(value)
            (preferences as AndroidAppPreferencesImpl).putString(KEY_ACCOUNT, serializedAccount)
        }

    /**
     * A blank string means no profile: the setter writes "" for null, and the getter turns blank
     * back into null before any parsing.
     */
    override var cachedProfile: Profile?
        get() {
            val serializedProfile = (preferences as AndroidAppPreferencesImpl)
                    .getStringOrDefault(KEY_PROFILE, "")
            if (serializedProfile.isBlank()) {
                return null
            }
            // Unlike the account getter, this parse has no try block, so a read error reaches the
            // caller.
            return Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
                    .adapter(Profile::class.java)
                    .fromJson(serializedProfile)
        }
        set(value) {
            val serializedProfile = value?.let {
                Moshi.Builder()
                        .add(KotlinJsonAdapterFactory())
                        .build()
                        .adapter(Profile::class.java)
                        .toJson(value)
            } ?: ""
            (preferences as AndroidAppPreferencesImpl).putString(KEY_PROFILE, serializedProfile)
        }

    /**
     * The count reads as 0 when nothing is stored; the int helpers take the value before the key,
     * the reverse of the string helpers.
     */
    override var unreadNotificationsCount: Int
        get() = (preferences as AndroidAppPreferencesImpl)
                .getIntSafe(0, KEY_UNREAD_NOTIFICATIONS)
        set(value) {
            (preferences as AndroidAppPreferencesImpl)
                .putInt(value, KEY_UNREAD_NOTIFICATIONS)
        }
}
