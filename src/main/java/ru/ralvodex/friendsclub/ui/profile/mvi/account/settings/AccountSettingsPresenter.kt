/*
 * Drives the account settings screen in an MVI loop. Account updates, self-limits responses, the
 * first pending deeplink and view intents each become a ScreenAction. reduce sends each action to
 * a process function that returns the next view state and an optional deferred block yielding a
 * follow-up action. Only account and self-limits updates change state; the other handlers log
 * analytics, schedule requests on the shared account model or push routes, mostly inside blocks
 * wrapped by command.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.account.settings

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.account.SharedAccountState
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccount
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccountImpl
import ru.ralvodex.friendsclub.domain.shared.accounts.model.AccountModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.routing.SparRoute

/**
 * The injected modelSharedAccount must be a ModelSharedAccountImpl, because getIntents and several
 * handlers cast it to reach responses and scheduleRequest.
 */
class AccountSettingsPresenter @Inject constructor(
  appSchedulers: AppSchedulers,
  val resourceReader: ResourceReader,
  val modelSharedAccount: ModelSharedAccount,
  private val router: Router<Route, RouteContext>,
  private val deeplinksModel: DeeplinksModel,
  private val analyticsService: AnalyticsService
) : BaseDispatchingMviPresenter<AccountSettingsScreen.View, AccountSettingsScreen.ViewState, ScreenAction>(appSchedulers) {

  /**
   * Runs the base attach first, then logs EVENT_MASTER_DETAILS without properties each time a view
   * attaches.
   */
  override fun attachView(view: AccountSettingsScreen.View) {
    super.attachView(view)
    analyticsService.logEventWithoutProperties(Event.EVENT_MASTER_DETAILS)
  }

  /**
   * Starts from a default ViewState, which is filled in as UpdateAccountState and UpdateSelfLimits
   * actions arrive.
   */
  override fun initialState(): AccountSettingsScreen.ViewState =
    AccountSettingsScreen.ViewState()

  /**
   * The self-limits source skips responses with a null selfLimitsState and drops consecutive equal
   * states. map<ScreenAction> widens the element type so mergeWithAction can add
   * RefreshSharedAccount(checkLive = false) to the same stream. The deeplink source converts the
   * result of observeFirstDeeplink with toObservable before mapping it to DeeplinksEvent.
   */
  override fun getIntents(): List<Observable<out ScreenAction>> = listOf(
    modelSharedAccount.observeAccount()
      .map { UpdateAccountState(it) },
    (modelSharedAccount as ModelSharedAccountImpl).responses
      .filter { it.selfLimitsState != null }
      .map { it.selfLimitsState!! }
      .distinctUntilChanged()
      .map<ScreenAction> { UpdateSelfLimits(it) }
      .mergeWithAction { RefreshSharedAccount(checkLive = false) },
    intent { it.onMoreIntent }
      .map { OnMoreIntent },
    intent { it.onMembersIntent }
      .map { OnMembersIntent },
    intent { it.onInviteIntent }
      .map { OnInviteIntent },
    intent { it.onInvitationsIntent }
      .map { OnInvitationsIntent },
    deeplinksModel.observeFirstDeeplink().toObservable()
      .map { DeeplinksEvent(it) },
    intent { it.onChangeCheck }
      .map { ChangeChecksState(it) },
    intent { it.onDeleteAccount }
      .map { DeleteSharedAccount },
    intent { it.onRefresh }
      .map { RefreshSharedAccount(checkLive = true) },
    intent { it.onCreateAccount }
      .map { CreateSharedAccount },
    intent { it.onExitScreen }
      .map { ExitScreen }
  )

  override fun reduce(
    previousState: AccountSettingsScreen.ViewState,
    action: ScreenAction
  ): Pair<AccountSettingsScreen.ViewState, (() -> ScreenAction?)?> {
    // This when is used as an expression with no else branch, so it must cover every ScreenAction
    // subtype, and each new action needs a branch here.
    return when (action) {
      is ChangeChecksState -> processChangeChecksState(previousState, action)
      is CreateSharedAccount -> processCreateSharedAccount(previousState, action)
      is DeeplinksEvent -> processDeeplinksEvent(previousState, action)
      is DeleteSharedAccount -> processDeleteSharedAccount(previousState, action)
      is ExitScreen -> processExitScreen(previousState, action)
      is OnInvitationsIntent -> processOnInvitationsIntent(previousState, action)
      is OnInviteIntent -> processOnInviteIntent(previousState, action)
      is OnMembersIntent -> processOnMembersIntent(previousState, action)
      is OnMoreIntent -> processOnMoreIntent(previousState, action)
      is RefreshSharedAccount -> processRefreshSharedAccount(previousState, action)
      is UpdateAccountState -> processUpdateAccountState(previousState, action)
      is UpdateSelfLimits -> processUpdateSelfLimits(previousState, action)
    }
  }

  internal fun processChangeChecksState(
    previousState: AccountSettingsScreen.ViewState,
    action: ChangeChecksState
  ): Pair<AccountSettingsScreen.ViewState, (() -> ScreenAction?)?> {
    // The state is returned unchanged. For example, check = true logs check_details = "on" with
    // screen = "master_account", then schedules SetChecksView(true).
    return previousState to command {
      analyticsService.logEvent(
        Event.EVENT_MASTER_ACCOUNT_SHOW_CHECK_DETAILS,
        mapOf("check_details" to (if (action.check) "on" else "off"), "screen" to "master_account")
      )
      (modelSharedAccount as ModelSharedAccountImpl).scheduleRequest(ModelSharedAccountImpl.Request.SetChecksView(action.check))
    }
  }

  fun processCreateSharedAccount(
    previousState: AccountSettingsScreen.ViewState,
    action: CreateSharedAccount
  ): Pair<AccountSettingsScreen.ViewState, (() -> ScreenAction?)?> {
    // Logs source "create", where OnInviteIntent logs "add". It pushes UnreadInvitations without a
    // RouteContext.
    return previousState to command {
      analyticsService.logEvent(Event.EVENT_INVITATION_CREATE, mapOf("source" to "create"))
      // router.push is both called and invoked inside the command, whereas the other navigation
      // handlers call push during reduce and only invoke the result later.
      router.push(SparRoute.UnreadInvitations).invoke()
    }
  }

  fun processDeeplinksEvent(
    previousState: AccountSettingsScreen.ViewState,
    action: DeeplinksEvent
  ): Pair<AccountSettingsScreen.ViewState, (() -> ScreenAction?)?> {
    // The deeplink is cleared during reduce, before the command step, so it is consumed even when
    // it maps to no follow-up action.
    deeplinksModel.clearDeeplink()
    // deeplinks of other screens are left without a follow-up action
    val nextAction: ScreenAction? = when (action.event.deeplink) {
      is Deeplink.ProfileLink.MasterAccount.Members -> OnMembersIntent
      is Deeplink.ProfileLink.MasterAccount.More -> OnMoreIntent
      is Deeplink.ProfileLink.MasterAccount.Invite -> OnInviteIntent
      is Deeplink.ProfileLink.MasterAccount.Invitations -> OnInvitationsIntent
      else -> null
    }
    // The chosen action is wrapped in a block that returns it. For example, a Members link yields
    // OnMembersIntent, which then logs and pushes AccountMembers.
    return previousState to nextAction?.let { next -> { next } }
  }

  fun processDeleteSharedAccount(
    previousState: AccountSettingsScreen.ViewState,
    action: DeleteSharedAccount
  ): Pair<AccountSettingsScreen.ViewState, (() -> ScreenAction?)?> {
    // No local state change; this only schedules RemoveAccount on the model.
    return previousState to command {
      (modelSharedAccount as ModelSharedAccountImpl).scheduleRequest(ModelSharedAccountImpl.Request.RemoveAccount)
    }
  }

  fun processExitScreen(
    previousState: AccountSettingsScreen.ViewState,
    action: ExitScreen
  ): Pair<AccountSettingsScreen.ViewState, (() -> ScreenAction?)?> {
    // router.back() is called while reducing, and the callable it returns is only invoked when the
    // command runs.
    val exitCommand = router.back()
    return previousState to command { exitCommand.invoke() }
  }

  fun processOnInvitationsIntent(
    previousState: AccountSettingsScreen.ViewState,
    action: OnInvitationsIntent
  ): Pair<AccountSettingsScreen.ViewState, (() -> ScreenAction?)?> {
    analyticsService.logEventWithoutProperties(Event.EVENT_MASTER_ACCOUNT_SENT_INVITATIONS)
    // AccountInvitations is pushed with both arguments null and no RouteContext.
    val navigation = router.push(SparRoute.AccountInvitations(null, null))
    return previousState to command { navigation.invoke() }
  }

  fun processOnInviteIntent(
    previousState: AccountSettingsScreen.ViewState,
    action: OnInviteIntent
  ): Pair<AccountSettingsScreen.ViewState, (() -> ScreenAction?)?> {
    analyticsService.logEvent(Event.EVENT_INVITATION_CREATE, mapOf("source" to "add"))
    // Passes RouteContext("AccountSettings") along with the route.
    val navigation = router.push(SparRoute.UnreadInvitations, RouteContext("AccountSettings"))
    return previousState to command { navigation.invoke() }
  }

  fun processOnMembersIntent(
    previousState: AccountSettingsScreen.ViewState,
    action: OnMembersIntent
  ): Pair<AccountSettingsScreen.ViewState, (() -> ScreenAction?)?> {
    analyticsService.logEventWithoutProperties(Event.EVENT_MASTER_ACCOUNT_MEMBERS)
    val navigation = router.push(SparRoute.AccountMembers, RouteContext("AccountSettings"))
    return previousState to command { navigation.invoke() }
  }

  internal fun processOnMoreIntent(
    previousState: AccountSettingsScreen.ViewState,
    action: OnMoreIntent
  ): Pair<AccountSettingsScreen.ViewState, (() -> ScreenAction?)?> {
    analyticsService.logEventWithoutProperties(Event.EVENT_MASTER_ACCOUNT_MORE)
    // Pushes AccountMore without a RouteContext, unlike the members and invite routes.
    val navigation = router.push(SparRoute.AccountMore)
    return previousState to command { navigation.invoke() }
  }

  internal fun processRefreshSharedAccount(
    previousState: AccountSettingsScreen.ViewState,
    action: RefreshSharedAccount
  ): Pair<AccountSettingsScreen.ViewState, (() -> ScreenAction?)?> {
    return previousState to command {
      val model = modelSharedAccount as ModelSharedAccountImpl
      // The flag is inverted: a refresh intent (checkLive = true) sends GetAccount(false), and the
      // self-limits stream's RefreshSharedAccount(checkLive = false) sends GetAccount(true).
      // CheckSelfLimits is always scheduled after GetAccount.
      model.scheduleRequest(ModelSharedAccountImpl.Request.GetAccount(!action.checkLive))
      model.scheduleRequest(ModelSharedAccountImpl.Request.CheckSelfLimits)
    }
  }

  fun processUpdateAccountState(
    previousState: AccountSettingsScreen.ViewState,
    action: UpdateAccountState
  ): Pair<AccountSettingsScreen.ViewState, (() -> ScreenAction?)?> {
    // the screen is closed once the user stops being the owner of the shared account
    val exitCommand: (() -> ScreenAction?)? =
      if (previousState.accountState == SharedAccountState.OWNER &&
        action.state.isContent &&
        (action.state.requireContent() as AccountModel).state != SharedAccountState.OWNER
      ) {
        { ExitScreen }
      } else {
        // Covers the other cases: a previous state other than OWNER, a loading or error emission,
        // or new content that is still OWNER. For example, OWNER followed by a loading state does
        // not exit.
        null
      }
    val accountState = action.state
    // Content is reduced to Unit, so the view state only records whether content exists; the
    // loading flag and error pass through unchanged.
    val viewState = LceStateGeneric(accountState.isLoading, accountState.content?.let { Unit }, accountState.error)
    // When there is no content, account is null, so accountState keeps its previous value,
    // shareCheckDetails becomes null and members becomes 0. The copy arguments are positional and
    // depend on this parameter order in ViewState.
    val account: AccountModel? = action.state.content as AccountModel?
    return previousState.copy(
      viewState,
      account?.state ?: previousState.accountState,
      account?.shareCheckDetails,
      account?.members ?: 0
    ) to exitCommand
  }

  fun processUpdateSelfLimits(
    previousState: AccountSettingsScreen.ViewState,
    action: UpdateSelfLimits
  ): Pair<AccountSettingsScreen.ViewState, (() -> ScreenAction?)?> {
    // addMembersText follows these cases: String content gives that string, non-String content
    // gives "", loading gives "", and anything else gives null. No follow-up action is returned.
    val limits = action.state
    return previousState.copy(
      addMembersText = if (limits.isContent) limits.content as? String ?: "" else if (limits.isLoading) "" else null
    ) to null
  }
}
