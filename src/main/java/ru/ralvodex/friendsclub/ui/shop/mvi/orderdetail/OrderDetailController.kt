/*
 * Runs the order detail screen, which covers both a shopping cart checkout and an existing order,
 * chosen by the screen key's order type. Every click, dialog button, activity result and Google
 * Pay readiness answer is pushed into events as a code and payload pair. The overridden View
 * streams then pick those pairs back out by code. Each state passed to render is compared field by
 * field with stateHolder, and only the parts that changed are applied. Dialogs are kept in
 * nullable fields, replaced whenever their state changes and dismissed in onDestroyView. Google
 * Pay returns through request code 991 and the SBP app through 992, both handled in
 * onActivityResult.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient
import com.jakewharton.rxrelay2.PublishRelay
import go.common.PaymentMethodUi
import io.reactivex.Observable
import orderdetail.dialog.EvaluationBottomSheetDialog
import orderdetail.entity.EvaluationEvent
import orderdetail.entity.render
import org.json.JSONException
import org.json.JSONObject
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.base.ui.mvi.core.util.filterMapThrottle
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.biometric.di.DomainBiometricModule
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.domain.shop.orderdetail.OrderDetailDomainModelImpl
import ru.ralvodex.friendsclub.domain.shop.orderdetail.OrderDetailModel
import ru.ralvodex.friendsclub.domain.shop.orderdetail.PayOrderRequester
import ru.ralvodex.friendsclub.domain.shop.orderdetail.PayOrderRequesterImpl
import ru.ralvodex.friendsclub.domain.shop.orderdetail.ShoppingCartDetailDomainModelImpl
import ru.ralvodex.friendsclub.domain.shop.orderdetail.di.OrderDetailDomainModule
import ru.ralvodex.friendsclub.domain.shop.orderdetail.di.OrderDetailId
import ru.ralvodex.friendsclub.domain.shop.orderdetail.di.OrderId
import ru.ralvodex.friendsclub.domain.shop.orderdetail.di.ShoppingCartInfoDomainModule
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.domain.wallet.di.DomainWalletModule
import ru.ralvodex.friendsclub.domain.wallet.di.DomainWalletSettingsModule
import ru.ralvodex.friendsclub.repository.shop.di.RepositoriesOrderBindings
import ru.ralvodex.friendsclub.repository.shop.di.RepositoriesPaymentBindings
import ru.ralvodex.friendsclub.repository.shop.di.RepositoriesShoppingCartBindings
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.showSnackbar
import ru.ralvodex.friendsclub.ui.core.views.SparBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ControllerProcessOrderBinding
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.DialogShippingMethodNotAvailableBinding
import ru.ralvodex.friendsclub.ui.shop.mvi.dialog.showAlertDialog
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.dialog.PaymentMethodsChooserDialog
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.dialog.ShippingMethodNotAvailableDialog
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.dialog.showBindedCardDeletionDialog
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.googlepay.GPayUtil
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.list.OrdersDetailEpoxyController
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.di.OrderDetailPresentationModule
import timber.log.Timber
import toothpick.config.Module
import utils.GooglePayStatus
import utils.SbpPayState
import utils.createDeepLinkChooser

/**
 * Screen controller that applies OrderDetailScreen.ViewState to the views and sends all user input
 * as (code to payload) pairs into events. The streams below pick events by integer code alone, and
 * their names do not affect routing. For example, a back press sends 13, the Google Pay sheet
 * result sends 10, the readiness check sends 2008 and the SBP app returning sends 19. Any code a
 * listener sends must match exactly one stream here.
 */
