/*
 * Drives the order detail screen in an MVI flow. Taps on views, list rows and dialogs, and the
 * results of payment activities, are put on one shared event relay as (code, payload) pairs. Each
 * intent method filters that relay by code for the presenter. The presenter's view states come
 * back through render, which binds everything on the first state and afterwards touches only the
 * views and dialogs whose field changed. The controller also builds the Toothpick scope for the
 * presenter, starts Google Pay and SBP payments, and holds every dialog it opens so a later state
 * or closeScope can replace or dismiss it.
 */
package go.orderdetail

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModel
import com.jakewharton.rxrelay2.PublishRelay
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient
import go.common.GooglePayDialogState
import go.common.GooglePayResult
import go.common.PaymentMethodDialogState
import go.common.PaymentMethodUi
import go.orderdetail.di.GoOrderDetailPresentationModule
import go.orderdetail.list.GoOrderDetailEpoxyController
import go.orderdetail.list.model.GoOrderDetailButtonModel_
import go.orderdetail.list.model.GoOrderProgressViewModel_
import go.ordering.OrderCreationScreen.WalletDialogState
import go.ordering.list.model.OrderCreationDialogErrorModel_
import go.ordering.list.model.OrderCreationPaymentMethodModelModel_
import go.shoppingcart.list.itemview.GoShoppingCartInfoModelViewModel_
import io.reactivex.Observable
import kotlin.text.Charsets
import orderdetail.dialog.EvaluationBottomSheetDialog
import orderdetail.entity.EvaluationDialogState
import orderdetail.entity.EvaluationEvent
import orderdetail.entity.render
import org.json.JSONException
import org.json.JSONObject
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.biometric.di.DomainBiometricModule
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.domain.shop.go.di.GoOrderHistoryModule
import ru.ralvodex.friendsclub.domain.wallet.di.DomainWalletModule
import ru.ralvodex.friendsclub.domain.wallet.di.DomainWalletSettingsModule
import ru.ralvodex.friendsclub.ui.core.epoxy.decorator.MarginIgnoreDecorator
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.createSnackbar
import ru.ralvodex.friendsclub.ui.core.utils.getColorCompat
import ru.ralvodex.friendsclub.ui.core.utils.showToast
import ru.ralvodex.friendsclub.ui.core.views.BlankSpaceModelViewModel_
import ru.ralvodex.friendsclub.ui.core.views.SparBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.GoControllerOrderDetailBinding
import ru.ralvodex.friendsclub.ui.shop.mvi.dialog.showAlertDialog
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.OrderDetailScreen.BindedCardDeletionDialogState
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.dialog.showBindedCardDeletionDialog
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.googlepay.GPayUtil
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.AddressToStringTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.AddressToStringTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.OrderInfoToShippingInfoTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.OrderInfoToShippingInfoTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.PaymentMethodToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.PaymentMethodToUiTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.QrToEncryptedSign
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.QrToEncryptedSignTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.ProductQuantityToStringTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.ProductQuantityToStringTransformerImpl
import timber.log.Timber
import toothpick.config.Module
import utils.PriceCalculator
import utils.PriceCalculatorImpl
import utils.SbpPayState
import utils.createDeepLinkChooser

/**
 * Acts as both the controller and GoOrderDetailScreen.View, so the intent streams and render below
 * are the view contract the presenter works against.
 */
