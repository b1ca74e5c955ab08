/*
 * Drives the second checkout step of a scan-and-go purchase as an MVI presenter. It builds the
 * starting ViewState from the navigation key, turns model responses and view intents into Actions,
 * and reduces each Action into a new ViewState plus an optional Command. Most Commands dispatch a
 * further Action, so one event runs through a chain. For example, an email edit runs UpdateEmail,
 * then ChangePaymentButtonState, then PatchToManzana, then a command that sends bucket, card,
 * bonuses and coupons. Patching needs both bucketId and friendCard, and friendCard is only set
 * once the card number and GetCardBalance have arrived.
 */
package com.selsalix.ui_scan_and_go.step_two

import app.dispatch.DeeplinkInvoker
import app.ui.actions.PushRouteAction
import com.selsalix.domain_scan_and_go.manzana_controller.ManzanaControllerModel
import com.selsalix.domain_scan_and_go.manzana_controller.ManzanaControllerModelImpl
import com.selsalix.domain_scan_and_go.product_bucket.CloneBucket
import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModel
import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModelImpl
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModel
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
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.actionCommand
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.calsalio.BindedCard
import ru.ralvodex.friendsclub.domain.entities.calsalio.BonusesDTO
import ru.ralvodex.friendsclub.domain.entities.calsalio.CardDTO
import ru.ralvodex.friendsclub.domain.entities.calsalio.FriendCard
import ru.ralvodex.friendsclub.domain.entities.calsalio.ManzanaBalance
import ru.ralvodex.friendsclub.domain.entities.calsalio.ManzanaRes
import ru.ralvodex.friendsclub.domain.entities.calsalio.Method
import ru.ralvodex.friendsclub.domain.entities.calsalio.OrderStatus
import ru.ralvodex.friendsclub.domain.entities.calsalio.PaymentType
import ru.ralvodex.friendsclub.domain.entities.calsalio.PaymentTypeDTO
import ru.ralvodex.friendsclub.domain.entities.calsalio.SavedSecondStepState
import ru.ralvodex.friendsclub.domain.entities.calsalio.ScanGoWebPayData
import ru.ralvodex.friendsclub.domain.entities.calsalio.UserInfo
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.util.AndroidResourceReader

/**
 * Each constructor value except appSchedulers is kept as a public property. getIntents casts
 * draneVanScreenModel and manzanaControllerModel to their Impl classes, so only those concrete
 * implementations work here. Any other implementation fails with a ClassCastException when the
 * intents are built.
 */
