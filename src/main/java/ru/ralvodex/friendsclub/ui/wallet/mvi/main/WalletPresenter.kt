/*
 * Drives the wallet main screen as an MVI presenter. getIntents turns model streams and view
 * intents into streams of ScreenAction, and reduce turns the current ViewState and one action into
 * the next ViewState plus an optional Command for routing, model calls or a follow-up action.
 * Branches with longer logic go to process* helpers, which build list, dialog, snackbar and
 * cashback state from WalletAccountResult, bank binding and operation data. Cashback month changes
 * travel through cashbackMonthRequests into walletHistoryModel. A bank-binding wait uses
 * actionSubject and requestCounter to emit Refresh once its expiration time passes.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import javax.inject.Named
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ConnectivityService
import ru.ralvodex.base.core.util.doOnErrorLog
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.actionCommand
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.openRoute
import ru.ralvodex.base.ui.mvi.core.routing.openSparRoute
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.AuthorizedTab
import ru.ralvodex.friendsclub.domain.entities.Deeplink
import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds
import ru.ralvodex.friendsclub.domain.entities.toLinkMapper
import ru.ralvodex.friendsclub.domain.entities.wallet.Bank
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkType
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkageResult
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkageStatus
import ru.ralvodex.friendsclub.domain.entities.wallet.BannerLinkType
import ru.ralvodex.friendsclub.domain.entities.wallet.RegistrationProgress
import ru.ralvodex.friendsclub.domain.entities.wallet.RequiredScreen
import ru.ralvodex.friendsclub.domain.entities.wallet.Snack
import ru.ralvodex.friendsclub.domain.entities.wallet.Snacks
import ru.ralvodex.friendsclub.domain.entities.wallet.UpReadState
import ru.ralvodex.friendsclub.domain.entities.wallet.VersionInfo
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResponse
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackMonth
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackScenario
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackSource
import ru.ralvodex.friendsclub.domain.entities.wallet.toOperationType
import ru.ralvodex.friendsclub.domain.entities.wallet.toUpreadState
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.wallet.BankBindingModel
import ru.ralvodex.friendsclub.domain.wallet.WalletHistoryModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.common.toUiSnack
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.toLceStateObservable
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.error.ErrorDialogState
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.BackdropType
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.DialogState
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.HeaderButtonState
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.PurchaseAmountProgressUi
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.mapper.toPurchaseAmountUi
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.dialog.OperationDialogState
import ru.ralvodex.friendsclub.ui.wallet.mvi.utils.toDialogState
import ru.ralvodex.friendsclub.ui.wallet.mvi.utils.parseParameters
import timber.log.Timber

/**
 * The type arguments tie the base presenter to this screen's View, ViewState and ScreenAction.
 * schedulers is only passed to the base class and is not kept as a property. Every other
 * dependency is a public val that reduce and the helpers call directly.
 */
