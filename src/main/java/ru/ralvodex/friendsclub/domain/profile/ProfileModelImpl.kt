/*
 * Holds profile, card, age-verification and messaging-token state and exposes each part as an
 * Observable. The public methods queue Requests through scheduleRequest. act turns each Request
 * into a stream of Actions built from the profile and majority repositories, and reduce folds each
 * Action into an immutable State by replacing one field. The public observables read single fields
 * of the State values from responses, skipping nulls and repeats, so subscribers see only values
 * that have been set and have changed. User majority, card saving and the first-card load go to
 * the repositories directly and bypass State.
 */
package ru.ralvodex.friendsclub.domain.profile

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.storage.persistence.CardPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.UserMajority
import ru.ralvodex.friendsclub.domain.core.util.completableToLceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.repository.profile.ProfileRepository
import ru.ralvodex.friendsclub.repository.profile.ProfileRepositoryImpl
import ru.ralvodex.friendsclub.repository.usermajority.UserMajorityRepository

/**
 * schedulers and the empty initial State go to the ReactiveModel base; profileRepository is public
 * and saveCard casts it to its concrete type.
 */
class ProfileModelImpl @Inject constructor(
        schedulers: AppSchedulers,
        val profileRepository: ProfileRepository,
        private val majorityRepository: UserMajorityRepository
):
        ReactiveModel<ProfileModelImpl.State, ProfileModelImpl.Request, ProfileModelImpl.Action>(
                initialState = State(),
                schedulers = schedulers
),
        ProfileModel {

    /**
     * Every field starts null, meaning not set yet; the observables below drop nulls, so a
     * subscriber gets nothing for a field until an Action has set it. As a data class, State lets
     * reduce change one field with copy and keep the rest.
     */
    data class State(
            val updateProfileState: LceStateGeneric<Unit, Throwable>? = null,
            val bindCardState: LceStateGeneric<Unit, Throwable>? = null,
            val profileFetchState: LceStateGeneric<Profile, Throwable>? = null,
            val cardFetchState: LceStateGeneric<Card, Throwable>? = null,
            val userMajorityState: UserMajority? = null,
            val userPassedAgeVerificationState: Boolean? = null,
            val messagingToken: String? = null
    )

    private val relay = PublishRelay.create<Unit>()

    /**
     * Built on the first read of profileState and then reused, so every later read returns the
     * same Observable; the NONE mode does no locking around that first build.
     */
    private val profileStateDelegate = lazy(LazyThreadSafetyMode.NONE) {
        val isSet = ProfileStateFilter()
        val value = ProfileStateValue()
        /**
         * A change to another State field re-emits the same profileFetchState;
         * distinctUntilChanged drops it by equals. For example, after SetUpdateProfileState the
         * profile state is unchanged and nothing is emitted here.
         */
        responses
                .filter { isSet(it) }
                .map { value(it) }
                .distinctUntilChanged()
    }
    /**
     * Same pattern as the profile delegate, reading cardFetchState, which GetCard, BlockCard and
     * UpdateCard all write.
     */
    private val cardStateDelegate = lazy(LazyThreadSafetyMode.NONE) {
        val isSet = CardStateFilter()
        val value = CardStateValue()
        responses
                .filter { isSet(it) }
                .map { value(it) }
                .distinctUntilChanged()
    }

    /**
     * Both getters hand out the lazy values above, so neither chain exists until it is first read.
     */
    override val cardState: Observable<LceStateGeneric<Card, Throwable>> get() = cardStateDelegate.value
    override val profileState: Observable<LceStateGeneric<Profile, Throwable>> get() = profileStateDelegate.value
    /**
     * Comes from the repository, not from State; reduce never sets State.userMajorityState.
     */
    override val userMajorityState: Observable<UserMajority> = majorityRepository.userMajorityChanges
    /**
     * Fed only by FetchUserPassedAgeVerificationState; a repeated true or false is dropped.
     */
    override val userPassedAgeVerificationState: Observable<Boolean> = responses
            .filter { it.userPassedAgeVerificationState != null }
            .map { it.userPassedAgeVerificationState!! }
            .distinctUntilChanged()
    override val messagingTokenChange: Observable<String> = responses
            .filter { it.messagingToken != null }
            .map { it.messagingToken!!}
            .distinctUntilChanged()

    /**
     * A getter, so each read builds a new filtered chain on responses instead of sharing one
     * instance.
     */
    override val updateProfileState: Observable<LceStateGeneric<Unit, Throwable>>
        get() = responses
                .filter { it.updateProfileState != null }
                .map { it.updateProfileState!! }
                .distinctUntilChanged()

    /**
     * Writes straight to the repository; no Request is queued, and act and reduce are not
     * involved.
     */
    override fun setUserMajority(isAdult: UserMajority) {
        majorityRepository.userMajority = isAdult
    }

    override fun fetchUserPassedAgeVerificationState() {
        scheduleRequest(Request.FetchUserPassedAgeVerificationState)
    }

    /**
     * Relies on the default argument, so this call always records the verification as passed.
     */
    override fun updateUserPassedAgeVerificationState() {
        scheduleRequest(Request.UpdateUserPassedAgeVerificationState())
    }

    /**
     * With fromCache true, act gives the repository read a 100 ms limit; with false it waits for
     * the read without a limit.
     */
    override fun fetchProfile(fromCache: Boolean) {
        scheduleRequest(Request.GetProfile(fromCache))
    }

    /**
     * The user's first card, with the cards loaded afresh; Card.EMPTY when the user has none.
     */
    override fun loadCard(): Single<Card> = profileRepository.getProfileFlatMap()

    /**
     * The repository must be ProfileRepositoryImpl with CardPersistenceImpl, or the casts throw.
     */
    override fun saveCard(card: Card) {
        ((profileRepository as ProfileRepositoryImpl).cardPersistence as CardPersistenceImpl).saveCard(card)
    }

    /**
     * Blocks the card once a card has been loaded; the new status arrives through cardState.
     */
    override fun blockCard(cardId: String) {
        scheduleRequest(Request.BlockCard(cardId))
    }

    /**
     * Runs for each scheduled Request with the current State; only BlockCard reads that state. The
     * when is an expression over a sealed class, so each new Request subtype needs a branch here.
     */
    override fun act(request: Request, state: State): Observable<Action> {
        return when (request) {
            is Request.GetProfile -> profileRepository
                .getProfile(request.fromCache)
                .run {
                    // A cached read slower than 100 ms makes the Single fail with a
                    // TimeoutException, and singleToLceState gets that error like any other
                    // failure.
                    if (request.fromCache) {
                        timeout(100, TimeUnit.MILLISECONDS)
                    } else {
                        // The Single from getProfile, unchanged.
                        this
                    }
                }
                .singleToLceState { Action.SetGetProfileState(it) }

            is Request.UpdateProfile -> profileRepository.updateProfile(request.profile)
                .completableToLceState { Action.SetUpdateProfileState(it) }

            is Request.AttachCard -> profileRepository
                .attachCard(request.cardNumber)
                .completableToLceState { Action.SetAttachCardState(it) }

            is Request.GetCard ->
                if (request.fromCache) profileRepository.getCachedCard()
                        .flatMap { cachedCard ->
                            if (request.cachedWithUpdate) profileRepository.getProfileFlatMap()
                            else Single.just(cachedCard)
                        }
                        .singleToLceState { Action.SetGetCardState(it) }
                else profileRepository.getProfileFlatMap()
                        .singleToLceState { Action.SetGetCardState(it) }

            is Request.BlockCard -> {
                // The new status from the block response is merged into the card already in
                // state, so blocking depends on a card having been fetched.
                val card = state.cardFetchState?.content

                // With no card loaded, the branch emits DoNothing, which reduce ignores, so
                // blockCard is never called on the repository and cardState emits nothing.
                if (card != null) {
                    // The returned status replaces only cardStatusCode; every other field comes
                    // from the card as it stood in state when act ran. Example: blocking a card
                    // with status A that returns B yields the same card with status B.
                    profileRepository
                            .blockCard(request.cardId)
                            .map { status ->  card.copy(cardStatusCode = status) }
                            .singleToLceState { Action.SetGetCardState(it) }

                } else Observable.just(Action.DoNothing)
            }

            // Emits an Action for every value the repository stream delivers, so this one request
            // keeps updating State while that stream runs.
            Request.FetchUserPassedAgeVerificationState -> majorityRepository
                .observeAgeVerificationPassed()
                .map(Action::SetUserPassedAgeVerificationState)

            is Request.UpdateUserPassedAgeVerificationState -> {
                // The write runs synchronously while act builds its result, before anything
                // subscribes to the returned Observable.
                majorityRepository.setAgeVerificationPassed(request.isUserPassedAgeVerification)
                // reduce returns State unchanged for this Action, so the new flag reaches
                // userPassedAgeVerificationState only through FetchUserPassedAgeVerificationState.
                Observable.just(Action.SetUserMajorityUpdated)
            }

            // A failure becomes an empty token instead of an error, so an UpdateToken is still
            // emitted; that token is non-null and passes messagingTokenChange's filter.
            Request.RefreshToken -> profileRepository.messagingTokenChanges
                    .onErrorReturn { "" }
                    .toObservable()
                    .map {Action.UpdateToken(it) }

            // Unlike GetCard, the Lce states are built here: one content state on success, or one
            // error state with null as its second argument. The failure becomes an Action, so the
            // stream does not end in an error.
            Request.UpdateCard ->
                profileRepository.getProfileFlatMap().toObservable()
                    .map<Action> { Action.SetGetCardState(LceStateGeneric.content(it)) }
                    .onErrorReturn { Action.SetGetCardState(LceStateGeneric.error(it, null)) }

        }
    }

    /**
     * Each Action has one branch in reduce; SetUserMajorityUpdated and DoNothing carry no data and
     * leave State as it is.
     */
    sealed class Action {
        data class SetUpdateProfileState(val state: LceStateGeneric<Unit, Throwable>) : Action()
        data class SetAttachCardState(val state: LceStateGeneric<Unit, Throwable>) : Action()
        data class SetGetProfileState(val state: LceStateGeneric<Profile, Throwable>) : Action()
        data class SetGetCardState(val state: LceStateGeneric<Card, Throwable>) : Action()
        object SetUserMajorityUpdated: Action()
        data class SetUserPassedAgeVerificationState(val isUserPassedAgeVerification: Boolean) : Action()
        /**
         * A plain class, so two UpdateToken values are equal only when identical; repeats are
         * filtered later on the token string itself.
         */
        class UpdateToken(val token: String) : Action()
        object DoNothing : Action()
    }

    /**
     * Each subtype has one branch in act.
     */
    sealed class Request {
        data class UpdateProfile(val profile: Profile) : Request()
        data class AttachCard(val cardNumber: String) : Request()
        data class GetProfile(val fromCache: Boolean) : Request()
        /**
         * fromCache true with cachedWithUpdate false emits the cached card. True with true reads
         * the cache, then discards it and reloads through getProfileFlatMap, so a failed cache
         * read stops the reload. fromCache false always reloads and ignores cachedWithUpdate.
         */
        data class GetCard(val fromCache: Boolean, val cachedWithUpdate: Boolean) : Request()
        data class BlockCard(val cardId: String) : Request()
        data class UpdateUserPassedAgeVerificationState(val isUserPassedAgeVerification: Boolean = true): Request()
        object FetchUserPassedAgeVerificationState : Request()
        object RefreshToken: Request()
        object UpdateCard: Request()
    }

    /**
     * Every setter Action replaces exactly one State field via copy. The when is exhaustive over
     * the sealed Action, so adding an Action without a branch fails to compile.
     */
    override fun reduce(previousState: State, action: Action) =
            when (action) {
                is Action.SetAttachCardState -> previousState.copy(bindCardState = action.state)
                is Action.SetGetProfileState -> previousState.copy(profileFetchState = action.state)
                is Action.SetUpdateProfileState -> previousState.copy(updateProfileState = action.state)
                is Action.SetGetCardState -> previousState.copy(cardFetchState = action.state)
                is Action.SetUserMajorityUpdated -> previousState
                is Action.SetUserPassedAgeVerificationState -> previousState.copy(userPassedAgeVerificationState = action.isUserPassedAgeVerification)
                is Action.UpdateToken -> previousState.copy(messagingToken = action.token)
                Action.DoNothing -> previousState
            }
}
