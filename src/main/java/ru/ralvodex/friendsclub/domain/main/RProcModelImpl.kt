/*
 * Keeps the user's news, experiments and dynamic-text load state in one State object, built on
 * ReactiveModel. act turns each Request into an Observable of Actions, reaching through the
 * concrete repository classes for gates, servers and persistence; reduce folds each Action into a
 * copy of the previous State. The states and dynamicTextsChanges streams are read from responses,
 * skip the null fields of the initial State, and suppress repeats. Requests whose outcome is not
 * stored, and failed experiment loads, end in DoNothing, which leaves the State as it was.
 */
package ru.ralvodex.friendsclub.domain.main

import app.login.LoginOrTextsFunction
import io.reactivex.Completable
import io.reactivex.Observable

import javax.inject.Inject

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.core.util.app.AppInfo
import ru.ralvodex.base.domain.core.util.device.DeviceInfo
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.models.authentification.LogoutRequestData
import ru.ralvodex.friendsclub.data.network.models.authentification.LogoutRequestDataUser
import ru.ralvodex.friendsclub.data.network.models.authentification.LogoutRequestKDP
import ru.ralvodex.friendsclub.data.storage.persistence.ExperimentsPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.domain.core.util.completableToLceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.entities.wallet.UserInfo
import ru.ralvodex.friendsclub.domain.entities.yanta.YantaNewsItem
import ru.ralvodex.friendsclub.repository.main.RProcRepository
import ru.ralvodex.friendsclub.repository.main.RProcRepositoryImpl
import ru.ralvodex.friendsclub.repository.main.YantaNewsByAuthStateMapper
import ru.ralvodex.friendsclub.repository.profile.ProfileRepository
import ru.ralvodex.friendsclub.repository.wallet.WalletSettingsRepository
import ru.ralvodex.friendsclub.repository.wallet.WalletSettingsRepositoryImpl

/**
 * appSchedulers is only handed to the base class; all three State fields start null, which the
 * filters on responses treat as nothing to emit yet.
 */