class GoOrderDetailController : ScopedMviController<GoOrderDetailScreen.ViewState, GoOrderDetailScreen.View, GoOrderDetailPresenter>(),
    GoOrderDetailScreen.View {
    /**
     * The dispatcher gets a back reference to this controller at construction, because setState
     * below is an extension on the dispatcher and reaches binding and the dialog helpers only
     * through controller.run.
     */
    private val diffDispatcher = ViewStateDiffDispatcher().apply { controller = this@GoOrderDetailController }
    /**
     * The list controller is given the same events relay, so buttons inside list rows arrive on
     * the same intent streams as the toolbar and dialog events.
     */
    private val epoxyController = GoOrderDetailEpoxyController(events)
    /**
     * The evaluation sheet reports its own events; the rating intents below are read from it.
     */
    private val evaluationEvents = PublishRelay.create<EvaluationEvent>()
    /**
     * Adding hashCode gives each controller instance its own scope name; the same string is used
     * as parentScopeName and passed to the presenter inside Params.
     */
    private val scopeName = "GoOrderDetailScreenScope${hashCode()}"

    /**
     * The dialog fields hold whatever dialog is on screen, so the next state can update, replace
     * or dismiss it and closeScope can dismiss all of them; null means none is held.
     */
    private var paymentMethodDialog: SparBottomSheetDialog? = null
    /**
     * Set in onRootViewCreated and read by startGooglePay, so a Google Pay state rendered before
     * the root view exists would throw for an uninitialized property.
     */
    private lateinit var paymentsClient: PaymentsClient
    private var cardDeletionDialog: AlertDialog? = null
    private var walletDialog: SparBottomSheetDialog? = null
    private var evaluationDialog: EvaluationBottomSheetDialog? = null
    private var alertDialog: AlertDialog? = null

    /**
     * Valid only after createViewBinding has run, as the cast relies on viewBinding being the
     * instance built there.
     */
    val binding: GoControllerOrderDetailBinding get() = viewBinding as GoControllerOrderDetailBinding

    /**
     * Button clicks are debounced so a burst of taps reaches the presenter as one; dialog results
     * and activity results pass as they come.
     */
    override fun refreshIntent(): Observable<Unit> = events.filterMapDebounce(REFRESH, CLICK_DEBOUNCE).map { Unit }
    override fun backPressedIntent(): Observable<Unit> = events.filterMapDebounce(BACK, CLICK_DEBOUNCE).map { Unit }
    override fun orderRepeatIntent(): Observable<Unit> = events.filterMapDebounce(ORDER_REPEAT, CLICK_DEBOUNCE).map { Unit }
    override fun orderCancelIntent(): Observable<Unit> = events.filterMapDebounce(ORDER_CANCEL, CLICK_DEBOUNCE).map { Unit }
    override fun payButtonIntent(): Observable<Unit> = events.filterMapDebounce(PAY, CLICK_DEBOUNCE).map { Unit }
    override fun expandProductsClickedIntent(): Observable<Unit> = events.filterEvents(EXPAND_PRODUCTS)
    override fun paymentMethodClickedIntent(): Observable<Unit> = events.filterMapDebounce(PAYMENT_METHOD_CLICK, CLICK_DEBOUNCE).map { Unit }
    override fun ratingBannerClickedIntent(): Observable<Unit> = events.filterMapDebounce(RATING_BANNER_CLICK, CLICK_DEBOUNCE).map { Unit }
    /**
     * Payload events carry their value untyped, so each one is cast back here; the casts match the
     * payloads this controller puts on those codes.
     */
    override fun googlePayResultIntent(): Observable<GooglePayResult> = events.filterMap(GOOGLE_PAY_RESULT).map { it as GooglePayResult }
    override fun sbpPayResultIntent(): Observable<Unit> = events.filterEvents(SBP_PAY_RESULT)
    override fun paymentMethodsLoadedIntent(): Observable<Unit> = events.filterEvents(PAYMENTS_CLIENT_READY)
    override fun cancelOrderDialogPositiveButtonIntent(): Observable<Unit> = events.filterEvents(CANCEL_DIALOG_POSITIVE)
    override fun cancelOrderDialogDismissedIntent(): Observable<Unit> = events.filterEvents(CANCEL_DIALOG_DISMISS)
    override fun paymentMethodSelectedIntent(): Observable<PaymentMethodUi> = events.filterMap(PAYMENT_METHOD_SELECTED).map { it as PaymentMethodUi }
    override fun paymentMethodDeleteIntent(): Observable<PaymentMethodUi> = events.filterMap(PAYMENT_METHOD_DELETE).map { it as PaymentMethodUi }
    override fun paymentMethodDialogButtonIntent(): Observable<Unit> = events.filterEvents(PAYMENT_DIALOG_BUTTON)
    override fun paymentMethodDialogDismissedIntent(): Observable<Unit> = events.filterEvents(PAYMENT_DIALOG_DISMISS)
    override fun paymentMethodDialogErrorRetryIntent(): Observable<Unit> = events.filterEvents(PAYMENT_DIALOG_RETRY)
    override fun walletDialogButtonIntent(): Observable<Unit> = events.filterEvents(WALLET_DIALOG_BUTTON)
    override fun walletDialogDismissedIntent(): Observable<Unit> = events.filterEvents(WALLET_DIALOG_DISMISS)
    /**
     * The confirm event carries the whole deletion state sent by showCardDeletionDialog; only its
     * bindingId goes on to the presenter.
     */
    override fun deleteBoundCardDialogConfirmedIntent(): Observable<String> =
        events.filterMap(CARD_DELETION_CONFIRM).map { (it as BindedCardDeletionDialogState).bindingId }
    override fun deleteBoundCardDialogDeclinedIntent(): Observable<Unit> = events.filterEvents(CARD_DELETION_DECLINE)

    /**
     * Each bar reports a percentage; the latest value of both is carried in one OrderEvaluation,
     * assembly from the first bar and delivery from the second, null until that bar is touched.
     */
    override fun ratingChangedIntent(): Observable<OrderEvaluation> = evaluationEvents
        .filter { it is EvaluationEvent.SetRatingFirstField || it is EvaluationEvent.SetRatingSecondField }
        .scan(OrderEvaluation(null, null)) { evaluation, event ->
            when (event) {
                is EvaluationEvent.SetRatingFirstField -> evaluation.copy(buildQuality = event.rating)
                is EvaluationEvent.SetRatingSecondField -> evaluation.copy(deliveryQuality = event.rating)
                else -> evaluation
            }
        }
        .skip(1)

    /**
     * withLatestFrom emits only once ratingChangedIntent has produced a value, and its skip(1)
     * drops the empty seed, so a proceed click before either bar is touched sends nothing.
     * Afterwards each click sends the pair current at that moment: first bar 80, then second bar
     * 60 gives buildQuality 80 and deliveryQuality 60.
     */
    override fun sendRatingClickedIntent(): Observable<OrderEvaluation> = evaluationEvents
        .filter { it == EvaluationEvent.OnProceedClicked }
        .withLatestFrom(ratingChangedIntent()) { _, evaluation -> evaluation }

    override fun ratingDialogDismissIntent(): Observable<Unit> =
        evaluationEvents.filter { it == EvaluationEvent.OnCloseClicked }.map { Unit }

    override fun ratingDialogFeedbackClickedIntent(): Observable<Unit> =
        evaluationEvents.filter { it == EvaluationEvent.FeedbackSuggestionClicked }.map { Unit }

    /**
     * Inflated without attaching to the container, which is used only for layout parameters.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return GoControllerOrderDetailBinding.inflate(inflater, container, false)
    }

    /**
     * The Google Pay client is built here, before any state can start a payment, and the readiness
     * check's callback reports back on the relay as PAYMENTS_CLIENT_READY.
     */
    override fun onRootViewCreated(rootView: View) {
        paymentsClient = GPayUtil.getPaymentsClient(activity!!)
        GPayUtil.checkIsReadyToPay(paymentsClient, activity!!) {
            events.accept(PAYMENTS_CLIENT_READY to Unit)
        }

        // The toolbar back button and the error view's back button share BACK, and
        // swipe-to-refresh and the error view's retry share REFRESH, so the presenter sees one
        // intent for each action.
        binding.back.setOnClickListener { events.accept(BACK to Unit) }
        binding.error.setButtonBackClickListener { events.accept(BACK to Unit) }
        binding.error.setRefreshButtonClickListener { events.accept(REFRESH to Unit) }
        binding.cancel.setOnClickListener { events.accept(ORDER_CANCEL to Unit) }

        binding.swipeRefresh.setOnRefreshListener { events.accept(REFRESH to Unit) }
        binding.pay.setOnClickListener { events.accept(PAY to Unit) }

        binding.list.setController(epoxyController)
        binding.list.addItemDecoration(
            MarginIgnoreDecorator(
                resources!!.getDimensionPixelSize(2131165362),
                GoOrderProgressViewModel_::class,
                GoShoppingCartInfoModelViewModel_::class,
                GoOrderDetailButtonModel_::class
            )
        )
    }

    /**
     * Each read of moduleBindings returns a new object, and bindInto reads the screen key only
     * when the scope is built. The key becomes Params with the order id, the completed flag and
     * this controller's scope name; a key of another type fails the cast.
     */
    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        override val moduleBindings: ToothpickModuleBindings
            get() = object : ToothpickModuleBindings {
                override fun bindInto(module: Module) {
                    val screenKey = this@GoOrderDetailController.getScreenKey() as GoOrderDetailKey
                    module.bind(GoOrderDetailScreen.Params::class.java)
                        .toInstance(GoOrderDetailScreen.Params(screenKey.orderId, screenKey.isCompleted, scopeName))
                }
            }

        override val parentScopeName: String = scopeName
        override val presenterClass: Class<*> = GoOrderDetailPresenter::class.java
        // extraModules is a getter, so each read creates fresh module instances; the presentation
        // module gets the calculator and transformer bindings added on top of whatever it defines
        // itself.
        override val extraModules: List<Module> get() = listOf(
            GoOrderHistoryModule(),
            GoOrderDetailPresentationModule().apply {
                // Each interface is bound to one implementation as a singleton, so all injections
                // of it within this scope share one instance.
                bind(PriceCalculator::class.java).to(PriceCalculatorImpl::class.java).singleton()
                bind(ProductQuantityToStringTransformer::class.java).to(ProductQuantityToStringTransformerImpl::class.java).singleton()
                bind(PaymentMethodToUiTransformer::class.java).to(PaymentMethodToUiTransformerImpl::class.java).singleton()
                bind(OrderInfoToShippingInfoTransformer::class.java).to(OrderInfoToShippingInfoTransformerImpl::class.java).singleton()
                bind(MoneyToTextTransformer::class.java).to(MoneyToTextTransformerImpl::class.java).singleton()
                bind(AddressToStringTransformer::class.java).to(AddressToStringTransformerImpl::class.java).singleton()
                bind(QrToEncryptedSign::class.java).to(QrToEncryptedSignTransformerImpl::class.java).singleton()
            },
            DomainBiometricModule(),
            DomainWalletModule(),
            DomainWalletSettingsModule(),
            DomainProfileModule()
        )
    }

    /**
     * The presenter is taken from the screen scope, so it can be created only after the scope
     * built from scopedConfig is open; a null scope throws here.
     */
    override fun createPresenter(): GoOrderDetailPresenter {
        return screenScope!!.getInstance(GoOrderDetailPresenter::class.java)
    }

    /**
     * stateHolder is passed as the previous state: when it is null, setState binds every field,
     * otherwise only the fields that differ.
     */
    override fun render(viewState: GoOrderDetailScreen.ViewState) {
        diffDispatcher.setState(viewState, stateHolder as GoOrderDetailScreen.ViewState?)
    }

    /**
     * The null branch binds every view and dialog from scratch; the other branch compares each
     * field with the old state by equals and calls the same helper only on a change. If only
     * isLoading goes from true to false, only setLoading runs, showing the list and toolbar and
     * stopping the swipe indicator, while open dialogs stay untouched.
     */
    private fun ViewStateDiffDispatcher.setState(viewState: GoOrderDetailScreen.ViewState, previousViewState: GoOrderDetailScreen.ViewState?) {
        val new = viewState
        val old = previousViewState

        when {
            old == null -> {
                controller.run {
                    binding.title.text = new.orderNumber
                    binding.subtitle.text = new.creationDate
                    setLoading(new.isLoading)
                    epoxyController.setData(new.listState)
                    binding.error.isVisible = new.isError
                    setPayAndCancelVisible(new.isButtonsVisible)
                    showMessage(new.snackBarError)
                    binding.pay.isEnabled = new.isPayButtonEnabled
                    showPaymentMethodDialog(new.paymentMethodDialogState)
                    startGooglePay(new.googlePayDialogState)
                    openSbpPayment(new.sbpPayState)
                    // A single isPayProgress flag puts a spinner on both the pay and the cancel
                    // button, here and in the diff branch.
                    binding.pay.showProgress = new.isPayProgress
                    binding.cancel.showProgress = new.isPayProgress
                    showCardDeletionDialog(new.bindedCardDeletionDialogState)
                    showEvaluationDialog(new.evaluationDialogState)
                    showWalletDialog(new.walletDialogState)
                    setAlertDialogVisible(new.isCancelOrderDialogVisible)
                }
            }
            else -> {
                val newNumber = new.orderNumber
                val newDialogState = new.walletDialogState
                val newEvaluationDialogState = new.evaluationDialogState
                val newBindedCardDeletionDialogState = new.bindedCardDeletionDialogState
                val newSbpPayState = new.sbpPayState
                val newGooglePayDialogState = new.googlePayDialogState
                val newPaymentMethodDialogState = new.paymentMethodDialogState
                val newSnakeBarError = new.snackBarError
                val newListState = new.listState
                val newDate = new.creationDate
                controller.run {
                    // Title and subtitle are rewritten together when either changes, so a new
                    // order number also resets an unchanged date.
                    if (newNumber != old.orderNumber || newDate != old.creationDate) {
                        binding.title.text = newNumber
                        binding.subtitle.text = newDate
                    }

                    new.isLoading.also { if (it != old.isLoading) setLoading(it) }
                    // setData hands the whole list state to the Epoxy controller, which builds the
                    // rows; it is skipped when the list state equals the previous one.
                    newListState.also { if (it != old.listState) epoxyController.setData(it) }
                    new.isError.also { if (it != old.isError) binding.error.isVisible = it }
                    new.isButtonsVisible.also { if (it != old.isButtonsVisible) setPayAndCancelVisible(it) }
                    // When snackBarError differs from the last one, showMessage shows it and
                    // empties its content, so one message object is shown once even if it reaches
                    // render again.
                    newSnakeBarError.also { if (it != old.snackBarError) showMessage(it) }
                    new.isPayButtonEnabled.also { if (it != old.isPayButtonEnabled) binding.pay.isEnabled = it }
                    newPaymentMethodDialogState.also { if (it != old.paymentMethodDialogState) showPaymentMethodDialog(it) }
                    newGooglePayDialogState.also { if (it != old.googlePayDialogState) startGooglePay(it) }
                    newSbpPayState.also { if (it != old.sbpPayState) openSbpPayment(it) }
                    new.isPayProgress.also { if (it != old.isPayProgress) {
                        binding.pay.showProgress = it
                        binding.cancel.showProgress = it
                    }}
                    newBindedCardDeletionDialogState.also { if (it != old.bindedCardDeletionDialogState) showCardDeletionDialog(it) }
                    newEvaluationDialogState.also { if (it != old.evaluationDialogState) showEvaluationDialog(it) }
                    newDialogState.also { if (it != old.walletDialogState) showWalletDialog(it) }
                    new.isCancelOrderDialogVisible.also { if (it != old.isCancelOrderDialogVisible) setAlertDialogVisible(it) }
                }
            }
        }
    }

    /**
     * Returning true marks the back press as handled here; what BACK does is left to the
     * presenter.
     */
    override fun handleBack(): Boolean {
        // Intent id 1: back navigation
        events.accept(BACK to Unit)
        return true
    }

    /**
     * Only the two request codes from the companion are handled; any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            LOAD_PAYMENT_DATA_REQUEST_CODE -> {
                // The result maps to Success, Canceled or Error, and to null for any other result
                // code, in which case nothing is sent to the presenter.
                val googlePayResult = when (resultCode) {
                    Activity.RESULT_OK -> {
                        // Missing data, a missing PaymentData, and JSON without
                        // paymentMethodData.tokenizationData.token all end as Error: the first two
                        // through null in the chain, the last through the caught JSONException.
                        data?.let { PaymentData.getFromIntent(it) }?.toJson()?.let { paymentInformation ->
                            try {
                                val token = JSONObject(paymentInformation)
                                    .getJSONObject("paymentMethodData")
                                    .getJSONObject("tokenizationData")
                                    .getString("token")
                                // The token string is taken as UTF-8 bytes and Base64 encoded, so
                                // the presenter receives it as Base64 text rather than as the raw
                                // token.
                                val tokenBase64 = Base64.encodeToString(token.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
                                GooglePayResult.Success(tokenBase64)
                            } catch (e: JSONException) {
                                Timber.e(e)
                                null
                            }
                        } ?: GooglePayResult.Error
                    }
                    Activity.RESULT_CANCELED -> GooglePayResult.Canceled
                    AutoResolveHelper.RESULT_ERROR -> {
                        AutoResolveHelper.getStatusFromIntent(data)?.statusCode
                        GooglePayResult.Error
                    }
                    else -> null
                }
                // Intent id 9: Google Pay result
                googlePayResult?.let { events.accept(GOOGLE_PAY_RESULT to it) }
            }
            // resultCode and data are not read for SBP, so a finished and a cancelled payment app
            // send the same event.
            PAYMENT_SBP_REQUEST_CODE -> {
                // Intent id 10: return from the SBP payment app
                events.accept(SBP_PAY_RESULT to Unit)
            }
        }
    }

    /**
     * A null state starts nothing. registerForActivityResult comes before resolveTask so the
     * Google Pay result is routed to onActivityResult under LOAD_PAYMENT_DATA_REQUEST_CODE.
     */
    fun startGooglePay(dialogState: GooglePayDialogState?) {
        dialogState?.let {
            val paymentDataRequest = GPayUtil.createPaymentDataRequest(dialogState.total, dialogState.merchantId)

            val task = paymentsClient.loadPaymentData(paymentDataRequest)
            registerForActivityResult(LOAD_PAYMENT_DATA_REQUEST_CODE)
            AutoResolveHelper.resolveTask(task, activity!!, LOAD_PAYMENT_DATA_REQUEST_CODE)
        }
    }

    /**
     * The spinner and the content swap visibility; the swipe indicator is cleared only when
     * loading ends, and setting isLoading true leaves it as it is.
     */
    fun setLoading(isLoading: Boolean) {
        binding.loading.isVisible = isLoading
        binding.list.isVisible = !isLoading
        binding.toolbar.isVisible = !isLoading

        if (!isLoading) {
            binding.swipeRefresh.isRefreshing = false
        }
    }

    fun setPayAndCancelVisible(isVisible: Boolean) {
        binding.pay.isVisible = isVisible
        binding.cancel.isVisible = isVisible
    }

    /**
     * The positive button sends CANCEL_DIALOG_POSITIVE; both the negative button and the dismiss
     * listener send CANCEL_DIALOG_DISMISS.
     */
    fun setAlertDialogVisible(isVisible: Boolean) {
        alertDialog = if (isVisible) {
            activity!!.showAlertDialog(
                DialogInterface.OnClickListener { _, _ -> events.accept(CANCEL_DIALOG_POSITIVE to Unit) },
                DialogInterface.OnClickListener { _, _ -> events.accept(CANCEL_DIALOG_DISMISS to Unit) },
                DialogInterface.OnDismissListener { events.accept(CANCEL_DIALOG_DISMISS to Unit) },
            )
        } else {
            null
        }
    }

    /**
     * One evaluation sheet is kept and reused. It is created on first use, even for a null state,
     * and rendered with the relay so its events reach the rating intents. A null state dismisses
     * it.
     */
    fun showEvaluationDialog(state: EvaluationDialogState?) {
        val dialog = evaluationDialog ?: EvaluationBottomSheetDialog(activity!!)
        if (state != null) {
            dialog.render(state, evaluationEvents)
        } else {
            dialog.dismiss()
        }
        evaluationDialog = dialog
    }

    /**
     * The previous wallet sheet is always dismissed first, so each Visible state builds a new
     * sheet and any other state leaves none. The old sheet keeps its dismiss listener, so
     * replacing it can also report WALLET_DIALOG_DISMISS.
     */
    fun showWalletDialog(walletDialogState: WalletDialogState) {
        walletDialog?.dismiss()
        walletDialog = when (walletDialogState) {
            is WalletDialogState.Visible -> {
                val builder = SparBottomSheetDialog.Builder(activity!!)
                builder.title = walletDialogState.title
                builder.setDescription(walletDialogState.description)
                builder.setPositiveButtonText(walletDialogState.buttonTitle, View.OnClickListener {
                    events.accept(WALLET_DIALOG_BUTTON to Unit)
                })
                val dialog = builder.build().apply {
                    setOnDismissListener {
                        events.accept(WALLET_DIALOG_DISMISS to Unit)
                    }
                }
                dialog.show()
                dialog
            }
            else -> {
                null
            }
        }
    }

    /**
     * Hidden closes and forgets the sheet. The error variant always builds a new sheet with one
     * retry row. The list variant updates an open sheet in place when it can, else builds a new
     * one whose set_payment_card button reports PAYMENT_DIALOG_BUTTON.
     */
    fun showPaymentMethodDialog(paymentMethodDialogState: PaymentMethodDialogState) {
        if (paymentMethodDialogState.isVisible) {
            if (paymentMethodDialogState.isError) {
                // The error variant always replaces the existing sheet. The old one is closed
                // without its dismiss event and its items cleared before the error sheet is created.
                paymentMethodDialog?.setOnDismissListener(null)
                paymentMethodDialog?.dismiss()
                paymentMethodDialog?.setModels(listOf())
                paymentMethodDialog = null
                // The error row keeps a fixed id and reports retries as PAYMENT_DIALOG_RETRY; this
                // sheet is built without a positive button.
                val error = OrderCreationDialogErrorModel_().apply {
                    id("payment_error_state")
                    description(paymentMethodDialogState.errorMessage)
                    retryButtonClickListener(View.OnClickListener {
                        events.accept(PAYMENT_DIALOG_RETRY to Unit)
                    })
                }
                val builder = SparBottomSheetDialog.Builder(activity!!)
                builder.title = resources!!.getString(R.string.payment)
                builder.models = listOf(error)
                paymentMethodDialog = builder.build().apply {
                        setOnDismissListener { events.accept(PAYMENT_DIALOG_DISMISS to Unit) }
                    }.apply {
                        expand()
                        show()
                    }
            } else {
                // The list always starts with a top spacer, so a null paymentMethodList yields a
                // sheet holding only that spacer.
                val epoxyItems = buildList<EpoxyModel<*>> {
                    add(BlankSpaceModelViewModel_().apply {
                        id("top_space")
                        heightResId(2131165354)
                    })
                    paymentMethodDialogState.paymentMethodList?.forEach { paymentMethodUi ->
                        add(
                            OrderCreationPaymentMethodModelModel_().apply {
                                // The id joins type and name, so type CARD with name Visa gives
                                // CARDVisa; two methods with the same type and name would share an
                                // id.
                                id("${paymentMethodUi.type}${paymentMethodUi.name}")
                                name(paymentMethodUi.name)
                                methodEnabled(paymentMethodUi.isEnabled)
                                iconRes(paymentMethodUi.listIconRes)
                                canRemoved(paymentMethodUi.canRemoved)
                                iconVisibility(paymentMethodUi.isListIconVisible)
                                checkedLayout(paymentMethodUi.isSelected)
                                removedProgressVisibility(paymentMethodUi.isLoading)
                                removedProgressEnabling(paymentMethodUi.isEnabledRemove)
                                // The loading flag comes from the dialog state, not from the
                                // method, so every row shows the same loading state.
                                loading(paymentMethodDialogState.isLoading)
                                // Remove and select clicks send the method itself as payload,
                                // which the delete and selected intents cast back to
                                // PaymentMethodUi.
                                removeListener(KeyedClickListener(paymentMethodUi, View.OnClickListener {
                                    events.accept(PAYMENT_METHOD_DELETE to paymentMethodUi)
                                }))
                                clickListener(KeyedClickListener(paymentMethodUi, View.OnClickListener {
                                    events.accept(PAYMENT_METHOD_SELECTED to paymentMethodUi)
                                }))
                            }
                        )
                    }
                }

                // An open sheet that has its primary button only gets its models swapped, so it
                // stays in place without another expand or show; every other case builds a new
                // sheet.
                if (paymentMethodDialog?.isShowing == true && paymentMethodDialog?.primaryButton != null) {
                    paymentMethodDialog!!.setModels(epoxyItems)
                } else {
                    // A sheet that reports showing but has no content view cannot take new items,
                    // so it is closed without its dismiss event and a fresh one is built below.
                    if (paymentMethodDialog?.isShowing == true && paymentMethodDialog?.primaryButton == null) {
                        paymentMethodDialog!!.setOnDismissListener(null)
                        paymentMethodDialog!!.dismiss()
                        paymentMethodDialog = null
                    }
                    val builder = SparBottomSheetDialog.Builder(activity!!)
                    builder.title = resources!!.getString(R.string.payment)
                    builder.models = epoxyItems
                    builder.setPositiveButtonResource(R.string.set_payment_card, View.OnClickListener {
                        events.accept(PAYMENT_DIALOG_BUTTON to Unit)
                    })
                    paymentMethodDialog = builder.build().apply {
                            setOnDismissListener { events.accept(PAYMENT_DIALOG_DISMISS to Unit) }
                        }.apply {
                            expand()
                            show()
                        }
                }
            }
        } else {
            // Hiding closes the sheet with its dismiss listener still set, so it can report
            // PAYMENT_DIALOG_DISMISS, unlike the replacements above, which clear the listener
            // first.
            paymentMethodDialog?.dismiss()
            paymentMethodDialog = null
        }
    }

    /**
     * A null state starts nothing. The intent from createDeepLinkChooser is started only when some
     * activity resolves it, with the result returning under PAYMENT_SBP_REQUEST_CODE; otherwise a
     * toast shows the eds_restart_after_update_failed string.
     */
    fun openSbpPayment(sbpPayState: SbpPayState?) {
        if (sbpPayState != null) {
            val intent = createDeepLinkChooser(sbpPayState.deepLink)
            if (intent.resolveActivity(activity!!.packageManager) != null) {
                startActivityForResult(intent, PAYMENT_SBP_REQUEST_CODE)
            } else {
                val text = resources!!.getString(R.string.eds_restart_after_update_failed)
                showToast(text)
            }
        }
    }

    /**
     * The old dialog is dismissed before a new one is made, and a null state leaves none. Confirm
     * sends the state the dialog was built from; the decline button and any dismiss both send
     * CARD_DELETION_DECLINE.
     */
    fun showCardDeletionDialog(state: BindedCardDeletionDialogState?) {
        cardDeletionDialog?.dismiss()
        cardDeletionDialog = if (state != null) {
            val dialog = activity!!.showBindedCardDeletionDialog(
                {
                    events.accept(CARD_DELETION_CONFIRM to state)
                },
                {
                    events.accept(CARD_DELETION_DECLINE to Unit)
                }
            )
            dialog.setOnDismissListener {
                events.accept(CARD_DELETION_DECLINE to Unit)
            }
            dialog.show()
            dialog
        } else {
            null
        }
    }

    /**
     * The content is read and cleared first, so a SingleEvent already shown yields null and no
     * snackbar. The anchor is the first showing sheet in the order evaluation, payment method,
     * wallet. With the payment and wallet sheets both open, the snackbar goes over the payment
     * sheet; with none open, over the controller's root view.
     */
    fun showMessage(message: SingleEvent<String>?) {
        val dialogs = listOf(evaluationDialog, paymentMethodDialog, walletDialog)
        val text = message?.content
        message?.content = null
        text?.let {
            // Show the message above the topmost visible bottom sheet, else above the screen
            val anchorView = dialogs.firstOrNull { it?.isShowing == true }?.findViewById<View>(android.R.id.content)
                ?: view!!
            val backgroundColor = activity!!.getColorCompat(2131100520)
            createSnackbar(it, anchorView = anchorView, iconRes = 2131231519, backgroundColor = backgroundColor).show()
        }
    }

    /**
     * All five dialogs are dismissed and forgotten before the scope closes, so none stays on
     * screen or stays held by this controller afterwards.
     */
    override fun closeScope() {
        cardDeletionDialog?.dismiss()
        cardDeletionDialog = null

        walletDialog?.dismiss()
        walletDialog = null

        paymentMethodDialog?.dismiss()
        paymentMethodDialog = null

        evaluationDialog?.dismiss()
        evaluationDialog = null

        alertDialog?.dismiss()
        alertDialog = null
        super.closeScope()
    }

    private companion object {
        /**
         * The two request codes tell the results apart in onActivityResult, so they must differ
         * from each other.
         */
        const val LOAD_PAYMENT_DATA_REQUEST_CODE = 991
        const val PAYMENT_SBP_REQUEST_CODE = 992

        /**
         * The debounce window passed to filterMapDebounce by every debounced click intent.
         */
        const val CLICK_DEBOUNCE = 325L

        /**
         * Event codes on the shared relay. 3, 6, 7 and 20 are sent by the list's own buttons
         * (GoOrderDetailEpoxyController), the rest by this controller.
         */
        const val BACK = 1
        const val REFRESH = 2
        const val ORDER_REPEAT = 3
        const val ORDER_CANCEL = 4
        const val PAYMENT_DIALOG_RETRY = 5
        const val EXPAND_PRODUCTS = 6
        const val PAYMENT_METHOD_CLICK = 7
        const val PAYMENTS_CLIENT_READY = 8
        const val GOOGLE_PAY_RESULT = 9
        const val SBP_PAY_RESULT = 10
        const val PAYMENT_METHOD_SELECTED = 11
        const val PAYMENT_METHOD_DELETE = 12
        const val WALLET_DIALOG_BUTTON = 13
        const val WALLET_DIALOG_DISMISS = 14
        const val CARD_DELETION_CONFIRM = 15
        const val CARD_DELETION_DECLINE = 16
        const val PAYMENT_DIALOG_DISMISS = 17
        const val PAYMENT_DIALOG_BUTTON = 18
        const val RATING_BANNER_CLICK = 20
        /**
         * No event in this controller uses 19 or 21 to 34. Intents pick events by value alone, so
         * a new code must not reuse an existing one, or both intents would receive its events.
         */
        const val PAY = 35
        const val CANCEL_DIALOG_POSITIVE = 36
        const val CANCEL_DIALOG_DISMISS = 37
    }
}
