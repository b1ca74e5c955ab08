/*
 * Runs the wallet QR code screen in MVI style. getIntents turns model streams (wallet account, QR
 * string, profile, card, tickets, bank binding) and view intents into ScreenAction values. reduce
 * folds each action into a new ViewState and an optional Command that carries the side effects.
 * The screenStates list works as a queue of overlays for the card: its head is copied into
 * cardState.screenState, and clicks pop it. A one-second countdown runs on the private subject and
 * emits UpdateTimer actions, so the code is marked expired when the configured lifetime runs out.
 * Commands restart the countdown by emitting on that subject when wallet or QR content arrives or
 * an invalid code is clicked.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode

import android.graphics.Bitmap
import app.mvi.mapping2.QrCodeActionFunction
import com.google.zxing.BarcodeFormat
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.subjects.PublishSubject
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ConnectivityService
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.config.ConfigApp
import ru.ralvodex.base.domain.core.util.resources.DynamicResourceReader
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketModel
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType
import ru.ralvodex.friendsclub.domain.entities.tickets.Tickets
import ru.ralvodex.friendsclub.domain.entities.wallet.Bank
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkType
import ru.ralvodex.friendsclub.domain.entities.wallet.RequiredScreen
import ru.ralvodex.friendsclub.domain.entities.wallet.UpReadState
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResponse
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.domain.entities.wallet.toUpreadState
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.tickets.ModelTickets
import ru.ralvodex.friendsclub.domain.tickets.ModelTicketsImpl
import ru.ralvodex.friendsclub.domain.wallet.BankBindingModel
import ru.ralvodex.friendsclub.domain.wallet.ErrorMessageDomain
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.qrcode.entities.CodeType
import ru.ralvodex.friendsclub.ui.core.utils.BarcodeRenderer
import ru.ralvodex.friendsclub.ui.core.utils.BarcodeRendererImpl
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.tickets.entities.PartnerTicketUi
import ru.ralvodex.friendsclub.ui.core.tickets.entities.TicketUi
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.DialogState
import ru.ralvodex.friendsclub.ui.wallet.mvi.utils.toDialogState

/**
 * The schedulers go to the base presenter, which is typed by the screen's View, its ViewState and
 * the ScreenAction type. Every other dependency is kept as a property so that commands built with
 * this presenter can reach it.
 */
