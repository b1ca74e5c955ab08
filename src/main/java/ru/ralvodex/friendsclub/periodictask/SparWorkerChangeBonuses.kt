package ru.ralvodex.friendsclub.periodictask

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import app.sync.worker.BonusSyncStep
import ru.ralvodex.friendsclub.repository.datamappers.profile.toProfile
import ru.ralvodex.friendsclub.repository.middleware.MiddlewareRepository
import ru.ralvodex.friendsclub.repository.userstate.UserStateRepository
import ru.ralvodex.friendsclub.repository.userstate.UserStateRepositoryImpl
import ru.ralvodex.friendsclub.repository.userstate.di.RepositoriesUserStateBindings
import toothpick.Toothpick

class SparWorkerChangeBonuses(
        context: Context,
        workerParams: WorkerParameters) : RxWorker(context, workerParams) {

    /**
     * Opens a scope for this worker under WORK_SCOPE, a child of ROOT_APP_SCOPE, and installs the
     * user-state bindings into it.
     */
    private val scope = Toothpick.openScopes("ROOT_APP_SCOPE", "WORK_SCOPE", id)
            .apply {
                installModules(
                        RepositoriesUserStateBindings()
                )
            }

    override fun onStopped() {
        Toothpick.closeScope(scope)
    }

    override fun createWork(): Single<Result> {
        // A binding other than UserStateRepositoryImpl makes this cast throw before the chain
        // exists, so onErrorResumeNext cannot catch it.
        val userStateRepository =
                scope.getInstance(UserStateRepository::class.java) as UserStateRepositoryImpl
        val middlewareRepository = scope.getInstance(MiddlewareRepository::class.java)
        // The profile only names the user in the log; the kind 0 step fetches the bonus history,
        // stores it when it changed and reports the points gained.
        return userStateRepository.sparApiGate
                .onlyAuthorized { authState, api -> api.getProfile(authState.sessionId, authState.contactId) }
                .flatMap { response ->
                    BonusSyncStep(userStateRepository, middlewareRepository, 0)
                            .invoke(response.toProfile()) as Single<Result>
                }
                .onErrorResumeNext { Single.just(Result.failure()) }
                .doFinally { Toothpick.closeScope(scope.name) }
                .subscribeOn(Schedulers.io())
    }
}
