/*
 * Drives the order detail screen: it turns model streams and view events into actions, and reduces
 * each action into a new ViewState plus an optional command that navigates, calls the model or
 * feeds a follow-up action back into reduce. The pay button goes through several steps.
 * PaymentMethodCheck attaches the pin status, wallet payments then go through BiometricCheck, and
 * PayClicked opens the Google Pay dialog, fires payRelay, or calls payOrder. PayResult then splits
 * into CreationAndPayResult or PayOnlyResult, which choose the next screens. The ViewState carries
 * the wallet state, the payment list and the selection, so handlers that run later see what
 * earlier handlers stored.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import com.jakewharton.rxrelay2.PublishRelay
import go.common.PaymentMethodUi
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.withLatestFrom
import orderdetail.entity.EvaluationDialogState
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ConnectivityService
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.actionCommand
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.RouteData
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.friendsclub.domain.biometric.BiometricModel
import ru.ralvodex.friendsclub.domain.biometric.BiometricModelImpl
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricCase
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricResult
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricType
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.MarketPlaceService
import ru.ralvodex.friendsclub.domain.entities.errors.network.NetworkError
import ru.ralvodex.friendsclub.domain.entities.help.SendMessageTheme
import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation
import ru.ralvodex.friendsclub.domain.entities.orders.OrderInfo
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPaymentState
import ru.ralvodex.friendsclub.domain.entities.orders.WebPayData
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.toEvent
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResponse
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.domain.entities.wallet.isCritical
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.shop.orderdetail.OrderDetailModel
import ru.ralvodex.friendsclub.domain.wallet.WalletModel
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.mappers.error.getErrorMessage
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.filterLceContent
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.OrderDetailScreen.BindedCardDeletionDialogState
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.OrderDetailScreen.ErrorState
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.OrderDetailScreen.GooglePayDialogState
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.OrderDetailScreen.Params
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.OrderDetailScreen.ShippingMethodErrorDialogState
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.OrderDetailScreen.ViewState
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.OrderDetailScreen.WalletDialogState
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.entity.OrderComponentUi
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.entity.PaymentMethodModelUi
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.OrderInfoToComponentUiListTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.PaymentMethodToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.QrToEncryptedSign
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformerImpl
import timber.log.Timber
import unnamed.isEmptyRating
import unnamed.toEvaluationFeedbackForm
import utils.GooglePayStatus
import utils.SbpPayState
import utils.WalletResponseState
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Named

class OrderDetailPresenter @Inject constructor(
  val params: Params,
  val orderDetailModel: OrderDetailModel,
  val resourceReader: ResourceReader,
  @Named("walletModel") val paymentsModel: WalletModel,
  @Named("walletSettingsModel") val walletSettingsModel: WalletSettingsModel,
  val profileModel: ProfileModel,
  val biometricModel: BiometricModel,
  val router: Router<SparRoute, RouteContext>,
  val analyticsService: AnalyticsService,
  val paymentMethodToUiTransformer: PaymentMethodToUiTransformer,
  val qrToEncryptedSign: QrToEncryptedSign,
  val moneyToTextTransformer: MoneyToTextTransformer,
  val orderInfoToComponentUiListTransformer: OrderInfoToComponentUiListTransformer,
  val connectivityService: ConnectivityService,
  schedulers: AppSchedulers,
) : BaseDispatchingMviPresenter<OrderDetailScreen.View, ViewState, Action>(schedulers) {

  /**
   * reduce reaches every process method through this object's presenter, so it is built along with
   * the presenter, before any action is reduced.
   */
  private val actionsReducer = ActionsReducer(this)

  // emits when the order is paid with the wallet
  val payRelay = PublishRelay.create<Unit>()

  /**
   * The screen starts as loading, with no content. Pay and cancel start enabled, but their
   * availability flags stay false until OrderInfoUpdated sets them from the order status. The
   * shipping method dialog starts hidden with empty texts rather than null, so its dismiss handler
   * can always copy it.
   */
  override fun initialState(): ViewState = ViewState(
    components = emptyList(),
    total = "",
    paymentMethod = null,
    isPaymentMethodsDialogVisible = false,
    paymentMethodList = emptyList(),
    isPayProgress = false,
    isPayAvailable = false,
    isPayEnabled = true,
    isCancelProgress = false,
    isCancelAvailable = false,
    isCancelEnabled = true,
    isValidForm = false,
    isLoading = true,
    isWalletLoading = true,
    isContent = false,
    errorState = null,
    walletState = WalletResponseState(),
    newsError = null,
    googlePayDialogState = GooglePayDialogState.Gone,
    sbpPayState = null,
    walletDialogState = WalletDialogState.Gone,
    bindedCardDeletionDialogState = null,
    isCancelOrderDialogVisible = false,
    shippingMethodErrorDialog = ShippingMethodErrorDialogState(false, "", "", "", ""),
    evaluationDialogBottom = null,
  )

  /**
   * Returns the action streams for the screen. Each stream maps either a model state or a view
   * event from intent {} to one Action. The order, wallet, wallet pay, payment method and pay
   * check streams end in onErrorReturn, so a failure there becomes a final action. In
   * walletPayIntent, each payRelay emission reads the latest card number and asks the wallet to
   * filter by it. It then waits for the next loading state and takes the first content QR, which
   * becomes WalletPay; any failure gives WalletPay(null, null).
   */
  override fun getIntents(): List<Observable<out Action>> {
    // order loading
    val orderStateIntent = orderDetailModel.observeContentLoading()
      .map { state -> LceStateGeneric(state.isLoading, state.content, state.error?.getErrorMessage(resourceReader)) }
      .map { state -> LoadingState(state) }
      .onErrorReturn { error -> LoadingState(LceStateGeneric(false, null, error.getErrorMessage(resourceReader))) }
      // The order (or the cart being paid) and its payment methods load when the screen subscribes.
      .mergeWithAction { orderDetailModel.fetchPaymentMethods() }

    // Example with the availability rule: status 150 allows both pay and cancel, 250 allows cancel
    // only, 1001 allows pay only, and 300 allows neither. processCancelOrderResult repeats this
    // rule, so both places must change together.
    val orderInfoIntent = orderDetailModel.observeOrderDetail()
      .map { orderInfo ->
        OrderInfoUpdated(
          orderInfoToComponentUiListTransformer.invoke(orderInfo),
          (moneyToTextTransformer as MoneyToTextTransformerImpl).formatAmount(orderInfo.total, orderInfo.currency),
          orderInfo.paymentMethod?.let { paymentMethodToUiTransformer.invoke(it) },
          orderInfo.statusCode in 100..199 || orderInfo.statusCode == 1001,
          orderInfo.statusCode in 100..299,
        )
      }

    // wallet payment
    val walletPayIntent = payRelay
      .withLatestFrom(profileModel.cardState.filterLceContent()) { _, card -> card.requireContent().fullNumber }
      .doOnNext { Timber.d("wallet payment requested") }
      // The wallet makes the card's payment QR; only the QR that follows this request's loading
      // state is used.
      .flatMap { fullNumber ->
        (paymentsModel.observeOperationState() as Observable<LceStateGeneric<String, Throwable>>)
          .skipWhile { !it.isLoading }
          .filterLceContent()
          .map { it.requireContent() }
          .take(1)
          .mergeWithAction { paymentsModel.filterByPartner(fullNumber) }
          .map { qr -> qrToEncryptedSign.invoke(qr) }
          .map { (encrypted, sign) -> WalletPay(encrypted, sign) }
          .onErrorReturn { _ -> WalletPay(null, null) }
      }

    // current wallet state
    // Funds are enough when the wallet balance parses and covers the order total.
    val walletStateIntent = Observable.combineLatest(
      paymentsModel.walletAccount(),
      orderDetailModel.observeOrderDetail(),
      BiFunction { wallet: WalletAccountResult, orderInfo: OrderInfo ->
        WalletState(
          WalletResponseState(
            wallet.response,
            wallet.wallet?.balance?.toBigDecimalOrNull()?.let { it >= orderInfo.total } ?: false,
            wallet.response == WalletAccountResponse.READY,
            wallet.hasDefaultBank,
          )
        )
      },
    )
      .onErrorReturn { _ -> WalletState(WalletResponseState()) }

    // payment methods loading
    // Until the device answers, Google Pay counts as not available. The wallet is offered unless
    // its version info is critical.
    val paymentMethodsIntent = Observable.combineLatest(
      orderDetailModel.getPaymentMethods(),
      intent { it.onGooglePayStatus }.startWith(GooglePayStatus.NOT_AVAILABLE),
      walletSettingsModel.observeStories().map { versionInfo -> !versionInfo.isCritical() }
        // this screen's wallet settings are its own: their version info loads (logout() is the
        // member that asks for it) when the screen subscribes
        .mergeWithAction { walletSettingsModel.logout() },
      PaymentMethodsFilter(this),
    )
      .map { paymentMethods -> paymentMethods.map { paymentMethodToUiTransformer.invoke(it) } }
      .map { paymentMethods -> PaymentMethodsUpdated(paymentMethods) }
      .onErrorReturn { _ -> PaymentMethodsUpdated(emptyList()) }

    // The error is mapped to a message string. processUnbindCard compares this state's content
    // with each bound card's bindingId to mark which card is loading.
    val unbindCardIntent = orderDetailModel.observeUnbindCard()
      .map { state -> UnbindCard(state.mapError { it.getErrorMessage(resourceReader) }) }

    // Errors become message strings here, because processCancelOrderResult casts the error to
    // String and the content to OrderInfo.
    val cancelOrderIntent = orderDetailModel.observeCancelOrder()
      .map { state -> LceStateGeneric(state.isLoading, state.content, state.error?.getErrorMessage(resourceReader)) }
      .map { state -> CancelOrderResult(state) }

    // As with cancel, the error reaches processCloneToCartResult as a message string.
    val cloneToCartIntent = orderDetailModel.observeCloneToCart()
      .map { state -> LceStateGeneric(state.isLoading, state.content, state.error?.getErrorMessage(resourceReader)) }
      .map { state -> CloneToCartResult(state) }

    // Error states are rebuilt with the raw error object, not a message string. processPayResult
    // needs to check it for a BadRequest with code "099" before making a message. Loading and
    // content states pass through unchanged.
    val payIntent = orderDetailModel.observeOrderPayed()
      .map { state -> if (state.isError) LceStateGeneric(false, null, state.error) else state }
      .map { state -> PayResult(state) }

    // pay button: wallet payments go through the biometric check first
    val paymentMethodCheckIntent = intent { it.onPayClicked }
      .withLatestFrom(orderDetailModel.observeOrderDetail()) { _, orderInfo -> orderInfo.total }
      .withLatestFrom(
        // the check answers at once, so it runs once this stream listens
        biometricModel.pinExistsState().mergeWithAction { biometricModel.checkPinExist() },
        BiFunction { total: BigDecimal, biometricStatus: Int -> PaymentMethodCheck(biometricStatus, total) as Action },
      )
      .onErrorReturn { error -> PayResult(LceStateGeneric(false, null, error)) }

    // Only successful biometric results are used. Each is paired with the latest order total into
    // PayClicked, and processPayClicked reads the result's type and case for analytics. The
    // biometric screen itself is pushed by processBiometricCheck.
    val biometricPayIntent = (biometricModel as BiometricModelImpl).resultRelay.ofType(BiometricResult.Ok::class.java)
      .withLatestFrom(orderDetailModel.observeOrderDetail()) { biometricResult, orderInfo -> PayClicked(biometricResult, orderInfo.total) }

    // Apart from the model streams above, each entry maps one view event to one action. The last
    // entry feeds evaluation request states to processUpdateEvaluationState.
    return listOf(
      orderStateIntent,
      orderInfoIntent,
      walletPayIntent,
      walletStateIntent,
      paymentMethodsIntent,
      unbindCardIntent,
      cancelOrderIntent,
      cloneToCartIntent,
      payIntent,
      paymentMethodCheckIntent,
      biometricPayIntent,
      intent { it.onPaymentMethodSelected }.map { PaymentMethodSelected(it) },
      intent { it.onPaymentMethodRemoved }.map { PaymentMethodRemoved(it) },
      intent { it.onPaymentMethodsDialogDismissed }.map { PaymentMethodsDialogDismissed },
      intent { it.onPaymentMethodChooserClicked }.map { PaymentMethodChooserClicked },
      intent { it.onWalletDialogStateButtonClicked }.map { WalletDialogButton },
      intent { it.onWalletDialogStateDismissed }.map { WalletDialogDismissed },
      intent { it.onShoppingCartChangeClicked }.map { ShoppingCartChangeClicked },
      intent { it.onRefreshClicked }.map { RefreshState },
      intent { it.onGooglePayResult }.map { GooglePayResult(it) },
      intent { it.onNewsErrorShown }.map { NewsErrorClear },
      intent { it.onSbpPayResult }.map { SbpPayResult },
      intent { it.onProductListExpandedChanged }.map { ProductListExpandedChanged },
      intent { it.onRepeatOrderClicked }.map { RepeatOrderClicked },
      intent { it.onCancelOrderClicked }.map { CancelOrderClicked },
      intent { it.onBackClicked }.map { Back },
      intent { it.onBindedCardDeletionDialogAccepted }.map { BindedCardDeletionDialogAccepted(it) },
      intent { it.onBindedCardDeletionDialogDeclined }.map { BindedCardDeletionDialogDeclined },
      intent { it.onCancelOrderDialogPositiveButton }.map { CancelDialogPositiveButton },
      intent { it.onCancelOrderDialogDismissed }.map { CancelDialogDismissed },
      intent { it.onShippingMethodErrorDialogPositiveButton }.map { ShippingMethodErrorDialogPositiveButton },
      intent { it.onShippingMethodErrorDialogNegativeButton }.map { ShippingMethodErrorDialogNegativeButton },
      intent { it.onShippingMethodErrorDialogDismissed }.map { ShippingMethodErrorDialogDismissed },
      intent { it.onBannerEvaluationClicked }.map { BannerEvaluationClicked },
      intent { it.onRatingChanged }.map { RatingChanged(it) },
      intent { it.onSendRatingClicked }.map { SendRatingClicked(it) },
      intent { it.onRatingDialogDismiss }.map { RatingDialogDismiss },
      intent { it.onRatingDialogFeedbackClicked }.map { RatingDialogFeedbackClicked },
      orderDetailModel.observeOrderEvaluation().map { state -> UpdateEvaluationState(state) },
    )
  }

  /**
   * Picks the handler by the action's type. Each handler returns the next state and an optional
   * command. actionCommand commands send another action back through reduce; for example,
   * OrderInfoUpdated leads to ValidateForm. The when has no else branch, so every new Action
   * subtype needs a branch here.
   */
  override fun reduce(previousState: ViewState, action: Action): Pair<ViewState, Command<Action>?> {
    val presenter = actionsReducer.presenter
    return when (action) {
      is Back -> presenter.processBack(previousState, action)
      is BannerEvaluationClicked -> presenter.processBannerEvaluationClicked(previousState, action)
      is BindedCardDeletionDialogAccepted -> presenter.processBindedCardDeletionDialogAccepted(previousState, action)
      is BindedCardDeletionDialogDeclined -> presenter.processBindedCardDeletionDialogDeclined(previousState, action)
      is BiometricCheck -> presenter.processBiometricCheck(previousState, action)
      is CancelDialogDismissed -> presenter.processCancelDialogDismissed(previousState, action)
      is CancelDialogPositiveButton -> presenter.processCancelDialogPositiveButton(previousState, action)
      is CancelOrderClicked -> presenter.processCancelOrderClicked(previousState, action)
      is CancelOrderResult -> presenter.processCancelOrderResult(previousState, action)
      is CloneToCartResult -> presenter.processCloneToCartResult(previousState, action)
      is CreationAndPayResult -> presenter.processCreationAndPayResult(previousState, action)
      is GooglePayResult -> presenter.processGooglePayResult(previousState, action)
      is LoadingState -> presenter.processLoadingState(previousState, action)
      is NewsErrorClear -> presenter.processNewsErrorClear(previousState, action)
      is OpenShoppingCartScreen -> presenter.processOpenShoppingCartScreen(previousState, action)
      is OrderInfoUpdated -> presenter.processOrderInfoUpdated(previousState, action)
      is PayClicked -> presenter.processPayClicked(previousState, action)
      is PayOnlyResult -> presenter.processPayOnlyResult(previousState, action)
      is PayResult -> presenter.processPayResult(previousState, action)
      is PaymentMethodCheck -> presenter.processPaymentMethodCheck(previousState, action)
      is PaymentMethodChooserClicked -> presenter.processPaymentMethodChooserClicked(previousState, action)
      is PaymentMethodRemoved -> presenter.processPaymentMethodRemoved(previousState, action)
      is PaymentMethodSelected -> presenter.processPaymentMethodSelected(previousState, action)
      is PaymentMethodsDialogDismissed -> presenter.processPaymentMethodsDialogDismissed(previousState, action)
      is PaymentMethodsUpdated -> presenter.processPaymentMethodsUpdated(previousState, action)
      is ProductListExpandedChanged -> presenter.processProductListExpandedChanged(previousState, action)
      is RatingChanged -> presenter.processRatingChanged(previousState, action)
      is RatingDialogDismiss -> presenter.processRatingDialogDismiss(previousState, action)
      is RatingDialogFeedbackClicked -> presenter.processRatingDialogFeedbackClicked(previousState, action)
      is RefreshState -> presenter.processRefreshState(previousState, action)
      is RepeatOrderClicked -> presenter.processRepeatOrderClicked(previousState, action)
      is SbpPayResult -> presenter.processSbpPayResult(previousState, action)
      is SendRatingClicked -> presenter.processSendRatingClicked(previousState, action)
      is ShippingMethodErrorDialogDismissed -> presenter.processShippingMethodErrorDialogDismissed(previousState, action)
      is ShippingMethodErrorDialogNegativeButton -> presenter.processShippingMethodErrorDialogNegativeButton(previousState, action)
      is ShippingMethodErrorDialogPositiveButton -> presenter.processShippingMethodErrorDialogPositiveButton(previousState, action)
      is ShoppingCartChangeClicked -> presenter.processShoppingCartChangeClicked(previousState, action)
      is UnbindCard -> presenter.processUnbindCard(previousState, action)
      is UpdateEvaluationState -> presenter.processUpdateEvaluationState(previousState, action)
      is ValidateForm -> presenter.processValidateForm(previousState, action)
      is WalletDialogButton -> presenter.processWalletDialogButton(previousState, action)
      is WalletDialogDismissed -> presenter.processWalletDialogDismissed(previousState, action)
      is WalletPay -> presenter.processWalletPay(previousState, action)
      is WalletState -> presenter.processWalletState(previousState, action)
    }
  }

  /**
   * Returns false when no Status component is present, for example before the order has loaded.
   * The rating dialog texts, the rating completeness rule and the feedback theme all depend on
   * this result.
   */
  fun isCourierOrExpress(components: List<OrderComponentUi>): Boolean {
    // Only the first Status component counts.
    val status = components.firstOrNull { it is OrderComponentUi.Status } as OrderComponentUi.Status? ?: return false
    return listOf(ShippingMethodType.COURIER, ShippingMethodType.EXPRESS).contains(status.shippingMethodType)
  }

  /**
   * Only Wallet entries are changed. Such an entry is enabled only if funds are enough and the
   * wallet either exists or its account is bound. For example, enough funds with isExists false
   * and isAccountBound true gives enabled, while not enough funds gives disabled whatever the
   * other flags say. walletStateIntent decides the funds check by parsing the balance and
   * comparing it with the order total: "1200.50" against 1000 gives true, while a missing wallet
   * or an unparsable balance gives false.
   */
  fun applyWalletState(
    paymentMethods: List<PaymentMethodUi>,
    walletState: WalletResponseState
  ): List<PaymentMethodUi> = paymentMethods.map {
    if (it.type is PaymentMethod.Wallet) {
      // Both processPaymentMethodsUpdated and processWalletState call this, so the wallet entry
      // ends up the same whichever of the two arrives last.
      it.copy(isEnabled = walletState.isEnoughFunds && (walletState.isExists || walletState.isAccountBound))
    } else {
      it
    }
  }

  /**
   * Builds the default rating dialog. Courier and express orders get their own title and
   * description and two rating rows with titles. Other orders get one row and null row titles.
   */
  fun createEvaluationDialogState(components: List<OrderComponentUi>): EvaluationDialogState.EvaluationDialogDefault {
    val isCourier = isCourierOrExpress(components)
    val (title, description) = if (isCourier) {
      resourceReader.getString(2131952365) to resourceReader.getString(2131952366)
    } else {
      resourceReader.getString(2131952364) to resourceReader.getString(2131952367)
    }
    // These titles are read for every order but used only when the order is courier or express.
    val buildQualityTitle = resourceReader.getString(2131952068)
    val deliveryQualityTitle = resourceReader.getString(2131952236)
    return EvaluationDialogState.EvaluationDialogDefault(
      title = title,
      description = description,
      textRatingFirst = if (isCourier) buildQualityTitle else null,
      textRatingSecond = if (isCourier) deliveryQualityTitle else null,
      ratingSecondIsVisible = isCourier,
    )
  }

  /**
   * Cuts the back stack down to the signed-in tabs and pushes the given routes, the last one shown.
   */
  private fun openRoutes(routes: List<Route>): () -> Unit =
    (router as ConductorAppRouter).openRoutes(routes.map { RouteData<Route, RouteContext>(it, null) }) { it == SparRoute.AuthorizedTabs.path }

  /**
   * Leaves the state unchanged and returns the navigation as the command.
   */
  fun processBack(previousState: ViewState, action: Back): Pair<ViewState, Command<Action>?> {
    return Pair(previousState, command(router.back()))
  }

  /**
   * The dialog texts depend on the components already in the state.
   */
  fun processBannerEvaluationClicked(previousState: ViewState, action: BannerEvaluationClicked): Pair<ViewState, Command<Action>?> {
    val state = previousState.copy(evaluationDialogBottom = createEvaluationDialogState(previousState.components))
    return Pair(state, null)
  }

  /**
   * The dialog closes before the request starts. Progress and errors come back through
   * observeUnbindCard to processUnbindCard.
   */
  fun processBindedCardDeletionDialogAccepted(previousState: ViewState, action: BindedCardDeletionDialogAccepted): Pair<ViewState, Command<Action>?> {
    val state = previousState.copy(bindedCardDeletionDialogState = null)
    return Pair(state, command { orderDetailModel.unbindCard(action.bindingId) })
  }

  /**
   * Closes the dialog without sending any request.
   */
  fun processBindedCardDeletionDialogDeclined(previousState: ViewState, action: BindedCardDeletionDialogDeclined): Pair<ViewState, Command<Action>?> {
    val state = previousState.copy(bindedCardDeletionDialogState = null)
    return Pair(state, null)
  }

  /**
   * pinState is the value pinExistsState held when pay was clicked. Both biometric routes are
   * pushed with the screen's scope name. A successful check comes back as PayClicked through
   * biometricPayIntent, not through this handler.
   */
  fun processBiometricCheck(previousState: ViewState, action: BiometricCheck): Pair<ViewState, Command<Action>?> {
    // 0 - pay right away, 1 - check biometry, otherwise - switch biometry on
    val effect: Command<Action> = when (action.pinState) {
      0 -> actionCommand(PayClicked(null, action.total))
      1 -> command(
        router.push(SparRoute.KDBiometry(BiometricCase.CHECK), RouteContext(params.scopeName))
      )
      else -> command(
        router.push(SparRoute.KDBiometry(BiometricCase.SWITCH_ON), RouteContext(params.scopeName))
      )
    }
    // The state is unchanged; the only effect is the chosen command.
    return Pair(previousState, effect)
  }

  /**
   * Dismissing the dialog only hides it; the order is not cancelled.
   */
  fun processCancelDialogDismissed(previousState: ViewState, action: CancelDialogDismissed): Pair<ViewState, Command<Action>?> {
    val state = previousState.copy(isCancelOrderDialogVisible = false)
    return Pair(state, null)
  }

  /**
   * Cancellation starts only here, after confirmation. Its progress comes back as
   * CancelOrderResult.
   */
  fun processCancelDialogPositiveButton(previousState: ViewState, action: CancelDialogPositiveButton): Pair<ViewState, Command<Action>?> {
    val state = previousState.copy(isCancelOrderDialogVisible = false)
    return Pair(state, command { orderDetailModel.cancelOrder() })
  }

  /**
   * Shows the confirmation dialog; nothing is sent until the positive button is pressed.
   */
  fun processCancelOrderClicked(previousState: ViewState, action: CancelOrderClicked): Pair<ViewState, Command<Action>?> {
    val state = previousState.copy(isCancelOrderDialogVisible = true)
    return Pair(state, null)
  }

  /**
   * While loading, the repeat-order component is disabled and cancel progress is shown. An error
   * stops the progress and shows the message once. Content carrying an OrderInfo rebuilds the same
   * OrderInfoUpdated as orderInfoIntent and dispatches it, so the new status and availability
   * reach the state.
   */
  fun processCancelOrderResult(previousState: ViewState, action: CancelOrderResult): Pair<ViewState, Command<Action>?> {
    val lceState = action.state
    if (lceState.isLoading) {
      val components = previousState.components.map {
        if (it is OrderComponentUi.RepeatOrder) it.copy(isEnabled = false) else it
      }
      val state = previousState.copy(components = components, isCancelProgress = true)
      return Pair(state, null)
    }
    if (lceState.isError) {
      val state = previousState.copy(isCancelProgress = false, newsError = Oneshot(lceState.error as String))
      return Pair(state, null)
    }
    if (lceState.isContent) {
      if (lceState.content != null) {
        val orderInfo = lceState.requireContent() as OrderInfo
        val state = previousState.copy(isCancelProgress = false)
        val components = orderInfoToComponentUiListTransformer.invoke(orderInfo)
        val total = (moneyToTextTransformer as MoneyToTextTransformerImpl).formatAmount(orderInfo.total, orderInfo.currency)
        val paymentMethodUi = orderInfo.paymentMethod?.let { paymentMethodToUiTransformer.invoke(it) }
        val statusCode = orderInfo.statusCode
        // This must match the rule in orderInfoIntent: 1001 allows pay but not cancel.
        val isPayAvailable = statusCode in 100..199 || statusCode == 1001
        val isCancelAvailable = statusCode in 100..299
        val updated = OrderInfoUpdated(components, total, paymentMethodUi, isPayAvailable, isCancelAvailable)
        return Pair(state, actionCommand(updated))
      }
      // Content without an order leaves the state as it was.
      return Pair(previousState, null)
    }
    return Pair(previousState, null)
  }

  /**
   * The repeat-order component shows progress only while loading. Pay is disabled in every
   * outcome.
   */
  fun processCloneToCartResult(previousState: ViewState, action: CloneToCartResult): Pair<ViewState, Command<Action>?> {
    val lceState = action.state
    val components = previousState.components.map {
      if (it is OrderComponentUi.RepeatOrder) it.copy(isProgress = lceState.isLoading) else it
    }
    if (lceState.isLoading) {
      val state = previousState.copy(components = components, isPayEnabled = false)
      return Pair(state, null)
    }
    if (lceState.isError) {
      val state = previousState.copy(
        components = components,
        isPayEnabled = false,
        newsError = Oneshot(lceState.error as String),
      )
      return Pair(state, null)
    }
    // Any state that is neither loading nor error counts as success here and opens the cart
    // through a follow-up action.
    val state = previousState.copy(components = components, isPayEnabled = false)
    return Pair(state, actionCommand(OpenShoppingCartScreen))
  }

  /**
   * Handles an order created and paid in one call. A payment error stacks order history, the
   * order's detail and the error screen. On success, the handler logs the payment type and then
   * acts on the method: a card opens the web form, SBP stores its state for the view, and any
   * other method goes straight to the success screen.
   */
  fun processCreationAndPayResult(previousState: ViewState, action: CreationAndPayResult): Pair<ViewState, Command<Action>?> {
    return when (val paymentState = action.result) {
      is OrderPaymentState.CreationAndPay.PaymentError -> {
        // openRoutes keeps the signed-in tabs and pushes these routes in order, so going back from
        // the error screen leads to the order detail and then to the history.
        val routes = listOf(
          SparRoute.ShopOrdersHistory,
          SparRoute.PayOrderDetail(paymentState.orderId, false),
          SparRoute.PaymentError(paymentState.paymentMethod.type),
        )
        Pair(previousState, command(openRoutes(routes)))
      }
      is OrderPaymentState.CreationAndPay.Success -> {
        // The event is logged before the method is checked, so it is logged even when the card
        // form URL is missing.
        analyticsService.logEvent(
          Event.EVENT_SHOP_MY_ORDER_PAY,
          mapOf("payment_type" to paymentState.paymentMethod.type.toEvent())
        )
        when (val paymentMethod = paymentState.paymentMethod) {
          is PaymentMethod.Card -> {
            // Without a form URL, no screen is opened and only the error state is set.
            val formUrl = paymentState.result.formUrl
              ?: return Pair(previousState.copy(errorState = ErrorState(resourceReader.getString(2131953589))), null)
            val webPayData = WebPayData(
              formUrl,
              paymentState.result.orderId,
              paymentMethod.returnUrl,
              paymentMethod.failUrl,
            )
            val routes = listOf(
              SparRoute.ShopOrdersHistory,
              SparRoute.PayOrderDetail(paymentState.orderId, false),
              // the shop's flow: the payment status opens the shop's history and result
              SparRoute.WebPay(webPayData, true),
            )
            Pair(previousState, command(openRoutes(routes)))
          }
          is PaymentMethod.Sbp -> {
            // The view picks up sbpPayState and reports back through onSbpPayResult, which leads
            // to processSbpPayResult.
            val orderId = paymentState.result.orderId
            val sbpUrl = paymentState.result.sbpUrl!!
            Pair(previousState.copy(sbpPayState = SbpPayState(orderId, sbpUrl)), null)
          }
          else -> {
            // The success screen gets the formatted total text already in the state.
            val routes = listOf(
              SparRoute.ShopOrdersHistory,
              SparRoute.PaymentSuccess(previousState.total, paymentMethod.type),
            )
            Pair(previousState, command(openRoutes(routes)))
          }
        }
      }
    }
  }

  /**
   * Every Google Pay result hides the dialog. A token is only paid with while the selected method
   * is still Google Pay; otherwise the same message as for Error is shown.
   */
  fun processGooglePayResult(previousState: ViewState, action: GooglePayResult): Pair<ViewState, Command<Action>?> {
    val gone = GooglePayDialogState.Gone
    return when (val result = action.googlePayResult) {
      OrderDetailScreen.GooglePayResult.Canceled -> Pair(previousState.copy(googlePayDialogState = gone), null)
      OrderDetailScreen.GooglePayResult.Error -> {
        val message = resourceReader.getString(2131953478)
        Pair(previousState.copy(newsError = Oneshot(message), googlePayDialogState = gone), null)
      }
      is OrderDetailScreen.GooglePayResult.Success -> {
        // Gives null when nothing is selected or another method was chosen after the dialog
        // opened.
        val googlePay = previousState.paymentMethod?.type as? PaymentMethod.GooglePay
        if (googlePay != null) {
          val state = previousState.copy(googlePayDialogState = gone)
          Pair(state, command { orderDetailModel.payOrder(googlePay, result.token) })
        } else {
          val message = resourceReader.getString(2131953478)
          Pair(previousState.copy(newsError = Oneshot(message), googlePayDialogState = gone), null)
        }
      }
    }
  }

  /**
   * A loading state clears any old error. An error shows the message string that getIntents
   * mapped. Content shows the screen and, only when params.showEvaluationDialog is set, opens the
   * rating dialog.
   */
  fun processLoadingState(previousState: ViewState, action: LoadingState): Pair<ViewState, Command<Action>?> {
    val lceState = action.state
    if (lceState.isLoading) {
      val state = previousState.copy(isLoading = true, isContent = false, errorState = null)
      return Pair(state, null)
    }
    if (lceState.isError) {
      val state = previousState.copy(isLoading = false, isContent = false, errorState = ErrorState(lceState.error as String?))
      return Pair(state, null)
    }
    // If the order components have not arrived yet, no Status component exists, and the dialog
    // uses the non-courier texts.
    val evaluationDialog = createEvaluationDialogState(previousState.components)
    val state = previousState.copy(
      isLoading = false,
      isContent = true,
      errorState = null,
      evaluationDialogBottom = if (params.showEvaluationDialog) evaluationDialog else null,
    )
    return Pair(state, null)
  }

  /**
   * Sent once the view has shown the one-shot message, so it is not shown again.
   */
  fun processNewsErrorClear(previousState: ViewState, action: NewsErrorClear): Pair<ViewState, Command<Action>?> {
    return Pair(previousState.copy(newsError = null), null)
  }

  /**
   * Reached after a successful clone to cart.
   */
  fun processOpenShoppingCartScreen(previousState: ViewState, action: OpenShoppingCartScreen): Pair<ViewState, Command<Action>?> {
    return Pair(previousState, command((router as ConductorAppRouter).openRoute(SparRoute.ShoppingCart(null)) { false }))
  }

  /**
   * The payment method may have changed, so the form is validated again through a follow-up
   * action.
   */
  fun processOrderInfoUpdated(previousState: ViewState, action: OrderInfoUpdated): Pair<ViewState, Command<Action>?> {
    val state = previousState.copy(
      components = action.components,
      total = action.total,
      paymentMethod = action.paymentMethodUi,
      isPayAvailable = action.isPayAvailable,
      isCancelAvailable = action.isCancelAvailable,
    )
    return Pair(state, actionCommand(ValidateForm))
  }

  /**
   * Analytics are logged only for a biometric result whose case is CHECK; the event depends on
   * whether biometry or the PIN was used. Google Pay opens its dialog with the total as text, so a
   * BigDecimal of 1250.50 becomes "1250.50". Wallet fires payRelay, which starts walletPayIntent.
   * Any other method calls payOrder with no token. With nothing selected, a message is shown.
   */
  fun processPayClicked(previousState: ViewState, action: PayClicked): Pair<ViewState, Command<Action>?> {
    val biometricResult = action.biometricOk
    if (biometricResult != null) {
      val event = if (biometricResult.type == BiometricType.BIOMETRY) {
        Event.EVENT_KDPAY_BIOMETRIC_AUTHENTIFICATION
      } else {
        Event.EVENT_KDPAY_PIN
      }
      if (biometricResult.case == BiometricCase.CHECK) {
        analyticsService.logEvent(event, mapOf("source" to "online_store"))
      }
    }
    val paymentMethod = previousState.paymentMethod?.type
    if (paymentMethod != null) {
      if (paymentMethod is PaymentMethod.GooglePay) {
        val amount = action.total.toString()
        val state = previousState.copy(
          googlePayDialogState = GooglePayDialogState.Visible(amount, paymentMethod.merchantId)
        )
        return Pair(state, null)
      }
      if (paymentMethod is PaymentMethod.Wallet) {
        // The relay is fired inside the command, so walletPayIntent starts only when the command
        // runs, not during reduce.
        return Pair(previousState, command { payRelay.accept(Unit) })
      }
      return Pair(previousState, command { orderDetailModel.payOrder(paymentMethod, null) })
    }
    val message = resourceReader.getString(2131953003)
    return Pair(previousState.copy(newsError = Oneshot(message)), null)
  }

  /**
   * Handles payment of an existing order. Unlike the create-and-pay case, the card web form is
   * pushed on top of the current stack instead of rebuilding it. Card and SBP both show an error
   * when their URL is missing.
   */
  fun processPayOnlyResult(previousState: ViewState, action: PayOnlyResult): Pair<ViewState, Command<Action>?> {
    val paymentState = action.result
    return when (val paymentMethod = paymentState.paymentMethod) {
      is PaymentMethod.Card -> {
        val formUrl = paymentState.result.formUrl
        if (formUrl == null) {
          val message = resourceReader.getString(2131953589)
          Pair(previousState.copy(errorState = ErrorState(message)), null)
        } else {
          val webPayData = WebPayData(
            formUrl,
            paymentState.result.orderId,
            paymentMethod.returnUrl,
            paymentMethod.failUrl,
          )
          Pair(previousState, command(router.push(SparRoute.WebPay(webPayData, true))))
        }
      }
      is PaymentMethod.Sbp -> {
        val sbpUrl = paymentState.result.sbpUrl
        if (sbpUrl == null) {
          val message = resourceReader.getString(2131953589)
          Pair(previousState.copy(errorState = ErrorState(message)), null)
        } else {
          val orderId = paymentState.result.orderId
          Pair(previousState.copy(sbpPayState = SbpPayState(orderId, sbpUrl)), null)
        }
      }
      else -> {
        // Methods other than card and SBP count as paid, and the stack is rebuilt on the signed-in
        // tabs ending with the success screen.
        val routes = listOf(
          SparRoute.ShopOrdersHistory,
          SparRoute.PaymentSuccess(previousState.total, paymentState.paymentMethod.type),
        )
        Pair(previousState, command(openRoutes(routes)))
      }
    }
  }

  /**
   * While loading, both repeat-order and pay are disabled. On error, pay is enabled again: a
   * BadRequest with code "099" opens the shipping method dialog with the server's description, and
   * any other error becomes a one-shot message. Content is handed on by its type.
   */
  fun processPayResult(previousState: ViewState, action: PayResult): Pair<ViewState, Command<Action>?> {
    val lceState = action.state
    val paymentState = lceState.content as OrderPaymentState?
    if (lceState.isLoading) {
      val components = previousState.components.map {
        if (it is OrderComponentUi.RepeatOrder) it.copy(isEnabled = false) else it
      }
      val state = previousState.copy(components = components, isPayProgress = true, isPayEnabled = false)
      return Pair(state, null)
    }
    if (lceState.isError) {
      val error = action.state.error
      // The error here is the raw object kept by payIntent, so its type and code can be checked.
      if (error is NetworkError.ServerError.BadRequest) {
        if (error.errorCode == "099") {
          val state = previousState.copy(
            isPayProgress = false,
            isPayEnabled = true,
            shippingMethodErrorDialog = ShippingMethodErrorDialogState(
              true,
              resourceReader.getString(2131953008),
              error.description,
              resourceReader.getString(2131953007),
              resourceReader.getString(2131952966),
            ),
          )
          return Pair(state, null)
        }
      }
      val message = (error as Throwable?)?.getErrorMessage(resourceReader)
      val state = previousState.copy(
        isPayProgress = false,
        isPayEnabled = true,
        newsError = if (message != null) Oneshot(message) else null,
      )
      return Pair(state, null)
    }
    if (lceState.isContent && paymentState != null) {
      // The when has no else branch, so these two types are the only kinds of payment state
      // handled.
      val nextAction: Action = when (paymentState) {
        is OrderPaymentState.CreationAndPay -> CreationAndPayResult(paymentState)
        is OrderPaymentState.PayOnlySuccess -> PayOnlyResult(paymentState)
      }
      val state = previousState.copy(isPayProgress = false)
      return Pair(state, actionCommand(nextAction))
    }
    // Reached when the state is neither loading nor error and has no payment content.
    Timber.d("content is null")
    return Pair(previousState, null)
  }

  /**
   * Only wallet payments go through the pin or biometric step. Every other method goes straight to
   * PayClicked with no biometric result.
   */
  fun processPaymentMethodCheck(previousState: ViewState, action: PaymentMethodCheck): Pair<ViewState, Command<Action>?> {
    val effect = if (previousState.paymentMethod?.type is PaymentMethod.Wallet) {
      actionCommand(BiometricCheck(action.pinState, action.total))
    } else {
      actionCommand(PayClicked(null, action.total))
    }
    return Pair(previousState, effect)
  }

  fun processPaymentMethodChooserClicked(previousState: ViewState, action: PaymentMethodChooserClicked): Pair<ViewState, Command<Action>?> {
    return Pair(previousState.copy(isPaymentMethodsDialogVisible = true), null)
  }

  /**
   * Only bound cards can be removed; for any other method the action is ignored.
   */
  fun processPaymentMethodRemoved(previousState: ViewState, action: PaymentMethodRemoved): Pair<ViewState, Command<Action>?> {
    val card = action.paymentMethod.type as? PaymentMethod.BindedCard ?: return Pair(previousState, null)
    val state = previousState.copy(bindedCardDeletionDialogState = BindedCardDeletionDialogState(card.bindingId))
    return Pair(state, null)
  }

  /**
   * Wallet checks run in order: enough funds, then wallet exists or account bound, then not
   * authorized. The first check that fails shows its own wallet dialog and keeps the previous
   * selection. For example, enough funds with no wallet and no bound account shows the second
   * dialog.
   */
  fun processPaymentMethodSelected(previousState: ViewState, action: PaymentMethodSelected): Pair<ViewState, Command<Action>?> {
    val paymentMethod = action.paymentMethod.type
    val walletState = previousState.walletState
    if (paymentMethod is PaymentMethod.Wallet) {
      if (!walletState.isEnoughFunds) {
        val state = previousState.copy(
          isPaymentMethodsDialogVisible = false,
          walletDialogState = WalletDialogState.Visible(
            resourceReader.getString(2131952859),
            resourceReader.getString(2131952858),
            resourceReader.getString(2131952857),
          ),
        )
        return Pair(state, null)
      }
      if (!walletState.isExists && !walletState.isAccountBound) {
        val state = previousState.copy(
          isPaymentMethodsDialogVisible = false,
          walletDialogState = WalletDialogState.Visible(
            resourceReader.getString(2131952865),
            resourceReader.getString(2131952864),
            resourceReader.getString(2131952857),
          ),
        )
        return Pair(state, null)
      }
      if (walletState.state == WalletAccountResponse.NOT_AUTHORIZED) {
        val state = previousState.copy(
          isPaymentMethodsDialogVisible = false,
          walletDialogState = WalletDialogState.Visible(
            resourceReader.getString(2131952867),
            resourceReader.getString(2131952866),
            resourceReader.getString(2131952857),
          ),
        )
        return Pair(state, null)
      }
    }
    // Every PaymentMethod component is replaced so that it shows the chosen method.
    val components = previousState.components.map {
      if (it is OrderComponentUi.PaymentMethod) {
        OrderComponentUi.PaymentMethod(PaymentMethodModelUi.Content(action.paymentMethod))
      } else {
        it
      }
    }
    val state = previousState.copy(
      components = components,
      paymentMethod = action.paymentMethod,
      isPaymentMethodsDialogVisible = false,
    )
    return Pair(state, actionCommand(ValidateForm))
  }

  fun processPaymentMethodsDialogDismissed(previousState: ViewState, action: PaymentMethodsDialogDismissed): Pair<ViewState, Command<Action>?> {
    return Pair(previousState.copy(isPaymentMethodsDialogVisible = false), null)
  }

  /**
   * The selection survives only if the new list contains an equal method. For example, after a
   * bound card is removed, the selection becomes null and ValidateForm then makes the form
   * invalid. Wallet entries are enabled again from the current wallet state.
   */
  fun processPaymentMethodsUpdated(previousState: ViewState, action: PaymentMethodsUpdated): Pair<ViewState, Command<Action>?> {
    val selected = previousState.paymentMethod
    val state = previousState.copy(
      paymentMethod = if (selected != null && action.paymentMethods.contains(selected)) previousState.paymentMethod else null,
      paymentMethodList = applyWalletState(action.paymentMethods, previousState.walletState),
    )
    return Pair(state, actionCommand(ValidateForm))
  }

  /**
   * Flips the expanded flag of every product list component.
   */
  fun processProductListExpandedChanged(previousState: ViewState, action: ProductListExpandedChanged): Pair<ViewState, Command<Action>?> {
    val components = previousState.components.map {
      if (it is OrderComponentUi.ProductList) it.copy(isExpanded = !it.isExpanded) else it
    }
    return Pair(previousState.copy(components = components), null)
  }

  /**
   * Courier and express orders need both build and delivery ratings before sending is enabled;
   * other orders need only the build rating. The resulting dialog state is never null here.
   */
  fun processRatingChanged(previousState: ViewState, action: RatingChanged): Pair<ViewState, Command<Action>?> {
    val evaluation = action.orderEvaluation
    val isRated = if (isCourierOrExpress(previousState.components)) {
      !evaluation.buildQuality.isEmptyRating() && !evaluation.deliveryQuality.isEmptyRating()
    } else {
      !evaluation.buildQuality.isEmptyRating()
    }
    val dialogState = if (isRated) EvaluationDialogState.EvaluationDialogEnabled else null
    val state = previousState.copy(
      evaluationDialogBottom = dialogState ?: EvaluationDialogState.EvaluationDialogDisabled
    )
    return Pair(state, null)
  }

  fun processRatingDialogDismiss(previousState: ViewState, action: RatingDialogDismiss): Pair<ViewState, Command<Action>?> {
    return Pair(previousState.copy(evaluationDialogBottom = null), null)
  }

  /**
   * The feedback theme depends on the delivery type. The order id and number come from the Status
   * component, or are null when it is missing. The rating dialog closes as the message screen
   * opens.
   */
  fun processRatingDialogFeedbackClicked(previousState: ViewState, action: RatingDialogFeedbackClicked): Pair<ViewState, Command<Action>?> {
    val theme = if (isCourierOrExpress(previousState.components)) {
      SendMessageTheme.BUILD_DELIVERY
    } else {
      SendMessageTheme.BUILD
    }
    val status = previousState.components.firstOrNull { it is OrderComponentUi.Status } as OrderComponentUi.Status?
    val state = previousState.copy(evaluationDialogBottom = null)
    val route = SparRoute.AuthorizedSendMessage(
      theme,
      status?.orderId,
      status?.number,
      MarketPlaceService.ServiceId.online,
    )
    return Pair(state, command(router.push(route)))
  }

  /**
   * Only payment methods are fetched again; this handler does not reload the order itself.
   */
  fun processRefreshState(previousState: ViewState, action: RefreshState): Pair<ViewState, Command<Action>?> {
    return Pair(previousState, command { orderDetailModel.fetchPaymentMethods() })
  }

  /**
   * The clone result comes back as CloneToCartResult.
   */
  fun processRepeatOrderClicked(previousState: ViewState, action: RepeatOrderClicked): Pair<ViewState, Command<Action>?> {
    analyticsService.logEvent(
      Event.EVENT_SHOP_ORDERS_REPEAT_ORDER,
      mapOf("source" to "order")
    )
    return Pair(previousState, command { orderDetailModel.cloneToCart() })
  }

  /**
   * Expects sbpPayState to have been set by an SBP branch. The SBP status screen opens on top of
   * order history without a transition. Clearing sbpPayState stops the view from starting the SBP
   * flow again.
   */
  fun processSbpPayResult(previousState: ViewState, action: SbpPayResult): Pair<ViewState, Command<Action>?> {
    val routes = listOf(
      RouteData<Route, RouteContext>(SparRoute.ShopOrdersHistory, null),
      RouteData<Route, RouteContext>(
        SparRoute.SbpPaymentStatus(previousState.sbpPayState!!.orderId),
        RouteContext(null, RouterTransitionType.None),
      ),
    )
    val state = previousState.copy(sbpPayState = null)
    return Pair(state, command((router as ConductorAppRouter).openRoutes(routes) { it == SparRoute.AuthorizedTabs.path }))
  }

  /**
   * When offline, a message is shown and the default dialog is rebuilt so the rating can be sent
   * again. When online, nothing happens unless a Status component gives the order id. Otherwise
   * the dialog shows loading until observeOrderEvaluation reports back.
   */
  fun processSendRatingClicked(previousState: ViewState, action: SendRatingClicked): Pair<ViewState, Command<Action>?> {
    if (!connectivityService.isNetworkConnected) {
      val evaluationDialog = createEvaluationDialogState(previousState.components)
      val message = resourceReader.getString(2131952799)
      val state = previousState.copy(newsError = Oneshot(message), evaluationDialogBottom = evaluationDialog)
      return Pair(state, null)
    }
    val status = previousState.components.firstOrNull { it is OrderComponentUi.Status } as OrderComponentUi.Status?
      ?: return Pair(previousState, null)
    val state = previousState.copy(evaluationDialogBottom = EvaluationDialogState.EvaluationDialogIsLoading)
    return Pair(state, command { orderDetailModel.evaluateOrder(status.orderId, action.orderEvaluation) })
  }

  /**
   * The texts are kept; only the visibility is turned off.
   */
  fun processShippingMethodErrorDialogDismissed(previousState: ViewState, action: ShippingMethodErrorDialogDismissed): Pair<ViewState, Command<Action>?> {
    val dialog = previousState.shippingMethodErrorDialog
    val state = previousState.copy(shippingMethodErrorDialog = dialog.copy(isVisible = false))
    return Pair(state, null)
  }

  /**
   * Replaces the stack with the shopping cart.
   */
  fun processShippingMethodErrorDialogNegativeButton(previousState: ViewState, action: ShippingMethodErrorDialogNegativeButton): Pair<ViewState, Command<Action>?> {
    return Pair(previousState, command(router.setRoot(SparRoute.ShoppingCart(null))))
  }

  /**
   * Replaces the stack with the shipping screen.
   */
  fun processShippingMethodErrorDialogPositiveButton(previousState: ViewState, action: ShippingMethodErrorDialogPositiveButton): Pair<ViewState, Command<Action>?> {
    return Pair(previousState, command(router.setRoot(SparRoute.Shipping)))
  }

  fun processShoppingCartChangeClicked(previousState: ViewState, action: ShoppingCartChangeClicked): Pair<ViewState, Command<Action>?> {
    return Pair(previousState, command(router.setRoot(SparRoute.ShoppingCart(null))))
  }

  /**
   * While an unbind is loading, remove is disabled on every bound card, and only the card whose
   * bindingId matches the content shows loading. Once it ends, remove is enabled again and loading
   * is cleared. Any non-error state also clears newsError.
   */
  fun processUnbindCard(previousState: ViewState, action: UnbindCard): Pair<ViewState, Command<Action>?> {
    val lceState = action.state
    val paymentMethods = previousState.paymentMethodList.map {
      val paymentMethod = it.type
      if (paymentMethod is PaymentMethod.BindedCard) {
        val isLoading = lceState.isLoading && paymentMethod.bindingId == lceState.content
        it.copy(isEnabledRemove = !lceState.isLoading, isLoading = isLoading)
      } else {
        it
      }
    }
    val error = lceState.error
    val state = previousState.copy(
      paymentMethodList = paymentMethods,
      newsError = if (error != null) Oneshot(error as String) else null,
    )
    return Pair(state, null)
  }

  /**
   * Content turns the saved evaluation into the feedback form, or closes the dialog when there is
   * none. An error shows a message and restores the default dialog. A loading state leaves the
   * dialog as processSendRatingClicked set it.
   */
  fun processUpdateEvaluationState(previousState: ViewState, action: UpdateEvaluationState): Pair<ViewState, Command<Action>?> {
    val lceState = action.state
    if (lceState.isContent) {
      val evaluation = lceState.content as OrderEvaluation?
      val state = previousState.copy(
        evaluationDialogBottom = evaluation?.toEvaluationFeedbackForm(resourceReader)
      )
      return Pair(state, null)
    }
    if (lceState.isError) {
      val evaluationDialog = createEvaluationDialogState(previousState.components)
      val message = resourceReader.getString(2131953574)
      val state = previousState.copy(newsError = Oneshot(message), evaluationDialogBottom = evaluationDialog)
      return Pair(state, null)
    }
    return Pair(previousState, null)
  }

  /**
   * The form is valid exactly when a payment method is selected.
   */
  fun processValidateForm(previousState: ViewState, action: ValidateForm): Pair<ViewState, Command<Action>?> {
    val state = previousState.copy(isValidForm = previousState.paymentMethod != null)
    return Pair(state, null)
  }

  /**
   * Closing the wallet dialog with its button reopens the method chooser through a follow-up
   * action.
   */
  fun processWalletDialogButton(previousState: ViewState, action: WalletDialogButton): Pair<ViewState, Command<Action>?> {
    val state = previousState.copy(walletDialogState = WalletDialogState.Gone)
    return Pair(state, actionCommand(PaymentMethodChooserClicked))
  }

  fun processWalletDialogDismissed(previousState: ViewState, action: WalletDialogDismissed): Pair<ViewState, Command<Action>?> {
    val state = previousState.copy(walletDialogState = WalletDialogState.Gone)
    return Pair(state, null)
  }

  /**
   * Both parts come from the wallet QR. walletPayIntent's error fallback sends both as null, which
   * shows a message instead.
   */
  fun processWalletPay(previousState: ViewState, action: WalletPay): Pair<ViewState, Command<Action>?> {
    if (action.encrypted != null && action.sign != null) {
      return Pair(previousState, command { orderDetailModel.payOrder(PaymentMethod.Wallet(action.encrypted, action.sign), null) })
    }
    val message = resourceReader.getString(2131952358)
    return Pair(previousState.copy(newsError = Oneshot(message)), null)
  }

  /**
   * Wallet entries in the existing list are enabled again from the new wallet state, and wallet
   * loading ends.
   */
  fun processWalletState(previousState: ViewState, action: WalletState): Pair<ViewState, Command<Action>?> {
    val walletState = action.state
    val state = previousState.copy(
      paymentMethodList = applyWalletState(previousState.paymentMethodList, walletState),
      isWalletLoading = false,
      walletState = walletState,
    )
    return Pair(state, null)
  }
}