class QrCodePresenter @Inject constructor(
    schedulers: AppSchedulers,
    val params: QrCodeScreen.Params,
    val router: Router<Route, RouteContext>,
    val resourceReader: ResourceReader,
    val dynamicResourceReader: DynamicResourceReader,
    val analyticsService: AnalyticsService,
    val profileModel: ProfileModel,
    @Named val walletModel: WalletModel,
    @Named val bankBindingModel: BankBindingModel,
    @Named val walletSettingsModel: WalletSettingsModel,
    val deeplinksModel: DeeplinksModel,
    val barcodeRenderer: BarcodeRenderer,
    val modelTickets: ModelTickets,
    private val connectivityService: ConnectivityService,
    val configApp: ConfigApp
) : BaseDispatchingMviPresenter<QrCodeScreen.View, QrCodeScreen.ViewState, ScreenAction>(schedulers) {

    // Restarts the QR code countdown
    private val subject: PublishSubject<Unit> = PublishSubject.create()

    // Commands restart the countdown through this name
    val refreshTrigger: PublishSubject<Unit> get() = subject

    /**
     * The concrete ticket model. getIntents uses its observeTickets, observeApplyTicketState and
     * syncTickets.
     */
    private val modelTicketsImpl get() = modelTickets as ModelTicketsImpl

    /**
     * The QR code states of the wallet model (the string to draw).
     */
    @Suppress("UNCHECKED_CAST")
    private fun qrCodeStates() = walletModel.observeOperationState() as Observable<LceState<String>>

    /**
     * The screen starts with no card, no tickets and an empty overlay queue. timeLeft starts as
     * null, so the first CardState action takes the timeLeft != 0L branch and does not mark the
     * code expired before any countdown has run.
     */
    override fun initialState(): QrCodeScreen.ViewState = QrCodeScreen.ViewState(
        ticketsInfo = null,
        error = null,
        cardTitle = null,
        banks = emptyList(),
        walletAccountResponse = WalletAccountResponse.NONE,
        bankLinkType = null,
        upReadState = null,
        requiredScreens = emptyList(),
        cardState = null,
        selectBankDialogState = null,
        sparTicket = null,
        partnerTicket = null,
        applyTicketId = null,
        timeLeft = null,
        screenStates = emptyList(),
        snackbarState = null,
        openTimeSettings = SingleEvent(false),
        badServer = null,
        upreadDialogState = DialogState.EMPTY
    )

    /**
     * Builds every action source of the screen from model streams and view intents, each mapped to
     * a ScreenAction. Several entries combine profile, card and wallet streams, so they emit
     * nothing until each part has emitted at least once.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> {
        // Looks only at the first two content values of the remaining OTP count. A count of zero
        // asks the wallet model for the next page. For counts 0 then 5, one page is loaded and the
        // stream then completes. It emits no actions; it exists only for this side effect.
        @Suppress("UNCHECKED_CAST")
        val otpPageLoads = (walletModel.getRemainingOtpCodes() as Observable<LceState<Int>>)
            .filter { it.isContent }
            .map { it.content == 0 }
            .take(2)
            .doOnNext { isEmpty -> if (isEmpty) walletModel.loadNextPage() }
            .ignoreElements()
            .toObservable<ScreenAction>()

        // Only content is passed on, so loading and error states of the profile never reach the
        // combineLatest calls below.
        val profile = profileModel.profileState
            .filter { it.isContent }
            .map { it.requireContent() }

        // Content-only card stream. Its fullNumber feeds the card state, the wallet requests and
        // the wallet responses.
        val card = profileModel.cardState
            .filter { it.isContent }
            .map { it.requireContent() }

        // A QR stream starts only after a successful wallet. Each further success replaces the
        // earlier QR code stream.
        val qrCode = walletModel.walletAccountState()
            .filter { it.isContent }
            .map { it.requireContent() }
            .switchMap { qrCodeStates().filter { it.isContent }.map { it.requireContent() } }
            .switchMapSingle { qrData ->
                (barcodeRenderer as BarcodeRendererImpl).render(BarcodeFormat.QR_CODE, 2131165282, 2131165282, qrData)
            }

        // Nothing is emitted until the QR code and the card number have both emitted. A change
        // in either of them builds the card again.
        val cardStates = Observable.combineLatest(
            qrCode,
            card.map { it.fullNumber },
            BiFunction { qrBitmap: Bitmap, cardNumber: String ->
                QrCodeScreen.CardState(
                    CodeType.QrCode(qrBitmap),
                    dynamicResourceReader.getDynamicText(DynamicTextIds.QR_BASE_TITLE),
                    dynamicResourceReader.getDynamicText(DynamicTextIds.QR_BASE_DESCRIPTION),
                    cardNumber,
                    true,
                    QrCodeScreen.ScreenState.Normal(
                        dynamicResourceReader.getDynamicText(DynamicTextIds.QR_BASE_BUTTON)
                    ),
                    dynamicResourceReader.getDynamicText(DynamicTextIds.QR_BASE_MY_ACCOUNT)
                ) to dynamicResourceReader.getDynamicText(DynamicTextIds.QR_BASE_CHANGE_CARD)
            }
        )

        // Ticket clicks with an empty Id are dropped. The two branches in the list below split the
        // remaining clicks by type: partner tickets open a text dialog, and every other type gets
        // a rendered barcode.
        val ticketClicks = intent(QrCodeScreen.View::ticketClicked)
            .filter { it.Id.isNotEmpty() }

        // Tickets: the observed list becomes UpdateTicketsInfo, and mergeWithAction is also given
        // a sync of the active tickets. The wallet account is combined with the phone, so
        // UpdateMessageServer waits until the profile has content. RequestWalletInfo needs a
        // profile state, a card number and a phone. A funding state of true re-reads one wallet
        // state and asks for UpdateWallet. The countdown entry switchMaps each subject emission to
        // a fresh interval, so ticks restart at UpdateTimer(1), then UpdateTimer(2), and so on.
        return listOf(
            otpPageLoads,
            modelTicketsImpl.observeTickets()
                .map { UpdateTicketsInfo(it) }
                .mergeWithAction { modelTicketsImpl.syncTickets(TicketType.Active) },
            modelTicketsImpl.observeApplyTicketState()
                .map { ApplyTicketState(it) },
            cardStates
                .map { (card, title) -> CardState(card, title) },
            Observable.combineLatest(
                walletModel.walletAccount(),
                profile.map { it.phone.orEmpty() },
                BiFunction { result: WalletAccountResult, _: String -> UpdateMessageServer(result) }
            ).mergeWithAction { UpdateWallet },
            Observable.combineLatest(
                profileModel.profileState,
                card.map { it.fullNumber },
                profile.map { it.phone.orEmpty() },
                Function3 { state: LceStateGeneric<Profile, Throwable>, cardNumber: String, _: String ->
                    RequestWalletInfo(cardNumber, state)
                }
            ).mergeWithAction { UpdateWallet }
                .mergeWithAction(QrCodeActionFunction(this, 1)),
            Observable.combineLatest(
                walletModel.walletAccountState(),
                card.map { it.fullNumber },
                BiFunction { state: LceState<WalletAccountResult>, cardNumber: String -> WalletResponse(cardNumber, state) }
            ).mergeWithAction(QrCodeActionFunction(this, 0)),
            bankBindingModel.errors
                .map { SelectBankState(it) },
            qrCodeStates()
                .map { QrCodeState(it) },
            walletSettingsModel.observeFundingState()
                .filter { it }
                .flatMap { walletModel.walletAccountState().take(1) }
                .map { UpdateWallet }
                .mergeWithAction { UpdateWallet },
            ticketClicks
                .filter { it.Type != TicketType.Partner }
                .flatMap { renderTicket(it) }
                .map { OpenSparTicket(it) },
            ticketClicks
                .filter { it.Type == TicketType.Partner }
                .map { partnerTicket(it) }
                .map { OpenPartnerTicket(it) },
            intent(QrCodeScreen.View::clearSnackbar)
                .map { ClearSnackbar },
            intent(QrCodeScreen.View::backpress)
                .map { BackPressed },
            intent(QrCodeScreen.View::dialogDismissed)
                .map { DialogDismissed },
            intent(QrCodeScreen.View::attach)
                .flatMap {
                    // Each attach sends exactly one RequestWalletInfo, built from the latest
                    // profile state (loading or error included) and card number, and then
                    // completes through take(1). Unlike the list entry above, it does not wait for
                    // a phone; reduce drops the request when the profile has none.
                    Observable.combineLatest(
                        profileModel.profileState,
                        card.map { it.fullNumber },
                        BiFunction { state: LceStateGeneric<Profile, Throwable>, cardNumber: String ->
                            RequestWalletInfo(cardNumber, state)
                        }
                    ).take(1)
                },
            intent(QrCodeScreen.View::attach)
                .map { Attach },
            intent(QrCodeScreen.View::messageServerDismissed)
                .map { MessageServerDismissed },
            intent(QrCodeScreen.View::invalidClick)
                .map { InvalidClicked },
            intent(QrCodeScreen.View::gotoTicketsClicked)
                .map { GotoTickets },
            intent(QrCodeScreen.View::qrToBarcodeButton)
                .map { QrToBarcodeButton },
            intent(QrCodeScreen.View::dismissTicketInfo)
                .map { TickedDialogDismissed },
            intent(QrCodeScreen.View::gotoGamesClicked)
                .map { GotoGames },
            intent(QrCodeScreen.View::gotoShowcase)
                .map { GotoShowcase },
            intent(QrCodeScreen.View::addAccountClick)
                .map { AddAccountButtonClicked },
            intent(QrCodeScreen.View::bankClicked)
                .map { BankClicked },
            intent(QrCodeScreen.View::bankSelected)
                .map { BankSelected(it.id, it.linkType) },
            intent(QrCodeScreen.View::upreadDialogClicked)
                .map { UpreadDialogClicked(it) },
            intent(QrCodeScreen.View::upreadDialogDismissed)
                .map { UpreadDialogDismissed },
            subject
                .switchMap { Observable.interval(1, TimeUnit.SECONDS) }
                .map { UpdateTimer(it + 1) },
            intent(QrCodeScreen.View::retryLinkBank)
                .map { RetryLinkBank(it) },
            intent(QrCodeScreen.View::showTicketDialog)
                .map { TicketDialogButton(it) },
            bankBindingModel.loading
                .map { RetryLinkBankUpdateState(it) },
            intent(QrCodeScreen.View::applyTicketAlertDialogConfirmButton)
                .map { ApplyTicketAlertDialogConfirmButton },
            intent(QrCodeScreen.View::applyTicketAlertDialogDeclineButton)
                .map { ApplyTicketAlertDialogDeclineButton },
            intent(QrCodeScreen.View::confirmState)
                .map { ConfirmState }
        )
    }

    /**
     * Maps one action to the next state and an optional command. Most branches only copy the
     * previous state. Side effects belong in commands, but the GotoTickets, UpdateMessageServer
     * and wallet-content paths log analytics directly while reducing.
     */
    override fun reduce(
        previousState: QrCodeScreen.ViewState,
        action: ScreenAction
    ): Pair<QrCodeScreen.ViewState, Command<ScreenAction>?> {
        // The when is used as an expression and has no else, so every new ScreenAction subtype
        // needs a branch here for the code to compile.
        return when (action) {
            is AddAccountButtonClicked -> {
                // Closes the bank dialog so it is not shown again when the user returns from the
                // bind-account screen.
                previousState.copy(selectBankDialogState = null) to command(router.push(SparRoute.KDBindAccount))
            }

            is ApplyTicketAlertDialogConfirmButton -> {
                // A confirm with no pending ticket id changes nothing. Clearing the id closes the
                // dialog, and a second confirm is then ignored.
                val ticketId = previousState.applyTicketId ?: return previousState to null
                previousState.copy(applyTicketId = null) to ApplyTicketAlertDialogConfirmButtonCommand(this, ticketId)
            }

            is ApplyTicketAlertDialogDeclineButton -> {
                // Declining only drops the pending ticket id, so nothing is applied.
                previousState.copy(applyTicketId = null) to null
            }

            is ApplyTicketState -> {
                // Result of applying a ticket. An error becomes a one-shot error message, content
                // opens the success screen, and loading changes nothing.
                val state = action.state
                when {
                    state.isError -> {
                        previousState.copy(error = errorEvent(state)) to null
                    }
                    state.isContent -> {
                        previousState to command(router.push(SparRoute.TicketSuccess))
                    }
                    else -> {
                        previousState to null
                    }
                }
            }

            is Attach -> {
                // Example: the queue [Normal, InvalidTime] becomes [InvalidTime]. The queue
                // [Normal] stays as it is. An empty queue passes all() and stays empty, and the
                // card then gets a fresh Normal state.
                var screenStates = previousState.screenStates
                // Normal states are dropped only when some other state is waiting to be shown
                if (!screenStates.all { it is QrCodeScreen.ScreenState.Normal }) {
                    screenStates = screenStates.filter { it !is QrCodeScreen.ScreenState.Normal }
                }
                // With no card built yet, the card state stays null and only the queue is stored.
                val cardState = previousState.cardState?.copy(
                    screenState = screenStates.firstOrNull()
                        ?: QrCodeScreen.ScreenState.Normal(dynamicResourceReader.getDynamicText(DynamicTextIds.QR_BASE_BUTTON))
                )
                // The cashback is hidden only when no card state existed before this attach.
                previousState.copy(cardState = cardState, screenStates = screenStates) to command {
                    if (previousState.cardState == null) walletModel.setCashbackVisibility(false, false)
                }
            }

            is BackPressed -> {
                // The router produces the back navigation, which is wrapped as a command.
                previousState to command(router.back())
            }

            is BankClicked -> {
                // The description text depends on the link type: ME_2_ME gets its own text, and
                // every other type (null included) gets the generic one.
                val banks = previousState.banks
                val descriptionId = if (previousState.bankLinkType == BankLinkType.ME_2_ME) {
                    DynamicTextIds.BANK_CHOOSE_DESCRIPTION
                } else {
                    DynamicTextIds.BANK_CHOOSE_DESCRIPTION_TEXT
                }
                val title = dynamicResourceReader.getDynamicText(DynamicTextIds.BANK_CHOOSE_TITLE)
                val description = dynamicResourceReader.getDynamicText(descriptionId)
                // The warning appears only when the list holds at least one bank whose isLinked is
                // false. With a null list there is no warning.
                val warning = if (banks != null) {
                    banks.firstOrNull { !it.isLinked }
                        ?.let { dynamicResourceReader.getDynamicText(DynamicTextIds.BANK_CHOOSE_WARNING) }
                } else {
                    null
                }
                val repeat = dynamicResourceReader.getDynamicText(DynamicTextIds.BANK_CHOOSE_REPEAT)
                val repeatButton = dynamicResourceReader.getDynamicText(DynamicTextIds.BANK_CHOOSE_REPEAT_BUTTON)
                val addBank = dynamicResourceReader.getDynamicText(DynamicTextIds.BANK_CHOOSE_ADD_BANK)
                // The dialog gets all texts and the bank list, which is empty when banks is null.
                previousState.copy(
                    selectBankDialogState = QrCodeScreen.SelectBankDialogState(
                        title,
                        description,
                        warning,
                        repeat,
                        repeatButton,
                        addBank,
                        banks ?: emptyList()
                    )
                ) to null
            }

            is BankSelected -> {
                // Closes the dialog at once; the command carries the chosen bank id and link type.
                previousState.copy(selectBankDialogState = null) to BankSelectedCommand(this, action)
            }

            is CardState -> {
                // A card update with no number keeps the number of the previous card.
                val cardNumber = action.state.cardNumber ?: previousState.cardState?.cardNumber
                val timeLeft = previousState.timeLeft
                var screenStates = previousState.screenStates
                // While the code has time left (null included), a leading Loading state is
                // replaced by a single Normal state; other queues are kept. Example: [Loading]
                // becomes [Normal].
                if (timeLeft != 0L) {
                    if (screenStates.firstOrNull() is QrCodeScreen.ScreenState.Loading) {
                        screenStates = listOf(
                            QrCodeScreen.ScreenState.Normal(dynamicResourceReader.getDynamicText(DynamicTextIds.QR_BASE_BUTTON))
                        )
                    }
                } else {
                    // With time at zero, an expired-code overlay is queued behind the current
                    // ones, so any overlay already shown stays first. Example: [InvalidTime]
                    // becomes [InvalidTime, InvalidQr].
                    screenStates = screenStates + listOf(
                        QrCodeScreen.ScreenState.InvalidQr(
                            dynamicResourceReader.getDynamicText(DynamicTextIds.QR_ERROR_CODE_EXPIRED),
                            dynamicResourceReader.getDynamicText(DynamicTextIds.QR_ERROR_CODE_EXPIRED_BUTTON)
                        )
                    )
                }
                // The card shows the head of the queue, or a Normal state when the queue is empty.
                val screenState = screenStates.firstOrNull()
                    ?: QrCodeScreen.ScreenState.Normal(dynamicResourceReader.getDynamicText(DynamicTextIds.QR_BASE_BUTTON))
                previousState.copy(
                    cardTitle = action.switchButtonTitle,
                    cardState = action.state.copy(cardNumber = cardNumber, screenState = screenState),
                    screenStates = screenStates
                ) to null
            }

            is ClearSnackbar -> {
                // The snackbar is cleared after the view has shown it.
                previousState.copy(snackbarState = null) to null
            }

            is ConfirmState -> {
                // Only hides the cashback; the state is unchanged.
                previousState to command { walletModel.setCashbackVisibility(false, false) }
            }

            is DialogDismissed -> {
                // Closes the bank dialog without selecting a bank.
                previousState.copy(selectBankDialogState = null) to null
            }

            is GotoGames -> {
                previousState to command(router.push(SparRoute.Games))
            }

            is GotoShowcase -> {
                // The showcase route gets a context built from the screen scope name in the
                // params.
                previousState to command(router.push(SparRoute.Showcase, RouteContext(params.screenScopeName)))
            }

            is GotoTickets -> {
                // Logged while reducing, with source set to main, before the command opens the
                // ticket list.
                analyticsService.logEvent(Event.EVENT_COUPONS_LIST_ACTIVE, mapOf("source" to "main"))
                previousState to GotoTicketsCommand(this)
            }

            is InvalidClicked -> {
                // Works on a mutable copy of the queue. The head is removed, and the next head, or
                // a fresh Normal state, is what the card shows next.
                val screenStates = previousState.screenStates.toMutableList()
                val cardState = previousState.cardState
                val removedState = screenStates.removeFirstOrNull()
                val nextState = screenStates.firstOrNull()
                    ?: QrCodeScreen.ScreenState.Normal(dynamicResourceReader.getDynamicText(DynamicTextIds.QR_BASE_BUTTON))
                // The type of the removed head decides the result. The removed state is null when
                // the queue was empty, and that case goes to the else branch.
                when (removedState) {
                    is QrCodeScreen.ScreenState.InvalidTime -> {
                        // The time error is dropped and the time settings are opened once. An
                        // empty queue is refilled with the Normal state, so it never ends up empty
                        // here.
                        previousState.copy(
                            cardState = cardState?.copy(screenState = nextState),
                            screenStates = if (screenStates.isEmpty()) listOf(nextState) else screenStates,
                            openTimeSettings = SingleEvent(true)
                        ) to null
                    }
                    is QrCodeScreen.ScreenState.NoAccountOrMoney -> {
                        // The queue is left unchanged, so the no-account overlay stays. When the
                        // first required screen is NEED_SUI, the upread dialog is built from
                        // upReadState, or an empty dialog when that is null. Otherwise the
                        // bind-account screen is opened.
                        if (previousState.requiredScreens.firstOrNull() == RequiredScreen.NEED_SUI) {
                            previousState.copy(
                                upreadDialogState = previousState.upReadState?.toDialogState(dynamicResourceReader)
                                    ?: DialogState.EMPTY
                            ) to null
                        } else {
                            previousState to command(router.push(SparRoute.KDBindAccount))
                        }
                    }
                    else -> {
                        // For expired codes, Normal, Loading or an empty queue, timeLeft goes back
                        // to the full lifetime and the queue keeps what follows the removed head.
                        // Example: [InvalidQr] becomes [], and the card shows Normal.
                        previousState.copy(
                            cardState = cardState?.copy(screenState = nextState),
                            timeLeft = configApp.qrCodeLifetime,
                            screenStates = screenStates
                        ) to command {
                            // The countdown restarts only when a card exists; the emission makes
                            // the interval start again at UpdateTimer(1).
                            if (previousState.cardState != null) subject.onNext(Unit)
                            // An expired code is drawn again for the same card.
                            InvalidClickedSubmitCommand(this, previousState).invoke()
                        }
                    }
                }
            }

            is MessageServerDismissed -> {
                previousState.copy(badServer = null) to null
            }

            is OpenPartnerTicket -> {
                // Setting the ticket opens its dialog; TickedDialogDismissed clears both ticket
                // fields.
                previousState.copy(partnerTicket = action.ticket) to null
            }

            is OpenSparTicket -> {
                previousState.copy(sparTicket = action.ticket) to null
            }

            is QrCodeState -> {
                // QR stream error. With a network, the message of a Throwable becomes a one-shot
                // error (null when there is no message) and the screen is replaced by the barcode
                // form. Without a network, the queue becomes a single InvalidQr overlay built from
                // resource strings.
                if (action.lceState.isError) {
                    if (connectivityService.isNetworkConnected) {
                        val event = (action.lceState.error as? Throwable)?.message?.let { SingleEvent(it) }
                        return previousState.copy(error = event) to
                            command(router.replace(SparRoute.CardBarcode(params.fromKdTabs)))
                    }
                    return previousState.copy(
                        screenStates = listOf(
                            QrCodeScreen.ScreenState.InvalidQr(
                                resourceReader.getString(2131953180),
                                resourceReader.getString(2131953181)
                            )
                        )
                    ) to null
                }
                // Any state that is not an error, loading included, resets timeLeft to the full
                // lifetime and restarts the countdown.
                previousState.copy(timeLeft = configApp.qrCodeLifetime) to command { subject.onNext(Unit) }
            }

            is QrToBarcodeButton -> {
                // Replaces this screen with the barcode form and passes on the same fromKdTabs
                // flag.
                previousState to command {
                    router.replace(SparRoute.CardBarcode(params.fromKdTabs)).invoke()
                }
            }

            is RequestWalletInfo -> {
                // Without profile content or a phone, no wallet info is requested.
                val phone = (action.profileState.content as? Profile)?.phone ?: return previousState to null
                previousState to RequestWalletInfoCommand(this, phone, action)
            }

            is RetryLinkBank -> {
                // Closes the bank dialog before the command retries the link.
                previousState.copy(selectBankDialogState = null) to RetryLinkBankCommand(this, action)
            }

            is RetryLinkBankUpdateState -> {
                // Loading state of the bank binding. Content shows a success snackbar, and an
                // error shows the client message or a generic string. Loading changes nothing.
                val state = action.state
                when {
                    state.isContent -> {
                        previousState.copy(
                            snackbarState = QrCodeScreen.SnackbarState(color = 2131100503, message = resourceReader.getString(2131952586))
                        ) to null
                    }
                    state.isError -> {
                        val error = state.error
                        // Only client errors carry a message meant for the screen; every other
                        // error falls back to the resource string.
                        val message = if (error is ErrorMessageDomain.Client) error.message else null
                        previousState.copy(
                            snackbarState = QrCodeScreen.SnackbarState(
                                color = 2131100520,
                                message = message ?: resourceReader.getString(2131953589)
                            )
                        ) to null
                    }
                    else -> {
                        previousState to null
                    }
                }
            }

            is SelectBankState -> {
                // Bank list result. An error becomes a one-shot message. Non-null content keeps
                // only Bank items whose isLinked is true. Any other state leaves the previous
                // state as it is.
                val state = action.lceState
                val newState = when {
                    state.isError -> {
                        previousState.copy(error = errorEvent(state))
                    }
                    state.isContent && state.content != null -> {
                        previousState.copy(banks = (state.requireContent() as List<*>).filterIsInstance<Bank>().filter { it.isLinked })
                    }
                    else -> {
                        previousState
                    }
                }
                newState to null
            }

            is TickedDialogDismissed -> {
                // Closes whichever ticket dialog is open.
                previousState.copy(sparTicket = null, partnerTicket = null) to null
            }

            is TicketDialogButton -> {
                // Moves the open partner ticket's id into applyTicketId; this closes the partner
                // dialog and opens the apply confirmation. With no partner ticket open, nothing
                // changes.
                val partnerTicketId = previousState.partnerTicket?.id ?: return previousState to null
                previousState.copy(partnerTicket = null, applyTicketId = partnerTicketId) to null
            }

            is UpdateMessageServer -> {
                // A server message, if present, becomes the bad-server dialog.
                val badServer = action.wallet.message?.badServer?.let {
                    QrCodeScreen.BadServer(it.title, it.description)
                }
                val badTime = action.wallet.message?.badTime
                // With neither a server nor a time problem, the state is unchanged.
                if (badServer == null && badTime == null) {
                    return previousState to null
                }
                // The queue is replaced, not extended. Example: a bad-server message alone empties
                // the queue, and a time problem leaves just [InvalidTime].
                val screenStates = ArrayList<QrCodeScreen.ScreenState>()
                if (badTime != null) {
                    analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_QR_ERROR_TIME_ZONE)
                    screenStates.add(QrCodeScreen.ScreenState.InvalidTime(badTime.text, badTime.button))
                }
                previousState.copy(screenStates = screenStates, badServer = badServer) to null
            }

            is UpdateTicketsInfo -> {
                // Ticket list state. Content shows the tickets with a flag for whether any exist,
                // and loading hides the block. Anything else, a null state included, shows an
                // empty list with the flag taken from whatever content there is.
                val state = action.listTickets
                val tickets = (state?.content as? Tickets)?.tickets
                val hasTickets = tickets?.isNotEmpty() ?: false
                when {
                    state?.isContent == true -> {
                        previousState.copy(
                            ticketsInfo = QrCodeScreen.TicketsInfo(hasTickets, tickets ?: emptyList())
                        ) to null
                    }
                    state?.isLoading == true -> {
                        previousState.copy(ticketsInfo = null) to null
                    }
                    else -> {
                        previousState.copy(ticketsInfo = QrCodeScreen.TicketsInfo(hasTickets, emptyList())) to null
                    }
                }
            }

            is UpdateTimer -> {
                // Example with a lifetime of 60: UpdateTimer(1) gives 59 and UpdateTimer(60) gives
                // 0. The interval keeps ticking after that, so the values go negative and match
                // neither zero branch.
                val timeLeft = configApp.qrCodeLifetime - action.value
                var screenStates = previousState.screenStates
                // While a no-account overlay is queued, the countdown is frozen: neither timeLeft
                // nor the queue changes.
                if (screenStates.any { it is QrCodeScreen.ScreenState.NoAccountOrMoney }) {
                    return previousState to null
                }
                // At zero, a queue headed by Normal is replaced by one expired overlay. Any other
                // head stays first, and the expired overlay is appended behind it.
                if (timeLeft == 0L && screenStates.firstOrNull() is QrCodeScreen.ScreenState.Normal) {
                    screenStates = listOf(
                        QrCodeScreen.ScreenState.InvalidQr(
                            dynamicResourceReader.getDynamicText(DynamicTextIds.QR_ERROR_CODE_EXPIRED),
                            dynamicResourceReader.getDynamicText(DynamicTextIds.QR_ERROR_CODE_EXPIRED_BUTTON)
                        )
                    )
                } else if (timeLeft == 0L) {
                    screenStates = screenStates + listOf(
                        QrCodeScreen.ScreenState.InvalidQr(
                            dynamicResourceReader.getDynamicText(DynamicTextIds.QR_ERROR_CODE_EXPIRED),
                            dynamicResourceReader.getDynamicText(DynamicTextIds.QR_ERROR_CODE_EXPIRED_BUTTON)
                        )
                    )
                }
                // Copies the new queue head into the card, or a Normal state when the queue is
                // empty; a missing card stays null.
                val cardState = previousState.cardState?.copy(
                    screenState = screenStates.firstOrNull()
                        ?: QrCodeScreen.ScreenState.Normal(dynamicResourceReader.getDynamicText(DynamicTextIds.QR_BASE_BUTTON))
                )
                previousState.copy(cardState = cardState, timeLeft = timeLeft, screenStates = screenStates) to null
            }

            is UpdateWallet -> {
                // The command reloads the wallet; the state is unchanged.
                previousState to UpdateWalletCommand(this)
            }

            is UpreadDialogClicked -> {
                processUpreadDialogClicked(previousState, action)
            }

            is UpreadDialogDismissed -> {
                previousState.copy(upreadDialogState = DialogState.EMPTY) to null
            }

            is WalletResponse -> {
                // Wallet account states are handled by processWalletResponse.
                processWalletResponse(previousState, action)
            }
        }
    }

    /**
     * Maps the upread state of the clicked dialog to a navigation and always closes the dialog.
     * Success navigates nowhere. None and InProgress open account binding, and Error and NotExists
     * open the upread screen.
     */
    fun processUpreadDialogClicked(
        previousState: QrCodeScreen.ViewState,
        action: UpreadDialogClicked
    ): Pair<QrCodeScreen.ViewState, Command<ScreenAction>?> {
        val resultCommand = when (action.upreadState) {
            UpReadState.Success -> null
            UpReadState.None, UpReadState.InProgress -> command(router.push(SparRoute.KDBindAccount))
            UpReadState.Error, UpReadState.NotExists -> command(router.push(SparRoute.KDUpRead(null)))
        }
        val state = previousState.copy(upreadDialogState = DialogState.EMPTY)
        return state to resultCommand
    }

    /**
     * Turns one wallet account state plus a card number into screen state. Only the content path
     * returns the default command built first. Loading returns no command, and an error may
     * replace the command with the barcode route.
     */
    fun processWalletResponse(
        previousState: QrCodeScreen.ViewState,
        action: WalletResponse
    ): Pair<QrCodeScreen.ViewState, Command<ScreenAction>?> {
        // On the first content, while no card exists, the command starts the countdown and then
        // runs the wallet response command with the previous state.
        var resultCommand: Command<ScreenAction>? = command {
            if (previousState.cardState == null && action.lceState.isContent) subject.onNext(Unit)
            WalletResponseCommand(previousState, this, action).invoke()
        }
        val qrCodeLceState = action.lceState
        // Loading before any card exists builds a placeholder card, with no card number, whose
        // overlay is a Loading state. The queue becomes just [Loading].
        if (qrCodeLceState.isLoading && previousState.cardState == null) {
            val loading = QrCodeScreen.ScreenState.Loading(
                dynamicResourceReader.getDynamicText(DynamicTextIds.QR_ERROR_CODE_EXPIRED_BUTTON)
            )
            val cardState = previousState.cardState?.copy(screenState = loading) ?: run {
                // Empty placeholder until the real QR code is rendered
                val context = (barcodeRenderer as BarcodeRendererImpl).context
                // A blank bitmap the size of the rendered QR code (the same dimension resource is
                // used for both), so the layout does not change size when the real code arrives.
                val bitmap = Bitmap.createBitmap(
                    context.resources.getDimensionPixelSize(2131165282),
                    context.resources.getDimensionPixelSize(2131165282),
                    Bitmap.Config.ARGB_8888
                )
                QrCodeScreen.CardState(
                    CodeType.QrCode(bitmap),
                    dynamicResourceReader.getDynamicText(DynamicTextIds.QR_BASE_TITLE),
                    dynamicResourceReader.getDynamicText(DynamicTextIds.QR_BASE_DESCRIPTION),
                    null,
                    true,
                    loading,
                    dynamicResourceReader.getDynamicText(DynamicTextIds.QR_BASE_MY_ACCOUNT)
                )
            }
            return previousState.copy(cardState = cardState, screenStates = listOf(loading)) to null
        }
        // An error before any card exists shows the error. With a network the screen is replaced
        // by the barcode form; without one the default command still runs.
        if (qrCodeLceState.isError && previousState.cardState == null) {
            if (connectivityService.isNetworkConnected) {
                resultCommand = command(router.replace(SparRoute.CardBarcode(params.fromKdTabs)))
            }
            return previousState.copy(error = errorEvent(qrCodeLceState)) to resultCommand
        }
        if (qrCodeLceState.isContent) {
            val result = qrCodeLceState.requireContent() as WalletAccountResult
            val wallet = result.wallet
            // There is money only when the balance parses as a number above zero. For example
            // "0.00" and an unparsable string both count as no money.
            var hasMoney = false
            if (wallet != null) {
                val balance = wallet.balance?.toBigDecimalOrNull()
                if (balance != null && balance > BigDecimal.ZERO) {
                    hasMoney = true
                }
            }
            // The upread state comes from the first form's status, or null when there are no
            // forms.
            val upReadState = result.forms?.firstOrNull()?.status?.toUpreadState()
            // With no money and no default bank, the queue is replaced by a single no-account
            // overlay and the event is logged. Otherwise the queue is kept.
            val screenStates = if (!hasMoney && !result.hasDefaultBank) {
                analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_QR_ERROR_NO_MONEY)
                listOf(
                    QrCodeScreen.ScreenState.NoAccountOrMoney(
                        dynamicResourceReader.getDynamicText(DynamicTextIds.QR_ERROR_CODE_NO_ACCOUNT),
                        dynamicResourceReader.getDynamicText(DynamicTextIds.QR_ERROR_CODE_NO_ACCOUNT_BUTTON)
                    )
                )
            } else {
                previousState.screenStates
            }
            // Only linked banks are kept. The list is empty when the response has no bank list.
            val banks = result.banksByCurrentLinkType?.filter { it.isLinked }
            return previousState.copy(
                banks = banks ?: emptyList(),
                walletAccountResponse = result.response,
                bankLinkType = result.bankLinkType,
                upReadState = upReadState,
                requiredScreens = result.requiredScreens,
                screenStates = screenStates
            ) to resultCommand
        }
        // Any other case, such as loading or an error once a card exists, changes nothing and
        // sends no command.
        return previousState to null
    }

    /**
     * The error message of an error state as a one-shot event; null for any other error value.
     */
    private fun errorEvent(state: LceStateGeneric<*, *>): SingleEvent<String>? =
        (state.error as? Throwable)?.let { SingleEvent(it.message.orEmpty()) }

    /**
     * Ticket type 1 is drawn as CODE-128, every other type as EAN-13.
     */
    private fun renderTicket(ticket: TicketModel): Observable<TicketUi> {
        // The format and the two dimension resources are chosen together from the ticket type.
        val (width, height, format) = when (ticket.TicketType) {
            1 -> Triple(2131166102, 2131166100, BarcodeFormat.CODE_128)
            else -> Triple(2131166101, 2131166099, BarcodeFormat.EAN_13)
        }
        // The rendered bitmap is wrapped with the ticket's number, name and description, and
        // turned into an Observable for the flatMap in getIntents.
        return (barcodeRenderer as BarcodeRendererImpl)
            .render(format, width, height, ticket.Number)
            .map { bitmap -> TicketUi(bitmap, ticket.Number, ticket.Name, ticket.Description) }
            .toObservable()
    }

    /**
     * Partner tickets get no barcode: their UI keeps the id, name and description and adds two
     * fixed resource strings.
     */
    private fun partnerTicket(ticket: TicketModel): PartnerTicketUi =
        PartnerTicketUi(
            ticket.Id,
            ticket.Name,
            ticket.Description,
            resourceReader.getString(2131952890),
            resourceReader.getString(2131951857)
        )
}
