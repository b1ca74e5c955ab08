/*
 * Turns launch-time requests into reactive side effects against the launch repository, and folds
 * the two requests that return data into a state holding a popup result and an update-check
 * result. act maps each Request to an Observable of Actions. Most branches complete without
 * emitting and swallow their errors, while FetchPopup and CheckUpdate wrap their results into LCE
 * states. reduce writes each action into its own field, and popupChanges and checkUpdateState
 * expose the non-null fields of responses without repeats. Two private extensions convert network
 * models into domain entities.
 */
package ru.ralvodex.friendsclub.domain.launch

import app.launch.LaunchRepositoryCallable
import app.launch.LaunchRepositoryMapper
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import javax.inject.Inject
import org.threeten.bp.LocalDateTime
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.core.util.app.AppInfo
import ru.ralvodex.base.domain.core.util.device.DeviceInfo
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.messaging.TokenPersistenceImpl
import ru.ralvodex.friendsclub.data.network.models.middleware.CheckUpdateResponseNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewarePopupResponseNM
import ru.ralvodex.friendsclub.data.storage.persistence.InstallReferrerPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.InstallReferrerPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.LastTokenUpdateVersionPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.LaunchPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.domain.core.util.observableToLceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.entities.middleware.MiddlewarePopup
import ru.ralvodex.friendsclub.domain.entities.middleware.toUrlType
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.update.CheckUpdateResponse
import ru.ralvodex.friendsclub.domain.entities.update.CheckUpdateState
import ru.ralvodex.friendsclub.repository.launch.LaunchRepository
import ru.ralvodex.friendsclub.repository.datamappers.profile.toProfile
import ru.ralvodex.friendsclub.repository.launch.LaunchRepositoryImpl
import ru.ralvodex.friendsclub.util.AndroidAppInfo
import ru.ralvodex.friendsclub.util.AndroidDeviceInfo
import ru.ralvodex.friendsclub.util.DefaultAppSchedulers
import timber.log.Timber

/**
 * The initial state has both fields null, which is why both public streams filter nulls. Many
 * branches of act cast the injected interfaces to concrete Android implementations, so injecting
 * any other implementation makes those branches throw ClassCastException.
 */