class RProcModelImpl @Inject constructor(
    appSchedulers: AppSchedulers,
    private val profileRepository: ProfileRepository,
    val rProcRepository: RProcRepository,
    private val walletRepository: WalletSettingsRepository,
    val appInfo: AppInfo,
    val deviceInfo: DeviceInfo
) : RProcModel, ReactiveModel<RProcModelImpl.State, RProcModelImpl.Request, RProcModelImpl.Action>(
    initialState = State(
        yantaNewsState = null,
        experiments = null,
        dynamicTextState = null
    ),
    schedulers = appSchedulers
) {

    /**
     * A null field means its request has not produced a result yet; each field is replaced whole
     * by its matching Update action.
     */
    data class State(
        val yantaNewsState: LceStateGeneric<List<YantaNewsItem>, Throwable>?,
        val experiments: Set<String>?,
        val dynamicTextState: LceStateGeneric<Unit, Throwable>?
    )

    sealed class Request {
        object FetchYantaNews: Request()
        /**
         * Null ids and phone are turned into empty strings before they reach LoginOrTextsFunction.
         */
        data class GetDynamicTexts(val loyaltyId: String?, val manzanaUserId: String?, val phone: String?): Request()
        object GetExperiments: Request()
        object ClearExperiments: Request()
        object Logout: Request()
    }

    sealed class Action {
        data class UpdateYantaNewsState(val state: LceStateGeneric<List<YantaNewsItem>, Throwable>): Action()
        data class UpdateExperiments(val experimentsState: Set<String>): Action()
        data class UpdateDynamicTextState(val state: LceStateGeneric<Unit, Throwable>) : Action()
        /**
         * Reduces to the same State; used for ClearExperiments, Logout and any failed
         * GetExperiments.
         */
        object DoNothing: Action()
    }

    override fun act(request: Request, state: State): Observable<Action> = when(request) {
        // The news load runs through the gate's onlyAuthorized with a YantaNewsByAuthStateMapper
        // built on the same repository; each LceStateGeneric value it yields becomes an
        // UpdateYantaNewsState.
        Request.FetchYantaNews -> (rProcRepository as RProcRepositoryImpl).let { impl ->
            impl.sparApiGate.onlyAuthorized(YantaNewsByAuthStateMapper(impl))
        }.singleToLceState<List<YantaNewsItem>, Action>(Action::UpdateYantaNewsState)
        is Request.GetDynamicTexts -> (walletRepository as WalletSettingsRepositoryImpl).getUserInfo().flatMapCompletable {
            // The wallet user's id goes with the loyalty id, Manzana user id and phone to the texts
            // request; the texts are fetched only once the cached ones have expired.
            LoginOrTextsFunction(this, request.loyaltyId.orEmpty(), request.manzanaUserId.orEmpty(), request.phone.orEmpty())(it) as Completable
        }.completableToLceState<Action>(Action::UpdateDynamicTextState)
        // Profile and experiment loading form one chain that yields at most one Action; a failure
        // anywhere becomes DoNothing and the last experiments in State stay. A profile with no
        // cards sends an empty card number.
        Request.GetExperiments -> profileRepository.getProfile()
            .flatMap { profile ->
                // The user is named by phone and main card; the app by its version, device id and
                // screen.
                (rProcRepository as RProcRepositoryImpl).loadExperiments(
                    profile.phone.orEmpty(),
                    appInfo.getAppVersion(true),
                    deviceInfo.deviceId,
                    profile.cards?.firstOrNull()?.fullNumber.orEmpty(),
                    appInfo.describeDisplayMetrics()
                )
            }
            .map<Action>(Action::UpdateExperiments)
            .onErrorReturn { Action.DoNothing }
            .toObservable()
        Request.ClearExperiments -> {
            // Drop the stored experiments together with their timestamp
            val preferences = ((rProcRepository as RProcRepositoryImpl).experimentsPersistence as ExperimentsPersistenceImpl)
                .preferences as AndroidAppPreferencesImpl
            preferences.remove("experiments_timestamp")
            preferences.remove("experiments")
            // ClearExperiments does not touch State, so states keeps the last set until the next
            // GetExperiments succeeds.
            Observable.just(Action.DoNothing)
        }
        Request.Logout -> {
            // Subscribed as the returned stream, server logout included; removeUserInfo does not run here
            (walletRepository as WalletSettingsRepositoryImpl).getUserInfo().flatMapCompletable {
                // Only an existing user triggers the server logout, sent with that user's id;
                // otherwise the stream completes at once, and any error still ends as DoNothing.
                if (it is UserInfo.Exists) {
                    (rProcRepository as RProcRepositoryImpl).kdPayServer
                        .logout(LogoutRequestKDP(LogoutRequestData(LogoutRequestDataUser(it.userId))))
                } else Completable.complete()
            }
                .andThen(Observable.just<Action>(Action.DoNothing))
                .onErrorReturn { Action.DoNothing }
        }
    }

    /**
     * Each Update action copies the previous State with exactly one field replaced; the other two
     * keep their values.
     */
    override fun reduce(
        previousState: State,
        action: Action
    ): State = when(action) {
        is Action.UpdateYantaNewsState -> previousState.copy(
            yantaNewsState = action.state
        )
        is Action.UpdateExperiments -> previousState.copy(
            experiments = action.experimentsState
        )
        is Action.UpdateDynamicTextState -> previousState.copy(
            dynamicTextState = action.state
        )
        Action.DoNothing -> previousState
    }

    /**
     * Emits only after the first successful GetExperiments; sets are compared by equality, so
     * loading {"a","b"} twice, or a change to news or texts, emits nothing new.
     */
    override val states: Observable<Set<String>> = responses
        .filter { it.experiments != null }
        .map { it.experiments!! }
        .distinctUntilChanged()

    /**
     * The load state of the last GetDynamicTexts; nothing is emitted before the first one.
     */
    override val dynamicTextsChanges: Observable<LceStateGeneric<Unit, Throwable>> = responses
        .filter { it.dynamicTextState != null }
        .map { it.dynamicTextState!! }
        .distinctUntilChanged()
}
