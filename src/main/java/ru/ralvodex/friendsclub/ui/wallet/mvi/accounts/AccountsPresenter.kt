/*
 * Runs the wallet accounts screen as an MVI presenter. getIntents turns view intents and model
 * streams into ScreenAction values, and reduce sends each action to a process method. Each process
 * method returns a new ViewState and an optional command, which runs the side effect later and may
 * produce a follow-up action. Bank linking is tracked through pendingLinkId and linkIdSubject:
 * processBindingInProgress publishes a link id, and linkEvents turns it into repeated
 * GetBankLinkageStatus actions that call bankBindingModel.linkBank. Content from
 * bankBindingModel.banks arrives as CheckBankLinkageStatus, which on success or cancel resets the
 * pending id to -1 so polling stops. Retry, default switching and deletion set isReloadEnabled
 * before calling the model, and the matching update action clears it.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accounts

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import javax.inject.Named
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.kdpay.ActionType
import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.toLinkMapper
import ru.ralvodex.friendsclub.domain.entities.wallet.Bank
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkType
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkageResult
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkageStatus
import ru.ralvodex.friendsclub.domain.main.RProcModel
import ru.ralvodex.friendsclub.domain.wallet.BankBindingModel
import ru.ralvodex.friendsclub.domain.wallet.ErrorMessageDomain
import ru.ralvodex.friendsclub.domain.wallet.toErrorMessageDomain
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.filterLceContent
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.error.ErrorDialogState
import ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.AccountsScreen.AccountDetailsDialog
import ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.AccountsScreen.ViewState
import ru.ralvodex.friendsclub.ui.wallet.mvi.utils.parseParameters

/**
 * Router calls such as push and back are made inside the reducers, but what they return is only
 * invoked inside a command, so navigation happens after the state update.
 */
