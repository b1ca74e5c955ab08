/*
 * Applies one of seven launch-time transformations chosen by caseIndex, each casting its untyped
 * input to the type that case expects. Case 0 copies remote config values into app preferences.
 * Cases 1 and 2 cast and otherwise ignore their input, then fetch the messaging token. Cases 3, 5
 * and the default send app-opened, logged-in and logged-out events to the middleware server, and
 * case 4 caches a profile. Passing an index the wrong input type ends in ClassCastException.
 */
package app.launch

import org.threeten.bp.LocalDateTime
import ru.ralvodex.friendsclub.data.messaging.TokenPersistenceImpl
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareAppOpenedNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareLoggedInNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareLoggedOutNM
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.repository.launch.LaunchRepositoryImpl
import ru.ralvodex.friendsclub.util.ConfigAppImpl

class LaunchRepositoryMapper(
    private val repository: LaunchRepositoryImpl,
    private val caseIndex: Int,
) : (Any?) -> Any?{
    override fun invoke(
        data: Any?,
    ): Any? {
        return when (caseIndex) {
            0 -> {
                val data = data as Map<String, String>
                ((repository.configApp as ConfigAppImpl).appPreferences as AndroidAppPreferencesImpl).apply {
                    // The expire interval arrives as a decimal string and is truncated toward zero
                    // when stored as Int, e.g. "90.7" stores 90. An absent or unparsable value
                    // leaves that preference untouched, as with every key below.
                    data["PURCHASE_CODE_EXPIRE_INTERVAL"]?.toDoubleOrNull()?.let { putInt(it.toInt(), "PURCHASE_CODE_EXPIRE_INTERVAL") }
                    data["CONFIRM_TIMEOUT"]?.toIntOrNull()?.let { putInt(it, "CONFIRM_TIMEOUT") }
                    data["OFFER_CONTRACT_URL"]?.run { putString("OFFER_CONTRACT_URL", this) }
                    data["PRIVATE_DATA_CONTRACT_URL"]?.run { putString("PRIVATE_DATA_CONTRACT_URL", this) }
                    data["YANTA_MAIN_SCREEN_URl"]?.run { putString("YANTA_MAIN_SCREEN_URl", this) }
                    data["YANTA_SERVICES_SCREEN_URl"]?.run { putString("YANTA_SERVICES_SCREEN_URl", this) }
                    data["USER_OPERATION_PAGE_SIZE"]?.toIntOrNull()?.let { putInt(it, "USER_OPERATION_PAGE_SIZE") }
                    data["LOYALTY_INFO_URL"]?.run { putString("LOYALTY_INFO_URL", this) }
                    data["SUGGESTION_WAITING_TIMEOUT"]?.toLongOrNull()?.let { putLong(it, "SUGGESTION_WAITING_TIMEOUT") }
                    data["FC_SMART_PAY_RETRIES"]?.toIntOrNull()?.let { putInt(it, "FC_SMART_PAY_RETRIES") }
                    data["FC_SMART_PAY_RETRY_INTERVAL"]?.toLongOrNull()?.let { putLong(it, "FC_SMART_PAY_RETRY_INTERVAL") }
                    data["ANDROID_GAMES_DEEPLINK"]?.run { putString("ANDROID_GAMES_DEEPLINK", this) }
                    data["AUTOENTER_SECONDS"]?.toLongOrNull()?.let { putLong(it, "AUTOENTER_SECONDS") }
                    data["MIN_QTY_OTP"]?.toIntOrNull()?.let { putInt(it, "MIN_QTY_OTP") }
                }
                Unit
            }

            1 -> {
                // The timestamp is only type-checked; the token is fetched whatever time arrives.
                data as LocalDateTime
                (repository.messagingTokenPersistence as TokenPersistenceImpl).getToken()
            }

            2 -> {
                // Same as case 1 but reached from an error: the throwable is discarded and the
                // token is still fetched.
                data as Throwable
                (repository.messagingTokenPersistence as TokenPersistenceImpl).getToken()
            }

            3 -> {
                repository.middlewareServer.appOpened(
                    MiddlewareAppOpenedNM(data as String)
                )
            }

            4 -> {
                val profile = data as Profile
                // Example: a cached id 5 with cards [A] and an incoming id 5 stores the incoming
                // profile carrying [A]. A different id stores the incoming profile as is. With an
                // empty cache and a null incoming id, the ids still compare equal, so cards become
                // null.
                val cachedProfile = repository.accountPersistence.cachedProfile
                // Keep the cached cards when the same user is stored again
                repository.accountPersistence.cachedProfile =
                    if (cachedProfile?.id == profile.id) profile.copy(cards = cachedProfile?.cards) else profile
                Unit
            }

            5 -> {
                repository.middlewareServer.loggedIn(
                    MiddlewareLoggedInNM(data as String)
                )
            }

            else -> {
                repository.middlewareServer.loggedOut(
                    MiddlewareLoggedOutNM(data as String)
                )
            }
        }
    }
}
