/*
 * Drives the express-delivery shopping cart screen as an MVI presenter. getIntents turns cart
 * model streams, catalog address and express-delivery streams, address suggestions and view events
 * into ScreenAction values, and reduce sends each action to one process method. Each process
 * method takes the previous ViewState and returns a new ViewState plus an optional side effect:
 * either a deferred navigation, or a command object that receives this presenter and does the
 * model work, whose results come back through the streams as new actions. updateShoppingCart turns
 * a loaded ShoppingCart into prices, checkout availability, coupon state, snackbars and
 * weight-limit dialogs, and both ShoppingCartUpdated and UnavailableProductsDelete reach it.
 * View-state flags such as shouldShowOverloadWarning, shouldCheckExpresDelivery,
 * overloadMessageShown and lastVisibleClearanceTimestamp carry memory between cart updates, so
 * warnings do not repeat on every emission.
 */
package go.shoppingcart

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay

import go.common.CartInfoState
import go.shoppingcart.list.GoCartItemToProductTransformer
import go.shoppingcart.list.itemview.CouponStateUi

import io.reactivex.Observable

import java.math.BigDecimal
import java.util.UUID
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.config.MarketPlaceConfig
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.actionCommand
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.dynamiclinks.DynamicLinksCreater
import ru.ralvodex.friendsclub.domain.entities.AuthorizedTab
import ru.ralvodex.friendsclub.domain.entities.calculateWeight
import ru.ralvodex.friendsclub.domain.entities.errors.network.NetworkError
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggest
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingAddress
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.AddressSuggestModel
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.AddressSuggestModelImpl
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModel
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.CouponOperation
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartRequest
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.common.SearchBottomSheetDialog
import ru.ralvodex.friendsclub.ui.core.common.entities.AddressSearchState
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.filterLceContent
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.CheckoutState
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.CartItemToUnavailableProductTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformerImpl

/**
 * The schedulers go to the base presenter. params supplies the overload list, which seeds the
 * initial state and also decides whether the one-time overload message and the CheckServices flag
 * apply.
 */