class LaunchModelImpl @Inject constructor(
    private val repository: LaunchRepository,
    val appInfo: AppInfo,
    private val deviceInfo: DeviceInfo,
    val referrerPersistence: InstallReferrerPersistence,
    val lastTokenUpdateVersionPersistence: LastTokenUpdateVersionPersistence,
    appSchedulers: AppSchedulers
) : ReactiveModel<LaunchModelImpl.LaunchModelState, LaunchModelImpl.Request, LaunchModelImpl.Action>(
    LaunchModelState(null, null), appSchedulers
), LaunchModel {

    /**
     * A null field means no action for it has been reduced yet.
     */
    data class LaunchModelState(
        val popup: LceStateGeneric<MiddlewarePopup, Throwable>?,
        val checkUpdateState: LceStateGeneric<CheckUpdateResponse, Throwable>?
    )

    /**
     * Only FetchPopup and CheckUpdate lead to actions; every other request runs a side effect and
     * its Observable completes empty.
     */
    sealed class Request {
        object OpenedAppRequest : Request()
        object ConfigRequest : Request()
        object FetchPopup : Request()
        object CheckUpdate : Request()
        object UpdateProfile : Request()
        object CheckInstallReferrer : Request()
        data class StoreReferrer(val id: String) : Request()
        object UpdateUserDevice : Request()
        object UpdateClientPublicKey : Request()
    }

    sealed class Action {
        class PopupFetchedAction(val popup: LceStateGeneric<MiddlewarePopup, Throwable>) : Action()
        data class UpdateCheckState(val state: LceStateGeneric<CheckUpdateResponse, Throwable>) : Action()
    }

    /**
     * Here we'll react to all side-effects (server comm, business logic, etc...)
     */
    override fun act(request: Request, state: LaunchModelState): Observable<out Action> {
        // The when over the sealed Request is exhaustive, so a new Request subtype will not
        // compile until it gets a branch here.
        return when (request) {

            is Request.OpenedAppRequest -> {
                val impl = repository as LaunchRepositoryImpl
                // Sent at most once a day: the last record must be more than a day old.
                Single.fromCallable(LaunchRepositoryCallable(impl, 0))
                    .filter { stored ->
                        val lastTime = stored as LocalDateTime
                        val currentTime = LocalDateTime.now()
                        // The check is strict: last record 10:00, now 10:00 the next day gives
                        // 10:00 not after 10:00, so nothing is sent; at 10:01 it is. When the
                        // filter drops the value, the RxJava 2 Maybe.flatMapSingle signals
                        // NoSuchElementException, so the not-due case also goes to the mapper in
                        // onErrorResumeNext, as does a failed read.
                        val shouldSend = currentTime.plusDays(-1L).isAfter(lastTime)
                        Timber.i("App opened ($currentTime), last record ($lastTime); should send event = $shouldSend")
                        shouldSend
                    }
                    .flatMapSingle { LaunchRepositoryMapper(impl, 1).invoke(it as LocalDateTime) as SingleSource<String> }
                    .onErrorResumeNext { error: Throwable -> LaunchRepositoryMapper(impl, 2).invoke(error) as SingleSource<String> }
                    .flatMapCompletable { LaunchRepositoryMapper(impl, 3).invoke(it) as CompletableSource }
                    .doOnComplete {
                        // A local time without a zone, stored in ISO-8601 form.
                        val lastOpenTime = LocalDateTime.now()
                        // This write runs only when the mapper 3 completable completes; an error
                        // skips it, is logged, and is then turned into completion, so the old time
                        // stays.
                        Timber.i("Recording last open time ($lastOpenTime)")
                        ((impl.launchPersistence as LaunchPersistenceImpl).preferences as AndroidAppPreferencesImpl)
                            .putString("KEY_LAST_LOGGED_IN_TIME", lastOpenTime.toString())
                    }
                    .doOnError { Timber.e(it) }
                    .onErrorComplete()
                    .toObservable<Action>()
            }

            is Request.ConfigRequest -> {
                val info = appInfo as AndroidAppInfo
                val appVersion = info.getAppVersion(true)
                val screenSize = info.describeDisplayMetrics()
                val impl = repository as LaunchRepositoryImpl
                // The config response goes to mapper 0 only for its side effect. ignoreElement
                // drops the value, and errors are logged and then completed, so this branch never
                // emits an Action.
                impl.kdPayServer.getConfig("1.6.0", appVersion, "android", 1, screenSize)
                    .doOnSuccess { LaunchRepositoryMapper(impl, 0).invoke(it) }
                    .doOnError { Timber.e(it) }
                    .ignoreElement()
                    .onErrorComplete()
                    .toObservable<Action>()
            }

            is Request.FetchPopup -> {
                // A popup without an id is dropped, so nothing is emitted for it.
                (repository as LaunchRepositoryImpl).middlewareServer.getPopup()
                    .filter { it.PopupId != null }
                    .map { it.toMiddlewarePopup() }
                    .toObservable()
                    .observableToLceState { Action.PopupFetchedAction(it) }
            }

            is Request.CheckUpdate -> {
                // A failed check counts as "OK", so the app is never blocked by it.
                (repository as LaunchRepositoryImpl).middlewareServer.checkUpdate()
                    .onErrorReturn { CheckUpdateResponseNM("OK", null) }
                    .map { it.toCheckUpdateResponse() }
                    .singleToLceState { Action.UpdateCheckState(it) }
            }

            is Request.UpdateProfile -> {
                val impl = repository as LaunchRepositoryImpl
                // Completable.fromSingle subscribes and discards the profile. Any error, including
                // one from onlyAuthorized, is swallowed without logging, unlike ConfigRequest.
                Completable.fromSingle(impl.sparApiGate.onlyAuthorized { authState, api ->
                    // The profile is fetched for the session and contact ids of the authorized
                    // state; only a successful result is stored.
                    api.getProfile(authState.sessionId, authState.contactId)
                        .map { it.toProfile() }
                        .doOnSuccess { LaunchRepositoryMapper(impl, 4).invoke(it) }
                })
                    .onErrorComplete()
                    .toObservable<Action>()
            }

            is Request.CheckInstallReferrer -> {
                val impl = repository as LaunchRepositoryImpl
                // This branch has no onErrorComplete, so an exception from the callable reaches
                // the act stream as an error.
                Completable.fromCallable(LaunchRepositoryCallable(impl, 1))
                    .toObservable<Action>()
            }

            is Request.StoreReferrer -> {
                // saveReferrer runs only when the Completable is subscribed; its return value is
                // ignored, and an exception propagates as an error.
                Completable.fromCallable {
                    (referrerPersistence as InstallReferrerPersistenceImpl).saveReferrer(request.id)
                }.toObservable<Action>()
            }

            Request.UpdateUserDevice -> {
                // A missing Android id becomes an empty string and is still sent.
                val androidId = (deviceInfo as AndroidDeviceInfo).getAndroidId() ?: ""
                val impl = repository as LaunchRepositoryImpl

                (impl.messagingTokenPersistence as TokenPersistenceImpl).getToken()
                    .flatMapCompletable { token -> impl.walletRx.updateUserDevice(androidId, token) }
                    .onErrorComplete()
                    .subscribeOn((impl.appSchedulers as DefaultAppSchedulers).ioScheduler)
                    .toObservable<Action>()
            }
            Request.UpdateClientPublicKey -> {
                val androidId = (deviceInfo as AndroidDeviceInfo).getAndroidId() ?: ""
                val impl = repository as LaunchRepositoryImpl

                // Only the Android id is sent here. Errors are swallowed and the work is
                // subscribed on the io scheduler, as in UpdateUserDevice.
                impl.walletRx.updateClientPublicKey(androidId)
                    .onErrorComplete()
                    .subscribeOn((impl.appSchedulers as DefaultAppSchedulers).ioScheduler)
                    .toObservable<Action>()
            }
        }
    }

    /**
     * Each action replaces only its own field and keeps the other, so popup and update-check
     * results can arrive in any order.
     */
    override fun reduce(state: LaunchModelState, action: Action): LaunchModelState {
        return when (action) {
            is Action.PopupFetchedAction -> state.copy(popup = action.popup)
            is Action.UpdateCheckState -> state.copy(checkUpdateState = action.state)
        }
    }

    /**
     * Built once at construction from the responses stream. The filter ensures the !! never sees
     * null. distinctUntilChanged relies on LceStateGeneric equality to hold back repeated equal
     * states.
     */
    val popupChanges: Observable<LceStateGeneric<MiddlewarePopup, Throwable>> =
        responses
            .filter { it.popup != null }
            .map { it.popup!! }
            .distinctUntilChanged()

    /**
     * Unlike popupChanges, this getter builds a new chain on every access, so each caller gets its
     * own filtered and deduplicated stream.
     */
    val checkUpdateState: Observable<LceStateGeneric<CheckUpdateResponse, Throwable>>
        get() = responses
            .filter { it.checkUpdateState != null }
            .map { it.checkUpdateState!! }
            .distinctUntilChanged()
}