class AccountsPresenter @Inject constructor(
  schedulers: AppSchedulers,
  val router: @JvmSuppressWildcards Router<Route, RouteContext>,
  @Named val walletModel: WalletModel,
  @Named val bankBindingModel: BankBindingModel,
  val resourceReader: ResourceReader,
  val dynamicResourceReader: DynamicResourceReader,
  val deeplinksModel: DeeplinksModel,
  val rProcModel: RProcModel,
  val analyticsService: AnalyticsService
) : BaseDispatchingMviPresenter<AccountsScreen.View, ViewState, ScreenAction>(schedulers) {
  val actionsReducer = ActionsReducer(this)
  /**
   * Id of the link being polled, or -1 when none is pending. Commands write it, and the interval's
   * takeUntil reads it on the computation scheduler, so an AtomicInteger is shared between them.
   */
  val pendingLinkId = AtomicInteger(-1)
  /**
   * Carries pairs of link id and expiry time in epoch milliseconds; Pair(-1, 0L) is the reset sent
   * after a final status. linkEvents applies distinct() over the whole stream, so a pair equal to
   * any earlier one is dropped.
   */
  val linkIdSubject = PublishSubject.create<Pair<Int, Long>>()

  // Polls the linkage status of the link being bound until it expires or another link replaces it
  val linkEvents: Observable<Int> = linkIdSubject.distinct().flatMap { (linkId, expirationTime) ->
    when {
      // The reset id starts no polling. A poller that is already running for an older id ends
      // through its own takeUntil, because pendingLinkId no longer matches.
      linkId == -1 -> Observable.empty<Int>()
      // The first tick comes 20 s after subscription and later ticks every 30 s. For an expiry 70
      // s away, ticks arrive at 20, 50 and 80 s. The 80 s tick fails the time check, is still
      // emitted because takeUntil emits the matching item, and then the stream completes. flatMap
      // lets pollers for different ids run side by side until each one stops. An id that has
      // already expired is checked exactly once.
      System.currentTimeMillis() < expirationTime ->
        Observable
          .interval(20, 30, TimeUnit.SECONDS, schedulers.computationScheduler)
          .takeUntil { System.currentTimeMillis() > expirationTime || pendingLinkId.get() != linkId }
          .map { linkId }
      else -> Observable.just(linkId)
    }
  }

  /**
   * The loader shows until the first error or content from walletAccountState. All dialogs start
   * empty and reload is off until a retry, default switch or delete starts.
   */
  override fun initialState(): ViewState {
    return ViewState(
      errorState = ErrorDialogState.DEFAULT,
      isAccountsLoaderVisible = true,
      isReloadEnabled = false,
      textOnScreen = AccountsScreen.TextOnScreen(
        dynamicResourceReader.getDynamicText(DynamicTextIds.ACCOUNT_BASE_MY_ACCOUNT),
        dynamicResourceReader.getDynamicText(DynamicTextIds.ACCOUNT_BASE_ADD_BANK),
      ),
      accountDetailsDialog = AccountDetailsDialog.EMPTY,
    )
  }

  /**
   * Each entry becomes one stream of ScreenAction values. bindingErrors is used three times:
   * de-duplicated as BindingBankState, as-is as BindingInProgress, and by its id, paired with
   * bankUpdates, to tag deletion updates with a bank id.
   */
  override fun getIntents(): List<Observable<out ScreenAction>> {
    // Banks content is cast to BankLinkageResult, so that stream must carry that type. Refresh is
    // emitted only after both refreshIntent and rProcModel.states have emitted, and again on each
    // later value from either. distinct() drops any value equal to one seen before.
    return listOf(
      // bank linkage
      bankBindingModel.banks.distinct().filter { it.isContent }.map { links ->
        ScreenAction.CheckBankLinkageStatus(links.requireContent() as BankLinkageResult)
      },
      bankBindingModel.bindingErrors.distinct().map { bank ->
        ScreenAction.BindingBankState(bank)
      },

      linkEvents.map { linkId -> ScreenAction.GetBankLinkageStatus(linkId) },
      walletModel.walletAccountState()
        .map { scenario -> ScreenAction.AccountsState(scenario) },
      intent { it.tryAgainIntent() }.map { ScreenAction.TryAgainButton },
      intent { it.attachIntent() }.map { ScreenAction.Attached },
      intent { it.backPressedIntent() }.map { ScreenAction.BackPressed },
      Observable.combineLatest(
        intent { it.refreshIntent() },
        rProcModel.states.map { Unit },
        BiFunction { _, _ -> ScreenAction.Refresh }
      ).mergeWithAction { ScreenAction.ClearUrl },
      bankBindingModel.bindingBank.map { ScreenAction.DefaultBankState(it) },
      intent { it.addAccountIntent() }.map { ScreenAction.AddAccount },
      intent { it.accountDetailsDismissIntent() }.map { ScreenAction.AccountDetailsDialogDismiss },
      intent { it.clearUrlIntent() }.map { ScreenAction.ClearUrl },
      intent { it.retryBoundIntent() }.map { (bankId, linkType) -> ScreenAction.AccountRetryBound(bankId, linkType) },
      intent { it.setDefaultIntent() }.map { (bankId, linkType) -> ScreenAction.SetDefaultClicked(bankId, linkType) },
      intent { it.instructionIntent() }.map { url -> ScreenAction.InstructionClicked(url) },
      bankBindingModel.loading.map { ScreenAction.RetryLinkBankUpdateState(it) },
      deeplinksModel.observeDebouncedDeeplink()
        .map { deeplink -> deeplink.link.toLinkMapper() }
        .map { ScreenAction.DeeplinkEvent(it) },
      intent { it.badServerMessageDismissIntent() }.map { ScreenAction.BadServerMessageDismissed },
      intent { it.accountBankClickIntent() }.map { (bankId, isBound) -> ScreenAction.AccountBankClicked(bankId, isBound) },
      intent { it.snackbarDismissIntent() }.map { ScreenAction.ClearSnackBar },
      intent { it.snackbarSwipeIntent() }.map { ScreenAction.ClearSnackBar },
      intent { it.deleteAccountIntent() }.map { (bankId, linkType) -> ScreenAction.DeleteAccountBank(bankId, linkType) },
      intent { it.deleteConfirmIntent() }.map { (bankId, linkType) -> ScreenAction.DeleteAccountConfirm(bankId, linkType) },
      intent { it.deleteCancelIntent() }.map { ScreenAction.DeleteAccountCancel(it) },
      intent { it.bankDeletedMessageDismissIntent() }.map { ScreenAction.BankDeletedMessageDismissed },
      intent { it.deleteBankFailedDismissIntent() }.map { ScreenAction.DeleteBankFailedDismissed },
      intent { it.bankDeletedDetailsIntent() }.map { ScreenAction.BankDeletedDetailsClicked },
      intent { it.bankDeletedDetailsDismissIntent() }.map { ScreenAction.BankDeletedDetailsDismissed },
      bankBindingModel.bindingErrors.map { ScreenAction.BindingInProgress(it) },
      Observable.combineLatest(
        bankBindingModel.bindingErrors.map { it.id },
        bankBindingModel.bankUpdates,
        BiFunction { bankId: Int, deleteState: LceStateGeneric<*, *> -> ScreenAction.DeleteAccountBankUpdateState(bankId, deleteState) }
      )
    )
  }

  /**
   * The when is an expression over every ScreenAction, so a new action fails to compile until it
   * is handled here. Simple dismissals only null out their own field, and a null second element
   * means no command runs.
   */
  override fun reduce(previousState: ViewState, action: ScreenAction): Pair<ViewState, (() -> ScreenAction?)?> {
    val presenter = actionsReducer.presenter
    return when (action) {
      is ScreenAction.AccountBankClicked -> presenter.processAccountBankClicked(previousState, action)
      is ScreenAction.AccountDetailsDialogDismiss -> presenter.processAccountDetailsDialogDismiss(previousState)
      is ScreenAction.AccountRetryBound -> presenter.processAccountRetryBound(previousState, action)
      is ScreenAction.AccountsState -> presenter.processAccountsState(previousState, action)
      is ScreenAction.AddAccount -> presenter.processAddAccount(previousState)
      is ScreenAction.Attached -> presenter.processAttached(previousState)
      is ScreenAction.BackPressed -> presenter.processBackPressed(previousState)
      is ScreenAction.BadServerMessageDismissed -> previousState.copy(message = null) to null
      is ScreenAction.BankDeletedDetailsClicked -> presenter.processBankDeletedDetailsClicked(previousState)
      is ScreenAction.BankDeletedDetailsDismissed -> previousState.copy(deletedDetailsDialog = null) to null
      is ScreenAction.BankDeletedMessageDismissed -> previousState.copy(bankDeletedMessage = null) to null
      is ScreenAction.BindingBankState -> presenter.processBindingBankState(previousState, action)
      is ScreenAction.BindingInProgress -> presenter.processBindingInProgress(previousState, action)
      is ScreenAction.CheckBankLinkageStatus -> presenter.processCheckBankLinkageStatus(previousState, action)
      is ScreenAction.ClearSnackBar -> previousState.copy(snackbarState = null) to null
      is ScreenAction.ClearUrl -> previousState.copy(url = null) to null
      is ScreenAction.DeeplinkEvent -> presenter.processDeeplinkEvent(previousState, action)
      is ScreenAction.DefaultBankState -> presenter.processDefaultBankState(previousState, action)
      is ScreenAction.DeleteAccountBank -> presenter.processDeleteAccountBank(previousState, action)
      is ScreenAction.DeleteAccountBankUpdateState -> presenter.processDeleteAccountBankUpdateState(previousState, action)
      is ScreenAction.DeleteAccountCancel -> presenter.processDeleteAccountCancel(previousState)
      is ScreenAction.DeleteAccountConfirm -> presenter.processDeleteAccountConfirm(previousState, action)
      is ScreenAction.DeleteBankFailedDismissed -> previousState.copy(deleteBankFailedMessage = null) to null
      is ScreenAction.GetBankLinkageStatus -> presenter.processGetBankLinkageStatus(previousState, action)
      is ScreenAction.InstructionClicked -> presenter.processInstructionClicked(previousState, action)
      is ScreenAction.Refresh -> presenter.processRefresh(previousState)
      is ScreenAction.RetryLinkBankUpdateState -> presenter.processRetryLinkBankUpdateState(previousState, action)
      is ScreenAction.SetDefaultClicked -> presenter.processSetDefaultClicked(previousState, action)
      is ScreenAction.TryAgainButton -> presenter.processTryAgainButton(previousState)
    }
  }

  /**
   * Builds the per-bank menu. A linked, non-default, ME_2_ME bank that is not bound and can be
   * retried gets set-default, instruction, retry and delete. A bound RECURRENT bank that can be
   * retried gets retry plus delete from the last block only, so delete is never added twice.
   */
  private fun processAccountBankClicked(
    state: ViewState,
    action: ScreenAction.AccountBankClicked
  ): Pair<ViewState, (() -> ScreenAction?)?> {
    // This is null when accounts have not loaded or the id is unknown. The dialog still opens,
    // with a null bank and an empty menu.
    val bank = state.accountsState?.banks?.firstOrNull { it.id == action.bankId }
    // Menu item payloads: 1012 set default, 1013 instruction, 1014 retry, 1015 delete
    val menuItems = ArrayList<AccountDetailsDialog.MenuInfo>()
    if (bank != null) {
      if (!bank.isDefault && bank.isLinked) {
        menuItems.add(
          AccountDetailsDialog.MenuInfo(
            dynamicResourceReader.getDynamicText(DynamicTextIds.BANK_DETAILS_CHOOSE_MAIN),
            2131231293,
            Pair(1012, Pair(bank.id, bank.linkType))
          )
        )
      }
      if (!action.isBound) {
        menuItems.add(
          AccountDetailsDialog.MenuInfo(
            dynamicResourceReader.getDynamicText(DynamicTextIds.BANK_DETAILS_INSTRUCTION),
            2131231292,
            Pair(1013, bank.instructionUrl)
          )
        )
      }
      if (bank.isRetryPossible) {
        menuItems.add(
          AccountDetailsDialog.MenuInfo(
            dynamicResourceReader.getDynamicText(DynamicTextIds.BANK_DETAILS_REPEAT),
            2131231294,
            Pair(1014, Pair(bank.id, bank.linkType))
          )
        )
        if (bank.linkType != BankLinkType.RECURRENT) {
          menuItems.add(
            AccountDetailsDialog.MenuInfo(
              dynamicResourceReader.getDynamicText(DynamicTextIds.BANK_DETAILS_DELETE),
              2131231420,
              Pair(1015, Pair(bank.id, bank.linkType))
            )
          )
        }
      }
      if (bank.linkType == BankLinkType.RECURRENT && action.isBound) {
        menuItems.add(
          AccountDetailsDialog.MenuInfo(
            dynamicResourceReader.getDynamicText(DynamicTextIds.BANK_DETAILS_DELETE),
            2131231420,
            Pair(1015, Pair(bank.id, bank.linkType))
          )
        )
      }
    }
    // Visibility is set to true even when bank is null; processAttached later hides such a dialog
    // because it has no bank.
    return state.copy(accountDetailsDialog = AccountDetailsDialog(true, bank, menuItems)) to null
  }

  private fun processAccountDetailsDialogDismiss(state: ViewState): Pair<ViewState, (() -> ScreenAction?)?> {
    return state.copy(accountDetailsDialog = AccountDetailsDialog.EMPTY) to null
  }

  private fun processAccountRetryBound(
    state: ViewState,
    action: ScreenAction.AccountRetryBound
  ): Pair<ViewState, (() -> ScreenAction?)?> {
    // isReloadEnabled stays on until processRetryLinkBankUpdateState sees content or an error from
    // bankBindingModel.loading. The dialog is emptied rather than hidden, so it does not come back
    // on re-attach.
    return state.copy(isReloadEnabled = true, accountDetailsDialog = AccountDetailsDialog.EMPTY) to command {
      bankBindingModel.attachBank(action.bankId, action.bankLinkType, null)
    }
  }

  /**
   * Handles each wallet account state in turn: loading shows the loader, an error opens the error
   * dialog, and content rebuilds the account list. Any other state leaves the screen unchanged.
   */
  private fun processAccountsState(
    state: ViewState,
    action: ScreenAction.AccountsState
  ): Pair<ViewState, (() -> ScreenAction?)?> {
    val lce = action.state
    if (lce.isLoading) {
      return state.copy(isAccountsLoaderVisible = true) to null
    }
    if (lce.isError) {
      // A message is taken only when the error is a Throwable; otherwise the description is empty.
      val errorState = ErrorDialogState(true, resourceReader.getString(2131952357), (lce.error as? Throwable)?.message ?: "", null)
      return state.copy(errorState = errorState, isAccountsLoaderVisible = false) to null
    }
    if (lce.isContent) {
      val result = lce.requireContent() as WalletAccountResult
      val linkedBanks = result.banksByCurrentLinkType
      val title = if (result.hasDefaultBank) {
        dynamicResourceReader.getDynamicText(DynamicTextIds.ACCOUNT_BASE_DESCRIPTION)
      } else {
        dynamicResourceReader.getDynamicText(DynamicTextIds.ACCOUNT_BASE_DESCRIPTION_NO_ACCOUNT)
      }
      // Sorting by !isDefault puts false first, so the default bank leads and the rest keep their
      // order. For example, [A, B default, C] becomes [B, A, C]. A null list stays null.
      val sortedBanks = linkedBanks?.sortedBy { !it.isDefault }
      // The first AccountsState argument is true when any bank is not linked; with a null list it
      // is false.
      val unboundBank = linkedBanks?.firstOrNull { !it.isLinked }
      val textOnScreen = AccountsScreen.AccountsState.TextOnScreen(
        title,
        dynamicResourceReader.getDynamicText(DynamicTextIds.ACCOUNT_BASE_WARNING),
        dynamicResourceReader.getDynamicText(DynamicTextIds.BANK_BASE_EMPTY_TEXT)
      )
      // message is replaced on every content update, so a reply without a message clears a banner
      // shown earlier.
      return state.copy(
        walletAccountResult = result,
        accountsState = AccountsScreen.AccountsState(unboundBank != null, sortedBanks, textOnScreen),
        message = result.message,
        isAccountsLoaderVisible = false
      ) to null
    }
    return state to null
  }

  /**
   * Closes the details dialog so it does not come back when the screen is attached again after the
   * bind flow.
   */
  private fun processAddAccount(state: ViewState): Pair<ViewState, (() -> ScreenAction?)?> {
    analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_BANK_LINK_ADD)
    val navigation = router.push(SparRoute.KDBindAccount)
    return state.copy(accountDetailsDialog = AccountDetailsDialog.EMPTY) to command(navigation)
  }

  /**
   * When the screen is attached again, the details dialog reappears only if it still holds a bank.
   * The command refetches the binding bank and calls setCashbackVisibility(false, false), the same
   * call that refresh and try-again use.
   */
  private fun processAttached(state: ViewState): Pair<ViewState, (() -> ScreenAction?)?> {
    val dialog = state.accountDetailsDialog
    return state.copy(accountDetailsDialog = dialog.copy(isVisible = dialog.bank != null)) to command {
      bankBindingModel.fetchBindingBank()
      walletModel.setCashbackVisibility(false, false)
    }
  }

  private fun processBackPressed(state: ViewState): Pair<ViewState, (() -> ScreenAction?)?> {
    // back() is only captured here; it is invoked inside the command, after the unchanged state is
    // applied.
    val back = router.back()
    return state to command { back() }
  }

  /**
   * Clears the deleted-bank message while the details dialog opens, so the two are never shown
   * together.
   */
  private fun processBankDeletedDetailsClicked(state: ViewState): Pair<ViewState, (() -> ScreenAction?)?> {
    val dialog = AccountsScreen.DeletedDetailsDialog(
      dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_ACCOUNT_DELETE_MSG_SUCCESS_DELETE_DESCRIBE),
      resourceReader.getString(2131953586)
    )
    return state.copy(bankDeletedMessage = null, deletedDetailsDialog = dialog) to null
  }

  /**
   * Bank id -1 means no bank is being bound; that is the value every reset saves. A missing or
   * past expiry gives an Error notice, and a future expiry with isShow gives a Binding notice.
   * Otherwise no notice is shown. For example, an expiry 60 s ahead with isShow true gives
   * Binding.
   */
  private fun processBindingBankState(
    state: ViewState,
    action: ScreenAction.BindingBankState
  ): Pair<ViewState, (() -> ScreenAction?)?> {
    val bank = action.bank
    val notification = if (bank.id != -1) {
      val expirationTime = bank.expirationTime
      if (expirationTime == null || System.currentTimeMillis() > expirationTime) {
        AccountsScreen.AccountBindingNotificationState(
          resourceReader.getFormattedString(2131952641, bank.name),
          AccountsScreen.AccountBindingNotificationState.Type.Error
        )
      } else if (bank.isShow) {
        AccountsScreen.AccountBindingNotificationState(
          resourceReader.getFormattedString(2131952643, bank.name),
          AccountsScreen.AccountBindingNotificationState.Type.Binding
        )
      } else {
        null
      }
    } else {
      null
    }
    // Error and Bound clear the saved binding. Binding saves the same bank again, with the
    // has-link flag taken from whether linkId exists. Both branches then fetch the binding bank
    // again; with no notice, no command runs.
    val nextCommand = when (notification?.type) {
      AccountsScreen.AccountBindingNotificationState.Type.Bound,
      AccountsScreen.AccountBindingNotificationState.Type.Error -> command {
        bankBindingModel.saveBindingBank(-1, "", false, null, null)
        bankBindingModel.fetchBindingBank()
      }
      AccountsScreen.AccountBindingNotificationState.Type.Binding -> command {
        bankBindingModel.saveBindingBank(bank.id, bank.name, bank.linkId != null, bank.linkId, bank.expirationTime)
        bankBindingModel.fetchBindingBank()
      }
      else -> null
    }
    return state.copy(bindingNotification = notification?.let { SingleEvent(it) }) to nextCommand
  }

  /**
   * State is unchanged, and the command starts polling only when the bank has both an expiry and a
   * link id. pendingLinkId is set before publishing, so any older poller fails its takeUntil check
   * at its next tick.
   */
  private fun processBindingInProgress(
    state: ViewState,
    action: ScreenAction.BindingInProgress
  ): Pair<ViewState, (() -> ScreenAction?)?> {
    return state to command {
      val expirationTime = action.bank.expirationTime
      if (expirationTime != null) {
        val linkId = action.bank.linkId
        if (linkId != null) {
          pendingLinkId.set(linkId)
          linkIdSubject.onNext(Pair(linkId, expirationTime))
        }
      }
    }
  }

  /**
   * SUCCESS clears the saved binding, stops polling and opens the success screen with
   * finalStoryId. PENDING changes nothing, so the current poller keeps ticking. CANCELED shows an
   * error dialog and runs the same reset without navigating.
   */
  private fun processCheckBankLinkageStatus(
    state: ViewState,
    action: ScreenAction.CheckBankLinkageStatus
  ): Pair<ViewState, (() -> ScreenAction?)?> {
    return when (action.result.status) {
      BankLinkageStatus.SUCCESS -> state to command {
        bankBindingModel.saveBindingBank(-1, "", false, null, null)
        pendingLinkId.set(-1)
        // The -1 pair starts no poller; the running one stops because pendingLinkId has just been
        // set to -1.
        linkIdSubject.onNext(Pair(-1, 0L))
        router.push(SparRoute.KDBindAccountSuccess(action.result.finalStoryId)).invoke()
      }
      BankLinkageStatus.PENDING -> state to null
      BankLinkageStatus.CANCELED -> {
        val errorState = ErrorDialogState(
          true,
          resourceReader.getString(2131951677),
          "",
          null,
          dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_ACCOUNT_DELETE_MSG_SUCCESS_DELETE_INFO).toString(),
          retryButtonText = dynamicResourceReader.getDynamicText(DynamicTextIds.OPERATIONS_BASE_CALL_US).toString()
        )
        state.copy(errorState = errorState) to command {
          bankBindingModel.saveBindingBank(-1, "", false, null, null)
          pendingLinkId.set(-1)
          linkIdSubject.onNext(Pair(-1, 0L))
        }
      }
    }
  }

  /**
   * An instruction link opens a web view or an external URL, depending on its type parameter. An
   * account link opens the bind screen, and a bad link is ignored without being cleared. Any other
   * deeplink closes this screen through router.back without clearing the deeplink here.
   */
  private fun processDeeplinkEvent(
    state: ViewState,
    action: ScreenAction.DeeplinkEvent
  ): Pair<ViewState, (() -> ScreenAction?)?> {
    return when (val deeplink = action.deeplink) {
      is Deeplink.CardLink.Wallet.BankInstruction -> {
        // Clearing comes before parsing, so the link is used up even when the url is missing or
        // the type is unknown.
        deeplinksModel.clearDeeplink()
        val parameters = deeplink.parameters.parseParameters()
        val actionType = ActionType.getByItemName(parameters["type"])
        val url = parameters["url"] ?: return state to null
        when (actionType) {
          ActionType.WEBVIEW -> {
            val navigation = router.push(SparRoute.KDPayWebView(url))
            state to command(navigation)
          }
          // The URL is only stored in state; ClearUrl resets it to null afterwards.
          ActionType.BROWSER -> state.copy(url = url) to null
          else -> state to null
        }
      }
      is Deeplink.BadDeeplink -> state to null
      is Deeplink.CardLink.Wallet.AccountLink -> {
        deeplinksModel.clearDeeplink()
        val navigation = router.push(SparRoute.KDBindAccount)
        state to command(navigation)
      }
      else -> {
        val close = router.back()
        state to command { close() }
      }
    }
  }

  /**
   * Handles the bank list after a default switch. Content replaces the banks for the account's
   * current link type and rebuilds the list, an error shows a snackbar naming the default bank,
   * and loading changes nothing. The reload flag is cleared only on content or error.
   */
  private fun processDefaultBankState(
    state: ViewState,
    action: ScreenAction.DefaultBankState
  ): Pair<ViewState, (() -> ScreenAction?)?> {
    val lce = action.state
    var newState = state
    if (lce.isContent) {
      // The reply lists every bank, as getBanks does, so only linked banks and the account's own
      // unlinked ones are kept.
      val accountBankIds = state.walletAccountResult?.banksByCurrentLinkType.orEmpty().map { it.id }
      // filterIsInstance drops any item that is not a Bank. For example, [A linked, B unlinked in
      // the account, C unlinked elsewhere] gives [A, B].
      val linkedBanks = (lce.requireContent() as List<*>).filterIsInstance<Bank>().filter { it.isLinked || it.id in accountBankIds }
      val result = state.walletAccountResult
      val accountsState = state.accountsState
      val updatedResult = if (result != null) {
        // Only the list matching bankLinkType is replaced; the other list keeps its earlier banks.
        // If no account result exists yet, it stays null.
        when (result.bankLinkType) {
          BankLinkType.ME_2_ME -> result.copy(wallet = result.wallet?.copy(banks = linkedBanks))
          BankLinkType.RECURRENT -> result.copy(recurrentBanks = linkedBanks)
        }
      } else {
        null
      }
      // When accounts have not loaded yet, accountsState stays null. When they have, the rebuilt
      // list keeps the warning and empty-list texts and changes only the title.
      val updatedAccountsState = if (accountsState != null) {
        val sortedBanks = linkedBanks.sortedBy { !it.isDefault }
        val hasUnboundBanks = linkedBanks.firstOrNull { !it.isLinked } != null
        val textOnScreen = accountsState.textOnScreen
        // The title falls back to the no-account text when the description text is null.
        val title = if (linkedBanks.firstOrNull { it.isDefault } != null) {
          dynamicResourceReader.getDynamicText(DynamicTextIds.ACCOUNT_BASE_DESCRIPTION)
            ?: dynamicResourceReader.getDynamicText(DynamicTextIds.ACCOUNT_BASE_DESCRIPTION_NO_ACCOUNT)
        } else {
          dynamicResourceReader.getDynamicText(DynamicTextIds.ACCOUNT_BASE_DESCRIPTION_NO_ACCOUNT)
        }
        AccountsScreen.AccountsState(hasUnboundBanks, sortedBanks, textOnScreen.copy(title = title))
      } else {
        null
      }
      newState = state.copy(
        walletAccountResult = updatedResult,
        accountsState = updatedAccountsState,
        isReloadEnabled = false
      )
    } else if (lce.isError) {
      val name = state.walletAccountResult?.defaultBank?.name
      // With no default bank, an empty string is put into the message.
      val text = resourceReader.getFormattedString(2131952588, name ?: "")
      newState = state.copy(
        isReloadEnabled = false,
        snackbarState = AccountsScreen.SnackbarState(2131231382, 2131100503, text)
      )
    }
    return newState to null
  }

  /**
   * Swaps the details dialog for a confirmation dialog that carries the bank id and link type for
   * DeleteAccountConfirm. The recurrent texts are used for any link type.
   */
  private fun processDeleteAccountBank(
    state: ViewState,
    action: ScreenAction.DeleteAccountBank
  ): Pair<ViewState, (() -> ScreenAction?)?> {
    val dialog = AccountsScreen.DeleteConfirmDialog(
      action.bankId,
      action.bankLinkType,
      dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_ACCOUNT_DELETE_MSG_TEXT_RECURRENT),
      dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_ACCOUNT_DELETE_MSG_COMMENT_TEXT_RECURRENT),
      dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_ACCOUNT_DELETE_MSG_CONFIRM_BUTTON),
      dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_ACCOUNT_DELETE_MSG_CANCEL_BUTTON)
    )
    return state.copy(accountDetailsDialog = AccountDetailsDialog.EMPTY, deleteConfirmDialog = dialog) to null
  }

  /**
   * Reacts to a delete update tagged with the bank id from bindingErrors. A success message is
   * built only for a recurrent account; otherwise the current one is kept. The command clears the
   * saved binding only when the update's content equals that bank id.
   */
  private fun processDeleteAccountBankUpdateState(
    state: ViewState,
    action: ScreenAction.DeleteAccountBankUpdateState
  ): Pair<ViewState, (() -> ScreenAction?)?> {
    val lce = action.state
    if (lce.isContent && lce.content != null) {
      val message = if (state.walletAccountResult?.bankLinkType == BankLinkType.RECURRENT) {
        analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_BANKLINK_UNLINKED_SUCCESSFULL)
        AccountsScreen.BankDeletedMessage(
          dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_ACCOUNT_DELETE_MSG_SUCCESS_DELETE),
          dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_ACCOUNT_DELETE_MSG_SUCCESS_DELETE_COMMENT),
          dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_ACCOUNT_DELETE_MSG_SUCCESS_DELETE_INFO)
        )
      } else {
        state.bankDeletedMessage
      }
      // The screen is attached again after the delete, so the account and its banks are asked anew.
      return state.copy(isReloadEnabled = false, bankDeletedMessage = message) to command(ScreenAction.Attached) {
        if (action.state.content == action.bankId) {
          bankBindingModel.saveBindingBank(-1, "", false, null, null)
        }
      }
    }
    // A no-internet error opens the shared error dialog. Any other error shows the delete-failed
    // message, and the reload flag is cleared either way.
    if (lce.isError) {
      if (state.walletAccountResult?.bankLinkType == BankLinkType.RECURRENT) {
        analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_BANKLINK_UNLINKED_ERROR)
      }
      val error = lce.error
      val newState = if ((error as? Throwable)?.toErrorMessageDomain() is ErrorMessageDomain.NoInternetException) {
        val errorState = ErrorDialogState(
          true,
          resourceReader.getString(2131952357),
          resourceReader.getString(2131952801),
          null
        )
        state.copy(errorState = errorState, isReloadEnabled = false)
      } else {
        state.copy(
          isReloadEnabled = false,
          deleteBankFailedMessage = AccountsScreen.DeleteBankFailedMessage(
            dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_ACCOUNT_DELETE_MSG_ERROR),
            dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_ACCOUNT_DELETE_MSG_ERROR_TEXT)
          )
        )
      }
      return newState to null
    }
    // Loading, or content that is null, leaves isReloadEnabled on.
    return state to null
  }

  private fun processDeleteAccountCancel(state: ViewState): Pair<ViewState, (() -> ScreenAction?)?> {
    analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_BANK_LINK_DELETE_NO)
    return state.copy(deleteConfirmDialog = null) to null
  }

  /**
   * The confirmation dialog closes at once. processDeleteAccountBankUpdateState clears
   * isReloadEnabled when the model reports content or an error.
   */
  private fun processDeleteAccountConfirm(
    state: ViewState,
    action: ScreenAction.DeleteAccountConfirm
  ): Pair<ViewState, (() -> ScreenAction?)?> {
    analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_BANK_LINK_DELETE_YES)
    return state.copy(isReloadEnabled = true, deleteConfirmDialog = null) to command {
      bankBindingModel.removeBank(action.bankId, action.bankLinkType)
    }
  }

  /**
   * Each poll tick from linkEvents makes one linkBank call for that link id.
   */
  private fun processGetBankLinkageStatus(
    state: ViewState,
    action: ScreenAction.GetBankLinkageStatus
  ): Pair<ViewState, (() -> ScreenAction?)?> {
    return state to command { bankBindingModel.linkBank(action.linkId) }
  }

  /**
   * Only isVisible is turned off, and the bank and menu are kept, so processAttached can show the
   * dialog again when the user comes back from the web view.
   */
  private fun processInstructionClicked(
    state: ViewState,
    action: ScreenAction.InstructionClicked
  ): Pair<ViewState, (() -> ScreenAction?)?> {
    val newState = state.copy(accountDetailsDialog = state.accountDetailsDialog.copy(isVisible = false))
    val navigation = router.push(SparRoute.KDPayWebView(action.url))
    return newState to command(navigation)
  }

  /**
   * The loader shows right away; content or an error from walletAccountState hides it.
   */
  private fun processRefresh(state: ViewState): Pair<ViewState, (() -> ScreenAction?)?> {
    return state.copy(isAccountsLoaderVisible = true) to command { walletModel.setCashbackVisibility(false, false) }
  }

  /**
   * Content shows a success snackbar with no icon, and the returned lambda yields Attached
   * directly so accounts are reloaded. An error shows a snackbar with the error text. Loading
   * leaves the state unchanged.
   */
  private fun processRetryLinkBankUpdateState(
    state: ViewState,
    action: ScreenAction.RetryLinkBankUpdateState
  ): Pair<ViewState, (() -> ScreenAction?)?> {
    val lce = action.state
    return if (lce.isContent) {
      val text = resourceReader.getString(2131952586)
      state.copy(
        isReloadEnabled = false,
        snackbarState = AccountsScreen.SnackbarState(null, 2131100503, text)
      ) to { ScreenAction.Attached }
    } else if (lce.isError) {
      val error = lce.error
      // Only an ErrorMessageDomain.Client error provides its own text; any other error uses the
      // generic string.
      val message = if (error is ErrorMessageDomain.Client) error.message else null
      val text = message ?: resourceReader.getString(2131953589)
      state.copy(
        isReloadEnabled = false,
        snackbarState = AccountsScreen.SnackbarState(null, 2131100520, text)
      ) to null
    } else {
      state to null
    }
  }

  /**
   * The details dialog is emptied so it does not come back on re-attach. isReloadEnabled stays on
   * until processDefaultBankState sees content or an error.
   */
  private fun processSetDefaultClicked(
    state: ViewState,
    action: ScreenAction.SetDefaultClicked
  ): Pair<ViewState, (() -> ScreenAction?)?> {
    analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_BANK_SWITCH)
    return state.copy(isReloadEnabled = true, accountDetailsDialog = AccountDetailsDialog.EMPTY) to command {
      bankBindingModel.setBankBinding(action.bankId, action.bankLinkType)
    }
  }

  private fun processTryAgainButton(state: ViewState): Pair<ViewState, (() -> ScreenAction?)?> {
    // Only the error dialog is reset here; the loader turns on again if walletAccountState reports
    // loading.
    return state.copy(errorState = ErrorDialogState.DEFAULT) to command { walletModel.setCashbackVisibility(false, false) }
  }
}
