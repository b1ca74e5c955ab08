package ru.ralvodex.friendsclub.periodictask

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.ralvodex.friendsclub.repository.middleware.MiddlewareRepository
import ru.ralvodex.friendsclub.repository.userstate.UserStateRepository
import ru.ralvodex.friendsclub.repository.userstate.UserStateRepositoryImpl
import ru.ralvodex.friendsclub.repository.userstate.di.RepositoriesUserStateBindings
import toothpick.Toothpick

class SparWorkerChangeBonuses(
        context: Context,
        workerParams: WorkerParameters) : RxWorker(context, workerParams) {

    /**
     * Opens WORK_SCOPE as a child of ROOT_APP_SCOPE and installs the user-state bindings into it.
     */
    private val scope = Toothpick.openScopes("ROOT_APP_SCOPE", "WORK_SCOPE")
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
        return userStateRepository.sparApiGate
                .onlyAuthorized { Single.just(Unit) }
                .flatMap {
                    // An empty history gives null from maxWithOrNull, so nothing is cached and the
                    // sync step still runs.
                    userStateRepository.getBonusHistory()
                            .flatMap { bonuses ->
                                bonuses
                                        .maxWithOrNull(LastBonusesComparator())
                                        ?.let { middlewareRepository.cacheOldUserBonus(it.serial) }
                                        ?: Single.just(Unit)
                            }
                            .flatMap { bonusSyncStep(userStateRepository, middlewareRepository) }
                }
                .onErrorResumeNext { Single.just(Result.failure()) }
                .subscribeOn(Schedulers.io())
    }
}
