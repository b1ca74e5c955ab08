package app.sync.worker

import androidx.work.Data
import androidx.work.ListenableWorker
import app.authorization.AuthorizedRequest
import app.middleware.MiddlewareRequest
import app.requests.UserStateRequest
import app.rx.RxFunction as RxFunctionWrapper
import app.settings.ui.ControllerActionAdapter
import userstate.mapping.UserStateChangeMapper
import app.workresults.ResultCallable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import kotlin.math.max
import org.threeten.bp.Clock
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import ru.ralvodex.friendsclub.data.storage.persistence.UserStatePersistenceImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.domain.entities.middleware.MiddlewareFriendhip
import ru.ralvodex.friendsclub.domain.entities.middleware.MiddlewarePoints
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.userstate.BonusesChange
import ru.ralvodex.friendsclub.domain.entities.userstate.UserLevelChange
import ru.ralvodex.friendsclub.repository.middleware.MiddlewareRepository
import ru.ralvodex.friendsclub.repository.middleware.MiddlewareRepositoryImpl
import ru.ralvodex.friendsclub.repository.userstate.UserStateRepositoryImpl
import timber.log.Timber

// kind 0 and 2 load the user state, 1 stores changed bonuses, any other kind stores a changed level
class BonusSyncStep (
    val userStateRepository: UserStateRepositoryImpl,
    val middlewareRepository: MiddlewareRepository,
    val kind: Int
) : (Any) -> Single<*> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(data: Any): Single<*> {
        return when (kind) {
            0 -> {
                // The profile is used only for logging; the request below does not depend on it.
                val profile = data as Profile
                Timber.tag("AcmeWork")
                Timber.d("AcmeWork Work!!! ${Thread.currentThread().name}")
                Timber.tag("AcmeWork")
                Timber.d("Repository data: ${profile.firstName} ${profile.secondName}")
                // The mapped change goes to a kind 1 step, which stores bonuses. Adapter kind 4
                // only runs that step and passes its Single on.
                userStateRepository.authChecker.onlyAuthorized(UserStateRequest(userStateRepository, 3))
                    .map(
                        RxFunctionWrapper(UserStateChangeMapper(userStateRepository, 2), 28)
                    ).flatMap(
                        ControllerActionAdapter(
                            BonusSyncStep(userStateRepository, middlewareRepository, 1), 4
                        ) as Function<Any, SingleSource<Any>>
                    )
            }
            1 -> {
                val bonuses = data as BonusesChange

                if (bonuses.isChange) {

                    var oldSum : Int = 0
                    // A null or non-numeric plusBonuses counts as 0. For example, old ["10", "x"]
                    // gives 10.
                    bonuses.oldBonuses.forEach {oldBonuses -> oldSum += (oldBonuses.plusBonuses?.toIntOrNull() ?: 0)}

                    var newSum : Int = 0
                    bonuses.newBonuses.forEach {newBonuses -> newSum += (newBonuses.plusBonuses?.toIntOrNull() ?: 0)}

                    // A drop in bonuses is clamped to 0. For example, old 10 and new 25 give 15,
                    // while old 30 and new 20 give 0.
                    val bonusSum = max(0, newSum - oldSum)

                    //беру макс дату из списка дат
                    val actualBonuses = bonuses.newBonuses.sortedBy { it.actualStart }
                        .map { it.actualStart }.max().toString()
                    Timber.tag("AcmeWork")
                    Timber.d("Save bonuses")
                    // The new list is saved when invoke runs, before the request is subscribed. It
                    // stays saved even if the request fails.
                    val persistence = userStateRepository.persistence as UserStatePersistenceImpl
                    (persistence.preferences as AndroidAppPreferencesImpl).putString(
                        "ru.ralvodex.friendsclub.data.storage.persistence.BONUSES",
                        persistence.jsonConverter.toJson(bonuses.newBonuses)
                    )

                    val middleware = middlewareRepository as MiddlewareRepositoryImpl
                    middleware.executeRequest(
                        MiddlewareRequest(
                            27,
                            middleware,
                            MiddlewarePoints(
                                bonusSum,
                                actualBonuses
                            )
                        )
                    ).toSingle(ResultCallable(2))
                } else {
                    Timber.tag("AcmeWork")
                    Timber.d("Bonuses is actual")
                    // Nothing is saved or sent when bonuses are unchanged; success is emitted at
                    // once.
                    Single.just(ListenableWorker.Result.Success(Data.EMPTY))
                }
            }
            2 -> {
                val profile = data as Profile
                Timber.tag("AcmeWork")
                Timber.d("AcmeWork Work!!! ${Thread.currentThread().name}")
                Timber.tag("AcmeWork")
                Timber.d("Repository data: ${profile.firstName} ${profile.secondName}")
                // The same pipeline as kind 0, but the mapped change goes to a kind 3 step. That
                // step falls into the level branch.
                userStateRepository.authChecker.onlyAuthorized(AuthorizedRequest(16))
                    .map(
                        RxFunctionWrapper(UserStateChangeMapper(userStateRepository, 1), 27)
                    ).flatMap(
                        ControllerActionAdapter(
                            BonusSyncStep(userStateRepository, middlewareRepository, 3), 6
                        ) as Function<Any, SingleSource<Any>>
                    )
            }
            else -> {
                val level = data as UserLevelChange
                if (level.isChange) {
                    Timber.tag("AcmeWord")
                    Timber.d("Save Level")
                    // Both level preferences are written before the request is subscribed. They
                    // remain even if sending fails.
                    val persistence = userStateRepository.persistence as UserStatePersistenceImpl
                    val preferences = persistence.preferences as AndroidAppPreferencesImpl
                    preferences.putString(
                        "ru.ralvodex.friendsclub.data.storage.persistence.LEVEL_ID",
                        level.newLevel.levelId
                    )
                    preferences.putString(
                        "ru.ralvodex.friendsclub.data.storage.persistence.LEVEL_STATUS",
                        level.newLevel.levelName
                    )
                    val middleware = middlewareRepository as MiddlewareRepositoryImpl
                    // The timestamp is read in the EET zone when invoke runs, not when the request
                    // executes.
                    middleware.executeRequest(
                        MiddlewareRequest(
                            26,
                            middleware,
                            MiddlewareFriendhip(
                                level.newLevel.levelId,
                                level.newLevel.levelName,
                                LocalDateTime.now(Clock.system(ZoneId.of("EET")))
                            )
                        )
                    ).toSingle(ResultCallable(2))
                } else {
                    Timber.tag("AcmeWord")
                    Timber.d("Level is actual")
                    // An unchanged level is neither stored nor sent, and success is emitted at
                    // once.
                    Single.just(ListenableWorker.Result.Success(Data.EMPTY))
                }
            }
        }
    }
}
