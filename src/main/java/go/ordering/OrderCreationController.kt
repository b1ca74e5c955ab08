/*
 * Runs the order-creation screen: it inflates the layout, turns clicks into (code, payload) pairs
 * on the shared events stream, and draws each presenter ViewState onto an Epoxy list, several
 * bottom-sheet dialogs, the pay button, toasts and snackbars. render checks the previous state and
 * calls the show or launch method only for fields that changed, or for every field on the first
 * render. Each dialog field holds the sheet currently drawn for its part of the state; the show
 * methods update it in place, replace it or dismiss it, and onDestroyView dismisses them all.
 * Google Pay and SBP payments start external screens whose results onActivityResult turns back
 * into events, and scopedConfig sets up the dependency scope that createPresenter draws the
 * presenter from.
 */
package go.ordering

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModel
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient
import go.common.GooglePayDialogState
import go.common.GooglePayResult
import go.common.PaymentMethodDialogState
import go.ordering.list.OrderCreationEpoxyController
import go.ordering.list.model.GoShoppingCartInfoPlaceholderModelViewModel_
import go.ordering.list.model.OrderCreationAddCustomerButtonModelModel_
import go.ordering.list.model.OrderCreationCustomerInputModelModel_
import go.ordering.list.model.OrderCreationCustomersPlaceholderModel_
import go.ordering.list.model.OrderCreationDialogErrorModel_
import go.ordering.list.model.OrderCreationListElementModelViewModel_
import go.ordering.list.model.OrderCreationPaymentMethodModelModel_
import go.shoppingcart.list.GoCartItemToProductTransformer
import go.shoppingcart.list.GoCartItemToProductTransformerImpl
import go.shoppingcart.list.itemview.GoShoppingCartInfoModelViewModel_
import org.json.JSONException
import org.json.JSONObject
import app.dispatch.ClickDispatcher
import app.mapping3.OrderCreationClickListener
import app.mapping3.OrderCreationFunction
import app.mapping3.PaymentMethodClickListener
import android.widget.TextView
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.domain.shop.ordercreation.OrderCreationModel
import ru.ralvodex.friendsclub.domain.shop.ordercreation.OrderCreationModelImpl
import ru.ralvodex.friendsclub.ui.core.epoxy.decorator.MarginIgnoreDecorator
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.resolveColor
import ru.ralvodex.friendsclub.ui.core.utils.showMessage
import ru.ralvodex.friendsclub.ui.core.utils.showSnackbar
import ru.ralvodex.friendsclub.ui.core.views.BlankSpaceModelViewModel_
import ru.ralvodex.friendsclub.ui.core.views.BlankSpaceSecondaryModelViewModel_
import ru.ralvodex.friendsclub.ui.core.views.SelectableItemViewModel_
import ru.ralvodex.friendsclub.ui.core.views.SparBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ControllerOrderCreationBinding
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.OrderDetailScreen
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.dialog.showBindedCardDeletionDialog
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.googlepay.GPayUtil
import timber.log.Timber
import toothpick.config.Module
import utils.SbpPayState
import utils.createDeepLinkChooser
import ordercreation.di.GoOrderCreationDomainModule
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.friendsclub.domain.biometric.di.DomainBiometricModule
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.domain.wallet.di.DomainWalletModule
import ru.ralvodex.friendsclub.domain.wallet.di.DomainWalletSettingsModule
import ru.ralvodex.friendsclub.repository.shop.di.RepositoriesGoOrderCreationBindings
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.di.OrderDetailPresentationModule
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.di.ShoppingCartPresentationModule
import utils.PriceCalculator
import utils.PriceCalculatorImpl

/**
 * An MVI controller for the order-creation screen that is also its own OrderCreationScreen.View,
 * so the presenter reads event streams from it and sends ViewStates back to render.
 */
