/*
 * Drives the checkout screen as a reducer: getIntents turns model streams and controller events
 * into ScreenAction values. reduce maps the previous ViewState and one action to the next state
 * plus an optional command. The shoppingCart field is the one piece of state kept outside
 * ViewState; ShoppingCartUpdated writes it, and the recipient events and Checkout read it.
 * Checkout starts a chain in which the save step leads to PaymentMethodCheck, a wallet passes
 * BiometricCheck, and PayButtonClicked chooses how to pay. CreationAndPayResult or SbpPayResult
 * then opens the created order.
 */
package go.ordering

import go.common.GooglePayDialogState
import go.common.GooglePayResult
import go.common.PaymentMethodDialogState
import go.common.PaymentMethodState
import go.common.PaymentMethodUi
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Named
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.actionCommand
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.RouteData
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapThrottle
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.biometric.BiometricModel
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricCase
import ru.ralvodex.friendsclub.domain.entities.calculateWeight
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPaymentState
import ru.ralvodex.friendsclub.domain.entities.orders.WebPayData
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.OrderPackage
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethodType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ReplacementOption
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.shop.ordercreation.HasPaymentState
import ru.ralvodex.friendsclub.domain.shop.ordercreation.HasUnbindCardState
import ru.ralvodex.friendsclub.domain.shop.ordercreation.OrderCreationModel
import ru.ralvodex.friendsclub.domain.shop.ordercreation.OrderCreationModelImpl
import ru.ralvodex.friendsclub.domain.shop.ordercreation.PaymentStateLce
import ru.ralvodex.friendsclub.domain.shop.ordercreation.Request
import ru.ralvodex.friendsclub.domain.shop.ordercreation.UnbindCardStateLce
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.OrderDetailScreen
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.PaymentMethodToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.QrToEncryptedSign
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformerImpl
import utils.GooglePayStatus
import utils.SbpPayState
import utils.applyWalletState

/**
 * Presenter of the express delivery checkout: the address, recipient, replacement option,
 * comment, package and payment method of the current cart, then order creation and payment.
 * Model streams and the controller's events (codes in OrderCreationScreen and in
 * OrderCreationEpoxyController.Events) become ScreenAction values; reduce turns each into the
 * next state and an optional command, most of them the Process*Command classes beside it.
 */