class SecondStepDraneVanPresenter @Inject constructor(
    val draneVanScreenModel: DraneVanScreenModel,
    val productScreenModel: ProductScreenModel,
    val manzanaControllerModel: ManzanaControllerModel,
    val router: Router<SparRoute, RouteContext>,
    val resourceReader: ResourceReader,
    val key: SecondStepDraneVanKey,
    val deeplinksModel: DeeplinksModel,
    appSchedulers: AppSchedulers
) : BaseDispatchingMviPresenter<SecondStepDraneVanScreen.View, ViewState, Action>(appSchedulers) {

    /**
     * reduce does not call the process methods on this directly. It always goes through
     * actionsReducer.presenter, so every Action reaches its handler through this property.
     */
    val actionsReducer = ActionsReducer(this)

    /**
     * Builds the first ViewState only from the navigation key. Nothing is fetched here; every
     * server-backed field starts out null and is filled later as model responses arrive.
     */
    override fun initialState(): ViewState {
        // With no timer state in the key, both initialTime and isEnabled start as null.
        val state = TimerState(
            initialTime = key.timerState?.initialTime,
            isEnabled = key.timerState?.isEnabled
        )
        val savedState = key.savedSecondStepState
        // The fields read from key.savedSecondStepState mirror those written into
        // SavedSecondStepState by processGoToCouponScreen.
        val bindedPaymentMethod = if (savedState != null && savedState.bindedCard != null) {
            // The bindedCard!! below relies on the bindedCard != null test in the condition above.
            // The other fields use ?. because the property is read again on each access.
            PaymentMethodUi(
                title = savedState.title ?: "",
                type = PaymentTypeUi.Card(
                    BindedCardUi(
                        bindingId = savedState.bindedCard?.bindingId ?: "",
                        maskedPan = savedState.bindedCard?.maskedPan ?: "",
                        expiryDate = savedState.bindedCard?.expiryDate ?: "",
                        paymentWay = savedState.bindedCard?.paymentWay ?: "",
                        // payment system is restored from the saved card icon
                        paymentSystem = when (savedState.bindedCard!!.cardIconRes) {
                            // These icon ids are the reverse of the paymentSystem-to-icon table in
                            // processGetBindedCards, so the two must change together. An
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
                iconRes = savedState.bindedCard?.cardIconRes ?: 0,
                canBeDeleted = true,
            )
        } else if (savedState != null) {
            // A saved SBP or new-card method comes back without an icon and with canBeDeleted
            // false. Any other saved type is restored as NewCard.
            PaymentMethodUi(
                title = savedState.title ?: "",
                type = if (savedState.type == PaymentTypeDTO.Sbp) PaymentTypeUi.Sbp else PaymentTypeUi.NewCard,
                iconRes = null,
                canBeDeleted = false,
            )
        } else {
            // No saved state means no payment method is chosen. ChangePaymentButtonState keeps the
            // button disabled until PaymentMethodSelected supplies one.
            null
        }
        val savedBonuses = key.savedSecondStepState?.bonuses
        // The activation flag is restored only when the saved value is exactly true; a null flag
        // restores as false. Both branches keep availableBonuses but leave isValid unset, so
        // CheckIsBonusValid has to run before the button can be enabled.
        val bonusesActivated = if (savedBonuses != null) {
            if (savedBonuses.isActivated == true) {
                BonusesState(bonusesAvailable = savedBonuses.availableBonuses, isActivated = true)
            } else {
                BonusesState(bonusesAvailable = savedBonuses.availableBonuses, isActivated = false)
            }
        } else {
            null
        }
        val enteredBonuses = key.savedSecondStepState?.bonuses?.enteredBonuses?.toString()
        // This is true whenever any saved state exists, whether or not it holds a card. It becomes
        // checkPaymentEnabledAtStart.
        val userSavedCard: Boolean = key.savedSecondStepState != null
        val cardNumber = key.savedSecondStepState?.cardNumber
        val coupons = key.savedSecondStepState?.coupons
        // The cursor is placed at the end of the restored email. With no saved email, both the
        // text and the cursor are null.
        val enteredEmailState = EmailState(
            emailEntered = key.savedSecondStepState?.enteredEmail,
            cursorPosition = key.savedSecondStepState?.enteredEmail?.length
        )
        // bucketId, coupons, friendCard and isPaymentAttemptWas come from the key. priceState,
        // token, url and paymentMethods stay empty until their model responses are reduced.
        return ViewState(
            token = null,
            priceState = null,
            emailState = enteredEmailState,
            bucketId = key.bucketId,
            friendCard = cardNumber,
            coupons = coupons,
            orderStatusUi = null,
            url = null,
            selectedPaymentMethod = bindedPaymentMethod,
            isPaymentMethodsDialogVisible = false,
            paymentMethods = emptyList(),
            cardForDeletion = null,
            cardDeletionDialogVisible = false,
            paymentButtonState = null,
            isPaymentAttemptWas = key.isPaymentAttemptWas,
            timerState = state,
            bonusesState = bonusesActivated,
            fullCouponsList = null,
            needClone = key.needClone,
            checkPaymentEnabledAtStart = userSavedCard,
            enteredBonusesAtStart = enteredBonuses,
            showLoaderInDialog = null,
            availableMethods = null,
            showWaitOrderSnackbar = null,
            emailSaved = null,
            showSaveEmailDialog = null,
            saveNewEmail = false,
            errorText = null
        )
    }

    /**
     * Returns two kinds of stream. The first kind comes from model responses, filtered by
     * distinctFieldChanges so that only a change in the chosen field emits. The second kind comes
     * from view intents, each mapped to one Action. The streams that use mergeWithAction also
     * trigger the matching scheduleRequest, which starts the first fetch of user info, card
     * number, available methods and token.
     */
    override fun getIntents(): List<Observable<out Action>> {
        // The cast gives access to responses, scheduleRequest and observeOrderStatus, which are
        // reached only through DraneVanScreenModelImpl.
        val bucketLiveData = draneVanScreenModel as DraneVanScreenModelImpl

        // No request is scheduled for the cloned bucket here. An Action is emitted only when the
        // clonedBucket field of the shared responses changes.
        val clonedBucket = bucketLiveData.responses
            .distinctFieldChanges { it.clonedBucket }
            .map<Action> { FetchClonedBucket(it) }

        // A successful result fills the email field and saved email, then re-checks the payment
        // button.
        val getUserInfo = bucketLiveData.responses
            .distinctFieldChanges { it.userInfo }
            .map<Action> { GetUserInfo(it) }
            .mergeWithAction { bucketLiveData.scheduleRequest(DraneVanScreenModelImpl.Request.FetchUserInfo) }

        val manzanaModel = manzanaControllerModel as ManzanaControllerModelImpl

        // The card-number request uses key.bucketId, not state.bucketId, which FetchClonedBucket
        // can later replace.
        val friendCardNumber = manzanaModel.observeCardNumber()
            .map<Action> { OnFetchFriendCardNumber(it) }
            .mergeWithAction {
                manzanaModel.scheduleRequest(
                    ManzanaControllerModelImpl.Request.SendRequestGetCardNumber(key.bucketId.toString())
                )
            }

        // No request is scheduled for the balance here. It is requested through GetCardBalance
        // once the card number is known.
        val getCardBalance = manzanaModel.observeCardBalance()
            .map<Action> { OnFetchCardBalance(it) }

        // Sold prices are only observed here, and no request is made. Each emission goes through
        // processOnFetchSoldPrice and ends in DisplayPrices when content is present.
        val getSoldPrice = manzanaModel.observeSoldPriceForBucket()
            .map<Action> { OnFetchSoldPrice(it) }

        // Fetches the available methods at start. processGetAllPaymentMethods later reads the
        // stored list to decide whether to offer the SBP and new-card entries.
        val getAvailablePayments = bucketLiveData.responses
            .distinctFieldChanges { it.availableMethods }
            .map<Action> { GetAvailableMethods(it) }
            .mergeWithAction { bucketLiveData.scheduleRequest(DraneVanScreenModelImpl.Request.FetchAvailableMethods) }

        // Bound cards are only observed here. Each change produces a fresh GetAllPaymentMethods,
        // which rebuilds the whole method list.
        val bindedCards = bucketLiveData.responses
            .distinctFieldChanges { it.bindedCards }
            .map<Action> { GetBindedCards(it) }

        // A change in purchaseStatus carries the payment link. It is reduced into url, and
        // GoToWebPage then opens that url.
        val getPaymentOrderLink = bucketLiveData.responses
            .distinctFieldChanges { it.purchaseStatus }
            .map<Action> { FetchPaymentUrl(it) }

        // Order status comes from its own stream with no distinctFieldChanges filter, so repeated
        // identical results are each reduced.
        val checkOrderStatusLiveData = bucketLiveData.observeOrderStatus()
            .map<Action> { FetchOrderStatus(it) }

        // From here on the view intents follow. Each callback maps to one Action; the ones that
        // carry a value pass it into the Action unchanged.
        val onConfirmClicked = intent { it.onPurchaseClicked }
            .map<Action> { PurchaseClick }

        val onBackClicked = intent { it.onBackToPaymentMethods }
            .map<Action> { GoBackToPaymentMethods }

        val onPaymentMethodSelect = intent { it.onPaymentMethodChooserClicked }
            .map<Action> { PaymentMethodChooserClicked }

        val onPaymentMethodDialogDismissed = intent { it.onPaymentMethodsDialogDismissed }
            .map<Action> { PaymentMethodsDialogDismissed }

        val onNewCardAdded = intent { it.onPaymentMethodApproved }
            .map<Action> { PaymentMethodApproved }

        val onPaymentMethodItemClicked = intent { it.onPaymentMethodSelected }
            .map<Action> { PaymentMethodSelected(it) }

        val onPaymentMethodRemovedToServer = intent { it.onPaymentMethodRemoved }
            .map<Action> { PaymentMethodRemoved(it) }

        val onTimeTick = intent { it.onTimeToTransaction }
            .map<Action> { TimeToTransaction(it) }

        val onTimerState = intent { it.onTimerResumed }
            .map<Action> { ResumedTimer(it) }

        val onBonusesClicked = intent { it.onBonusesActivated }
            .map<Action> { OnBonusesActivated(it) }

        val onBonusesChanged = intent { it.onBonusesEntered }
            .map<Action> { OnBonusesEntered(it) }

        val onEmailChanged = intent { it.onEmailChanged }
            .map<Action> { UpdateEmail(it) }

        val onDeleteCardDialogAccepted = intent { it.onCardDeletionDialogAccepted }
            .map<Action> { CardDeletionDialogAccept(it) }

        val onDeleteCardDialogDeclined = intent { it.onCardDeletionDialogDeclined }
            .map<Action> { CardDeletionDialogDecline }

        val onCouponsClicked = intent { it.onCouponsClicked }
            .map<Action> { GoToCouponScreen }

        // Token results are stored in state only; no Command follows from them.
        val getToken = bucketLiveData.responses
            .distinctFieldChanges { it.token }
            .map<Action> { GetToken(it) }
            .mergeWithAction { bucketLiveData.scheduleRequest(DraneVanScreenModelImpl.Request.TokenRequest) }

        val onBackToPaymentsClicked = intent { it.onFirstStepClicked }
            .map<Action> { GoToFirstStep }

        val onPurchaseSucceslyClicked = intent { it.onDraneVanClicked }
            .map<Action> { GoToDraneVan }

        val onCheckOrderStatus = intent { it.onCheckOrderStatus }
            .map<Action> { CheckOrderStatus }

        val onWaitSnackbarHidden = intent { it.onWaitOrderSnackbarHidden }
            .map<Action> { HideWaitOrderSnackbar }

        val onEmailSaveProceed = intent { it.onEmailSaveProceed }
            .map<Action> { SaveNewEmail }

        val onEmailSaveRejected = intent { it.onEmailSaveRejected }
            .map<Action> { LeaveOldEmail }

        // This intent is handled by processGetNewBucket, which resets the timer before requesting
        // a new bucket.
        val getNewBucketLiveData = intent { it.onNewBucketRequested }
            .map<Action> { GetNewBucket }

        // Restores the bonus amount kept in enteredBonusesAtStart and re-validates it.
        val getBonusesRightAwayCheck = intent { it.onBonusesAtStart }
            .map<Action> { GetBonusesAtStart }

        val onBonusesEntered = intent { it.onBonusesInputDone }
            .map<Action> { PatchToManzana }

        // This callback leads to ChangePaymentButtonState, the same check that email, method and
        // bonus changes end in.
        val onEmailEntered = intent { it.onPaymentCheckAtStart }
            .map<Action> { ChangePaymentButtonState }

        // Every stream must be in this list to be subscribed. A stream built above but left out
        // here never reaches reduce.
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

    /**
     * The when has no else branch, so Action must be a sealed type. Adding a new Action subtype
     * fails to compile until a branch is added here.
     */
    override fun reduce(
        previousState: ViewState,
        action: Action
    ): Pair<ViewState, Command<Action>?> {
        val presenter = actionsReducer.presenter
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

    fun processCardDeletionDialogAccept(previousState: ViewState, action: CardDeletionDialogAccept): Pair<ViewState, Command<Action>?> {
        // The dialog closes and the staged card is cleared at once. The card to delete still
        // reaches the command through the action.
        val state = previousState.copy(cardForDeletion = null, cardDeletionDialogVisible = false)
        // The bucket id is read from previousState; the card comes with the action.
        return Pair(state, ProcessCardDeletionDialogAcceptCommand(action, previousState, this))
    }

    fun processCardDeletionDialogDecline(previousState: ViewState, action: CardDeletionDialogDecline): Pair<ViewState, Command<Action>?> {
        // Only the dialog closes; cardForDeletion is kept until the next PaymentMethodRemoved
        // replaces it or an accept clears it.
        val state = previousState.copy(cardDeletionDialogVisible = false)
        return Pair(state, null)
    }

    /**
     * Gates payment. The button is enabled only when the email is valid, a method is chosen and
     * bonusesState.isValid is exactly true, so a null bonusesState keeps it disabled. When
     * enabled, the button is restyled and PatchToManzana recalculates the prices with the current
     * bonuses.
     */
    fun processChangePaymentButtonState(previousState: ViewState, action: ChangePaymentButtonState): Pair<ViewState, Command<Action>?> {
        val emailState = previousState.emailState
        val bonusesState = previousState.bonusesState
        val paymentMethod = previousState.selectedPaymentMethod
        val isEmailValid = isValidEmail(emailState?.emailEntered)
        // Example: valid email and a chosen card, but bonusesState null, give false.
        val isButtonEnabled = isEmailValid && paymentMethod != null && (bonusesState?.isValid == true)
        if (!isButtonEnabled) {
            // The disabled state and the card state share every argument except the first. The SBP
            // state further down differs in every argument.
            val buttonState = PaymentButtonState(2131100521, isButtonEnabled, 2131953029, 3, true)
            // bonuses are not paid out while the button is disabled
            val priceState = previousState.priceState?.copy(payByBonuses = BigDecimal(0.0.toString()))
            // payByBonuses is zeroed in the price shown, at scale 1. A null priceState stays null.
            val state = previousState.copy(priceState = priceState, paymentButtonState = buttonState)
            val isBonusesValid = bonusesState?.isValid ?: false
            // Even with the button disabled, valid bonuses still lead to a patch through
            // CheckPatch. Invalid bonuses skip it.
            return Pair(state, actionCommand(CheckPatch(isBonusesValid)))
        }
        // The enabled SBP look; Card and NewCard fall through to the style below.
        if (paymentMethod?.type is PaymentTypeUi.Sbp) {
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

    /**
     * Validates the entered bonuses against the balance and then always moves on. With nothing to
     * check it goes straight to ChangePaymentButtonState; otherwise RewriteEnteredBonuses caps the
     * amount to what the order allows.
     */
    fun processCheckIsBonusValid(previousState: ViewState, action: CheckIsBonusValid): Pair<ViewState, Command<Action>?> {
        val bonusesState = previousState.bonusesState
        // With neither an entered amount nor a known balance, isValid stays as it was.
        if (bonusesState == null || (bonusesState.bonusesEntered == null && bonusesState.bonusesAvailable == null)) {
            return Pair(previousState, actionCommand(ChangePaymentButtonState))
        }
        // Nothing entered while a balance is known counts as valid.
        if (bonusesState.bonusesEntered == null) {
            val state = previousState.copy(bonusesState = bonusesState.copy(isValid = true))
            return Pair(state, actionCommand(ChangePaymentButtonState))
        }
        // This point is only reached with bonusesEntered set. Until bonusesAvailable is known,
        // isValid stays as it was.
        val availableBonuses = bonusesState.bonusesAvailable
            ?: return Pair(previousState, actionCommand(ChangePaymentButtonState))
        val enteredBonuses = bonusesState.bonusesEntered
        // Example: available 100 and entered 150 set isValid false and pass 150 on.
        // RewriteEnteredBonuses then caps 150 to 100 and marks it valid.
        if (availableBonuses < enteredBonuses) {
            val state = previousState.copy(bonusesState = bonusesState.copy(isValid = false))
            return Pair(state, actionCommand(RewriteEnteredBonuses(enteredBonuses)))
        }
        val state = previousState.copy(bonusesState = bonusesState.copy(isValid = true))
        return Pair(state, actionCommand(RewriteEnteredBonuses(enteredBonuses)))
    }

    fun processCheckOrderStatus(previousState: ViewState, action: CheckOrderStatus): Pair<ViewState, Command<Action>?> {
        // The command receives the whole previousState.
        return Pair(previousState, ProcessCheckOrderStatusCommand(this, previousState))
    }

    /**
     * Reached only from the disabled-button path of processChangePaymentButtonState.
     */
    fun processCheckPatch(previousState: ViewState, action: CheckPatch): Pair<ViewState, Command<Action>?> {
        if (action.isBonusesValid) {
            return Pair(previousState, actionCommand(PatchToManzana))
        }
        return Pair(previousState, null)
    }

    /**
     * Replaces the whole priceState with the values from the sold-price response. No Command
     * follows.
     */
    fun processDisplayPrices(previousState: ViewState, action: DisplayPrices): Pair<ViewState, Command<Action>?> {
        val manzanaUi = action.manzana
        val state = previousState.copy(
            priceState = PriceState(
                finalSum = manzanaUi.totalSum,
                discountSum = manzanaUi.discount,
                sumWithoutDiscount = manzanaUi.provisionalAmount,
                countOfProducts = manzanaUi.numberOfProducts,
                payByBonuses = manzanaUi.payByBonuses
            )
        )
        return Pair(state, null)
    }

    /**
     * A cloned bucket brings a new bucketId. PatchToManzana then recalculates the prices for it.
     * Loading and error results leave state unchanged.
     */
    fun processFetchClonedBucket(previousState: ViewState, action: FetchClonedBucket): Pair<ViewState, Command<Action>?> {
        val lceState = action.clonedBucket
        if (lceState.isLoading) {
            return Pair(previousState, null)
        }
        if (lceState.isError) {
            return Pair(previousState, null)
        }
        // requireContent is cast to CloneBucket; any other content type throws here.
        val state = previousState.copy(bucketId = (lceState.requireContent() as CloneBucket).bucketId)
        return Pair(state, actionCommand(PatchToManzana))
    }

    /**
     * Maps the order check to a navigation outcome. Loading shows the dialog loader. An error
     * resets the payment attempt and runs a deeplink invoker built with 0. SUCCESS runs one built
     * with 1. WAIT keeps isPaymentAttemptWas true and shows the wait snackbar without navigating.
     * Any other status also shows the snackbar, resets the attempt and runs an invoker built with
     * 1.
     */
    fun processFetchOrderStatus(previousState: ViewState, action: FetchOrderStatus): Pair<ViewState, Command<Action>?> {
        val lceState = action.orderStatus
        if (lceState.isLoading) {
            val state = previousState.copy(showLoaderInDialog = true)
            return Pair(state, null)
        }
        if (lceState.isError) {
            val state = previousState.copy(isPaymentAttemptWas = false, showLoaderInDialog = false)
            return Pair(state, ProcessFetchOrderStatusCommand1(DeeplinkInvoker(router, deeplinksModel, 0)))
        }
        // Null content gives a null status, which ends in the final branch together with unknown
        // statuses.
        val status = (lceState.content as OrderStatus?)?.status
        if (status == "SUCCESS") {
            val state = previousState.copy(isPaymentAttemptWas = false, showLoaderInDialog = false)
            return Pair(state, ProcessFetchOrderStatusCommand2(DeeplinkInvoker(router, deeplinksModel, 1)))
        }
        // WAIT is the only outcome that keeps isPaymentAttemptWas true.
        if (status == "WAIT") {
            val state = previousState.copy(
                isPaymentAttemptWas = true,
                showLoaderInDialog = false,
                showWaitOrderSnackbar = true
            )
            return Pair(state, null)
        }
        val state = previousState.copy(
            isPaymentAttemptWas = false,
            showLoaderInDialog = false,
            showWaitOrderSnackbar = true
        )
        return Pair(state, ProcessFetchOrderStatusCommand3(DeeplinkInvoker(router, deeplinksModel, 1)))
    }

    /**
     * The content is read before the loading and error checks. Only after those checks pass is it
     * used to set orderStatusUi and url.
     */
    fun processFetchPaymentUrl(previousState: ViewState, action: FetchPaymentUrl): Pair<ViewState, Command<Action>?> {
        val lceState = action.paymentStatus
        val status = lceState.content as OrderStatus?
        if (lceState.isLoading) {
            return Pair(previousState, null)
        }
        if (lceState.isError) {
            return Pair(previousState, null)
        }
        // Both fields come from toOrderStatusUi, which is called twice. Null content leaves both
        // null, so the GoToWebPage that follows does nothing.
        val state = previousState.copy(
            orderStatusUi = status?.toOrderStatusUi(),
            url = status?.toOrderStatusUi()?.messageOrUrl
        )
        return Pair(state, actionCommand(GoToWebPage))
    }

    /**
     * Rebuilds the method list from scratch in a fixed order, replacing any earlier list. An SBP
     * entry comes first if any SBP method is enabled, then the bound cards in the order given,
     * then a new-card entry if any POS method is enabled. Example: SBP enabled, POS disabled and
     * two cards give [SBP, card1, card2].
     */
    fun processGetAllPaymentMethods(previousState: ViewState, action: GetAllPaymentMethods): Pair<ViewState, Command<Action>?> {
        val paymentMethods = ArrayList<PaymentMethodUi>()
        val sbpMethods = previousState.availableMethods?.filter { it.payMethod == "SBP" && it.isEnabled }
        if (sbpMethods != null && !sbpMethods.isEmpty()) {
            // The cast requires the AndroidResourceReader implementation; any other ResourceReader
            // throws here.
            val title = (resourceReader as AndroidResourceReader).getString(2131952997)
            paymentMethods.add(PaymentMethodUi(title, PaymentTypeUi.Sbp, 2131231670, false, true))
        }
        // A null card list adds nothing, and neither does an empty one.
        val cardMethods = action.bindedCards
        if (cardMethods != null) {
            paymentMethods.addAll(cardMethods)
        }
        val posMethods = previousState.availableMethods?.filter { it.payMethod == "POS" && it.isEnabled }
        if (posMethods != null && !posMethods.isEmpty()) {
            val title = (resourceReader as AndroidResourceReader).getString(2131952994)
            // The new-card entry has no icon and cannot be deleted.
            paymentMethods.add(PaymentMethodUi(title = title, type = PaymentTypeUi.NewCard, canBeDeleted = false))
        }
        val state = previousState.copy(paymentMethods = paymentMethods)
        return Pair(state, null)
    }

    /**
     * Stores the enabled and disabled methods alike; filtering by isEnabled happens in
     * processGetAllPaymentMethods. The command is built with previousState, as received here.
     */
    @Suppress("UNCHECKED_CAST")
    fun processGetAvailableMethods(previousState: ViewState, action: GetAvailableMethods): Pair<ViewState, Command<Action>?> {
        val lceState = action.methods
        if (lceState.isLoading) {
            return Pair(previousState, null)
        }
        if (lceState.isError) {
            return Pair(previousState, null)
        }
        // This unchecked cast assumes the content is a list of Method.
        val state = previousState.copy(availableMethods = lceState.content as List<Method>?)
        return Pair(state, ProcessGetAvailableMethodsCommand(this, previousState))
    }

    /**
     * Turns bound cards into UI items and hands them to GetAllPaymentMethods. State is not changed
     * here. Loading and error results stop the chain.
     */
    @Suppress("UNCHECKED_CAST")
    fun processGetBindedCards(previousState: ViewState, action: GetBindedCards): Pair<ViewState, Command<Action>?> {
        val lceState = action.bindedCards
        if (lceState.isLoading) {
            return Pair(previousState, null)
        }
        if (lceState.isError) {
            return Pair(previousState, null)
        }
        // Null content gives a null card list, so only SBP and POS entries can appear. A payment
        // system outside the table gets the generic card icon.
        val cards = (lceState.content as List<BindedCard>?)?.map { card ->
            val iconRes = when (card.paymentSystem) {
                "MASTERCARD" -> 2131231587
                "CUP" -> 2131231584
                "JCB" -> 2131231585
                "MIR" -> 2131231588
                "AMEX" -> 2131231581
                "VISA" -> 2131231590
                else -> 2131231337
            }
            // The payment system is passed through unchanged. initialState maps it back from the
            // icon when restoring a saved card.
            val bindedCard = BindedCardUi(card.bindingId, card.maskedPan, card.expiryDate, card.paymentWay, card.paymentSystem)
            // The masked card number doubles as the title. Bound cards are built with the same
            // trailing true, true arguments that SBP uses.
            PaymentMethodUi(card.maskedPan, PaymentTypeUi.Card(bindedCard), iconRes, true, true)
        }
        return Pair(previousState, actionCommand(GetAllPaymentMethods(cards)))
    }

    /**
     * Puts the amount restored from the key back into bonusesState, then validates it. A null
     * bonusesState stays null. A null enteredBonusesAtStart gives a null entered amount.
     */
    fun processGetBonusesAtStart(previousState: ViewState, action: GetBonusesAtStart): Pair<ViewState, Command<Action>?> {
        val bonusesState = previousState.bonusesState?.copy(
            bonusesEntered = previousState.enteredBonusesAtStart?.toDouble()
        )
        val state = previousState.copy(bonusesState = bonusesState)
        return Pair(state, actionCommand(CheckIsBonusValid))
    }

    fun processGetCardBalance(previousState: ViewState, action: GetCardBalance): Pair<ViewState, Command<Action>?> {
        // Setting friendCard here is what allows PatchToManzana to proceed. The command is built
        // with previousState and the action.
        val state = previousState.copy(friendCard = action.friendCardNumber)
        return Pair(state, ProcessGetCardBalanceCommand(action, this, previousState))
    }

    /**
     * The shop id is read on every call, even when no bucket is requested.
     */
    fun processGetNewBucket(previousState: ViewState, action: GetNewBucket): Pair<ViewState, Command<Action>?> {
        val storeId = productScreenModel.getShopId()
        // With no bucketId nothing is fetched. Otherwise the timer is restarted from a fixed time
        // before the new bucket is requested.
        if (previousState.bucketId != null) {
            // The fixed initialTime replaces any remaining time and turns the timer on.
            val state = previousState.copy(
                timerState = TimerState(initialTime = 180000L, isEnabled = true)
            )
            return Pair(state, ProcessGetNewBucketCommand(this, storeId, previousState))
        }
        return Pair(previousState, null)
    }

    fun processGetToken(previousState: ViewState, action: GetToken): Pair<ViewState, Command<Action>?> {
        val lceState = action.token
        return if (lceState.isLoading) {
            Pair(previousState, null)
        } else if (lceState.isError) {
            Pair(previousState, null)
        } else {
            // Only a successful result replaces token. Loading and errors keep the previous token.
            Pair(previousState.copy(token = lceState.content as String?), null)
        }
    }

    /**
     * On success the server email fills the input and emailSaved, with the cursor at its end.
     * Because the two now match, PurchaseClick will not ask to save until the user edits the
     * email. This replaces any email restored in initialState. The button is re-checked
     * afterwards.
     */
    fun processGetUserInfo(previousState: ViewState, action: GetUserInfo): Pair<ViewState, Command<Action>?> {
        val lceState = action.userInfo
        val userInfo = lceState.content as UserInfo?
        return if (lceState.isLoading) {
            Pair(previousState, null)
        } else if (lceState.isError) {
            Pair(previousState, null)
        } else {
            val state = previousState.copy(
                emailState = EmailState(userInfo?.email, userInfo?.email?.length),
                emailSaved = userInfo?.email
            )
            Pair(state, actionCommand(ChangePaymentButtonState))
        }
    }

    fun processGoBackToPaymentMethods(previousState: ViewState, action: GoBackToPaymentMethods): Pair<ViewState, Command<Action>?> {
        // Clearing the attempt flag comes before requesting a new bucket.
        val state = previousState.copy(isPaymentAttemptWas = false)
        return Pair(state, actionCommand(GetNewBucket))
    }

    /**
     * Pushes the coupon screen and carries a SavedSecondStepState that initialState can read back.
     * The snapshot holds the chosen method, bonuses, coupons, email and card number. An empty
     * fullCouponsList blocks navigation, but a null one does not. The current ViewState is
     * returned unchanged.
     */
    fun processGoToCouponScreen(previousState: ViewState, action: GoToCouponScreen): Pair<ViewState, Command<Action>?> {
        val coupons = previousState.fullCouponsList
        if (coupons != null && coupons.isEmpty()) {
            return Pair(previousState, null)
        }
        // timeToDisplay holds the time value stored by processTimeToTransaction.
        val timeLeft = previousState.timerState?.timeToDisplay
        val bonusesState = previousState.bonusesState
        var savedState = SavedSecondStepState(coupons = previousState.coupons)
        val paymentMethod = previousState.selectedPaymentMethod
        // With no method chosen, title, type and card stay unset. The restore then gives a null
        // selectedPaymentMethod.
        if (paymentMethod != null) {
            val method = paymentMethod.type
            savedState = when (method) {
                is PaymentTypeUi.Card -> {
                    // For a bound card, iconRes is stored in place of the payment system.
                    // initialState recovers the payment system from it.
                    val card = method.bindedCard
                    savedState.copy(
                        title = paymentMethod.title,
                        type = PaymentTypeDTO.Card,
                        bindedCard = CardDTO(
                            card.bindingId,
                            card.maskedPan,
                            card.expiryDate,
                            card.paymentWay,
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
        // Bonuses default to inactive with no amounts. If they are activated but not valid, only
        // the flag is kept and the entered amount is dropped.
        var stateWithBonuses = savedState.copy(bonuses = BonusesDTO(false, null, null))
        if (bonusesState?.isActivated == true) {
            stateWithBonuses = stateWithBonuses.copy(bonuses = BonusesDTO(true, null, null))
            val isValid = bonusesState.isValid
            // The first copy covers an entered amount. The second writes the same values when only
            // the balance is known. Example: activated, valid, entered null and available 300 end
            // up as activated, null and 300.
            if (bonusesState.bonusesEntered != null && isValid == true) {
                val bonuses = stateWithBonuses.bonuses
                stateWithBonuses = stateWithBonuses.copy(
                    bonuses = bonuses?.copy(bonuses.isActivated, bonusesState.bonusesEntered, bonusesState.bonusesAvailable)
                )
            }
            if (bonusesState.bonusesAvailable != null && isValid == true) {
                val bonuses = stateWithBonuses.bonuses
                stateWithBonuses = stateWithBonuses.copy(
                    bonuses = bonuses?.copy(bonuses.isActivated, bonusesState.bonusesEntered, bonusesState.bonusesAvailable)
                )
            }
        }
        // The email and friend card go into the snapshot even when no method is chosen.
        val finalState = stateWithBonuses
            .copy(enteredEmail = previousState.emailState?.emailEntered)
            .copy(cardNumber = previousState.friendCard)
        // timeLeft is null until a TimeToTransaction tick has been reduced.
        val navigation = PushRouteAction(SparRoute.CouponScreen(timeLeft, finalState), router as ConductorAppRouter, null, false)
        return Pair(previousState, ProcessGoToCouponScreenCommand(navigation))
    }

    /**
     * Replaces the current route instead of pushing it, passing the shown time and the current
     * shop id to the first step.
     */
    fun processGoToFirstStep(previousState: ViewState, action: GoToFirstStep): Pair<ViewState, Command<Action>?> {
        val timeLeft = previousState.timerState?.timeToDisplay
        val storeId = productScreenModel.getShopId()
        val route = SparRoute.FirstStepDraneVan(timeLeft, storeId)
        // The replace is prepared here but only runs when the command is executed.
        val navigation = router.replace(route)
        return Pair(previousState, command { navigation() })
    }

    fun processGoToDraneVan(previousState: ViewState, action: GoToDraneVan): Pair<ViewState, Command<Action>?> {
        // Both dialogs are closed before the route is replaced.
        val state = previousState.copy(isPaymentMethodsDialogVisible = false, cardDeletionDialogVisible = false)
        val navigation = router.replace(SparRoute.DraneVan)
        return Pair(state, command { navigation() })
    }

    fun processGoToWebPage(previousState: ViewState, action: GoToWebPage): Pair<ViewState, Command<Action>?> {
        val paymentUrl = previousState.url
        val paymentMethod = previousState.selectedPaymentMethod
        // Without a url or a chosen method nothing happens.
        if (paymentUrl != null && paymentMethod != null) {
            // Only SBP maps to SBP; Card and NewCard both map to POS.
            val type = if (paymentMethod.type is PaymentTypeUi.Sbp) PaymentType.SBP else PaymentType.POS
            val data = ScanGoWebPayData(paymentUrl, type)
            val navigation = PushRouteAction(SparRoute.ScanGoWebPay(data, previousState.bucketId), router as ConductorAppRouter, null, false)
            return Pair(previousState, ProcessGoToWebPageCommand(navigation))
        }
        return Pair(previousState, null)
    }

    fun processHideWaitOrderSnackbar(previousState: ViewState, action: HideWaitOrderSnackbar): Pair<ViewState, Command<Action>?> {
        val state = previousState.copy(showWaitOrderSnackbar = false)
        return Pair(state, null)
    }

    /**
     * Sets emailSaved to the typed email, as processSaveNewEmail does, so the re-dispatched
     * PurchaseClick passes the email check. The two differ only in saveNewEmail.
     */
    fun processLeaveOldEmail(previousState: ViewState, action: LeaveOldEmail): Pair<ViewState, Command<Action>?> {
        val state = previousState.copy(
            emailSaved = previousState.emailState?.emailEntered,
            showSaveEmailDialog = false,
            saveNewEmail = false
        )
        return Pair(state, actionCommand(PurchaseClick))
    }

    fun processOnBonusesActivated(previousState: ViewState, action: OnBonusesActivated): Pair<ViewState, Command<Action>?> {
        // Turning bonuses off clears the entered amount but keeps the balance. Turning them on
        // keeps whatever was typed. A null bonusesState stays null. Either way the prices are
        // patched again.
        val bonusesState = previousState.bonusesState?.let {
            val isActivated = action.isActivated
            it.copy(bonusesEntered = if (isActivated) it.bonusesEntered else null, isActivated = isActivated)
        }
        val state = previousState.copy(bonusesState = bonusesState)
        return Pair(state, actionCommand(PatchToManzana))
    }

    fun processOnBonusesEntered(previousState: ViewState, action: OnBonusesEntered): Pair<ViewState, Command<Action>?> {
        val bonusesState = previousState.bonusesState?.let {
            // Text that is not a number, including empty text, gives a null entered amount.
            // CheckIsBonusValid treats that as valid. Example: "12.5" gives 12.5 and "abc" gives
            // null.
            val text = action.bonusState.textEntered
            it.copy(bonusesEntered = text?.toDoubleOrNull(), cursorPosition = action.bonusState.cursorPosition)
        }
        val state = previousState.copy(bonusesState = bonusesState)
        return Pair(state, actionCommand(CheckIsBonusValid))
    }

    /**
     * Stores the card balance and creates bonusesState when none exists yet. It also stores the
     * full coupon list that processGoToCouponScreen checks. The command receives the updated
     * state.
     */
    fun processOnCardBalanceFetched(previousState: ViewState, action: OnCardBalanceFetched): Pair<ViewState, Command<Action>?> {
        val bonusesState = previousState.bonusesState
        val state = previousState.copy(
            bonusesState = bonusesState?.copy(bonusesAvailable = action.manzana.card.balance)
                ?: BonusesState(bonusesAvailable = action.manzana.card.balance),
            fullCouponsList = action.manzana.coupons
        )
        return Pair(state, ProcessOnCardBalanceFetchedCommand(this, state))
    }

    fun processOnFetchCardBalance(previousState: ViewState, action: OnFetchCardBalance): Pair<ViewState, Command<Action>?> {
        val lceState = action.cardBalance
        if (lceState.isLoading) {
            return Pair(previousState, null)
        }
        if (lceState.isError) {
            return Pair(previousState, null)
        }
        // Null content produces no Command, and state stays unchanged.
        val balance = lceState.content as ManzanaBalance?
        val fetched = if (balance != null) actionCommand<Action>(OnCardBalanceFetched(balance)) else null
        return Pair(previousState, fetched)
    }

    fun processOnFetchFriendCardNumber(previousState: ViewState, action: OnFetchFriendCardNumber): Pair<ViewState, Command<Action>?> {
        val lceState = action.card
        var getCardBalance: Command<Action>? = null
        if (lceState.isLoading) {
            return Pair(previousState, null)
        }
        if (lceState.isError) {
            return Pair(previousState, null)
        }
        // Without a card number no balance is requested, so friendCard stays unset and patching is
        // skipped.
        val cardNumber = (lceState.content as FriendCard?)?.cardNumber
        if (cardNumber != null) {
            // A null bucketId is passed as its text form.
            getCardBalance = actionCommand(GetCardBalance(cardNumber, previousState.bucketId.toString()))
        }
        return Pair(previousState, getCardBalance)
    }

    /**
     * Errors are shown through errorText with one exception. Success turns the response into
     * ManzanaUi and sends it through DisplayPrices. The loading check comes after the error is
     * read, which is harmless because a loading result returns unchanged.
     */
    fun processOnFetchSoldPrice(previousState: ViewState, action: OnFetchSoldPrice): Pair<ViewState, Command<Action>?> {
        val lceState = action.manzana
        val error = lceState.error as Throwable?
        if (lceState.isLoading) {
            return Pair(previousState, null)
        }
        if (lceState.isError) {
            if (error != null) {
                val message = error.message
                // A message that contains this fixed text, matched case-sensitively, is ignored.
                // Any other non-null message becomes errorText, and a null message is ignored too.
                if (message != null && !message.contains(
                        "\u041a\u043e\u0440\u0437\u0438\u043d\u0430 \u0441\u0444\u043e\u0440\u043c\u0438\u0440\u043e\u0432\u0430\u043d\u0430 \u0438 \u0437\u0430\u0449\u0438\u0449\u0435\u043d\u0430 \u043e\u0442 \u043c\u043e\u0434\u0438\u0444\u0438\u043a\u0430\u0446\u0438\u0438.",
                        false
                    )
                ) {
                    val state = previousState.copy(errorText = error.message)
                    return Pair(state, null)
                }
            }
            return Pair(previousState, null)
        }
        val manzanaRes = lceState.content as ManzanaRes?
        val prices = if (manzanaRes != null) {
            // itemsCount is null when items is missing, not 0.
            val itemsCount = manzanaRes.items?.size
            // A present value keeps the scale of its text form, so 99.9 becomes 99.9 and not
            // 99.90. A missing value becomes 0.00 at scale 2.
            val provisionalAmount = manzanaRes.bucket?.provisionalAmount?.let { BigDecimal(it.toString()) }
                ?: BigDecimal(0.0.toString()).setScale(2, RoundingMode.HALF_EVEN)
            val discountAmount = manzanaRes.bucket?.discountAmount?.let { BigDecimal(it.toString()) }
                ?: BigDecimal(0.0.toString()).setScale(2, RoundingMode.HALF_EVEN)
            val payByBonus = manzanaRes.bucket?.payByBonus?.let { BigDecimal(it.toString()) }
                ?: BigDecimal(0.0.toString()).setScale(2, RoundingMode.HALF_EVEN)
            val amountPaid = manzanaRes.bucket?.amountPaid?.let { BigDecimal(it.toString()) }
                ?: BigDecimal(0.0.toString()).setScale(2, RoundingMode.HALF_EVEN)
            // With null content no DisplayPrices is sent, so the previous prices stay on screen.
            actionCommand<Action>(DisplayPrices(ManzanaUi(itemsCount, provisionalAmount, discountAmount, payByBonus, amountPaid)))
        } else {
            null
        }
        return Pair(previousState, prices)
    }

    /**
     * Sends the current bucket, card, coupons and capped bonus amount for recalculation. Without a
     * bucketId or friendCard the request is dropped, not queued. Only a later trigger after both
     * are set will send it.
     */
    fun processPatchToManzana(previousState: ViewState, action: PatchToManzana): Pair<ViewState, Command<Action>?> {
        val bucketId = previousState.bucketId
        val cardNumber = previousState.friendCard
        // getBonusesToApply returns 0.0 when bonuses are off, the total is unknown or the total is
        // below 10.
        val bonusesToApply = getBonusesToApply(previousState)
        val selectedCoupons = previousState.coupons
        if (bucketId != null && cardNumber != null) {
            return Pair(
                previousState,
                ProcessPatchToManzanaCommand(this, bucketId, cardNumber, bonusesToApply, selectedCoupons)
            )
        }
        return Pair(previousState, null)
    }

    fun processPaymentMethodApproved(previousState: ViewState, action: PaymentMethodApproved): Pair<ViewState, Command<Action>?> {
        // Only the dialog closes; the chosen method is kept as it is.
        val state = previousState.copy(
            selectedPaymentMethod = previousState.selectedPaymentMethod,
            isPaymentMethodsDialogVisible = false
        )
        return Pair(state, null)
    }

    fun processPaymentMethodChooserClicked(previousState: ViewState, action: PaymentMethodChooserClicked): Pair<ViewState, Command<Action>?> {
        val state = previousState.copy(isPaymentMethodsDialogVisible = true)
        return Pair(state, null)
    }

    fun processPaymentMethodRemoved(previousState: ViewState, action: PaymentMethodRemoved): Pair<ViewState, Command<Action>?> {
        // The card is only staged and the dialog opened. Deletion waits for
        // CardDeletionDialogAccept.
        val state = previousState.copy(
            cardForDeletion = action.removedPaymentMethod,
            cardDeletionDialogVisible = true
        )
        return Pair(state, null)
    }

    fun processPaymentMethodSelected(previousState: ViewState, action: PaymentMethodSelected): Pair<ViewState, Command<Action>?> {
        val state = previousState.copy(selectedPaymentMethod = action.paymentMethod)
        // The button needs a chosen method, so the choice re-evaluates it.
        return Pair(state, actionCommand(ChangePaymentButtonState))
    }

    fun processPaymentMethodsDialogDismissed(previousState: ViewState, action: PaymentMethodsDialogDismissed): Pair<ViewState, Command<Action>?> {
        // Closing the dialog does not change the chosen method.
        val state = previousState.copy(isPaymentMethodsDialogVisible = false)
        return Pair(state, null)
    }

    /**
     * A purchase runs in up to two passes. An email that differs from emailSaved first opens the
     * save dialog. Either answer updates emailSaved and dispatches PurchaseClick again. The
     * purchase command runs only if the button state exists and allows payment. Two null emails
     * count as equal.
     */
    fun processPurchaseClick(previousState: ViewState, action: PurchaseClick): Pair<ViewState, Command<Action>?> {
        if (previousState.emailSaved != previousState.emailState?.emailEntered) {
            return Pair(previousState, actionCommand(ShowSaveNewEmailDialog))
        }
        val paymentButtonState = previousState.paymentButtonState
        if (paymentButtonState != null && paymentButtonState.isPaymentEnabled) {
            return Pair(previousState, ProcessPurchaseClickCommand(this, previousState))
        }
        return Pair(previousState, null)
    }

    fun processResumedTimer(previousState: ViewState, action: ResumedTimer): Pair<ViewState, Command<Action>?> {
        // A null trigger time is ignored.
        if (action.triggerTime != null) {
            // timerState is replaced as a whole, so isEnabled and timeToDisplay take the defaults
            // of TimerState.
            val state = previousState.copy(timerState = TimerState(initialTime = action.triggerTime))
            return Pair(state, null)
        }
        return Pair(previousState, null)
    }

    /**
     * Caps the entered bonuses to getBonusesToApply and re-validates after any cap. Example:
     * balance 100, entered 300, total 180 and isValid false give a cap of 100. The amount is set
     * to 100, then CheckIsBonusValid passes and this runs again with 100. The new cap is min(100,
     * 170), which does not exceed 100, so the chain ends in ChangePaymentButtonState.
     */
    fun processRewriteEnteredBonuses(previousState: ViewState, action: RewriteEnteredBonuses): Pair<ViewState, Command<Action>?> {
        val maxBonuses = getBonusesToApply(previousState)
        val bonuses = action.bonuses
        if (bonuses != null) {
            if (bonuses > maxBonuses) {
                val bonusesState = previousState.bonusesState
                // Capping also marks the amount valid before CheckIsBonusValid checks it again. A
                // null bonusesState stays null.
                val state = previousState.copy(
                    bonusesState = bonusesState?.copy(bonusesEntered = maxBonuses, isValid = true)
                )
                return Pair(state, actionCommand(CheckIsBonusValid))
            }
            return Pair(previousState, actionCommand(ChangePaymentButtonState))
        }
        return Pair(previousState, actionCommand(ChangePaymentButtonState))
    }

    fun processSaveNewEmail(previousState: ViewState, action: SaveNewEmail): Pair<ViewState, Command<Action>?> {
        // Marks the typed email as saved and sets saveNewEmail so the purchase command can tell a
        // confirmed save from LeaveOldEmail.
        val state = previousState.copy(
            emailSaved = previousState.emailState?.emailEntered,
            showSaveEmailDialog = false,
            saveNewEmail = true
        )
        return Pair(state, actionCommand(PurchaseClick))
    }

    fun processShowSaveNewEmailDialog(previousState: ViewState, action: ShowSaveNewEmailDialog): Pair<ViewState, Command<Action>?> {
        val state = previousState.copy(showSaveEmailDialog = true)
        return Pair(state, null)
    }

    fun processTimeToTransaction(previousState: ViewState, action: TimeToTransaction): Pair<ViewState, Command<Action>?> {
        // Each tick replaces timerState with one holding only timeToDisplay. That is the value the
        // coupon and first-step routes read.
        val state = previousState.copy(timerState = TimerState(timeToDisplay = action.time))
        return Pair(state, null)
    }

    fun processUpdateEmail(previousState: ViewState, action: UpdateEmail): Pair<ViewState, Command<Action>?> {
        // The view supplies the whole EmailState, including the cursor.
        val state = previousState.copy(emailState = action.emailState)
        return Pair(state, actionCommand(ChangePaymentButtonState))
    }

    /**
     * getBonusesToApply is shared by processPatchToManzana and processRewriteEnteredBonuses.
     */
    companion object {
        // Bonuses that may be spent: at least 10 has to stay payable with money
        fun getBonusesToApply(state: ViewState): Double {
            val bonusesState = state.bonusesState
            val priceState = state.priceState
            var orderTotal: Double? = null
            // Valid bonuses count only when activated; valid but not activated returns 0.0. For
            // any other isValid, including null, the balance is used whether or not bonuses are
            // activated.
            if (bonusesState != null && bonusesState.isValid == true) {
                if (bonusesState.isActivated == true) {
                    val enteredBonuses = bonusesState.bonusesEntered
                    val availableBonuses = bonusesState.bonusesAvailable
                    if (priceState != null) {
                        val provisionalAmount = priceState.sumWithoutDiscount
                        if (provisionalAmount != null) {
                            // The order total is the sum without discount minus the discount. A
                            // missing discount counts as 0, and a missing sum leaves the total
                            // unknown.
                            orderTotal = provisionalAmount
                                .subtract(priceState.discountSum ?: BigDecimal(0.0.toString()))
                                .toDouble()
                        }
                    }
                    // A typed amount takes priority over the balance.
                    val maxBonusesAvailable = enteredBonuses ?: availableBonuses ?: 0.0
                    // A total below 10 or unknown gives 0.0. Example: sum 200 and discount 20 give
                    // 180. Entered 300 is capped to 170.00; entered 50 gives 50.00.
                    if (orderTotal != null && !(orderTotal < 10.0)) {
                        val bonusesToSubtract = 10.0
                        if (maxBonusesAvailable > orderTotal - bonusesToSubtract) {
                            // BigDecimal is built from the double's exact value and then rounded
                            // half-up to 2 decimals.
                            return BigDecimal(orderTotal - bonusesToSubtract).setScale(2, RoundingMode.HALF_UP).toDouble()
                        }
                        return BigDecimal(maxBonusesAvailable).setScale(2, RoundingMode.HALF_UP).toDouble()
                    }
                }
            } else {
                if (priceState != null) {
                    val provisionalAmount = priceState.sumWithoutDiscount
                    if (provisionalAmount != null) {
                        orderTotal = provisionalAmount
                            .subtract(priceState.discountSum ?: BigDecimal(0.0.toString()))
                            .toDouble()
                    }
                }
                // Here the balance is returned as it is, neither capped by the total nor rounded.
                // processRewriteEnteredBonuses calls this with isValid false and uses the balance
                // as the cap.
                if (orderTotal != null && !(orderTotal < 10.0) && bonusesState != null) {
                    val availableBonuses = bonusesState.bonusesAvailable
                    if (availableBonuses != null) {
                        return availableBonuses
                    }
                }
            }
            // Any case that does not return above falls back to 0.0, including a null bonusesState
            // or a missing balance.
            return 0.0
        }
    }
}