class OrderCreationController :
    ScopedMviController<OrderCreationScreen.ViewState, OrderCreationScreen.View, OrderCreationPresenter>(),
    OrderCreationScreen.View {

    /**
     * render reads orderCreationController back from this dispatcher, and it is set to this
     * instance here, so every drawing call in render acts on this controller.
     */
    val viewStateDispatcher = ViewStateDiffDispatcher().also {
        it.orderCreationController = this
    }
    /**
     * Both streams come from events through filterMap with the codes 1033 and 1034, and the
     * presenter reads them through OrderCreationScreen.View.
     */
    override val onMinimalPackageSwitchClicked = events.filterMap(1033)
    override val onShowInfoDialog = events.filterMap(1034)

    /**
     * Set in onRootViewCreated and cleared in onDestroyView; render calls it with ?. so list data
     * is skipped while no view exists.
     */
    var listController: OrderCreationEpoxyController? = null
    /**
     * Each dialog field holds the sheet drawn by its show method, or null when that part of the
     * state is hidden; onDestroyView dismisses and clears all five.
     */
    var walletDialog: SparBottomSheetDialog? = null
    var replacementDialog: SparBottomSheetDialog? = null
    var paymentMethodDialog: SparBottomSheetDialog? = null
    var customerDialog: SparBottomSheetDialog? = null
    var deletionDialog: AlertDialog? = null
    /**
     * The state passed to the latest render call, stored before any drawing so
     * setInfoDialogVisible can read the package texts from it.
     */
    private var renderingState: OrderCreationScreen.ViewState? = null

    /**
     * Assigned in onRootViewCreated; showGooglePayRequest must not run before that or the lateinit
     * access throws.
     */
    lateinit var paymentsClient: PaymentsClient

    /**
     * Casts the base class's viewBinding, so it is only usable between view creation and
     * onDestroyView.
     */
    val binding: ControllerOrderCreationBinding
        get() = viewBinding as ControllerOrderCreationBinding

    /**
     * Inflated without attaching to the container, which the base controller is left to do.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return ControllerOrderCreationBinding.inflate(inflater, container, false)
    }

    override fun onRootViewCreated(rootView: View) {
        // Created first because the readiness check below and every later Google Pay request use
        // this client.
        paymentsClient = GPayUtil.getPaymentsClient(activity!!)
        binding.list.also {
            // Passing null gives this RecyclerView its own pool instead of sharing one.
            it.setRecycledViewPool(null)
        }
        // The Epoxy controller gets the same events stream, so list rows send their clicks to the
        // presenter alongside the screen's own buttons.
        val controller = OrderCreationEpoxyController(events, resources!!)
        binding.list.setController(controller)
        listController = controller

        // The readiness result is handed to OrderCreationFunction with index 0 as a single
        // Boolean.
        GPayUtil.checkIsReadyToPay(paymentsClient, activity!!) { task ->
            // A failed check counts as not ready.
            OrderCreationFunction(this, 0).invoke(task.isSuccessful && task.result == true)
        }

        // Toolbar navigation, the error view's back button and handleBack all send code 1000 with
        // no payload.
        binding.toolbar.setNavigationOnClickListener {
            events.accept(1000 to Unit)
        }

        binding.error.setButtonBackClickListener {
            events.accept(1000 to Unit)
        }
        binding.error.setRefreshButtonClickListener {
            events.accept(OrderCreationScreen.EVENT_REFRESH_CLICKED to Unit)
        }

        // The decorator is given the induction_margin_m size and the model classes of the cart
        // info placeholder, cart info and secondary blank-space rows.
        binding.list.addItemDecoration(
            MarginIgnoreDecorator(
                resources!!.getDimensionPixelSize(R.dimen.induction_margin_m),
                GoShoppingCartInfoPlaceholderModelViewModel_::class,
                GoShoppingCartInfoModelViewModel_::class,
                BlankSpaceSecondaryModelViewModel_::class
            )
        )

        binding.buttonPay.setOnClickListener {
            events.accept(OrderCreationScreen.EVENT_PAY_CLICKED to Unit)
        }
    }

    /**
     * Draws a ViewState by comparing each field with the previous one and calling only the
     * matching show method, so dialogs are not rebuilt and one-shot events are not replayed on
     * every emission.
     */
    override fun render(viewState: OrderCreationScreen.ViewState) {
        // The previous state comes from stateHolder; a null result means nothing has been drawn
        // yet and every part must be set.
        val oldState = stateHolder as OrderCreationScreen.ViewState?
        renderingState = viewState
        val controller = viewStateDispatcher.orderCreationController

        if (oldState == null) {
            // Полный рендеринг View
            controller.listController?.setData(viewState.listState)
            controller.showReplacementOptionsDialog(viewState.replacementOptions)
            controller.binding.error.visibility = if (viewState.isError) View.VISIBLE else View.GONE
            controller.showErrorSnackbar(viewState.snackbarMessage)
            controller.showCustomerDialog(viewState.customerDialogState)
            // The toast is a SingleEvent: its content is read and then set to null, so the same
            // event object shows its message once even if a later render reaches it again.
            val toast = viewState.toast
            if (toast != null) {
                val content = toast.content
                toast.content = null
                val message = content as String?
                if (message != null) {
                    Toast.makeText(controller.activity!!, message, Toast.LENGTH_SHORT).show()
                }
            }
            controller.binding.buttonPay.isEnabled = viewState.isPayButtonEnabled
            // isWalletLoading goes along because it greys out Wallet rows inside the payment
            // method dialog.
            controller.showPaymentMethodDialog(viewState.paymentMethodDialogState, viewState.isWalletLoading)
            controller.showGooglePayRequest(viewState.googlePayDialogState)
            controller.launchSbpPayment(viewState.sbpPayState)
            controller.binding.buttonPay.showProgress = viewState.isPayProgress
            controller.showWalletDialog(viewState.walletDialogState)
            controller.showBindedCardDeletionDialog(viewState.bindedCardDeletionDialogState)
            controller.setInfoDialogVisible(viewState.isInfoDialogVisible)
            // Returning here keeps the first render from also running the field-by-field
            // comparisons below.
            return
        }

        // Only the parts that differ from the previously rendered state are updated
        if (viewState.listState != oldState.listState) {
            controller.listController?.setData(viewState.listState)
        }
        if (viewState.replacementOptions != oldState.replacementOptions) {
            controller.showReplacementOptionsDialog(viewState.replacementOptions)
        }
        if (viewState.isError != oldState.isError) {
            controller.binding.error.visibility = if (viewState.isError) View.VISIBLE else View.GONE
        }
        if (viewState.snackbarMessage != oldState.snackbarMessage) {
            controller.showErrorSnackbar(viewState.snackbarMessage)
        }
        if (viewState.customerDialogState != oldState.customerDialogState) {
            controller.showCustomerDialog(viewState.customerDialogState)
        }
        if (viewState.toast != oldState.toast) {
            val toast = viewState.toast
            if (toast != null) {
                val content = toast.content
                toast.content = null
                val message = content as String?
                if (message != null) {
                    Toast.makeText(controller.activity!!, message, Toast.LENGTH_SHORT).show()
                }
            }
        }
        if (viewState.isPayButtonEnabled != oldState.isPayButtonEnabled) {
            controller.binding.buttonPay.isEnabled = viewState.isPayButtonEnabled
        }
        // Either field changing redraws the payment dialog, since both feed its rows.
        if (viewState.paymentMethodDialogState != oldState.paymentMethodDialogState ||
            viewState.isWalletLoading != oldState.isWalletLoading
        ) {
            controller.showPaymentMethodDialog(viewState.paymentMethodDialogState, viewState.isWalletLoading)
        }
        if (viewState.googlePayDialogState != oldState.googlePayDialogState) {
            controller.showGooglePayRequest(viewState.googlePayDialogState)
        }
        if (viewState.sbpPayState != oldState.sbpPayState) {
            controller.launchSbpPayment(viewState.sbpPayState)
        }
        if (viewState.isPayProgress != oldState.isPayProgress) {
            controller.binding.buttonPay.showProgress = viewState.isPayProgress
        }
        if (viewState.walletDialogState != oldState.walletDialogState) {
            controller.showWalletDialog(viewState.walletDialogState)
        }
        if (viewState.bindedCardDeletionDialogState != oldState.bindedCardDeletionDialogState) {
            controller.showBindedCardDeletionDialog(viewState.bindedCardDeletionDialogState)
        }
        if (viewState.isInfoDialogVisible != oldState.isInfoDialogVisible) {
            controller.setInfoDialogVisible(viewState.isInfoDialogVisible)
        }
    }

    /**
     * Configures the dependency scope this screen opens under SCOPE_NAME, its bindings and extra
     * modules, and the presenter class it resolves.
     */
    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        override val parentScopeName = SCOPE_NAME
        override val moduleBindings: ToothpickModuleBindings
            get() = object : ToothpickModuleBindings {
                override fun bindInto(module: Module) {
                    // Bound as singletons, so every consumer in this scope shares one transformer
                    // and one calculator.
                    module.bind(GoCartItemToProductTransformer::class.java)
                        .to(GoCartItemToProductTransformerImpl::class.java)
                        .singleton()
                    // The transformer prices each cart line through it.
                    module.bind(PriceCalculator::class.java).to(PriceCalculatorImpl::class.java).singleton()
                    // The presenter opens the pin screen inside this same scope.
                    module.bind(OrderCreationScreen.Params::class.java)
                        .toInstance(OrderCreationScreen.Params(SCOPE_NAME))
                }
            }

        // A getter, so each read builds new module instances.
        override val extraModules: List<Module>
            get() = listOf(
                GoOrderCreationDomainModule().also {
                    // Repository bindings are added into the domain module, which then also binds
                    // OrderCreationModel to its implementation as a singleton.
                    RepositoriesGoOrderCreationBindings.bindInto(it)
                    it.bind(OrderCreationModel::class.java).to(OrderCreationModelImpl::class.java).singleton()
                },
                ShoppingCartPresentationModule(),
                OrderDetailPresentationModule(),
                DomainBiometricModule(),
                DomainWalletModule(),
                DomainWalletSettingsModule(),
                DomainProfileModule()
            )

        override val presenterClass: Class<OrderCreationPresenter>
            get() = OrderCreationPresenter::class.java
    }

    /**
     * Any shown deletion dialog is dismissed first, so its dismiss listener sends
     * EVENT_CARD_DELETION_DIALOG_DISMISSED before a new dialog is built for a non-null state; a
     * null state only closes it.
     */
    fun showBindedCardDeletionDialog(state: OrderDetailScreen.BindedCardDeletionDialogState?) {
        deletionDialog?.dismiss()
        deletionDialog = if (state != null) {
            // Confirming sends the whole deletion state as the payload, and cancelling sends Unit.
            activity!!.showBindedCardDeletionDialog(
                { events.accept(OrderCreationScreen.EVENT_CARD_DELETION_CONFIRMED to state) },
                { events.accept(OrderCreationScreen.EVENT_CARD_DELETION_CANCELED to Unit) }
            ).also {
                it.setOnDismissListener {
                    events.accept(OrderCreationScreen.EVENT_CARD_DELETION_DIALOG_DISMISSED to Unit)
                }
                it.show()
            }
        } else {
            null
        }
    }

    /**
     * Draws the customer sheet from its state: it builds the rows for the current State, then
     * updates the shown sheet or creates one, and dismisses it when isVisible is false.
     */
    fun showCustomerDialog(customerDialogState: OrderCreationScreen.CustomerDialogState) {
        val buttonState = customerDialogState.buttonState
        val state = customerDialogState.state
        var title: String? = null
        if (customerDialogState.isVisible) {
            // The when covers all four State kinds, so models is always assigned.
            val models: List<EpoxyModel<*>> = when (state) {
                OrderCreationScreen.CustomerDialogState.State.Loading -> listOf(
                    BlankSpaceModelViewModel_().apply {
                        id("top_space")
                        heightResId(2131165362)
                    },
                    OrderCreationCustomersPlaceholderModel_().apply {
                        id("loading_state")
                    }
                )
                is OrderCreationScreen.CustomerDialogState.State.Error -> listOf(
                    OrderCreationDialogErrorModel_().apply {
                        id("error_state")
                        description(state.message)
                        retryButtonClickListener(OrderCreationClickListener(this@OrderCreationController, 6))
                    }
                )
                is OrderCreationScreen.CustomerDialogState.State.CustomerList -> {
                    val list = ArrayList<EpoxyModel<*>>()
                    list.add(
                        BlankSpaceModelViewModel_().apply {
                            id("top_space")
                            heightResId(2131165362)
                        }
                    )
                    // Example: three customers give top space, customer, space, customer, space,
                    // customer, then the add button, seven models in all.
                    state.customers.forEachIndexed { index, customer ->
                        list.add(
                            SelectableItemViewModel_().apply {
                                id(customer.hashCode().toLong())
                                // A row is marked selected when the customer equals
                                // selectedCustomer, so a null selection marks no row.
                                selected(customer == state.selectedCustomer)
                                title(customer.fullName)
                                description("${customer.phone}, ${customer.email}")
                                // Clicking a customer sends it through ClickDispatcher with index
                                // 27.
                                clickListener(ClickDispatcher(27, this@OrderCreationController, customer))
                            }
                        )
                        // Spaces go only between customers, not after the last one
                        if (index < state.customers.size - 1) {
                            list.add(
                                BlankSpaceModelViewModel_().apply {
                                    id("bottom_space")
                                    heightResId(2131165354)
                                }
                            )
                        }
                    }
                    list.add(
                        OrderCreationAddCustomerButtonModelModel_().apply {
                            id("button")
                            name(resources!!.getString(2131951715))
                            // The add button uses OrderCreationClickListener index 8; the error
                            // retry above uses index 6.
                            clickListener = OrderCreationClickListener(this@OrderCreationController, 8)
                        }
                    )
                    list
                }
                is OrderCreationScreen.CustomerDialogState.State.CustomerInput -> {
                    val list = ArrayList<EpoxyModel<*>>()
                    list.add(
                        OrderCreationCustomerInputModelModel_().apply {
                            id("customer_input")
                            // Each field change is sent through OrderCreationFunction with indexes
                            // 1, 2 and 3 for phone, email and name.
                            phoneTextChangedListener(OrderCreationFunction(this@OrderCreationController, 1))
                            emailTextChangedListener(OrderCreationFunction(this@OrderCreationController, 2))
                            nameTextChangedListener(OrderCreationFunction(this@OrderCreationController, 3))
                        }
                    )
                    list
                }
            }

            // An existing sheet is updated in place: rows, primary button, back button and title.
            val dialog = customerDialog
            if (dialog != null) {
                dialog.setModels(models)
                customerDialog?.primaryButton?.let { button ->
                    button.isEnabled = buttonState != OrderCreationScreen.CustomerDialogState.ButtonState.Disabled
                    button.visibility =
                        if (buttonState != OrderCreationScreen.CustomerDialogState.ButtonState.Hidden) View.VISIBLE else View.GONE
                    // The label depends only on whether the state is CustomerInput.
                    val textRes = if (state !is OrderCreationScreen.CustomerDialogState.State.CustomerInput) 2131951705 else 2131953245
                    button.text = button.resources.getString(textRes)
                }
                customerDialog?.let {
                    val isInput = state is OrderCreationScreen.CustomerDialogState.State.CustomerInput
                    // The sheet's close button serves as the way back to the list.
                    val backButton = it.closeButton
                    // The close button is shown only while entering a customer, and clicking it
                    // sends the back event instead of closing the sheet.
                    backButton.visibility = if (isInput) View.VISIBLE else View.GONE
                    backButton.setOnClickListener {
                        events.accept(OrderCreationScreen.EVENT_CUSTOMER_INPUT_BACK_CLICKED to Unit)
                    }
                }
                customerDialog?.expand()
                customerDialog?.let {
                    if (state !is OrderCreationScreen.CustomerDialogState.State.CustomerInput) {
                        // title stays null for CustomerInput, so the title view is hidden in that
                        // state.
                        title = resources!!.getString(2131952853)
                    }
                    val titleView = it.titleView
                    titleView.visibility = if (title != null) View.VISIBLE else View.GONE
                    titleView.text = title
                }
                return
            }

            // A new sheet always starts with the list title and the CustomerInput label on its
            // positive button; buttonState and the input checks are applied only by the in-place
            // branch above.
            val builder = SparBottomSheetDialog.Builder(activity!!)
            builder.title = resources!!.getString(2131952853)
            builder.models = models
            builder.setPositiveButtonResource(2131953245, OrderCreationClickListener(this, 3))
            val newDialog = builder.build()
            // Dismissing the sheet, by the user or by the branch below, sends
            // EVENT_CUSTOMER_DIALOG_DISMISSED.
            newDialog.setOnDismissListener {
                events.accept(OrderCreationScreen.EVENT_CUSTOMER_DIALOG_DISMISSED to Unit)
            }
            newDialog.expand()
            newDialog.show()
            customerDialog = newDialog
            return
        }
        // Reached only when isVisible is false.
        customerDialog?.dismiss()
        customerDialog = null
    }

    /**
     * Builds a payment request from the total and merchant id and lets AutoResolveHelper open the
     * Google Pay sheet; a null state does nothing.
     */
    fun showGooglePayRequest(state: GooglePayDialogState?) {
        if (state != null) {
            val request = GPayUtil.createPaymentDataRequest(state.total, state.merchantId)
            val task = paymentsClient.let { it.loadPaymentData(request) }
            // The request code is registered before the task is resolved, so the result comes back
            // to onActivityResult.
            registerForActivityResult(LOAD_PAYMENT_DATA_REQUEST_CODE)
            AutoResolveHelper.resolveTask(task, activity!!, LOAD_PAYMENT_DATA_REQUEST_CODE)
        }
    }

    /**
     * The info panel's texts come from the package in renderingState; its button uses
     * OrderCreationClickListener index 2.
     */
    fun setInfoDialogVisible(isVisible: Boolean) {
        binding.infoDialog.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (isVisible) {
            // The texts come from the list state being rendered. Without an orderPackage, only the
            // visibility changes and earlier texts stay.
            val orderPackage = renderingState?.listState?.packageState
            if (orderPackage != null) {
                binding.infoDialog.setTitle(resources!!.getString(2131953193))
                binding.infoDialog.setDescription(orderPackage.description)
                binding.infoDialog.setPositiveClickListener(OrderCreationClickListener(this, 2))
            }
        }
    }

    /**
     * Draws the payment method sheet along three paths: an error-only sheet when isError is set,
     * an in-place update of a shown list sheet, or a new list sheet; a hidden state dismisses
     * whatever is held.
     */
    fun showPaymentMethodDialog(paymentMethodDialogState: PaymentMethodDialogState, isWalletLoading: Boolean) {
        val paymentMethods = paymentMethodDialogState.paymentMethodList
        if (paymentMethodDialogState.isVisible) {
            if (paymentMethodDialogState.isError) {
                // On error the current dialog is closed and emptied, then replaced by an
                // error-only dialog. That dialog has no action button, which the non-error path
                // below uses to recognise it.
                paymentMethodDialog?.setOnDismissListener(null)
                paymentMethodDialog?.dismiss()
                paymentMethodDialog?.setModels(emptyList())
                paymentMethodDialog = null
                val models = listOf(
                    OrderCreationDialogErrorModel_().apply {
                        id("payment_error_state")
                        description(paymentMethodDialogState.errorMessage)
                        retryButtonClickListener(OrderCreationClickListener(this@OrderCreationController, 7))
                    }
                )
                val builder = SparBottomSheetDialog.Builder(activity!!)
                builder.title = resources!!.getString(2131953002)
                builder.models = models
                val errorDialog = builder.build()
                errorDialog.setOnDismissListener {
                    events.accept(OrderCreationScreen.EVENT_PAYMENT_METHOD_DIALOG_DISMISSED to Unit)
                }
                errorDialog.expand()
                errorDialog.show()
                paymentMethodDialog = errorDialog
                return
            }

            // The list starts with a top space, followed by one row per payment method; a null
            // list gives only the space.
            val models = arrayListOf<EpoxyModel<*>>(
                BlankSpaceModelViewModel_().apply {
                    id("top_space")
                    heightResId(2131165354)
                }
            )
            paymentMethods?.forEach { ui ->
                models.add(
                    OrderCreationPaymentMethodModelModel_().apply {
                        // The id joins the method and its name. Example: method "Card" with name
                        // "1234" gives "Card1234".
                        id("${ui.type}${ui.name}")
                        name(ui.name)
                        iconRes(ui.listIconRes)
                        iconVisibility(ui.isListIconVisible)
                        checkedLayout(ui.isSelected)
                        canRemoved(ui.canRemoved)
                        removedProgressVisibility(ui.isLoading)
                        removedProgressEnabling(ui.isEnabledRemove)
                        loading(paymentMethodDialogState.isLoading)
                        // && binds tighter than ||: Wallet rows are greyed out while the wallet
                        // loads, like any method that can't be used.
                        methodEnabled(ui.isEnabled && !(isWalletLoading && ui.type is PaymentMethod.Wallet))
                        // Row clicks and remove clicks are keyed by the method; removal goes
                        // through ClickDispatcher index 25.
                        clickListener(KeyedClickListener(ui, PaymentMethodClickListener(ui, isWalletLoading, this@OrderCreationController)))
                        removeListener(KeyedClickListener(ui, ClickDispatcher(25, this@OrderCreationController, ui)))
                    }
                )
            }

            // A shown dialog with an action button is updated in place
            val dialog = paymentMethodDialog
            if (dialog != null && dialog.isShowing && dialog.primaryButton != null) {
                // The confirm button is enabled only when some method is selected; a null list
                // gives false.
                dialog.primaryButton?.isEnabled = paymentMethods?.any { it.isSelected } == true
                dialog.setModels(models)
                return
            }
            val shownDialog = paymentMethodDialog
            if (shownDialog != null && shownDialog.isShowing && shownDialog.primaryButton == null) {
                // A shown dialog without an action button is the error dialog built above. It is
                // replaced by a list dialog with a confirm button. Its dismiss listener is removed
                // first, so no dismissed event is sent for the swap.
                shownDialog.setOnDismissListener(null)
                shownDialog.dismiss()
                paymentMethodDialog = null
            }

            val builder = SparBottomSheetDialog.Builder(activity!!)
            builder.title = resources!!.getString(2131953002)
            builder.models = models
            // Confirming goes through OrderCreationClickListener index 1.
            builder.setPositiveButtonResource(2131951705, OrderCreationClickListener(this, 1))
            val newDialog = builder.build()
            newDialog.primaryButton?.isEnabled = paymentMethods?.any { it.isSelected } == true
            newDialog.setOnDismissListener {
                events.accept(OrderCreationScreen.EVENT_PAYMENT_METHOD_DIALOG_DISMISSED to Unit)
            }
            newDialog.expand()
            newDialog.show()
            paymentMethodDialog = newDialog
            return
        }
        // A hidden state dismisses the held sheet, which sends the dismissed event through its
        // listener.
        paymentMethodDialog?.dismiss()
        paymentMethodDialog = null
    }

    /**
     * Draws the replacement options sheet: rows with a loading flag and selection, an in-place
     * update when a sheet is showing, otherwise a new one, and dismissal when hidden.
     */
    fun showReplacementOptionsDialog(replacementOptions: OrderCreationScreen.ReplacementOptionsDialogState) {
        val options = replacementOptions.options
        if (replacementOptions.isVisible) {
            val models = arrayListOf<EpoxyModel<*>>(
                BlankSpaceModelViewModel_().apply {
                    id("top_space")
                    heightResId(2131165366)
                }
            )
            // Unlike the customer list, a space follows every option, the last included. Example:
            // two options give top space, option, space_0, option, space_1, five models.
            options?.forEachIndexed { index, option ->
                models.add(
                    OrderCreationListElementModelViewModel_().apply {
                        // The option type is the row id, so the list relies on each type appearing
                        // once.
                        id(option.type)
                        loading(replacementOptions.isLoading)
                        optionSelected(option.isSelected)
                        name(option.description)
                        clickListener(ClickDispatcher(26, this@OrderCreationController, option))
                    }
                )
                models.add(
                    BlankSpaceModelViewModel_().apply {
                        id("space_$index")
                        heightResId(2131165368)
                    }
                )
            }

            val dialog = replacementDialog
            // Only a showing sheet is updated; a held sheet that is not showing is replaced by a
            // new one without being dismissed.
            if (dialog != null && dialog.isShowing) {
                dialog.primaryButton?.isEnabled = options?.any { it.isSelected } == true
                dialog.setModels(models)
                return
            }

            val builder = SparBottomSheetDialog.Builder(activity!!)
            builder.title = resources!!.getString(2131953006)
            builder.models = models
            // Confirming goes through OrderCreationClickListener index 0, and the button is
            // enabled only while an option is selected.
            builder.setPositiveButtonResource(2131951705, OrderCreationClickListener(this, 0))
            val newDialog = builder.build()
            newDialog.primaryButton?.isEnabled = options?.any { it.isSelected } == true
            newDialog.setOnDismissListener {
                events.accept(OrderCreationScreen.EVENT_REPLACEMENT_DIALOG_DISMISSED to Unit)
            }
            newDialog.expand()
            newDialog.show()
            replacementDialog = newDialog
            return
        }
        replacementDialog?.dismiss()
        replacementDialog = null
    }

    /**
     * Opens the SBP deep link through a chooser when some app can handle it, otherwise shows a
     * message; a null state does nothing.
     */
    fun launchSbpPayment(state: SbpPayState?) {
        if (state != null) {
            val intent = createDeepLinkChooser(state.deepLink)
            val context: Context = activity!!
            if (intent.resolveActivity(context.packageManager) != null) {
                // Any result for this code sends event 1028, whatever the result code.
                startActivityForResult(intent, SBP_PAYMENT_RESULT_CODE)
                return
            }
            showMessage(resources!!.getString(2131953001))
        }
    }

    /**
     * Resolves the presenter from the screen scope built from scopedConfig; the !! throws if the
     * scope is not open yet.
     */
    override fun createPresenter(): OrderCreationPresenter {
        return screenScope!!.getInstance(OrderCreationPresenter::class.java)
    }

    /**
     * Shows a SingleEvent message once by clearing its content before drawing, tinted with a
     * resolved color, and raises the snackbar text's line limit to 5 for long errors.
     */
    fun showErrorSnackbar(event: SingleEvent<String>?) {
        if (event != null) {
            val content = event.content
            event.content = null
            val message = content as String?
            if (message != null) {
                val color = activity!!.resolveColor(2131100520)
                showSnackbar(this, message, icon = 2131231519, iconTint = color)
                    .view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = 5
            }
        }
    }

    /**
     * The held wallet sheet is always dismissed first, sending its dismissed event; only a Visible
     * state builds a new one, with its button on OrderCreationClickListener index 5.
     */
    fun showWalletDialog(walletDialogState: OrderCreationScreen.WalletDialogState) {
        walletDialog?.dismiss()
        walletDialog = if (walletDialogState is OrderCreationScreen.WalletDialogState.Visible) {
            val builder = SparBottomSheetDialog.Builder(activity!!)
            builder.title = walletDialogState.title
            builder.setDescription(walletDialogState.description)
            builder.setPositiveButtonText(walletDialogState.buttonTitle, OrderCreationClickListener(this, 5))
            builder.build().also {
                it.setOnDismissListener {
                    events.accept(OrderCreationScreen.EVENT_WALLET_DIALOG_DISMISSED to Unit)
                }
                it.show()
            }
        } else {
            null
        }
    }

    /**
     * Back is always consumed here and sent as code 1000, leaving the presenter to decide whether
     * to leave.
     */
    override fun handleBack(): Boolean {
        events.accept(1000 to Unit)
        return true
    }

    /**
     * Maps activity results for the two request codes into events: 1027 with a GooglePayResult for
     * Google Pay, 1028 for SBP.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            LOAD_PAYMENT_DATA_REQUEST_CODE -> {
                val errorResult = GooglePayResult.Error
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // The token is read from paymentMethodData.tokenizationData.token in the
                        // payment JSON and Base64-encoded with DEFAULT flags, which wrap the
                        // output with newlines.
                        val paymentInformation = data?.let { PaymentData.getFromIntent(it) }?.toJson()
                        if (paymentInformation != null) {
                            try {
                                val paymentMethodData = JSONObject(paymentInformation).getJSONObject("paymentMethodData")
                                val token = paymentMethodData.getJSONObject("tokenizationData").getString("token")
                                val tokenBase64 = Base64.encodeToString(token.toByteArray(Charsets.UTF_8), Base64.DEFAULT)

                                events.accept(1027 to GooglePayResult.Success(tokenBase64))
                                // Returning here prevents the error event below after a success.
                                return
                            } catch (e: JSONException) {
                                Timber.e(e)
                            }
                        }
                        // Reached when data is null, the payment data can't be read, or the JSON
                        // lacks a field.
                        events.accept(1027 to errorResult)
                    }
                    Activity.RESULT_CANCELED -> {
                        events.accept(1027 to GooglePayResult.Canceled)
                    }
                    // The status code is read but not used; the presenter only gets the generic
                    // error. Result codes other than these three send nothing.
                    AutoResolveHelper.RESULT_ERROR -> {
                        AutoResolveHelper.getStatusFromIntent(data)?.statusCode
                        events.accept(1027 to errorResult)
                    }
                }
            }
            SBP_PAYMENT_RESULT_CODE -> {
                events.accept(1028 to Unit)
            }
        }
    }

    /**
     * Every dialog is dismissed before the view goes so none stays attached to the activity; each
     * dismiss still fires that dialog's dismiss listener.
     */
    override fun onDestroyView(view: View) {
        replacementDialog?.dismiss()
        replacementDialog = null
        deletionDialog?.dismiss()
        deletionDialog = null
        walletDialog?.dismiss()
        walletDialog = null
        paymentMethodDialog?.dismiss()
        paymentMethodDialog = null
        customerDialog?.dismiss()
        customerDialog = null

        // Cleared so render skips list updates until a new view creates another controller.
        listController = null
        super.onDestroyView(view)
    }

    companion object {
        /**
         * The two request codes differ so onActivityResult can tell Google Pay results from SBP
         * results.
         */
        private const val LOAD_PAYMENT_DATA_REQUEST_CODE = 991
        private const val SBP_PAYMENT_RESULT_CODE = 992
        /**
         * Used as the parent scope name and passed to the presenter in OrderCreationScreen.Params.
         */
        private const val SCOPE_NAME = "OrderCreationScreenScope"
    }
}