class OrderCreationPresenter @Inject constructor(
    schedulers: AppSchedulers,
    val params: OrderCreationScreen.Params,
    val orderCreationModel: OrderCreationModel,
    val router: Router<SparRoute, RouteContext>,
    val resourceReader: ResourceReader,
    val paymentMethodToUiTransformer: PaymentMethodToUiTransformer,
    val moneyToTextTransformer: MoneyToTextTransformer,
    val profileModel: ProfileModel,
    val qrToEncryptedSign: QrToEncryptedSign,
    val biometricModel: BiometricModel,
    @Named("wallet") val walletModel: WalletModel,
    @Named("wallet_settings") val walletSettingsModel: WalletSettingsModel
) : BaseDispatchingMviPresenter<OrderCreationScreen.View, OrderCreationScreen.ViewState, ScreenAction>(schedulers) {

    /**
     * The injected interfaces are cast to their implementations when the presenter is created, so
     * a different implementation fails here with ClassCastException. getIntents reads streams from
     * model, openOrder calls openRoutes on appRouter, and toListState formats amounts through
     * moneyText.
     */
    private val model = orderCreationModel as OrderCreationModelImpl
    private val appRouter = router as ConductorAppRouter
    private val moneyText = moneyToTextTransformer as MoneyToTextTransformerImpl

    /**
     * The last cart the model reported; reduce reads the total and the address from it.
     */
    private var shoppingCart: ShoppingCart? = null

    /**
     * Every dialog starts hidden and the pay button disabled. Recipient value, replacement option
     * and payment method all start null, so isReadyToPay stays false until the cart or the dialogs
     * fill them. Address and order info keep their EMPTY values until the first
     * ShoppingCartUpdated.
     */
    override fun initialState() = OrderCreationScreen.ViewState(
        listState = OrderCreationScreen.ListState(
            addressState = OrderCreationScreen.AddressState.EMPTY,
            recipientState = OrderCreationScreen.RecipientState(
                title = resourceReader.getString(R.string.go_order_creation_recipient_title),
                hint = resourceReader.getString(R.string.go_order_creation_recipient_hint),
                value = null
            ),
            replacementAndCommentState = OrderCreationScreen.ReplacementAndCommentState(
                title = resourceReader.getString(R.string.go_order_creation_replacement_title),
                hint = resourceReader.getString(R.string.go_order_creation_replacement_hint),
                replacementOption = null,
                comment = ""
            ),
            paymentMethod = PaymentMethodState(
                title = resourceReader.getString(R.string.go_order_creation_payment_method_title),
                hint = resourceReader.getString(R.string.go_order_creation_payment_method_hint),
                method = null
            ),
            orderInfoState = OrderCreationScreen.OrderInfoState.EMPTY,
            packageState = OrderPackage.EMPTY
        ),
        isPayButtonEnabled = false,
        paymentMethodDialogState = PaymentMethodDialogState(false, false, false, null, null, false),
        replacementOptions = OrderCreationScreen.ReplacementOptionsDialogState(isVisible = false, isLoading = false, options = null),
        snackbarMessage = null,
        customerDialogState = OrderCreationScreen.CustomerDialogState.HIDDEN,
        isError = false,
        isWalletLoading = false,
        googlePayDialogState = null,
        walletDialogState = OrderCreationScreen.WalletDialogState.Gone,
        toast = null,
        walletState = null,
        sbpPayState = null,
        isPayProgress = false,
        bindedCardDeletionDialogState = null,
        isInfoDialogVisible = false
    )

    /**
     * Each stream below supplies ScreenAction values to reduce. Observable.just(Refresh) emits as
     * soon as the intents are bound, so the first reduce clears the error flag and issues
     * ProcessRefreshCommand1 without any click.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> {
        // The view is cast to OrderCreationController to reach its events. filterEvents and
        // filterMap each pick one event code; filterMap passes the event's value on, and the maps
        // below cast it to the type they expect.
        val events = intent { (it as OrderCreationController).events }
        // Until the device answers, Google Pay counts as not available, so the other methods show
        // at once.
        val googlePayStatus = events.filterMap(OrderCreationScreen.EVENT_GOOGLE_PAY_AVAILABILITY_CHANGED)
            .map { it as GooglePayStatus }
            .startWith(GooglePayStatus.NOT_AVAILABLE)
        // customers uses withLatestFrom, so customer states arriving before the first cart are
        // dropped, and each carries the cart's customer for preselection. replacementOptions and
        // paymentMethods are each split: a state with content becomes the updated list, and any
        // other keeps only its loading flag and error. Payment and unbind responses pass
        // distinctUntilChanged, so an identical repeated state is not reduced twice.
        return listOf(
            Observable.just(ScreenAction.Refresh),
            model.shoppingCart.map { ScreenAction.ShoppingCartUpdated(it) },
            model.shoppingCartState.map { ScreenAction.ShoppingCartLoadingUpdated(it) },
            model.customers.withLatestFrom(model.shoppingCart) { state, cart ->
                ScreenAction.CustomersState(state, cart.customer)
            },
            model.replacementOptions.map { state ->
                state.content?.let { ScreenAction.ReplacementOptionsUpdated(it) }
                    ?: ScreenAction.ReplacementOptionsState(LceStateGeneric(state.isLoading, null, state.error))
            },
            model.paymentMethods.filter { !it.isContent }
                .map { ScreenAction.PaymentMethodsStateUpdated(LceStateGeneric(it.isLoading, null, it.error)) },
            // Google Pay is offered only when the device reported it ready.
            Observables.combineLatest(
                model.paymentMethods.filter { it.isContent }.map { it.requireContent() },
                googlePayStatus
            ) { methods, status ->
                ScreenAction.PaymentMethodsUpdated(
                    methods.filter { status == GooglePayStatus.READY || it.type != PaymentMethodType.GOOGLE_PAY }
                        .map { paymentMethodToUiTransformer(it) }
                )
            },
            // The pin is checked once the pin stream below listens: the model's states are not replayed.
            model.changeAddressAndReplacementOptionState
                .doOnSubscribe { biometricModel.checkPinExist() }
                .withLatestFrom(model.shoppingCart, biometricModel.pinExistsState()) { state, cart, pinState ->
                    ScreenAction.ChangeReplacementOptionAndAddressState(state, cart, pinState)
                },
            model.responses.filter(HasPaymentState::invoke).map(PaymentStateLce()::invoke).distinctUntilChanged()
                .map { state ->
                    val content = state.content
                    // A created-and-paid result goes on to reducePayment with its order id; every
                    // other payment state is reduced as PayResult.
                    if (content is OrderPaymentState.CreationAndPay) {
                        ScreenAction.CreationAndPayResult(content)
                    } else {
                        // The content is dropped here, so PayResult can only show progress or push
                        // the error route from the loading flag and error; it never carries a
                        // payment result.
                        ScreenAction.PayResult(LceStateGeneric(state.isLoading, null, state.error))
                    }
                },
            model.responses.filter(HasUnbindCardState::invoke).map(UnbindCardStateLce()::invoke).distinctUntilChanged()
                .map { ScreenAction.CardUnboundState(LceStateGeneric(it.isLoading, null, it.error)) },
            events.filterEvents(1000).map { ScreenAction.BackPressed },
            events.filterEvents(OrderCreationScreen.EVENT_REFRESH_CLICKED).map { ScreenAction.Refresh },
            events.filterEvents(OrderCreationScreen.EVENT_PAY_CLICKED).map { ScreenAction.Checkout },
            events.filterMap(1001).map {
                // The address view reports flat, entrance and floor, in that order.
                val (flat, entrance, floor) = it as Triple<*, *, *>
                // A Triple whose members are not all non-null Strings fails these casts, and the
                // stream errors instead of producing an action.
                ScreenAction.AddressDetailsChanged(flat as String, entrance as String, floor as String)
            },
            events.filterEvents(1002).map { ScreenAction.SelectRecipientClicked(shoppingCart?.customer) },
            events.filterEvents(1003).map { ScreenAction.ReplacementOptionsClicked },
            events.filterMap(1004).map { ScreenAction.CommentInput(it as String) },
            events.filterEvents(1005).map { ScreenAction.PaymentMethodClicked },
            intent { it.onMinimalPackageSwitchClicked }.map { ScreenAction.UpdateMinimalPackageValue },
            intent { it.onShowInfoDialog }.map { ScreenAction.ShowInfoDialog(it as Boolean) },
            events.filterMap(OrderCreationScreen.EVENT_CUSTOMER_SELECTED).map { ScreenAction.CustomerSelected(it as Customer) },
            events.filterEvents(OrderCreationScreen.EVENT_CUSTOMERS_RETRY_CLICKED).map { ScreenAction.CustomerDialogErrorRetry },
            events.filterEvents(OrderCreationScreen.EVENT_ADD_CUSTOMER_CLICKED).map { ScreenAction.AddCustomerButton },
            events.filterMap(OrderCreationScreen.EVENT_CUSTOMER_NAME_CHANGED).map { ScreenAction.CustomerNameInput(it as String) },
            events.filterMap(OrderCreationScreen.EVENT_CUSTOMER_PHONE_CHANGED).map { ScreenAction.CustomerPhoneInput(it as String) },
            events.filterMap(OrderCreationScreen.EVENT_CUSTOMER_EMAIL_CHANGED).map { ScreenAction.CustomerEmailInput(it as String) },
            events.filterEvents(OrderCreationScreen.EVENT_CUSTOMER_INPUT_BACK_CLICKED).map { ScreenAction.CustomerDialogBack },
            events.filterEvents(OrderCreationScreen.EVENT_CUSTOMER_DIALOG_BUTTON_CLICKED).map { ScreenAction.CustomerDialogButton },
            events.filterEvents(OrderCreationScreen.EVENT_CUSTOMER_DIALOG_DISMISSED).map { ScreenAction.CustomerDialogDismissed },
            events.filterMap(OrderCreationScreen.EVENT_REPLACEMENT_OPTION_SELECTED)
                .map { ScreenAction.ReplacementOptionSelected(it as OrderCreationScreen.ReplacementOptionUi) },
            events.filterEvents(OrderCreationScreen.EVENT_REPLACEMENT_OPTION_CONFIRMED).map { ScreenAction.ReplacementOptionsButtonClicked },
            events.filterEvents(OrderCreationScreen.EVENT_REPLACEMENT_DIALOG_DISMISSED).map { ScreenAction.ReplacementOptionsDialogDismissed },
            events.filterMap(OrderCreationScreen.EVENT_PAYMENT_METHOD_SELECTED).map { ScreenAction.PaymentMethodSelected(it as PaymentMethodUi) },
            events.filterMapThrottle(OrderCreationScreen.EVENT_PAYMENT_METHOD_DELETE_CLICKED, 200L)
                .map { ScreenAction.PaymentMethodDelete(it as PaymentMethodUi) },
            events.filterEvents(OrderCreationScreen.EVENT_PAYMENT_METHOD_CONFIRMED).map { ScreenAction.PaymentMethodDialogButton },
            events.filterEvents(OrderCreationScreen.EVENT_PAYMENT_METHODS_RETRY_CLICKED).map { ScreenAction.PaymentMethodDialogErrorRetry },
            events.filterEvents(OrderCreationScreen.EVENT_PAYMENT_METHOD_DIALOG_DISMISSED).map { ScreenAction.PaymentMethodDialogDismissed },
            events.filterMap(OrderCreationScreen.EVENT_CARD_DELETION_CONFIRMED)
                .map { ScreenAction.DeleteBoundCardDialogConfirmed((it as OrderDetailScreen.BindedCardDeletionDialogState).bindingId) },
            events.filterEvents(OrderCreationScreen.EVENT_CARD_DELETION_CANCELED).map { ScreenAction.DeleteBoundCardDialogDeclined },
            events.filterEvents(OrderCreationScreen.EVENT_CARD_DELETION_DIALOG_DISMISSED).map { ScreenAction.DeleteBoundCardDialogDeclined },
            events.filterEvents(OrderCreationScreen.EVENT_WALLET_DIALOG_BUTTON_CLICKED).map { ScreenAction.WalletDialogButton },
            events.filterEvents(OrderCreationScreen.EVENT_WALLET_DIALOG_DISMISSED).map { ScreenAction.WalletDialogDismissed },
            events.filterMap(1027).map { ScreenAction.GooglePayResult(it as GooglePayResult) },
            events.filterEvents(1028).map { ScreenAction.SbpPayResult }
        )
    }

    /**
     * Returns the next state with an optional command; actionCommand passes on a follow-up
     * ScreenAction, which is how the checkout steps chain. router.back(), router.push and
     * openOrder are called while reduce runs, and their return values are wrapped in the
     * Process*Command classes.
     */
    override fun reduce(
        previousState: OrderCreationScreen.ViewState,
        action: ScreenAction
    ): Pair<OrderCreationScreen.ViewState, Command<ScreenAction>?> {
        val listState = previousState.listState
        return when (action) {
            is ScreenAction.ShoppingCartUpdated -> {
                // The cart is stored before the new state is built, because
                // SelectRecipientClicked, CustomerDialogBack and Checkout read this field, not
                // ViewState.
                shoppingCart = action.shoppingCart
                val newState = previousState.copy(listState = action.shoppingCart.toListState(listState))
                // Readiness is recomputed on the new state, because the cart can fill the
                // recipient, the replacement option or the method, and toListState clears the
                // order-info loading flag.
                newState.copy(isPayButtonEnabled = newState.isReadyToPay()) to null
            }
            is ScreenAction.ShoppingCartLoadingUpdated -> when {
                // While loading, address and order info are flagged, so isReadyToPay turns false
                // and a Checkout in this window gets the fill-required snackbar.
                // isPayButtonEnabled is left as it was. Only the next ShoppingCartUpdated resets
                // both flags, because toListState builds them with isLoading false.
                action.lce.isLoading -> previousState.copy(
                    listState = listState.copy(
                        addressState = listState.addressState.copy(isLoading = true),
                        orderInfoState = listState.orderInfoState.copy(isLoading = true)
                    )
                ) to null
                // An error sets the screen-wide error flag. A content state clears it but leaves
                // any loading flags set by an earlier loading state.
                action.lce.isError -> previousState.copy(isError = true) to null
                else -> previousState.copy(isError = false) to null
            }
            // isError is cleared in the same step that issues ProcessRefreshCommand1, so a retry
            // starts from a non-error state.
            ScreenAction.Refresh -> previousState.copy(isError = false) to ProcessRefreshCommand1(this)
            // The state is unchanged; router.back() is evaluated here and its result wrapped in
            // ProcessBackPressedCommand1.
            ScreenAction.BackPressed -> previousState to ProcessBackPressedCommand1(router.back())
            is ScreenAction.AddressDetailsChanged -> previousState.copy(
                listState = listState.copy(
                    addressState = listState.addressState.copy(
                        flat = action.flat,
                        entrance = action.entrance,
                        floor = action.floor
                    )
                )
            ) to null
            is ScreenAction.CommentInput -> previousState.copy(
                listState = listState.copy(
                    replacementAndCommentState = listState.replacementAndCommentState.copy(comment = action.input)
                )
            ) to null
            // Toggles the package flag. ReplacementOption copies minPackage at the moment the
            // replacement dialog is confirmed, so toggling afterwards leaves the confirmed option
            // holding the old value.
            ScreenAction.UpdateMinimalPackageValue -> previousState.copy(
                listState = listState.copy(
                    packageState = listState.packageState.copy(minPackage = !listState.packageState.minPackage)
                )
            ) to null
            is ScreenAction.ShowInfoDialog -> previousState.copy(isInfoDialogVisible = action.isVisible) to null

            // Recipient
            is ScreenAction.SelectRecipientClicked -> previousState.copy(
                customerDialogState = OrderCreationScreen.CustomerDialogState(
                    isVisible = true,
                    buttonState = OrderCreationScreen.CustomerDialogState.ButtonState.Hidden,
                    state = OrderCreationScreen.CustomerDialogState.State.Loading
                )
            ) to ProcessSelectRecipientClickedCommand1(this)
            // Only the dialog content switches to Loading; its visibility and button state are
            // kept while ProcessCustomerDialogErrorRetryCommand1 runs.
            ScreenAction.CustomerDialogErrorRetry -> previousState.copy(
                customerDialogState = previousState.customerDialogState.copy(
                    state = OrderCreationScreen.CustomerDialogState.State.Loading
                )
            ) to ProcessCustomerDialogErrorRetryCommand1(this)
            is ScreenAction.CustomersState -> reduceCustomers(previousState, action)
            is ScreenAction.CustomerSelected -> {
                // A pick counts only while the dialog shows the customer list; in Loading, Error
                // or the input form it is ignored.
                val state = previousState.customerDialogState.state
                if (state is OrderCreationScreen.CustomerDialogState.State.CustomerList) {
                    previousState.copy(
                        customerDialogState = previousState.customerDialogState.copy(
                            buttonState = OrderCreationScreen.CustomerDialogState.ButtonState.Enabled,
                            state = state.copy(selectedCustomer = action.selected)
                        )
                    ) to null
                } else {
                    previousState to null
                }
            }
            // Opens an empty form with the button disabled; reduceCustomerInput enables the button
            // once all three fields have text.
            ScreenAction.AddCustomerButton -> previousState.copy(
                customerDialogState = previousState.customerDialogState.copy(
                    buttonState = OrderCreationScreen.CustomerDialogState.ButtonState.Disabled,
                    state = OrderCreationScreen.CustomerDialogState.State.CustomerInput("", "", "")
                )
            ) to null
            is ScreenAction.CustomerNameInput -> reduceCustomerInput(previousState) { it.copy(name = action.name) }
            is ScreenAction.CustomerPhoneInput -> reduceCustomerInput(previousState) { it.copy(phone = action.phone) }
            is ScreenAction.CustomerEmailInput -> reduceCustomerInput(previousState) { it.copy(email = action.email) }
            // Back from the input form shows the list again, fetched anew.
            ScreenAction.CustomerDialogBack -> previousState to actionCommand(ScreenAction.SelectRecipientClicked(shoppingCart?.customer))
            // The customer comes from the list selection or is built from the three form fields.
            // In Loading or Error, or in a list with nothing selected, there is none, and the
            // dialog stays as it is.
            ScreenAction.CustomerDialogButton -> {
                val state = previousState.customerDialogState.state
                val customer = when (state) {
                    is OrderCreationScreen.CustomerDialogState.State.CustomerList -> state.selectedCustomer
                    is OrderCreationScreen.CustomerDialogState.State.CustomerInput -> Customer(state.name, state.phone, state.email)
                    else -> null
                }
                if (customer != null) {
                    // The dialog closes as ProcessCustomerDialogButtonCommand1 receives the
                    // customer. recipientState.value is set nowhere in reduce except through
                    // toListState, so the shown recipient follows the next cart update.
                    previousState.copy(customerDialogState = OrderCreationScreen.CustomerDialogState.HIDDEN) to
                        ProcessCustomerDialogButtonCommand1(this, customer)
                } else {
                    previousState to null
                }
            }
            // Dismissal hides the dialog and leaves the recipient as it was.
            ScreenAction.CustomerDialogDismissed -> previousState.copy(customerDialogState = OrderCreationScreen.CustomerDialogState.HIDDEN) to null

            // Replacement option
            ScreenAction.ReplacementOptionsClicked -> previousState.copy(
                replacementOptions = OrderCreationScreen.ReplacementOptionsDialogState(isVisible = true, isLoading = true, options = null)
            ) to ProcessReplacementOptionsClickedCommand1(this)
            is ScreenAction.ReplacementOptionsState -> if (action.lceState.isError) {
                // On error the dialog closes and the localized message goes to a snackbar; a
                // missing message gives an empty string.
                previousState.copy(
                    replacementOptions = previousState.replacementOptions.copy(isVisible = false, isLoading = false),
                    snackbarMessage = SingleEvent(action.lceState.localizeErrorState(resourceReader).error ?: "")
                ) to null
            } else {
                // Any other state updates only the loading flag; the options themselves arrive
                // through ReplacementOptionsUpdated.
                previousState.copy(replacementOptions = previousState.replacementOptions.copy(isLoading = action.lceState.isLoading)) to null
            }
            is ScreenAction.ReplacementOptionsUpdated -> {
                // Types are compared with the option already confirmed, so reopening the dialog
                // marks the earlier choice. With nothing confirmed, current is null and no option
                // is marked.
                val current = listState.replacementAndCommentState.replacementOption
                previousState.copy(
                    replacementOptions = previousState.replacementOptions.copy(
                        isLoading = false,
                        options = action.options.map {
                            OrderCreationScreen.ReplacementOptionUi(it.type, it.description, it.type == current?.type)
                        }
                    )
                ) to null
            }
            is ScreenAction.ReplacementOptionSelected -> previousState.copy(
                replacementOptions = previousState.replacementOptions.copy(
                    options = previousState.replacementOptions.options?.map {
                        // Every option whose type matches is marked and all others are cleared;
                        // while options are still null, the list stays null.
                        it.copy(isSelected = it.type == action.replacementOption.type)
                    }
                )
            ) to null
            // The first marked option is taken, or the confirmed one is kept when none is marked.
            // For example, confirming while minPackage is true creates ReplacementOption(type,
            // description, true).
            ScreenAction.ReplacementOptionsButtonClicked -> {
                val selected = previousState.replacementOptions.options?.firstOrNull { it.isSelected }
                val newState = previousState.copy(
                    replacementOptions = previousState.replacementOptions.copy(isVisible = false),
                    listState = listState.copy(
                        replacementAndCommentState = listState.replacementAndCommentState.copy(
                            replacementOption = selected?.let {
                                ReplacementOption(it.type, it.description, listState.packageState.minPackage)
                            } ?: listState.replacementAndCommentState.replacementOption
                        )
                    )
                )
                // Readiness is checked again, since a replacement option may have just been set
                // for the first time.
                newState.copy(isPayButtonEnabled = newState.isReadyToPay()) to null
            }
            // Only hides the dialog; the loaded options stay in state, but
            // ReplacementOptionsClicked sets them back to null on the next opening.
            ScreenAction.ReplacementOptionsDialogDismissed -> previousState.copy(
                replacementOptions = previousState.replacementOptions.copy(isVisible = false)
            ) to null

            // Payment method
            ScreenAction.PaymentMethodClicked -> previousState.copy(
                paymentMethodDialogState = previousState.paymentMethodDialogState.copy(isVisible = true, isLoading = true, isError = false)
            ) to ProcessPaymentMethodClickedCommand1(this)
            // Only the loading and error flags are reset; the dialog stays open while
            // ProcessPaymentMethodDialogErrorRetryCommand1 runs.
            ScreenAction.PaymentMethodDialogErrorRetry -> previousState.copy(
                paymentMethodDialogState = previousState.paymentMethodDialogState.copy(isLoading = true, isError = false)
            ) to ProcessPaymentMethodDialogErrorRetryCommand1(this)
            is ScreenAction.PaymentMethodsStateUpdated -> {
                // After localizing, error holds text, which the dialog state keeps as
                // errorMessage.
                val lce = action.state.localizeErrorState(resourceReader)
                previousState.copy(
                    paymentMethodDialogState = previousState.paymentMethodDialogState.copy(
                        isLoading = lce.isLoading,
                        isError = lce.isError,
                        errorMessage = lce.error
                    )
                ) to null
            }
            is ScreenAction.PaymentMethodsUpdated -> {
                // The method already chosen on the screen is marked by type. With one chosen, a
                // fresh list marks that row and buttonEnabled becomes true; with none chosen,
                // nothing is marked and the button stays off.
                val current = listState.paymentMethod.method?.type
                // The list is copied into an ArrayList because applyWalletState is called on one;
                // it receives the last WalletState, which may still be null.
                val methods = ArrayList(action.paymentMethods.map { it.copy(isSelected = it.type == current) })
                    .applyWalletState(previousState.walletState)
                previousState.copy(
                    paymentMethodDialogState = previousState.paymentMethodDialogState.copy(
                        isLoading = false,
                        isError = false,
                        paymentMethodList = methods,
                        buttonEnabled = methods.any { it.isSelected }
                    )
                ) to null
            }
            // A method that can't be used now (a wallet without funds, for one) is not picked.
            is ScreenAction.PaymentMethodSelected -> if (!action.paymentMethod.isEnabled) previousState to null else {
                // The chosen row is marked and the others cleared. buttonEnabled is true only if
                // some row now matches, and false while the list is still null.
                val methods = previousState.paymentMethodDialogState.paymentMethodList?.map {
                    it.copy(isSelected = it.type == action.paymentMethod.type)
                }
                previousState.copy(
                    paymentMethodDialogState = previousState.paymentMethodDialogState.copy(
                        paymentMethodList = methods,
                        buttonEnabled = methods?.any { it.isSelected } == true
                    )
                ) to null
            }
            // The first marked method is taken, or the current one is kept when nothing is marked;
            // readiness is then checked again.
            ScreenAction.PaymentMethodDialogButton -> {
                val selected = previousState.paymentMethodDialogState.paymentMethodList?.firstOrNull { it.isSelected }
                val newState = previousState.copy(
                    paymentMethodDialogState = previousState.paymentMethodDialogState.copy(isVisible = false),
                    listState = listState.copy(paymentMethod = listState.paymentMethod.copy(method = selected ?: listState.paymentMethod.method))
                )
                newState.copy(isPayButtonEnabled = newState.isReadyToPay()) to null
            }
            // Only hides the dialog; the list and its marks stay for the next opening.
            ScreenAction.PaymentMethodDialogDismissed -> previousState.copy(
                paymentMethodDialogState = previousState.paymentMethodDialogState.copy(isVisible = false)
            ) to null
            // Only a bound card can be removed; it is asked about first.
            is ScreenAction.PaymentMethodDelete -> (action.paymentMethod.type as? PaymentMethod.BindedCard)?.let {
                // The deletion dialog state holds the card's bindingId; for any other method type
                // the action changes nothing.
                previousState.copy(bindedCardDeletionDialogState = OrderDetailScreen.BindedCardDeletionDialogState(it.bindingId)) to null
            } ?: (previousState to null)
            is ScreenAction.DeleteBoundCardDialogConfirmed -> previousState.copy(
                bindedCardDeletionDialogState = null,
                paymentMethodDialogState = previousState.paymentMethodDialogState.copy(
                    paymentMethodList = previousState.paymentMethodDialogState.paymentMethodList?.map {
                        // The deletion dialog closes, and the row with the matching bindingId is
                        // flagged as loading while ProcessDeleteBoundCardDialogConfirmedCommand1
                        // runs with the action.
                        if ((it.type as? PaymentMethod.BindedCard)?.bindingId == action.id) it.copy(isLoading = true) else it
                    }
                )
            ) to ProcessDeleteBoundCardDialogConfirmedCommand1(this, action)
            // Both the cancel button and dismissal arrive here, and both only close the dialog.
            ScreenAction.DeleteBoundCardDialogDeclined -> previousState.copy(bindedCardDeletionDialogState = null) to null
            // A removed card leaves the list, so the methods are fetched again.
            is ScreenAction.CardUnboundState -> when {
                // An error shows its message and still issues ProcessPaymentMethodClickedCommand1,
                // the same command a content result gets; a loading state issues nothing.
                action.state.isError -> previousState.copy(
                    snackbarMessage = SingleEvent(action.state.localizeErrorState(resourceReader).error ?: "")
                ) to ProcessPaymentMethodClickedCommand1(this)
                action.state.isContent -> previousState to ProcessPaymentMethodClickedCommand1(this)
                else -> previousState to null
            }

            // Checkout: the options and the address are saved first, then the chosen method pays.
            ScreenAction.Checkout -> {
                // The cart is read from the field rather than ViewState. A null cart or an unready
                // state gives the fill-required snackbar and no progress.
                val cart = shoppingCart
                if (cart == null || !previousState.isReadyToPay()) {
                    previousState.copy(snackbarMessage = SingleEvent(resourceReader.getString(R.string.go_order_creation_fill_required))) to null
                } else {
                    // The address passed on is the cart's shipping address with the typed flat,
                    // entrance and floor; with no shipping address the safe call gives null. For
                    // example, a typed flat 12 replaces the cart's flat 7 in this copy.
                    previousState.copy(isPayProgress = true) to
                        ProcessCheckHaveToSaveOptionsCommand1(this, previousState, cart.shippingAddress?.copy(
                            flat = listState.addressState.flat,
                            entrance = listState.addressState.entrance,
                            floor = listState.addressState.floor
                        ))
                }
            }
            is ScreenAction.CheckHaveToSaveOptions -> previousState to actionCommand(ScreenAction.PaymentMethodCheck(action.shoppingCart, action.pinState))
            is ScreenAction.ChangeReplacementOptionAndAddressState -> when {
                // Loading keeps progress on, and an error stops it and shows the message. Any
                // other state goes on to PaymentMethodCheck with the cart and pin state captured
                // when the model emitted.
                action.state.isLoading -> previousState.copy(isPayProgress = true) to null
                action.state.isError -> previousState.copy(
                    isPayProgress = false,
                    snackbarMessage = SingleEvent(action.state.localizeErrorState(resourceReader).error ?: "")
                ) to null
                else -> previousState to actionCommand(ScreenAction.PaymentMethodCheck(action.cart, action.pinState))
            }
            // A wallet payment passes the pin check first; every other method pays the cart total.
            is ScreenAction.PaymentMethodCheck -> when (listState.paymentMethod.method?.type) {
                // The method is read from the current state, not the action. With none chosen the
                // chain stops and progress clears.
                null -> previousState.copy(isPayProgress = false) to null
                is PaymentMethod.Wallet -> previousState to actionCommand(ScreenAction.BiometricCheck(action.cart, action.pinState))
                else -> previousState to actionCommand(ScreenAction.PayButtonClicked(action.cart.total()))
            }
            // 0 pays at once, 1 asks for the pin, any other value first asks to switch it on.
            is ScreenAction.BiometricCheck -> when (action.pinState) {
                // Only the direct path keeps progress on; both pin routes clear it.
                0 -> previousState to actionCommand(ScreenAction.PayButtonClicked(action.cart.total()))
                // router.push is called here in reduce and its result wrapped; the route carries
                // the screen's scopeName.
                1 -> previousState.copy(isPayProgress = false) to
                    ProcessBiometricCheckCommand1(router.push(SparRoute.KDBiometry(BiometricCase.CHECK), RouteContext(params.scopeName)))
                else -> previousState.copy(isPayProgress = false) to
                    ProcessBiometricCheckCommand2(router.push(SparRoute.KDBiometry(BiometricCase.SWITCH_ON), RouteContext(params.scopeName)))
            }
            is ScreenAction.PayButtonClicked -> when (val method = listState.paymentMethod.method?.type) {
                is PaymentMethod.GooglePay -> previousState.copy(
                    isPayProgress = false,
                    googlePayDialogState = GooglePayDialogState(action.total.toString(), method.merchantId)
                ) to null
                is PaymentMethod.Wallet -> previousState to ProcessPayButtonClickedCommand1(this)
                // Without a method the chain stops. Google Pay clears progress and opens its
                // dialog with the total as text, so a BigDecimal 900.50 becomes "900.50". A wallet
                // leaves progress as it was.
                null -> previousState.copy(isPayProgress = false) to null
                else -> previousState.copy(isPayProgress = true) to ProcessPayButtonClickedCommand2(this, method)
            }
            is ScreenAction.GooglePayResult -> {
                // Payment continues only for a Success while Google Pay is still the chosen
                // method. Any other result closes the dialog and stops progress.
                val method = listState.paymentMethod.method?.type
                if (action.googlePayResult is GooglePayResult.Success && method is PaymentMethod.GooglePay) {
                    previousState.copy(googlePayDialogState = null, isPayProgress = true) to
                        ProcessGooglePayResultCommand1(this, method, action.googlePayResult)
                } else {
                    previousState.copy(googlePayDialogState = null, isPayProgress = false) to null
                }
            }
            is ScreenAction.WalletPay -> if (action.encrypted == null || action.sign == null) {
                // A missing encrypted value or sign stops the payment with the wallet error
                // snackbar. With both present, progress stays on for ProcessWalletPayCommand1.
                previousState.copy(isPayProgress = false, snackbarMessage = SingleEvent(resourceReader.getString(R.string.go_order_creation_wallet_pay_error))) to null
            } else {
                previousState.copy(isPayProgress = true) to ProcessWalletPayCommand1(this, action)
            }
            is ScreenAction.WalletState -> previousState.copy(
                walletState = action.state,
                paymentMethodDialogState = previousState.paymentMethodDialogState.copy(
                    paymentMethodList = previousState.paymentMethodDialogState.paymentMethodList?.let { ArrayList(it).applyWalletState(action.state) }
                )
            ) to null
            // The button and dismissal are handled alike: both only hide the dialog.
            ScreenAction.WalletDialogButton,
            ScreenAction.WalletDialogDismissed -> previousState.copy(walletDialogState = OrderCreationScreen.WalletDialogState.Gone) to null
            is ScreenAction.PayResult -> when {
                action.state.isLoading -> previousState.copy(isPayProgress = true) to null
                // An error pushes the payment-result route with the displayed total text, the
                // method type and the localized message. Any state that is neither loading nor
                // error only stops progress.
                action.state.isError -> previousState.copy(isPayProgress = false) to ProcessPayResultCommand1(
                    router.push(
                        SparRoute.GoPaymentResult(
                            SparRoute.GoPaymentResult.ResultType.ERROR,
                            listState.orderInfoState.totalPrice,
                            listState.paymentMethod.method?.type?.type,
                            action.state.localizeErrorState(resourceReader).error
                        )
                    )
                )
                else -> previousState.copy(isPayProgress = false) to null
            }
            is ScreenAction.CreationAndPayResult -> reducePayment(previousState, action.result)
            // Whatever the bank app answered, the order screen tells the outcome.
            ScreenAction.SbpPayResult -> {
                // The order id comes from the sbpPayState set by reducePayment. Clearing it makes
                // a second SbpPayResult do nothing.
                val orderId = previousState.sbpPayState?.orderId
                if (orderId != null) {
                    // With next null, listOfNotNull in openOrder leaves only the order detail
                    // route.
                    previousState.copy(sbpPayState = null) to ProcessSbpPayResultCommand1(openOrder(orderId, null))
                } else {
                    previousState to null
                }
            }
        }
    }

    /**
     * Picks the dialog content from the customer stream, with the cart's customer passed as the
     * selection. A list with a selection enables the button, and a list without one disables it.
     * The empty form is also disabled, and Loading or Error hide the button.
     */
    private fun reduceCustomers(
        previousState: OrderCreationScreen.ViewState,
        action: ScreenAction.CustomersState
    ): Pair<OrderCreationScreen.ViewState, Command<ScreenAction>?> {
        val lce = action.state.localizeErrorState(resourceReader)
        val customers = lce.content
        val state = when {
            lce.isLoading -> OrderCreationScreen.CustomerDialogState.State.Loading
            lce.isError -> OrderCreationScreen.CustomerDialogState.State.Error(lce.error ?: "")
            // With no saved recipients the form to add one opens at once.
            customers.isNullOrEmpty() -> OrderCreationScreen.CustomerDialogState.State.CustomerInput("", "", "")
            else -> OrderCreationScreen.CustomerDialogState.State.CustomerList(customers, action.current)
        }
        val buttonState = when (state) {
            is OrderCreationScreen.CustomerDialogState.State.CustomerList ->
                if (state.selectedCustomer != null) OrderCreationScreen.CustomerDialogState.ButtonState.Enabled
                else OrderCreationScreen.CustomerDialogState.ButtonState.Disabled
            is OrderCreationScreen.CustomerDialogState.State.CustomerInput -> OrderCreationScreen.CustomerDialogState.ButtonState.Disabled
            else -> OrderCreationScreen.CustomerDialogState.ButtonState.Hidden
        }
        // The content is updated even while the dialog is hidden, since isVisible is copied from
        // the previous state.
        return previousState.copy(
            customerDialogState = previousState.customerDialogState.copy(buttonState = buttonState, state = state)
        ) to null
    }

    /**
     * The button of the input form is enabled once name, phone and e-mail are all filled in.
     */
    private fun reduceCustomerInput(
        previousState: OrderCreationScreen.ViewState,
        update: (OrderCreationScreen.CustomerDialogState.State.CustomerInput) -> OrderCreationScreen.CustomerDialogState.State.CustomerInput
    ): Pair<OrderCreationScreen.ViewState, Command<ScreenAction>?> {
        // Input that arrives while the form is not showing is ignored.
        val state = previousState.customerDialogState.state as? OrderCreationScreen.CustomerDialogState.State.CustomerInput
            ?: return previousState to null
        val input = update(state)
        // isNotBlank means a field of spaces alone does not count; the phone and e-mail formats
        // are not checked here.
        val isComplete = input.name.isNotBlank() && input.phone.isNotBlank() && input.email.isNotBlank()
        return previousState.copy(
            customerDialogState = previousState.customerDialogState.copy(
                buttonState = if (isComplete) OrderCreationScreen.CustomerDialogState.ButtonState.Enabled
                else OrderCreationScreen.CustomerDialogState.ButtonState.Disabled,
                state = input
            )
        ) to null
    }

    /**
     * A card payment continues in the bank's web form and SBP in the bank app; every other method
     * is paid once the order exists. A failed payment still leaves the created order, so both
     * outcomes open it with the result on top.
     */
    private fun reducePayment(
        previousState: OrderCreationScreen.ViewState,
        result: OrderPaymentState.CreationAndPay
    ): Pair<OrderCreationScreen.ViewState, Command<ScreenAction>?> {
        // Progress stops for every outcome, the SBP case included.
        val newState = previousState.copy(isPayProgress = false)
        return when (result) {
            is OrderPaymentState.CreationAndPay.Success -> {
                val method = result.paymentMethod
                val formUrl = result.result.formUrl
                val sbpUrl = result.result.sbpUrl
                // The checks run top to bottom. A card without formUrl, or SBP without sbpUrl,
                // falls to the last branch and opens the final-success result like any other
                // method.
                when {
                    // false, as for every Go payment: after the form the payment status opens the Go
                    // order history and the Go payment result.
                    method is PaymentMethod.Card && formUrl != null -> newState to ProcessCreationAndPayResultCommand1(
                        openOrder(result.orderId, SparRoute.WebPay(WebPayData(formUrl, result.orderId, method.returnUrl, method.failUrl), clearBackStack = false))
                    )
                    // SBP does not navigate here; the order id and URL stay in sbpPayState until
                    // SbpPayResult arrives.
                    method is PaymentMethod.Sbp && sbpUrl != null -> newState.copy(sbpPayState = SbpPayState(result.orderId, sbpUrl)) to null
                    else -> newState to ProcessCreationAndPayResultCommand2(
                        openOrder(
                            result.orderId,
                            SparRoute.GoPaymentResult(
                                SparRoute.GoPaymentResult.ResultType.FINAL_SUCCESS,
                                previousState.listState.orderInfoState.totalPrice,
                                method.type,
                                null
                            )
                        )
                    )
                }
            }
            is OrderPaymentState.CreationAndPay.PaymentError -> newState to ProcessCreationAndPayResultCommand3(
                openOrder(
                    result.orderId,
                    SparRoute.GoPaymentResult(
                        SparRoute.GoPaymentResult.ResultType.ERROR,
                        previousState.listState.orderInfoState.totalPrice,
                        result.paymentMethod.type,
                        result.t.message
                    )
                )
            )
        }
    }

    /**
     * Replaces the checkout (and the cart under it) with the created order, and [next] on top
     * when given.
     */
    private fun openOrder(orderId: Int, next: SparRoute?): () -> Unit =
        appRouter.openRoutes(
            listOfNotNull(SparRoute.GoOrderDetail(orderId, false), next).map { RouteData<Route, RouteContext>(it, null) }
        ) { it != SparRoute.GoOrderCreation.path && it != SparRoute.GoShoppingCart(null).path }

    /**
     * The address is not part of readiness. A recipient, a replacement option and a method with
     * the cart loaded give true; the same while the cart reloads gives false.
     */
    private fun OrderCreationScreen.ViewState.isReadyToPay() =
        listState.recipientState.value != null &&
            listState.replacementAndCommentState.replacementOption != null &&
            listState.paymentMethod.method != null &&
            !listState.orderInfoState.isLoading

    /**
     * This is the amount sent to payment: item total minus discount, with missing amounts as zero,
     * and no delivery or assembly. For example, 1000 for items, 100 discount and 200 delivery give
     * 900 here.
     */
    private fun ShoppingCart.total(): BigDecimal =
        (totalPrice?.amount ?: BigDecimal.ZERO).subtract(discountTotalPrice?.amount ?: BigDecimal.ZERO)

    /**
     * Fills the list from the cart. What the user already typed (flat, entrance, floor, comment)
     * and the chosen payment method stay as they are.
     */
    private fun ShoppingCart.toListState(previous: OrderCreationScreen.ListState): OrderCreationScreen.ListState {
        val address = shippingAddress
        // Null amounts count as zero. The shown totalPrice adds delivery and assembly: 1000 − 100
        // + 200 + 50 gives 1150, while total() leaves the last two out.
        val itemsTotal = totalPrice?.amount ?: BigDecimal.ZERO
        val discount = discountTotalPrice?.amount ?: BigDecimal.ZERO
        val delivery = shippingPrice?.amount ?: BigDecimal.ZERO
        val assembly = assemblyPrice?.amount ?: BigDecimal.ZERO
        // A typed address part wins when it is non-empty: a previous flat "12" stays, and an empty
        // or null one takes the cart's flat. The cart's replacement option and package win over
        // the previous ones, while the previous payment method wins over the cart's. A blank
        // customer name leaves the recipient null, which keeps isReadyToPay false. productsCount
        // is the number of cart lines, not of units.
        return previous.copy(
            addressState = OrderCreationScreen.AddressState(
                isLoading = false,
                address = address?.fullAddress ?: "",
                flat = previous.addressState.flat.takeUnless { it.isNullOrEmpty() } ?: address?.flat,
                entrance = previous.addressState.entrance.takeUnless { it.isNullOrEmpty() } ?: address?.entrance,
                floor = previous.addressState.floor.takeUnless { it.isNullOrEmpty() } ?: address?.floor
            ),
            recipientState = previous.recipientState.copy(
                value = customer.fullName.takeIf { it.isNotBlank() }
            ),
            replacementAndCommentState = previous.replacementAndCommentState.copy(
                replacementOption = replacementOption ?: previous.replacementAndCommentState.replacementOption
            ),
            paymentMethod = previous.paymentMethod.copy(
                method = previous.paymentMethod.method ?: paymentMethod?.let { paymentMethodToUiTransformer(it) }
            ),
            orderInfoState = OrderCreationScreen.OrderInfoState(
                isLoading = false,
                productsCount = (items?.size ?: 0).toString(),
                price = moneyText.formatAmount(itemsTotal, currency),
                deliveryPrice = moneyText.formatAmount(delivery, currency),
                assemblyPrice = moneyText.formatAmount(assembly, currency),
                totalDiscrount = moneyText.formatAmount(discount, currency),
                totalPrice = moneyText.formatAmount(itemsTotal.subtract(discount).add(delivery).add(assembly), currency),
                weight = items?.calculateWeight() ?: 0f
            ),
            packageState = orderPackage ?: previous.packageState
        )
    }
}