class WalletPresenter @Inject constructor(
    schedulers: AppSchedulers,
    val router: Router<Route, RouteContext>,
    @Named val walletModel: WalletModel,
    @Named val bankBindingModel: BankBindingModel,
    @Named val walletHistoryModel: WalletHistoryModel,
    @Named val walletSettingsModel: WalletSettingsModel,
    val resourceReader: ResourceReader,
    val dynamicResourceReader: DynamicResourceReader,
    val deeplinksModel: DeeplinksModel,
    val analyticsService: AnalyticsService,
    val profileModel: ProfileModel,
    val connectivityService: ConnectivityService
): BaseDispatchingMviPresenter<WalletScreen.View, WalletScreen.ViewState, ScreenAction>(schedulers) {

    /**
     * Built with this presenter. reduce runs its whole when with this reducer's presenter property
     * as the receiver.
     */
    val actionsReducer = ActionsReducer(this)

    /**
     * Holds the month value last chosen from the ChangeMonth widget, and starts at -1 before any
     * choice. The ChangeMonthClicked command sets it just before sending the same value to
     * cashbackMonthRequests.
     */
    val selectedMonth = AtomicInteger(-1)

    /**
     * Month values requested for cashback, read only by cashbackUpdates. Because this is a
     * PublishSubject, a value sent before cashbackUpdates has a subscriber is lost.
     */
    val cashbackMonthRequests: PublishSubject<Int> = PublishSubject.create()

    /**
     * Link id of the bank binding being waited on, -1 while none.
     */
    val requestCounter = AtomicInteger(-1)

    /**
     * Link id with the binding's expiration time in ms; the pair -1 to 0L ends the wait.
     */
    val actionSubject: PublishSubject<Pair<Int, Long>> = PublishSubject.create()

    /**
     * Merges two sources. Month requests only call walletHistoryModel.setCashbackParams and emit
     * nothing, because the flatMap returns an empty observable. The cashback data itself comes
     * from observeCashback and is mapped to UI. The UI therefore changes when the history model
     * pushes new cashback, not at the moment of the request. distinct drops any month value
     * already seen on this stream.
     */
    val cashbackUpdates: Observable<PurchaseAmountProgressUi> = cashbackMonthRequests.distinct()
        .flatMap { month ->
            val cashbackMonth = CashbackMonth.values().firstOrNull { it.value == month } ?: CashbackMonth.CURRENT_MONTH
            walletHistoryModel.setCashbackParams(cashbackMonth, CashbackScenario.MAIN_SCREEN_KD_PAY, false, CashbackSource.UNDEFINED)
            Observable.empty<PurchaseAmountProgressUi>()
        }
        .mergeWith(walletHistoryModel.observeCashback().map { cashback -> cashback.toPurchaseAmountUi() })

    /**
     * Every entry maps one source to one ScreenAction, and the order of the list carries no
     * meaning. walletModel.walletAccount() is called separately for the READY filter, for snacks
     * and for the LCE wrapper. walletAccountState is reused by the combineLatest and by the direct
     * EspUncommonState stream.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> {
        // Wraps the account stream in LceState, so loading and error reach the reducer along with
        // content.
        val walletAccountState = walletModel.walletAccount().toLceStateObservable()
        // bindingErrors is subscribed twice: deduplicated into BindingInProgress, and as an input
        // to combineLatest. A READY account also emits WalletModelBuild. Banks content is cast to
        // BankLinkageResult for CheckBankLinkageStatus. Deeplinks arrive already debounced by the
        // model and pass through toLinkMapper. Each intent entry maps one view intent to one
        // action, and OpenSnack and OperationDialogRetry destructure pairs.
        return listOf(
            bankBindingModel.bindingErrors
                .distinct()
                .map { ScreenAction.BindingInProgress(it) },
            bankBindingModel.bindingBank
                .distinct()
                .map {
                    // The cast is unchecked because of type erasure. At runtime only LceState
                    // itself is checked, and processDefaultBankState reads the content as a
                    // List<Bank>.
                    @Suppress("UNCHECKED_CAST")
                    ScreenAction.DefaultBankState(it as LceState<List<Bank>>)
                },
            cashbackUpdates
                .map { ScreenAction.UpdateCashbackInfo(it) },
            walletModel.walletAccount()
                .filter { it.response == WalletAccountResponse.READY }
                .map { ScreenAction.WalletModelBuild },
            Observable.combineLatest(
                walletAccountState,
                walletSettingsModel.versionInfo(),
                bankBindingModel.bindingErrors,
                walletSettingsModel.registrationProgress().toLceStateObservable()
            ) { accountState, versionInfo, bindingBank, progressState ->
                if (accountState.isContent) {
                    // combineLatest emits only after all four sources have emitted once, then
                    // again on any change. requireContent comes after the isContent check.
                    // progressState.content can be null while registration progress is still
                    // loading or has failed.
                    ScreenAction.WalletState(accountState.requireContent(), versionInfo, bindingBank, progressState.content)
                } else {
                    // The separate walletAccountState stream below also emits EspUncommonState for
                    // the same account states, so a loading or error state can reach reduce twice.
                    // Both deliveries produce the same result. For content, that separate stream's
                    // action falls to the else branch of EspUncommonState and changes nothing.
                    ScreenAction.EspUncommonState(accountState)
                }
            },
            intent { it.attachIntent() }
                .map { ScreenAction.Attached },
            intent { it.refreshIntent() }
                .map { ScreenAction.Refresh },
            walletAccountState
                .map { ScreenAction.EspUncommonState(it) },
            bankBindingModel.banks
                .filter { it.isContent }
                .map { ScreenAction.CheckBankLinkageStatus(it.requireContent() as BankLinkageResult) },
            deeplinksModel.observeDebouncedDeeplink()
                .map { it.link.toLinkMapper() }
                .map { ScreenAction.DeeplinkEvent(it) },
            intent { it.accountBindingNotificationDismissIntent() }
                .map { ScreenAction.AccountBindingNotificationDismissed },
            intent { it.accountsIntent() }
                .map { ScreenAction.Accounts },
            intent { it.allOperationsIntent() }
                .map { ScreenAction.AllOperationClicked },
            intent { it.backPressIntent() }
                .map { ScreenAction.BackPressed },
            intent { it.badServerMessageDismissIntent() }
                .map { ScreenAction.BadServerMessageDismissed },
            intent { it.bannerClickIntent() }
                .map { ScreenAction.BannerClicked(it) },
            intent { it.bindAccountIntent() }
                .map { ScreenAction.BindAccount },
            intent { it.cashbackButtonClickIntent() }
                .map { ScreenAction.CashbackButtonClicked },
            intent { it.changeMonthClickIntent() }
                .map { ScreenAction.ChangeMonthClicked },
            intent { it.clearSnackBarIntent() }
                .map { ScreenAction.ClearSnackBar },
            intent { it.deeplinkClickIntent() }
                .map { ScreenAction.DeeplinkClicked(it) }
                .doOnErrorLog { "deeplink click" },
            intent { it.errorCloseIntent() }
                .map { ScreenAction.ErrorClosed },
            intent { it.upreadDialogDismissIntent() }
                .map { ScreenAction.UpreadDialogDismissed },
            intent { it.bankLinkageStatusIntent() }
                .map { ScreenAction.GetBankLinkageStatus(it) },
            intent { it.goPayIntent() }
                .map { ScreenAction.GoPayClicked },
            intent { it.goShopIntent() }
                .map { ScreenAction.GoShopClicked },
            intent { it.historyToggleIntent() }
                .map { ScreenAction.HistoryToggle },
            intent { it.openSnackIntent() }
                .map { (type, value) -> ScreenAction.OpenSnack(type, value) },
            intent { it.operationClickIntent() }
                .map { ScreenAction.OperationClicked(it) },
            walletHistoryModel.observeState()
                .map { ScreenAction.UpdateOperations(it) },
            walletHistoryModel.observeOperations()
                .map { ScreenAction.UpdateOperation(it) },
            walletModel.walletAccount()
                .map { ScreenAction.SnacksState(it.snacks) },
            intent { it.operationDialogDismissIntent() }
                .map { ScreenAction.OperationDialogDismiss },
            intent { it.operationDialogRetryIntent() }
                .map { (id, type) -> ScreenAction.OperationDialogRetry(id, type) },
            intent { it.operationsReloadIntent() }
                .map { ScreenAction.OperationsReloadClicked },
            intent { it.referralCodeClickIntent() }
                .map { ScreenAction.ReferralCodeClicked(it) },
            intent { it.referralDialogDismissIntent() }
                .map { ScreenAction.ReferralDialogDismissed },
            intent { it.referralShareClickIntent() }
                .map { ScreenAction.ReferralShareClicked(it) },
            intent { it.registrationStepClickIntent() }
                .map { ScreenAction.RegistrationStepClicked(it) },
            intent { it.settingsIntent() }
                .map { ScreenAction.Settings },
            intent { it.storeLinkClickIntent() }
                .map { ScreenAction.StoreLinkClicked(it) },
            intent { it.supportIntent() }
                .map { ScreenAction.Support },
            intent { it.toolbarBalanceVisibilityIntent() }
                .map { ScreenAction.ToolbarBalanceVisible(it) },
            intent { it.tryAgainIntent() }
                .map { ScreenAction.TryAgainButton },
            intent { it.upreadDialogClickIntent() }
                .map { ScreenAction.UpreadDialogClicked(it) },
            intent { it.clearUrlIntent() }
                .map { ScreenAction.ClearUrl },
            // A binding still waited on when it expires refreshes the wallet, so the expired
            // notice replaces the binding one.
            actionSubject
                .switchMap { (linkId, expirationTime) ->
                    Observable.timer(maxOf(expirationTime - System.currentTimeMillis(), 0L), TimeUnit.MILLISECONDS)
                        .filter { linkId != -1 && requestCounter.get() == linkId }
                }
                .map { ScreenAction.Refresh }
        )
    }

    /**
     * The screen starts with isRefreshing true and operations in Loading, so progress shows before
     * any account data arrives. There is no list, no account, no dialogs, and upreadState is
     * Error. isInitialLoading stays null until Attached sets it. The footer and toolbar texts are
     * read from dynamic resources when this state is built.
     */
    override fun initialState(): WalletScreen.ViewState =
        WalletScreen.ViewState(
            walletAccountResult = null,
            walletListState = null,
            badServerMessage = null,
            upreadState = UpReadState.Error,
            toolbar = WalletScreen.ToolbarState(),
            errorDialog = ErrorDialogState.DEFAULT,
            snackBar = null,
            isRefreshing = true,
            accountBindingNotification = null,
            upreadDialogState = DialogState.EMPTY,
            url = null,
            referralDialogState = null,
            shareText = null,
            copyToClipboard = null,
            snacks = null,
            upreadParameters = null,
            operationsState = WalletScreen.OperationsState.Loading,
            purchaseAmountProgressUi = PurchaseAmountProgressUi(true, false, null),
            isToolbarBalanceVisible = false,
            balanceState = null,
            operationDialogState = null,
            showMainWallet = false,
            isInitialLoading = null,
            isLoading = false,
            textOnScreen = WalletScreen.TextOnScreen(
                sbp = dynamicResourceReader.getDynamicText(DynamicTextIds.MAIN_SCREEN_FOOTER_SBP),
                toolbarBalance = dynamicResourceReader.getDynamicText(DynamicTextIds.MAIN_SCREEN_ACCOUNT_IN_POCKET)
            )
        )

    /**
     * Each branch returns the new state paired with a Command or null. Routing and most model work
     * are wrapped in command, actionCommand or a dedicated command class. Some branches act during
     * reduce itself: they log analytics or call deeplinksModel, as in CashbackButtonClicked,
     * ChangeMonthClicked, ExpandCollapsedClicked, DeeplinkEvent and OpenSnack.
     */
    override fun reduce(state: WalletScreen.ViewState, action: ScreenAction): Pair<WalletScreen.ViewState, Command<ScreenAction>?> {
        return with(actionsReducer.presenter) {
            // The when is used as an expression and has no else, so it must name every
            // ScreenAction subtype. Adding a subtype without a branch here will not compile.
            when (action) {
                is ScreenAction.AccountBindingNotificationDismissed -> {
                    state.copy(
                        accountBindingNotification = null
                    ) to null
                }
                is ScreenAction.Accounts -> {
                    state to command(router.push(SparRoute.KDAccounts))
                }
                is ScreenAction.AllOperationClicked -> {
                    // Branches of this form move all the work into a command class built with this
                    // presenter, and leave the state unchanged.
                    state to WalletPresenterProcessAllOperationClickedCommand(this)
                }
                is ScreenAction.Attached -> {
                    // isInitialLoading is true only when no list has been built yet. A re-attach
                    // with a list already present sets it to false and keeps that list. The attach
                    // command runs in both cases.
                    state.copy(
                        isInitialLoading = state.walletListState == null
                    ) to WalletPresenterProcessAttachedCommand(this)
                }
                is ScreenAction.BackPressed -> {
                    val walletListState = state.walletListState
                    val badServerMessage = state.badServerMessage
                    // Back leaves for AuthorizedTabs when the screen is at its root: no list, the
                    // Wallet list, or an error wallet. Any other list type counts as a nested
                    // view, and back replaces it with a freshly built wallet instead of leaving.
                    if (walletListState == null ||
                        walletListState is WalletScreen.WalletListType.Wallet ||
                        walletListState is WalletScreen.WalletListType.ErrorWallet
                    ) {
                        router.popTo(SparRoute.AuthorizedTabs)
                            .let {
                                state to command(it)
                            }
                    } else {
                        // Rebuilds the wallet from the cached account, the current operations
                        // state and the current cashback UI. The backdrop flag is true when the
                        // server message carries badServer or badTime. Registration progress is
                        // passed as null. Without a cached account the list becomes null and
                        // showMainWallet becomes false.
                        val walletListState2 = state.walletAccountResult?.let {
                            createWallet(
                                it,
                                state.operationsState,
                                state.purchaseAmountProgressUi,
                                badServerMessage?.badServer != null || badServerMessage?.badTime != null,
                                null
                            )
                        }
                        // Resets the toolbar and the loading flags and re-reads the footer texts.
                        // It then dispatches Attached, so the attach command runs as it does on a
                        // fresh attach.
                        state.copy(
                            walletListState = walletListState2,
                            toolbar = WalletScreen.ToolbarState(),
                            showMainWallet = walletListState2 != null,
                            isInitialLoading = null,
                            isLoading = false,
                            textOnScreen =
                            WalletScreen.TextOnScreen(
                                sbp = dynamicResourceReader.getDynamicText(DynamicTextIds.MAIN_SCREEN_FOOTER_SBP),
                                toolbarBalance = dynamicResourceReader.getDynamicText(DynamicTextIds.MAIN_SCREEN_ACCOUNT_IN_POCKET)
                            )
                        ) to actionCommand(ScreenAction.Attached)
                    }
                }
                is ScreenAction.BadServerMessageDismissed -> {
                    state.copy(
                        badServerMessage = null
                    ) to null
                }
                is ScreenAction.BannerClicked -> {
                    // Looks the banner up by id in the cached account. A missing account, banner,
                    // link type or link falls through to the elvis at the end and leaves the state
                    // unchanged.
                    val banner = state.walletAccountResult
                        ?.banners
                        ?.banners
                        ?.firstOrNull { banner -> banner.id == action.bannerId }
                    banner
                        ?.bannerLink
                        ?.linkType
                        ?.let { bannerLinkType ->
                            banner.bannerLink
                                ?.link
                                ?.let { url ->
                                    when (bannerLinkType) {
                                        // SCREEN and BACKDROP links are mapped to a Deeplink and
                                        // handed to this reducer's DeeplinkEvent branch.
                                        BannerLinkType.SCREEN, BannerLinkType.BACKDROP -> {
                                            state to actionCommand(
                                                ScreenAction.DeeplinkEvent(
                                                    url.toLinkMapper()
                                                )
                                            )
                                        }
                                        // открываем пользователю страницу по пришедшей ссылке
                                        BannerLinkType.BROWSER -> {
                                            state.copy(
                                                url = url
                                            ) to null
                                        }
                                        // BACKEND_BACKDROP passes the raw url to
                                        // deeplinksModel.handleDeeplink. The call happens when the
                                        // command runs, not during reduce.
                                        BannerLinkType.BACKEND_BACKDROP -> {
                                            state to command { deeplinksModel.handleDeeplink(url) }
                                        }
                                    }
                                }
                        } ?: (state to null)
                }
                is ScreenAction.BindAccount -> {
                    // Checked in order. A NEED_SUI required screen shows the upread dialog;
                    // otherwise an account with a default bank goes to Accounts; otherwise the
                    // bind-account flow opens. For example, an account that has both NEED_SUI and
                    // a default bank still gets the dialog.
                    val isShowSui = state.walletAccountResult
                        ?.requiredScreens
                        ?.firstOrNull { requiredScreen -> requiredScreen == RequiredScreen.NEED_SUI } != null
                    // No cached account counts as having no default bank.
                    val isHaveBound = state.walletAccountResult?.hasDefaultBank ?: false
                    when {
                        isShowSui -> {
                            state.copy(
                                upreadDialogState = state.upreadState.toDialogState(dynamicResourceReader)
                            ) to null
                        }
                        isHaveBound -> {
                            state to actionCommand(ScreenAction.Accounts)
                        }
                        else -> {
                            state to command(router.openRoute(SparRoute.KDBindAccount))
                        }
                    }
                }
                is ScreenAction.BindingInProgress -> {
                    // The command links the bank only when the binding carries a linkId. With a
                    // null linkId the command does nothing.
                    state to command { action.bindingBank.linkId?.let { bankBindingModel.linkBank(it) } }
                }
                is ScreenAction.CashbackButtonClicked -> {
                    // Only the first Header widget counts, and without widgets or a header nothing
                    // happens. Collapsed and Expanded both go to ExpandCollapsedClicked, which
                    // flips them. A LinkButton logs its analytics event during reduce and forwards
                    // its deeplink to DeeplinkClicked.
                    state.purchaseAmountProgressUi.widgets
                        ?.firstOrNull { it is PurchaseAmountProgressUi.Widget.Header }
                        ?.let { it as PurchaseAmountProgressUi.Widget.Header }
                        ?.let { header ->
                            when (val buttonState = header.buttonState) {
                                HeaderButtonState.Collapsed, HeaderButtonState.Expanded -> {
                                    state to actionCommand(ScreenAction.ExpandCollapsedClicked)
                                }
                                is HeaderButtonState.LinkButton -> {
                                    analyticsService.logEventWithoutProperties(Event.EVENT_AMOUNT_OF_PURCHASES_DETAILS_BUTTON)
                                    state to actionCommand(ScreenAction.DeeplinkClicked(buttonState.deeplink))
                                }
                            }
                        } ?: (state to null)
                }
                is ScreenAction.ChangeMonthClicked -> {
                    // Requires a ChangeMonth widget among the widgets. The analytics event depends
                    // on the month the widget holds: the CURRENT_MONTH value logs the
                    // current-month event, and any other value logs the last-month event.
                    val change = state.purchaseAmountProgressUi.widgets
                        ?.firstOrNull { it is PurchaseAmountProgressUi.Widget.ChangeMonth }
                        as PurchaseAmountProgressUi.Widget.ChangeMonth
                    if (change.currentMonth == CashbackMonth.CURRENT_MONTH.value)
                        analyticsService.logEventWithoutProperties(Event.EVENT_AMOUNT_OF_PURCHASES_VIEW_CURRENT_MONTH)
                    else
                        analyticsService.logEventWithoutProperties(Event.EVENT_AMOUNT_OF_PURCHASES_VIEW_LAST_MONTH)
                    // Inside the command, selectedMonth is set before the month goes to
                    // cashbackMonthRequests. Any code reading selectedMonth while cashbackUpdates
                    // reacts therefore already sees the new value.
                    state to command {
                        selectedMonth.set(change.currentMonth)
                        cashbackMonthRequests.onNext(change.currentMonth)
                    }
                }
                is ScreenAction.CheckBankLinkageStatus -> {
                    // SUCCESS hands the linkage to its command, PENDING changes nothing and waits
                    // for a later banks emission, and CANCELED shows an error dialog and runs the
                    // cancel command. The when is an expression, so it must cover every
                    // BankLinkageStatus.
                    action.linkage.status.let { bankLinkageStatus ->
                        when (bankLinkageStatus) {
                            BankLinkageStatus.SUCCESS -> {
                                state to WalletPresenterProcessCheckBankLinkageStatusCommand(this, action)
                            }
                            BankLinkageStatus.PENDING -> {
                                state to null
                            }
                            BankLinkageStatus.CANCELED -> {
                                // The leading true makes the dialog visible. The title comes from
                                // a fixed string resource, and the last two arguments are dynamic
                                // texts converted to String.
                                state.copy(
                                    errorDialog =
                                    ErrorDialogState(
                                        true,
                                        resourceReader.getString(R.string.settings_error_delete_title),
                                        "",
                                        null,
                                        dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_ACCOUNT_DELETE_MSG_SUCCESS_DELETE_INFO).toString(),
                                        dynamicResourceReader.getDynamicText(DynamicTextIds.OPERATIONS_BASE_CALL_US).toString()
                                    )
                                ) to WalletPresenterProcessCheckBankLinkageStatusCanceledCommand(this)
                            }
                        }
                    }
                }
                is ScreenAction.ClearSnackBar -> {
                    state.copy(
                        snackBar = null
                    ) to null
                }
                is ScreenAction.ClearUrl -> {
                    state.copy(
                        url = null
                    ) to null

                }
                is ScreenAction.DeeplinkClicked -> {
                    state to WalletPresenterProcessDeeplinkClickedCommand(this, action)
                }
                is ScreenAction.DeeplinkEvent -> {
                    // Most handled links call clearDeeplink during reduce, which consumes the
                    // pending deeplink in the model. BadDeeplink, Operations, Root and
                    // SaleListLink leave it in place. Any subtype not listed falls to else, which
                    // only navigates back.
                    when (val link = action.deeplink) {
                        is Deeplink.AppStore -> {
                            deeplinksModel.clearDeeplink()
                            // The store page url goes into state for the view to open; no command
                            // is issued.
                            val url = "https://play.google.com/store/apps/details?id=ru.ralvodex.friendsclub"
                            state.copy(
                                url = url
                            ) to null
                        }
                        is Deeplink.CardLink.Wallet.BackdropWallet.SuiProcessing -> {
                            // Shows the processing backdrop with no button. The dialog carries the
                            // current upreadState unchanged.
                            deeplinksModel.clearDeeplink()
                            state.copy(
                                upreadDialogState =
                                DialogState(
                                    isVisible = true,
                                    title = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_UPRID_TIME_TITLE),
                                    description = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_UPRID_TIME_DESCRIPTION),
                                    buttonTitle = null,
                                    upReadState = state.upreadState,
                                    backdropType = BackdropType.PROCESSING
                                )
                            ) to null
                        }
                        is Deeplink.CardLink.Wallet.BackdropWallet.SuiInvalid -> {
                            // The invalid backdrop has a button, and link.parameters is kept in
                            // upreadParameters. processUpreadDialogClicked later passes them to
                            // KDUpRead for ordinals 2 and 3.
                            deeplinksModel.clearDeeplink()
                            state.copy(
                                upreadDialogState =
                                DialogState(
                                    isVisible = true,
                                    title = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_UPRID_ERROR_TITLE),
                                    description = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_UPRID_ERROR_DESCRIPTION),
                                    buttonTitle = dynamicResourceReader.getDynamicText(DynamicTextIds.AUTH_UPRID_ERROR_BUTTON),
                                    upReadState = state.upreadState,
                                    backdropType = BackdropType.INVALID
                                ),
                                upreadParameters = link.parameters
                            ) to null
                        }
                        is Deeplink.CardLink.Wallet.SuiNew -> {
                            // Stores the parameters and opens KDUpRead with them at once.
                            deeplinksModel.clearDeeplink()
                            state.copy(
                                upreadParameters = link.parameters
                            ) to command(
                                router.openRoute(SparRoute.KDUpRead(link.parameters))
                            )
                        }
                        is Deeplink.CardLink.Wallet.UserOperation -> {
                            deeplinksModel.clearDeeplink()
                            // The parameters must yield a numeric id and a type that
                            // toOperationType accepts. For example, id "42" with an accepted type
                            // gives 42 paired with that type, while id "abc" gives a null from
                            // toIntOrNull and the link is ignored. Any exception during parsing is
                            // logged and treated as no parameters.
                            val operationParams = link.parameters?.let {
                                try {
                                    val unwrappedParams = it.parseParameters()
                                    // Values are cast to String?. A value of another type throws
                                    // ClassCastException, which the catch below turns into null.
                                    val operationId = unwrappedParams["id"] as String?
                                    val id = operationId?.toIntOrNull()
                                    val type = unwrappedParams["type"] as String?
                                    val operationType = type?.toOperationType()
                                    if (operationId != null && id != null && type != null && operationType != null) {
                                        id to operationType
                                    } else {
                                        null
                                    }
                                } catch (e: Exception) {
                                    Timber.e(e)
                                    null
                                }
                            }
                            // The dialog opens at once in Loading with the parsed id and type,
                            // while the command fetches the operation. Results arriving as
                            // UpdateOperation replace Loading through processUpdateOperation.
                            if (operationParams != null) {
                                val (id, type) = operationParams
                                state.copy(
                                    operationDialogState = OperationDialogState.Loading(id = id, type = type)
                                ) to WalletPresenterProcessDeeplinkEventCommand2(this, id, type)
                            } else {
                                state to null
                            }
                        }
                        is Deeplink.CardLink.Wallet.Referral -> {
                            deeplinksModel.clearDeeplink()
                            // Passes the raw parameters on as OpenReferral; processOpenReferral
                            // extracts the url from them.
                            state to actionCommand(
                                ScreenAction.OpenReferral(link.parameters)
                            )
                        }
                        is Deeplink.CardLink.Wallet.BadReferral -> {
                            deeplinksModel.clearDeeplink()
                            state to actionCommand(
                                ScreenAction.OpenBadReferral
                            )
                        }
                        is Deeplink.CardLink.Wallet.FAQ -> {
                            deeplinksModel.clearDeeplink()
                            // An id that is missing or not numeric gives a null accountId.
                            // KDAccountInformation still opens, with that null.
                            val parameters = link.parameters.parseParameters()
                            val id = parameters["id"] as String?
                            val accountId = id?.toIntOrNull()
                            state to command(
                                router.openRoute(
                                    SparRoute.KDAccountInformation(accountId)
                                )
                            )
                        }
                        is Deeplink.BadDeeplink, is Deeplink.CardLink.Wallet.Operations -> {
                            // Bad links and Operations links change nothing, and the deeplink is
                            // not cleared.
                            state to null
                        }
                        is Deeplink.CardLink.Wallet.Root -> {
                            // Root needs no navigation because this screen is the wallet root; the
                            // deeplink is also left uncleared.
                            state to null
                        }
                        is Deeplink.CardLink.Wallet.Stories -> {
                            // Opens the story named by the link's id.
                            deeplinksModel.clearDeeplink()
                            state to command(
                                router.openRoute(SparRoute.Story(link.id))
                            )
                        }
                        is Deeplink.CardLink.Wallet.AccountLink -> {
                            deeplinksModel.clearDeeplink()
                            state to command(
                                router.openRoute(SparRoute.KDBindAccount)
                            )
                        }
                        is Deeplink.SaleListLink -> {
                            // Switches to the SALES page of the authorized tabs through
                            // openSparRoute, without clearing the deeplink.
                            state to command(
                                router.openSparRoute(
                                    SparRoute.AuthorizedTabsPage(
                                        AuthorizedTab.SALES
                                    )
                                )
                            )
                        }
                        else -> {
                            // Any other Deeplink subtype only navigates back.
                            state to command(router.back())
                        }
                    }
                }
                is ScreenAction.DefaultBankState -> {
                    processDefaultBankState(state, action)
                }
                is ScreenAction.ErrorClosed -> {
                    // Closes the error dialog, stops refreshing, drops upreadParameters and
                    // navigates back, all in one step.
                    state.copy(
                        errorDialog = ErrorDialogState.DEFAULT,
                        isRefreshing = false,
                        upreadParameters = null
                    ) to command(router.back())
                }
                is ScreenAction.EspUncommonState -> {
                    // Only loading and error change state here. Content is ignored because the
                    // WalletState action from combineLatest carries it.
                    val espState = action.state
                    when {
                        espState.isLoading -> {
                            // Only the refresh indicator changes, and the current list stays on
                            // screen.
                            state.copy(
                                isRefreshing = true
                            ) to null
                        }
                        espState.isError -> {
                            // Replaces the list with the general error wallet. It also stops
                            // refreshing, ends initial loading with false and refreshes the footer
                            // texts.
                            state.copy(
                                walletListState = createErrorWallet(),
                                isRefreshing = false,
                                upreadParameters = null,
                                showMainWallet = true,
                                isInitialLoading = false,
                                textOnScreen = WalletScreen.TextOnScreen(
                                    sbp = dynamicResourceReader.getDynamicText(DynamicTextIds.MAIN_SCREEN_FOOTER_SBP),
                                    toolbarBalance = dynamicResourceReader.getDynamicText(DynamicTextIds.MAIN_SCREEN_ACCOUNT_IN_POCKET)
                                )
                            ) to null
                        }
                        else -> {
                            state to null
                        }
                    }
                }
                is ScreenAction.ExpandCollapsedClicked -> {
                    // The analytics event is logged during reduce. The step flips isCollapsed, and
                    // the Header button switches Collapsed to Expanded or back. A LinkButton
                    // header and all other widgets keep their values. For example, isCollapsed
                    // true with a Collapsed header becomes false with Expanded.
                    analyticsService.logEventWithoutProperties(Event.EVENT_AMOUNT_OF_PURCHASES_EXPAND_WIDGET)

                    val newWidgetState = with (state.purchaseAmountProgressUi) {
                        copy(
                            isCollapsed = !this.isCollapsed,
                            widgets = widgets?.map { widget ->
                                when (widget) {
                                    is PurchaseAmountProgressUi.Widget.Header -> {
                                        when (widget.buttonState) {
                                            HeaderButtonState.Collapsed -> {
                                                widget.copy(
                                                    buttonState = HeaderButtonState.Expanded
                                                )
                                            }
                                            HeaderButtonState.Expanded -> {
                                                widget.copy(
                                                    buttonState = HeaderButtonState.Collapsed
                                                )
                                            }
                                            is HeaderButtonState.LinkButton -> {
                                                widget.copy()
                                            }
                                        }
                                    }
                                    else -> {
                                        widget
                                    }
                                }
                            }
                        )
                    }

                    // The new value is written both to the top-level field and into a Wallet list,
                    // because the list keeps its own copy. A list of any other type is left as it
                    // was.
                    state.copy(
                        purchaseAmountProgressUi = newWidgetState,
                        walletListState = (state.walletListState as? WalletScreen.WalletListType.Wallet)?.copy(
                            purchaseAmountProgressUi = newWidgetState
                        ) ?: state.walletListState
                    ) to null
                }
                is ScreenAction.GetBankLinkageStatus -> {
                    state to WalletPresenterProcessGetBankLinkageStatusCommand(this, action)
                }
                is ScreenAction.GoPayClicked -> {
                    // Opens the KD tabs on the Qrcode tab.
                    state to command(
                        router.openRoute(
                            SparRoute.KDTabs(SparRoute.KDTabs.Tab.Qrcode)
                        )
                    )
                }
                is ScreenAction.GoShopClicked -> {
                    // Opens the DELIVERY page of the authorized tabs.
                    state to command(
                        router.openRoute(SparRoute.AuthorizedTabsPage(AuthorizedTab.DELIVERY))
                    )
                }
                is ScreenAction.HistoryToggle -> {
                    // Only a Wallet list has a history section. Any other list type ignores the
                    // toggle and leaves the state unchanged.
                    val walletListState = (state.walletListState as? WalletScreen.WalletListType.Wallet)
                    if (walletListState == null) {
                        state to null
                    } else {
                        state.copy(
                            walletListState = walletListState.copy(
                                transactionHistoryExpanded = !walletListState.transactionHistoryExpanded
                            ),
                            showMainWallet = true,
                            isInitialLoading = null
                        ) to null
                    }
                }
                is ScreenAction.NotifyInNecessary -> {
                    state to WalletPresenterProcessNotifyInNecessaryCommand(this)
                }
                is ScreenAction.OpenBadReferral -> {
                    processOpenBadReferral(state, action)
                }
                is ScreenAction.OpenReferral -> {
                    processOpenReferral(state, action)
                }
                is ScreenAction.OpenSnack -> {
                    // WEB_VIEW opens the value in KDPayWebView. DEEP_LINK passes the value to
                    // deeplinksModel.openDeeplink during reduce and returns no command.
                    state to (
                        when (action.type) {
                            Snack.SnackParams.Type.WEB_VIEW -> command(router.openRoute(SparRoute.KDPayWebView(action.value)))
                            Snack.SnackParams.Type.DEEP_LINK -> {
                                deeplinksModel.openDeeplink(action.value)
                                null
                            }
                        })
                }
                is ScreenAction.OperationClicked -> {
                    processOperationClicked(state, action)
                }
                is ScreenAction.OperationDialogDismiss -> {
                    processOperationDialogDismiss(state, action)
                }
                is ScreenAction.OperationDialogRetry -> {
                    processOperationDialogRetry(state, action)
                }
                is ScreenAction.OperationsReloadClicked -> {
                    state to WalletPresenterProcessOperationsReloadClickedCommand(this)
                }
                is ScreenAction.ReferralCodeClicked -> {
                    processReferralCodeClicked(state, action)
                }
                is ScreenAction.ReferralDialogDismissed -> {
                    processReferralDialogDismissed(state, action)
                }
                is ScreenAction.ReferralShareClicked -> {
                    processReferralShareClicked(state, action)
                }
                is ScreenAction.Refresh -> {
                    processRefresh(state, action)
                }
                is ScreenAction.RegistrationStepClicked -> {
                    processRegistrationStepClicked(state, action)
                }
                is ScreenAction.Settings -> {
                    state to command(
                        router.push(SparRoute.KDAccountSettings)
                    )
                }
                is ScreenAction.SnacksState -> {
                    processSnacksState(state, action)
                }
                is ScreenAction.StoreLinkClicked -> {
                    processStoreLinkClicked(state, action)
                }
                is ScreenAction.Support -> {
                    // Opens the support message screen with default arguments.
                    state to command(router.openRoute(
                        SparRoute.AuthorizedSendMessage()
                    ))
                }
                is ScreenAction.ToolbarBalanceVisible -> {
                    processToolbarBalanceVisible(state, action)
                }
                is ScreenAction.TryAgainButton -> {
                    processTryAgainButton(state, action)
                }
                is ScreenAction.UpdateCashbackInfo -> {
                    processUpdateCashbackInfo(state, action)
                }
                is ScreenAction.UpdateOperation -> {
                    processUpdateOperation(state, action)
                }
                is ScreenAction.UpdateOperations -> {
                    processUpdateOperations(state, action)
                }
                is ScreenAction.UpreadDialogClicked -> {
                    processUpreadDialogClicked(state, action)
                }
                is ScreenAction.UpreadDialogDismissed -> {
                    processUpreadDialogDismissed(state, action)
                }
                is ScreenAction.WalletModelBuild -> {
                    processWalletModelBuild(state, action)
                }
                is ScreenAction.WalletState -> {
                    processWalletState(state, action)
                }
            }
        }
    }

    /**
     * Builds the general error wallet, used by the EspUncommonState error branch and by
     * processWalletState when no Critical version applies. All of its texts come from dynamic
     * resources, so it takes no arguments.
     */
    fun createErrorWallet(): WalletScreen.WalletListType.ErrorWallet.General {
        return WalletScreen.WalletListType.ErrorWallet.General(
            buyTitle = dynamicResourceReader.getDynamicText(DynamicTextIds.WIDGET_BASE_BUY_TITLE),
            buyDescription = dynamicResourceReader.getDynamicText(DynamicTextIds.WIDGET_BASE_BUY_DESCRIPTION),
            buyButtonText = dynamicResourceReader.getDynamicText(DynamicTextIds.WIDGET_BASE_BUY_BUTTON),
            balanceTitle = dynamicResourceReader.getDynamicText(DynamicTextIds.MAIN_SCREEN_ACCOUNT_IN_POCKET),
            accountTitle = dynamicResourceReader.getDynamicText(DynamicTextIds.MAIN_SCREEN_ACCOUNT_MAIN_ACCOUNT),
            errorTitle = dynamicResourceReader.getDynamicText(DynamicTextIds.WIDGET_BASE_ERROR_TITLE),
            errorMessage = dynamicResourceReader.getDynamicText(DynamicTextIds.WIDGET_BASE_ERROR_DESCRIPTION),
        )
    }

    /**
     * Maps the operation history LceState to OperationsState. Content with an empty list gives the
     * empty card, content with items gives Operations, an error gives the error card, and loading
     * keeps a list already shown. Anything else is Loading.
     */
    fun processUpdateOperations(
        previousState: WalletScreen.ViewState,
        action: ScreenAction.UpdateOperations
    ): Pair<WalletScreen.ViewState, Command<ScreenAction>?> {
        val operationsState = action.operations
        val operations = operationsState.content
        // это операции на главной
        val newOpsState = when {
            // Content with a null payload fails this test and drops to the error and loading
            // checks below.
            operationsState.isContent && operations != null -> {
                if (operations.operations.isEmpty()) {
                    WalletScreen.OperationsState.OperationsIsEmpty(
                        title = resourceReader.getString(R.string.operations_empty_title),
                        description = resourceReader.getString(R.string.operations_empty_text),
                        buttonText = resourceReader.getString(R.string.operations_base_button)
                    )
                } else {
                    WalletScreen.OperationsState.Operations(operations.operations)
                }
            }
            operationsState.isError -> {
                WalletScreen.OperationsState.Error(
                    title = resourceReader.getString(R.string.operations_error_title),
                    description = resourceReader.getString(R.string.operations_error_text),
                    buttonText = resourceReader.getString(R.string.operations_base_button_1)
                )
            }
            operationsState.isLoading -> {
                // A reload that reports loading keeps an Operations list on screen instead of
                // blanking it. For example, Operations followed by loading stays Operations, while
                // Error followed by loading becomes Loading.
                previousState.operationsState.let {
                    if (it is WalletScreen.OperationsState.Operations) it else WalletScreen.OperationsState.Loading
                }
            }
            else -> WalletScreen.OperationsState.Loading
        }
        // The result also goes into a Wallet list. Other list types keep their state, and
        // showMainWallet becomes false for them.
        val listState = previousState.walletListState.let {
            if (it is WalletScreen.WalletListType.Wallet) {
                it.copy(
                    operationsState = newOpsState
                )
            } else it
        }
        return previousState.copy(
            walletListState = listState,
            operationsState = newOpsState,
            showMainWallet = (listState is WalletScreen.WalletListType.Wallet),
            isInitialLoading = null
        ) to null
    }

    /**
     * Ordinals 1 and 4 lead to bank binding: the promo when the cached account has no default
     * bank, otherwise KDBindAccount. Ordinals 2 and 3 open KDUpRead with the stored
     * upreadParameters. Ordinal 0 only closes the dialog. Each handled ordinal also resets
     * upreadDialogState to EMPTY.
     */
    fun processUpreadDialogClicked(
        previousState: WalletScreen.ViewState,
        action: ScreenAction.UpreadDialogClicked
    ): Pair<WalletScreen.ViewState, Command<ScreenAction>?> {
        // branches follow the declaration order of UpReadState
        val routeCommand = when (action.upReadState.ordinal) {
            1, 4 -> {
                if (previousState.walletAccountResult?.defaultBank == null) {
                    command(
                        router.openRoute(SparRoute.KDBindAccountPromo)
                    )
                } else {
                    command(
                        router.openRoute(SparRoute.KDBindAccount)
                    )
                }
            }
            2, 3 -> {
                command(
                    router.openRoute(SparRoute.KDUpRead(previousState.upreadParameters))
                )
            }
            0 -> null
            else -> throw NoWhenBranchMatchedException()
        }

        return previousState.copy(
            upreadDialogState = DialogState.EMPTY
        ) to routeCommand
    }

    fun processUpreadDialogDismissed(
        previousState: WalletScreen.ViewState,
        action: ScreenAction.UpreadDialogDismissed
    ): Pair<WalletScreen.ViewState, Command<ScreenAction>?> {
        return previousState.copy(
            upreadDialogState = DialogState.EMPTY
        ) to null
    }

    /**
     * Runs for every READY account. isLoading becomes true unless the list is already a Wallet: an
     * ErrorWallet or a null list gives true, and a Wallet gives false.
     */
    fun processWalletModelBuild(
        previousState: WalletScreen.ViewState,
        action: ScreenAction.WalletModelBuild
    ): Pair<WalletScreen.ViewState, Command<ScreenAction>?>{
        val walletListType = previousState.walletListState

        return previousState.copy(
            isLoading = walletListType !is WalletScreen.WalletListType.Wallet
        ) to null
    }

    /**
     * Picks one of three outcomes. A Critical version shows the Unavailable error wallet. A READY
     * response while offline, or a NONE response, shows the general error wallet. Anything else
     * shows the full wallet, with a binding notification and its follow-up command.
     */
    fun processWalletState(previousState: WalletScreen.ViewState, action: ScreenAction.WalletState): Pair<WalletScreen.ViewState, Command<ScreenAction>?> {
        // With a Critical version, a store link selects the update-available texts and the bug
        // image and appears as the footnote. No store link selects the update-unavailable texts
        // and the timer image. A null argument falls back to createErrorWallet.
        fun showErrorWallet(updateSeverity: VersionInfo.Critical?): Pair<WalletScreen.ViewState, Command<ScreenAction>?> {
            val walletListState = if (updateSeverity != null) {
                val storeLink = updateSeverity.storeLink
                WalletScreen.WalletListType
                    .ErrorWallet
                    .Unavailable(
                        buyTitle = dynamicResourceReader.getDynamicText(DynamicTextIds.WIDGET_BASE_BUY_TITLE),
                        buyDescription = dynamicResourceReader.getDynamicText(DynamicTextIds.WIDGET_BASE_BUY_DESCRIPTION),
                        buyButtonText = dynamicResourceReader.getDynamicText(DynamicTextIds.WIDGET_BASE_BUY_BUTTON),
                        balanceTitle = dynamicResourceReader.getDynamicText(DynamicTextIds.MAIN_SCREEN_ACCOUNT_IN_POCKET),
                        accountTitle = dynamicResourceReader.getDynamicText(DynamicTextIds.MAIN_SCREEN_ACCOUNT_MAIN_ACCOUNT),
                        errorTitle = if (storeLink == null) {
                            dynamicResourceReader.getDynamicText(DynamicTextIds.WIDGET_BASE_UPDATE_UNAVAILABLE_TITLE)
                        } else {
                            dynamicResourceReader.getDynamicText(DynamicTextIds.WIDGET_BASE_UPDATE_AVAILABLE_TITLE)
                        },
                        errorMessage = if (storeLink == null) {
                            dynamicResourceReader.getDynamicText(DynamicTextIds.WIDGET_BASE_UPDATE_UNAVAILABLE_DESCRIPTION)
                        } else {
                            dynamicResourceReader.getDynamicText(DynamicTextIds.WIDGET_BASE_UPDATE_AVAILABLE_DESCRIPTION)
                        },
                        imageRes = if (storeLink == null) {
                            R.drawable.timer
                        } else {
                            R.drawable.bug
                        },
                        footnote = storeLink
                    )
            } else createErrorWallet()
            // Every error path stops refreshing, clears upreadParameters, shows the main wallet
            // and sets isInitialLoading to false.
            return previousState.copy(
                walletListState = walletListState,
                isRefreshing = false,
                upreadParameters = null,
                showMainWallet = true,
                isInitialLoading = false,
                textOnScreen = WalletScreen.TextOnScreen(
                    sbp = dynamicResourceReader.getDynamicText(DynamicTextIds.MAIN_SCREEN_FOOTER_SBP),
                    toolbarBalance = dynamicResourceReader.getDynamicText(DynamicTextIds.MAIN_SCREEN_ACCOUNT_IN_POCKET)
                )
            ) to null
        }

        // bindingBank is the binding saved by the binding model. It is looked up by id among the
        // banks of the account's current link type to see whether linking has finished.
        fun showWallet(walletAccountResult: WalletAccountResult): Pair<WalletScreen.ViewState, Command<ScreenAction>?> {
            val bindingBank = action.bindingBank
            val bindAccount = walletAccountResult
                .banksByCurrentLinkType
                ?.firstOrNull { bank -> bank.id == bindingBank.id }
            // The bank is found and linked: Bound. Found but not linked: Binding, if isShow. Not
            // found with id -1: no notice. Not found otherwise: Error when expirationTime is
            // missing or past, else Binding if isShow. For example, id 7 absent, expiry ten
            // seconds ahead and isShow true give the in-progress Binding notice.
            val needsBinding = when (bindAccount?.isLinked) {
                true -> {
                    WalletScreen.AccountBindingNotificationState(
                        resourceReader.getFormattedString(R.string.wallet_account_bound_notification_text, bindingBank.name),
                        WalletScreen.AccountBindingNotificationState.Type.Bound
                    )
                }
                false -> {
                    if (bindingBank.isShow) {
                        WalletScreen.AccountBindingNotificationState(
                            resourceReader.getFormattedString(R.string.wallet_account_auto_bind_failed_notification_text, bindingBank.name),
                            WalletScreen.AccountBindingNotificationState.Type.Binding
                        )
                    } else {
                        null
                    }
                }
                null -> {
                    when (bindingBank.id) {
                        -1 -> {
                            null
                        }
                        else -> {
                            val expirationTime = bindingBank.expirationTime
                            when {
                                expirationTime == null || System.currentTimeMillis() > expirationTime -> {
                                    WalletScreen.AccountBindingNotificationState(
                                        resourceReader.getFormattedString(R.string.wallet_account_auto_bind_expired_notification_text, bindingBank.name),
                                        WalletScreen.AccountBindingNotificationState.Type.Error
                                    )
                                }
                                bindingBank.isShow -> {
                                    WalletScreen.AccountBindingNotificationState(
                                        resourceReader.getFormattedString(R.string.wallet_account_auto_bind_in_progress_notification_text,
                                            bindingBank.name),
                                        WalletScreen.AccountBindingNotificationState.Type.Binding
                                    )
                                }
                                else -> {
                                    null
                                }
                            }
                        }
                    }
                }
            }
            // Bound and Error save a binding with id -1, so a later account update takes the id -1
            // branch and shows no notice. Binding asks the model to link again with linkId, and
            // does nothing when linkId is null.
            val notificationCommand = when (needsBinding?.type) {
                WalletScreen.AccountBindingNotificationState.Type.Error,
                WalletScreen.AccountBindingNotificationState.Type.Bound -> {
                    command { bankBindingModel.saveBindingBank(-1, "", false, null, null) }
                }
                WalletScreen.AccountBindingNotificationState.Type.Binding -> {
                    command { bindingBank.linkId?.let { bankBindingModel.linkBank(it) } }
                }
                null -> {
                    null
                }
            }
            val message = walletAccountResult.message
            // The backdrop flag is true when the server message has badServer or badTime. A null
            // message gives false.
            val bannersErrorState = message?.badServer != null ||
                message?.badTime != null

            val banners = createWallet(
                walletAccountResult,
                previousState.operationsState,
                previousState.purchaseAmountProgressUi,
                bannersErrorState,
                action.registrationProgress
            )
            // The upread state comes from the status of the first form. With no forms,
            // toUpreadState receives null.
            val upReadState = walletAccountResult.forms
                ?.firstOrNull()
                ?.status
                .toUpreadState()
            val wallet = walletAccountResult.wallet
            // The balance shows only when the wallet asks for it. An unparsable balance string
            // shows as zero, and the currency is the first character of the balance label.
            val balanceState = if (wallet != null && wallet.isNeedBalance) {
                WalletScreen.BalanceState(
                    balance = wallet.balance.toBigDecimalOrNull() ?: BigDecimal.ZERO,
                    currency = resourceReader.getString(R.string.wallet_balance_label).first()
                )
            } else null
            // The server message is stored as badServerMessage, so BackPressed can later derive
            // the same backdrop flag. The notification is wrapped in SingleEvent. Unlike the error
            // paths, isInitialLoading becomes null here.
            return previousState.copy(
                walletAccountResult = walletAccountResult,
                walletListState = banners,
                badServerMessage = message,
                upreadState = upReadState,
                isRefreshing = false,
                accountBindingNotification = needsBinding?.let { SingleEvent(it) },
                upreadParameters = null,
                balanceState = balanceState,
                showMainWallet = true,
                isInitialLoading = null,
                textOnScreen = WalletScreen.TextOnScreen(
                    sbp = dynamicResourceReader.getDynamicText(DynamicTextIds.MAIN_SCREEN_FOOTER_SBP),
                    toolbarBalance = dynamicResourceReader.getDynamicText(DynamicTextIds.MAIN_SCREEN_ACCOUNT_IN_POCKET)
                )
            ) to notificationCommand
        }

        // Checks run in precedence order: version first, then response and connectivity, then the
        // normal wallet. In the condition, && binds tighter than ||. For example, READY while
        // offline shows the general error wallet, and READY while online shows the wallet.
        val versionInfo = action.versionInfo
        return with(action.walletAccountResult) {
            // 1. invalid update severity first
            if (versionInfo is VersionInfo.Critical) {
                showErrorWallet(versionInfo)
            }
            // 2. critical server errors
            else if (response == WalletAccountResponse.READY && !connectivityService.isNetworkConnected
                || response == WalletAccountResponse.NONE) {
                showErrorWallet(null)
            }
            else {
                showWallet(action.walletAccountResult)
            }
        }
    }

    /**
     * Builds a Wallet list from the account plus the operations and cashback state passed in.
     * transactionHistoryExpanded always starts true, so every rebuild resets the history toggle.
     */
    fun createWallet(
        account: WalletAccountResult,
        operationsState: WalletScreen.OperationsState,
        purchaseAmountProgressUi: PurchaseAmountProgressUi,
        showBackdrop: Boolean,
        registrationProgress: RegistrationProgress?
    ): WalletScreen.WalletListType.Wallet {
        // The balance needs both a balance string and isNeedBalance. Without either, balanceState
        // is null. An unparsable string shows as zero.
        val wallet = account.wallet
            ?.balance
            ?.let { wallet ->
                account.wallet?.let {
                    if (it.isNeedBalance) wallet else null
                }
            }
            ?.let { balance ->
                WalletScreen.BalanceState(
                    balance = balance.toBigDecimalOrNull() ?: BigDecimal.ZERO,
                    currency = resourceReader.getString(R.string.wallet_balance_label).first()
                )
            }
        // isDefault means a default bank exists, and isLinked copies its link flag, which is null
        // when there is none. Without a default bank, the title uses the event_referral_friend
        // string and the icon is null.
        val showButton = account.defaultBank != null
        val displayText = account.defaultBank?.isLinked
        val nameText = account.defaultBank?.name ?: resourceReader.getString(R.string.event_referral_friend)
        val imageUrl = account.defaultBank?.let { it.imageLink }
        val bindAccount = WalletScreen.BindAccountState(
            isLinked = displayText,
            isDefault = showButton,
            title = nameText,
            iconUrl = imageUrl
        )
        val history = account.banners
        // The count text replaces the %(user.banks.count) placeholder, given as an escaped regex,
        // with the number of banks for the current link type. With no bank list, it is replaced by
        // an empty string.
        val textOnScreen = WalletScreen.WalletListType.Wallet.TextOnScreen(
            balanceTitle = dynamicResourceReader.getDynamicText(DynamicTextIds.MAIN_SCREEN_ACCOUNT_IN_POCKET),
            mainAccount = dynamicResourceReader.getDynamicText(DynamicTextIds.MAIN_SCREEN_ACCOUNT_MAIN_ACCOUNT),
            count = dynamicResourceReader.getDynamicTextWithReplacement(
                DynamicTextIds.MAIN_SCREEN_ACCOUNT_ALL_ACCOUNTS,
                "%\\(user\\.banks\\.count\\)",
                account.banksByCurrentLinkType?.size?.toString() ?: ""
            ),
            transactionTitle = dynamicResourceReader.getDynamicText(DynamicTextIds.MAIN_SCREEN_OPERATION_HISTORY_BASE)
        )
        return WalletScreen.WalletListType.Wallet(
            balanceState = wallet,
            bindAccountState = bindAccount,
            transactionHistoryExpanded = true,
            banners = history,
            operationsState = operationsState,
            purchaseAmountProgressUi = purchaseAmountProgressUi,
            isBadServerMessage = showBackdrop,
            textOnScreen = textOnScreen,
            registrationProgress = registrationProgress
        )
    }

    /**
     * Content updates the cached account's bank list and the bind-account card. An error shows a
     * snackbar naming the current default bank. Any other state returns the previous state
     * unchanged.
     */
    fun processDefaultBankState(previousState: WalletScreen.ViewState, action: ScreenAction.DefaultBankState): Pair<WalletScreen.ViewState, Command<ScreenAction>?> {
        fun showValidDefaultBank(): Pair<WalletScreen.ViewState, Command<ScreenAction>?> {
            // requireContent is reached only through the isContent branch at the end of this
            // method.
            val banks = action.state.requireContent()

            val accountResult = previousState.walletAccountResult
            val walletListType = previousState.walletListState

            // The banks replace the list that matches the account's link type: wallet.banks for
            // ME_2_ME and recurrentBanks for RECURRENT. With no cached account the result stays
            // null, and with no wallet the ME_2_ME copy keeps a null wallet.
            val newAccountResult = accountResult?.let { currentAccountResult ->
                when (currentAccountResult.bankLinkType) {
                    BankLinkType.ME_2_ME -> currentAccountResult.copy(wallet = currentAccountResult.wallet?.copy(banks = banks))
                    BankLinkType.RECURRENT -> currentAccountResult.copy(recurrentBanks = banks)
                }
            }

            // The first bank flagged as default drives the card. With none, the card shows the
            // fallback title with isDefault false and no icon.
            val newBank = banks.firstOrNull { it.isDefault }
            // showMainWallet follows the list type before the update, and only a Wallet list gets
            // a new bind-account card.
            val isWallet = walletListType is WalletScreen.WalletListType.Wallet
            val newWalletListState = when (walletListType) {
                is WalletScreen.WalletListType.Wallet -> walletListType.copy(
                    bindAccountState = WalletScreen.BindAccountState(
                        isLinked = newBank?.isLinked,
                        isDefault = newBank != null,
                        title = newBank?.name ?: resourceReader.getString(R.string.event_referral_friend),
                        iconUrl = newBank?.imageLink
                    )
                )
                else -> walletListType
            }
            return previousState.copy(
                walletAccountResult = newAccountResult,
                walletListState = newWalletListState,
                showMainWallet = isWallet,
                isInitialLoading = null
            ) to null
        }

        fun showErrorMessage(): Pair<WalletScreen.ViewState, Command<ScreenAction>?> {
            // The message is formatted with the default bank's name from the cached account, taken
            // before this update.
            val newSnackBar = WalletScreen.SnackbarState(
                icon = 2131231382,
                message = resourceReader.getFormattedString(R.string.event_referral_delete_error, previousState.walletAccountResult?.defaultBank?.name ?: "")
            )
            return previousState.copy(
                snackBar = newSnackBar
            ) to null
        }

        fun dontModifyState(): Pair<WalletScreen.ViewState, Command<ScreenAction>?> {
            return previousState to null
        }

        return with(action.state) {
            when {
                isContent -> {
                    showValidDefaultBank()
                }
                isError -> {
                    showErrorMessage()
                }
                else -> {
                    dontModifyState()
                }
            }
        }
    }

    /**
     * The blocked-referral dialog has only a negative button, with no code description and no
     * link.
     */
    fun processOpenBadReferral(previousState: WalletScreen.ViewState, action: ScreenAction.OpenBadReferral): Pair<WalletScreen.ViewState, Command<ScreenAction>?> {
        val referralDialogState = WalletScreen.ReferralDialogState(
            title = dynamicResourceReader.getDynamicText(DynamicTextIds.MAIN_SCREEN_REFERRAL_BLOCKED_TITLE),
            description = dynamicResourceReader.getDynamicText(DynamicTextIds.MAIN_SCREEN_REFERRAL_BLOCKED_DESCRIPTION),
            codeDescription = null,
            positiveButtonText = null,
            negativeButtonText = dynamicResourceReader.getDynamicText(DynamicTextIds.MAIN_SCREEN_REFERRAL_BLOCKED_BUTTON),
            referralLink = null
        )
        return previousState.copy(
            referralDialogState = referralDialogState
        ) to null
    }

    fun processOpenReferral(previousState: WalletScreen.ViewState, action: ScreenAction.OpenReferral): Pair<WalletScreen.ViewState, Command<ScreenAction>?> {
        // Reads the url parameter from a query of the form key=value&key=value. For example,
        // "x=1&url=abc" gives "abc". Each pair takes the first and last pieces split on "=", and
        // associate keeps the last value for a repeated key. Null parameters, no url key or a
        // thrown exception lead to the error snackbar below.
        val link = action.parameters?.let { query ->
            try {
                query
                    .split('&')
                    .associate {
                        it.split("=")
                            .let { it.first() to it.last() }
                    }
                    .get("url")
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        }
        return if (link != null) {
            // The open dialog offers a copy description and a positive button that carries the
            // extracted link.
            val referralDialogState = WalletScreen.ReferralDialogState(
                title = dynamicResourceReader.getDynamicText(DynamicTextIds.MAIN_SCREEN_REFERRAL_OPEN_TITLE),
                description = dynamicResourceReader.getDynamicText(DynamicTextIds.MAIN_SCREEN_REFERRAL_OPEN_DESCRIPTION),
                codeDescription = dynamicResourceReader.getDynamicText(DynamicTextIds.MAIN_SCREEN_REFERRAL_OPEN_COPY),
                positiveButtonText = dynamicResourceReader.getDynamicText(DynamicTextIds.MAIN_SCREEN_REFERRAL_OPEN_BUTTON),
                negativeButtonText = null,
                referralLink = link
            )
            previousState.copy(
                referralDialogState = referralDialogState
            ) to null
        } else {
            // Without a link, only a snackbar with the error_attention string and no icon appears.
            val snackbarText = resourceReader.getString(R.string.error_attention)
            val snackbarState = WalletScreen.SnackbarState(
                icon = null,
                message = snackbarText
            )
            previousState.copy(
                snackBar = snackbarState
            ) to null
        }
    }

    fun processOperationClicked(previousState: WalletScreen.ViewState, action: ScreenAction.OperationClicked): Pair<WalletScreen.ViewState, Command<ScreenAction>?> {
        val operation = action.operation
        // Only an operation with child or parent operations opens the dialog; a standalone one
        // does nothing. The dialog starts as IncompleteOperationLoading showing the clicked
        // operation while the command loads the rest.
        return if (operation.childOperations.isEmpty() && operation.parentOperations.isEmpty()) {
            previousState to null
        } else {
            previousState.copy(
                operationDialogState = OperationDialogState.IncompleteOperationLoading(operation)
            ) to WalletPresenterProcessOperationClickedCommand(this, action)
        }
    }

    fun processOperationDialogDismiss(previousState: WalletScreen.ViewState, action: ScreenAction.OperationDialogDismiss): Pair<WalletScreen.ViewState, Command<ScreenAction>?> {
        return previousState.copy(
            operationDialogState = null
        ) to null
    }

    fun processOperationDialogRetry(previousState: WalletScreen.ViewState, action: ScreenAction.OperationDialogRetry): Pair<WalletScreen.ViewState, Command<ScreenAction>?> {
        // Retry puts the dialog back into Loading with the same id and type, and runs the load
        // command again.
        return previousState.copy(
            operationDialogState = OperationDialogState.Loading(id = action.id, type = action.type)
        ) to WalletPresenterProcessOperationDialogRetryCommand(this, action)
    }

    fun processReferralCodeClicked(previousState: WalletScreen.ViewState, action: ScreenAction.ReferralCodeClicked): Pair<WalletScreen.ViewState, Command<ScreenAction>?> {
        // Replaces the %(referral_url) placeholder in the share description with the clicked url.
        // The text and its snack message reach the view as one SingleEvent to copy.
        val value = dynamicResourceReader.getDynamicTextWithReplacement(
            DynamicTextIds.MAIN_SCREEN_REFERRAL_SHARE_DESCRIPTION,
            "%\\(referral_url\\)",
            action.referralUrl
        )
        return previousState.copy(
            copyToClipboard = SingleEvent(
                WalletScreen.CopyToClipboardData(
                    link = value,
                    textSnack = dynamicResourceReader.getDynamicText(DynamicTextIds.MAIN_SCREEN_REFERRAL_LINK_COPY)
                )
            )
        ) to null
    }

    fun processReferralDialogDismissed(previousState: WalletScreen.ViewState, action: ScreenAction.ReferralDialogDismissed): Pair<WalletScreen.ViewState, Command<ScreenAction>?> {
        return previousState.copy(
            referralDialogState = null
        ) to null
    }

    fun processReferralShareClicked(previousState: WalletScreen.ViewState, action: ScreenAction.ReferralShareClicked): Pair<WalletScreen.ViewState, Command<ScreenAction>?> {
        // Sharing closes the referral dialog and emits the same filled description as a
        // SingleEvent share text.
        return previousState.copy(
            referralDialogState = null,
            shareText = SingleEvent(
                dynamicResourceReader.getDynamicTextWithReplacement(
                    DynamicTextIds.MAIN_SCREEN_REFERRAL_SHARE_DESCRIPTION,
                    "%\\(referral_url\\)",
                    action.referralUrl
                )
            )
        ) to null
    }

    fun processRefresh(previousState: WalletScreen.ViewState, action: ScreenAction.Refresh): Pair<WalletScreen.ViewState, Command<ScreenAction>?> {
        // Shows the refresh indicator and hands the previous state to the refresh command. This is
        // also where the expiry timer from actionSubject ends up.
        return previousState.copy(
            isRefreshing = true
        ) to WalletPresenterProcessRefreshCommand(this, previousState)
    }

    fun processRegistrationStepClicked(previousState: WalletScreen.ViewState, action: ScreenAction.RegistrationStepClicked): Pair<WalletScreen.ViewState, Command<ScreenAction>?> {
        // Finds the step by number in the Wallet list's registration progress. A missing list,
        // step, button, type or value means nothing happens.
        val buttonAction = (previousState.walletListState as? WalletScreen.WalletListType.Wallet)
            ?.registrationProgress
            ?.steps
            ?.firstOrNull { it.number == action.stepNumber }
            ?.button
            ?.action
        val type = buttonAction?.type
        val value = buttonAction?.value
        if (type == null || value == null) {
            return previousState to null
        }
        // DEEPLINK and BACKDROP go through DeeplinkEvent. BROWSER sets url, WEB_VIEW opens
        // KDPayWebView, and DISABLE does nothing.
        return when (type) {
            RegistrationProgress.ActionType.DEEPLINK,
            RegistrationProgress.ActionType.BACKDROP -> {
                previousState to actionCommand(
                    ScreenAction.DeeplinkEvent(
                        value.toLinkMapper()
                    )
                )
            }
            RegistrationProgress.ActionType.BROWSER -> previousState.copy(url = value) to null
            RegistrationProgress.ActionType.WEB_VIEW -> {
                val route = SparRoute.KDPayWebView(value)
                previousState to command(router.openRoute(route))
            }
            RegistrationProgress.ActionType.DISABLE -> previousState to null
        }
    }

    fun processSnacksState(previousState: WalletScreen.ViewState, action: ScreenAction.SnacksState): Pair<WalletScreen.ViewState, Command<ScreenAction>?> {
        val items = action.snacks?.items

        // Non-empty snacks go to MarkSnacksShownAction. Null or empty snacks dispatch
        // NotifyInNecessary instead, so exactly one of the two commands follows every snacks
        // update.
        val snacksCommand = (
            if (items == null || items.isEmpty()) null
            else items
            )?.let { snacks ->
                MarkSnacksShownAction(this, snacks)
            } ?: actionCommand(ScreenAction.NotifyInNecessary)

        // The view receives the items mapped to UI snacks as a SingleEvent. An empty list still
        // yields an event with no items, while null snacks set the field to null.
        return previousState.copy(
            snacks = items?.map { it.toUiSnack() }?.let { SingleEvent(it) }
        ) to snacksCommand
    }

    fun processStoreLinkClicked(previousState: WalletScreen.ViewState, action: ScreenAction.StoreLinkClicked): Pair<WalletScreen.ViewState, Command<ScreenAction>?> {
        // Sets url and immediately dispatches ClearUrl, so url holds the store link only until
        // that follow-up action is reduced.
        return previousState.copy(
            url = action.storeLink
        ) to actionCommand(ScreenAction.ClearUrl)
    }

    fun processToolbarBalanceVisible(previousState: WalletScreen.ViewState, action: ScreenAction.ToolbarBalanceVisible): Pair<WalletScreen.ViewState, Command<ScreenAction>?> {
        // The toolbar balance shows only when the view reports it visible and the list is a
        // Wallet. For example, visible over an error wallet gives false.
        return previousState.copy(
            isToolbarBalanceVisible = action.isVisible && previousState.walletListState is WalletScreen.WalletListType.Wallet
        ) to null
    }

    fun processTryAgainButton(previousState: WalletScreen.ViewState, action: ScreenAction.TryAgainButton): Pair<WalletScreen.ViewState, Command<ScreenAction>?> {
        // Resets the error dialog to DEFAULT and runs TryAgainAction.
        return previousState.copy(
            errorDialog = ErrorDialogState.DEFAULT
        ) to TryAgainAction(this)
    }

    fun processUpdateCashbackInfo(previousState: WalletScreen.ViewState, action: ScreenAction.UpdateCashbackInfo): Pair<WalletScreen.ViewState, Command<ScreenAction>?> {
        // Writes the new cashback UI to the top-level field and, for a Wallet list, into the list.
        // createWallet reuses the top-level copy whenever the wallet is rebuilt.
        return previousState.copy(
            purchaseAmountProgressUi = action.purchaseAmountProgressUi,
            walletListState = (previousState.walletListState as? WalletScreen.WalletListType.Wallet)?.copy(
                purchaseAmountProgressUi = action.purchaseAmountProgressUi
            ) ?: previousState.walletListState
        ) to null
    }

    /**
     * Content fills the dialog with the operation, even when no dialog is open. Loading or error
     * keep an already shown operation in the Incomplete states. Otherwise Loading stays Loading,
     * or becomes Error with the same id and type. Anything else keeps the current dialog. For
     * example, Loading(5, t) plus an error gives Error(5, t).
     */
    fun processUpdateOperation(previousState: WalletScreen.ViewState, action: ScreenAction.UpdateOperation): Pair<WalletScreen.ViewState, Command<ScreenAction>?> {
        val operationState = action.operation
        val operation = operationState.content
        val operationDialogState = previousState.operationDialogState
        // previousOperation is the operation held by the current dialog state, if any. Loading and
        // Error dialogs hold only an id and a type.
        val previousOperation = operationDialogState?.operation

        return previousState.copy(
            operationDialogState = when {
                operationState.isContent && operation != null -> OperationDialogState.FilledOperation(operation)
                operationState.isLoading && previousOperation != null -> OperationDialogState.IncompleteOperationLoading(previousOperation)
                operationState.isLoading && operationDialogState is OperationDialogState.Loading -> OperationDialogState.Loading(
                    id = operationDialogState.id,
                    type = operationDialogState.type
                )
                operationState.isError && previousOperation != null -> OperationDialogState.IncompleteOperationError(previousOperation)
                operationState.isError && operationDialogState is OperationDialogState.Loading -> OperationDialogState.Error(
                    id = operationDialogState.id,
                    type = operationDialogState.type
                )
                else -> previousState.operationDialogState
            }
        ) to null
    }
}
