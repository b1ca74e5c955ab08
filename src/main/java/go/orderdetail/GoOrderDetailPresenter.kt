/*
 * Builds and drives the order detail screen as an MVI presenter: getIntents turns model streams
 * and view intents into ScreenAction values, and reduce folds each one into a new ViewState plus
 * an optional Command. Commands either push, pop or batch routes, or feed another ScreenAction
 * back in through actionCommand, so payment runs as a chain: PaymentMethodCheck, then
 * BiometricCheck for the wallet, then PayButtonClicked, then PayResult and PayOnlyResult. The
 * loaded GoOrder is the shared source: GetOrderState builds listState from it, and later payment,
 * dialog and rating actions read that listState back. The process… helpers each handle one action
 * kind and return the same state-and-command pair as reduce.
 */
package go.orderdetail

import go.common.CartInfoState
import go.common.GooglePayDialogState
import go.common.GooglePayResult
import go.common.PaymentMethodDialogState
import go.common.PaymentMethodState
import go.common.PaymentMethodUi
import go.ordering.OrderCreationScreen
import go.orderdetail.GoOrderDetailScreen.ListState
import go.orderdetail.GoOrderDetailScreen.OrderDetails
import go.orderdetail.GoOrderDetailScreen.OrderEvaluationState
import go.orderdetail.GoOrderDetailScreen.OrderItems
import go.orderdetail.GoOrderDetailScreen.OrderProgress
import go.orderdetail.GoOrderDetailScreen.SimpleItem
import go.orderdetail.GoOrderDetailScreen.View
import go.orderdetail.GoOrderDetailScreen.ViewState
import app.ui.actions.PopToRootAction
import app.ui.actions.PushRouteAction
import app.ui.actions.RouteBatchAction
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Named
import orderdetail.entity.EvaluationDialogState
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.config.MarketPlaceConfig
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.actionCommand
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.RouteData
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.biometric.BiometricModel
import ru.ralvodex.friendsclub.domain.biometric.BiometricModelImpl
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricCase
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricResult
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.MarketPlaceService
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType
import ru.ralvodex.friendsclub.domain.entities.help.SendMessageTheme
import ru.ralvodex.friendsclub.domain.entities.orders.GoOrder
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEstimationType
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPaymentState
import ru.ralvodex.friendsclub.domain.entities.orders.Status
import ru.ralvodex.friendsclub.domain.entities.orders.WebPayData
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Currency
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethodType
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResponse
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.shop.go.GoOrderHistoryModel
import ru.ralvodex.friendsclub.domain.shop.go.GoOrderHistoryModelImpl
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.dateTimeCommaFormatter
import ru.ralvodex.friendsclub.ui.core.utils.filterLceContent
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.OrderDetailScreen
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.PaymentMethodToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.QrToEncryptedSign
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.ProductQuantityToStringTransformer
import timber.log.Timber
import unnamed.formatShippingPeriod
import unnamed.isEmptyRating
import unnamed.toEvaluationFeedbackForm
import utils.PriceCalculator
import utils.PriceCalculatorImpl
import utils.SbpPayState
import utils.WalletResponseState
import utils.applyWalletState

/**
 * Takes the order parameters, the models whose streams feed getIntents, and the formatters used to
 * build the screen text. Several dependencies are cast to concrete types further down:
 * GoOrderHistoryModelImpl, BiometricModelImpl, MoneyToTextTransformerImpl, PriceCalculatorImpl,
 * and ConductorAppRouter for the router. Binding any other implementation makes those casts throw
 * ClassCastException at runtime. Many Process…Command objects created in reduce receive this
 * presenter itself as an argument.
 */
