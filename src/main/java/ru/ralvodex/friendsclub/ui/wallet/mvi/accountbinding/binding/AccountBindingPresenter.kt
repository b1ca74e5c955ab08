/*
 * Drives the bank account binding screen in an MVI loop: getIntents turns view intents and model
 * streams into ScreenAction values, and reduce maps each action and the previous ViewState to a
 * new state plus an optional Command for side effects. The binding countdown rests on two pieces
 * of shared state: timerCounter, which holds the seconds left, and actionSubject, which starts the
 * per-second streams. The order is fixed: the Attached command pushes a pair into actionSubject,
 * which starts the ticker, the status polling and the secondary actions. A BindingBankState action
 * then loads the seconds left into timerCounter. From then on each tick yields UpdateTimer and
 * CheckBankLinkageStatus until the counter runs out or is reset to -1.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding

import android.text.SpannableStringBuilder
import io.reactivex.Observable
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import javax.inject.Named
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds
import ru.ralvodex.friendsclub.domain.entities.wallet.Bank
import ru.ralvodex.friendsclub.domain.entities.wallet.BankAccountLinkageResult
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkType
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkageResult
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkageStatus
import ru.ralvodex.friendsclub.domain.entities.wallet.FundingInfo
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.refresh
import ru.ralvodex.friendsclub.domain.wallet.BankBindingModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.phone.PhoneCallManager
import ru.ralvodex.friendsclub.ui.core.phone.PhoneFormatter
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.AccountBindingScreen.AccountBindingNotificationState
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.AccountBindingScreen.BanksListState
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.AccountBindingScreen.BindingBankDialogState
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.AccountBindingScreen.ErrorDetailsDialogState
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.AccountBindingScreen.InformationDialogState
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.AccountBindingScreen.NoBanksDialogState
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.AccountBindingScreen.SearchState
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.AccountBindingScreen.TextOnScreen
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.AccountBindingScreen.View
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.AccountBindingScreen.ViewState
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.error.ErrorDialogState

/**
 * Presenter whose reduce builds dialog, list, search and timer state. Side effects such as
 * navigation, calls and timer changes are returned as commands, so they run only after the new
 * state is produced.
 */
