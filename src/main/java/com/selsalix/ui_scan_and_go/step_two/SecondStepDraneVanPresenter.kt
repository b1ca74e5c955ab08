package com.selsalix.ui_scan_and_go.step_two

import com.selsalix.domain_scan_and_go.manzana_controller.ManzanaControllerModel
import com.selsalix.domain_scan_and_go.manzana_controller.ManzanaControllerModelImpl
import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModel
import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModelImpl
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModel
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModelImpl
import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanScreen.BonusesState
import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanScreen.EmailState
import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanScreen.PaymentButtonState
import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanScreen.PriceState
import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanScreen.TimerState
import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanScreen.ViewState
import com.selsalix.ui_scan_and_go.step_two.mappers.toOrderStatusUi
import com.selsalix.ui_scan_and_go.step_two.models.ManzanaUi
import com.selsalix.ui_scan_and_go.step_two.models.PaymentMethodUi
import com.selsalix.ui_scan_and_go.step_two.models.PaymentTypeUi
import com.selsalix.ui_scan_and_go.step_two.payment_methods.BindedCardUi
import io.reactivex.Observable
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.distinctFieldChanges
import ru.ralvodex.base.core.util.isValidEmail
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.calsalio.BonusesDTO
import ru.ralvodex.friendsclub.domain.entities.calsalio.CardDTO
import ru.ralvodex.friendsclub.domain.entities.calsalio.PaymentType
import ru.ralvodex.friendsclub.domain.entities.calsalio.PaymentTypeDTO
import ru.ralvodex.friendsclub.domain.entities.calsalio.SavedSecondStepState
import ru.ralvodex.friendsclub.domain.entities.calsalio.ScanGoWebPayData
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.util.AndroidResourceReader