class OrderDetailController :
      ScopedMviController<OrderDetailScreen.ViewState, OrderDetailScreen.View, OrderDetailPresenter>(),
      OrderDetailScreen.View {

   /**
    * The dispatcher is given a back reference to this controller; nothing else in this class reads
    * it.
    */
   private val viewStateDispatcher = ViewStateDiffDispatcher().apply { orderDetailController = this@OrderDetailController }

   /**
    * Two sources feed one back stream. The toolbar arrow sends code 1, which is debounced at 325
    * ms. The system back button goes through handleBack, sends 13 and is not debounced, so it
    * reacts at once.
    */
   override val onBackClicked: Observable<Unit> = events.filterMapDebounce(1, 325L).mergeWith(events.filterMap(13)).map { }
   override val onCancelOrderClicked: Observable<Unit> = events.filterMapDebounce(4, 325L).map { }
   override val onPayClicked: Observable<Unit> = events.filterMapDebounce(6, 325L).map { }
   override val onPaymentMethodChooserClicked: Observable<Unit> = events.filterMapDebounce(2001, 325L).map { }
   /**
    * The cast only works if the chooser's select listener sends a PaymentMethodUi as the payload;
    * any other type fails the cast inside this stream.
    */
   override val onPaymentMethodSelected: Observable<PaymentMethodUi> = events.filterMap(2005).cast(PaymentMethodUi::class.java)
   override val onPaymentMethodRemoved: Observable<PaymentMethodUi> = events.filterMap(2006).cast(PaymentMethodUi::class.java)
   override val onNewsErrorShown: Observable<Unit> = events.filterMap(8).map { }
   override val onWalletDialogStateButtonClicked: Observable<Unit> = events.filterMap(9).map { }
   override val onGooglePayResult: Observable<OrderDetailScreen.GooglePayResult> = events.filterMap(10).cast(OrderDetailScreen.GooglePayResult::class.java)
   /**
    * The payload for code 11 is the whole BindedCardDeletionDialogState captured when the dialog
    * was shown, so the binding id comes from that state and not from the current one.
    */
   override val onBindedCardDeletionDialogAccepted: Observable<String> =
      events.filterMap(11).map { (it as OrderDetailScreen.BindedCardDeletionDialogState).bindingId }
   override val onBindedCardDeletionDialogDeclined: Observable<Unit> = events.filterMap(22).map { }
   override val onShippingMethodErrorDialogPositiveButton: Observable<Unit> = events.filterMap(2007).map { }
   override val onProductListExpandedChanged: Observable<Unit> = events.filterMap(2002).map { }
   override val onBannerEvaluationClicked: Observable<Unit> = events.filterMap(2004).map { }
   /**
    * Code 2008 carries the Boolean from the readiness check in onRootViewCreated: true maps to
    * READY and false to NOT_AVAILABLE, so a failed check also reads as NOT_AVAILABLE.
    */
   override val onGooglePayStatus: Observable<GooglePayStatus> =
      events.filterMap(2008).map { if (it as Boolean) GooglePayStatus.READY else GooglePayStatus.NOT_AVAILABLE }
   /**
    * Repeat, cart change, refresh and SBP return are throttled at 200 ms rather than debounced, so
    * the first of a burst of taps passes and the rest inside the window are dropped.
    */
   override val onRepeatOrderClicked: Observable<Unit> = events.filterMapThrottle(2003, 200L).map { }
   override val onShoppingCartChangeClicked: Observable<Unit> = events.filterMapThrottle(12, 200L).map { }
   override val onRefreshClicked: Observable<Unit> = events.filterMapThrottle(15, 200L).map { }
   override val onCancelOrderDialogDismissed: Observable<Unit> = events.filterMap(16).map { }
   override val onCancelOrderDialogPositiveButton: Observable<Unit> = events.filterMap(17).map { }
   override val onSbpPayResult: Observable<Unit> = events.filterMapThrottle(19, 200L).map { }
   /**
    * Codes 999901 to 999904 come only from dismiss listeners and the shipping dialog's negative
    * button. Those listeners also fire when this class dismisses a dialog itself, for example when
    * replacing it or in onDestroyView.
    */
   override val onPaymentMethodsDialogDismissed: Observable<Unit> = events.filterMap(999901).map { }
   override val onShippingMethodErrorDialogNegativeButton: Observable<Unit> = events.filterMap(999902).map { }
   override val onShippingMethodErrorDialogDismissed: Observable<Unit> = events.filterMap(999903).map { }
   override val onWalletDialogStateDismissed: Observable<Unit> = events.filterMap(999904).map { }

   /**
    * The evaluation sheet reports its own events; the rating streams below are read from it.
    */
   private val evaluationEvents = PublishRelay.create<EvaluationEvent>()

   /**
    * Each bar reports a percentage; the latest value of both is carried in one OrderEvaluation,
    * assembly from the first bar and delivery from the second, null until that bar is touched.
    */
   override val onRatingChanged: Observable<OrderEvaluation> = evaluationEvents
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
    * This must be declared after onRatingChanged, because Kotlin initialises properties in order
    * and a reference to an uninitialised one would be null here. Through withLatestFrom, a proceed
    * click made before either bar has been touched emits nothing. The rating chain is subscribed
    * here on its own, so its scan starts from the relay's events seen after this subscription.
    */
   override val onSendRatingClicked: Observable<OrderEvaluation> = evaluationEvents
      .filter { it == EvaluationEvent.OnProceedClicked }
      .withLatestFrom(onRatingChanged) { _, evaluation -> evaluation }
   override val onRatingDialogDismiss: Observable<Unit> = evaluationEvents.filter { it == EvaluationEvent.OnCloseClicked }.map { }
   override val onRatingDialogFeedbackClicked: Observable<Unit> =
      evaluationEvents.filter { it == EvaluationEvent.FeedbackSuggestionClicked }.map { }

   /**
    * Set in onRootViewCreated and cleared in onDestroyView; render reaches it through a safe call,
    * so a render without a view skips the list update.
    */
   private var ordersController: OrdersDetailEpoxyController? = null

   private var paymentMethodsDialog: PaymentMethodsChooserDialog? = null
   private var walletDialog: SparBottomSheetDialog? = null
   private var bindedCardDeletionDialog: AlertDialog? = null
   private var shippingMethodErrorDialog: ShippingMethodNotAvailableDialog? = null
   private var confirmDialog: AlertDialog? = null
   private var evaluationDialog: EvaluationBottomSheetDialog? = null

   /**
    * Assigned in onRootViewCreated and used by handleGooglePayDialog; calling that before the view
    * exists throws because the lateinit is unset.
    */
   private lateinit var paymentsClient: PaymentsClient

   /**
    * The binding is inflated without attaching it to container; the base class is left to add the
    * root view.
    */
   override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
      return ControllerProcessOrderBinding.inflate(inflater, container, false)
   }

   /**
    * Needs an attached activity, because every activity!! here throws otherwise. The evaluation
    * sheet is built once per view and cleared in onDestroyView, so each new view gets a new sheet.
    */
   override fun onRootViewCreated(rootView: View) {
      paymentsClient = GPayUtil.getPaymentsClient(activity!!)

      evaluationDialog = EvaluationBottomSheetDialog(activity!!)

      // The readiness check finishes asynchronously and reports its Boolean under code 2008,
      // possibly after the first render.
      GPayUtil.checkIsReadyToPay(paymentsClient, activity!!) { isReadyToPay ->
         events.accept(2008 to (isReadyToPay.isSuccessful && isReadyToPay.result == true))
      }

      // The navigation arrow sends code 1, which onBackClicked debounces.
      binding.controllerProcessOrderToolbar.setNavigationOnClickListener(
         View.OnClickListener { events.accept(1 to Unit) }
      )

      // The screen key must be an OrderDetailKey, or this cast throws. The toolbar menu is added
      // only for a shopping cart, and any item on it sends 12, read by
      // onShoppingCartChangeClicked.
      val orderDetailKey = getScreenKey() as OrderDetailKey
      if (OrderDetailKey.OrderType.ShoppingCart == orderDetailKey.orderType) {
         binding.controllerProcessOrderToolbar.inflateMenu(R.menu.order_detail_menu)
         binding.controllerProcessOrderToolbar.setOnMenuItemClickListener {
            events.accept(12 to Unit)
            true
         }
      }

      // The list controller receives the same events relay, so rows inside the list can send their
      // own codes into the streams above.
      val ordersController = OrdersDetailEpoxyController(events)
      binding.controllerProcessOrderList.setController(ordersController)
      this.ordersController = ordersController

      binding.controllerProcessOrderErrorView.button.setOnClickListener(
         View.OnClickListener { events.accept(15 to Unit) }
      )
      binding.controllerProcessOrderPayBtn.setOnClickListener(
         View.OnClickListener { events.accept(6 to Unit) }
      )
      binding.controllerProcessOrderCancelBtn.setOnClickListener(
         View.OnClickListener { events.accept(4 to Unit) }
      )
   }

   /**
    * A null stateHolder means nothing has been applied yet, so every part of the state is set.
    * After that, each part is applied only when it differs from stateHolder. The first branch
    * therefore has to stay in step with the second whenever a field is added.
    */
   override fun render(viewState: OrderDetailScreen.ViewState) {
      val currentViewState = stateHolder as OrderDetailScreen.ViewState?
      if (currentViewState == null) {
         val components = viewState.components
         val selectedPayment = viewState.paymentMethod

         ordersController?.setData(components)

         showBindedCardDeletionDialog(viewState.bindedCardDeletionDialogState)
         updatePaymentMethods(
               selectedPayment,
               viewState.isPaymentMethodsDialogVisible,
               viewState.paymentMethodList,
               viewState.isWalletLoading
         )
         updatePayButtonText(selectedPayment)

         // Both visibilities come straight from the state flags, so loading and content can be
         // shown together or hidden together if both flags agree.
         binding.controllerProcessOrderProgressBar.visibility = if (viewState.isLoading) View.VISIBLE else View.GONE
         binding.controllerProcessOrderList.visibility = if (viewState.isContent) View.VISIBLE else View.GONE

         showError(viewState.errorState)
         binding.controllerProcessOrderPayBtn.showProgress = viewState.isPayProgress
         // The button is disabled here and re-enabled a few lines down from isValidForm, so after
         // the first render its enabled state equals isValidForm. isPayEnabled is not read in this
         // branch.
         binding.controllerProcessOrderPayBtn.isEnabled = false

         binding.controllerProcessOrderCancelBtn.showProgress = viewState.isCancelProgress
         binding.controllerProcessOrderCancelBtn.isEnabled = viewState.isCancelEnabled

         updateActionButtons(viewState.isCancelAvailable, viewState.isPayAvailable)
         showMessage(viewState.newsError)
         handleGooglePayDialog(viewState.googlePayDialogState)
         openSbpApp(viewState.sbpPayState)
         binding.controllerProcessOrderPayBtn.isEnabled = viewState.isValidForm
         showWalletDialog(viewState.walletDialogState)

         showShippingMethodErrorDialog(viewState.shippingMethodErrorDialog)
         showConfirmDialog(viewState.isCancelOrderDialogVisible)

         // A non-null evaluation state draws the bottom sheet and wires it to evaluationEvents;
         // null dismisses it.
         val evaluation = viewState.evaluationDialogBottom
         val evaluationDialog = this.evaluationDialog
         if (evaluationDialog != null) {
            if (evaluation != null) {
               evaluationDialog.render(evaluation, evaluationEvents)
            } else {
               evaluationDialog.dismiss()
            }
         }
      } else {
         // Every comparison below goes against the state last applied, so a field that stays the
         // same keeps whatever the views show now. That includes dialogs the user has closed
         // without the state changing.
         val oldPaymentMethod = currentViewState.paymentMethod

         val components = viewState.components
         val evaluation = viewState.evaluationDialogBottom
         val shippingError = viewState.shippingMethodErrorDialog
         val walletDialogState = viewState.walletDialogState
         val sbpPayState = viewState.sbpPayState
         val googlePayDialogState = viewState.googlePayDialogState
         val news = viewState.newsError
         val walletLoading = viewState.isWalletLoading
         val paymentMethodList = viewState.paymentMethodList
         val selectedPayment = viewState.paymentMethod
         val bindedCard = viewState.bindedCardDeletionDialogState
         val isViewStateLoading = viewState.isLoading
         val isContent = viewState.isContent
         val viewStateError = viewState.errorState
         val currentError = currentViewState.errorState

         if (components != currentViewState.components) {
            ordersController?.setData(components)
         }
         if (bindedCard != currentViewState.bindedCardDeletionDialogState) {
            showBindedCardDeletionDialog(bindedCard)
         }
         // The chooser is refreshed when any of its four inputs change. For example, a change in
         // isWalletLoading alone rebuilds the list, because wallet rows take their isSelected from
         // that flag.
         if (
            selectedPayment != oldPaymentMethod
            || viewState.isPaymentMethodsDialogVisible != currentViewState.isPaymentMethodsDialogVisible
            || paymentMethodList != currentViewState.paymentMethodList
            || walletLoading != currentViewState.isWalletLoading
         ) {
            updatePaymentMethods(
               selectedPayment,
                  viewState.isPaymentMethodsDialogVisible,
                  paymentMethodList,
                  walletLoading,
            )
         }

         if (selectedPayment != oldPaymentMethod) {
            updatePayButtonText(selectedPayment)
         }
         if (isViewStateLoading != currentViewState.isLoading) {
            binding.controllerProcessOrderProgressBar.visibility = if (isViewStateLoading) View.VISIBLE else View.GONE
         }
         if (isContent != currentViewState.isContent) {
            binding.controllerProcessOrderList.visibility = if (isContent) View.VISIBLE else View.GONE
         }
         if (viewStateError != currentError) {
            showError(viewState.errorState)
         }
         if (viewState.isPayProgress != currentViewState.isPayProgress) {
            binding.controllerProcessOrderPayBtn.showProgress = viewState.isPayProgress
         }
         // isPayEnabled and isValidForm both write the pay button's enabled flag. If both change
         // in one state, isValidForm is written later and its value is the one left.
         if (viewState.isPayEnabled != currentViewState.isPayEnabled) {
            binding.controllerProcessOrderPayBtn.isEnabled = viewState.isPayEnabled
         }
         if (viewState.isCancelProgress != currentViewState.isCancelProgress) {
            binding.controllerProcessOrderCancelBtn.showProgress = viewState.isCancelProgress
         }
         if (viewState.isCancelEnabled != currentViewState.isCancelEnabled) {
            binding.controllerProcessOrderCancelBtn.isEnabled = viewState.isCancelEnabled
         }
         if (
            viewState.isCancelAvailable != currentViewState.isCancelAvailable
            || viewState.isPayAvailable != currentViewState.isPayAvailable
         ) {
            updateActionButtons(viewState.isCancelAvailable, viewState.isPayAvailable)
         }
         if (news != currentViewState.newsError) {
            showMessage(news)
         }
         // A Visible Google Pay state opens the sheet only when the state differs from the
         // previous one, so repeating the same state does not reopen it.
         if (googlePayDialogState != currentViewState.googlePayDialogState) {
            handleGooglePayDialog(googlePayDialogState)
         }
         // The SBP app is launched only on a change of sbpPayState, so a repeated identical state
         // does not launch it again.
         if (sbpPayState != currentViewState.sbpPayState) {
            openSbpApp(sbpPayState)
         }
         if (viewState.isValidForm != currentViewState.isValidForm) {
            binding.controllerProcessOrderPayBtn.isEnabled = viewState.isValidForm
         }
         if (walletDialogState != currentViewState.walletDialogState) {
            showWalletDialog(walletDialogState)
         }

         if (shippingError != currentViewState.shippingMethodErrorDialog) {
            showShippingMethodErrorDialog(shippingError)
         }

         if (viewState.isCancelOrderDialogVisible != currentViewState.isCancelOrderDialogVisible) {
            showConfirmDialog(viewState.isCancelOrderDialogVisible)
         }

         if (evaluation != currentViewState.evaluationDialogBottom) {
            val evaluationDialog = this.evaluationDialog
            if (evaluationDialog != null) {
               if (evaluation != null) {
                  evaluationDialog.render(evaluation, evaluationEvents)
               } else {
                  evaluationDialog.dismiss()
               }
            }
         }
      }
   }

   /**
    * Everything here is read from the screen key, so the key type and order type must be set
    * before the scope is built.
    */
   override val scopedConfig: ScopedConfig
      get() = object : ScopedConfig {
         override val moduleBindings: ToothpickModuleBindings
            get() = object : ToothpickModuleBindings {
               override fun bindInto(module: Module) {
                  // Params carries the default scope name and whether the screen was opened from
                  // the cart.
                  module.bind(OrderDetailScreen.Params::class.java).toInstance(
                     OrderDetailScreen.Params(
                        defaultScopeName(),
                        (getScreenKey() as OrderDetailKey).isFromCart
                     )
                  )
               }
            }

         override val extraModules: List<Module> get() {
            val orderType = (getScreenKey() as OrderDetailKey).orderType

            // The when has no else, so it compiles only while these two cases cover every
            // OrderType. ShoppingCart is matched by equality and OrderDetail by type, since that
            // case carries an orderId.
            val module: Module = when (orderType) {
               OrderDetailKey.OrderType.ShoppingCart -> {
                  val cartModule = ShoppingCartInfoDomainModule()

                  RepositoriesPaymentBindings.bindInto(cartModule)
                  RepositoriesShoppingCartBindings.bindInto(cartModule)
                  RepositoriesOrderBindings.bindInto(cartModule)

                  // The cart case binds the cart detail model. The order case below binds the
                  // order detail model plus the named OrderId. Both bind PayOrderRequester to the
                  // same implementation as singletons within the scope.
                  cartModule.bind(OrderDetailModel::class.java).to(ShoppingCartDetailDomainModelImpl::class.java).singleton()
                  cartModule.bind(PayOrderRequester::class.java).to(PayOrderRequesterImpl::class.java).singleton()
                  cartModule
               }
               is OrderDetailKey.OrderType.OrderDetail -> {
                  val orderId = orderType.orderId

                  val orderModule = OrderDetailDomainModule()

                  RepositoriesPaymentBindings.bindInto(orderModule)
                  RepositoriesOrderBindings.bindInto(orderModule)
                  RepositoriesShoppingCartBindings.bindInto(orderModule)

                  // The order id is bound under the OrderDetailId name, so only an injection point
                  // that asks for that name receives it.
                  orderModule.bind(OrderId::class.java).withName(OrderDetailId::class.java).toInstance(OrderId(orderId))
                  orderModule.bind(OrderDetailModel::class.java).to(OrderDetailDomainModelImpl::class.java).singleton()
                  orderModule.bind(PayOrderRequester::class.java).to(PayOrderRequesterImpl::class.java).singleton()
                  orderModule
               }
            }

            // The order-type module comes first, followed by the presentation, biometric, wallet,
            // wallet settings and profile modules.
            return listOf(
               module,
                     OrderDetailPresentationModule(),
                     DomainBiometricModule(),
                     DomainWalletModule(),
                     DomainWalletSettingsModule(),
                     DomainProfileModule()
            )
         }

         override val presenterClass: Class<*>
            get() = OrderDetailPresenter::class.java
      }

   override fun createPresenter(): OrderDetailPresenter {
      // The presenter comes from the screen scope, so the scope must already be open; a null
      // screenScope throws here.
      return screenScope!!.getInstance(OrderDetailPresenter::class.java)
   }

   private val binding: ControllerProcessOrderBinding
      get() = viewBinding as ControllerProcessOrderBinding

   /**
    * The spacer is shown when either button is visible and hidden only when both are hidden.
    */
   fun updateActionButtons(showCancel: Boolean, showPay: Boolean) {
      binding.controllerProcessOrderSpace.visibility = if (showCancel || showPay) View.VISIBLE else View.GONE
      binding.controllerProcessOrderCancelBtn.visibility = if (showCancel) View.VISIBLE else View.GONE
      binding.controllerProcessOrderPayBtn.visibility = if (showPay) View.VISIBLE else View.GONE
   }

   /**
    * The old dialog is always dismissed first, and a new one is built and shown for every non-null
    * state. Accepting sends 11 with this state as the payload, and declining sends 22.
    */
   fun showBindedCardDeletionDialog(dialog: OrderDetailScreen.BindedCardDeletionDialogState?) {
      bindedCardDeletionDialog?.dismiss()
      bindedCardDeletionDialog = if (dialog != null) {
         activity!!.showBindedCardDeletionDialog(
                  { events.accept(11 to dialog) },
                  { events.accept(22 to Unit) }
         ).also {
            it.show()
         }
      } else {
         null
      }
   }

   /**
    * Confirming sends 17. Both the negative button and the dismiss listener send 16, so the stream
    * may see 16 twice for one close.
    */
   fun showConfirmDialog(show: Boolean) {
      confirmDialog?.dismiss()
      confirmDialog = if (show) {
         activity!!.showAlertDialog(
                  DialogInterface.OnClickListener { _, _ -> events.accept(17 to Unit) },
                  DialogInterface.OnClickListener { _, _ -> events.accept(16 to Unit) },
                  DialogInterface.OnDismissListener { events.accept(16 to Unit) }
         )
      } else {
         null
      }
   }

   /**
    * A null error hides the error view and clears its text; otherwise the message from the state
    * is shown.
    */
   fun showError(errorState: OrderDetailScreen.ErrorState?) {
      val errorView = binding.controllerProcessOrderErrorView
      errorView.visibility = if (errorState != null) View.VISIBLE else View.GONE
      errorView.textView.text = errorState?.errorMessage
   }

   /**
    * Only the Visible state does anything. Any other state leaves an open payment sheet alone, and
    * its outcome still arrives in onActivityResult under 991.
    */
   fun handleGooglePayDialog(googlePayDialogState: OrderDetailScreen.GooglePayDialogState) {
      if (googlePayDialogState is OrderDetailScreen.GooglePayDialogState.Visible) {
         val request = GPayUtil.createPaymentDataRequest(googlePayDialogState.total, googlePayDialogState.merchantId)
         val future = paymentsClient.loadPaymentData(request)
         // The payment sheet result is delivered to onActivityResult with this request code
         registerForActivityResult(991)
         AutoResolveHelper.resolveTask(future, activity!!, 991)
      }
   }

   /**
    * consume is called on every new Oneshot. A non-null message shows a snackbar and sends 8, so
    * the stream learns the message has been shown.
    */
   fun showMessage(oneshot: Oneshot<String>?) {
      val message = if (oneshot != null) oneshot.consume() else null

      if (message != null) {
         showSnackbar(message)
         events.accept(8 to Unit)
      }
   }

   /**
    * While showDialog is true, the dialog is built once and reused, and later calls only replace
    * its data. Selecting sends 2005 with the method, removing sends 2006 with the method, and
    * dismissing sends 999901. When showDialog is false, the dialog is dismissed and dropped, so
    * the next show builds a new one.
    */
   fun updatePaymentMethods(
      selectedMethod: PaymentMethodUi?,
      showDialog: Boolean,
      paymentMethodList: List<PaymentMethodUi>,
      walletLoading: Boolean
   ) {
      // The listeners and show() run only when the dialog is created, so repeated renders with the
      // dialog visible just update its data.
      if (showDialog) {
         if (paymentMethodsDialog == null) {
            val dialog = PaymentMethodsChooserDialog(activity!!)

            dialog.epoxyController.setOnPositionSelectListener { position ->
               events.accept(2005 to position)
            }
            dialog.epoxyController.setOnPositionRemoveListener { position ->
               events.accept(2006 to position)
            }
            dialog.setOnDismissListener { events.accept(999901 to Unit) }
            dialog.show()

            paymentMethodsDialog = dialog
         }

         // Wallet rows are copied with isSelected set to walletLoading, and other rows pass
         // through unchanged. For example, with walletLoading true a wallet row reads as selected
         // whatever it held before.
         val methodsClone = paymentMethodList.map { method ->
            if (method.type is PaymentMethod.Wallet) {
               method.copy(isSelected = walletLoading)
            } else {
               method
            }
         }

         paymentMethodsDialog!!.epoxyController.setData((selectedMethod?.type), methodsClone)
      } else {
         // Dismissing here runs the listener set above and sends 999901, even though the close
         // came from the state.
         paymentMethodsDialog?.dismiss()

         paymentMethodsDialog = null
      }
   }

   /**
    * A null state does nothing. If no installed app can handle the chooser intent, a snackbar is
    * shown instead and no result with 992 will come back.
    */
   fun openSbpApp(sbpPayState: SbpPayState?) {
      if (sbpPayState != null) {
         val deeplink = sbpPayState.deepLink
         val intent = createDeepLinkChooser(deeplink)

         if (intent.resolveActivity(activity!!.packageManager) != null) {
            startActivityForResult(intent, 992)
         } else {
            val message = resources!!.getString(R.string.shop_payment_error_sbp_app_not_found)
            showSnackbar(message)
         }
      }
   }

   /**
    * Wallet shares the SBP label, and bound cards share a label with plain cards. A null method or
    * any other type falls through to the generic card label.
    */
   fun updatePayButtonText(method: PaymentMethodUi?) {
      val paymentMethod = method?.type
      val resId = when {
         (paymentMethod is PaymentMethod.Sbp) || (paymentMethod is PaymentMethod.Wallet) -> {
            R.string.shop_order_status_pay_with_sbp
         }
         (paymentMethod is PaymentMethod.BindedCard) || (paymentMethod is PaymentMethod.Card) -> {
            R.string.shop_order_status_pay_with_attached_card
         }
         paymentMethod is PaymentMethod.GooglePay -> {
            R.string.shop_order_status_pay_with_gpay
         }
         else -> {
            R.string.shop_order_status_pay_with_card
         }
      }

      binding.controllerProcessOrderPayBtn.text = resources!!.getText(resId)
   }

   /**
    * The previous dialog is always dismissed first, which also runs its dismiss listener and sends
    * 999903. Positive sends 2007, negative sends 999902, and any dismissal sends 999903.
    */
   fun showShippingMethodErrorDialog(shippingMethodErrorDialog: OrderDetailScreen.ShippingMethodErrorDialogState) {
      this.shippingMethodErrorDialog?.dismiss()

      // The positive button sends 2007 but does not close the dialog itself; it stays open until a
      // later state with isVisible false, or onDestroyView, dismisses it.
      if (shippingMethodErrorDialog.isVisible) {
         val context = activity!!
         val dialog = ShippingMethodNotAvailableDialog(context)
         val dialogBinding = DialogShippingMethodNotAvailableBinding.inflate(LayoutInflater.from(context))
         dialog.setContentView(dialogBinding.root)

         dialogBinding.title.text = shippingMethodErrorDialog.title
         dialogBinding.description.text = shippingMethodErrorDialog.description
         dialogBinding.positiveButton.text = shippingMethodErrorDialog.positiveButtonTitle
         dialogBinding.positiveButton.setOnClickListener(
            View.OnClickListener { events.accept(2007 to Unit) }
         )
         dialogBinding.negativeButton.text = shippingMethodErrorDialog.negativeButtonTitle
         dialogBinding.negativeButton.setOnClickListener(
            View.OnClickListener { events.accept(999902 to Unit) }
         )
         dialog.setOnDismissListener { events.accept(999903 to Unit) }
         dialog.show()

         // The field holds only the dialog currently shown; the one dismissed above is dropped.
         this.shippingMethodErrorDialog = dialog
      } else {
         this.shippingMethodErrorDialog = null
      }
   }

   /**
    * The dismiss listener set below sends 999904 each time the dialog closes, including the
    * dismissal at the start of the next call. The button sends 9 and leaves closing the dialog to
    * a later state.
    */
   fun showWalletDialog(walletDialogState: OrderDetailScreen.WalletDialogState) {
      walletDialog?.dismiss()

      walletDialog = if (walletDialogState is OrderDetailScreen.WalletDialogState.Visible) {
         val builder = SparBottomSheetDialog.Builder(activity!!)

         builder.title = walletDialogState.title
         builder.setDescription(walletDialogState.description)
         builder.setNegativeButtonText(
            walletDialogState.buttonTitle,
                  View.OnClickListener { events.accept(9 to Unit) }
         )

         val dialog = builder.build()
         dialog.setOnDismissListener { events.accept(999904 to Unit) }
         dialog.show()

         dialog
      } else {
         null
      }
   }

   /**
    * Returning true consumes every back press here; leaving the screen then depends on how 13 is
    * handled downstream.
    */
   override fun handleBack(): Boolean {
      events.accept(13 to Unit)

      return true
   }

   /**
    * Results with other request codes, and 991 results with an unlisted result code, send nothing.
    */
   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      when (requestCode) {
         991 -> {
            when (resultCode) {
               Activity.RESULT_OK -> {
                  // The token is read from paymentMethodData.tokenizationData.token in the payment
                  // JSON, converted to UTF-8 bytes and Base64 encoded with the DEFAULT flag. That
                  // flag wraps long output with line breaks and ends it with a newline.
                  val json = data?.let { PaymentData.getFromIntent(it) }?.toJson()

                  if (json != null) {
                     try {
                        val paymentMethodData = JSONObject(json).getJSONObject("paymentMethodData")
                        val tokenString = paymentMethodData.getJSONObject("tokenizationData").getString("token")

                        val bytesOfMessage = tokenString.toByteArray(Charsets.UTF_8)

                        val base64TokenString = Base64.encodeToString(bytesOfMessage, Base64.DEFAULT)

                        events.accept(
                           10 to OrderDetailScreen.GooglePayResult.Success(base64TokenString)
                        )

                        // The return skips the Error event below, so exactly one result is sent
                        // per successful parse.
                        return
                     } catch (e: JSONException) {
                        Timber.e(e)
                     }
                  }

                  // Reached when data is null, the payment data is missing, or the JSON lacks one
                  // of the keys; each of these sends Error.
                  events.accept(
                     10 to OrderDetailScreen.GooglePayResult.Error
                  )
               }

               Activity.RESULT_CANCELED -> {
                  events.accept(
                     10 to OrderDetailScreen.GooglePayResult.Canceled
                  )
               }

               // The status is read but not passed on, so every Google Pay failure reaches the
               // stream as the same Error.
               AutoResolveHelper.RESULT_ERROR -> {
                  val status = AutoResolveHelper.getStatusFromIntent(data)
                  status?.statusCode

                  events.accept(10 to OrderDetailScreen.GooglePayResult.Error)
               }
            }
         }
         // Request code 992 is the SBP app. It sends 19 whatever the result code is.
         992 -> {
            events.accept(19 to Unit)
         }
      }
   }

   /**
    * The list adapter is cleared and each dialog dismissed and nulled before the view is torn
    * down. The dismissals run their listeners, so codes such as 999901, 999903 and 999904 can be
    * sent here too.
    */
   override fun onDestroyView(view: View) {
      if (bindedCardDeletionDialog != null) {
         bindedCardDeletionDialog!!.dismiss()
         bindedCardDeletionDialog = null
      }

      if (walletDialog != null) {
         walletDialog!!.dismiss()
         walletDialog = null
      }

      if (shippingMethodErrorDialog != null) {
         shippingMethodErrorDialog!!.dismiss()
         shippingMethodErrorDialog = null
      }

      if (confirmDialog != null) {
         confirmDialog!!.dismiss()
         confirmDialog = null
      }

      // Detaching the adapter and nulling ordersController means later renders skip list updates
      // until a new view creates a new controller.
      binding.controllerProcessOrderList.adapter = null
      ordersController = null

      if (paymentMethodsDialog != null) {
         paymentMethodsDialog!!.dismiss()
         paymentMethodsDialog = null
      }

      if (evaluationDialog != null) {
         evaluationDialog!!.dismiss()
         evaluationDialog = null
      }

      super.onDestroyView(view)
   }
}
