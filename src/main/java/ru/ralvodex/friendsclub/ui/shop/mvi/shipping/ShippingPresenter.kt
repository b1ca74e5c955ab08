/*
 * Runs the shipping step of checkout as a model-view-intent presenter, turning user events and
 * model streams into one immutable ViewState. getIntents maps the view's events and the streams of
 * ShippingModelImpl (cart, methods, saved addresses, date-time slots, submit and delete progress)
 * into Action values. reduce sends each Action to one process method, which returns the next
 * ViewState and an optional Command for navigation, model requests or follow-up actions. The
 * ViewState passed from action to action is the only state, and isValidForm is recomputed whenever
 * a handler returns actionCommand(ValidateForm). A cart update clears the chosen date and time
 * and, when a destination is known, asks the model for fresh slots, which come back through
 * shippingDateTimes.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.math.BigDecimal
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.actionCommand
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Address
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.HouseZone
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingAddress
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.containsAlcohol
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.containsUnavailable
import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingModel
import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingModelImpl
import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingRequest
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.AddressToStringTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog.AddressUi
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog.ShippingMethodUi
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.transformer.LocalDateToShippingDateUiTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.transformer.ShippingMethodToShippingMethodUiTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.transformer.ShippingTimeToShippingTimeUiTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.CartItemToUnavailableProductTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformerImpl

/**
 * The transformers turn domain values into the UI models kept in ViewState. shippingModel is
 * declared as the ShippingModel interface, but getIntents and several handlers cast it to
 * ShippingModelImpl to reach its streams and scheduleRequest, so any other implementation fails
 * with a ClassCastException at those casts.
 */
