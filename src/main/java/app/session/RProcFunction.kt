/*
 * For kind 0, builds from a profile and loyalty card pair a Single of experiment names. It reuses
 * the set cached in preferences while that set is under a minute old and otherwise asks the
 * repository. Any other kind takes user info and requests a logout. Both paths reach through the
 * model to the concrete repository, persistence and preferences classes, so a model wired with
 * other implementations fails with a ClassCastException.
 */
package app.session

import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date
import java.util.concurrent.TimeUnit
import ru.ralvodex.friendsclub.data.network.models.authentification.LogoutRequestData
import ru.ralvodex.friendsclub.data.network.models.authentification.LogoutRequestDataUser
import ru.ralvodex.friendsclub.data.network.models.authentification.LogoutRequestKDP
import ru.ralvodex.friendsclub.data.storage.persistence.ExperimentsPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.domain.entities.wallet.UserInfo
import ru.ralvodex.friendsclub.domain.main.RProcModelImpl
import ru.ralvodex.friendsclub.repository.main.RProcRepositoryImpl
import ru.ralvodex.friendsclub.util.AndroidAppInfo
import ru.ralvodex.friendsclub.util.AndroidDeviceInfo

class RProcFunction constructor(
    val model: RProcModelImpl,
    val kind: Int,
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        return when (kind) {
            0 -> {
                // The first value of the pair is passed to loadExperiments as profileId, the
                // second as loyaltyCardNumber.
                val (profileId, loyaltyCardNumber) = p1 as Pair<String, String>
                val repository = model.rProcRepository
                val appInfo = model.appInfo as AndroidAppInfo
                val appVersionName = appInfo.getAppVersion(true)
                val androidId = (model.deviceInfo as AndroidDeviceInfo).getAndroidId() ?: ""
                val displayInfo = appInfo.describeDisplayMetrics()
                val persistence =
                    (repository as RProcRepositoryImpl).experimentsPersistence as ExperimentsPersistenceImpl
                val preferences = persistence.preferences as AndroidAppPreferencesImpl
                val experimentSet: Set<String> =
                    preferences.getPreferences().getStringSet("experiments", emptySet()) ?: emptySet()
                // An empty or missing cached set always goes to the repository, with no timestamp
                // check.
                val source = if (experimentSet.isEmpty()) {
                    repository.loadExperiments(
                        profileId,
                        appVersionName,
                        androidId,
                        loyaltyCardNumber,
                        displayInfo,
                    )
                } else {
                    val refreshTime = Date().time
                    // For example, a timestamp of 10000 and a current time of 40000 give a 30000
                    // ms gap, so the cached set is used; a current time of 80000 gives a 70000 ms
                    // gap and takes the reload path.
                    val timestamp =
                        preferences.getLongSafe(0L, "experiments_timestamp")
                    // Reload when the stored timestamp lies in the future or is a minute old or more.
                    val isFreshEnough =
                        refreshTime >= timestamp && refreshTime - timestamp < 60000L
                    if (isFreshEnough) {
                        Single.just(experimentSet)
                    } else {
                        val items = Single.just(experimentSet).toObservable()
                        val next = repository.loadExperiments(
                            profileId,
                            appVersionName,
                            androidId,
                            loyaltyCardNumber,
                            displayInfo,
                        ).toObservable()
                        // The cached set is emitted first; throttleFirst drops items that follow
                        // it inside the window, and single falls back to the cached set when
                        // nothing arrives.
                        Observable.merge(items, next).throttleFirst(
                            1000L,
                            TimeUnit.SECONDS,
                        ).single(experimentSet)
                    }
                }
                // Only the Single is returned; this function subscribes to nothing.
                source
            }
            else -> {
                val userInfo = p1 as UserInfo
                // Variants other than Exists skip the request, and the function returns Unit in
                // both cases, so the value returned by the logout call is dropped.
                if (userInfo is UserInfo.Exists) {
                    (model.rProcRepository as RProcRepositoryImpl).kdPayServer
                        .logout(LogoutRequestKDP(LogoutRequestData(LogoutRequestDataUser(userInfo.userId))))
                }
                Unit
            }
        }
    }
}
