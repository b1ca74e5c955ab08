/*
 * Keeps purchase history, bonuses, partners, cheque details, filter saving, profile completeness
 * and anniversary results in one immutable State, fed by the history and profile repositories. act
 * turns each Request into a stream of Actions built from repository calls. reduce returns a copy
 * of the previous State with the fields that Action changes. Each public stream reads one nullable
 * field from responses and skips nulls and repeats, so a subscriber sees only changes to its own
 * field. Cheque details depend on call order: applyChequeInfo looks the cheque up in the stored
 * purchase list, so purchase history must be in State before cheque info or evaluations arrive.
 */
package ru.ralvodex.friendsclub.domain.history

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import kotlin.Pair
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.core.util.completableToLceState
import ru.ralvodex.friendsclub.domain.core.util.observableToLceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceWithCallbacks
import ru.ralvodex.friendsclub.domain.entities.history.Bonus
import ru.ralvodex.friendsclub.domain.entities.history.Cheque
import ru.ralvodex.friendsclub.domain.entities.history.ChequeDetails
import ru.ralvodex.friendsclub.domain.entities.history.Purchase
import ru.ralvodex.friendsclub.domain.entities.history.anniversary.Anniversary
import ru.ralvodex.friendsclub.domain.entities.history.anniversary.AnniversaryListResult
import ru.ralvodex.friendsclub.domain.entities.history.anniversary.toAnniversaryResult
import ru.ralvodex.friendsclub.domain.entities.history.filter.Filter
import ru.ralvodex.friendsclub.domain.entities.history.filter.FilterType
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.shops.Shop
import ru.ralvodex.friendsclub.repository.history.HistoryRepository
import ru.ralvodex.friendsclub.repository.profile.ProfileRepository

/**
 * Both ranges are inclusive: 1..5 holds five values and 1..3 holds three. Only an evaluation from
 * 1 to 5 counts as a given rating. Null, 0 or 6 leave the rated flag false.
 */
val range1To5 = 1..5
val range1To3 = 1..3

/**
 * The initial State has every field null. As a result, no filtered stream emits until the first
 * action sets its field.
 */