class SecondStepDraneVanPresenter @Inject constructor(
    val draneVanScreenModel: DraneVanScreenModel,
    val productScreenModel: ProductScreenModel,
    val manzanaModel: ManzanaControllerModel,
    val router: Router<SparRoute, RouteContext>,
    val resourceReader: ResourceReader,
    val key: SecondStepDraneVanKey,
    val deeplinksModel: DeeplinksModel,
    schedulers: AppSchedulers
) : BaseDispatchingMviPresenter<SecondStepDraneVanScreen.View, ViewState, Action>(schedulers) {

    val actionsReducer = ActionsReducer(this)

    override fun initialState(): ViewState {
        val state = TimerState(
            triggerTime = key.timerState?.triggerTime,
            shouldTimerBeStopped = key.timerState?.shouldTimerBeStopped
        )
        val bindedCard = key.bindedCard
        // The fields read from key.bindedCard mirror those written into SavedSecondStepState by
        // processGoToCouponScreen.
        val bindedPaymentMethod = if (bindedCard != null && bindedCard.bindedCard != null) {
            PaymentMethodUi(
                title = bindedCard.title ?: "",
                method = PaymentTypeUi.Card(
                    BindedCardUi(
                        cardId = bindedCard.bindedCard?.bindingId ?: "",
                        cardNumberStars = bindedCard.bindedCard?.maskedPan ?: "",
                        cardExpiryDate = bindedCard.bindedCard?.expiryDate ?: "",
                        cardFillName = bindedCard.bindedCard?.paymentWay ?: "",
                        // payment system is restored from the saved card icon
                        paymentSystem = when (bindedCard.bindedCard!!.cardIconRes) {
                            // These icon ids are the reverse of the paymentSystem-to-icon table in
                            // processGetAllPaymentMethods, so the two must change together. An
                            // icon outside the table restores with a null payment system.
                            2131231590 -> "VISA"
                            2131231587 -> "MASTERCARD"
                            2131231581 -> "AMEX"
                            2131231585 -> "JCB"
                            2131231584 -> "CUP"
                            2131231588 -> "MIR"
                            else -> null
                        }
                    )
                ),
                iconRes = bindedCard.bindedCard?.cardIconRes ?: 0,
                isEnabled = true,
            )
        } else if (bindedCard != null) {
            // A saved SBP or new-card method comes back without an icon and with isEnabled false.
            // Any other saved type is restored as NewCard.
            PaymentMethodUi(
                title = bindedCard.title ?: "",
                method = if (bindedCard.type == PaymentTypeDTO.Sbp) PaymentTypeUi.Sbp else PaymentTypeUi.NewCard,
                iconRes = null,
                isEnabled = false,
            )
        } else {
            null
        }
        val savedBonuses = key.bindedCard?.bonuses
        val bonusesActivated = if (savedBonuses != null) {
            // A null isActivated is restored as not activated.
            if (savedBonuses.isActivated == true) {
                BonusesState(availableBonuses = savedBonuses.availableBonuses, isActivated = true)
            } else {
                BonusesState(availableBonuses = savedBonuses.availableBonuses, isActivated = false)
            }
        } else {
            null
        }
        val enteredBonuses = key.bindedCard?.bonuses?.enteredBonuses?.toString()
        // Any saved state, even one without a card, marks the screen as restored.
        val userSavedCard: Boolean = key.bindedCard != null
        val cardNumber = key.bindedCard?.cardNumber
        val coupons = key.bindedCard?.coupons
        val enteredEmailState = EmailState(
            email = key.bindedCard?.enteredEmail,
            caretPosition = key.bindedCard?.enteredEmail?.length
        )
        return ViewState(
            token = null,
            priceState = null,
            emailState = enteredEmailState,
            bucketId = key.bucketId,
            cardNumber = cardNumber,
            selectedCoupons = coupons,
            orderStatus = null,
            paymentUrl = null,
            paymentMethod = bindedPaymentMethod,
            isPaymentMethodsDialogShown = false,
            paymentMethods = emptyList(),
            paymentMethodToRemove = null,
            isCardDeletionDialogShown = false,
            paymentButtonState = null,
            isPaymentInProgress = key.isPaymentInProgress,
            timerState = state,
            bonusesState = bonusesActivated,
            coupons = null,
            isBucketUpdating = key.isBucketUpdating,
            hasSavedState = userSavedCard,
            enteredBonuses = enteredBonuses,
            isOrderStatusLoading = null,
            availableMethods = null,
            isWaitOrderSnackbarShown = null,
            savedEmail = null,
            isSaveEmailDialogShown = null,
            shouldSaveNewEmail = false,
            errorMessage = null
        )
    }

    override fun createIntents(): List<Observable<Action>> {
        // The casts here throw ClassCastException unless the injected models are these
        // implementations.
        val bucketLiveData = draneVanScreenModel as DraneVanScreenModelImpl

        // distinctFieldChanges re-emits only when the selected sub-state changes, so unrelated
        // bucket updates do not re-run these handlers.
        val clonedBucket = bucketLiveData.observable
            .distinctFieldChanges { it.clonedBucketState }
            .map<Action> { FetchClonedBucket(it) }
            .mergeWithAction { it }

        val getUserInfo = bucketLiveData.observable
            .distinctFieldChanges { it.userInfoState }
            .map<Action> { GetUserInfo(it) }
            .mergeWithAction { it }

        val manzanaControllerModel = manzanaModel as ManzanaControllerModelImpl

        val friendCardNumber = manzanaControllerModel.observeCardNumber()
            .map<Action> { OnFetchFriendCardNumber(it) }
            .mergeWithAction { it }

        val getCardBalance = manzanaControllerModel.observeCardBalance()
            .map<Action> { OnFetchCardBalance(it) }

        val getSoldPrice = manzanaControllerModel.observeSoldPriceForBucket()
            .map<Action> { OnFetchSoldPrice(it) }

        val getAvailablePayments = bucketLiveData.observable
            .distinctFieldChanges { it.availableMethodsState }
            .map<Action> { GetAvailableMethods(it) }
            .mergeWithAction { it }

        val bindedCards = bucketLiveData.observable
            .distinctFieldChanges { it.bindedCardsState }
            .map<Action> { GetBindedCards(it) }

        val getPaymentOrderLink = bucketLiveData.observable
            .distinctFieldChanges { it.paymentUrlState }
            .map<Action> { FetchPaymentUrl(it) }

        val checkOrderStatusLiveData = bucketLiveData.observable
            .distinctFieldChanges { it.orderStatusState }
            .map<Action> { FetchOrderStatus(it) }

        val onConfirmClicked = intent { it.purchaseClickIntent() }
            .map<Action> { PurchaseClick }

        val onBackClicked = intent { it.backToPaymentMethodsIntent() }
            .map<Action> { GoBackToPaymentMethods }

        val onPaymentMethodSelect = intent { it.paymentMethodChooserClickIntent() }
            .map<Action> { PaymentMethodChooserClicked }

        val onPaymentMethodDialogDismissed = intent { it.paymentMethodsDialogDismissIntent() }
            .map<Action> { PaymentMethodsDialogDismissed }

        val onNewCardAdded = intent { it.paymentMethodApproveIntent() }
            .map<Action> { PaymentMethodApproved }

        val onPaymentMethodItemClicked = intent(SecondStepDraneVanScreen.View::paymentMethodSelectIntent)
            .map<Action> { PaymentMethodSelected(it) }

        val onPaymentMethodRemovedToServer = intent(SecondStepDraneVanScreen.View::paymentMethodRemoveIntent)
            .map<Action> { PaymentMethodRemoved(it) }

        val onTimeTick = intent(SecondStepDraneVanScreen.View::timeToTransactionIntent)
            .map<Action> { TimeToTransaction(it) }

        val onTimerState = intent(SecondStepDraneVanScreen.View::timerResumeIntent)
            .map<Action> { ResumedTimer(it) }

        val onBonusesClicked = intent(SecondStepDraneVanScreen.View::bonusesSwitchIntent)
            .map<Action> { OnBonusesActivated(it) }

        val onBonusesChanged = intent(SecondStepDraneVanScreen.View::bonusesInputIntent)
            .map<Action> { OnBonusesEntered(it) }

        val onEmailChanged = intent(SecondStepDraneVanScreen.View::emailInputIntent)
            .map<Action> { UpdateEmail(it) }

        val onDeleteCardDialogAccepted = intent { it.cardDeletionAcceptIntent() }
            .map<Action> { CardDeletionDialogAccept }

        val onDeleteCardDialogDeclined = intent { it.cardDeletionDeclineIntent() }
            .map<Action> { CardDeletionDialogDecline }

        val onCouponsClicked = intent { it.couponsClickIntent() }
            .map<Action> { GoToCouponScreen }

        val getToken = bucketLiveData.getShopId()
            .map<Action> { GetToken(it) }

        val onBackToPaymentsClicked = intent { it.firstStepClickIntent() }
            .map<Action> { GoToFirstStep }

        val onPurchaseSucceslyClicked = intent { it.draneVanClickIntent() }
            .map<Action> { GoToDraneVan }

        val onCheckOrderStatus = intent(SecondStepDraneVanScreen.View::checkOrderStatusIntent)
            .map<Action> { CheckOrderStatus }

        val onWaitSnackbarHidden = intent(SecondStepDraneVanScreen.View::hideWaitOrderSnackbarIntent)
            .map<Action> { HideWaitOrderSnackbar }

        val onEmailSaveProceed = intent { it.saveNewEmailIntent() }
            .map<Action> { SaveNewEmail }

        val onEmailSaveRejected = intent { it.leaveOldEmailIntent() }
            .map<Action> { LeaveOldEmail }

        val getNewBucketLiveData = intent { it.refreshBucketIntent() }
            .map<Action> { GetNewBucket }

        val getBonusesRightAwayCheck = intent { it.bonusesAtStartIntent() }
            .map<Action> { GetBonusesAtStart }

        val onBonusesEntered = intent { it.bonusesInputDoneIntent() }
            .map<Action> { PatchToManzana }

        val onEmailEntered = intent { it.emailInputDoneIntent() }
            .map<Action> { ChangePaymentButtonState }

        return listOf(
            clonedBucket,
            getUserInfo,
            friendCardNumber,
            getCardBalance,
            getSoldPrice,
            getAvailablePayments,
            bindedCards,
            getPaymentOrderLink,
            checkOrderStatusLiveData,
            onConfirmClicked,
            onBackClicked,
            onPaymentMethodSelect,
            onPaymentMethodDialogDismissed,
            onNewCardAdded,
            onPaymentMethodItemClicked,
            onPaymentMethodRemovedToServer,
            onTimeTick,
            onTimerState,
            onBonusesClicked,
            onBonusesChanged,
            onEmailChanged,
            onDeleteCardDialogAccepted,
            onDeleteCardDialogDeclined,
            onCouponsClicked,
            getToken,
            onBackToPaymentsClicked,
            onPurchaseSucceslyClicked,
            onCheckOrderStatus,
            onWaitSnackbarHidden,
            onEmailSaveProceed,
            onEmailSaveRejected,
            getNewBucketLiveData,
            getBonusesRightAwayCheck,
            onBonusesEntered,
            onEmailEntered
        )
    }

    override fun reduce(
        previousState: ViewState,
        action: Action
    ): Pair<ViewState, Any?> {
        val presenter = actionsReducer.presenter
        // The when has no else branch, so a new Action subtype fails to compile until it is routed
        // here. Each handler returns the next state plus an optional command, and actionCommand
        // feeds a follow-up action back into this reducer.
        return when (action) {
            is CardDeletionDialogAccept -> presenter.processCardDeletionDialogAccept(previousState, action)
            is CardDeletionDialogDecline -> presenter.processCardDeletionDialogDecline(previousState, action)
            is ChangePaymentButtonState -> presenter.processChangePaymentButtonState(previousState, action)
            is CheckIsBonusValid -> presenter.processCheckIsBonusValid(previousState, action)
            is CheckOrderStatus -> presenter.processCheckOrderStatus(previousState, action)
            is CheckPatch -> presenter.processCheckPatch(previousState, action)
            is DisplayPrices -> presenter.processDisplayPrices(previousState, action)
            is FetchClonedBucket -> presenter.processFetchClonedBucket(previousState, action)
            is FetchOrderStatus -> presenter.processFetchOrderStatus(previousState, action)
            is FetchPaymentUrl -> presenter.processFetchPaymentUrl(previousState, action)
            is GetAllPaymentMethods -> presenter.processGetAllPaymentMethods(previousState, action)
            is GetAvailableMethods -> presenter.processGetAvailableMethods(previousState, action)
            is GetBindedCards -> presenter.processGetBindedCards(previousState, action)
            is GetBonusesAtStart -> presenter.processGetBonusesAtStart(previousState, action)
            is GetCardBalance -> presenter.processGetCardBalance(previousState, action)
            is GetNewBucket -> presenter.processGetNewBucket(previousState, action)
            is GetToken -> presenter.processGetToken(previousState, action)
            is GetUserInfo -> presenter.processGetUserInfo(previousState, action)
            is GoBackToPaymentMethods -> presenter.processGoBackToPaymentMethods(previousState, action)
            is GoToCouponScreen -> presenter.processGoToCouponScreen(previousState, action)
            is GoToFirstStep -> presenter.processGoToFirstStep(previousState, action)
            is GoToDraneVan -> presenter.processGoToDraneVan(previousState, action)
            is GoToWebPage -> presenter.processGoToWebPage(previousState, action)
            is HideWaitOrderSnackbar -> presenter.processHideWaitOrderSnackbar(previousState, action)
            is LeaveOldEmail -> presenter.processLeaveOldEmail(previousState, action)
            is OnBonusesActivated -> presenter.processOnBonusesActivated(previousState, action)
            is OnBonusesEntered -> presenter.processOnBonusesEntered(previousState, action)
            is OnCardBalanceFetched -> presenter.processOnCardBalanceFetched(previousState, action)
            is OnFetchCardBalance -> presenter.processOnFetchCardBalance(previousState, action)
            is OnFetchFriendCardNumber -> presenter.processOnFetchFriendCardNumber(previousState, action)
            is OnFetchSoldPrice -> presenter.processOnFetchSoldPrice(previousState, action)
            is PatchToManzana -> presenter.processPatchToManzana(previousState, action)
            is PaymentMethodApproved -> presenter.processPaymentMethodApproved(previousState, action)
            is PaymentMethodChooserClicked -> presenter.processPaymentMethodChooserClicked(previousState, action)
            is PaymentMethodRemoved -> presenter.processPaymentMethodRemoved(previousState, action)
            is PaymentMethodSelected -> presenter.processPaymentMethodSelected(previousState, action)
            is PaymentMethodsDialogDismissed -> presenter.processPaymentMethodsDialogDismissed(previousState, action)
            is PurchaseClick -> presenter.processPurchaseClick(previousState, action)
            is ResumedTimer -> presenter.processResumedTimer(previousState, action)
            is RewriteEnteredBonuses -> presenter.processRewriteEnteredBonuses(previousState, action)
            is SaveNewEmail -> presenter.processSaveNewEmail(previousState, action)
            is ShowSaveNewEmailDialog -> presenter.processShowSaveNewEmailDialog(previousState, action)
            is TimeToTransaction -> presenter.processTimeToTransaction(previousState, action)
            is UpdateEmail -> presenter.processUpdateEmail(previousState, action)
        }
    }

    fun processCardDeletionDialogAccept(previousState: ViewState, action: CardDeletionDialogAccept): Pair<ViewState, Any?> {
        val state = previousState.copy(paymentMethodToRemove = null, isCardDeletionDialogShown = false)
        // paymentMethodToRemove is read from previousState because the new state has already
        // cleared it.
        return Pair(state, command { draneVanScreenModel.unbindCard(previousState.paymentMethodToRemove) })
    }

    fun processCardDeletionDialogDecline(previousState: ViewState, action: CardDeletionDialogDecline): Pair<ViewState, Any?> {
        val state = previousState.copy(isCardDeletionDialogShown = false)
        return Pair(state, null)
    }

    fun processChangePaymentButtonState(previousState: ViewState, action: ChangePaymentButtonState): Pair<ViewState, Any?> {
        val emailState = previousState.emailState
        val bonusesState = previousState.bonusesState
        val paymentMethod = previousState.paymentMethod
        val isEmailValid = isValidEmail(emailState?.email)
        // The button needs a parseable email, a chosen method and a bonus state explicitly marked
        // valid. A null bonusesState therefore keeps it disabled.
        val isButtonEnabled = isEmailValid && paymentMethod != null && (bonusesState?.isValid == true)
        if (!isButtonEnabled) {
            val buttonState = PaymentButtonState(2131100521, isButtonEnabled, 2131953029, 3, true)
            // bonuses are not paid out while the button is disabled
            val priceState = previousState.priceState?.let {
                // Arguments are positional and match PriceState's order in processDisplayPrices,
                // so the last one is payByBonus.
                PriceState(it.itemsCount, it.amountPaid, it.discountAmount, it.provisionalAmount, BigDecimal(0.0.toString()))
            }
            val state = previousState.copy(priceState = priceState, paymentButtonState = buttonState)
            // The bucket is re-patched only when the bonus state is valid, even though the button
            // stays disabled.
            val isBonusesValid = bonusesState?.isValid ?: false
            return Pair(state, actionCommand(CheckPatch(isBonusesValid)))
        }
        // SBP gets its own button look. Every enabled path re-sends the bucket so the displayed
        // prices follow the current bonuses.
        if (paymentMethod?.method is PaymentTypeUi.Sbp) {
            val state = previousState.copy(
                paymentButtonState = PaymentButtonState(2131100507, isButtonEnabled, 2131953030, 17, false)
            )
            return Pair(state, actionCommand(PatchToManzana))
        }
        val state = previousState.copy(
            paymentButtonState = PaymentButtonState(2131100520, isButtonEnabled, 2131953029, 3, true)
        )
        return Pair(state, actionCommand(PatchToManzana))
    }

    fun processCheckIsBonusValid(previousState: ViewState, action: CheckIsBonusValid): Pair<ViewState, Any?> {
        val bonusesState = previousState.bonusesState
        // With no bonus data at all, isValid stays as it was, and the button needs isValid == true
        // to be enabled.
        if (bonusesState?.enteredBonuses == null && bonusesState?.availableBonuses == null) {
            return Pair(previousState, actionCommand(ChangePaymentButtonState))
        }
        if (bonusesState.enteredBonuses == null) {
            val state = previousState.copy(bonusesState = bonusesState.copy(isValid = true))
            return Pair(state, actionCommand(ChangePaymentButtonState))
        }
        // This point is only reached with enteredBonuses set, so availableBonuses must be known
        // too; the !! throws if it is still null.
        val availableBonuses = bonusesState.availableBonuses!!
        val enteredBonuses = bonusesState.enteredBonuses
        // Both outcomes continue to RewriteEnteredBonuses. Only the validity flag differs, and
        // that flag changes which cap getBonusesToApply computes.
        if (availableBonuses < enteredBonuses) {
            val state = previousState.copy(bonusesState = previousState.bonusesState.copy(isValid = false))
            return Pair(state, actionCommand(RewriteEnteredBonuses(enteredBonuses)))
        }
        val state = previousState.copy(bonusesState = previousState.bonusesState.copy(isValid = true))
        return Pair(state, actionCommand(RewriteEnteredBonuses(enteredBonuses)))
    }

    fun processCheckOrderStatus(previousState: ViewState, action: CheckOrderStatus): Pair<ViewState, Any?> {
        return Pair(previousState, command { draneVanScreenModel.checkOrderStatus(previousState.bucketId) })
    }

    fun processCheckPatch(previousState: ViewState, action: CheckPatch): Pair<ViewState, Any?> {
        if (action.isBonusesValid) {
            return Pair(previousState, actionCommand(PatchToManzana))
        }
        return Pair(previousState, null)
    }

    fun processDisplayPrices(previousState: ViewState, action: DisplayPrices): Pair<ViewState, Any?> {
        val manzanaUi = action.manzanaUi
        val state = previousState.copy(
            priceState = PriceState(
                manzanaUi.itemsCount,
                manzanaUi.amountPaid,
                manzanaUi.discountAmount,
                manzanaUi.provisionalAmount,
                manzanaUi.payByBonus
            )
        )
        return Pair(state, null)
    }

    fun processFetchClonedBucket(previousState: ViewState, action: FetchClonedBucket): Pair<ViewState, Any?> {
        val lceState = action.state
        if (lceState.isLoading) {
            return Pair(previousState, null)
        }
        if (lceState.isError) {
            return Pair(previousState, null)
        }
        // A successful clone brings a new bucketId, and the card, bonuses and coupons are patched
        // onto it.
        val state = previousState.copy(bucketId = action.state.requireContent().bucketId)
        return Pair(state, actionCommand(PatchToManzana))
    }

    fun processFetchOrderStatus(previousState: ViewState, action: FetchOrderStatus): Pair<ViewState, Any?> {
        val lceState = action.state
        if (lceState.isLoading) {
            val state = previousState.copy(isOrderStatusLoading = true)
            return Pair(state, null)
        }
        // Any load error ends the in-progress payment and hands routing to the order error
        // handler.
        if (lceState.isError) {
            val state = previousState.copy(isPaymentInProgress = false, isOrderStatusLoading = false)
            val onOrderError = { deeplinksModel.handleScanGoOrderError(router) }
            return Pair(state, command { onOrderError() })
        }
        val status = action.state.content?.status
        if (status == "SUCCESS") {
            val state = previousState.copy(isPaymentInProgress = false, isOrderStatusLoading = false)
            val onOrderFinished = { deeplinksModel.handleScanGoOrderFinished(router) }
            return Pair(state, command { onOrderFinished() })
        }
        // WAIT keeps the payment in progress and shows the snackbar without navigating.
        if (status == "WAIT") {
            val state = previousState.copy(
                isPaymentInProgress = true,
                isOrderStatusLoading = false,
                isWaitOrderSnackbarShown = true
            )
            return Pair(state, null)
        }
        // Any other status, including null content, is handled as finished, with the snackbar flag
        // set.
        val state = previousState.copy(
            isPaymentInProgress = false,
            isOrderStatusLoading = false,
            isWaitOrderSnackbarShown = true
        )
        val onOrderFinished = { deeplinksModel.handleScanGoOrderFinished(router) }
        return Pair(state, command { onOrderFinished() })
    }

    fun processFetchPaymentUrl(previousState: ViewState, action: FetchPaymentUrl): Pair<ViewState, Any?> {
        val lceState = action.state
        val status = lceState.content
        if (lceState.isLoading) {
            return Pair(previousState, null)
        }
        if (lceState.isError) {
            return Pair(previousState, null)
        }
        val state = previousState.copy(
            orderStatus = status?.toOrderStatusUi(),
            paymentUrl = status?.toOrderStatusUi()?.paymentUrl
        )
        // GoToWebPage navigates only when both the payment URL and a payment method are present.
        return Pair(state, actionCommand(GoToWebPage))
    }

    fun processGetAllPaymentMethods(previousState: ViewState, action: GetAllPaymentMethods): Pair<ViewState, Any?> {
        val paymentMethods = ArrayList<PaymentMethodUi>()
        // Entries are listed in order: SBP, then bound cards, then POS as a new-card entry. SBP
        // and POS appear only if an enabled method of that kind is available.
        val sbpMethods = previousState.availableMethods?.filter { it.payMethod == "SBP" && it.isEnabled }
        if (sbpMethods != null && !sbpMethods.isEmpty()) {
            // This cast throws unless the reader is AndroidResourceReader.
            val title = (resourceReader as AndroidResourceReader).getString(2131952997)
            paymentMethods.add(PaymentMethodUi(title, PaymentTypeUi.Sbp, 2131231670, false, true))
        }
        // A payment system outside the table gets the generic card icon.
        val cardMethods = action.cards?.map { card ->
            val iconRes = when (card.paymentSystem) {
                "MASTERCARD" -> 2131231587
                "CUP" -> 2131231584
                "JCB" -> 2131231585
                "MIR" -> 2131231588
                "AMEX" -> 2131231581
                "VISA" -> 2131231590
                else -> 2131231337
            }
            PaymentMethodUi(card.cardNumberStars, PaymentTypeUi.Card(card), iconRes, true, true)
        }
        if (cardMethods != null) {
            paymentMethods.addAll(cardMethods)
        }
        val posMethods = previousState.availableMethods?.filter { it.payMethod == "POS" && it.isEnabled }
        if (posMethods != null && !posMethods.isEmpty()) {
            val title = (resourceReader as AndroidResourceReader).getString(2131952994)
            paymentMethods.add(PaymentMethodUi(title = title, method = PaymentTypeUi.NewCard, isEnabled = false))
        }
        val state = previousState.copy(paymentMethods = paymentMethods)
        return Pair(state, null)
    }

    fun processGetAvailableMethods(previousState: ViewState, action: GetAvailableMethods): Pair<ViewState, Any?> {
        val lceState = action.state
        if (lceState.isLoading) {
            return Pair(previousState, null)
        }
        if (lceState.isError) {
            return Pair(previousState, null)
        }
        // Bound cards are fetched only after availableMethods is stored, because
        // GetAllPaymentMethods reads the SBP and POS entries from that field.
        val state = previousState.copy(availableMethods = lceState.content)
        return Pair(state, command { draneVanScreenModel.fetchBindedCards(previousState.bucketId) })
    }

    fun processGetBindedCards(previousState: ViewState, action: GetBindedCards): Pair<ViewState, Any?> {
        val lceState = action.state
        if (lceState.isLoading) {
            return Pair(previousState, null)
        }
        if (lceState.isError) {
            return Pair(previousState, null)
        }
        // Null content gives a null card list, so only SBP and POS entries can appear.
        val cards = lceState.content?.map { card ->
            BindedCardUi(card.bindingId, card.maskedPan, card.expiryDate, card.paymentWay, card.paymentSystem)
        }
        return Pair(previousState, actionCommand(GetAllPaymentMethods(cards)))
    }

    fun processGetBonusesAtStart(previousState: ViewState, action: GetBonusesAtStart): Pair<ViewState, Any?> {
        val bonusesState = previousState.bonusesState?.copy(
            enteredBonuses = previousState.enteredBonuses?.toDouble()
        )
        val state = previousState.copy(bonusesState = bonusesState)
        return Pair(state, actionCommand(CheckIsBonusValid))
    }

    fun processGetCardBalance(previousState: ViewState, action: GetCardBalance): Pair<ViewState, Any?> {
        val state = previousState.copy(cardNumber = action.cardNumber)
        return Pair(state, command { manzanaModel.fetchCardBalance(action.cardNumber, action.bucketId) })
    }

    fun processGetNewBucket(previousState: ViewState, action: GetNewBucket): Pair<ViewState, Any?> {
        val storeId = (productScreenModel as ProductScreenModelImpl).getStoreId()
        // With no bucketId nothing is fetched. Otherwise the timer is reset to a fixed trigger
        // time and marked stopped before the new bucket is requested.
        if (previousState.bucketId != null) {
            val state = previousState.copy(
                timerState = TimerState(triggerTime = 180000L, shouldTimerBeStopped = true)
            )
            return Pair(state, command { draneVanScreenModel.fetchNewBucket(storeId, previousState.bucketId) })
        }
        return Pair(previousState, null)
    }

    fun processGetToken(previousState: ViewState, action: GetToken): Pair<ViewState, Any?> {
        val lceState = action.state
        return if (lceState.isLoading) {
            Pair(previousState, null)
        } else if (lceState.isError) {
            Pair(previousState, null)
        } else {
            Pair(previousState.copy(token = lceState.content), null)
        }
    }

    fun processGetUserInfo(previousState: ViewState, action: GetUserInfo): Pair<ViewState, Any?> {
        val lceState = action.state
        val userInfo = lceState.content
        return if (lceState.isLoading) {
            Pair(previousState, null)
        } else if (lceState.isError) {
            Pair(previousState, null)
        } else {
            val state = previousState.copy(
                emailState = EmailState(userInfo?.email, userInfo?.email?.length),
                savedEmail = userInfo?.email
            )
            Pair(state, actionCommand(ChangePaymentButtonState))
        }
    }

    fun processGoBackToPaymentMethods(previousState: ViewState, action: GoBackToPaymentMethods): Pair<ViewState, Any?> {
        val state = previousState.copy(isPaymentInProgress = false)
        return Pair(state, actionCommand(GetNewBucket))
    }

    fun processGoToCouponScreen(previousState: ViewState, action: GoToCouponScreen): Pair<ViewState, Any?> {
        val coupons = previousState.coupons
        // An empty coupon list blocks navigation, while a null (not yet loaded) list does not.
        if (coupons != null && coupons.isEmpty()) {
            return Pair(previousState, null)
        }
        // bucketID holds the time value stored by processTimeToTransaction.
        val timeLeft = previousState.timerState?.bucketID
        val bonusesState = previousState.bonusesState
        var savedState = SavedSecondStepState(coupons = previousState.selectedCoupons)
        val paymentMethod = previousState.paymentMethod
        if (paymentMethod != null) {
            val method = paymentMethod.method
            savedState = when (method) {
                is PaymentTypeUi.Card -> {
                    val card = method.card
                    savedState.copy(
                        title = paymentMethod.title,
                        type = PaymentTypeDTO.Card,
                        bindedCard = CardDTO(
                            card.cardId,
                            card.cardNumberStars,
                            card.cardExpiryDate,
                            card.cardFillName,
                            paymentMethod.iconRes
                        )
                    )
                }
                is PaymentTypeUi.NewCard, PaymentTypeUi.Sbp -> savedState.copy(
                    title = paymentMethod.title,
                    type = when (method) {
                        is PaymentTypeUi.Card -> PaymentTypeDTO.Card
                        PaymentTypeUi.NewCard -> PaymentTypeDTO.NewCard
                        PaymentTypeUi.Sbp -> PaymentTypeDTO.Sbp
                    }
                )
            }
        }
        // Bonuses are always saved as off by default. Amounts are stored only when the bonus state
        // is both activated and valid.
        var stateWithBonuses = savedState.copy(bonuses = BonusesDTO(false, null, null))
        if (bonusesState?.isActivated == true) {
            stateWithBonuses = stateWithBonuses.copy(bonuses = BonusesDTO(true, null, null))
            val isValid = bonusesState.isValid
            if (bonusesState.enteredBonuses != null && isValid == true) {
                val bonuses = stateWithBonuses.bonuses
                stateWithBonuses = stateWithBonuses.copy(
                    bonuses = bonuses?.copy(bonuses.isActivated, bonusesState.enteredBonuses, bonusesState.availableBonuses)
                )
            }
            if (bonusesState.availableBonuses != null && isValid == true) {
                val bonuses = stateWithBonuses.bonuses
                stateWithBonuses = stateWithBonuses.copy(
                    bonuses = bonuses?.copy(bonuses.isActivated, bonusesState.enteredBonuses, bonusesState.availableBonuses)
                )
            }
        }
        val finalState = stateWithBonuses
            .copy(enteredEmail = previousState.emailState?.email)
            .copy(cardNumber = previousState.cardNumber)
        val navigation = router.navigateTo(SparRoute.CouponScreen(timeLeft, finalState))
        return Pair(previousState, command { navigation })
    }

    fun processGoToFirstStep(previousState: ViewState, action: GoToFirstStep): Pair<ViewState, Any?> {
        val timeLeft = previousState.timerState?.bucketID
        val storeId = (productScreenModel as ProductScreenModelImpl).getStoreId()
        val route = SparRoute.FirstStepDraneVan(timeLeft, storeId)
        val navigation = (router as ConductorAppRouter).replaceTop(route) { it }
        return Pair(previousState, command { navigation })
    }

    fun processGoToDraneVan(previousState: ViewState, action: GoToDraneVan): Pair<ViewState, Any?> {
        val state = previousState.copy(isPaymentMethodsDialogShown = false, isCardDeletionDialogShown = false)
        val navigation = (router as ConductorAppRouter).replaceTop(SparRoute.DraneVan) { it }
        return Pair(state, command { navigation })
    }

    fun processGoToWebPage(previousState: ViewState, action: GoToWebPage): Pair<ViewState, Any?> {
        val paymentUrl = previousState.paymentUrl
        val paymentMethod = previousState.paymentMethod
        if (paymentUrl != null && paymentMethod != null) {
            val type = if (paymentMethod.method is PaymentTypeUi.Sbp) PaymentType.SBP else PaymentType.POS
            val data = ScanGoWebPayData(previousState.paymentUrl, type)
            val navigation = router.navigateTo(SparRoute.ScanGoWebPay(data, previousState.bucketId))
            return Pair(previousState, command { navigation })
        }
        return Pair(previousState, null)
    }

    fun processHideWaitOrderSnackbar(previousState: ViewState, action: HideWaitOrderSnackbar): Pair<ViewState, Any?> {
        val state = previousState.copy(isWaitOrderSnackbarShown = false)
        return Pair(state, null)
    }

    fun processLeaveOldEmail(previousState: ViewState, action: LeaveOldEmail): Pair<ViewState, Any?> {
        val state = previousState.copy(
            savedEmail = previousState.emailState?.email,
            isSaveEmailDialogShown = false,
            shouldSaveNewEmail = false
        )
        // savedEmail now equals the typed email, so the re-dispatched PurchaseClick skips the
        // dialog and goes on to payment.
        return Pair(state, actionCommand(PurchaseClick))
    }

    fun processOnBonusesActivated(previousState: ViewState, action: OnBonusesActivated): Pair<ViewState, Any?> {
        val bonusesState = previousState.bonusesState?.let {
            val isActivated = action.isActivated
            // Switching bonuses off discards the entered amount. With no bonus state yet, the
            // switch has no effect on the state but still re-patches.
            it.copy(enteredBonuses = if (isActivated) it.enteredBonuses else null, isActivated = isActivated)
        }
        val state = previousState.copy(bonusesState = bonusesState)
        return Pair(state, actionCommand(PatchToManzana))
    }

    fun processOnBonusesEntered(previousState: ViewState, action: OnBonusesEntered): Pair<ViewState, Any?> {
        val bonusesState = previousState.bonusesState?.let {
            val text = action.input.text
            // Text that does not parse, such as a comma decimal like "12,5", becomes null and is
            // handled as no amount entered.
            it.copy(enteredBonuses = text?.toDoubleOrNull(), caretPosition = action.input.caretPosition)
        }
        val state = previousState.copy(bonusesState = bonusesState)
        return Pair(state, actionCommand(CheckIsBonusValid))
    }

    fun processOnCardBalanceFetched(previousState: ViewState, action: OnCardBalanceFetched): Pair<ViewState, Any?> {
        val bonusesState = previousState.bonusesState
        val state = previousState.copy(
            bonusesState = bonusesState?.copy(availableBonuses = action.balance.card.balance)
                ?: BonusesState(availableBonuses = action.balance.card.balance),
            coupons = action.balance.coupons
        )
        return Pair(state, command { manzanaModel.fetchSoldPrice(previousState.bucketId, previousState.cardNumber) })
    }

    fun processOnFetchCardBalance(previousState: ViewState, action: OnFetchCardBalance): Pair<ViewState, Any?> {
        val lceState = action.state
        if (lceState.isLoading) {
            return Pair(previousState, null)
        }
        if (lceState.isError) {
            return Pair(previousState, null)
        }
        val balance = lceState.content
        val fetched = if (balance != null) OnCardBalanceFetched(balance) else null
        return Pair(previousState, actionCommand(fetched))
    }

    fun processOnFetchFriendCardNumber(previousState: ViewState, action: OnFetchFriendCardNumber): Pair<ViewState, Any?> {
        val lceState = action.state
        var getCardBalance: GetCardBalance? = null
        if (lceState.isLoading) {
            return Pair(previousState, null)
        }
        if (lceState.isError) {
            return Pair(previousState, null)
        }
        val cardNumber = lceState.content?.cardNumber
        if (cardNumber != null) {
            // A null bucketId is passed on as the text "null".
            getCardBalance = GetCardBalance(cardNumber, previousState.bucketId.toString())
        }
        return Pair(previousState, actionCommand(getCardBalance))
    }

    fun processOnFetchSoldPrice(previousState: ViewState, action: OnFetchSoldPrice): Pair<ViewState, Any?> {
        val lceState = action.state
        val error = lceState.error
        if (lceState.isLoading) {
            return Pair(previousState, null)
        }
        if (lceState.isError) {
            if (error != null) {
                val message = error.message
                // The second argument makes the match case-sensitive. Errors carrying this text
                // leave errorMessage untouched; other messages are shown.
                if (message != null && !message.contains(
                        "\u041a\u043e\u0440\u0437\u0438\u043d\u0430 \u0441\u0444\u043e\u0440\u043c\u0438\u0440\u043e\u0432\u0430\u043d\u0430 \u0438 \u0437\u0430\u0449\u0438\u0449\u0435\u043d\u0430 \u043e\u0442 \u043c\u043e\u0434\u0438\u0444\u0438\u043a\u0430\u0446\u0438\u0438.",
                        false
                    )
                ) {
                    val state = previousState.copy(errorMessage = error.message)
                    return Pair(state, null)
                }
            }
            return Pair(previousState, null)
        }
        val manzanaRes = lceState.content
        // Each amount goes through Double.toString, so its scale follows the printed number (12.5
        // becomes scale 1). Only the missing-value defaults are fixed at scale 2.
        val prices = if (manzanaRes != null) {
            val itemsCount = manzanaRes.items?.size
            val provisionalAmount = manzanaRes.bucket?.provisionalAmount?.let { BigDecimal(it.toString()) }
                ?: BigDecimal(0.0.toString()).setScale(2, RoundingMode.HALF_EVEN)
            val discountAmount = manzanaRes.bucket?.discountAmount?.let { BigDecimal(it.toString()) }
                ?: BigDecimal(0.0.toString()).setScale(2, RoundingMode.HALF_EVEN)
            val payByBonus = manzanaRes.bucket?.payByBonus?.let { BigDecimal(it.toString()) }
                ?: BigDecimal(0.0.toString()).setScale(2, RoundingMode.HALF_EVEN)
            val amountPaid = manzanaRes.bucket?.amountPaid?.let { BigDecimal(it.toString()) }
                ?: BigDecimal(0.0.toString()).setScale(2, RoundingMode.HALF_EVEN)
            // ManzanaUi takes these values positionally. Keep this order in step with its
            // constructor, since processDisplayPrices reads them back by name.
            DisplayPrices(ManzanaUi(itemsCount, provisionalAmount, discountAmount, payByBonus, amountPaid))
        } else {
            null
        }
        return Pair(previousState, actionCommand(prices))
    }

    fun processPatchToManzana(previousState: ViewState, action: PatchToManzana): Pair<ViewState, Any?> {
        val bucketId = previousState.bucketId
        val cardNumber = previousState.cardNumber
        val bonusesToApply = getBonusesToApply(previousState)
        val selectedCoupons = previousState.selectedCoupons
        // Nothing is sent until both the bucket id and the loyalty card number are known.
        if (bucketId != null && cardNumber != null) {
            return Pair(
                previousState,
                command { manzanaModel.patchBucket(bucketId, cardNumber, bonusesToApply, selectedCoupons) }
            )
        }
        return Pair(previousState, null)
    }

    fun processPaymentMethodApproved(previousState: ViewState, action: PaymentMethodApproved): Pair<ViewState, Any?> {
        val state = previousState.copy(
            paymentMethod = previousState.paymentMethod,
            isPaymentMethodsDialogShown = false
        )
        return Pair(state, null)
    }

    fun processPaymentMethodChooserClicked(previousState: ViewState, action: PaymentMethodChooserClicked): Pair<ViewState, Any?> {
        val state = previousState.copy(isPaymentMethodsDialogShown = true)
        return Pair(state, null)
    }

    fun processPaymentMethodRemoved(previousState: ViewState, action: PaymentMethodRemoved): Pair<ViewState, Any?> {
        val state = previousState.copy(
            paymentMethodToRemove = action.paymentMethod,
            isCardDeletionDialogShown = true
        )
        return Pair(state, null)
    }

    fun processPaymentMethodSelected(previousState: ViewState, action: PaymentMethodSelected): Pair<ViewState, Any?> {
        val state = previousState.copy(paymentMethod = action.paymentMethod)
        return Pair(state, null)
    }

    fun processPaymentMethodsDialogDismissed(previousState: ViewState, action: PaymentMethodsDialogDismissed): Pair<ViewState, Any?> {
        val state = previousState.copy(isPaymentMethodsDialogShown = false)
        return Pair(state, null)
    }

    fun processPurchaseClick(previousState: ViewState, action: PurchaseClick): Pair<ViewState, Any?> {
        // A changed email asks first whether to save it. SaveNewEmail and LeaveOldEmail both
        // re-dispatch this action afterwards.
        if (previousState.savedEmail != previousState.emailState?.email) {
            return Pair(previousState, actionCommand(ShowSaveNewEmailDialog))
        }
        val paymentButtonState = previousState.paymentButtonState
        // Payment starts only while the button state is present and enabled.
        if (paymentButtonState != null && paymentButtonState.isEnabled) {
            return Pair(previousState, command { draneVanScreenModel.createPayment(previousState) })
        }
        return Pair(previousState, null)
    }

    fun processResumedTimer(previousState: ViewState, action: ResumedTimer): Pair<ViewState, Any?> {
        // A resume without a trigger time leaves the timer untouched.
        if (action.triggerTime != null) {
            val state = previousState.copy(timerState = TimerState(triggerTime = action.triggerTime))
            return Pair(state, null)
        }
        return Pair(previousState, null)
    }

    fun processRewriteEnteredBonuses(previousState: ViewState, action: RewriteEnteredBonuses): Pair<ViewState, Any?> {
        val maxBonuses = getBonusesToApply(previousState)
        val bonuses = action.bonuses
        if (bonuses != null) {
            // Clamping ends in a short loop. With balance 50, entered 80 and orderTotal 220:
            // CheckIsBonusValid marks it invalid, so the cap is 50 and the amount is rewritten to
            // 50 and marked valid. The next CheckIsBonusValid passes, and the cap is now min(50,
            // 210) = 50. Since 50 is not above it, the chain ends in ChangePaymentButtonState.
            if (bonuses > maxBonuses) {
                val bonusesState = previousState.bonusesState
                val state = previousState.copy(
                    bonusesState = bonusesState?.copy(enteredBonuses = maxBonuses, isValid = true)
                )
                return Pair(state, actionCommand(CheckIsBonusValid))
            }
            return Pair(previousState, actionCommand(ChangePaymentButtonState))
        }
        return Pair(previousState, actionCommand(ChangePaymentButtonState))
    }

    fun processSaveNewEmail(previousState: ViewState, action: SaveNewEmail): Pair<ViewState, Any?> {
        val state = previousState.copy(
            savedEmail = previousState.emailState?.email,
            isSaveEmailDialogShown = false,
            shouldSaveNewEmail = true
        )
        return Pair(state, actionCommand(PurchaseClick))
    }

    fun processShowSaveNewEmailDialog(previousState: ViewState, action: ShowSaveNewEmailDialog): Pair<ViewState, Any?> {
        val state = previousState.copy(isSaveEmailDialogShown = true)
        return Pair(state, null)
    }

    fun processTimeToTransaction(previousState: ViewState, action: TimeToTransaction): Pair<ViewState, Any?> {
        val state = previousState.copy(timerState = TimerState(bucketID = action.time))
        return Pair(state, null)
    }

    fun processUpdateEmail(previousState: ViewState, action: UpdateEmail): Pair<ViewState, Any?> {
        val state = previousState.copy(emailState = action.emailState)
        // Every edit re-evaluates the payment button.
        return Pair(state, actionCommand(ChangePaymentButtonState))
    }

    companion object {
        // Bonuses that may be spent: at least 10 has to stay payable with money
        fun getBonusesToApply(state: ViewState): Double {
            val bonusesState = state.bonusesState
            val priceState = state.priceState
            var orderTotal: Double? = null
            if (bonusesState != null && bonusesState.isValid == true) {
                if (bonusesState.isActivated == true) {
                    val enteredBonuses = bonusesState.enteredBonuses
                    val availableBonuses = bonusesState.availableBonuses
                    if (priceState != null) {
                        val provisionalAmount = priceState.provisionalAmount
                        if (provisionalAmount != null) {
                            orderTotal = provisionalAmount
                                .subtract(priceState.discountAmount ?: BigDecimal(0.0.toString()))
                                .toDouble()
                        }
                    }
                    // The entered amount wins over the balance. With neither known, the cap works
                    // from 0.0.
                    val maxBonusesAvailable = enteredBonuses ?: availableBonuses ?: 0.0
                    // Orders under 10 (or with no known provisional amount) allow no bonuses at
                    // all. Example: provisional 250 minus discount 30 gives orderTotal 220.
                    if (orderTotal != null && !(orderTotal < 10.0)) {
                        val bonusesToSubtract = 10.0
                        // With orderTotal 220, entering 300 returns 210.00, while entering 150.456
                        // returns 150.46 (rounded half up to two decimals).
                        if (maxBonusesAvailable > orderTotal - bonusesToSubtract) {
                            return BigDecimal(orderTotal - bonusesToSubtract).setScale(2, RoundingMode.HALF_UP).toDouble()
                        }
                        return BigDecimal(maxBonusesAvailable).setScale(2, RoundingMode.HALF_UP).toDouble()
                    }
                }
            } else {
                if (priceState != null) {
                    val provisionalAmount = priceState.provisionalAmount
                    if (provisionalAmount != null) {
                        orderTotal = provisionalAmount
                            .subtract(priceState.discountAmount ?: BigDecimal(0.0.toString()))
                            .toDouble()
                    }
                }
                // When isValid is not true, the balance itself is returned unclamped, so
                // processRewriteEnteredBonuses clamps the entered amount to the balance rather
                // than to the order total.
                if (orderTotal != null && !(orderTotal < 10.0) && bonusesState != null) {
                    val availableBonuses = bonusesState.availableBonuses
                    if (availableBonuses != null) {
                        return availableBonuses
                    }
                }
            }
            return 0.0
        }
    }
}
