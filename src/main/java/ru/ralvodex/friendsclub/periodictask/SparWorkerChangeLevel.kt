/*
 * WorkManager worker that opens its own Toothpick scope with the user-state bindings and fetches
 * the profile through the authorized API gate. It then hands the profile to BonusSyncStep and
 * emits the step's Result. The scope is closed when the stream ends in doFinally, or when
 * WorkManager stops the worker.
 */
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

class SparWorkerChangeLevel(
        context: Context,
        workerParams: WorkerParameters) : RxWorker(context, workerParams) {

    /**
     * The worker's id is the innermost scope name, so each run gets its own scope under
     * WORK_SCOPE.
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

        // The cast to the implementation is needed because sparApiGate is reached through
        // UserStateRepositoryImpl.
        val userStateRepository =
                scope.getInstance(UserStateRepository::class.java) as UserStateRepositoryImpl
        val middlewareRepository = scope.getInstance(MiddlewareRepository::class.java)

        // The step gets 2 as its last argument, where the bonuses worker passes 0. No error
        // handler is attached, so a failed request or step reaches RxWorker as an error rather
        // than as Result.failure().
        return userStateRepository.sparApiGate
                .onlyAuthorized { authState, api -> api.getProfile(authState.sessionId, authState.contactId) }
                .flatMap { response ->
                    BonusSyncStep(userStateRepository, middlewareRepository, 2)
                            .invoke(response.toProfile()) as Single<Result>
                }
                .subscribeOn(Schedulers.io())
                .doFinally { Toothpick.closeScope(scope.name) }
    }

}