class GoOrderDetailPresenter @Inject constructor(
    @JvmField
    val params: GoOrderDetailScreen.Params,
    @JvmField
    val orderHistoryModel: GoOrderHistoryModel,
    val router: Router<SparRoute, RouteContext>,
    val paymentMethodToUiTransformer: PaymentMethodToUiTransformer,
    val resourceReader: ResourceReader,
    private val marketPlaceConfig: MarketPlaceConfig,
    private val moneyToTextTransformer: MoneyToTextTransformer,
    private val productQuantityToStringTransformer: ProductQuantityToStringTransformer,
    private val priceCalculator: PriceCalculator,
    val profileModel: ProfileModel,
    val qrToEncryptedSign: QrToEncryptedSign,
    @JvmField
    val biometricModel: BiometricModel,
    @Named("wallet")
    @JvmField
    val walletModel: WalletModel,
    @Named("wallet_settings")
    @JvmField
    val walletSettingsModel: WalletSettingsModel,
    schedulers: AppSchedulers
) : BaseDispatchingMviPresenter<View, ViewState, ScreenAction>(schedulers) {

    private val actionsReducer = ActionsReducer(this)

    /**
     * Starting state before anything loads: no order data, no list, dialogs closed and pay
     * disabled. The evaluation dialog is the exception: when params.showEvaluation is set it opens
     * at once with the default rating texts, and a failed order load later closes it.
     */
    override fun initialState(): ViewState =
        ViewState(
            orderNumber = null,
            creationDate = null,
            isLoading = false,
            isError = false,
            listState = null,
            isButtonsVisible = false,
            snackBarError = null,
            paymentMethodDialogState = PaymentMethodDialogState(false, false, false, null, null, false),
            walletDialogState = OrderCreationScreen.WalletDialogState.Gone,
            googlePayDialogState = null,
            isPayButtonEnabled = false,
            walletState = null,
            sbpPayState = null,
            isPayProgress = false,
            bindedCardDeletionDialogState = null,
            evaluationDialogState = if (params.showEvaluation) createEvaluationDialogDefault() else null,
            isCancelOrderDialogVisible = false
        )

    /**
     * Lists the sources of actions. Model streams report loading, error and content states, and
     * each becomes the ScreenAction of the same name; view intents become the matching plain
     * actions. Actions that need the order (pay, wallet funds, biometric success, rating feedback)
     * are paired with the most recent loaded GoOrder.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> {
        // The fetch, clone, cancel, unbind, evaluation, payment method and payment streams are
        // read from the concrete GoOrderHistoryModelImpl, so this cast must succeed for the screen
        // to start.
        val model = orderHistoryModel as GoOrderHistoryModelImpl
        // Loaded orders only, unwrapped to GoOrder. Joined through withLatestFrom, a pay tap, a
        // biometric Ok or a feedback tap that comes before the first order loads is dropped, not
        // queued; the wallet funds check uses combineLatest, so it waits until both the wallet
        // account and an order have arrived. Funds example: balance "1500.00" against totalPrice
        // 1200.0 compares 1500.00 >= 1200.0 and gives true; a balance of "abc" or a null wallet
        // gives false.
        val orderContent = model.fetchOrder.filterLceContent().map { it.requireContent() }
        // Payment methods are split in two: loading and error states go to
        // PaymentMethodsStateUpdated, content goes to PaymentMethodsUpdated, and the content path
        // is held back by withLatestFrom until paymentMethodsLoadedIntent and
        // walletSettingsModel.observeStories have each emitted at least once. The card stream uses
        // switchMap, so a new card number drops any QR still pending for the previous one;
        // qrToEncryptedSign splits the QR into the pair WalletPay carries. The upcasts to
        // ScreenAction let all elements share one list type.
        return listOf(
            model.fetchOrder
                .map { ScreenAction.GetOrderState(it) }
                .map { it as ScreenAction }
                .doOnNext { Timber.d(it.toString()) },

            model.cloneOrder
                .map { ScreenAction.CloneOrderState(it) }
                .map { it as ScreenAction },

            model.cancelOrder
                .map { ScreenAction.CancelOrderState(it) }
                .map { it as ScreenAction },

            model.unbindCard
                .map { ScreenAction.CardUnboundState(it) }
                .map { it as ScreenAction },

            model.orderEvaluationState
                .map { ScreenAction.OrderEvaluationState(it) }
                .map { it as ScreenAction },

            intent { it.payButtonIntent() }
                .withLatestFrom(
                    orderContent,
                    // the pin state is asked once this stream listens: the model's states are not replayed
                    biometricModel.pinExistsState().mergeWithAction { biometricModel.checkPinExist() }
                ) { _: Unit, order: GoOrder, pinState: Int ->
                    ScreenAction.PaymentMethodCheck(order, pinState)
                }
                .doOnNext { Timber.d(it.toString()) },

            profileModel.cardState.filterLceContent().map { it.requireContent() }
                .map { it.fullNumber }
                // The wallet makes the card's payment QR; a QR left from an earlier request is
                // skipped, only the one that follows this request's loading state is used.
                .switchMap { fullNumber ->
                    (walletModel.observeOperationState() as Observable<LceState<String>>)
                        .skipWhile { !it.isLoading }
                        .filterLceContent().map { it.requireContent() }
                        .mergeWithAction { walletModel.filterByPartner(fullNumber) }
                }
                .doOnNext { Timber.d(it) }
                .map { qrToEncryptedSign(it) }
                .map { ScreenAction.WalletPay(it.first, it.second) }
                .map { it as ScreenAction },

            model.paymentMethods
                .filter { !it.isContent }
                .map { ScreenAction.PaymentMethodsStateUpdated(it) }
                .map { it as ScreenAction },

            model.orderPayed
                .map { ScreenAction.PayResult(it) }
                .map { it as ScreenAction },

            // Funds are enough when the wallet balance parses and covers the order total; a
            // missing or unparseable balance counts as not enough.
            Observable.combineLatest(
                walletModel.walletAccount(),
                orderContent
            ) { wallet: WalletAccountResult, order: GoOrder ->
                ScreenAction.WalletState(
                    WalletResponseState(
                        wallet.response,
                        wallet.wallet?.balance?.toBigDecimalOrNull()?.let { it >= BigDecimal(order.totalPrice.toString()) } ?: false,
                        wallet.response == WalletAccountResponse.READY,
                        wallet.hasDefaultBank
                    )
                )
            }.doOnNext { Timber.d(it.toString()) },

            model.paymentMethods
                .filter { it.isContent }
                .map { it.requireContent() as List<PaymentMethod> }
                .withLatestFrom(
                    intent { it.paymentMethodsLoadedIntent() },
                    walletSettingsModel.observeStories()
                ) { paymentMethods: List<PaymentMethod>, _: Unit, _: Any ->
                    paymentMethods
                }
                .map { paymentMethods -> paymentMethods.map { paymentMethodToUiTransformer.invoke(it) } }
                .map { ScreenAction.PaymentMethodsUpdated(it) }
                .doOnNext { Timber.d(it.toString()) },

            (biometricModel as BiometricModelImpl).resultRelay.ofType(BiometricResult.Ok::class.java)
                .withLatestFrom(
                    orderContent
                ) { _: BiometricResult.Ok, order: GoOrder ->
                    ScreenAction.PayButtonClicked(BigDecimal(order.totalPrice.toString()))
                },

            intent { it.backPressedIntent() }
                .map { ScreenAction.BackPressed },

            intent { it.cancelOrderDialogDismissedIntent() }
                .map { ScreenAction.CancelOrderDialogDismissed },

            intent { it.cancelOrderDialogPositiveButtonIntent() }
                .map { ScreenAction.CancelOrderDialogPositiveButton },

            intent { it.deleteBoundCardDialogConfirmedIntent() }
                .map { ScreenAction.DeleteBoundCardDialogConfirmed(it) },

            intent { it.deleteBoundCardDialogDeclinedIntent() }
                .map { ScreenAction.DeleteBoundCardDialogDeclined },

            intent { it.expandProductsClickedIntent() }
                .map { ScreenAction.ExpandProductsClicked },

            intent { it.googlePayResultIntent() }
                .map { ScreenAction.GooglePayResult(it) },

            intent { it.orderCancelIntent() }
                .map { ScreenAction.OrderCancel },

            intent { it.orderRepeatIntent() }
                .map { ScreenAction.OrderRepeat },

            intent { it.paymentMethodClickedIntent() }
                .map { ScreenAction.PaymentMethodClicked },

            intent { it.paymentMethodDeleteIntent() }
                .map { ScreenAction.PaymentMethodDelete(it) },

            intent { it.paymentMethodDialogButtonIntent() }
                .map { ScreenAction.PaymentMethodDialogButton },

            intent { it.paymentMethodDialogDismissedIntent() }
                .map { ScreenAction.PaymentMethodDialogDismissed },

            intent { it.paymentMethodDialogErrorRetryIntent() }
                .map { ScreenAction.PaymentMethodDialogErrorRetry },

            intent { it.paymentMethodSelectedIntent() }
                .map { ScreenAction.PaymentMethodSelected(it) },

            intent { it.ratingBannerClickedIntent() }
                .map { ScreenAction.RatingBannerClicked },

            intent { it.ratingChangedIntent() }
                .map { ScreenAction.RatingChanged(it) },

            intent { it.ratingDialogDismissIntent() }
                .map { ScreenAction.RatingDialogDismiss },

            // The order is fetched as the screen opens, and again on each refresh.
            Observable.just<ScreenAction>(ScreenAction.Refresh),

            intent { it.refreshIntent() }
                .map { ScreenAction.Refresh },

            intent { it.sbpPayResultIntent() }
                .map { ScreenAction.SbpPayResult },

            intent { it.sendRatingClickedIntent() }
                .map { ScreenAction.SendRatingClicked(it) },

            intent { it.walletDialogButtonIntent() }
                .map { ScreenAction.WalletDialogButton },

            intent { it.walletDialogDismissedIntent() }
                .map { ScreenAction.WalletDialogDismissed },

            intent { it.ratingDialogFeedbackClickedIntent() }
                .withLatestFrom(
                    model.fetchOrder.filterLceContent().map { it.requireContent() }
                ) { _: Unit, order: GoOrder ->
                    ScreenAction.RatingDialogFeedbackClicked(order.id, order.orderNumber)
                }
        )
    }

    /**
     * Maps one action to the next state and an optional Command; a null command means the action
     * only changes state. Small cases are handled inline and larger ones are handed to the
     * process… functions below, which follow the same contract.
     */
    override fun reduce(previousState: ViewState, action: ScreenAction): Pair<ViewState, Command<ScreenAction>?> {
        // Starts equal to previousState, so a branch that never reassigns it returns the state
        // unchanged; in such branches returning previousState or newState is the same.
        var newState = previousState
        // Used as an expression with no else branch, so the compiler requires a branch for every
        // ScreenAction subtype; adding an action means adding its case here.
        return when (action) {
            is ScreenAction.BackPressed -> ProcessBackPressedCommand(PopToRootAction(router as ConductorAppRouter, 0)).let { newState to it }
            is ScreenAction.BiometricCheck -> {
                // Created in this file only by the PaymentMethodCheck branch, when the chosen
                // method is the wallet. The pin state picks the path: 0 pays at once by
                // re-dispatching PayButtonClicked with the order total, 1 pushes the biometry
                // screen in CHECK mode, and any other value pushes it in SWITCH_ON mode. After a
                // biometric Ok, the resultRelay stream in getIntents emits PayButtonClicked with
                // the total, which continues the payment.
                val command = when (action.pinState) {
                    // The Double total goes through its string form into BigDecimal, so 0.1
                    // becomes exactly 0.1, whereas the BigDecimal(Double) constructor would keep
                    // the long binary expansion 0.1000000000000000055511151231257827….
                    0 -> action.order.totalPrice.toString().toBigDecimal().let { actionCommand(ScreenAction.PayButtonClicked(it)) }
                    // The biometry route is pushed inside this screen's scope, built from
                    // params.screenScope.
                    1 -> PushRouteAction(
                        SparRoute.KDBiometry(BiometricCase.CHECK),
                        router as ConductorAppRouter,
                        RouteContext(params.screenScope),
                        false
                    ).let { ProcessBiometricCheckCommand1(it) }
                    else -> PushRouteAction(
                        SparRoute.KDBiometry(BiometricCase.SWITCH_ON),
                        router as ConductorAppRouter,
                        RouteContext(params.screenScope),
                        false
                    ).let { ProcessBiometricCheckCommand2(it) }
                }
                newState to command
            }
            is ScreenAction.CancelOrderDialogDismissed -> {
                // Hides the cancel confirmation without cancelling anything; only the positive
                // button leads to a command.
                newState = newState.copy(isCancelOrderDialogVisible = false)
                newState to null
            }
            is ScreenAction.CancelOrderDialogPositiveButton -> ProcessCancelOrderDialogPositiveButtonCommand(this).let { newState to it }
            is ScreenAction.CancelOrderState -> {
                // Cancel result: an error shows its message, loading changes nothing on screen,
                // and any other state, content included, pops back toward the root through
                // PopToRootAction with argument 1.
                when {
                    action.state.isError -> {
                        // The error is read as a nullable String; a null error leaves
                        // snackBarError null, so no message appears.
                        newState = newState.copy(snackBarError = (action.state.error as String?)?.let { SingleEvent(it) })
                        newState to null
                    }
                    // No progress is drawn for cancelling; the state passes through as is.
                    action.state.isLoading -> newState to null
                    else -> ProcessCancelOrderStateCommand(PopToRootAction(router as ConductorAppRouter, 1)).let { newState to it }
                }
            }
            is ScreenAction.CardUnboundState -> {
                // Outcome of unbinding a card that DeleteBoundCardDialogConfirmed marked as
                // loading; loading states fall to the last branch and change nothing.
                when {
                    action.state.isContent -> {
                        // The content is the unbound card's binding id, and every BindedCard entry
                        // with that id is removed from the dialog list. Example: entries with ids
                        // "b1" and "b2" and content "b2" leave only "b1"; entries of other method
                        // types stay whatever their data. A null list stays null.
                        newState = newState.copy(paymentMethodDialogState = newState.paymentMethodDialogState.copy(paymentMethodList = newState.paymentMethodDialogState.paymentMethodList?.filter { !(it.type is PaymentMethod.BindedCard && it.type.bindingId == action.state.requireContent()) }?.toCollection(ArrayList())))
                        newState to null
                    }
                    // On failure the message is shown and the loading flag is cleared on every
                    // entry, not only on the card being deleted, so the whole list is usable
                    // again.
                    action.state.isError -> {
                        newState = newState.copy(
                            snackBarError = (action.state.error as String?)?.let { SingleEvent(it) },
                            paymentMethodDialogState = newState.paymentMethodDialogState.copy(
                                paymentMethodList = newState.paymentMethodDialogState.paymentMethodList?.map {
                                    it.copy(isLoading = false)
                                }?.toCollection(ArrayList())
                            )
                        )
                        newState to null
                    }
                    else -> newState to null
                }
            }
            is ScreenAction.CloneOrderState -> {
                // Repeat-order progress is stored on listState; before the order loads listState
                // is null and the flag is not stored at all.
                when {
                    action.state.isLoading -> {
                        newState = newState.copy(listState = newState.listState?.copy(isCloneInProgress = true))
                        newState to null
                    }
                    action.state.isError -> {
                        newState = newState.copy(
                            listState = newState.listState?.copy(isCloneInProgress = false),
                            snackBarError = (action.state.error as String?)?.let { SingleEvent(it) }
                        )
                        newState to null
                    }
                    else -> {
                        // On success the progress flag is cleared and the shopping cart is opened
                        // as a route batch whose back stack is trimmed by IS_FROM_HOME, with
                        // argument 1.
                        newState = newState.copy(listState = newState.listState?.copy(isCloneInProgress = false))
                        SparRoute.GoShoppingCart(null).let {
                            RouteBatchAction(it, router as ConductorAppRouter, IS_FROM_HOME, 1)
                        }.let {
                            ProcessCloneOrderStateCommand(it)
                        }.let {
                            newState to it
                        }
                    }
                }
            }
            is ScreenAction.DeleteBoundCardDialogConfirmed -> {
                // Marks the card being deleted as loading and closes the confirmation in one step,
                // then passes the action with its id to the command. CardUnboundState later
                // removes the entry on content or clears the flag on error.
                newState = newState.copy(
                    paymentMethodDialogState = newState.paymentMethodDialogState.copy(
                        paymentMethodList = newState.paymentMethodDialogState.paymentMethodList?.map {
                            // Only BindedCard entries can match, and matching is by binding id.
                            if (it.type is PaymentMethod.BindedCard && it.type.bindingId == action.id) it.copy(
                                isLoading = true
                            ) else it
                        }?.toCollection(ArrayList())
                    ),
                    bindedCardDeletionDialogState = null
                )
                newState to ProcessDeleteBoundCardDialogConfirmedCommand(this, action)
            }
            is ScreenAction.DeleteBoundCardDialogDeclined -> {
                // Declining only closes the confirmation; the card list is left as it was.
                newState = newState.copy(
                    bindedCardDeletionDialogState = null
                )
                newState to null
            }
            is ScreenAction.ExpandProductsClicked -> {
                // Toggles the product list between expanded and collapsed. Nothing happens before
                // the order loads because listState is null then.
                newState = newState.copy(
                    listState = newState.listState?.let { listState ->
                        listState.copy(
                            orderItems = listState.orderItems.let {
                                it.copy(expanded = !it.expanded, title = it.title, items = it.items)
                            }
                        )
                    }
                )
                newState to null
            }
            is ScreenAction.GetOrderState -> {
                // Order load: loading and error update flags, content rebuilds the whole screen,
                // and a content state whose content is null falls to the last branch and is
                // ignored.
                when {
                    action.state.isLoading -> {
                        // The error flag is cleared as soon as a new load starts, for example
                        // after a refresh.
                        newState = newState.copy(isLoading = true, isError = false)
                        newState to null
                    }
                    action.state.isError -> {
                        // A failed load also closes the evaluation dialog, including one opened
                        // from params.showEvaluation in initialState.
                        newState = newState.copy(isLoading = false, isError = true, evaluationDialogState = null)
                        newState to null
                    }
                    action.state.isContent && action.state.content != null -> {
                        val order = action.state.requireContent() as GoOrder
                        val orderNumber = order.orderNumber
                        // No creation time gives an empty creationDate; otherwise the formatted
                        // time and marketPlaceConfig.logo fill a resource template, and a null
                        // result from the reader also becomes an empty string.
                        val formattedDate = order.dateTimeCreate?.let { dateTimeCommaFormatter.format(it) }
                        val creationDate = if (formattedDate != null) {
                            resourceReader.getFormattedString(
                                2131952463,
                                formattedDate,
                                marketPlaceConfig.logo
                            ) ?: ""
                        } else {
                            ""
                        }
                        // Progress comes from the server's progress block when there is one;
                        // without it, a bare progress holding only the status name is built when
                        // the status code falls in the Awaiting_assemble range, and otherwise no
                        // progress row is shown.
                        val progress = order.progress?.let {
                            OrderProgress(
                                status = it.status,
                                description = it.statusDescription,
                                progress = it.progress
                            )
                        } ?: if (order.status.code in Status.Description.Awaiting_assemble.range) {
                            OrderProgress(
                                status = order.status.name,
                                description = null,
                                progress = null
                            )
                        } else {
                            null
                        }
                        // The method field is null when the order has no payment method, which
                        // also leaves isPayButtonEnabled false below; PayButtonClicked,
                        // PaymentMethodCheck and the Google Pay result all read this field back.
                        val paymentMethodState = PaymentMethodState(
                            title = resourceReader.getString(2131952851),
                            hint = resourceReader.getString(2131952852),
                            method = order.paymentMethod?.let {
                                paymentMethodToUiTransformer.invoke(
                                    it
                                )
                            }
                        )
                        // The recipient joins full name, phone and email with ", " in that order;
                        // the shipping date text comes from formatShippingPeriod.
                        val orderDetails = OrderDetails(
                            title = resourceReader.getString(2131952541),
                            recipient = "${order.customer.fullName}, ${order.customer.phone}, ${order.customer.email}",
                            address = order.shippingAddress.fullAddress.let {
                                // The address is fullAddress followed by flat, entrance and floor
                                // in that order, each appended by appendOptionalPart only when
                                // non-blank. Example: fullAddress "Main St 1", flat "12", a blank
                                // entrance and floor "3" give "Main St 1", then ", " and the flat
                                // text, then ", " and the floor text.
                                val addressStringBuilder = StringBuilder(it)
                                appendOptionalPart(
                                    addressStringBuilder,
                                    resourceReader,
                                    order.shippingAddress.flat,
                                    2131952976
                                )
                                appendOptionalPart(
                                    addressStringBuilder,
                                    resourceReader,
                                    order.shippingAddress.entrance,
                                    2131952975
                                )
                                appendOptionalPart(
                                    addressStringBuilder,
                                    resourceReader,
                                    order.shippingAddress.floor,
                                    2131952977
                                )
                                addressStringBuilder.toString()
                            },
                            date = order.dateTimeShipping.formatShippingPeriod(),
                            comment = order.description
                        )
                        val substitutionAgreementString = order.replacementOption.description
                        // The product list starts expanded on every load, so a collapse made with
                        // ExpandProductsClicked is undone by a refresh.
                        val orderItems = OrderItems(
                            expanded = true,
                            title = resourceReader.getString(2131952862),
                            items = order.items.map {
                                // Quantity text is built from the unit type and amount, then
                                // placed into one template for PIECES and another for every other
                                // unit type. The line total comes from PriceCalculatorImpl, told
                                // whether the product offers more than one unit, and is priced in
                                // RUB.
                                SimpleItem(
                                    id = it.id,
                                    image = it.image,
                                    name = it.name,
                                    quantity = productQuantityToStringTransformer(it.cartProductUnit.currentType, it.quantity).let { quantity ->
                                        if (it.cartProductUnit.currentType == ProductUnitType.PIECES) {
                                            resourceReader.getFormattedString(2131952704, quantity)
                                        } else {
                                            resourceReader.getFormattedString(2131952705, quantity)
                                        }
                                    },
                                    total = (priceCalculator as PriceCalculatorImpl).calculatePrice(
                                        it.price.value,
                                        it.cartProductUnit.units.size > 1,
                                        it.cartProductUnit.currentType,
                                        Currency.RUB,
                                        it
                                    )
                                )
                            }
                        )
                        // The Awaiting_payment code range is the test for an order that still
                        // waits for payment.
                        val orderState = Status.Description.Awaiting_payment
                        // The same check controls both the payment selection row and
                        // isButtonsVisible below.
                        val isAwaitingPayment = order.status.code in orderState.range
                        // totalPrice is total minus discount plus assembly plus shipping,
                        // e.g. 1000 - 100 + 50 + 200 = 1150. The discount gets a leading "-" only
                        // when it is not 0.0, so a zero discount shows without a sign.
                        val cartInfoState = CartInfoState(
                            productsCount = order.itemsCount.toString(),
                            price = (moneyToTextTransformer as MoneyToTextTransformerImpl).formatAmount(order.totalPrice, Currency.RUB),
                            deliveryPrice = (moneyToTextTransformer as MoneyToTextTransformerImpl).formatAmount(order.shippingPrice, Currency.RUB),
                            assemblyPrice = (moneyToTextTransformer as MoneyToTextTransformerImpl).formatAmount(order.assemblyPrice, Currency.RUB),
                            totalDiscrount = (if (order.discountPrice != 0.0) "-" else "") +
                                (moneyToTextTransformer as MoneyToTextTransformerImpl).formatAmount(order.discountPrice, Currency.RUB),
                            totalPrice = (moneyToTextTransformer as MoneyToTextTransformerImpl).formatAmount(
                                order.totalPrice - order.discountPrice + order.assemblyPrice + order.shippingPrice,
                                Currency.RUB
                            ),
                            weight = order.itemsWeight.toFloat()
                        )
                        // No evaluation section when the estimation type is NONE. Otherwise, when
                        // both ratings are present they are shown as floats, and when either is
                        // absent the rating banner is shown instead. Example: build quality 4 with
                        // a null delivery quality gives the banner; 4 and 5 give Evaluation(4.0,
                        // 5.0).
                        val evaluationState = (order.takeIf { it.estimationType != OrderEstimationType.NONE })?.let {
                            val buildRating = it.evaluation?.buildQuality
                            val deliveryRating = it.evaluation?.deliveryQuality
                            if (buildRating != null && deliveryRating != null) {
                                OrderEvaluationState.Evaluation(
                                    assemblyRating = buildRating.toFloat(),
                                    deliveryRating = deliveryRating.toFloat()
                                )
                            } else {
                                OrderEvaluationState.BannerState(resourceReader.getString(2131952365))
                            }
                        }
                        // A freshly built listState starts with isCloneInProgress false.
                        val listState = ListState(
                            orderProgress = progress,
                            paymentMethod = paymentMethodState,
                            orderDetails = orderDetails,
                            replacementOption = substitutionAgreementString,
                            orderItems = orderItems,
                            orderInfoState = cartInfoState,
                            isCloneInProgress = false,
                            paymentSelectionVisible = isAwaitingPayment,
                            evaluationState = evaluationState
                        )
                        // Only these fields change; dialog states, wallet state and any pending
                        // snackBarError carry over from the previous state. isError keeps its
                        // value here; the loading branch is where it is cleared.
                        newState = newState.copy(
                            orderNumber = orderNumber,
                            creationDate = creationDate,
                            isLoading = false,
                            listState = listState,
                            isButtonsVisible = order.status.code in orderState.range,
                            isPayButtonEnabled = order.paymentMethod != null
                        )
                        newState to null
                    }
                    else -> newState to null
                }
            }
            is ScreenAction.GooglePayResult -> {
                // Google Pay dialog outcome; every branch closes the dialog by setting
                // googlePayDialogState to null.
                when (val result = action.googlePayResult) {
                    GooglePayResult.Canceled -> {
                        newState = newState.copy(googlePayDialogState = null)
                        newState to null
                    }
                    GooglePayResult.Error -> {
                        newState = newState.copy(
                            snackBarError = SingleEvent(resourceReader.getString(2131953478)),
                            googlePayDialogState = null
                        )
                        newState to null
                    }
                    is GooglePayResult.Success -> {
                        // Success needs the order's current method in listState to be Google Pay;
                        // the command then receives that method and the result. If the method is
                        // of another type or the order has not loaded, the same message as a
                        // failed payment is shown.
                        val googlePay = newState.listState?.paymentMethod?.method?.type as? PaymentMethod.GooglePay
                        if (googlePay != null) {
                            newState = newState.copy(googlePayDialogState = null)
                            newState to ProcessGooglePayResultCommand(this, googlePay, result)
                        } else {
                            newState = newState.copy(
                                snackBarError = SingleEvent(resourceReader.getString(2131953478)),
                                googlePayDialogState = null
                            )
                            newState to null
                        }
                    }
                }
            }
            is ScreenAction.OrderCancel -> {
                // Only opens the confirmation dialog; cancelling starts from its positive button.
                newState = newState.copy(isCancelOrderDialogVisible = true)
                newState to null
            }
            is ScreenAction.OrderEvaluationState -> {
                // Rating submission state. Content picks the dialog: both ratings equal to 5 give
                // a feedback form built from fixed resources, any other pair goes through
                // toEvaluationFeedbackForm, and null content closes the dialog. Example: build 5
                // and delivery 4 take the toEvaluationFeedbackForm path. Every content state also
                // returns the command.
                when {
                    action.state.isContent -> {
                        newState = newState.copy(evaluationDialogState = (action.state.content as OrderEvaluation?)?.let {
                            if (it.buildQuality == 5 && it.deliveryQuality == 5) EvaluationDialogState.EvaluationDialogFeedBackForm(
                                resourceReader.getString(2131952379),
                                resourceReader.getString(2131952377),
                                2131231447
                            ) else it.toEvaluationFeedbackForm(resourceReader)
                        })
                        newState to ProcessOrderEvaluationStateCommand(this)
                    }
                    // On failure the dialog goes back to its enabled state, so the rating can be
                    // sent again, and an error message is shown.
                    action.state.isError -> {
                        newState =
                            newState.copy(
                                snackBarError = SingleEvent(resourceReader.getString(2131952369)),
                                evaluationDialogState = EvaluationDialogState.EvaluationDialogEnabled
                            )
                        newState to null
                    }
                    action.state.isLoading -> {
                        newState = newState.copy(evaluationDialogState = EvaluationDialogState.EvaluationDialogIsLoading)
                        newState to null
                    }
                    else -> newState to null
                }
            }
            is ScreenAction.OrderRepeat -> ProcessOrderRepeatCommand(this).let {
                // The state is unchanged here; repeat progress is drawn only from CloneOrderState.
                previousState to it
            }
            is ScreenAction.PayButtonClicked -> {
                // Branches on the method currently shown on the order, not on the dialog
                // selection. Google Pay opens its dialog, the wallet and all other types each go
                // to their own command, and no method or no loaded order shows an error message.
                previousState.listState?.paymentMethod?.method?.type?.let { type ->
                    when (type) {
                        is PaymentMethod.GooglePay -> {
                            // The total travels as plain BigDecimal text, e.g. 1150.5 becomes
                            // "1150.5", along with the merchant id of the Google Pay method.
                            val googlePayData = GooglePayDialogState(action.total.toString(), type.merchantId)
                            newState = newState.copy(googlePayDialogState = googlePayData)
                            newState to null
                        }
                        is PaymentMethod.Wallet -> newState to ProcessPayButtonClickedCommand1(this)
                        else -> newState to ProcessPayButtonClickedCommand2(this, type)
                    }
                } ?: run {
                    newState = newState.copy(snackBarError = SingleEvent(resourceReader.getString(2131953003)))
                    newState to null
                }
            }
            is ScreenAction.PayOnlyResult -> action.result.let { payOnlyResult ->
                when (val paymentMethod = payOnlyResult.paymentMethod) {
                    is PaymentMethod.Card -> payOnlyResult.result.formUrl!!.let { formUrl ->
                        payOnlyResult.result.orderId.let { orderId ->
                            WebPayData(
                                formUrl = formUrl,
                                orderId = orderId,
                                returnUrl = paymentMethod.returnUrl,
                                failUrl = paymentMethod.failUrl
                            )
                        }
                    }.let { webPayData ->
                        PushRouteAction(SparRoute.WebPay(webPayData, clearBackStack = false), router as ConductorAppRouter, null, false)
                    }.let { route ->
                        previousState to ProcessPayOnlyResultCommand1(route)
                    }
                    is PaymentMethod.Sbp -> payOnlyResult.result.sbpUrl?.let {
                        // With an SBP link, the order id and link are stored in sbpPayState for
                        // the view; the card branch above needs formUrl to be non-null, since !!
                        // throws otherwise, and pushes the web payment screen with the method's
                        // return and fail URLs. Any other method goes straight to the order detail
                        // plus a FINAL_SUCCESS result screen, batched with IS_FROM_CART.
                        payOnlyResult.result.orderId.let { orderId ->
                            newState = newState.copy(sbpPayState = SbpPayState(orderId, it))
                            newState to null
                        }
                    } ?: run {
                        // No SBP link: state and routing stay as they were.
                        previousState to null
                    }
                    else -> payOnlyResult.result.orderId.let { orderId ->
                        listOf(
                            SparRoute.GoOrderDetail(orderId, false),
                            SparRoute.GoPaymentResult(
                                SparRoute.GoPaymentResult.ResultType.FINAL_SUCCESS,
                                totalPrice = previousState.listState?.orderInfoState?.totalPrice,
                                paymentMethodType = paymentMethod.type,
                                extraInfo = null
                            )
                        )
                    }.let { routes ->
                        previousState to ProcessPayOnlyResultCommand2(
                            RouteBatchAction(routes.map { RouteData<Route, RouteContext>(it, null) }, router as ConductorAppRouter, IS_FROM_CART, 0)
                        )
                    }
                }
            }
            is ScreenAction.PayResult -> processPayResult(previousState, action)
            is ScreenAction.PaymentMethodCheck -> {
                // Runs when the pay button is tapped after an order has loaded. With no method
                // chosen no command is returned and nothing happens; the wallet goes through
                // BiometricCheck with the pin state; every other method pays at once with the
                // order total.
                when (previousState.listState?.paymentMethod?.method?.type) {
                    null -> null
                    is PaymentMethod.Wallet -> actionCommand(ScreenAction.BiometricCheck(action.order, action.pinState))
                    else -> action.order.totalPrice.toString().toBigDecimal().let { actionCommand(ScreenAction.PayButtonClicked(it)) }
                }.let { previousState to it }
            }
            is ScreenAction.PaymentMethodClicked -> {
                when {
                    // An empty or null cached list goes to the command; a cached list just reopens
                    // the dialog, because dismissing it keeps its items.
                    previousState.paymentMethodDialogState.paymentMethodList.isNullOrEmpty() -> ProcessPaymentMethodClickedCommand(this).let { previousState to it }
                    else -> {
                        // Reopening also clears isLoading, so a loading flag left from before does
                        // not carry over.
                        newState = newState.copy(paymentMethodDialogState = newState.paymentMethodDialogState.copy(isVisible = true, isLoading = false))
                        newState to null
                    }
                }
            }
            is ScreenAction.PaymentMethodDelete -> processPaymentMethodDelete(previousState, action)
            is ScreenAction.PaymentMethodDialogButton -> processPaymentMethodDialogButton(previousState, action)
            is ScreenAction.PaymentMethodDialogDismissed -> processPaymentMethodDialogDismissed(previousState, action)
            is ScreenAction.PaymentMethodDialogErrorRetry -> ProcessPaymentMethodDialogErrorRetryCommand(this).let { previousState to it }
            is ScreenAction.PaymentMethodSelected -> processPaymentMethodSelected(previousState, action)
            is ScreenAction.PaymentMethodsStateUpdated -> processPaymentMethodsStateUpdated(previousState, action)
            is ScreenAction.PaymentMethodsUpdated -> processPaymentMethodsUpdated(previousState, action)
            is ScreenAction.RatingBannerClicked -> processRatingBannerClicked(previousState, action)
            is ScreenAction.RatingChanged -> processRatingChanged(previousState, action)
            is ScreenAction.RatingDialogDismiss -> processRatingDialogDismiss(previousState, action)
            is ScreenAction.RatingDialogFeedbackClicked -> processRatingDialogFeedbackClicked(previousState, action)
            is ScreenAction.Refresh -> ProcessRefreshCommand(this).let { previousState to it }
            is ScreenAction.SbpPayResult -> processSbpPayResult(previousState, action)
            is ScreenAction.SendRatingClicked -> ProcessSendRatingClickedCommand(this, action).let { previousState to it }
            is ScreenAction.WalletDialogButton -> processWalletDialogButton(previousState, action)
            is ScreenAction.WalletDialogDismissed -> processWalletDialogDismissed(previousState, action)
            is ScreenAction.WalletPay -> processWalletPay(previousState, action)
            is ScreenAction.WalletState -> processWalletState(previousState, action)
        }
    }

    /**
     * Default rating dialog content read from resources, with the second rating visible; used at
     * start when params.showEvaluation is set and again on a banner click.
     */
    fun createEvaluationDialogDefault(): EvaluationDialogState.EvaluationDialogDefault =
        EvaluationDialogState.EvaluationDialogDefault(
            title = resourceReader.getString(2131952365),
            description = resourceReader.getString(2131952366),
            textRatingFirst = resourceReader.getString(2131952068),
            textRatingSecond = resourceReader.getString(2131952236),
            ratingSecondIsVisible = true
        )

    /**
     * Payment request result. Loading turns on isPayProgress; the error and content branches turn
     * it off, and the null-content branch leaves it as it was.
     */
    fun processPayResult(
        previousState: ViewState,
        action: ScreenAction.PayResult
    ): Pair<ViewState, Command<ScreenAction>?> {
        val state = action.state
        // Content is read as OrderPaymentState, null when there is no content.
        val orderPaymentState =
            state.content as OrderPaymentState?

        return when {
            state.isLoading -> {
                previousState.copy(isPayProgress = true) to null
            }
            state.isError -> {
                // On failure the payment result screen opens in ERROR mode with the displayed
                // total text, the current method's type and the error message.
                previousState.copy(isPayProgress = false) to ProcessPayResultCommand(
                    PushRouteAction(
                        SparRoute.GoPaymentResult(
                            resultType = SparRoute.GoPaymentResult.ResultType.ERROR,
                            totalPrice = previousState.listState?.orderInfoState?.totalPrice,
                            paymentMethodType = previousState.listState?.paymentMethod?.method?.type?.type,
                            extraInfo = action.state.error as String?
                        ),
                        router as ConductorAppRouter,
                        null,
                        false
                    )
                )
            }
            // Only PayOnlySuccess leads on, by re-dispatching PayOnlyResult, which picks web, SBP
            // or direct result routing; any other payment state just stops the progress.
            state.isContent && orderPaymentState != null -> {
                previousState.copy(
                    isPayProgress = false
                ) to (
                    when (orderPaymentState) {
                        is OrderPaymentState.PayOnlySuccess -> {
                            actionCommand(ScreenAction.PayOnlyResult(orderPaymentState))
                        }
                        else -> null
                    }
                    )
            }
            else -> {
                // Content state without content: logged, nothing else changes.
                Timber.d("content is null")
                previousState to null
            }
        }
    }

    /**
     * Only bound cards open the deletion confirmation: any other method type is ignored, and a
     * bound card stores its binding id in the dialog state, whose answer arrives as
     * DeleteBoundCardDialogConfirmed or DeleteBoundCardDialogDeclined.
     */
    fun processPaymentMethodDelete(
        previousState: ViewState,
        action: ScreenAction.PaymentMethodDelete
    ): Pair<ViewState, Command<ScreenAction>?> {
        val boundCard = action.paymentMethod.type
        if (boundCard !is PaymentMethod.BindedCard) return previousState to null
        return previousState.copy(
            bindedCardDeletionDialogState = OrderDetailScreen.BindedCardDeletionDialogState(boundCard.bindingId)
        ) to null
    }

    /**
     * Applies the dialog's selected entry to the order's payment method shown on screen, then
     * closes the dialog by re-dispatching PaymentMethodDialogDismissed. With no selected entry
     * nothing happens; with no loaded order listState stays null but the dialog still closes.
     */
    fun processPaymentMethodDialogButton(
        previousState: ViewState,
        action: ScreenAction.PaymentMethodDialogButton
    ): Pair<ViewState, Command<ScreenAction>?> {

        // The first entry flagged isSelected; processPaymentMethodSelected and
        // processPaymentMethodsUpdated set that flag.
        val paymentMethodDialogState =
            previousState.paymentMethodDialogState.paymentMethodList?.find { it.isSelected }
                ?: return previousState to null

        val applyButtonListState = previousState.listState?.copy(
            paymentMethod = previousState.listState.paymentMethod.copy(
                method = paymentMethodDialogState
            )
        )

        return previousState.copy(
            listState = applyButtonListState
        ) to actionCommand(ScreenAction.PaymentMethodDialogDismissed)
    }

    /**
     * Hides the dialog and clears its loading flag but keeps the list, so PaymentMethodClicked can
     * reopen it without a new load.
     */
    fun processPaymentMethodDialogDismissed(
        previousState: ViewState,
        action: ScreenAction.PaymentMethodDialogDismissed
    ): Pair<ViewState, Command<ScreenAction>?> {
        return previousState.copy(
            paymentMethodDialogState = previousState.paymentMethodDialogState.copy(
                isVisible = false,
                isLoading = false
            )
        ) to null
    }

    /**
     * Marks a tapped method as selected in the dialog. A wallet choice is first checked against
     * walletState, with a null state replaced by a NOT_FOUND one; the checks run in order and the
     * funds check comes first, so it wins when there is no wallet state. If a check fails, the
     * payment dialog closes, the wallet dialog opens instead, and nothing is selected.
     */
    fun processPaymentMethodSelected(
        previousState: ViewState,
        action: ScreenAction.PaymentMethodSelected
    ): Pair<ViewState, Command<ScreenAction>?> {
        val paymentMethod = action.paymentMethod
        val walletState = previousState.walletState
            ?: WalletResponseState(WalletAccountResponse.NOT_FOUND, false, false)
        if (paymentMethod.type is PaymentMethod.Wallet) {
            // The wallet can be chosen only when it is enabled, has an account and is authorized
            val walletDialogState = when {
                !walletState.isEnoughFunds -> OrderCreationScreen.WalletDialogState.Visible(
                    resourceReader.getString(2131952859),
                    resourceReader.getString(2131952858),
                    resourceReader.getString(2131952857)
                )
                !walletState.isExists && !walletState.isAccountBound -> OrderCreationScreen.WalletDialogState.Visible(
                    resourceReader.getString(2131952865),
                    resourceReader.getString(2131952864),
                    resourceReader.getString(2131952857)
                )
                walletState.state == WalletAccountResponse.NOT_AUTHORIZED -> OrderCreationScreen.WalletDialogState.Visible(
                    resourceReader.getString(2131952867),
                    resourceReader.getString(2131952866),
                    resourceReader.getString(2131952857)
                )
                else -> null
            }
            if (walletDialogState != null) {
                return previousState.copy(
                    paymentMethodDialogState = previousState.paymentMethodDialogState.copy(isVisible = false),
                    walletDialogState = walletDialogState
                ) to null
            }
        }
        // Selection matches on both type and name, so two entries of one type with different names
        // stay distinct. The dialog button is enabled only when a match exists, while
        // isPayButtonEnabled is set to true either way; the order's shown method changes only when
        // the dialog button is pressed.
        val state = previousState.run {
            val listPaymentMethodUi = this.paymentMethodDialogState.paymentMethodList?.map { paymentMethodUi ->
                paymentMethodUi.copy(
                    isSelected = paymentMethodUi.type == paymentMethod.type && paymentMethodUi.name == paymentMethod.name
                )
            }?.toCollection(ArrayList())
            val selectedPaymentMethod = listPaymentMethodUi?.firstOrNull { it.isSelected }

            previousState.copy(
                paymentMethodDialogState = this.paymentMethodDialogState.copy(
                    paymentMethodList = listPaymentMethodUi,
                    buttonEnabled = selectedPaymentMethod != null
                ),
                isPayButtonEnabled = true
            )
        }
        return state to null
    }

    /**
     * Loading and error states of the payment method list. Error keeps the loaded entries and
     * button state, adds the error text and shows the dialog; loading replaces the list with
     * placeholder entries and a disabled button; any other state leaves the screen alone, and
     * content does not reach here because getIntents filters it out.
     */
    fun processPaymentMethodsStateUpdated(
        previousState: ViewState,
        action: ScreenAction.PaymentMethodsStateUpdated
    ): Pair<ViewState, Command<ScreenAction>?> {
        return (
            if (action.state.isError) {
                previousState.copy(
                    paymentMethodDialogState = previousState.paymentMethodDialogState.let {
                        PaymentMethodDialogState(
                            true,
                            false,
                            false,
                            resourceReader.getString(2131952920),
                            it.paymentMethodList,
                            it.buttonEnabled
                        )
                    }
                )
            } else if (action.state.isLoading) {
                // Placeholder items shown while the payment methods are loading
                val placeholders = ArrayList<PaymentMethodUi>()
                // Five placeholders, named name0 to name4.
                repeat(5) {
                    placeholders.add(
                        PaymentMethodUi(PaymentMethod.CardOnDelivery, "name$it", 0, 0, true, false, false, false, true, false)
                    )
                }
                previousState.copy(
                    paymentMethodDialogState = PaymentMethodDialogState(true, true, false, null, placeholders, false)
                )
            } else {
                previousState
            }
        ) to null
    }

    /**
     * Loaded payment methods. The entry matching the order's current method by type and name is
     * preselected, then applyWalletState adjusts the list with the stored wallet state; a wallet
     * state that arrives later is only stored, so it reaches this list on the next load. The
     * dialog opens with its button enabled only when the order already has a method.
     */
    fun processPaymentMethodsUpdated(
        previousState: ViewState,
        action: ScreenAction.PaymentMethodsUpdated
    ): Pair<ViewState, Command<ScreenAction>?> {
        val method = previousState.listState?.paymentMethod?.method

        val listPaymentMethodUi: ArrayList<PaymentMethodUi> =
            action.paymentMethods.map { item ->
                item.copy(
                    isSelected = item.type == method?.type && item.name == method?.name
                )
            }.toCollection(ArrayList())
        val walletApplied = listPaymentMethodUi.applyWalletState(previousState.walletState)
        val paymentMethodDialogState = PaymentMethodDialogState(
            true,
            false,
            false,
            null,
            walletApplied,
            method != null
        )
        val state = previousState.copy(
            paymentMethodDialogState = paymentMethodDialogState
        )
        return state to null
    }

    /**
     * Reopens the rating dialog with its default content, as params.showEvaluation does at start.
     */
    fun processRatingBannerClicked(
        previousState: ViewState,
        action: ScreenAction.RatingBannerClicked
    ): Pair<ViewState, Command<ScreenAction>?> {
        return previousState.copy(
            evaluationDialogState = createEvaluationDialogDefault()
        ) to null
    }

    /**
     * Either rating empty disables sending and both set enable it; isEmptyRating decides what
     * counts as empty.
     */
    fun processRatingChanged(
        previousState: ViewState,
        action: ScreenAction.RatingChanged
    ): Pair<ViewState, Command<ScreenAction>?> {
        return previousState.copy(
            evaluationDialogState = if (action.orderEvaluation.buildQuality.isEmptyRating() || action.orderEvaluation.deliveryQuality.isEmptyRating())
                EvaluationDialogState.EvaluationDialogDisabled
            else
                EvaluationDialogState.EvaluationDialogEnabled
        ) to null
    }

    /**
     * Closing clears the dialog state entirely, so nothing is shown until the banner is clicked
     * again.
     */
    fun processRatingDialogDismiss(
        previousState: ViewState,
        action: ScreenAction.RatingDialogDismiss
    ): Pair<ViewState, Command<ScreenAction>?> {
        return previousState.copy(
            evaluationDialogState = null
        ) to null
    }

    /**
     * Closes the rating dialog and opens the send message screen with theme BUILD_DELIVERY, the
     * order id, and the order number as the message text. The id and number come from the latest
     * loaded order joined in getIntents.
     */
    fun processRatingDialogFeedbackClicked(
        previousState: ViewState,
        action: ScreenAction.RatingDialogFeedbackClicked
    ): Pair<ViewState, Command<ScreenAction>?> {
        return previousState.copy(
            evaluationDialogState = null
        ) to ProcessRatingDialogFeedbackClickedCommand(
            PushRouteAction(
                SparRoute.AuthorizedSendMessage(
                    theme = SendMessageTheme.BUILD_DELIVERY,
                    orderId = action.orderId,
                    text = action.orderNumber,
                    serviceId = MarketPlaceService.ServiceId.go
                ),
                router as ConductorAppRouter,
                null,
                false
            )
        )
    }

    /**
     * Ends the SBP flow: sbpPayState is cleared, and a batch opens the order detail for
     * params.orderId with a PRELIMINARY_SUCCESS result screen on top, typed SBP and without a
     * total, trimming the back stack with IS_FROM_CART.
     */
    fun processSbpPayResult(
        previousState: ViewState,
        action: ScreenAction.SbpPayResult
    ): Pair<ViewState, Command<ScreenAction>?> {
        return previousState.copy(
            sbpPayState = null
        ) to ProcessSbpPayResultCommand(
            RouteBatchAction(
                listOf(
                    SparRoute.GoOrderDetail(params.orderId, false),
                    SparRoute.GoPaymentResult(
                        resultType = SparRoute.GoPaymentResult.ResultType.PRELIMINARY_SUCCESS,
                        totalPrice = null,
                        paymentMethodType = PaymentMethodType.SBP,
                        extraInfo = null
                    )
                ).map { RouteData<Route, RouteContext>(it, null) },
                router as ConductorAppRouter,
                IS_FROM_CART,
                0
            )
        )
    }

    /**
     * Closes the wallet dialog and re-dispatches PaymentMethodClicked, which reopens the payment
     * method dialog from its cached list or loads it when empty.
     */
    fun processWalletDialogButton(
        previousState: ViewState,
        action: ScreenAction.WalletDialogButton
    ): Pair<ViewState, Command<ScreenAction>?> {
        return previousState.copy(
            walletDialogState = OrderCreationScreen.WalletDialogState.Gone
        ) to actionCommand(ScreenAction.PaymentMethodClicked)
    }

    /**
     * Dismissing only hides the wallet dialog; the payment method dialog, closed when the wallet
     * dialog opened, stays closed.
     */
    fun processWalletDialogDismissed(
        previousState: ViewState,
        action: ScreenAction.WalletDialogDismissed
    ): Pair<ViewState, Command<ScreenAction>?> {
        return previousState.copy(
            walletDialogState = OrderCreationScreen.WalletDialogState.Gone
        ) to null
    }

    /**
     * Pays with the wallet QR split by qrToEncryptedSign: if the encrypted part or the sign is
     * null an error message is shown, and with both present the command receives the action.
     */
    fun processWalletPay(
        previousState: ViewState,
        action: ScreenAction.WalletPay
    ): Pair<ViewState, Command<ScreenAction>?> {
        return if (action.encrypted == null || action.sign == null) previousState.copy(
            snackBarError = SingleEvent(resourceReader.getString(2131952358))
        ) to null
        else previousState to ProcessWalletPayCommand(this, action)
    }

    /**
     * Stores the latest wallet check without changing anything on screen;
     * processPaymentMethodSelected and processPaymentMethodsUpdated read it later.
     */
    fun processWalletState(
        previousState: ViewState,
        action: ScreenAction.WalletState
    ): Pair<ViewState, Command<ScreenAction>?> {
        return previousState.copy(
            walletState = action.state
        ) to null
    }

    /**
     * Back stack predicates handed to RouteBatchAction, each given a route string. Example: for
     * "/authorized/go/orders" IS_FROM_CART returns true and IS_FROM_HOME returns false, while both
     * return false for "/authorized/go/orders/detail".
     */
    companion object {
        /**
         * Back stack kept under a batch: IS_FROM_CART replaces this order detail screen,
         * IS_FROM_HOME also drops the order history under it.
         */
        private val IS_FROM_CART: (String) -> Boolean = { it != "/authorized/go/orders/detail" }
        private val IS_FROM_HOME: (String) -> Boolean =
            { it != "/authorized/go/orders/detail" && it != "/authorized/go/orders" }

        // Appends ", <formatted part>" when the optional address part is present
        @JvmStatic
        fun appendOptionalPart(builder: StringBuilder, reader: ResourceReader, value: String?, resId: Int) {
            // Null, empty and whitespace-only values are skipped, e.g. "  " adds nothing; a value
            // such as "12" adds ", " and then the template text filled with "12".
            if (value != null && !value.isBlank()) {
                builder.append(", ")
                builder.append(reader.getFormattedString(resId, value))
            }
        }
    }
}
