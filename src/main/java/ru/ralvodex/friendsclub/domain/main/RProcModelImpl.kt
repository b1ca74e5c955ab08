package ru.ralvodex.friendsclub.domain.main

import io.reactivex.Observable

import javax.inject.Inject

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.core.util.app.AppInfo
import ru.ralvodex.base.domain.core.util.device.DeviceInfo
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.storage.persistence.ExperimentsPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.domain.core.util.completableToLceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.entities.yanta.YantaNewsItem
import ru.ralvodex.friendsclub.repository.main.RProcRepository
import ru.ralvodex.friendsclub.repository.main.RProcRepositoryImpl
import ru.ralvodex.friendsclub.repository.main.YantaNewsByAuthStateMapper
import ru.ralvodex.friendsclub.repository.profile.ProfileRepository
import ru.ralvodex.friendsclub.repository.wallet.WalletSettingsRepository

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
     * A null field means no matching action has arrived yet. experiments stays null until a
     * GetExperiments succeeds.
     */
    data class State(
        val yantaNewsState: LceStateGeneric<List<YantaNewsItem>, Throwable>?,
        val experiments: Set<String>?,
        val dynamicTextState: LceStateGeneric<Unit, Throwable>?
    )

    sealed class Request {
        object FetchYantaNews: Request()
        data class GetDynamicTexts(val loyaltyId: String?, val manzanaUserId: String?, val phone: String?): Request()
        object GetExperiments: Request()
        object ClearExperiments: Request()
        object Logout: Request()
    }

    sealed class Action {
        data class UpdateYantaNewsState(val state: LceStateGeneric<List<YantaNewsItem>, Throwable>): Action()
        data class UpdateExperiments(val experimentsState: Set<String>): Action()
        data class UpdateDynamicTextState(val state: LceStateGeneric<Unit, Throwable>) : Action()
        object DoNothing: Action()
    }

    /**
     * Each request becomes a stream of actions that reduce folds into State.
     */
    override fun act(request: Request, state: State): Observable<Action> = when(request) {
        // News is loaded through the repository's authorization helper. The Single's outcome is
        // turned into UpdateYantaNewsState actions.
        Request.FetchYantaNews -> (rProcRepository as RProcRepositoryImpl).let { impl ->
            impl.sparApiGate.onlyAuthorized(YantaNewsByAuthStateMapper(impl))
        }.singleToLceState(Action::UpdateYantaNewsState)
        is Request.GetDynamicTexts -> walletRepository.getUserId().flatMapCompletable {
            // The stored user id is sent with the request. Null request fields go out as empty
            // strings, and deviceId fills both deviceId and instanceId. updateUserData runs only
            // after getDynamicTexts completes.
            walletRepository.getDynamicTexts(
                id = it,
                loyaltyId = request.loyaltyId.orEmpty(),
                appBundle = appInfo.appPackageId,
                appVersion = appInfo.appVersion.versionName.toString(),
                platform = deviceInfo.devicePlatform.name,
                systemVersion = deviceInfo.osVersion,
                deviceId = deviceInfo.deviceId,
                instanceId = deviceInfo.deviceId,
                model = deviceInfo.deviceName,
                push = true,
                manzanaId = request.manzanaUserId.orEmpty(),
                userPhone = request.phone.orEmpty()
            ).andThen(walletRepository.updateUserData())
        }.completableToLceState(Action::UpdateDynamicTextState)
        // Any profile or experiments error becomes DoNothing, so a failure keeps the previous
        // experiments and does not end the action stream.
        Request.GetExperiments -> profileRepository.getProfile()
            .map { it.experiments }
            .flatMap(rProcRepository::getExperiments)
            .map(Action::UpdateExperiments)
            .onErrorReturn { Action.DoNothing }
            .toObservable()
        Request.ClearExperiments -> {
            // Drop the stored experiments together with their timestamp
            val preferences = ((rProcRepository as RProcRepositoryImpl).experimentsPersistence as ExperimentsPersistenceImpl)
                .preferences as AndroidAppPreferencesImpl
            preferences.remove("experiments_timestamp")
            preferences.remove("experiments")
            Observable.just(Action.DoNothing)
        }
        Request.Logout -> {
            // Built but not subscribed, so removeUserInfo does not run here
            walletRepository.getUserId().doOnSuccess {
                walletRepository.removeUserInfo(it)
            }
            Observable.just(Action.DoNothing)
        }
    }

    /**
     * Each action replaces exactly one field and copies the rest.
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
        // Returns the same instance, so nothing new is seen downstream.
        Action.DoNothing -> previousState
    }

    /**
     * Emits only non-null experiment sets and skips one equal to the last. Nothing is emitted
     * before the first successful GetExperiments, and changes to news or dynamic text alone never
     * emit.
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