class GoShoppingCartPresenter @Inject constructor(
  private val router: Router<SparRoute, RouteContext>,
  val shoppingCartModel: ShoppingCartModel,
  val goCatalogModel: SparGoCatalogModel,
  val dynamicLinksCreater: DynamicLinksCreater,
  val resourceReader: ResourceReader,
  private val analyticsService: AnalyticsService,
  val addressSuggestModel: AddressSuggestModel,
  private val cartItemToProductTransformer: GoCartItemToProductTransformer,
  private val moneyToTextTransformer: MoneyToTextTransformer,
  private val cartItemToUnavailableProductTransformer: CartItemToUnavailableProductTransformer,
  val marketPlaceConfig: MarketPlaceConfig,
  private val params: GoShoppingCartScreen.Params,
  schedulers: AppSchedulers
) : BaseDispatchingMviPresenter<GoShoppingCartScreen.View, GoShoppingCartScreen.ViewState, ScreenAction>(schedulers) {

  /**
   * Built with this presenter. reduce asks it for the presenter whose process methods handle each
   * action.
   */
  private val actionsReducer = ActionsReducer(this)
  /**
   * The injected model is cast so that the streams read in getIntents (cartStream, loadingFlags,
   * couponStates and the rest) are reached through the ShoppingCartModelImpl type. Injecting any
   * other implementation makes construction fail with ClassCastException.
   */
  private val cartModel = shoppingCartModel as ShoppingCartModelImpl
  /**
   * The same cast rule applies to the catalog model, which supplies the express-delivery and
   * address streams. The property is public, so code that holds the presenter can reach it.
   */
  val catalogModel = goCatalogModel as SparGoCatalogModelImpl
  /**
   * Formats every money amount in updateShoppingCart. This cast also requires the Impl type to be
   * injected.
   */
  private val moneyToText = moneyToTextTransformer as MoneyToTextTransformerImpl
  /**
   * The last express delivery state; the cart is drawn only with a settled one.
   */
  val stateRelay: BehaviorRelay<LceStateGeneric<Unit, Throwable>> = BehaviorRelay.createDefault(LceStateGeneric.content(Unit))

  /**
   * The screen starts in a full-screen loading state with no cart and an address that is still
   * loading. Both weight-warning flags start armed, so the first over-limit cart can warn and ask
   * for an express-delivery check. overloadList comes from params and is later passed to the item
   * transformer for each product.
   */
  override fun initialState(): GoShoppingCartScreen.ViewState =
    GoShoppingCartScreen.ViewState(
      productsCount = null,
      isEmpty = false,
      isLoading = true,
      isContent = false,
      error = emptyErrorState,
      isRefreshing = false,
      canCleaned = false,
      cartState = null,
      checkoutState = CheckoutState.Undefined,
      isClearShoppingCartDialogVisible = false,
      isDeleteProductDialogVisible = false,
      isDeleteCouponDialogVisible = false,
      isShareButtonVisible = false,
      isContentLoading = false,
      snackbarMessage = null,
      isUnavailableProductsDialogVisible = false,
      unavailableProducts = emptyList(),
      unavailableProductsDialogProgress = false,
      shareCartLinkState = null,
      isOverlayVisible = false,
      addressState = GoShoppingCartScreen.AddressState(isLoading = true, address = "", title = null),
      clearanceNotAvailableDialogState = null,
      incorrectAddress = null,
      isChangeAddressWarningDialogVisible = false,
      addresses = null,
      addressSearchState = null,
      shouldShowOverloadWarning = true,
      shouldCheckExpresDelivery = true,
      skuOverspending = null,
      overloadList = params.overloadList,
      overloadMessageShown = false,
      isServiceAvailable = null,
      lastVisibleClearanceTimestamp = null
    )

  /**
   * The Reload at the head of the list starts the first load. Carts are redrawn through
   * combineLatest with the non-loading values of stateRelay: a new cart, or a settled relay value,
   * produces an update, and the merged CheckServices flag is true only when params held a
   * non-empty overload list. loadingFlags lead to a sync only after two seconds with no further
   * true flag. Every withLatestFrom here drops its trigger until cartStream has emitted once, so a
   * checkout tap or coupon input before the first cart is lost. Errors become message strings
   * here, which is why reducers cast error to String?.
   */
  override fun getIntents(): List<Observable<out ScreenAction>> = listOf(
    // This screen's cart source starts empty: the cart is loaded as the screen opens.
    Observable.just(Reload),

    Observable.combineLatest(
      cartModel.cartStream,
      stateRelay.filter { !it.isLoading },
      ShoppingCartUpdatedCombiner<ShoppingCart, LceStateGeneric<*, *>, ScreenAction>()
    ).mergeWithAction { CheckServices(!params.overloadList.isNullOrEmpty()) },

    cartModel.loadingFlags
      .filter { it }
      .debounce(2L, TimeUnit.SECONDS)
      .withLatestFrom(cartModel.cartStream, SyncProductsCombiner<Boolean, ShoppingCart, ScreenAction>()),

    cartModel.cartCounter
      .map { ShoppingCartLiveUpdated(it) },

    catalogModel.observeExpressDelivery()
      .map { ExpressDeliveryState(it) },

    // The service check (CheckService) tells whether the express shop takes orders now.
    catalogModel.observeExpressDelivery()
      .withLatestFrom(cartModel.cartStream, ServiceStateZipper<LceStateGeneric<*, *>, ShoppingCart, ScreenAction>()),

    catalogModel.observeAddress()
      .map { state -> LceStateGeneric(state.isLoading, state.content, (state.error as? Throwable)?.message) }
      .map { ShippingAddressUpdatedState(it) },

    catalogModel.observeAddresses()
      .filter { it.isError }
      .map { state -> LceStateGeneric(state.isLoading, state.content, state.error?.message) }
      .map { ShippingAddressesState(it) },

    catalogModel.observeAddresses()
      .filter { it.isContent }
      .map { it.requireContent() }
      .withLatestFrom(cartModel.cartStream, ShippingAddressesCombiner<List<ShippingAddress>, ShoppingCart, ScreenAction>()),

    cartModel.cartOperationStates
      .map { state -> LceStateGeneric(state.isLoading, state.content, (state.error as? Throwable)?.message) }
      .map { ShoppingCartLoadingUpdated(it) },

    cartModel.contentStates
      .map { state -> LceStateGeneric(state.isLoading, state.content, (state.error as? Throwable)?.message) }
      .map { ContentLoadingState(it) },

    // The model holds an item id while its removal waits for the user's confirmation.
    cartModel.removeItemStates
      .map { DeleteProductWithConfirm(it) },

    cartModel.couponStates
      .map { CouponState(LceStateGeneric(it.state.isLoading, it.state.content, it.state.error?.message), it.operation) },

    cartModel.unavailableProductsStates
      .filter { it.isContent }
      .flatMap { cartModel.cartStream.take(1) }
      .withLatestFrom(stateRelay, UnavailableProductsDeleteCombiner<ShoppingCart, LceStateGeneric<Unit, Throwable>, ScreenAction>()),

    cartModel.unavailableProductsStates
      .filter { it.isError }
      .map { state -> LceStateGeneric(state.isLoading, state.content, (state.error as? Throwable)?.message) }
      .map { ContentLoadingState(it) },

    cartModel.shareMyCartStates
      .map { state -> LceStateGeneric(state.isLoading, state.content, (state.error as? Throwable)?.message) }
      .map { ShareCartState(it) },

    (addressSuggestModel as AddressSuggestModelImpl).addressSuggestChanges
      .map { state -> LceStateGeneric(state.isLoading, state.content, state.error?.message) }
      .map { AddressSuggestUpdatedState(it) },

    intent { it.onActivityStarted }
      .withLatestFrom(cartModel.cartStream) { _, cart -> SyncProducts(cart) },

    intent { it.onPullToRefreshClicked }
      .map { Refresh },

    intent { it.onReloadClicked }
      .map { Reload },

    intent { it.onClearClicked }
      .map { ClearMyCart },

    intent { it.onProductDeleted }
      .map { DeleteProduct(it) },

    intent { it.onCheckoutClicked }
      .withLatestFrom(cartModel.cartStream, CheckoutCombiner<Unit, ShoppingCart, ScreenAction>()),

    intent { it.onClearShoppingCartAccept }
      .map { ClearShoppingCartAccept },

    intent { it.onClearShoppingCartDismissed }
      .map { ClearShoppingCartDismissed },

    intent { it.onDeleteProductDialogAccept }
      .map { DeleteProductAccept },

    intent { it.onDeleteProductDialogDismissed }
      .map { DeleteProductDismissed },

    intent { it.onProductQuantityIncremented }
      .map { IncrementProductQuantity(it) },

    intent { it.onProductQuantityDecremented }
      .map { DecrementProductQuantity(it) },

    intent { it.onProductQuantityChanged }
      .map { ChangeProductQuantity(it) },

    intent { it.onProductUntilClicked }
      .map { ChangeProductUntil(it) },

    intent { it.onCouponInput }
      .withLatestFrom(cartModel.cartStream, CouponInputCombiner<String, ShoppingCart, ScreenAction>()),

    intent { it.onCouponButtonClicked }
      .map { CouponButtonClicked(it) },

    intent { it.onCouponDeleteAccept }
      .map { CouponDeleteAccept },

    intent { it.onCouponDeleteDismissed }
      .map { CouponDeleteDismissed },

    intent { it.onShareClicked }
      .map { ShareClicked },

    intent { it.onGoToCatalog }
      .map { GoToCatolog },

    intent { it.onGoToSparOnline }
      .withLatestFrom(cartModel.cartStream, GoToSparOnlineCombiner<Unit, ShoppingCart, ScreenAction>()),

    intent { it.onProductSwipeMenuStateChange }
      .map { ProductSwipeMenuStateChange(it) },

    intent { it.onAddressChangeIntentButtonClicked }
      .map { AddressChangeIntentButtonClicked },

    intent { it.onChangeAddressWarningDialogDismissed }
      .map { ChangeAddressWarningDialogDismissed },

    intent { it.onChangeAddressClicked }
      .map { ChangeAddress },

    intent { it.onAddressSearchInput }
      .map { AddressSearchInput(it) },

    intent { it.onAddressSearchItemSelected }
      .map { AddressSearchItemSelected(it) },

    intent { it.onAddressSearchDialogDismissed }
      .map { AddressSearchDialogDismissed },

    intent { it.onMyAddressesClicked }
      .map { MyAddressesClicked },

    intent { it.onAddressSelected }
      .map { AddressSelected(it) },

    intent { it.onPickAddressDialogButton }
      .map { PickAddressDialogButton },

    intent { it.onPickAddressDialogDismissed }
      .map { PickAddressDialogDismissed },

    intent { it.onPickAddressBackButton }
      .map { PickAddressBackButton },

    intent { it.onIncorrectAddressDialogDismiss }
      .map { IncorrectAddressDialogDismissed },

    intent { it.onClearanceNotAvailableDialogDismiss }
      .map { ClearanceNotAvailableDialogDismissed },

    intent { it.onToMuchProductsDialogDismissed }
      .map { ToMuchProductsDialogDismissed },

    intent { it.onUnavailableProductsDismissed }
      .map { UnavailableProductsDismissed },

    intent { it.onUnavailableProductsDeleted }
      .map { UnavailableProductsNeedDelete }
  )

  /**
   * Pure dispatch. The when has no else branch and serves as the return value, so every
   * ScreenAction subtype needs a branch here for the code to compile. Each branch forwards to the
   * process method of the same name.
   */
  override fun reduce(
    previousState: GoShoppingCartScreen.ViewState,
    action: ScreenAction
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // Handlers are called on the presenter that actionsReducer exposes, not directly on this.
    val presenter = actionsReducer.presenter
    return when (action) {
      is AddressChangeIntentButtonClicked -> presenter.processAddressChangeIntentButtonClicked(previousState, action)
      is AddressSearchDialogDismissed -> presenter.processAddressSearchDialogDismissed(previousState, action)
      is AddressSearchInput -> presenter.processAddressSearchInput(previousState, action)
      is AddressSearchItemSelected -> presenter.processAddressSearchItemSelected(previousState, action)
      is AddressSelected -> presenter.processAddressSelected(previousState, action)
      is AddressSuggestUpdatedState -> presenter.processAddressSuggestUpdatedState(previousState, action)
      is ChangeAddress -> presenter.processChangeAddress(previousState, action)
      is ChangeAddressWarningDialogDismissed -> presenter.processChangeAddressWarningDialogDismissed(previousState, action)
      is ChangeProductQuantity -> presenter.processChangeProductQuantity(previousState, action)
      is ChangeProductUntil -> presenter.processChangeProductUntil(previousState, action)
      is CheckServiceAvailable -> presenter.processCheckServiceAvailable(previousState, action)
      is CheckServices -> presenter.processCheckServices(previousState, action)
      is Checkout -> presenter.processCheckout(previousState, action)
      is ClearMyCart -> presenter.processClearMyCart(previousState, action)
      is ClearShoppingCartAccept -> presenter.processClearShoppingCartAccept(previousState, action)
      is ClearShoppingCartDismissed -> presenter.processClearShoppingCartDismissed(previousState, action)
      is ClearanceNotAvailableDialogDismissed -> presenter.processClearanceNotAvailableDialogDismissed(previousState, action)
      is ContentLoadingState -> presenter.processContentLoadingState(previousState, action)
      is CouponButtonClicked -> presenter.processCouponButtonClicked(previousState, action)
      is CouponDeleteAccept -> presenter.processCouponDeleteAccept(previousState, action)
      is CouponDeleteDismissed -> presenter.processCouponDeleteDismissed(previousState, action)
      is CouponInput -> presenter.processCouponInput(previousState, action)
      is CouponState -> presenter.processCouponState(previousState, action)
      is DecrementProductQuantity -> presenter.processDecrementProductQuantity(previousState, action)
      is DeleteProduct -> presenter.processDeleteProduct(previousState, action)
      is DeleteProductAccept -> presenter.processDeleteProductAccept(previousState, action)
      is DeleteProductDismissed -> presenter.processDeleteProductDismissed(previousState, action)
      is DeleteProductWithConfirm -> presenter.processDeleteProductWithConfirm(previousState, action)
      is ExpressDeliveryState -> presenter.processExpressDeliveryState(previousState, action)
      is GoToCatolog -> presenter.processGoToCatolog(previousState, action)
      is GoToSparOnline -> presenter.processGoToSparOnline(previousState, action)
      is IncorrectAddressDialogDismissed -> presenter.processIncorrectAddressDialogDismissed(previousState, action)
      is IncrementProductQuantity -> presenter.processIncrementProductQuantity(previousState, action)
      is MyAddressesClicked -> presenter.processMyAddressesClicked(previousState, action)
      is PickAddressBackButton -> presenter.processPickAddressBackButton(previousState, action)
      is PickAddressDialogButton -> presenter.processPickAddressDialogButton(previousState, action)
      is PickAddressDialogDismissed -> presenter.processPickAddressDialogDismissed(previousState, action)
      is ProductSwipeMenuStateChange -> presenter.processProductSwipeMenuStateChange(previousState, action)
      is Refresh -> presenter.processRefresh(previousState, action)
      is Reload -> presenter.processReload(previousState, action)
      is RemoveFromOverloadList -> presenter.processRemoveFromOverloadList(previousState, action)
      is ServiceAvailableState -> presenter.processServiceAvailableState(previousState, action)
      is ServiceUnavailableState -> presenter.processServiceUnavailableState(previousState, action)
      is ShareCartLinkCreated -> presenter.processShareCartLinkCreated(previousState, action)
      is ShareCartState -> presenter.processShareCartState(previousState, action)
      is ShareClicked -> presenter.processShareClicked(previousState, action)
      is ShippingAddressUpdatedState -> presenter.processShippingAddressUpdatedState(previousState, action)
      is ShippingAddresses -> presenter.processShippingAddresses(previousState, action)
      is ShippingAddressesState -> presenter.processShippingAddressesState(previousState, action)
      is ShoppingCartLiveUpdated -> presenter.processShoppingCartLiveUpdated(previousState, action)
      is ShoppingCartLoadingUpdated -> presenter.processShoppingCartLoadingUpdated(previousState, action)
      is ShoppingCartUpdated -> presenter.processShoppingCartUpdated(previousState, action)
      is SyncProducts -> presenter.processSyncProducts(previousState, action)
      is ToMuchProductsDialogDismissed -> presenter.processToMuchProductsDialogDismissed(previousState, action)
      is UnavailableProductsDelete -> presenter.processUnavailableProductsDelete(previousState, action)
      is UnavailableProductsDismissed -> presenter.processUnavailableProductsDismissed(previousState, action)
      is UnavailableProductsNeedDelete -> presenter.processUnavailableProductsNeedDelete(previousState, action)
    }
  }

  /**
   * This only opens the warning dialog. The search sheet opens later, from ChangeAddress, once the
   * user confirms.
   */
  fun processAddressChangeIntentButtonClicked(
    previousState: GoShoppingCartScreen.ViewState,
    action: AddressChangeIntentButtonClicked
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    return previousState.copy(isChangeAddressWarningDialogVisible = true) to null
  }

  /**
   * Setting addressSearchState to null closes the search sheet. No side effect is sent.
   */
  fun processAddressSearchDialogDismissed(
    previousState: GoShoppingCartScreen.ViewState,
    action: AddressSearchDialogDismissed
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    return previousState.copy(addressSearchState = null) to null
  }

  fun processAddressSearchInput(
    previousState: GoShoppingCartScreen.ViewState,
    action: AddressSearchInput
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // The query is written into the open search state at once, so the field echoes the typing. If
    // no sheet is open, the state stays null, but AddressSearchInputCommand still runs with the
    // input.
    return previousState.copy(
      addressSearchState = previousState.addressSearchState?.copy(query = action.input)
    ) to AddressSearchInputCommand(this, action)
  }

  /**
   * A suggestion with a non-blank house is treated as a complete address: the sheet closes and
   * AddressSearchItemSelectedCommand applies it. Otherwise the suggestion's full text becomes the
   * query, with the cursor placed at its end, so the user can keep typing. For example, a
   * 14-character full address gives selection 14, and a null one gives an empty query and
   * selection 0.
   */
  fun processAddressSearchItemSelected(
    previousState: GoShoppingCartScreen.ViewState,
    action: AddressSearchItemSelected
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    val details = action.addressSuggestDetails
    return when {
      !details.house.isNullOrBlank() ->
        previousState.copy(addressSearchState = null) to
          AddressSearchItemSelectedCommand(this, action)
      else -> previousState.copy(
        addressSearchState = previousState.addressSearchState?.copy(
          query = details.fullAddress ?: "",
          selection = details.fullAddress?.length ?: 0
        )
      ) to null
    }
  }

  fun processAddressSelected(
    previousState: GoShoppingCartScreen.ViewState,
    action: AddressSelected
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // Single-choice marking in the saved-address list. Entries are matched by fullAddress, so
    // every entry with the same text as the chosen one becomes selected and all others are
    // cleared. With no list open, addresses stays null.
    return previousState.copy(
      addresses = previousState.addresses?.map {
        if (it.fullAddress == action.address.fullAddress) it.copy(isSelected = true)
        else it.copy(isSelected = false)
      }) to null
  }

  /**
   * Only content and error states change the search sheet. Loading states fall through to the else
   * branch and leave it as it is.
   */
  fun processAddressSuggestUpdatedState(
    previousState: GoShoppingCartScreen.ViewState,
    action: AddressSuggestUpdatedState
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    val suggests = action.suggests
    val state = when {
      // Content with a non-null payload replaces the search state. It keeps the typed query,
      // clears any cursor selection and shows the new suggestions. An empty suggestion list
      // switches the message to the NothingFound text.
      suggests.isContent && suggests.content != null -> {
        // The content must be an AddressSuggest; any other type throws ClassCastException.
        val suggest = suggests.requireContent() as AddressSuggest
        previousState.copy(
          addressSearchState = AddressSearchState(
            query = previousState.addressSearchState?.query ?: "",
            selection = null,
            addresses = suggest.suggests,
            messageState = when {
              suggest.suggests.isEmpty() -> SearchBottomSheetDialog.MessageState.NothingFound(
                resourceReader.getString(R.string.address_suggest_nothing_found)
              )
              else -> SearchBottomSheetDialog.MessageState.Success()
            }
          )
        )
      }
      // An error keeps the current suggestions and only swaps the message, using the string mapped
      // in getIntents. If no sheet is open, the state stays null.
      suggests.isError -> previousState.copy(
        addressSearchState = previousState.addressSearchState?.copy(
          messageState = SearchBottomSheetDialog.MessageState.Error(suggests.error as String?)
        )
      )
      else -> previousState
    }
    return state to null
  }

  fun processChangeAddress(
    previousState: GoShoppingCartScreen.ViewState,
    action: ChangeAddress
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // Confirming the warning hides it and opens the search sheet from the EMPTY template, with the
    // start-typing message.
    return previousState.copy(
      isChangeAddressWarningDialogVisible = false,
      addressSearchState = AddressSearchState.EMPTY.copy(
        messageState = SearchBottomSheetDialog.MessageState.Empty(
          resourceReader.getString(R.string.address_suggest_empty)
        )
      )
    ) to null
  }

  fun processChangeAddressWarningDialogDismissed(
    previousState: GoShoppingCartScreen.ViewState,
    action: ChangeAddressWarningDialogDismissed
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // Dismissing the warning closes it without opening the search sheet.
    return previousState.copy(isChangeAddressWarningDialogVisible = false) to null
  }

  fun processChangeProductQuantity(
    previousState: GoShoppingCartScreen.ViewState,
    action: ChangeProductQuantity
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // A quantity change leaves the state unchanged. The command does the model update and is
    // given, along with the action, a ready RemoveFromOverloadList for the same cart item id.
    val removeFromOverloadList = RemoveFromOverloadList(action.productQuantity.id)
    return previousState to ChangeProductQuantityCommand(removeFromOverloadList, this, action)
  }

  fun processChangeProductUntil(
    previousState: GoShoppingCartScreen.ViewState,
    action: ChangeProductUntil
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // Same pattern as a quantity change, keyed by action.id.
    val removeFromOverloadList = RemoveFromOverloadList(action.id)
    return previousState to ChangeProductUntilCommand(removeFromOverloadList, this, action)
  }

  fun processCheckServiceAvailable(
    previousState: GoShoppingCartScreen.ViewState,
    action: CheckServiceAvailable
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // The command receives the state as it was before this action, not any state reduced later.
    return previousState to CheckServiceAvailableCommand(previousState, this)
  }

  fun processCheckServices(
    previousState: GoShoppingCartScreen.ViewState,
    action: CheckServices
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // The state is untouched. CheckServicesCommand gets the action together with its overload
    // flag.
    return previousState to CheckServicesCommand(action, this)
  }

  /**
   * The checks run in a fixed order: empty cart, then active checkout with service available, then
   * unavailable items, item count, delivery address, and finally order creation. Any case not
   * matched is a no-op.
   */
  fun processCheckout(
    previousState: GoShoppingCartScreen.ViewState,
    action: Checkout
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    val checkoutState = previousState.checkoutState
    // An empty cart sends the user to the delivery tab of the authorized tabs page instead of
    // ordering.
    if (checkoutState is CheckoutState.Empty) {
      val routeCommand = router.push(SparRoute.AuthorizedTabsPage(AuthorizedTab.DELIVERY))
      // The route is built while reducing but runs only when the side effect executes.
      return previousState to command { routeCommand() }
    }
    // Ordering needs an Active checkout and a service flag that is exactly true. An Inactive or
    // Undefined checkout, or a null or false flag, falls through to the final no-op.
    if (checkoutState is CheckoutState.Available.Active && previousState.isServiceAvailable == true) {
      if (previousState.unavailableProducts.isNotEmpty()) {
        // Unavailable items are handled first. Their dialog can lead to UnavailableProductsDelete,
        // which may dispatch Checkout again with the updated cart.
        return previousState.copy(isUnavailableProductsDialogVisible = true) to null
      }
      val cart = action.cart
      val productsCount = cart.items?.size ?: 0
      // The item-count limit is 50 when the cart gives none, and reaching the limit already
      // blocks. For example, a limit of 30 with 30 items sets skuOverspending to 30, which
      // ToMuchProductsDialogDismissed later clears.
      if (productsCount >= (cart.productsLimit?.toInt() ?: 50)) {
        return previousState.copy(skuOverspending = cart.productsLimit?.toInt() ?: 50) to null
      }
      if (!cart.deliveryAvailable) {
        // A cart whose address is not served opens the incorrect-address dialog with the short
        // address, or an empty string when there is none.
        return previousState.copy(incorrectAddress = cart.shippingAddress?.shortAddress ?: "") to null
      }
      // Only a checkout that passed every check is logged before routing to order creation.
      analyticsService.logEventWithoutProperties(Event.EVENT_SHOP_CART_CREATE_ORDER)
      val routeCommand = router.push(SparRoute.GoOrderCreation)
      return previousState to command { routeCommand() }
    }
    return previousState to null
  }

  fun processClearMyCart(
    previousState: GoShoppingCartScreen.ViewState,
    action: ClearMyCart
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // This only asks for confirmation; clearing happens on ClearShoppingCartAccept.
    return previousState.copy(isClearShoppingCartDialogVisible = true) to null
  }

  fun processClearShoppingCartAccept(
    previousState: GoShoppingCartScreen.ViewState,
    action: ClearShoppingCartAccept
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // The event is logged on acceptance. isClearShoppingCartDialogVisible is not reset here,
    // unlike on the dismiss path.
    analyticsService.logEventWithoutProperties(Event.EVENT_SHOP_CART_CLEAR)
    return previousState to ClearShoppingCartAcceptCommand(this)
  }

  fun processClearShoppingCartDismissed(
    previousState: GoShoppingCartScreen.ViewState,
    action: ClearShoppingCartDismissed
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    return previousState.copy(isClearShoppingCartDialogVisible = false) to null
  }

  fun processClearanceNotAvailableDialogDismissed(
    previousState: GoShoppingCartScreen.ViewState,
    action: ClearanceNotAvailableDialogDismissed
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    return previousState.copy(clearanceNotAvailableDialogState = null) to null
  }

  fun processContentLoadingState(
    previousState: GoShoppingCartScreen.ViewState,
    action: ContentLoadingState
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // Tracks background content work, including failed unavailable-product removals mapped in
    // getIntents. A state without an error sets snackbarMessage to null, which drops any pending
    // snackbar. An error becomes a single snackbar.
    return previousState.copy(
      isContentLoading = action.state.isLoading,
      snackbarMessage = (action.state.error as String?)?.let {
        SingleEvent(listOf(GoShoppingCartScreen.SnackbarMessage(null, it, true)))
      }
    ) to null
  }

  fun processCouponButtonClicked(
    previousState: GoShoppingCartScreen.ViewState,
    action: CouponButtonClicked
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // A missing cart state counts as DISABLED. An APPLIED coupon is removed at once by dispatching
    // CouponDeleteAccept, which skips the delete dialog. Any other state passes the typed coupon
    // to CouponButtonClickedCommand.
    return when (previousState.cartState?.couponState?.state ?: CouponStateUi.DISABLED) {
      CouponStateUi.APPLIED -> previousState to actionCommand(CouponDeleteAccept)
      else -> previousState to CouponButtonClickedCommand(action.currentCoupon, this)
    }
  }

  fun processCouponDeleteAccept(
    previousState: GoShoppingCartScreen.ViewState,
    action: CouponDeleteAccept
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // Hides the delete dialog. The command receives the state from before this action.
    return previousState.copy(
      isDeleteCouponDialogVisible = false
    ) to CouponDeleteAcceptCommand(previousState, this)
  }

  fun processCouponDeleteDismissed(
    previousState: GoShoppingCartScreen.ViewState,
    action: CouponDeleteDismissed
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    return previousState.copy(isDeleteCouponDialogVisible = false) to null
  }

  /**
   * Keeps the apply button in step with the typed text. cartState stays null if no cart has been
   * drawn yet.
   */
  fun processCouponInput(
    previousState: GoShoppingCartScreen.ViewState,
    action: CouponInput
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    return when (action.coupon) {
      // Typing back exactly the coupon already on the cart restores APPLIED with that value.
      action.currentCoupon -> previousState.copy(
        cartState = previousState.cartState?.copy(
          couponState = GoShoppingCartScreen.CouponState(
            state = CouponStateUi.APPLIED,
            value = action.coupon
          )
        )
      ) to null
      else -> {
        val couponStateUi = previousState.cartState?.couponState?.state ?: CouponStateUi.DISABLED
        val couponState = when {
          // From ENABLED, DISABLED or APPLIED, non-empty text enables the button. Empty text, or
          // any other state such as LOADING or VALID, gives DISABLED. Both paths build a fresh
          // CouponState, dropping the stored value and error. For example, APPLIED "A1" edited to
          // "A12" becomes ENABLED, and clearing it gives DISABLED.
          couponStateUi in arrayOf(
            CouponStateUi.ENABLED,
            CouponStateUi.DISABLED,
            CouponStateUi.APPLIED
          ) && action.coupon.isNotEmpty() ->
            GoShoppingCartScreen.CouponState(state = CouponStateUi.ENABLED)
          else ->
            GoShoppingCartScreen.CouponState(state = CouponStateUi.DISABLED)
        }
        previousState.copy(
          cartState = previousState.cartState?.copy(
            couponState = couponState
          )
        ) to null
      }
    }
  }

  fun processCouponState(
    previousState: GoShoppingCartScreen.ViewState,
    action: CouponState
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    return when {
      // Branch order matters. A successful delete is checked first and only blanks the coupon
      // value, keeping its UI state. Content from other operations falls to the else branch
      // unchanged.
      action.lce.isContent && action.couponOperation == CouponOperation.DELETE -> {
        val cartState = previousState.cartState?.let { state ->
          state.copy(couponState = state.couponState?.copy(value = null))
        }
        previousState.copy(cartState = cartState)
      }
      action.lce.isLoading -> {
        // While a request runs, the coupon shows LOADING and any old error is cleared.
        val cartState = previousState.cartState?.let { state ->
          state.copy(couponState = state.couponState?.copy(state = CouponStateUi.LOADING, error = null))
        }
        previousState.copy(cartState = cartState)
      }
      action.lce.isError -> {
        // A failure sets the state back to VALID and attaches the message string mapped in
        // getIntents.
        val cartState = previousState.cartState?.let { state ->
          state.copy(couponState = state.couponState?.copy(
            state = CouponStateUi.VALID,
            error = action.lce.error as String?))
        }
        previousState.copy(cartState = cartState)
      }
      else -> previousState
    } to null
  }

  fun processDecrementProductQuantity(
    previousState: GoShoppingCartScreen.ViewState,
    action: DecrementProductQuantity
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // Same pattern as a quantity change, keyed by action.id.
    val removeFromOverloadList = RemoveFromOverloadList(action.id)
    return previousState to DecrementProductQuantityCommand(removeFromOverloadList, this, action)
  }

  fun processDeleteProduct(
    previousState: GoShoppingCartScreen.ViewState,
    action: DeleteProduct
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // A swipe deletion is logged with type swipe and goes straight to DeleteProductCommand, with
    // no dialog.
    analyticsService.logEvent(Event.EVENT_SHOP_CART_DELETE_ITEM, mapOf("type" to "swipe"))
    return previousState to DeleteProductCommand(this, action)
  }

  fun processDeleteProductAccept(
    previousState: GoShoppingCartScreen.ViewState,
    action: DeleteProductAccept
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // A deletion confirmed in the dialog is logged with type decrease.
    analyticsService.logEvent(Event.EVENT_SHOP_CART_DELETE_ITEM, mapOf("type" to "decrease"))
    return previousState.copy(
      isDeleteProductDialogVisible = false
    ) to DeleteProductAcceptCommand(this)
  }

  fun processDeleteProductDismissed(
    previousState: GoShoppingCartScreen.ViewState,
    action: DeleteProductDismissed
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // Dismissing the dialog hides it but still runs DeleteProductDismissedCommand.
    return previousState.copy(
      isDeleteProductDialogVisible = false
    ) to DeleteProductDismissedCommand(this)
  }

  fun processDeleteProductWithConfirm(
    previousState: GoShoppingCartScreen.ViewState,
    action: DeleteProductWithConfirm
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // The dialog visibility follows the flag carried by the model's removeItemStates stream.
    return previousState.copy(
      isDeleteProductDialogVisible = action.showConfirmDialog
    ) to null
  }

  fun processExpressDeliveryState(
    previousState: GoShoppingCartScreen.ViewState,
    action: ExpressDeliveryState
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // The command receives the express-delivery state and the state from before this action.
    return previousState to ExpressDeliveryStateCommand(this, action, previousState)
  }

  fun processGoToCatolog(
    previousState: GoShoppingCartScreen.ViewState,
    action: GoToCatolog
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // setRoot replaces the navigation stack with the authorized tabs rather than pushing on top of
    // it.
    val routeCommand = router.setRoot(SparRoute.AuthorizedTabs)
    return previousState to command { routeCommand() }
  }

  fun processGoToSparOnline(
    previousState: GoShoppingCartScreen.ViewState,
    action: GoToSparOnline
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // With no items, nothing opens and a snackbar explains why. Both paths close the
    // incorrect-address and clearance dialogs.
    if (action.cartItems.isEmpty()) {
      return previousState.copy(
        snackbarMessage = SingleEvent(
          listOf(
            GoShoppingCartScreen.SnackbarMessage(
              null,
              resourceReader.getString(R.string.go_snackbar_empty_shoppingcart_need_for_online),
              false
            )
          )
        ),
        clearanceNotAvailableDialogState = null,
        incorrectAddress = null
      ) to null
    }
    val state = previousState.copy(
      clearanceNotAvailableDialogState = null,
      incorrectAddress = null
    )
    // The cart items come from GoToSparOnlineCombiner; the route's first argument is null.
    val routeCommand = router.push(SparRoute.EvreVel(null, action.cartItems))
    return state to command { routeCommand() }
  }

  fun processIncorrectAddressDialogDismissed(
    previousState: GoShoppingCartScreen.ViewState,
    action: IncorrectAddressDialogDismissed
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    return previousState.copy(incorrectAddress = null) to null
  }

  fun processIncrementProductQuantity(
    previousState: GoShoppingCartScreen.ViewState,
    action: IncrementProductQuantity
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    val removeFromOverloadList = RemoveFromOverloadList(action.id)
    return previousState to IncrementProductQuantityCommand(removeFromOverloadList, this, action)
  }

  /**
   * The state is unchanged. The saved addresses come back through observeAddresses, as
   * ShippingAddresses or ShippingAddressesState.
   */
  fun processMyAddressesClicked(
    previousState: GoShoppingCartScreen.ViewState,
    action: MyAddressesClicked
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    return previousState to MyAddressesClickedCommand(this)
  }

  fun processPickAddressBackButton(
    previousState: GoShoppingCartScreen.ViewState,
    action: PickAddressBackButton
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // Going back from the saved-address picker closes it and reopens the search sheet with the
    // pickpoint start message.
    return previousState.copy(
      addresses = null,
      addressSearchState = AddressSearchState.EMPTY.copy(
        messageState = SearchBottomSheetDialog.MessageState.Empty(
          resourceReader.getString(R.string.address_suggest_empty_pickpoint)))) to null
  }

  fun processPickAddressDialogButton(
    previousState: GoShoppingCartScreen.ViewState,
    action: PickAddressDialogButton
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // Only the first selected entry counts. If one is selected, the picker closes and the command
    // applies it. If none is, the picker stays open and a fixed-text snackbar is shown.
    val selectedAddress = previousState.addresses?.firstOrNull { it.isSelected }
    return when {
      selectedAddress != null ->
        previousState.copy(addresses = null) to
          PickAddressDialogButtonCommand(this, selectedAddress)
      else ->
        previousState.copy(
          snackbarMessage = SingleEvent(listOf(
            GoShoppingCartScreen.SnackbarMessage(null, "Не выбран ни один адрес", true)))
        ) to null
    }
  }

  fun processPickAddressDialogDismissed(
    previousState: GoShoppingCartScreen.ViewState,
    action: PickAddressDialogDismissed
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // Closing the picker drops the list and leaves the selection unapplied.
    return previousState.copy(addresses = null) to null
  }

  fun processProductSwipeMenuStateChange(
    previousState: GoShoppingCartScreen.ViewState,
    action: ProductSwipeMenuStateChange
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // At most one product swipe menu is open at a time, tracked by id in cartState. Without a cart
    // state there is nothing to track.
    val cartState = previousState.cartState ?: return previousState to null

    val currentVisibleSwipeMenuProductId = cartState.swipeMenuVisibleProductId
    // A hide event from a product other than the tracked one is stale and ignored. For example,
    // with the menu open on item 5, item 7 reporting hidden changes nothing.
    if (currentVisibleSwipeMenuProductId != action.state.id && !action.state.isVisible) {
      return previousState to null
    }

    // Showing any item makes it the tracked one, and hiding the tracked item clears it. Continuing
    // the example, item 7 shown gives 7, and item 5 hidden gives null.
    val newVisibleProductSwipeMenuId =
      if (currentVisibleSwipeMenuProductId == action.state.id && !action.state.isVisible) null
      else action.state.id

    return previousState.copy(
      cartState = cartState.copy(
        swipeMenuVisibleProductId = newVisibleProductSwipeMenuId
      )
    ) to null
  }

  fun processRefresh(
    previousState: GoShoppingCartScreen.ViewState,
    action: Refresh
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // Pull-to-refresh keeps the current list. isLoading is false, so no full-screen spinner covers
    // it, and isRefreshing tells ShoppingCartLoadingUpdated to keep content and checkout state
    // while the load runs.
    return previousState.copy(
      isLoading = false,
      error = emptyErrorState,
      isRefreshing = true) to command { cartModel.refreshCart() }
  }

  fun processReload(
    previousState: GoShoppingCartScreen.ViewState,
    action: Reload
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // A full reload hides content and any error and turns off clearing until a cart arrives.
    // ReloadCommand does the loading.
    return previousState.copy(
      isLoading = true,
      isContent = false,
      error = emptyErrorState,
      isRefreshing = false,
      canCleaned = false
    ) to ReloadCommand(this)
  }

  fun processRemoveFromOverloadList(
    previousState: GoShoppingCartScreen.ViewState,
    action: RemoveFromOverloadList
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // action.id is a cart item id. It is mapped through the displayed products to a productId, and
    // every overload entry with that productId is removed. An id not among the shown products
    // leaves the state unchanged.
    val product = previousState.cartState?.products?.firstOrNull { it.id == action.id }
      ?: return previousState to null
    val productId = product.productId
    return previousState.copy(
      overloadList = previousState.overloadList?.filter { it.productId != productId }
    ) to null
  }

  fun processServiceAvailableState(
    previousState: GoShoppingCartScreen.ViewState,
    action: ServiceAvailableState
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // Records the flag that processCheckout requires to be true.
    return previousState.copy(isServiceAvailable = true) to null
  }

  fun processServiceUnavailableState(
    previousState: GoShoppingCartScreen.ViewState,
    action: ServiceUnavailableState
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    return when {
      // While the incorrect-address or clearance dialog is showing, only the flag changes, so no
      // snackbar overlaps the dialog.
      previousState.incorrectAddress != null || previousState.clearanceNotAvailableDialogState != null ->
        previousState.copy(isServiceAvailable = false) to null
      else -> {
        val throwable = action.throwable
        val message = when {
          // A BadRequest with errorCode "028" shows the server message with a null duration and a
          // false last argument. Any other throwable, including null, shows its message or an
          // empty string.
          throwable is NetworkError.ServerError.BadRequest && throwable.errorCode == "028" ->
            GoShoppingCartScreen.SnackbarMessage(null, throwable.message ?: "", false)
          // 7000 — длительность показа сообщения об ошибке
          else -> GoShoppingCartScreen.SnackbarMessage(7000, throwable?.message ?: "", true)
        }
        previousState.copy(
          snackbarMessage = SingleEvent(listOf(message)),
          isServiceAvailable = false
        ) to null
      }
    }
  }

  fun processShareCartLinkCreated(
    previousState: GoShoppingCartScreen.ViewState,
    action: ShareCartLinkCreated
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // The link is wrapped in a SingleEvent so the view consumes it once. The overlay and spinner
    // raised during loading are cleared.
    return previousState.copy(
      isLoading = false,
      shareCartLinkState = SingleEvent(action.link),
      isOverlayVisible = false) to null
  }

  fun processShareCartState(
    previousState: GoShoppingCartScreen.ViewState,
    action: ShareCartState
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // Loading raises the overlay and spinner, and an error lowers both and shows the message.
    // Content leaves both raised; ShareCartLinkCreated is what clears them.
    return when {
      action.state.isLoading -> previousState.copy(isLoading = true, isOverlayVisible = true) to null
      action.state.isError -> previousState.copy(
        isLoading = false,
        isOverlayVisible = false,
        snackbarMessage = (action.state.error as String?)?.let {
          SingleEvent(listOf(GoShoppingCartScreen.SnackbarMessage(null, it, true)))
        }
      ) to null
      else -> previousState to null
    }
  }

  fun processShareClicked(
    previousState: GoShoppingCartScreen.ViewState,
    action: ShareClicked
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    return previousState to ShareClickedCommand(this)
  }

  fun processShippingAddressUpdatedState(
    previousState: GoShoppingCartScreen.ViewState,
    action: ShippingAddressUpdatedState
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // A loaded address hands off to ShippingAddressUpdatedStateCommand, and an error shows a
    // snackbar. While the address is loading, incorrectAddress is cleared, which closes an open
    // incorrect-address dialog.
    return when {
      action.state.isContent -> previousState to ShippingAddressUpdatedStateCommand(this)
      action.state.isError -> previousState.copy(
        snackbarMessage = SingleEvent(listOf(
          GoShoppingCartScreen.SnackbarMessage(null, action.state.error as String? ?: "", true)))
      ) to null
      else -> previousState.copy(incorrectAddress = null) to null
    }
  }

  fun processShippingAddresses(
    previousState: GoShoppingCartScreen.ViewState,
    action: ShippingAddresses
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    return when {
      // A non-empty list opens the picker and closes the search sheet at the same time. An empty
      // list shows a fixed-text snackbar instead.
      action.addresses.isNotEmpty() -> previousState.copy(
        addresses = action.addresses,
        addressSearchState = null
      ) to null
      else -> previousState.copy(
        snackbarMessage = SingleEvent(listOf(
          GoShoppingCartScreen.SnackbarMessage(null, "Нет сохраненных адресов", true)
        ))
      ) to null
    }
  }

  fun processShippingAddressesState(
    previousState: GoShoppingCartScreen.ViewState,
    action: ShippingAddressesState
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // getIntents passes only error states here. Any other state is ignored.
    return when {
      action.state.isError -> previousState.copy(
        snackbarMessage = SingleEvent(listOf(
          GoShoppingCartScreen.SnackbarMessage(null, action.state.error as String? ?: "", true)))
      ) to null
      else -> previousState to null
    }
  }

  fun processShoppingCartLiveUpdated(
    previousState: GoShoppingCartScreen.ViewState,
    action: ShoppingCartLiveUpdated
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // The count from cartCounter goes to the command; the state is unchanged.
    return previousState to ShoppingCartLiveUpdatedCommand(this, action)
  }

  fun processShoppingCartLoadingUpdated(
    previousState: GoShoppingCartScreen.ViewState,
    action: ShoppingCartLoadingUpdated
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    val lce = action.lce
    return when {
      // When refreshing, the list and checkout stay as they are. A plain load shows the
      // full-screen spinner and resets checkout to Undefined, which processCheckout ignores until
      // a new cart is drawn.
      lce.isLoading -> {
        val isRefreshing = previousState.isRefreshing
        previousState.copy(
          isLoading = !isRefreshing,
          isContent = lce.isContent || isRefreshing,
          error = emptyErrorState,
          isRefreshing = isRefreshing,
          checkoutState = if (isRefreshing) previousState.checkoutState else CheckoutState.Undefined
        )
      }
      // A failure drops the cart entirely and shows the error screen with the mapped message.
      lce.isError -> previousState.copy(
        productsCount = 0,
        isEmpty = false,
        isLoading = false,
        isContent = false,
        error = GoShoppingCartScreen.ErrorState(
          isError = true,
          errorMessage = lce.error as String?
        ),
        isRefreshing = false,
        canCleaned = false,
        cartState = null,
        checkoutState = CheckoutState.Undefined
      )
      else -> previousState.copy(
        isLoading = false,
        error = emptyErrorState,
        isRefreshing = false
      )
    } to null
  }

  fun processShoppingCartUpdated(
    previousState: GoShoppingCartScreen.ViewState,
    action: ShoppingCartUpdated
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // Uses the express-delivery state that was paired with this cart in getIntents.
    return updateShoppingCart(action.shoppingCart, action.expressDeliveryState, previousState)
  }

  fun processSyncProducts(
    previousState: GoShoppingCartScreen.ViewState,
    action: SyncProducts
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // Picks one of two sync commands by weight against the cart's limit. A null limit counts as 0
    // here, so any positive weight takes the first branch. Example: 12.5 against a limit of 10
    // runs SyncProductsCommand, and a weight exactly at the limit runs SyncProductsCartCommand.
    val weight = action.shoppingCart.items?.calculateWeight() ?: 0f
    return when {
      weight > (action.shoppingCart.weightLimit?.toFloat() ?: 0f) ->
        previousState to SyncProductsCommand(this)
      else -> previousState to SyncProductsCartCommand(this)
    }
  }

  fun processToMuchProductsDialogDismissed(
    previousState: GoShoppingCartScreen.ViewState,
    action: ToMuchProductsDialogDismissed
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // Dismissing sets skuOverspending to null, which hides the too-many-products dialog.
    return previousState.copy(skuOverspending = null) to null
  }

  fun processUnavailableProductsDelete(
    previousState: GoShoppingCartScreen.ViewState,
    action: UnavailableProductsDelete
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // Redraws the cart after unavailable items are removed, then resumes checkout if the sum is
    // still high enough.
    val cart = action.shoppingCart
    val minimumOrderSum = cart.minTotalPrice.amount
    val discountTotalPrice = cart.discountTotalPrice?.amount ?: BigDecimal.ZERO
    // The sum compared here is the total minus the discount, without assembly or shipping.
    // Example: total 1200 and discount 300 give 900, so with a minimum of 1000 no checkout
    // follows.
    val actualAmount = (cart.totalPrice?.amount ?: BigDecimal.ZERO) - discountTotalPrice
    // Only the state is kept. Any side effect updateShoppingCart chose is dropped, so Checkout is
    // the only possible follow-up.
    val result = updateShoppingCart(
      cart,
      action.expressDeliveryState,
      previousState
    ).first
    return if (actualAmount >= minimumOrderSum) {
      // Checkout runs its own checks again, now on the updated cart.
      result to actionCommand(Checkout(action.shoppingCart))
    } else {
      result to null
    }
  }

  fun processUnavailableProductsDismissed(
    previousState: GoShoppingCartScreen.ViewState,
    action: UnavailableProductsDismissed
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // Closes the dialog and clears its progress flag without removing anything.
    return previousState.copy(
      isUnavailableProductsDialogVisible = false,
      unavailableProductsDialogProgress = false
    ) to null
  }

  fun processUnavailableProductsNeedDelete(
    previousState: GoShoppingCartScreen.ViewState,
    action: UnavailableProductsNeedDelete
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    // Hides the dialog. UnavailableProductsNeedDeleteCommand does the removal, and the result
    // comes back through unavailableProductsStates as UnavailableProductsDelete.
    return previousState.copy(
      isUnavailableProductsDialogVisible = false
    ) to UnavailableProductsNeedDeleteCommand(this)
  }

  /**
   * Builds the whole cart view state from one cart. The final when picks, in order, the
   * incorrect-address dialog, a first express-delivery check, a throttled clearance dialog, or a
   * plain redraw.
   */
  fun updateShoppingCart(
    cart: ShoppingCart,
    expressDeliveryState: LceStateGeneric<*, *>,
    previousState: GoShoppingCartScreen.ViewState
  ): Pair<GoShoppingCartScreen.ViewState, SideEffect?> {
    val products = cart.items
    val currentWeight = products?.calculateWeight() ?: 0f
    // Over the limit means weight >= limit, with 15 as the default limit; see
    // isWeightLimitExceeded.
    val weightExceeded = isWeightLimitExceeded(cart)
    val discountTotalPriceCost = cart.discountTotalPrice?.amount ?: BigDecimal.ZERO
    val totalPriceCost = cart.totalPrice?.amount ?: BigDecimal.ZERO
    val minimumOrderAmount = cart.minTotalPrice.amount
    val assemblyPrice = cart.assemblyPrice?.amount ?: BigDecimal.ZERO
    val shippingPrice = cart.shippingPrice?.amount ?: BigDecimal.ZERO

    val totalPriceWithAdditionalPayment = totalPriceCost + assemblyPrice + shippingPrice

    // Payable price = total + assembly + shipping - discount. Missing amounts count as zero, but
    // minTotalPrice is read as non-null.
    val currentPrice = totalPriceWithAdditionalPayment - discountTotalPriceCost

    val notEmpty = products?.isNotEmpty() ?: false

    val couponCode = cart.coupons?.firstOrNull()?.code
    // The coupon text the user typed wins when it is non-blank; otherwise the cart's first coupon
    // code is shown.
    val couponCodeUi = previousState.cartState?.couponState?.value?.nullIfBlank() ?: couponCode

    val couponState = when {
      // The state is APPLIED only when the cart itself carries a non-blank first coupon code,
      // whatever text the user has typed.
      couponCode?.nullIfBlank() != null -> CouponStateUi.APPLIED
      else -> CouponStateUi.DISABLED
    }

    val checkoutState = when {
      // Over the weight limit without settled express delivery, checkout is Inactive and the
      // minimum-order text is left empty.
      weightExceeded && !expressDeliveryState.isContent -> {
        CheckoutState.Available.Inactive(
          moneyToText.formatAmount(currentPrice, cart.currency),
          "")
      }
      !products.isNullOrEmpty() -> {
        val currentPriceText = moneyToText.formatAmount(currentPrice, cart.currency)
        val minimumOrderAmountText = moneyToText.formatAmount(minimumOrderAmount, cart.currency)
        when {
          // Shipping is excluded from the minimum check. Example: total 1000, assembly 50,
          // shipping 200 and discount 100 give a price of 1150. Minus shipping that is 950, so
          // with a minimum of 1000 the state is Inactive.
          currentPrice - shippingPrice >= minimumOrderAmount ->
            CheckoutState.Available.Active(currentPriceText, minimumOrderAmountText)
          else ->
            CheckoutState.Available.Inactive(currentPriceText, minimumOrderAmountText)
        }
      }
      else -> CheckoutState.Empty
    }

    val productCount = products?.size?.toString() ?: "0"
    val fullPrice = moneyToText.formatAmount(totalPriceCost, cart.currency)
    val deliveryPrice = moneyToText.formatAmount(shippingPrice, cart.currency)
    val assemblyWorkPrice = moneyToText.formatAmount(assemblyPrice, cart.currency)
    // A non-zero discount gets a minus prefix, while zero is shown without a sign.
    val currentDiscount = "${if (discountTotalPriceCost.signum() != 0) "-" else ""}${moneyToText.formatAmount(discountTotalPriceCost, cart.currency)}"
    val currentPriceText = moneyToText.formatAmount(currentPrice, cart.currency)

    val cartInfoState = CartInfoState(
      productCount,
      fullPrice,
      deliveryPrice,
      assemblyWorkPrice,
      currentDiscount,
      currentPriceText,
      currentWeight
    )

    val couponErrorState = GoShoppingCartScreen.CouponState(couponState, null, couponCodeUi)

    val cartProducts = products?.map { cartItem ->
      cartItemToProductTransformer.invoke(cartItem, cart.currency, previousState.overloadList)
    }.orEmpty()

    // The random UUID makes each CartState differ from the previous one, even for an identical
    // cart. The null argument clears any open swipe menu id.
    val cartState = GoShoppingCartScreen.CartState(
      couponErrorState,
      cartProducts,
      null,
      cartInfoState,
      UUID.randomUUID().toString()
    )

    // The weight warning uses the cart's limit, or 15 when it is missing.
    val showWeightLimitError = when {
      weightExceeded ->
        GoShoppingCartScreen.SnackbarMessage(
          null,
          resourceReader.getFormattedString(R.string.go_snackbar_weight_limit, cart.weightLimit?.toInt() ?: 15),
          false)
      else -> null
    }

    val snackBar = mutableListOf<GoShoppingCartScreen.SnackbarMessage>()

    // The weight warning is queued only while armed. newState disarms it after it fires and rearms
    // it once the cart is back under the limit, so it shows once per crossing.
    if (previousState.shouldShowOverloadWarning && showWeightLimitError != null) {
      snackBar.add(showWeightLimitError)
    }

    // The overload message shows once per screen, because overloadMessageShown is set true in
    // every newState.
    if (!params.overloadList.isNullOrEmpty() && !previousState.overloadMessageShown) {
      snackBar.add(
        GoShoppingCartScreen.SnackbarMessage(
          null,
          resourceReader.getString(R.string.go_overload_exists_message),
          true
        )
      )
    }

    // When the short address is blank, a fallback string is shown. The last argument, false,
    // matches the isLoading value that initialState sets to true.
    val deliveryState = GoShoppingCartScreen.AddressState(
      cart.shippingAddress?.shortAddress?.nullIfBlank()
        ?: resourceReader.getString(R.string.go_shipping_address_not_available),
      cart.estimatedDelivery,
      false
    )

    // Unavailable items are collected here for the checkout dialog, and the dialog itself is reset
    // to hidden.
    val newState = previousState.copy(
      productsCount = products?.size,
      isEmpty = !notEmpty,
      isContent = notEmpty,
      canCleaned = notEmpty,
      cartState = cartState,
      checkoutState = checkoutState,
      isShareButtonVisible = notEmpty,
      isContentLoading = false,
      snackbarMessage = SingleEvent(snackBar),
      isUnavailableProductsDialogVisible = false,
      unavailableProducts = cart.items
        ?.filter { !it.isAvailable }
        ?.map { cartItemToUnavailableProductTransformer.invoke(it, cart.currency) }
        ?: emptyList(),
      unavailableProductsDialogProgress = false,
      addressState = deliveryState,
      shouldShowOverloadWarning = showWeightLimitError == null,
      overloadMessageShown = true
    )

    return when {
      // A non-empty cart at an unserved address shows the incorrect-address dialog instead of any
      // snackbar.
      !cart.deliveryAvailable && notEmpty -> newState.copy(
        snackbarMessage = null,
        incorrectAddress = cart.shippingAddress?.shortAddress ?: ""
      ) to null

      // On the first over-limit cart, snackbars are suppressed, the warning stays armed and
      // UpdateShoppingCartCommand runs. shouldCheckExpresDelivery becomes false, so this branch is
      // skipped until a cart under the limit arms it again.
      weightExceeded && previousState.shouldCheckExpresDelivery -> newState.copy(
        snackbarMessage = null,
        shouldShowOverloadWarning = true,
        shouldCheckExpresDelivery = false
      ) to UpdateShoppingCartCommand(this)

      // The clearance dialog opens only when express delivery has not settled, the cart is over
      // the limit, and more than 10000 ms have passed since it last opened. For example, a cart
      // update 4 seconds after the last dialog falls through to the plain redraw.
      !expressDeliveryState.isContent
        && weightExceeded
        && System.currentTimeMillis() - (previousState.lastVisibleClearanceTimestamp ?: 0L) > 10000L -> {
        // The express-delivery error message is preferred; otherwise the formatted dialog text
        // includes the weight limit.
        val text = (expressDeliveryState.error as Throwable?)?.message
          ?: resourceReader.getFormattedString(
            R.string.shopping_cart_clearance_not_available_dialog_text,
            cart.weightLimit?.toInt().toString()
          )
        // Opening time is stored so the 10000 ms gap above can be measured.
        newState.copy(
          snackbarMessage = null,
          clearanceNotAvailableDialogState = GoShoppingCartScreen.ClearanceNotAvailableDialogState(
            resourceReader.getString(R.string.shopping_cart_clearance_not_available_dialog_title),
            text,
            resourceReader.getString(R.string.shopping_cart_clearance_not_available_dialog_negative_button),
            resourceReader.getString(R.string.shopping_cart_clearance_not_available_dialog_positive_button)
          ),
          lastVisibleClearanceTimestamp = System.currentTimeMillis()
        ) to null
      }

      else -> newState.copy(shouldCheckExpresDelivery = !weightExceeded) to UpdateShoppingCartViewStateCommand(newState, this)
    }
  }

  /**
   * Shared by the reducers: emptyErrorState is the no-error value used by reloads and successful
   * loads.
   */
  companion object {
    val emptyErrorState = GoShoppingCartScreen.ErrorState(
      isError = false,
      errorMessage = null
    )

    /**
     * The default limit of 15 applies when the cart has none, and equality counts as exceeded. For
     * example, 15.0 with no limit returns true, and 14.9 returns false.
     */
    fun isWeightLimitExceeded(cart: ShoppingCart): Boolean {
      return (cart.items?.calculateWeight() ?: 0f) >= (cart.weightLimit?.toFloat() ?: 15f)
    }
  }
}