/**
 * A null status is treated as "MANDATORY", and so is a name valueOf does not accept exactly,
 * including a case mismatch such as "mandatory".
 */
private fun CheckUpdateResponseNM.toCheckUpdateResponse(): CheckUpdateResponse {
    val state = try {
        // The error fallback in act supplies "OK", so it maps to a constant named OK if
        // CheckUpdateState has one, and to MANDATORY otherwise.
        CheckUpdateState.valueOf(status ?: "MANDATORY")
    } catch (e: IllegalArgumentException) {
        CheckUpdateState.MANDATORY
    }
    // text passes through unchanged and is null for the error fallback.
    return CheckUpdateResponse(state = state, text = text)
}

/**
 * FetchPopup filters out a null PopupId before this runs, so orEmpty on it does not fire on that
 * path. The other text fields turn null into an empty string, while TransitionUrl stays nullable
 * and UrlType goes through toUrlType.
 */
private fun MiddlewarePopupResponseNM.toMiddlewarePopup(): MiddlewarePopup = MiddlewarePopup(
    popupId = PopupId.orEmpty(),
    heading = Heading.orEmpty(),
    description = Description.orEmpty(),
    imageUrl = ImageUrl.orEmpty(),
    buttonText = ButtonText.orEmpty(),
    transitionUrl = TransitionUrl,
    urlType = UrlType.toUrlType(),
)