class AccountBindingPresenter @Inject constructor(
    schedulers: AppSchedulers,
    val router: Router<Route, RouteContext>,
    @Named val bankBindingModel: BankBindingModel,
    @Named val walletSettingsModel: WalletSettingsModel,
    @Named val walletModel: WalletModel,
    val resourceReader: ResourceReader,
    val dynamicResourceReader: DynamicResourceReader,
    val profileModel: ProfileModel,
    val phoneFormatter: PhoneFormatter,
    val analyticsService: AnalyticsService,
    val phoneCallManager: PhoneCallManager
) :
    BaseDispatchingMviPresenter<
            View,
            ViewState,
            ScreenAction>(schedulers) {

    /**
     * Receives this presenter, and supplies the streams that bankBindingUpdates and
     * secondaryActions switch to.
     */
    val actionsReducer = ActionsReducer(this)

    // Seconds left until the bank binding times out, -1 while no timer is running
    val timerCounter = AtomicInteger(-1)
    /**
     * Emits (link id, timeout) pairs: (-1, 0) on Attached and on every reset, the opened link's
     * pair when a bank page opens. The three streams below pass them through distinct(), so a pair
     * gets through once: later re-attaches never restart or duplicate the countdown, the
     * binding-status polling and the secondary actions, while a newly opened link restarts them.
     */
    val actionSubject: PublishSubject<Pair<Int, Long>> = PublishSubject.create()

    /**
     * share() is required because getIntents subscribes to this stream twice, for UpdateTimer and
     * for CheckBankLinkageStatus. Without it, each subscriber would run its own interval and
     * decrement the single timerCounter, so the countdown would lose two seconds per real second.
     */
    val countDownTimer: Observable<Long> = actionSubject
        .distinct()
        .switchMap {
            // Ticks pass only while the counter is 0 or more, and getAndDecrement emits the value
            // from before the decrement. A counter set to 3 yields 3, 2, 1, 0; it then sits at -1
            // and the ticks are filtered out until a BindingBankState command sets it again.
            Observable.interval(1, TimeUnit.SECONDS)
                .filter { timerCounter.get() >= 0 }
                .map { timerCounter.getAndDecrement().toLong() }
        }
        .share()

    /**
     * switchMap drops the previous polling subscription whenever a new distinct pair arrives, so
     * only one polling stream is active at a time.
     */
    val bankBindingUpdates = actionSubject
        .distinct()
        .switchMap { actionsReducer.getBankBindingStatusUpdatesByTimer() }

    /**
     * Same restart rule as bankBindingUpdates: each new distinct pair replaces the running
     * secondary-action stream.
     */
    val secondaryActions: Observable<ScreenAction> = actionSubject
        .distinct()
        .switchMap { actionsReducer.getSecondaryActions() }

    /**
     * Returns every action source for the base presenter. The list order has no meaning here,
     * because reduce handles each action on its own.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> {
        // The wallet account stream feeds three sources: the bank list fetch, the initial link
        // type, and the gate that keeps ToFunding from firing before any account content exists.
        val cashbackScenario = walletModel.walletAccount()
        // The last clicked bank, reused by the withLatestFrom sources below. Binding start,
        // funding info, the retry button and the information-dialog button all act on the bank
        // most recently clicked.
        val bankClicks = intent { it.bankClickIntent() }
        // Several sources below pair an event with the latest value of another stream via
        // withLatestFrom. Binding errors, funding info and "try again" are dropped until a bank
        // has been clicked. SelectBank (ToFunding under the funding experiment) waits for the
        // user's experiments, OpenBindingBank waits for an
        // account linkage, and ToFunding waits for cashback scenario content.
        return listOf(
            cashbackScenario
                .map { ScreenAction.FetchBanksState(it.bankLinkType) },
            cashbackScenario
                .map { ScreenAction.UpdateBankLinkType(it.bankLinkType) },

            bankBindingModel.loading
                .filter { !it.isLoading }
                .map { ScreenAction.FinishBankLinkingBlocker },

            bankBindingModel.loading
                .withLatestFrom(bankClicks) { linkageState: LceStateGeneric<*, *>, bank: Bank ->
                    ScreenAction.StartOfBankBinding(linkageState, bank)
                },

            countDownTimer
                .withLatestFrom(bankBindingModel.banks.filter { it.isContent }.map { it.content as BankLinkageResult }) { timeRemaining, linkageResult ->
                    ScreenAction.CheckBankLinkageStatus(linkageResult, timeRemaining)
                },

            bankBindingModel.getFundingInfo()
                .withLatestFrom(bankClicks) { fundingInfoState, bank ->
                    ScreenAction.FundingInfoState(fundingInfoState, bank)
                },

            profileModel.profileState
                .filter { profileState -> profileState.isContent && profileState.content != null }
                .map { profileState -> profileState.content!! }
                .map { profile -> ScreenAction.ProfileLoaded(profile) }
                .mergeWithAction { profileModel.refresh() },

            intent { it.callUsClickIntent() }
                .map { ScreenAction.CallUsButtonClicked },

            intent { it.errorDetailsClickIntent() }
                .map { ScreenAction.ErrorDetailsButtonClicked },

            bankClicks
                .withLatestFrom(walletSettingsModel.observeFundingState(), BankSelectionCombiner())
                .map { it as ScreenAction },

            countDownTimer
                .map { ScreenAction.UpdateTimer(it) },

            bankBindingModel.errors
                .map { ScreenAction.UpdateBanksState(it) },

            intent { it.retryBanksLoadingIntent() }
                .map { ScreenAction.RetryBankLoadingButton(it) },

            intent { it.clearSearchFieldIntent() }
                .map { ScreenAction.ClearButton },

            intent { it.dialogDismissIntent() }
                .map { ScreenAction.DialogDismissed },

            intent { it.instructionClickIntent() }
                .map { ScreenAction.InstructionClicked(it) },

            bankBindingUpdates
                .map { ScreenAction.BindingBankState(it) },

            intent { it.bindingBankDialogNegativeButtonIntent() }
                .map { ScreenAction.BindingBankDialogDismissed },

            intent { it.bindingBankDialogPositiveButtonIntent() }
                .withLatestFrom(
                    bankBindingModel.loading
                        .map { linkageState -> ScreenAction.OpenBindingBank(linkageState, null) }
                ) { bank: Bank, openBindingBank: ScreenAction.OpenBindingBank ->
                    ScreenAction.OpenBindingBank(openBindingBank.state, bank)
                }
                .mergeWithAction { ScreenAction.DoNothing },

            intent { it.errorDialogCloseIntent() }
                .map { ScreenAction.AccountBindingErrorCloseButton },

            intent { it.errorDialogTryAgainIntent() }
                .withLatestFrom(bankClicks) { _, _ -> ScreenAction.TryAgainButtonClicked },

            intent { it.dialogButtonClickIntent() }
                .withLatestFrom(bankClicks) { _, bank -> ScreenAction.DialogButtonClicked(bank) },

            intent { it.noBankDialogDismissIntent() }
                .map { ScreenAction.NoBankDialogDismissed },

            intent { it.bankNotificationDismissIntent() }
                .map { ScreenAction.AccountBindingNotificationDismissed },

            intent { it.checkLinkageStatusIntent() }
                .map { ScreenAction.GetBankLinkageStatus(it) },

            intent { it.errorDetailsCloseIntent() }
                .map { ScreenAction.ErrorDetailsDismissed },

            intent { it.searchTextChangeIntent() }
                .map {
                    // Keeps the cursor position, the end of the selection, beside the typed text,
                    // so the new SearchState can hand it back to the view.
                    ScreenAction.SearchInput(
                        it.text,
                        it.selection.endInclusive
                    )
                },

            intent { it.bindingBankDialogCanceledIntent() }
                .map { ScreenAction.BindingBankDialogCanceled },

            intent { it.urlOpenedIntent() }
                .map { isOpened -> ScreenAction.UrlOpenedResult(isOpened) },

            intent { it.toFundingIntent() }
                .withLatestFrom(cashbackScenario) { bank, _ -> ScreenAction.ToFunding(bank) },

            intent { it.bankTypeClickIntent() }
                .map { ScreenAction.UpdateBankLinkType(it) },

            intent { it.noBankButtonClickIntent() }
                .map { phone -> ScreenAction.NoBankButtonClicked(phoneFormatter.format(phone)) },

            intent { it.screenAttachedIntent() }
                .map { ScreenAction.Attached },

            intent { it.navigationBackIntent() }
                .map { ScreenAction.BackPressed },

            secondaryActions.map { action: ScreenAction -> action }
        )
    }

    /**
     * Pure mapping from (state, action) to (new state, command). Returning null as the command
     * means the action only changes the state.
     */
    override fun reduce(
        previousState: ViewState,
        action: ScreenAction
    ): Pair<ViewState, Command<ScreenAction>?> = when (action) {
        is ScreenAction.ProfileLoaded -> previousState.copy(
            profile = action.profile
        ) to ProfileLoadedCommand(action, this)
        is ScreenAction.UpdateBankLinkType -> previousState.copy(
            bankLinkType = action.bankLinkType
        ) to null
        is ScreenAction.UpdateBanksState -> processUpdateBanksState(previousState, action)
        is ScreenAction.FundingInfoState -> {
            // A failed funding-info request does not block the user. The command returns
            // SelectBank for the same bank, so the flow falls back to the ordinary binding path.
            val fundingInfoState = action.state
            val bank = action.bank
            if (fundingInfoState.isError) {
                val selectBank = ScreenAction.SelectBank(bank)
                previousState.copy(isFundingLoading = false) to { selectBank }
            } else if (fundingInfoState.isContent && fundingInfoState.content != null) {
                // router.push only builds the route here. The navigation happens when the returned
                // function is invoked inside the command.
                val fundingRoute = router.push(
                    SparRoute.KDFunding(bank, fundingInfoState.content as FundingInfo)
                )
                previousState.copy(isFundingLoading = false) to command { fundingRoute() }
            } else if (fundingInfoState.isLoading) {
                // While funding info is loading, only the progress flag changes and no navigation
                // is built. Any other state leaves the ViewState untouched.
                previousState.copy(isFundingLoading = true) to null
            } else {
                previousState to null
            }
        }
        is ScreenAction.NoBankButtonClicked -> {
            // Assembles the dialog body from dynamic texts, separated by blank lines. INFO_3 and
            // INFO_3_1 are joined by a single line break.
            val infoDescription = SpannableStringBuilder()
            infoDescription.append(dynamicResourceReader.getDynamicText(DynamicTextIds.BANK_NO_BANK_INFO_1))
            infoDescription.append("\n\n")
            infoDescription.append(dynamicResourceReader.getDynamicText(DynamicTextIds.BANK_NO_BANK_INFO_2))
            infoDescription.append("\n\n")
            // The placeholder argument has its parentheses and dot backslash-escaped, as a regular
            // expression for the literal token %(user.phone) needs. The phone number was already
            // formatted by phoneFormatter when the intent was mapped.
            infoDescription.append(dynamicResourceReader.getDynamicTextWithReplacement(DynamicTextIds.BANK_NO_BANK_INFO_3,
                "%\\(user\\.phone\\)",action.phoneNumber))
            infoDescription.append("\n")
            infoDescription.append(dynamicResourceReader.getDynamicText(DynamicTextIds.BANK_NO_BANK_INFO_3_1))
            infoDescription.append("\n\n")
            infoDescription.append(dynamicResourceReader.getDynamicText(DynamicTextIds.BANK_NO_BANK_INFO_4))
            infoDescription.append("\n\n")
            infoDescription.append(dynamicResourceReader.getDynamicText(DynamicTextIds.BANK_NO_BANK_INFO_5))
            infoDescription.append("\n\n")
            infoDescription.append(dynamicResourceReader.getDynamicText(DynamicTextIds.BANK_NO_BANK_DESCRIPTION))
            val infoTitle = dynamicResourceReader.getDynamicText(DynamicTextIds.BANK_NO_BANK_TITLE)
            val infoButton = dynamicResourceReader.getDynamicText(DynamicTextIds.BANK_NO_BANK_BUTTON)
            previousState.copy(
                noBanksDialogState = NoBanksDialogState(true, infoTitle, infoButton, infoDescription)
            ) to null
        }
        is ScreenAction.NoBankDialogDismissed -> {
            // Resetting to EMPTY drops the built texts, so the next NoBankButtonClicked rebuilds
            // them from scratch.
            previousState.copy(
                noBanksDialogState = NoBanksDialogState.EMPTY
            ) to null
        }
        is ScreenAction.FetchBanksState -> {
            previousState to FetchBanksCommand(this, action)
        }
        is ScreenAction.GetBankLinkageStatus -> {
            previousState to GetBankLinkageStatusCommand(this, action)
        }
        is ScreenAction.SelectBank -> {
            // The when covers both link types with no else branch, so adding a link type stops
            // compilation here until it is handled.
            when (action.bank.linkType) {
                // Recurrent banks skip the information dialog. The screen is marked as linking,
                // and the command takes over.
                BankLinkType.RECURRENT -> {
                    previousState.copy(
                        isBankLinking = true
                    ) to SelectBankCommand(this, action)
                }
                // ME_2_ME banks first show an information dialog of type Binding that carries the
                // bank's instruction URL. Its main button leads to DialogButtonClicked, which
                // starts the link command.
                BankLinkType.ME_2_ME -> {
                    previousState.copy(
                        informationDialogState = InformationDialogState(
                            true,
                            false,
                            dynamicResourceReader.getDynamicText(DynamicTextIds.BANK_BINDING_TITLE),
                            action.bank.imageLink,
                            action.bank.name,
                            dynamicResourceReader.getDynamicText(DynamicTextIds.BANK_BINDING_DESCRIPTION),
                            dynamicResourceReader.getDynamicText(DynamicTextIds.BANK_BINDING_FLAVOR),
                            dynamicResourceReader.getDynamicText(DynamicTextIds.BANK_BINDING_INSTRUCTION),
                            dynamicResourceReader.getDynamicText(DynamicTextIds.BANK_BINDING_BUTTON),
                            InformationDialogState.Type.Binding,
                            action.bank.instructionUrl
                        )
                    ) to null
                }
            }
        }
        is ScreenAction.DialogDismissed -> {
            // Only visibility is cleared and the content is kept. Attached can re-show the dialog
            // later when it still has an instruction URL and is not the timeout dialog.
            previousState.copy(
                informationDialogState = previousState.informationDialogState.copy(isVisible = false)
            ) to null
        }
        is ScreenAction.UrlOpenedResult -> {
            processUrlOpenedResult(previousState, action)
        }
        is ScreenAction.RetryBankLoadingButton -> {
            previousState to RetryBankLoadingButtonCommand(this, action)
        }
        is ScreenAction.BindingBankDialogCanceled -> {
            previousState.copy(
                isBankLinking = false
            ) to null
        }
        is ScreenAction.BindingBankDialogDismissed -> {
            // Clears the dialog's text, state and bank but keeps the button labels that
            // initialState loaded.
            previousState.copy(
                bindingBankDialogState = previousState.bindingBankDialogState.copy(
                    isVisible = false,
                    dialogText = "",
                    state = null,
                    bank = null
                )
            ) to null
        }
        is ScreenAction.FinishBankLinkingBlocker -> {
            // Emitted by getIntents each time the linkage loading stream reports a non-loading
            // state, so isBankLinking never outlives a finished request.
            previousState.copy(
                isBankLinking = false
            ) to null
        }
        is ScreenAction.AccountBindingErrorCloseButton -> {
            // Closing the error dialog leaves this screen. The route pops back to KDAccount when
            // the command runs.
            val route = router.popTo(SparRoute.KDAccount)
            previousState.copy(
                bindingErrorDialogState = ErrorDialogState.DEFAULT
            ) to command { route() }
        }
        is ScreenAction.AccountBindingNotificationDismissed -> {
            previousState.copy(
                accountBindingNotificationState = null
            ) to null
        }
        is ScreenAction.CallUsButtonClicked -> {
            previousState to command { phoneCallManager.makeCall() }
        }
        is ScreenAction.ErrorDetailsButtonClicked -> {
            // Each field is read from dynamic texts whenever the details button is pressed.
            val errorDetailDialogState = ErrorDetailsDialogState(
                dynamicResourceReader.getDynamicText(DynamicTextIds.BANK_CHOOSE_UNSUCCESSFUL_LINK_DESCRIBE),
                dynamicResourceReader.getDynamicText(DynamicTextIds.OPERATIONS_BASE_TRY_AGAIN),
                dynamicResourceReader.getDynamicText(DynamicTextIds.OPERATIONS_BASE_CALL_US)
            )
            previousState.copy(
                bindingErrorDetailsDialogState = errorDetailDialogState
            ) to null
        }
        is ScreenAction.ErrorDetailsDismissed -> {
            previousState.copy(
                bindingErrorDetailsDialogState = null
            ) to null
        }
        is ScreenAction.TryAgainButtonClicked -> {
            // Closes both error dialogs. The retry intent reaches here only after a bank has been
            // clicked, because it is gated by withLatestFrom on bankClicks.
            previousState.copy(
                bindingErrorDialogState = ErrorDialogState.DEFAULT,
                bindingErrorDetailsDialogState = null
            ) to null
        }
        is ScreenAction.DialogButtonClicked -> {
            // Binding-type dialogs start the bank link. Any other type, such as BindingTimeout,
            // discards the dialog and replaces the current route with KDAccount.
            if (previousState.informationDialogState.type == InformationDialogState.Type.Binding) {
                previousState to DialogBankLinkCommand(this, action)
            } else {
                val route = router.replace(SparRoute.KDAccount)
                previousState.copy(
                    informationDialogState = InformationDialogState.EMPTY
                ) to command { route() }
            }
        }
        is ScreenAction.InstructionClicked -> {
            val informationDialogState = previousState.informationDialogState
            // The timeout dialog has an empty instruction URL, so its instruction action only
            // clears the dialog and leaves the user on the bank list.
            if (informationDialogState.type == InformationDialogState.Type.BindingTimeout)
                previousState.copy(
                    informationDialogState = InformationDialogState.EMPTY
                ) to null
            else {
                // The dialog is hidden, not cleared, so returning from the web view and
                // re-attaching shows it again.
                val webViewRoute = router.push(SparRoute.KDPayWebView(action.instructionUrl))
                previousState.copy(
                    informationDialogState = informationDialogState.copy(isVisible = false)
                ) to command { webViewRoute() }
            }
        }
        is ScreenAction.SearchInput -> {
            // The match is a case-insensitive substring search over the full list. With banks
            // "Alfa" and "Beta", the query "al" keeps only "Alfa".
            val foundBanks = previousState.allBanks.filterIsInstance<Bank>().filter { it.name.contains(action.string, ignoreCase = true) }
            // The clear button appears only from two characters on: "a" hides it and "ab" shows
            // it.
            val isSearchClearButtonVisible = action.string.length > 1
            val newSearchState = SearchState(action.string, isSearchClearButtonVisible, action.selectionPosition)
            // An empty match replaces the list with a NothingFound result. A non-empty match
            // clears any earlier result.
            val newBanksState = previousState.banksListState.copy(
                foundedBanks = foundBanks,
                result = if (foundBanks.isEmpty()) BanksListState.Result.NothingFound(
                    resourceReader.getString(2131951679),
                    resourceReader.getString(2131951680)
                ) else null
            )
            previousState.copy(
                banksListState = newBanksState,
                searchState = newSearchState
            ) to null
        }
        is ScreenAction.ClearButton -> {
            // Restores the full list from allBanks and resets the search field to its defaults.
            val newBanksState = previousState.banksListState.copy(
                foundedBanks = previousState.allBanks,
                result = null
            )
            previousState.copy(
                banksListState = newBanksState,
                searchState = SearchState()
            ) to null
        }
        is ScreenAction.ToFunding -> {
            previousState to ProcessToFundingCommand(this)
        }
        is ScreenAction.UpdateTimer -> {
            // A remaining time of 0 or less maps to null, which removes the timer text when the
            // countdown ends.
            val timerInformation = when (action.timeRemaining > 0L) {
                true -> {
                    // Splits the seconds into minutes and seconds: 125 gives 2 and 5. %01d adds no
                    // zero padding, so the seconds show as 5, not 05.
                    val minutes = action.timeRemaining / 60
                    val seconds = action.timeRemaining - (minutes * 60)
                    val timerMsg = "%01d \u043c\u0438\u043d %01d \u0441\u0435\u043a".format(minutes, seconds)
                    dynamicResourceReader.getDynamicText(DynamicTextIds.BANK_BASE_TIMER)
                        .toString() + timerMsg
                }
                false -> {
                    null
                }
            }
            previousState.copy(
                textOnScreen = previousState.textOnScreen.copy(timeRemaining = timerInformation)
            ) to null
        }
        is ScreenAction.DoNothing -> {
            previousState to null
        }

        is ScreenAction.Attached -> {
            // Re-shows a hidden information dialog only if it still has an instruction URL and is
            // not the timeout dialog.
            val informationDialogState = previousState.informationDialogState
            val informationDialogIsShow = informationDialogState.instructionUrl.isNotBlank() &&
                    informationDialogState.type != InformationDialogState.Type.BindingTimeout
            previousState.copy(
                informationDialogState =
                informationDialogState.copy(isVisible = informationDialogIsShow),
                isLoading = true
            ) to command {
                // AttachedCommand runs first. After it, the (-1, 0) pair starts the countdown,
                // polling and secondary streams, but only on the first attach, as the distinct()
                // filters allow.
                AttachedCommand(this).invoke()
                actionSubject.onNext(-1 to 0L)
            }

        }
        is ScreenAction.BindingBankState -> {
            val bindingBank = action.bindingBank
            // An id of -1 stands for no bank being bound, and it yields no notification.
            val newBindingBankState = if (bindingBank.id != -1) {
                val expirationTime = bindingBank.expirationTime
                // A missing expiration time counts as expired, so it gives the Error notification
                // just as a past deadline does.
                if (expirationTime == null || System.currentTimeMillis() > expirationTime) {
                    AccountBindingNotificationState(
                        resourceReader.getFormattedString(2131952641, bindingBank.name),
                        AccountBindingNotificationState.Type.Error
                    )
                } else if (bindingBank.isShow) {
                    // The deadline is still in the future, but the Binding notification is shown
                    // only when isShow is set. Otherwise there is no notification.
                    AccountBindingNotificationState(
                        resourceReader.getFormattedString(2131952643, bindingBank.name),
                        AccountBindingNotificationState.Type.Binding
                    )
                } else {
                    null
                }
            } else {
                null
            }
            // The timer is adjusted in a command, not during reduction. The ticker reads the new
            // value on its next one-second tick.
            val accountBindingCommand = when (newBindingBankState?.type) {
                AccountBindingNotificationState.Type.Bound,
                AccountBindingNotificationState.Type.Error -> {
                    // Setting -1 makes countDownTimer filter out further ticks, which stops both
                    // UpdateTimer and CheckBankLinkageStatus.
                    command { timerCounter.set(-1) }
                }
                AccountBindingNotificationState.Type.Binding -> {
                    command {
                        val expirationTime = bindingBank.expirationTime ?: 0L
                        // Integer division truncates. A deadline 90,500 ms ahead sets the counter
                        // to 90, and the next tick emits 90.
                        timerCounter.set(((expirationTime - System.currentTimeMillis()) / 1000).toInt())
                    }
                }
                else -> null
            }
            previousState.copy(
                accountBindingNotificationState = newBindingBankState?.let { SingleEvent(it) }
            ) to accountBindingCommand
        }
        is ScreenAction.BackPressed -> {
            // While the error dialog is open, Back only closes it. Otherwise the router's back
            // route runs in the command.
            if (!previousState.bindingErrorDialogState.isVisible) {
                val backCommand = router.back()
                previousState to command { backCommand() }
            } else {
                previousState.copy(
                    bindingErrorDialogState = ErrorDialogState.DEFAULT
                ) to null
            }
        }
        is ScreenAction.CheckBankLinkageStatus -> {
            // Runs once per tick with the latest linkage result from bankBindingModel.banks. The
            // timeout check comes first, so a result still PENDING when the counter reaches 0
            // opens the timeout dialog instead of waiting on.
            when {
                action.timeRemaining == 0L && action.bankLinkageResult.status == BankLinkageStatus.PENDING -> previousState.copy(
                    informationDialogState = InformationDialogState(
                        true,
                        false,
                        dynamicResourceReader.getDynamicText(DynamicTextIds.BANK_BASE_TIMER_TITLE),
                        null,
                        null,
                        dynamicResourceReader.getDynamicText(DynamicTextIds.BANK_BASE_TIMER_DESCRIPTION),
                        "",
                        dynamicResourceReader.getDynamicText(DynamicTextIds.BANK_BASE_TIMER_RETRY),
                        dynamicResourceReader.getDynamicText(DynamicTextIds.BANK_BASE_TIMER_LATER),
                        InformationDialogState.Type.BindingTimeout,
                        ""
                    )
                ) to null
                else -> {
                    // With time left, or with a final status at zero, the status alone decides.
                    // SUCCESS goes to its command, PENDING waits for the next tick, and CANCELED
                    // shows the error dialog.
                    when (action.bankLinkageResult.status) {
                        BankLinkageStatus.SUCCESS -> {
                            previousState to CheckBankLinkageStatusCommand(this, action)
                        }
                        BankLinkageStatus.PENDING -> {
                            previousState to null
                        }
                        BankLinkageStatus.CANCELED -> {
                            // Cancellation clears the information dialog, shows the error dialog
                            // using the last opened link and bank name, stops the linking flag and
                            // resets the linkage through the command.
                            previousState.copy(
                                informationDialogState = InformationDialogState.EMPTY,
                                bindingErrorDialogState = ErrorDialogState(
                                    isVisible = true,
                                    title = resourceReader.getString(2131951677),
                                    description = "",
                                    bankUrlToName = previousState.lastBankUrlToName?.let { (url, name) -> url to name.toString() },
                                    detailsButtonText = dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_ACCOUNT_DELETE_MSG_SUCCESS_DELETE_INFO).toString(),
                                    retryButtonText = dynamicResourceReader.getDynamicText(DynamicTextIds.OPERATIONS_BASE_TRY_AGAIN).toString(),
                                    writeToSupportButtonText = dynamicResourceReader.getDynamicText(DynamicTextIds.OPERATIONS_BASE_CALL_US).toString()
                                ),
                                isBankLinking = false
                            ) to ResetBankLinkageCommand(this)
                        }
                    }
                }
            }
        }
        is ScreenAction.OpenBindingBank -> {
            // Whatever the outcome, the confirm dialog is hidden and cleared, because the positive
            // button has already been pressed.
            val bindingBankDialogState = previousState.bindingBankDialogState.copy(
                isVisible = false,
                dialogText = "",
                state = null,
                bank = null
            )
            val linkageState = action.state
            val bank = action.bank
            // Opening proceeds only when the linkage state is content, holds a link and has a bank
            // attached. Every other case just closes the dialog.
            if (linkageState != null && linkageState.isContent) {
                val bankLink = (linkageState.content as BankAccountLinkageResult).link
                if (bankLink != null) {
                    if (bank != null) {
                        val bankId = bank.id
                        // Stores the URL for the view to open and remembers url and name for a
                        // later CANCELED error dialog. The command receives the bank id and link.
                        previousState.copy(
                            bindingBankDialogState = bindingBankDialogState,
                            url = bankLink.url,
                            lastBankUrlToName = bankLink.url.orEmpty() to bank.name
                        ) to OpenBindingBankCommand(bankLink, this, bankId, action)
                    } else {
                        previousState.copy(
                            bindingBankDialogState = bindingBankDialogState
                        ) to null
                    }
                } else {
                    previousState.copy(
                        bindingBankDialogState = bindingBankDialogState
                    ) to null
                }
            } else {
                previousState.copy(
                    bindingBankDialogState = bindingBankDialogState
                ) to null
            }
        }
        is ScreenAction.StartOfBankBinding -> {
            // Reacts to each linkage loading state while it is paired with the latest clicked
            // bank.
            when {
                action.state.isError -> {
                    val informationDialogState = InformationDialogState.EMPTY
                    // The error dialog shows the throwable's message, or an empty description when
                    // there is none, along with the clicked bank's image and name.
                    val errorDialogState = ErrorDialogState(
                        isVisible = true,
                        title = resourceReader.getString(2131951677),
                        description = (action.state.error as Throwable?)?.message ?: "",
                        bankUrlToName = action.bank.imageLink.orEmpty() to action.bank.name,
                        detailsButtonText = dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_ACCOUNT_DELETE_MSG_SUCCESS_DELETE_INFO).toString(),
                        retryButtonText = dynamicResourceReader.getDynamicText(DynamicTextIds.OPERATIONS_BASE_TRY_AGAIN).toString(),
                        writeToSupportButtonText = dynamicResourceReader.getDynamicText(DynamicTextIds.OPERATIONS_BASE_CALL_US).toString()
                    )
                    previousState.copy(
                        informationDialogState = informationDialogState,
                        bindingErrorDialogState = errorDialogState,
                        isBankLinking = false
                    ) to null
                }
                action.state.isContent -> {
                    when (action.bank.linkType) {
                        BankLinkType.RECURRENT -> {
                            // Recurrent banks get a confirm dialog that keeps the linkage state
                            // and bank. Its positive button produces OpenBindingBank, which uses
                            // them.
                            previousState.copy(
                                bindingBankDialogState = previousState.bindingBankDialogState.copy(
                                    isVisible = true,
                                    dialogText = resourceReader.getFormattedString(2131951674, action.bank.name),
                                    state = action.state,
                                    bank = action.bank
                                )
                            ) to null
                        }
                        BankLinkType.ME_2_ME -> {
                            // ME_2_ME goes straight on through the command once the linkage
                            // content exists, and the information dialog is closed.
                            previousState.copy(
                                informationDialogState = InformationDialogState.EMPTY
                            ) to StartOfBankBindingCommand(this, action)
                        }
                    }
                }
                action.state.isLoading -> {
                    when (action.bank.linkType) {
                        BankLinkType.RECURRENT -> {
                            previousState to null
                        }
                        BankLinkType.ME_2_ME -> {
                            // While loading, ME_2_ME shows progress inside its information dialog,
                            // and recurrent binding leaves the state unchanged.
                            previousState.copy(
                                informationDialogState = previousState.informationDialogState.copy(
                                    showProgress = true
                                )
                            ) to null
                        }
                    }
                }
                else -> {
                    previousState to null
                }
            }
        }
    }

    /**
     * Maps the bank-list state from bankBindingModel.errors to list, result and loading flags, and
     * never returns a command.
     */
    fun processUpdateBanksState(
        previousState: ViewState,
        action: ScreenAction.UpdateBanksState
    ): Pair<ViewState, Command<ScreenAction>?> {
        val banksState = action.banksState
        // Loading empties the visible list and clears any result, so an old error or empty message
        // does not stay on screen.
        val state = if (banksState.isLoading) {
            previousState.copy(
                banksListState = previousState.banksListState.copy(foundedBanks = emptyList(), result = null),
                isLoading = true
            )
        } else if (banksState.isError) {
            // On error the visible list is kept, and only the error result and the loading flag
            // change.
            val error = BanksListState.Result.Error(
                resourceReader.getString(2131952618),
                resourceReader.getString(2131951673)
            )
            previousState.copy(
                banksListState = previousState.banksListState.copy(result = error),
                isLoading = false
            )
        } else if (banksState.isContent && banksState.content != null) {
            @Suppress("UNCHECKED_CAST")
            val banks = banksState.content as List<Bank>
            // An empty list from the server shows the same NothingFound result that an empty
            // search does.
            val nothingFound = if (banks.isEmpty()) BanksListState.Result.NothingFound(
                resourceReader.getString(2131951679),
                resourceReader.getString(2131951680)
            ) else null
            // allBanks keeps the full list as the source for search and clear. foundedBanks is the
            // list currently shown.
            @Suppress("UNCHECKED_CAST")
            previousState.copy(
                banksListState = previousState.banksListState.copy(foundedBanks = banks, result = nothingFound),
                allBanks = banksState.content as List<Bank>,
                isLoading = false
            )
        } else {
            // Any other state, such as content with a null payload, leaves the ViewState
            // unchanged.
            previousState
        }
        return state to null
    }

    /**
     * The URL is cleared in both cases, so it is not opened again on the next render.
     */
    fun processUrlOpenedResult(
        previousState: ViewState,
        action: ScreenAction.UrlOpenedResult
    ): Pair<ViewState, Command<ScreenAction>?> {
        if (action.isSuccessful) {
            return previousState.copy(url = null) to null
        }
        // A failed open also ends the linking state and hands further handling to
        // UrlOpenedResultCommand.
        return previousState.copy(
            url = null,
            isBankLinking = false
        ) to UrlOpenedResultCommand(this)
    }

    /**
     * The binding dialog's button labels are read only here, and the dismiss and open resets keep
     * them through copy. The link type starts as ME_2_ME until UpdateBankLinkType arrives.
     */
    override fun initialState(): ViewState {
        val connectText = resourceReader.getString(2131952837)
        val laterText = resourceReader.getString(2131952085)
        return ViewState(
            banksListState = BanksListState.EMPTY,
            informationDialogState = InformationDialogState.EMPTY,
            bindingBankDialogState = BindingBankDialogState(false, "", laterText, connectText, null, null),
            bindingErrorDialogState = ErrorDialogState.DEFAULT,
            bindingErrorDetailsDialogState = null,
            accountBindingNotificationState = null,
            searchState = SearchState(),
            noBanksDialogState = NoBanksDialogState.EMPTY,
            profile = null,
            allBanks = emptyList(),
            textOnScreen = TextOnScreen(
                toolbar = dynamicResourceReader.getDynamicText(DynamicTextIds.BANKS_BASE_CHOOSE_BANK),
                description = dynamicResourceReader.getDynamicText(DynamicTextIds.BANK_BASE_DESCRIPTION),
                searchHint = dynamicResourceReader.getDynamicText(DynamicTextIds.BANK_BASE_SEARCH_HINT),
                button = dynamicResourceReader.getDynamicText(DynamicTextIds.BANK_BASE_NO_BANK_BUTTON),
                timeRemaining = null
            ),
            isFundingLoading = false,
            bankLinkType = BankLinkType.ME_2_ME,
            url = null,
            isLoading = false,
            isBankLinking = false,
            lastBankUrlToName = null
        )
    }
}