class HistoryModelImpl @Inject constructor(
    val historyRepository: HistoryRepository,
    private val profileRepository: ProfileRepository,
    appSchedulers: AppSchedulers
) : ReactiveModel<HistoryModelImpl.State, HistoryModelImpl.Request, HistoryModelImpl.Action>(
    State(
        bonusesHistoryState = null,
        chequeState = null,
        partnersState = null,
        purchaseHistoryState = null,
        updateDataPurchaseHistoryState = null,
        isProfileFilled = null,
        filterState = null,
        anniversaryPurchaseState = null,
        evaluationServiceState = null
    ),
    appSchedulers
), HistoryModel {

    val actionRelay: PublishRelay<Action> = PublishRelay.create()

    /**
     * Carries the saved service rating after SetServiceEvaluation, or its loading or error state.
     * This stream and updateDataPurchaseHistoryState are built once when the object is created,
     * whereas the getter-based streams below build a new chain on each read.
     */
    val evaluationServiceState = responses
        .filter { it.evaluationServiceState != null }
        .map { it.evaluationServiceState!! }
        .distinctUntilChanged()

    /**
     * Set only by RemoveUpdatePurchaseHistoryState, which comes from the first and third callbacks
     * of the remote fetch in FetchPurchaseHistoryOffline.
     */
    override val updateDataPurchaseHistoryState: Observable<LceStateGeneric<Unit, Throwable>> = responses
        .filter { it.updateDataPurchaseHistoryState != null }
        .map { it.updateDataPurchaseHistoryState!! }
        .distinctUntilChanged()

    /**
     * The requests that callers pass to scheduleRequest. act has a branch for every subtype.
     */
    sealed class Request {
        data class GetPurchaseHistory(val filter: Filter, val skipCache: Boolean = true) : Request()
        data class GetBonusesHistory(val filter: Filter, val skipCache: Boolean = true) : Request()
        data class UpdateFilter(val type: FilterType, val filter: Filter) : Request()
        object ResetFilterState : Request()
        data class GetPartners(val skipCache: Boolean = true) : Request()
        data class FetchChequeInfo(val chequeId: String) : Request()
        data class SetServiceEvaluation(val chequeId: String, val evaluation: Int) : Request()
        data class SetProductEvaluation(val chequeId: String, val code1C: String, val evaluation: Int) : Request()
        object GetIsProfileFilled : Request()
        object GetAnniversaryPurchase : Request()
        data class UpdateAllRated(val id: String) : Request()
        object FetchPurchaseHistoryOffline : Request()
    }

    /**
     * Produced only by act, and reduce has a branch for every subtype. Most actions change one
     * State field. UpdateEvaluationService with content is the exception: it sets both chequeState
     * and evaluationServiceState.
     */
    sealed class Action {
        data class LocalUpdatePurchaseHistoryState(val state: LceStateGeneric<List<Purchase>, Throwable>) : Action()
        data class UpdateBonusesHistoryState(val state: LceStateGeneric<List<Bonus>, Throwable>) : Action()
        data class UpdatePartnersState(val state: LceStateGeneric<List<Shop.Partner>, Throwable>) : Action()
        data class UpdateChequeInfoState(
            val chequeId: String,
            val state: LceStateGeneric<ChequeDetails, Throwable>
        ) : Action()
        data class UpdateEvaluationService(
            val chequeId: String,
            val state: LceStateGeneric<ChequeDetails, Throwable>
        ) : Action()
        data class UpdateEvaluationProduct(val chequeId: String, val externalCodeFrom1C: String, val state: LceStateGeneric<ChequeDetails, Throwable>) : Action()
        data class UpdateFilterState(val type: FilterType, val state: LceStateGeneric<Any, Throwable>) : Action()
        object ResetFilterState : Action()
        data class IsProfileFilled(val state: LceStateGeneric<Boolean, Throwable>) : Action()
        data class UpdateAnniversaryPurchase(val state: LceStateGeneric<AnniversaryListResult, Throwable>) : Action()
        data class RemoveUpdatePurchaseHistoryState(val state: LceStateGeneric<Unit, Throwable>) : Action()
    }

    /**
     * A null field means no action has set it yet. ResetFilterState is the only action that puts a
     * field back to null.
     */
    data class State(
        val purchaseHistoryState: LceStateGeneric<List<Purchase>, Throwable>?,
        val updateDataPurchaseHistoryState: LceStateGeneric<Unit, Throwable>?,
        val bonusesHistoryState: LceStateGeneric<List<Bonus>, Throwable>?,
        val partnersState: LceStateGeneric<List<Shop.Partner>, Throwable>?,
        val chequeState: LceStateGeneric<Cheque, Throwable>?,
        val isProfileFilled: LceStateGeneric<Boolean, Throwable>?,
        val filterState: Pair<FilterType, LceStateGeneric<Any, Throwable>>?,
        val anniversaryPurchaseState: LceStateGeneric<AnniversaryListResult, Throwable>?,
        val evaluationServiceState: LceStateGeneric<Int?, Throwable>?
    )

    /**
     * Maps one request to its actions. No branch reads the state argument, so the result depends
     * only on the request and the repositories.
     */
    override fun act(request: Request, state: State): Observable<Action> = when (request) {
        is Request.GetPurchaseHistory -> {
            // The remote source and the database source feed the same action, so the purchase list
            // ends up holding whichever result arrives last. merge subscribes to both at once and
            // fixes no order between them.
            val remoteHistory = historyRepository.loadFilteredPurchases(request.filter)
                .toObservable()

            val dbHistory = historyRepository.purchases(request.filter)
                .toObservable()

            Observable.merge(remoteHistory, dbHistory)
                .observableToLceState(Action::LocalUpdatePurchaseHistoryState)
        }
        is Request.UpdateFilter -> {
            // The saved Filter itself never enters State. Readers get it from observeFilterType,
            // while getFilterState reports only the progress and outcome of saving for this type.
            historyRepository.saveFilter(request.type, request.filter)
                .completableToLceState { Action.UpdateFilterState(request.type, it) }
        }
        is Request.ResetFilterState -> Observable.just(Action.ResetFilterState)
        is Request.GetBonusesHistory -> {
            historyRepository.bonuses(request.filter)
                .singleToLceState(Action::UpdateBonusesHistoryState)
        }
        is Request.GetPartners -> {
            historyRepository.partners(request.skipCache)
                .singleToLceState(Action::UpdatePartnersState)
        }
        is Request.FetchChequeInfo -> {
            historyRepository.getChequeInfo(request.chequeId)
                .singleToLceState { Action.UpdateChequeInfoState(request.chequeId, it) }
        }
        is Request.GetIsProfileFilled -> {
            // Only the completeness flag reaches State, not the profile itself.
            profileRepository.getProfile()
                .map { isProfileFilled(it) }
                .singleToLceState(Action::IsProfileFilled)
        }
        is Request.GetAnniversaryPurchase -> {
            // The profile is loaded first: only a filled profile takes part, so an unfilled one
            // gives IsProfileNotFilled without loading purchases.
            profileRepository.getProfile()
                .map { isProfileFilled(it) }
                .flatMap { filled ->
                    if (filled) {
                        historyRepository.loadFilteredPurchases(Anniversary.filter)
                            .map { it.toAnniversaryResult() }
                    } else {
                        // The explicit type argument widens the Single to AnniversaryListResult.
                        // Without it, this branch and the filled branch would not share a type
                        // inside flatMap.
                        Single.just<AnniversaryListResult>(AnniversaryListResult.IsProfileNotFilled)
                    }
                }
                .singleToLceState(Action::UpdateAnniversaryPurchase)
        }
        is Request.UpdateAllRated -> {
            // The repository call is a Completable, and Completable.toObservable emits no item. So
            // this request produces no action and leaves State unchanged; only the repository is
            // updated.
            historyRepository.updateAllRated(request.id)
                .toObservable<Action>()
        }
        is Request.FetchPurchaseHistoryOffline -> {
            // The local read runs first. concat subscribes to the remote fetch only after the
            // local read completes, so cached purchases are shown before the network result
            // replaces them.
            val dbHistory = historyRepository.purchasesOffline()
                .singleToLceState(Action::LocalUpdatePurchaseHistoryState)

            // The middle callback turns the fetched list into a content state for
            // purchaseHistoryState. The other two callbacks emit RemoveUpdatePurchaseHistoryState,
            // which changes only updateDataPurchaseHistoryState, so those outcomes leave the list
            // set by the local read.
            val remoteHistory = historyRepository.getPurchaseHistoryOffline()
                .singleToLceWithCallbacks(
                    Action::RemoveUpdatePurchaseHistoryState,
                    { Action.LocalUpdatePurchaseHistoryState(LceStateGeneric.content(it)) },
                    Action::RemoveUpdatePurchaseHistoryState
                )
            Observable.concat(dbHistory, remoteHistory)
        }
        is Request.SetServiceEvaluation -> {
            // The result goes through UpdateEvaluationService, which refreshes the cheque and also
            // publishes the rating on evaluationServiceState.
            historyRepository.setServiceEvaluation(request.chequeId, request.evaluation)
                .singleToLceState {
                    Action.UpdateEvaluationService(request.chequeId, it)
                }
        }
        is Request.SetProductEvaluation -> {
            // Unlike the service rating, the product rating refreshes only chequeState.
            historyRepository.setProductEvaluation(request.chequeId, request.code1C, request.evaluation)
                .singleToLceState {
                    Action.UpdateEvaluationProduct(request.chequeId, request.code1C, it)
                }
        }
    }

    /**
     * Every branch returns a copy and never mutates previousState. Fields an action does not touch
     * keep the same objects, so distinctUntilChanged on the other streams filters them out.
     */
    override fun reduce(previousState: State, action: Action) = when (action) {
        is Action.LocalUpdatePurchaseHistoryState -> {
            previousState.copy(purchaseHistoryState = action.state)
        }
        is Action.UpdateBonusesHistoryState -> {
            previousState.copy(bonusesHistoryState = action.state)
        }
        is Action.UpdatePartnersState -> {
            previousState.copy(partnersState = action.state)
        }
        is Action.UpdateChequeInfoState -> {
            // If the purchase with this id is not in the stored list, chequeState becomes an error
            // instead of a merged cheque.
            applyChequeInfo(previousState, action.chequeId, action.state)
        }
        is Action.UpdateFilterState -> {
            // Only one filter type is tracked at a time. Saving type B replaces the pending state
            // for type A, and getFilterState(A) then stops emitting.
            val newState = previousState.copy(filterState = action.type to action.state)
            newState
        }
        is Action.ResetFilterState -> {
            previousState.copy(filterState = null)
        }
        is Action.UpdateAnniversaryPurchase -> {
            previousState.copy(anniversaryPurchaseState = action.state)
        }
        is Action.IsProfileFilled -> {
            previousState.copy(isProfileFilled = action.state)
        }
        is Action.UpdateEvaluationService -> {
            // Any state that is neither content nor error is treated as loading and stored as a
            // loading evaluation state.
            when {
                // For example, details with evaluation 4 give a Cheque marked rated and put
                // content 4 on evaluationServiceState.
                action.state.isContent -> {
                    val chequeUpdated = applyChequeInfo(previousState, action.chequeId, action.state)
                    val evaluation = action.state.requireContent().evaluation
                    chequeUpdated.copy(
                        evaluationServiceState = LceStateGeneric.content(evaluation)
                    )
                }
                // chequeState keeps its previous value; only the evaluation stream reports the
                // failure.
                action.state.isError -> {
                    previousState.copy(evaluationServiceState = LceStateGeneric.error(action.state.error!!, null))
                }
                else -> previousState.copy(evaluationServiceState = LceStateGeneric.loading(null))
            }
        }
        is Action.UpdateEvaluationProduct -> {
            applyChequeInfo(previousState, action.chequeId, action.state)
        }
        is Action.RemoveUpdatePurchaseHistoryState -> previousState.copy(updateDataPurchaseHistoryState = action.state)
    }

    /**
     * Because this is a getter, each read builds a fresh filtered chain over responses. The same
     * holds for every other get()-based stream in this class.
     */
    override val chequeState: Observable<LceStateGeneric<Cheque, Throwable>>
        get() = responses
            .filter { it.chequeState != null }
            .map { it.chequeState!! }
            .distinctUntilChanged()

    /**
     * This property is not part of HistoryModel, so only code holding HistoryModelImpl can observe
     * bonus history.
     */
    val bonusesHistoryState: Observable<LceStateGeneric<List<Bonus>, Throwable>>
        get() = responses
            .filter { it.bonusesHistoryState != null }
            .map { it.bonusesHistoryState!! }
            .distinctUntilChanged()

    override val anniversaryPurchaseState: Observable<LceStateGeneric<AnniversaryListResult, Throwable>>
        get() = responses
            .filter { it.anniversaryPurchaseState != null }
            .map { it.anniversaryPurchaseState!! }
            .distinctUntilChanged()

    override val isProfileFilled: Observable<LceStateGeneric<Boolean, Throwable>>
        get() = responses
            .filter { it.isProfileFilled != null }
            .map { it.isProfileFilled!! }
            .distinctUntilChanged()

    /**
     * The purchase with this id must already be in purchaseHistoryState when the details arrive;
     * otherwise chequeState turns into an error.
     */
    override fun loadChequeInfo(chequeId: String) {
        scheduleRequest(
            Request.FetchChequeInfo(chequeId)
        )
    }

    /**
     * Combines the header of one stored purchase with fetched details into a Cheque. The loading
     * flag and error are carried over from newState.
     */
    private fun applyChequeInfo(
        state: State,
        chequeId: String,
        newState: LceStateGeneric<ChequeDetails, Throwable>
    ): State {
        // Three cases end here: no list, a list state without content, or no purchase with a
        // matching id. In each case chequeState becomes a non-loading error and newState is
        // discarded.
        val orderHead = state.purchaseHistoryState?.content?.find { it.id == chequeId } ?: return state.copy(
            chequeState = LceStateGeneric(
                false,
                null,
                IllegalStateException("No purchase with id = $chequeId found.")
            )
        )
        // The rated flag is true only for evaluations from 1 to 5, so 3 gives true while 0 or null
        // give false. The card flag needs both offline details and the purchase's isMyCard. If
        // newState has no content, as while loading, the Cheque is null and only loading and error
        // pass through.
        return state.copy(
            chequeState = LceStateGeneric(
                newState.isLoading,
                newState.content?.let { details ->
                    Cheque(
                        orderHead.id,
                        details.cheque,
                        details.evaluation,
                        details.isOffline,
                        details.evaluation in range1To5,
                        orderHead.sum,
                        orderHead.discount,
                        orderHead.discountedSum,
                        orderHead.bonus,
                        orderHead.paidByBonus,
                        false,
                        orderHead.showHeader,
                        orderHead.cardNumber,
                        orderHead.ownerName,
                        details.isOffline && orderHead.isMyCard,
                        orderHead.chequeItemCount,
                        details.chequeUrl,
                        details.fd,
                        details.date
                    )
                },
                newState.error
            )
        )
    }

    /**
     * A profile counts as filled only when first name, second name and email contain non-blank
     * text and gender and birthday are set. For example, an email made only of spaces makes the
     * result false.
     */
    fun isProfileFilled(profile: Profile): Boolean {
        val profileData = profile

        return !profileData.firstName.isNullOrBlank()
                && !profileData.secondName.isNullOrBlank()
                && profileData.gender != null
                && profileData.birthday != null
                && !profileData.email.isNullOrBlank()
    }

    /**
     * Reads straight from the repository, bypassing State and scheduleRequest.
     */
    override fun observeFilterType(type: FilterType): Observable<Filter> {
        return historyRepository.observeFilter(type)
    }

    /**
     * Set by both GetPurchaseHistory and FetchPurchaseHistoryOffline. applyChequeInfo reads it to
     * find cheque headers.
     */
    override val purchaseHistoryState: Observable<LceStateGeneric<List<Purchase>, Throwable>>
        get() = responses
            .filter { it.purchaseHistoryState != null }
            .map { it.purchaseHistoryState!! }
            .distinctUntilChanged()

    override val partnersState: Observable<LceStateGeneric<List<Shop.Partner>, Throwable>>
        get() = responses
            .filter { it.partnersState != null }
            .map { it.partnersState!! }
            .distinctUntilChanged()

    /**
     * Emits the save state for one filter type. After ResetFilterState, or after a save of another
     * type, new states are skipped until this type is saved again. The method is not in
     * HistoryModel.
     */
    fun getFilterState(type: FilterType) = responses
        .filter { it.filterState?.first == type }
        .map { it.filterState!!.second }
        .distinctUntilChanged()
}
