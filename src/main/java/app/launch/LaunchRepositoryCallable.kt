/*
 * Runs one of two launch tasks chosen by caseIndex. Case 0 returns the last logged-in time parsed
 * from preferences, or LocalDateTime.MIN when none is stored. Any other index restores a stored
 * install referrer into the persistence. If none is stored, it starts a referrer client connection
 * unless referral is flagged unavailable, and returns Unit.
 */
package app.launch

import java.util.concurrent.Callable
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import ru.ralvodex.friendsclub.data.storage.persistence.InstallReferrerPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.LaunchPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.ReferrerSetupListener
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.repository.launch.LaunchRepositoryImpl
import timber.log.Timber

class LaunchRepositoryCallable(
    private val repository: LaunchRepositoryImpl,
    private val caseIndex: Int,
) : Callable<Any?>{
    override fun call(): Any? {
        return when (caseIndex) {
            0 -> {
                ((repository.launchPersistence as LaunchPersistenceImpl).preferences as AndroidAppPreferencesImpl).let {
                    // The stored text must be in ISO local date-time form or parse throws. A
                    // missing key yields MIN, which is earlier than any real time.
                    it.getString("KEY_LAST_LOGGED_IN_TIME")?.let { time ->
                        LocalDateTime.parse(time, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
                    }
                } ?: LocalDateTime.MIN
            }

            else -> {
                val persistence = repository.installReferrerPersistence as InstallReferrerPersistenceImpl
                val preferences = persistence.preferences as AndroidAppPreferencesImpl

                val referrer = preferences.getString("KEY_INSTALL_REFERRER")
                if (referrer != null) {
                    Timber.tag("Referral flow testing")
                    Timber.i("Get referrer code from persistance")
                    persistence.installReferrer = referrer
                } else if (preferences.getBooleanOrNull("KEY_REFERRAL_NOT_AVAILABLE") != true) {
                    // No stored referrer yet: query the install referrer service
                    persistence.referrerClient.startConnection(
                        ReferrerSetupListener(persistence)
                    )
                }
                // Unit is returned on every path of this branch, including when neither condition
                // holds and nothing is done.
                Unit
            }
        }
    }
}
