/*
 * Holds the state for shared-account features (invitations, members, limit checks, notifications
 * and the account), each kept as a nullable Lce state inside one State object. Each Request is
 * turned by act into an Observable of Actions built from SharedAccountsRepository calls, and
 * reduce folds each Action into a copy of State that changes one field. Observers read the results
 * through responses, skipping null fields and repeated values. Some requests chain further work: a
 * successful invite schedules a members reload, and accepting an invitation or removing the
 * account reloads the account through loadAccount.
 */
package ru.ralvodex.friendsclub.domain.shared.accounts

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.core.util.completableToLceState
import ru.ralvodex.friendsclub.domain.core.util.observableToLceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationError
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationResult
import ru.ralvodex.friendsclub.domain.entities.invitations.InviteMode
import ru.ralvodex.friendsclub.domain.entities.notifications.INotification
import ru.ralvodex.friendsclub.domain.shared.accounts.model.AccountModel
import ru.ralvodex.friendsclub.domain.shared.accounts.model.MemberModel
import ru.ralvodex.friendsclub.repository.shared.accounts.SharedAccountsRepository

/**
 * Every State field starts null, so each *Present check is false until the first matching Action
 * is reduced.
 */
class ModelSharedAccountImpl @Inject constructor(
    appSchedulers: AppSchedulers,
    val repository: SharedAccountsRepository
) : ReactiveModel<ModelSharedAccountImpl.State, ModelSharedAccountImpl.Request, ModelSharedAccountImpl.Action>(
    initialState = State(
        inviteState = null,
        confirmState = null,
        sharedAccountState = null,
        smsState = null,
        membersState = null,
        invitationsState = null,
        pendingInvitations = null,
        acceptInvitationState = null,
        registrationState = null,
        selfLimitsState = null,
        inviteeLimitsState = null,
        notificationsState = null,
        unreadNotificationCount = null,
        accountState = null,
        checkInvitation = null
    ),
    schedulers = appSchedulers
), ModelSharedAccount
{
    // Used only in the invite flow, to run the members reload after the invitation result on this
    // scheduler.
    private val mainThreadScheduler = appSchedulers.mainThreadScheduler

    // Emits only non-null smsState values, and only when a value differs from the last one
    // emitted. Only ConfirmSmsRequest writes smsState, so only its results arrive here.
    override val observeSmsConfitmState: Observable<LceStateGeneric<Unit, Throwable>> =
        responses.filter { it.smsState != null }.map { it.smsState!! }.distinctUntilChanged()

    // Emits each new non-null accountState, whether it comes from GetAccount, AcceptInvitation or
    // RemoveAccount, and skips repeats of the last value.
    override fun observeAccount(): Observable<LceStateGeneric<AccountModel, Throwable>> =
        this.responses.filter { it.accountState != null }.map { it.accountState!! }.distinctUntilChanged()

    // Uses the UnreadCountPresent and UnreadCountValue pair, so a null count written by
    // UpdateUnreadNotificationsCount is skipped rather than emitted.
    override fun observeUnreadNotificationsCount(): Observable<Int> =
        this.responses.filter(UnreadCountPresent()).map(UnreadCountValue()).distinctUntilChanged()

    // One nullable slot per kind of result; a slot stays null until an Action fills it, and the
    // *Present and *Value classes test and unwrap these slots.
    data class State(
        val inviteState: LceStateGeneric<InvitationResult, Throwable>?,
        val confirmState: LceStateGeneric<Unit, Throwable>?,
        val sharedAccountState: LceStateGeneric<AccountModel, Throwable>?,
        val smsState: LceStateGeneric<Unit, Throwable>?,
        val membersState: LceStateGeneric<List<MemberModel>, Throwable>?,
        val invitationsState: LceStateGeneric<List<InvitationModel>, Throwable>?,
        val pendingInvitations: LceStateGeneric<List<InvitationModel>, Throwable>?,
        val acceptInvitationState: LceStateGeneric<Unit, Throwable>?,
        val registrationState: LceStateGeneric<Unit, Throwable>?,
        val selfLimitsState: LceStateGeneric<Unit, Throwable>?,
        val inviteeLimitsState: LceStateGeneric<Unit, Throwable>?,
        val notificationsState: LceStateGeneric<List<INotification>, Throwable>?,
        val unreadNotificationCount: Int?,
        val accountState: LceStateGeneric<AccountModel, Throwable>?,
        val checkInvitation: LceStateGeneric<InvitationModel, Throwable>?
    )

    // Inputs to act. The data classes carry the ids, codes or invitee text that the repository
    // call needs, and the objects carry nothing.
    sealed class Request {
        data class InviteRequest(val mode: InviteMode, val invitee: String): Request()
        data class ConfirmSmsRequest(val id: String, val code: String): Request()
        data class SetChecksView(val show: Boolean): Request()
        object RequestMemebers : Request()
        object RequestInvitations : Request()
        object GetPendingInvitations : Request()
        object RemoveAccount : Request()
        data class AcceptInvitation(val id: String) : Request()
        data class CompleteRegistration(val id: String, val checksState: Boolean) : Request()
        data class CheckInviteeLimits(val mode: InviteMode, val invitee: String): Request()
        object CheckSelfLimits : Request()
        object GetNotifications: Request()
        data class RemoveNotification(val id: String) : Request()
        object SetNotificationsRead : Request()
        data class MarkNotificationRead(val id: String): Request()
        object GetUnreadNotificationsCount: Request()
        object CancelNotificationRemoval : Request()
        data class GetAccount(val cacheOnly: Boolean) : Request()
        data class CheckInvitation(val id: String): Request()
    }

    // Outputs of act. Each concrete type carries the new value for a single State field, while
    // ConfirmAction subclasses only clear confirmState.
    sealed class Action {
        data class UpdateUnreadNotificationsCount(val result: Int?) : Action()
        data class UpdateAccountState(val result: LceStateGeneric<AccountModel, Throwable>) : Action()
        data class InviteAction(val result: LceStateGeneric<InvitationResult, Throwable>) : Action()
        abstract class ConfirmAction : Action()
        data class UpdateSmsConfirm(val result: LceStateGeneric<Unit, Throwable>): Action()
        data class UpdateMembers(val result: LceStateGeneric<List<MemberModel>, Throwable>) : Action()
        data class UpdateInvitations(val result: LceStateGeneric<List<InvitationModel>, Throwable>) : Action()
        data class UpdatePendingInvitations(val result: LceStateGeneric<List<InvitationModel>, Throwable>) : Action()
        data class UpdateAcceptInvitationState(val result: LceStateGeneric<Unit, Throwable>) : Action()
        data class UpdateRegistrationState(val result: LceStateGeneric<Unit, Throwable>) : Action()
        data class UpdateSelfLimitsState(val result: LceStateGeneric<Unit, Throwable>) : Action()
        data class UpdateInviteeLimitsState(val result: LceStateGeneric<Unit, Throwable>) : Action()
        data class UpdateNotifications(val result: LceStateGeneric<List<INotification>, Throwable>?) : Action()
        data class UpdateCheckInvitationState(val result: LceStateGeneric<InvitationModel, Throwable>) : Action()
    }

    // Replaces exactly one field per Action and keeps the rest. UpdateNotifications and
    // UpdateUnreadNotificationsCount can write null, which makes the matching *Present check false
    // again.
    override fun reduce(previousState: State, action: Action): State =
        when (action) {
            is Action.InviteAction -> previousState.copy(inviteState = action.result)
            is Action.ConfirmAction -> previousState.copy(confirmState = null)
            is Action.UpdateSmsConfirm -> previousState.copy(smsState = action.result)
            is Action.UpdateMembers -> previousState.copy(membersState = action.result)
            is Action.UpdateInvitations -> previousState.copy(invitationsState = action.result)
            is Action.UpdatePendingInvitations -> previousState.copy(pendingInvitations = action.result)
            is Action.UpdateAcceptInvitationState -> previousState.copy(acceptInvitationState = action.result)
            is Action.UpdateRegistrationState -> previousState.copy(registrationState = action.result)
            is Action.UpdateSelfLimitsState -> previousState.copy(selfLimitsState = action.result)
            is Action.UpdateInviteeLimitsState -> previousState.copy(inviteeLimitsState = action.result)
            is Action.UpdateNotifications -> previousState.copy(notificationsState = action.result)
            is Action.UpdateUnreadNotificationsCount -> previousState.copy(unreadNotificationCount = action.result)
            is Action.UpdateAccountState -> previousState.copy(accountState = action.result)
            is Action.UpdateCheckInvitationState -> previousState.copy(checkInvitation = action.result)
        }

    // Builds the Action stream for one request. The state argument is the State current when the
    // request is handled, and only RemoveNotification reads it.
    override fun act(request: Request, state: State): Observable<Action> =
        when (request) {
            is Request.InviteRequest -> {
                // CARD mode sends the invitee as the card with an empty phone, and any other mode
                // sends it as the phone with an empty card. Example: mode CARD with invitee X
                // gives phone "".phoneDigits() and card X.phoneDigits().
                val phone = (if (request.mode == InviteMode.CARD)
                    ""
                else request.invitee).phoneDigits()
                val card = (if (request.mode == InviteMode.CARD)
                    request.invitee
                else "").phoneDigits()
                // A null invitation_id in a success response throws inside flatMap, which RxJava
                // delivers as a stream error just like InvitationError. After the invitation is
                // emitted on mainThreadScheduler, doOnComplete schedules RequestMemebers, so the
                // member list reloads only after a successful invite.
                repository.sendInvite(phone, card)
                    .flatMap { response ->
                        // Both a null and a blank error_text count as success; any other text
                        // fails the invite with it. The invitee's name is the one the user typed.
                        if (!response.error_text.isNullOrBlank()) Single.error(InvitationError(response.error_text))
                        else Single.just(Pair(InvitationResult(response.invitation_id!!, response.presense, request.invitee), request))
                    }
                    .flatMapObservable { (invitation, _) ->
                        Observable.just(invitation)
                            .observeOn(mainThreadScheduler)
                            .doOnComplete { scheduleRequest(Request.RequestMemebers) }
                    }
                    .observableToLceState<InvitationResult, Action> { Action.InviteAction(it) }
            }
            is Request.ConfirmSmsRequest -> {
                // Sends the SMS code for the invitation id; the outcome lands in smsState, not in
                // confirmState.
                repository.acceptInvitation(request.id, request.code)
                    .completableToLceState<Action> { Action.UpdateSmsConfirm(it) }
            }
            is Request.RequestMemebers -> {
                // Maps each raw member to MemberModel, replacing null text fields with empty
                // strings and null flags with false.
                repository.fetchMembers()
                    .map { members ->
                        members.map { pm ->
                            pm.let {
                                // Example: a member whose is_main and card_number are null becomes
                                // isMainCard false with cardNumber "".
                                MemberModel(
                                    id = pm.id.orEmpty(),
                                    isMyCard = pm.is_my_card ?: false,
                                    memberName = pm.full_name.orEmpty(),
                                    isMainCard = pm.is_main ?: false,
                                    phoneNumber = pm.phone_number.orEmpty(),
                                    cardNumber = pm.card_number.orEmpty()
                                )
                            }
                        }
                    }
                    .singleToLceState<List<MemberModel>, Action> { Action.UpdateMembers(it) }
            }
            is Request.RequestInvitations -> {
                // Drops null entries from the outgoing list before it is stored in
                // invitationsState.
                repository.getOutgoingInvitations()
                    .map { invitations -> invitations.filterNotNull() }
                    .singleToLceState<List<InvitationModel>, Action> { Action.UpdateInvitations(it) }
            }
            is Request.GetPendingInvitations -> {
                // Drops null entries from the incoming list before it is stored in
                // pendingInvitations.
                repository.getIncomingInvitations()
                    .map { invitations -> invitations.filterNotNull() }
                    .singleToLceState<List<InvitationModel>, Action> { Action.UpdatePendingInvitations(it) }
            }
            is Request.AcceptInvitation -> {
                // Accepts with an empty code, then reloads the account through
                // repository.getAccount(). The stream starts with a loading state, then each
                // UpdateAccountState is followed by an UpdateAcceptInvitationState derived from it
                // by mapContent with Unit content, so the accept result follows the account
                // reload. If acceptInvitation fails, loadAccount is never subscribed, and
                // onErrorResumeNext turns the error into an UpdateAcceptInvitationState.
                repository.acceptInvitation(request.id, "")
                    .andThen(loadAccount(false))
                    .concatMap { action ->
                        if (action is Action.UpdateAccountState)
                            // The account action comes first, so by the time acceptInvitationState
                            // changes, accountState already holds the matching result.
                            Observable.just(action, Action.UpdateAcceptInvitationState(action.result.mapContent { }))
                        else Observable.just(action)
                    }
                    .onErrorResumeNext { e: Throwable ->
                        Observable.error<Unit>(e)
                            .observableToLceState<Unit, Action> { Action.UpdateAcceptInvitationState(it) }
                    }
                    .startWith(Action.UpdateAcceptInvitationState(LceStateGeneric.loading()))
            }
            is Request.CompleteRegistration -> {
                // Makes the same repository call as SetChecksView, but here the outcome is wrapped
                // into registrationState.
                repository.setViewChecks(request.checksState)
                    .completableToLceState<Action> { Action.UpdateRegistrationState(it) }
            }
            is Request.CheckSelfLimits -> {
                // Runs checkLimits and stores its outcome in selfLimitsState.
                val lceSingle =
                    repository
                        .checkLimits()
                        .completableToLceState<Action> {
                            Action.UpdateSelfLimitsState(it)
                        }
                lceSingle
            }
            is Request.CheckInviteeLimits -> {
                // Uses the same phone and card split as InviteRequest, so the limits check sees
                // the values that sendInvite would receive.
                val phone = (if (request.mode == InviteMode.CARD)
                    ""
                else request.invitee).phoneDigits()
                val card = (if (request.mode == InviteMode.CARD)
                    request.invitee
                else "").phoneDigits()
                repository.checkInviteeLimits(phone, card)
                    .completableToLceState<Action> { Action.UpdateInviteeLimitsState(it) }
            }
            is Request.GetNotifications -> {
                loadNotifications()
            }
            is Request.RemoveNotification -> {
                // After the removal completes, the list is edited locally from the state passed to
                // act instead of being reloaded. The result is not wrapped as an Lce state, so a
                // failed removal produces no UpdateNotifications.
                repository.removeNotification(request.id)
                    .toSingle {
                        // Keeps every notification whose id differs from request.id. Example: ids
                        // [a, b, c] with request.id b become [a, c].
                        state.notificationsState?.mapContent { notifications ->
                            notifications.filter { it.id != request.id }
                        }
                    }
                    .toObservable()
                    .map<Action> { Action.UpdateNotifications(it) }
            }
            is Request.MarkNotificationRead -> {
                // Marks one notification read, then reloads the full list through
                // loadNotifications; the reload starts only after the mark completes.
                repository.markNotificationRead(request.id)
                    .andThen(loadNotifications())
            }
            is Request.SetNotificationsRead -> {
                // Errors are dropped by onErrorComplete and no Action is emitted, so State is
                // unchanged whatever the outcome.
                repository.markNotificationsAsRead()
                    .onErrorComplete()
                    .toObservable<Action>()
            }
            is Request.GetUnreadNotificationsCount ->
                repository.getUnreadNotificationsCount()
                    .map<Action> { Action.UpdateUnreadNotificationsCount(it) }
            is Request.CancelNotificationRemoval -> {
                // Runs when act is called, not when the returned Observable is subscribed.
                repository.cancelPendingCompletion()
                // The list is then reloaded through loadNotifications.
                Completable.complete().andThen(loadNotifications())
            }
            is Request.GetAccount -> {
                loadAccount(request.cacheOnly)
            }
            is Request.SetChecksView -> {
                // Produces no Action: the returned Observable only completes or fails, leaving
                // State unchanged.
                repository.setViewChecks(request.show)
                    .toObservable<Action>()
            }
            is Request.RemoveAccount -> {
                // Removes the account, then reloads it with cacheOnly false, so accountState is
                // refreshed from repository.getAccount().
                repository.removeAccount()
                    .andThen(loadAccount(false))
            }
            is Request.CheckInvitation -> {
                // The repository call is subscribed one second after the returned stream is
                // subscribed.
                repository.getInvitation(request.id)
                    .delaySubscription(1, TimeUnit.SECONDS)
                    .singleToLceState<InvitationModel, Action> {
                        Action.UpdateCheckInvitationState(it)
                    }
            }
        }

    // Reads the cached account only when cacheOnly is true and the cached id passes the check
    // below; otherwise it uses repository.getAccount(). Either way the result goes through
    // toPublicAccount and lands in accountState. Example: with cacheOnly false the code always
    // uses getAccount, yet getSharedAccount is still called for the comparison because it is the
    // left operand.
    fun loadAccount(cacheOnly: Boolean): Observable<Action> {
        // the all-zero id marks that no account has been cached yet
        val account = if (repository.getSharedAccount().id != "00000000-0000-0000-0000-000000000000" && cacheOnly)
            // fromCallable reads the cache again at subscription time instead of reusing the
            // instance checked above.
            Single.fromCallable { repository.getSharedAccount() }
        else
            repository.getAccount()
        return account
            .map { it.toPublicAccount() }
            .singleToLceState<AccountModel, Action> { Action.UpdateAccountState(it) }
    }

    // Shared by GetNotifications, MarkNotificationRead and CancelNotificationRemoval; it drops
    // null entries before the list is stored in notificationsState.
    fun loadNotifications(): Observable<Action> =
        repository
            .getNotifications()
            .map { notifications -> notifications.filterNotNull() }
            .singleToLceState<List<INotification>, Action> { Action.UpdateNotifications(it) }

    // Schedules a MarkNotificationRead request, which act handles by marking the notification and
    // then reloading the notifications.
    override fun markNotificationRead(id: String) {
        scheduleRequest(Request.MarkNotificationRead(id))
    }
}
