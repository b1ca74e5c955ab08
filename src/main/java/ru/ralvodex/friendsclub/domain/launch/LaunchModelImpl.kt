package ru.ralvodex.friendsclub.domain.launch

import actions.RepositoryAction
import adapters.FunctionAdapter
import fallbacks.FallbackFunction
import functions.CapturingFunction
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import app.launch.LambdaAdapter
import app.launch.LaunchRepositoryCallable
import app.launch.LaunchRepositoryMapper
import mappers.ResultMapper
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.core.util.app.AppInfo
import ru.ralvodex.base.domain.core.util.device.DeviceInfo
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.messaging.TokenPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.InstallReferrerPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.LastTokenUpdateVersionPersistence
import ru.ralvodex.friendsclub.domain.core.util.observableToLceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.entities.middleware.MiddlewarePopup
import ru.ralvodex.friendsclub.domain.entities.update.CheckUpdateResponse
import ru.ralvodex.friendsclub.repository.launch.LaunchRepository
import ru.ralvodex.friendsclub.repository.launch.LaunchRepositoryImpl
import ru.ralvodex.friendsclub.util.AndroidAppInfo
import ru.ralvodex.friendsclub.util.AndroidDeviceInfo
import ru.ralvodex.friendsclub.util.DefaultAppSchedulers
import rxadapters.RxFunctionAdapter
import shared.StatelessLambda
import suppliers.RepositorySupplier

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
     * Both fields start null before their request has produced a result.
     */
    data class LaunchModelState(
        val popup: LceStateGeneric<MiddlewarePopup, Throwable>?,
        val checkUpdateState: LceStateGeneric<CheckUpdateResponse, Throwable>?
    )

    sealed class Request {
        object OpenedAppRequest : Request()
        object ConfigRequest : Request()
        object FetchPopup : Request()
        object CheckUpdate : Request()
        object UpdateProfile : Request()
        object CheckInstallReferrer : Request()
        /**
         * The referrer id is stored without any transformation.
         */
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
    override fun act(request: Request, state: LaunchModelState): Observable<*> {
        // Branches ending in a Completable emit no Action and never change state. Only FetchPopup
        // and CheckUpdate can feed reduce.
        return when (request) {

            is Request.OpenedAppRequest -> {
                // Every branch requires repository, appInfo and deviceInfo to be the Android
                // implementations, or the cast throws.
                val impl = repository as LaunchRepositoryImpl
                Single.fromCallable(LaunchRepositoryCallable(impl, 0))
                    .filter(LambdaAdapter(StatelessLambda(11), 1))
                    .flatMapSingle(LambdaAdapter(LaunchRepositoryMapper(impl, 1), 2))
                    .onErrorResumeNext(LambdaAdapter(LaunchRepositoryMapper(impl, 2), 4))
                    .flatMapCompletable(LambdaAdapter(LaunchRepositoryMapper(impl, 3), 5))
                    .doOnComplete(RepositoryAction(impl, 3))
                    .doOnError(LambdaAdapter(StatelessLambda(10), 0))
                    .onErrorComplete()
                    .toObservable<Action>()
            }

            is Request.ConfigRequest -> {
                val info = appInfo as AndroidAppInfo
                val appVersion = info.getAppVersion(true)
                val screenSize = info.getScreenSize()
                val impl = repository as LaunchRepositoryImpl
                // The fetched config never reaches the state. Success is only passed to the
                // mapper, and errors complete silently.
                impl.configApi.getConfig("1.6.0", appVersion, "android", 1, screenSize)
                    .doOnSuccess(LambdaAdapter(LaunchRepositoryMapper(impl, 0), 3))
                    .doOnError(LambdaAdapter(StatelessLambda(14), 12))
                    .ignoreElement()
                    .onErrorComplete()
                    .toObservable<Action>()
            }

            is Request.FetchPopup -> {
                (repository as LaunchRepositoryImpl).launchApi.getPopup()
                    .filter(LambdaAdapter(StatelessLambda(13), 8))
                    .map(LambdaAdapter(StatelessLambda(15), 9))
                    .toObservable()
                    .observableToLceState(ResultMapper(5))
            }

            is Request.CheckUpdate -> {
                (repository as LaunchRepositoryImpl).launchApi.checkUpdate()
                    .onErrorReturn(FallbackFunction(29))
                    .map(RxFunctionAdapter(ResultMapper(6), 1))
                    .singleToLceState(ResultMapper(7))
            }

            is Request.UpdateProfile -> {
                val impl = repository as LaunchRepositoryImpl
                // Completable.fromSingle discards the success value, so only completion or failure
                // matters here.
                Completable.fromSingle(impl.authorization.onlyAuthorized(RepositorySupplier(impl, 27)))
                    .onErrorComplete()
                    .toObservable<Action>()
            }

            is Request.CheckInstallReferrer -> {
                val impl = repository as LaunchRepositoryImpl
                // Unlike most branches, this has no onErrorComplete, so an exception from the
                // callable reaches the caller as an error.
                Completable.fromCallable(LaunchRepositoryCallable(impl, 1))
                    .toObservable<Action>()
            }

            is Request.StoreReferrer -> {
                // Unlike most branches, this has no onErrorComplete, so a failing save reaches the
                // caller as an error.
                Completable.fromCallable {
                    referrerPersistence.saveInstallReferrer(request.id)
                }.toObservable<Action>()
            }

            Request.UpdateUserDevice -> {
                // A missing Android ID becomes an empty string, so the request still runs.
                val androidId = (deviceInfo as AndroidDeviceInfo).getAndroidId() ?: ""
                val impl = repository as LaunchRepositoryImpl

                (impl.tokenPersistence as TokenPersistenceImpl).loadToken()
                    .flatMapCompletable(FunctionAdapter(CapturingFunction(24, impl, androidId), 29))
                    .onErrorComplete()
                    .subscribeOn((impl.appSchedulers as DefaultAppSchedulers).ioScheduler)
                    .toObservable<Action>()
            }
            Request.UpdateClientPublicKey -> {
                val androidId = (deviceInfo as AndroidDeviceInfo).getAndroidId() ?: ""
                val impl = repository as LaunchRepositoryImpl

                // A failed key update completes silently on the background scheduler.
                impl.publicKeyApi.updateClientPublicKey(androidId)
                    .onErrorComplete()
                    .subscribeOn((impl.appSchedulers as DefaultAppSchedulers).ioScheduler)
                    .toObservable<Action>()
            }
        }
    }

    /**
     * Each action replaces only its own field, so the other result survives.
     */
    override fun reduce(state: LaunchModelState, action: Action): LaunchModelState {
        return when (action) {
            is Action.PopupFetchedAction -> state.copy(popup = action.popup)
            is Action.UpdateCheckState -> state.copy(checkUpdateState = action.state)
        }
    }

    /**
     * Null means no result yet, so subscribers see nothing until the first matching action. The
     * chain is built once at construction, and distinctUntilChanged hides re-emitted states where
     * only checkUpdateState changed.
     */
    override val popupChanges: Observable<LceStateGeneric<MiddlewarePopup, Throwable>> =
        responses
            .filter { it.popup != null }
            .map { it.popup!! }
            .distinctUntilChanged()

    /**
     * Unlike popupChanges, this getter builds a new chain on every access, and each subscriber
     * gets its own distinctUntilChanged history.
     */
    override val checkUpdateState: Observable<LceStateGeneric<CheckUpdateResponse, Throwable>>
        get() = responses
            .filter { it.checkUpdateState != null }
            .map { it.checkUpdateState!! }
            .distinctUntilChanged()
}