class ShippingPresenter @Inject constructor(
  val dateTransformer: LocalDateToShippingDateUiTransformer,
  val timeTransformer: ShippingTimeToShippingTimeUiTransformer,
  val shippingMethodTransformer: ShippingMethodToShippingMethodUiTransformer,
  private val cartItemToUnavailableProductTransformer: CartItemToUnavailableProductTransformer,
  private val moneyToTextTransformer: MoneyToTextTransformer,
  private val addressToStringTransformer: AddressToStringTransformer,
  val shippingModel: ShippingModel,
  val resourceReader: ResourceReader,
  private val analyticsService: AnalyticsService,
  private val router: Router<SparRoute, RouteContext>,
  schedulers: AppSchedulers
) : BaseDispatchingMviPresenter<ShippingScreen.View, ShippingScreen.ViewState, Action>(schedulers) {
  private val actionsReducer = ActionsReducer(this)

  /**
   * Starting form: nothing chosen, every dialog closed and Next disabled.
   * isCartContainsEnoughProducts starts as true and stays so until the first ShoppingCartUpdated
   * computes it from the cart. The date and time pickers start disabled even though
   * isDateTimeEdited is true; ShippingDatesUpdated enables them once slots arrive.
   */
  override fun initialState() = ShippingScreen.ViewState(
    isValidForm = false,
    isShippingMethodDialogVisible = false,
    shippingMethod = null,
    isCartContainsEnoughProducts = true,
    shippingMethodList = emptyList(),
    isDateDialogVisible = false,
    shippingDateUi = null,
    shippingDateUiList = emptyList(),
    isTimeDialogVisible = false,
    shippingTimeUi = null,
    shippingTimeUiMap = emptyMap(),
    isDateTimeLoading = false,
    address = null,
    addressUiList = emptyList(),
    isHistoryAddressDialogVisible = false,
    flat = null,
    floor = null,
    entrance = null,
    newsError = null,
    contentState = LceStateGeneric.content(null),
    isShoppingCartLoaded = false,
    isContentProgressVisible = false,
    isAddressHistoryLoading = false,
    isAddressHistoryEnabled = false,
    isDateTimeEdited = true,
    isDateTimeVisible = true,
    isDateEnabled = false,
    isTimeEnabled = false,
    isAddressSectionVisible = false,
    isStoreSectionHeaderVisible = false,
    isStoreSectionContentVisible = false,
    deliveryShop = null,
    dateTimeDescription = null,
    isMinPriceDialogVisible = false,
    minPrice = null,
    unavailableProductsDialogState = ShippingScreen.UnavailableProductsDialogState()
  )

  /**
   * Logs the step-2 analytics event each time it runs, then returns every stream whose Actions are
   * fed to reduce.
   */
  override fun getIntents(): List<Observable<out Action>> {
    analyticsService.logEventWithoutProperties(Event.EVENT_SHOP_CREATE_ORDER_STEP_2)
    // Shadows the property with the implementation type, because the streams read below are
    // reached through ShippingModelImpl rather than the ShippingModel interface.
    val shippingModel = shippingModel as ShippingModelImpl
    // Kept in one value because method choices are used twice: once with the latest cart to select
    // a method, and once as the latest method when alcohol removal finishes.
    val shippingMethodIntent = intent { it.onShippingMethodDialogSelected }
    // The method-list and saved-address streams follow each update with ValidateForm.
    // shippingDateTimes is subscribed twice: once for its loading flag only, and once, for content
    // only, to build the date list and a LinkedHashMap from each date to its time UIs in the
    // model's date order. NextClicked and ShippingMethodDialogSelected pair the click with the
    // latest cart through withLatestFrom, so a click made before the cart has emitted is dropped.
    // AlcoholProductsDeleted is emitted only if a method was picked earlier.
    return listOf<Observable<out Action>>(
      shippingModel.shippingMethods
        .map { methods -> methods.map { shippingMethodTransformer(it) } }
        .map { ShippingMethodsUpdated(it) }
        .mergeWithAction { ValidateForm },
      shippingModel.addressHistory
        .map { it.localizeErrorState(resourceReader) }
        .map { AddressHistoryUpdated(it) }
        .mergeWithAction { ValidateForm },
      shippingModel.cartLoading
        .map { (it as LceStateGeneric<*, Throwable>).localizeErrorState(resourceReader) }
        .map<Action> { LoadStateUpdated(it) }
        // The cart, the methods and the earlier addresses load when the screen subscribes.
        .mergeWithAction { Refresh },
      shippingModel.formSubmitted
        .map { (it as LceStateGeneric<*, Throwable>).localizeErrorState(resourceReader) }
        .map { FormSubmitted(it) },
      shippingModel.shippingMethodChanged
        .map { it.localizeErrorState(resourceReader) }
        .map { ProgressFormUpdated(it) },
      shippingModel.addressChanged
        .map { it.localizeErrorState(resourceReader) }
        .map { ProgressFormUpdated(it) },
      shippingModel.shoppingCart
        .map { ShoppingCartUpdated(it) },
      shippingModel.shoppingCartLive
        .map { ShoppingCartLiveUpdated(it) },
      shippingModel.shippingDateTimes
        .map { ShippingDateTimeLoading(it) },
      shippingModel.shippingDateTimes
        .filter { it.isContent }
        .map { it.content!! }
        .map { shippingDates ->
          ShippingDatesUpdated(
            ArrayList(shippingDates.keys.map { dateTransformer(it) }),
            shippingDates.entries.associateTo(LinkedHashMap()) { (date, times) ->
              date to times.map { timeTransformer(it) }
            }
          )
        },
      intent { it.onNextClicked }
        .withLatestFrom(shippingModel.shoppingCart, BiFunction { _: Unit, cart: ShoppingCart -> NextClicked(cart) }),
      intent { it.onShippingMethodClicked }
        .map { OpenShippingMethodChooser },
      intent { it.onShippingMethodDialogDismissed }
        .map { ShippingMethodDialogDismissed },
      intent { it.onDateClicked }
        .map { OpenDateChooser },
      intent { it.onDateDialogDismissed }
        .map { DateDialogDismissed },
      intent { it.onDateDialogSelected }
        .map { DateDialogSelected(it) },
      intent { it.onTimeClicked }
        .map { OpenTimeChooser },
      intent { it.onTimeDialogDismissed }
        .map { TimeDialogDismissed },
      intent { it.onTimeDialogSelected }
        .map { TimeDialogSelected(it) },
      shippingMethodIntent
        .withLatestFrom(
          shippingModel.shoppingCart,
          BiFunction { method: ShippingMethodUi, cart: ShoppingCart -> ShippingMethodDialogSelected(method, cart) }
        ),
      intent { it.onShopChooserClicked }
        .map { ShopChooserClicked },
      intent { it.onAddAddressClicked }
        .map { AddAddress },
      intent { it.onAddressChooserClicked }
        .map { ChooseFromPreviousAddress },
      intent { it.onHistoryAddressDialogDismissed }
        .map { HistoryAddressesDialogDismissed },
      intent { it.onHistoryAddressDialogSelected }
        .map { HistoryAddressesDialogSelected(it) },
      intent { it.onFlatChanged }
        .map { ChangeFlat(it) },
      intent { it.onEntranceChanged }
        .map { ChangeEntrance(it) },
      intent { it.onFloorChanged }
        .map { ChangeFloor(it) },
      intent { it.onNewsErrorShown }
        .map { NewsErrorClear },
      intent { it.onRefreshClicked }
        .map { Refresh },
      intent { it.onMinPriceConfirmed }
        .map { MinPriceConfirmed },
      intent { it.onGoToShoppingCartClicked }
        .map { GoToShoppingCartClicked },
      intent { it.onUnavailableProductsDismissed }
        .map { UnavailableProductsDismissed },
      intent { it.onUnavailableProductsDeleted }
        .map { UnavailableProductsNeedDelete },
      intent { it.onAlcoholProductsDeleted }
        .map { AlcoholProductsNeedDelete },
      shippingModel.unavailableProductsDeleted
        .filter { it.isContent }
        .map { it.content!! }
        .map { UnavailableProductsDeleted(it) },
      shippingModel.alcoholProductsDeleted
        .filter { it.isContent }
        .withLatestFrom(
          shippingMethodIntent,
          BiFunction { _: LceState<ShoppingCart>, method: ShippingMethodUi -> AlcoholProductsDeleted(method) }
        ),
      deleteProgressIntent(shippingModel.unavailableProductsDeleted),
      deleteProgressIntent(shippingModel.alcoholProductsDeleted)
    )
  }

  /**
   * Each handler returns the next state and an optional Command, where null means no follow-up.
   * The when is an expression without else, so it compiles only while it covers every Action, and
   * a new Action subtype needs its own branch here.
   */
  override fun reduce(
    previousState: ShippingScreen.ViewState,
    action: Action
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    return when (action) {
      is AddAddress -> processAddAddress(previousState, action)
      is AddressHistoryUpdated -> processAddressHistoryUpdated(previousState, action)
      is AlcoholProductsDeleted -> processAlcoholProductsDeleted(previousState, action)
      is AlcoholProductsNeedDelete -> processAlcoholProductsNeedDelete(previousState, action)
      is ChangeEntrance -> processChangeEntrance(previousState, action)
      is ChangeFlat -> processChangeFlat(previousState, action)
      is ChangeFloor -> processChangeFloor(previousState, action)
      is ChooseFromPreviousAddress -> processChooseFromPreviousAddress(previousState, action)
      is DateDialogDismissed -> processDateDialogDismissed(previousState, action)
      is DateDialogSelected -> processDateDialogSelected(previousState, action)
      is FormSubmitted -> processFormSubmitted(previousState, action)
      is GoToShoppingCartClicked -> processGoToShoppingCartClicked(previousState, action)
      is HistoryAddressesDialogDismissed -> processHistoryAddressesDialogDismissed(previousState, action)
      is HistoryAddressesDialogSelected -> processHistoryAddressesDialogSelected(previousState, action)
      is LoadStateUpdated -> processLoadStateUpdated(previousState, action)
      is MinPriceConfirmed -> processMinPriceConfirmed(previousState, action)
      is NewsErrorClear -> processNewsErrorClear(previousState, action)
      is NextClicked -> processNextClicked(previousState, action)
      is OpenDateChooser -> processOpenDateChooser(previousState, action)
      is OpenShippingMethodChooser -> processOpenShippingMethodChooser(previousState, action)
      is OpenTimeChooser -> processOpenTimeChooser(previousState, action)
      is ProgressFormUpdated -> processProgressFormUpdated(previousState, action)
      is Refresh -> processRefresh(previousState, action)
      is ShippingDateTimeLoading -> processShippingDateTimeLoading(previousState, action)
      is ShippingDatesUpdated -> processShippingDatesUpdated(previousState, action)
      is ShippingMethodDialogDismissed -> processShippingMethodDialogDismissed(previousState, action)
      is ShippingMethodDialogSelected -> processShippingMethodDialogSelected(previousState, action)
      is ShippingMethodsUpdated -> processShippingMethodsUpdated(previousState, action)
      is ShopChooserClicked -> processShopChooserClicked(previousState, action)
      is ShoppingCartLiveUpdated -> processShoppingCartLiveUpdated(previousState, action)
      is ShoppingCartUpdated -> processShoppingCartUpdated(previousState, action)
      is TimeDialogDismissed -> processTimeDialogDismissed(previousState, action)
      is TimeDialogSelected -> processTimeDialogSelected(previousState, action)
      is UnavailableProductsDeleted -> processUnavailableProductsDeleted(previousState, action)
      is UnavailableProductsDismissed -> processUnavailableProductsDismissed(previousState, action)
      is UnavailableProductsNeedDelete -> processUnavailableProductsNeedDelete(previousState, action)
      is ValidateForm -> processValidateForm(previousState, action)
    }
  }

  /**
   * Shared by both delete streams. It turns their progress into ProgressFormUpdated, so progress
   * and errors show the same way as for method and address changes. The resulting carts are
   * handled separately by the content-only streams in getIntents.
   */
  private fun deleteProgressIntent(deleteState: Observable<LceState<ShoppingCart>>): Observable<Action> =
    deleteState
      .map { it.localizeErrorState(resourceReader) }
      .map { ProgressFormUpdated(it) }

  /**
   * Builds the address-search route with the flat, entrance and floor typed so far, packed into a
   * HouseZone. push only returns the navigation, which runs later when the command executes, and
   * the state is left unchanged.
   */
  private fun processAddAddress(
    previousState: ShippingScreen.ViewState,
    action: AddAddress
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    val routeAction = router.push(
      SparRoute.ShippingAddressSearch(HouseZone(previousState.flat, previousState.entrance, previousState.floor))
    )
    return previousState to command { routeAction() }
  }

  private fun processAddressHistoryUpdated(
    previousState: ShippingScreen.ViewState,
    action: AddressHistoryUpdated
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    val state = action.addresses
    val addresses = state.content
    // Loading is checked first, so a loading state never reaches the mapping below, and the
    // saved-address chooser stays disabled until content arrives.
    if (state.isLoading) {
      return previousState.copy(isAddressHistoryLoading = true, isAddressHistoryEnabled = false) to null
    }
    // An error becomes a one-shot message and keeps the chooser disabled. The error is read as a
    // String, as left by localizeErrorState in getIntents.
    if (state.isError) {
      return previousState.copy(
        newsError = (state.error as String?)?.let { Oneshot(it) },
        isAddressHistoryLoading = false,
        isAddressHistoryEnabled = false
      ) to null
    }
    // Each row label is built from a ShippingAddress that holds only the saved flat, entrance,
    // floor and location, with the other fields null. A null content list yields no rows.
    val addressHistory = (addresses as List<Address>?)?.map { address ->
      val houseZone = address.houseZone
      AddressUi(
        addressToStringTransformer(
          ShippingAddress(null, null, null, houseZone.flat, houseZone.entrance, houseZone.floor, address.location, null)
        ),
        address
      )
    } ?: emptyList()
    // The chooser is enabled only when at least one saved address exists; a null or empty list
    // keeps it disabled.
    return previousState.copy(
      addressUiList = addressHistory,
      isAddressHistoryLoading = false,
      isAddressHistoryEnabled = !(addresses as List<*>?).isNullOrEmpty()
    ) to null
  }

  /**
   * Opens the minimum-price dialog from isCartContainsEnoughProducts as it stands in the current
   * state, which only ShoppingCartUpdated recomputes. The follow-up, carrying the method
   * remembered in the action, goes to AlcoholProductsDeletedCommand.
   */
  private fun processAlcoholProductsDeleted(
    previousState: ShippingScreen.ViewState,
    action: AlcoholProductsDeleted
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    return previousState.copy(isMinPriceDialogVisible = !previousState.isCartContainsEnoughProducts) to
      AlcoholProductsDeletedCommand(this, action)
  }

  /**
   * Closes the products dialog by resetting it to its default state, and hands the removal to
   * AlcoholProductsNeedDeleteCommand.
   */
  private fun processAlcoholProductsNeedDelete(
    previousState: ShippingScreen.ViewState,
    action: AlcoholProductsNeedDelete
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    return previousState.copy(
      unavailableProductsDialogState = ShippingScreen.UnavailableProductsDialogState()
    ) to AlcoholProductsNeedDeleteCommand(this)
  }

  /**
   * The house fields are stored exactly as typed, with no checks. No ValidateForm follows, since
   * processValidateForm does not read flat, floor or entrance.
   */
  private fun processChangeEntrance(
    previousState: ShippingScreen.ViewState,
    action: ChangeEntrance
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    return previousState.copy(entrance = action.entrance) to null
  }

  private fun processChangeFlat(
    previousState: ShippingScreen.ViewState,
    action: ChangeFlat
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    return previousState.copy(flat = action.flat) to null
  }

  private fun processChangeFloor(
    previousState: ShippingScreen.ViewState,
    action: ChangeFloor
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    return previousState.copy(floor = action.floor) to null
  }

  /**
   * Logs the select-address event, then shows the history dialog. Its rows come from
   * addressUiList, which AddressHistoryUpdated fills.
   */
  private fun processChooseFromPreviousAddress(
    previousState: ShippingScreen.ViewState,
    action: ChooseFromPreviousAddress
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    analyticsService.logEventWithoutProperties(Event.EVENT_SHOP_CREATE_ORDER_SELECT_ADDRESS)
    return previousState.copy(isHistoryAddressDialogVisible = true) to null
  }

  /**
   * Dismissal only hides the dialog and leaves the current choice in place.
   */
  private fun processDateDialogDismissed(
    previousState: ShippingScreen.ViewState,
    action: DateDialogDismissed
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    return previousState.copy(isDateDialogVisible = false) to null
  }

  /**
   * A chosen date enables the time picker. Any time picked earlier is kept, and ValidateForm then
   * recomputes isValidForm.
   */
  private fun processDateDialogSelected(
    previousState: ShippingScreen.ViewState,
    action: DateDialogSelected
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    return previousState.copy(shippingDateUi = action.date, isTimeEnabled = true) to actionCommand(ValidateForm)
  }

  private fun processFormSubmitted(
    previousState: ShippingScreen.ViewState,
    action: FormSubmitted
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    // Uses the same loading and error handling as processProgressFormUpdated, with
    // isContentProgressVisible as the progress flag.
    val state = action.state
    if (state.isLoading) {
      return previousState.copy(isContentProgressVisible = true) to null
    }
    if (state.isError) {
      return previousState.copy(newsError = (state.error as String?)?.let { Oneshot(it) }, isContentProgressVisible = false) to null
    }
    // On success this logs the continue event with the method name, the date index and the time
    // name. The command first tells the model that the submit result is consumed and then pushes
    // the replacement-options route, in that order.
    if (state.isContent) {
      val deliveryType = shippingMethodAnalyticsName(previousState.shippingMethod)
      val day = shippingDateIndex(previousState.shippingDateUi, previousState.shippingDateUiList)
      // A time that was never chosen is logged as an empty string.
      val time = previousState.shippingTimeUi?.name ?: ""
      analyticsService.logEvent(
        Event.EVENT_SHOP_CREATE_ORDER_STEP_2_CONTINUE,
        mapOf("delivery_type" to deliveryType, "day" to day, "time" to time)
      )
      val newState = previousState.copy(isContentProgressVisible = false)
      val routeAction = router.push(SparRoute.ReplacementOptionsShoppingCart)
      return newState to command {
        (shippingModel as ShippingModelImpl).scheduleRequest(ShippingRequest.FormSubmittedConsumed)
        routeAction()
      }
    }
    // Any state that is not loading, error or content leaves the state as it is.
    return previousState to null
  }

  /**
   * Resets the products dialog and returns to the cart by popping the back stack to the cart
   * route. popTo exists on ConductorAppRouter, so the router must be of that type here.
   */
  private fun processGoToShoppingCartClicked(
    previousState: ShippingScreen.ViewState,
    action: GoToShoppingCartClicked
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    val newState = previousState.copy(
      unavailableProductsDialogState = ShippingScreen.UnavailableProductsDialogState()
    )
    val routeAction = (router as ConductorAppRouter).popTo(SparRoute.ShoppingCart(null))
    return newState to command { routeAction() }
  }

  private fun processHistoryAddressesDialogDismissed(
    previousState: ShippingScreen.ViewState,
    action: HistoryAddressesDialogDismissed
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    return previousState.copy(isHistoryAddressDialogVisible = false) to null
  }

  /**
   * Shows the chosen location as the address right away. Everything else goes to
   * ShippingPresenterHistoryAddressesDialogSelectedCommand, and the dialog's visibility flag is
   * not changed here.
   */
  private fun processHistoryAddressesDialogSelected(
    previousState: ShippingScreen.ViewState,
    action: HistoryAddressesDialogSelected
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    return previousState.copy(address = action.address.location) to
      ShippingPresenterHistoryAddressesDialogSelectedCommand(this, action)
  }

  /**
   * contentState holds the cart load state, with its error already localized in getIntents.
   */
  private fun processLoadStateUpdated(
    previousState: ShippingScreen.ViewState,
    action: LoadStateUpdated
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    return previousState.copy(contentState = action.loading) to null
  }

  /**
   * Confirming the minimum-price dialog hides it and pops back to the cart route, as
   * GoToShoppingCartClicked does.
   */
  private fun processMinPriceConfirmed(
    previousState: ShippingScreen.ViewState,
    action: MinPriceConfirmed
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    val newState = previousState.copy(isMinPriceDialogVisible = false)
    val routeAction = (router as ConductorAppRouter).popTo(SparRoute.ShoppingCart(null))
    return newState to command { routeAction() }
  }

  /**
   * Clears newsError once the view reports that it has shown the message.
   */
  private fun processNewsErrorClear(
    previousState: ShippingScreen.ViewState,
    action: NewsErrorClear
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    return previousState.copy(newsError = null) to null
  }

  /**
   * Nothing happens until both a date and a time are chosen. If the cart holds any unavailable
   * item, the products dialog opens instead and no order step runs.
   */
  private fun processNextClicked(
    previousState: ShippingScreen.ViewState,
    action: NextClicked
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    val date = previousState.shippingDateUi?.date
    val time = previousState.shippingTimeUi?.time
    val address = previousState.address
    if (time != null && date != null) {
      val cart = action.shoppingCart
      if (cart.containsUnavailable()) {
        val title = resourceReader.getString(2131952231)
        val message = resourceReader.getString(2131952805)
        // A null item list gives an empty product list. Each unavailable item is formatted with
        // the cart's currency.
        val products = cart.items
          ?.filter { !it.isAvailable }
          ?.map { cartItemToUnavailableProductTransformer(it, cart.currency) }
          ?: emptyList()
        val buttonText = resourceReader.getString(2131953191)
        // This dialog has no extra button text and its last flag is false, unlike the alcohol
        // dialog built in processShippingMethodDialogSelected.
        return previousState.copy(
          unavailableProductsDialogState = ShippingScreen.UnavailableProductsDialogState(
            true, title, message, null, buttonText, products, false
          )
        ) to null
      }
      // The address may still be null here; it is passed on to the command together with the date
      // and time checked above.
      return previousState to ShippingPresenterNextClickedCommand(this, address, previousState, date, time)
    }
    return previousState to null
  }

  /**
   * Ignored when isDateTimeEdited is false, which ShoppingCartUpdated sets for express delivery
   * because its slot is filled in automatically.
   */
  private fun processOpenDateChooser(
    previousState: ShippingScreen.ViewState,
    action: OpenDateChooser
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    if (previousState.isDateTimeEdited) {
      return previousState.copy(isDateDialogVisible = true) to null
    }
    return previousState to null
  }

  private fun processOpenShippingMethodChooser(
    previousState: ShippingScreen.ViewState,
    action: OpenShippingMethodChooser
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    return previousState.copy(isShippingMethodDialogVisible = true) to null
  }

  /**
   * Follows the same rule as processOpenDateChooser: the time dialog opens only while
   * isDateTimeEdited is true.
   */
  private fun processOpenTimeChooser(
    previousState: ShippingScreen.ViewState,
    action: OpenTimeChooser
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    return if (previousState.isDateTimeEdited) {
      previousState.copy(isTimeDialogVisible = true) to null
    } else {
      previousState to null
    }
  }

  /**
   * Shared progress handler for method changes, address changes and both kinds of deletion.
   * Loading shows progress; an error shows a one-shot message and hides progress; content hides
   * progress. Any other state is ignored.
   */
  fun processProgressFormUpdated(
    previousState: ShippingScreen.ViewState,
    action: ProgressFormUpdated
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    val state = action.state
    if (state.isLoading) {
      return previousState.copy(isContentProgressVisible = true) to null
    }
    if (state.isError) {
      return previousState.copy(newsError = (state.error as String?)?.let { Oneshot(it) }, isContentProgressVisible = false) to null
    }
    if (state.isContent) {
      return previousState.copy(isContentProgressVisible = false) to null
    }
    return previousState to null
  }

  /**
   * Leaves the state unchanged and hands the reload to ShippingPresenterRefreshCommand.
   */
  private fun processRefresh(
    previousState: ShippingScreen.ViewState,
    action: Refresh
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    return previousState to ShippingPresenterRefreshCommand(this)
  }

  /**
   * Only the loading flag is read here; the slot content arrives separately as
   * ShippingDatesUpdated.
   */
  private fun processShippingDateTimeLoading(
    previousState: ShippingScreen.ViewState,
    action: ShippingDateTimeLoading
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    return previousState.copy(isDateTimeLoading = action.state.isLoading) to null
  }

  /**
   * Replaces both slot lists and drops any earlier choice. Example: for EXPRESS with dates [D1,
   * D2] and times {D1: [T1, T2]}, D1 and T1 are preselected, and the time takes its name from the
   * method's EXPRESS_DELIVERY_TIME entry, or an empty string if there is none. If D1 has no times,
   * D1 stays selected but the time stays null and the time picker remains disabled.
   */
  fun processShippingDatesUpdated(
    previousState: ShippingScreen.ViewState,
    action: ShippingDatesUpdated
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    val dates = action.dates
    val times = action.times
    val method = previousState.shippingMethod?.method
    var selectedTime: ShippingScreen.ShippingTimeUi? = null
    val selectedDate: ShippingScreen.ShippingDateUi?
    // Express delivery has a single slot: preselect the first date and its first time
    if (method?.type == ShippingMethodType.EXPRESS) {
      selectedDate = dates.firstOrNull()
      val time = selectedDate?.date?.let { times[it] }?.firstOrNull()?.time
      if (time != null) {
        selectedTime = ShippingScreen.ShippingTimeUi(time, method.dictionary?.get("EXPRESS_DELIVERY_TIME") ?: "")
      }
    } else {
      // Other methods start with nothing chosen, so the user must pick both a date and a time
      // before Next can be enabled.
      selectedDate = null
      selectedTime = null
    }
    // The date picker turns on whenever at least one date exists, and the time picker only when a
    // time was preselected. ValidateForm then recomputes isValidForm.
    val newState = previousState.copy(
      shippingDateUi = selectedDate,
      shippingDateUiList = dates,
      shippingTimeUi = selectedTime,
      shippingTimeUiMap = times,
      isDateEnabled = !dates.isEmpty(),
      isTimeEnabled = selectedTime != null
    )
    return newState to actionCommand(ValidateForm)
  }

  private fun processShippingMethodDialogDismissed(
    previousState: ShippingScreen.ViewState,
    action: ShippingMethodDialogDismissed
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    return previousState.copy(isShippingMethodDialogVisible = false) to null
  }

  /**
   * While the cart holds alcohol, every method except SELF pickup is refused. The dialog lists the
   * alcohol items with an extra button and its last flag set to true, and the method is not
   * applied. The dialog's visibility flag is not changed here.
   */
  fun processShippingMethodDialogSelected(
    previousState: ShippingScreen.ViewState,
    action: ShippingMethodDialogSelected
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    val type = action.shippingMethod.method.type
    val cart = action.shoppingCart
    if (cart.containsAlcohol() && type != ShippingMethodType.SELF) {
      val title = resourceReader.getString(2131953375)
      val message = resourceReader.getString(2131953374)
      val products = cart.items
        ?.filter { it.isAlcohol }
        ?.map { cartItemToUnavailableProductTransformer(it, cart.currency) }
        ?: emptyList()
      val extraButtonText = resourceReader.getString(2131953377)
      val buttonText = resourceReader.getString(2131953376)
      return previousState.copy(
        unavailableProductsDialogState = ShippingScreen.UnavailableProductsDialogState(
          true, title, message, extraButtonText, buttonText, products, true
        )
      ) to null
    }
    // Compares types only, so picking the current type again, or another method of that same type,
    // does nothing. A new type goes to ShippingPresenterShippingMethodDialogSelectedCommand.
    if (previousState.shippingMethod?.method?.type != type) {
      return previousState to ShippingPresenterShippingMethodDialogSelectedCommand(this, type)
    }
    return previousState to null
  }

  /**
   * Replaces only the chooser list; the selected method always comes from the cart in
   * processShoppingCartUpdated.
   */
  fun processShippingMethodsUpdated(
    previousState: ShippingScreen.ViewState,
    action: ShippingMethodsUpdated
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    return previousState.copy(shippingMethodList = action.shippingMethods) to null
  }

  /**
   * Logs the select-shop event, then pushes the pickup-shop route when the command runs.
   */
  private fun processShopChooserClicked(
    previousState: ShippingScreen.ViewState,
    action: ShopChooserClicked
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    analyticsService.logEventWithoutProperties(Event.EVENT_SHOP_CREATE_ORDER_SELECT_SHOP)
    val routeAction = router.push(SparRoute.PickupShop)
    return previousState to command { routeAction() }
  }

  /**
   * Leaves the state unchanged and hands the live cart to
   * ShippingPresenterShoppingCartLiveUpdatedCommand.
   */
  private fun processShoppingCartLiveUpdated(
    previousState: ShippingScreen.ViewState,
    action: ShoppingCartLiveUpdated
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    return previousState to ShippingPresenterShoppingCartLiveUpdatedCommand(this, action)
  }

  /**
   * Rebuilds the form from the cart, which is the only source for the chosen method, address,
   * house fields and pickup shop. Any earlier date and time are cleared together with their lists,
   * and both pickers stay disabled until ShippingDatesUpdated runs.
   */
  fun processShoppingCartUpdated(
    previousState: ShippingScreen.ViewState,
    action: ShoppingCartUpdated
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    val cart = action.shoppingCart
    val fullAddress = cart.shippingAddress?.fullAddress
    val type = cart.shippingMethod?.type
    val deliveryShop = cart.deliveryShop
    val isExpress = type == ShippingMethodType.EXPRESS
    // Express counts as available only when the cart's method says so; a missing method or a null
    // flag counts as unavailable.
    val isExpressAvailable = isExpress && (cart.shippingMethod?.isAvailable ?: false)
    val isCourier = type == ShippingMethodType.COURIER
    val isSelf = type == ShippingMethodType.SELF
    // Only courier and pickup get hint text. Express, NONE and a missing method get none.
    val shippingMethodHint = when (type) {
      null -> null
      ShippingMethodType.COURIER -> resourceReader.getString(2131953382)
      ShippingMethodType.SELF -> resourceReader.getString(2131953383)
      ShippingMethodType.EXPRESS, ShippingMethodType.NONE -> null
    }
    val deliveryShopUi = if (deliveryShop != null) {
      val openingHours = deliveryShop.openingHours
      val openingHoursText = if (openingHours != null) {
        // When the start equals the end, a fixed string is used instead of the start-end format. A
        // shop with null openingHours shows no hours text.
        if (openingHours.start == openingHours.end) {
          resourceReader.getString(2131953395)
        } else {
          resourceReader.getFormattedString(2131953393, openingHours.start, openingHours.end)
        }
      } else {
        null
      }
      ShippingScreen.DeliveryShopUi(deliveryShop.name, deliveryShop.address.street, openingHoursText)
    } else {
      null
    }
    // formatAmount is reached through a cast to MoneyToTextTransformerImpl, so the injected
    // transformer must be of that type.
    val minPrice = cart.minTotalPrice.amount
    val minPriceText = (moneyToTextTransformer as MoneyToTextTransformerImpl).formatAmount(minPrice, cart.currency)
    // In Kotlin && binds tighter than ||, so this reads as ((courier or available express) and an
    // address) or (pickup and a shop). Example: EXPRESS with isAvailable false and an address
    // gives false, so no slot request is scheduled.
    val isAddressSelected = (isCourier || isExpressAvailable) && fullAddress != null || isSelf && deliveryShopUi != null
    val discount = cart.discountTotalPrice?.amount ?: BigDecimal.ZERO
    val total = cart.totalPrice?.amount ?: BigDecimal.ZERO
    // The minimum is checked against the total minus the discount, with missing amounts taken as
    // zero. Kotlin's >= on BigDecimal uses compareTo, so the scale is ignored. Example: total
    // 1000, discount 150 and minimum 900 give 850, which is below 900, so the minimum-price dialog
    // opens and Next stays disabled.
    val isMinPriceReached = total.subtract(discount) >= minPrice
    val shippingMethod = cart.shippingMethod
    // For express, isDateTimeEdited is false, which locks both choosers. The date-time section
    // shows for non-express methods, and for express only when it is available. The address
    // section serves courier and express, and the store section serves pickup.
    val newState = previousState.copy(
      shippingMethod = if (shippingMethod != null) shippingMethodTransformer(shippingMethod) else null,
      isCartContainsEnoughProducts = isMinPriceReached,
      shippingDateUi = null,
      shippingDateUiList = emptyList(),
      shippingTimeUi = null,
      shippingTimeUiMap = emptyMap(),
      address = fullAddress,
      flat = cart.shippingAddress?.flat,
      floor = cart.shippingAddress?.floor,
      entrance = cart.shippingAddress?.entrance,
      isShoppingCartLoaded = true,
      isDateTimeEdited = !isExpress,
      isDateTimeVisible = !isExpress || isExpressAvailable,
      isDateEnabled = false,
      isTimeEnabled = false,
      isAddressSectionVisible = isCourier || isExpress,
      isStoreSectionHeaderVisible = isSelf,
      isStoreSectionContentVisible = isSelf && deliveryShop != null,
      deliveryShop = deliveryShopUi,
      dateTimeDescription = shippingMethodHint,
      isMinPriceDialogVisible = !isMinPriceReached,
      // non-breaking spaces keep the amount and currency on one line
      minPrice = minPriceText.replace(" ", "\u00a0")
    )
    // A slot refresh is requested only when a destination exists. This command emits no
    // ValidateForm itself; processShippingDatesUpdated does.
    return newState to command {
      if (isAddressSelected) (shippingModel as ShippingModelImpl).scheduleRequest(ShippingRequest.RefreshShippingDateTime)
    }
  }

  fun processTimeDialogDismissed(
    previousState: ShippingScreen.ViewState,
    action: TimeDialogDismissed
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    return previousState.copy(isTimeDialogVisible = false) to null
  }

  /**
   * A chosen time replaces the old one and triggers revalidation; the date is left unchanged.
   */
  fun processTimeDialogSelected(
    previousState: ShippingScreen.ViewState,
    action: TimeDialogSelected
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    return previousState.copy(shippingTimeUi = action.time) to actionCommand(ValidateForm)
  }

  /**
   * Receives the cart left after unavailable items were removed. If it falls below the minimum
   * (total minus discount, missing amounts zero), only the minimum-price dialog opens. Otherwise
   * it logs the continue event with the same properties as processFormSubmitted and pushes the
   * replacement-options route without a submit step.
   */
  fun processUnavailableProductsDeleted(
    previousState: ShippingScreen.ViewState,
    action: UnavailableProductsDeleted
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    val cart = action.shoppingCart
    val minPrice = cart.minTotalPrice.amount
    val discount = cart.discountTotalPrice?.amount ?: BigDecimal.ZERO
    val total = cart.totalPrice?.amount ?: BigDecimal.ZERO
    if (total.subtract(discount) < minPrice) {
      return previousState.copy(isMinPriceDialogVisible = true) to null
    }
    val deliveryType = shippingMethodAnalyticsName(previousState.shippingMethod)
    val day = shippingDateIndex(previousState.shippingDateUi, previousState.shippingDateUiList)
    val time = previousState.shippingTimeUi?.name ?: ""
    analyticsService.logEvent(
      Event.EVENT_SHOP_CREATE_ORDER_STEP_2_CONTINUE,
      mapOf("delivery_type" to deliveryType, "day" to day, "time" to time)
    )
    val routeAction = router.push(SparRoute.ReplacementOptionsShoppingCart)
    return previousState to command { routeAction() }
  }

  /**
   * Resetting the dialog to its default state closes it; the cart itself is not changed.
   */
  fun processUnavailableProductsDismissed(
    previousState: ShippingScreen.ViewState,
    action: UnavailableProductsDismissed
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    return previousState.copy(
      unavailableProductsDialogState = ShippingScreen.UnavailableProductsDialogState()
    ) to null
  }

  /**
   * Reads the date and time with !!, so both must already be set. processNextClicked checks both
   * before it opens the unavailable-products dialog. The dialog is closed first, then
   * ShippingPresenterUnavailableProductsNeedDeleteCommand receives the same arguments as the Next
   * path.
   */
  fun processUnavailableProductsNeedDelete(
    previousState: ShippingScreen.ViewState,
    action: UnavailableProductsNeedDelete
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    val date = previousState.shippingDateUi?.date!!
    val time = previousState.shippingTimeUi?.time!!
    val address = previousState.address
    val newState = previousState.copy(
      unavailableProductsDialogState = ShippingScreen.UnavailableProductsDialogState()
    )
    return newState to ShippingPresenterUnavailableProductsNeedDeleteCommand(this, address, previousState, date, time)
  }

  /**
   * Next is enabled only when all of these hold: a usable method (courier and pickup always,
   * express only if available, NONE never), its destination (an address for courier and express, a
   * shop for pickup), enough cart value, and a chosen date and time. Example: pickup with a shop,
   * a date and a time, but a cart below the minimum, leaves isValidForm false.
   */
  fun processValidateForm(
    previousState: ShippingScreen.ViewState,
    action: ValidateForm
  ): Pair<ShippingScreen.ViewState, Command<Action>?> {
    val method = previousState.shippingMethod?.method
    val isMethodValid = if (method != null) {
      when (method.type) {
        ShippingMethodType.COURIER, ShippingMethodType.SELF -> true
        ShippingMethodType.EXPRESS -> method.isAvailable
        ShippingMethodType.NONE -> false
      }
    } else {
      false
    }
    val isNextEnabled = if (isMethodValid) {
      // The type is read again from state and cannot be null here, since isMethodValid is true.
      // The null branch exists only because the when must cover the nullable enum.
      val isDestinationSelected = when (previousState.shippingMethod?.method?.type) {
        ShippingMethodType.COURIER, ShippingMethodType.EXPRESS -> previousState.address != null
        ShippingMethodType.SELF -> previousState.deliveryShop != null
        ShippingMethodType.NONE -> false
        null -> false
      }
      isDestinationSelected &&
        previousState.isCartContainsEnoughProducts &&
        previousState.shippingDateUi != null &&
        previousState.shippingTimeUi != null
    } else {
      false
    }
    return previousState.copy(isValidForm = isNextEnabled) to null
  }
}
