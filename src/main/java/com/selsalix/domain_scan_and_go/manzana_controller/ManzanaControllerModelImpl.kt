/*
 * Runs the Manzana card requests for a bucket and keeps their latest results in one State. act
 * turns each Request into an API call and wraps the mapped result in an Action. reduce then copies
 * that Action into its one matching State field and leaves the other two untouched. Observers read
 * the three fields through separate streams over responses, which drop nulls and repeats.
 */
package com.selsalix.domain_scan_and_go.manzana_controller

import com.selsalix.repository_scan_and_go.manzana_controller.ManzanaRepositoryImpl
import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.entities.calsalio.FriendCard
import ru.ralvodex.friendsclub.domain.entities.calsalio.ManzanaBalance
import ru.ralvodex.friendsclub.domain.entities.calsalio.ManzanaRes
import ru.ralvodex.friendsclub.repository.datamappers.calsalio.toDomain

class ManzanaControllerModelImpl @Inject constructor(
        private val repository: ManzanaControllerRepository,
        schedulers: AppSchedulers
) : ManzanaControllerModel, ReactiveModel<ManzanaControllerModelImpl.State, ManzanaControllerModelImpl.Request, ManzanaControllerModelImpl.Action>(
        State(),
        schedulers
) {
    override fun act(request: Request, state: State): Observable<Action> {
        // The repository interface declares no calls, so the implementation's API is used directly
        val repository = repository as ManzanaRepositoryImpl
        return when (request) {
            is Request.SetSoldPriceForBucket -> repository.api.setSoldPriceForBucket(request.bucketId, request.cardNum, request.payByBonus, request.couponNums).map { it.toDomain() }.singleToLceState { Action.GetSoldPriceForBucket(it) }
            is Request.SendRequestGetCardNumber -> repository.api.getCards(request.bucketId).map { it.toDomain() }.singleToLceState { Action.GetCardNumber(it) }
            is Request.SendRequestGoGetCardBalance -> repository.api.getBalance(request.cardNum, request.bucketId).map { it.toDomain() }.singleToLceState { Action.GetCardBalance(it) }
        }
    }

    /**
     * Only the field named by the action changes, so a balance result leaves soldPriceForBucket
     * and cardNumber as they were; an action carrying null resets its field to null.
     */
    override fun reduce(state: State, action: Action): State = when (action) {
        is Action.GetSoldPriceForBucket -> state.copy(soldPriceForBucket = action.soldPriceForBucket)
        is Action.GetCardBalance -> state.copy(cardBalance = action.cardBalance)
        is Action.GetCardNumber -> state.copy(cardNumber = action.friendCard)
    }

    /**
     * Queues the request through the base model, and its result reaches State.cardBalance by way
     * of act and reduce.
     */
    fun requestCardBalance(cardNum: String, bucketId: String) {
        scheduleRequest(Request.SendRequestGoGetCardBalance(cardNum, bucketId))
    }

    /**
     * Nulls are filtered before the non-null assertion, so it cannot throw; distinctUntilChanged
     * compares by equals, so a State change elsewhere that leaves cardBalance equal emits nothing
     * here.
     */
    fun observeCardBalance(): Observable<LceStateGeneric<ManzanaBalance, Throwable>> = responses
            .filter { it.cardBalance != null }
            .map { it.cardBalance!! }
            .distinctUntilChanged()

    fun observeCardNumber(): Observable<LceStateGeneric<FriendCard, Throwable>> = responses
            .filter { it.cardNumber != null }
            .map { it.cardNumber!! }
            .distinctUntilChanged()

    fun observeSoldPriceForBucket(): Observable<LceStateGeneric<ManzanaRes, Throwable>> = responses
            .filter { it.soldPriceForBucket != null }
            .map { it.soldPriceForBucket!! }
            .distinctUntilChanged()


    sealed class Request {
        data class SetSoldPriceForBucket(val bucketId: Long, val cardNum: String, val payByBonus: Double?, val couponNums: List<String>?) : Request()
        data class SendRequestGetCardNumber(val bucketId: String) : Request()
        data class SendRequestGoGetCardBalance(val cardNum: String, val bucketId: String) : Request()
    }

    /**
     * Every field starts null until reduce stores a result of that kind.
     */
    data class State(
            val soldPriceForBucket: LceStateGeneric<ManzanaRes, Throwable>? = null,
            val cardBalance: LceStateGeneric<ManzanaBalance, Throwable>? = null,
            val cardNumber: LceStateGeneric<FriendCard, Throwable>? = null
    )

    sealed class Action {
        data class GetSoldPriceForBucket(val soldPriceForBucket: LceStateGeneric<ManzanaRes, Throwable>?) : Action()
        data class GetCardBalance(val cardBalance: LceStateGeneric<ManzanaBalance, Throwable>?) : Action()
        data class GetCardNumber(val friendCard: LceStateGeneric<FriendCard, Throwable>?) : Action()
    }
}
