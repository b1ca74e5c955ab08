/*
 * Runs the delivery form for a shopping cart, where the user picks a shipping method, an address
 * with flat, floor and entrance, or a pickup shop. getIntents turns the shipping model's streams
 * and the view's events into Actions, first localizing load errors into strings. reduce folds each
 * Action into a new ViewState and may return a command to run afterwards. Commands schedule
 * ShippingRequests on the model or navigate through the router, and the results come back only
 * through the model's streams. All commands return null except the one after ShoppingCartUpdated,
 * which queues ValidateForm.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.delivery

import io.reactivex.Observable
import io.reactivex.rxkotlin.withLatestFrom

import javax.inject.Inject

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.actionCommand
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Address
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.HouseZone
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingAddress
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType
import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingModel
import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingModelImpl
import ru.ralvodex.friendsclub.domain.shop.shipping.ShippingRequest
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.DeliveryScreen.DeliveryShopUi
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.DeliveryScreen.View
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.DeliveryScreen.ViewState
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers.AddressToStringTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog.AddressUi
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.transformer.ShippingMethodToShippingMethodUiTransformer

/**
 * The injected ShippingModel must in fact be a ShippingModelImpl, because both getIntents and
 * reduce cast it.
 */
class DeliveryPresenter @Inject constructor(
  val shippingMethodTransformer: ShippingMethodToShippingMethodUiTransformer,
  private val addressToStringTransformer: AddressToStringTransformer,
  @JvmField
  val shippingModel: ShippingModel,
  val resourceReader: ResourceReader,
  private val router: Router<SparRoute, RouteContext>,
  schedulers: AppSchedulers
) : BaseDispatchingMviPresenter<View, ViewState, Action>(schedulers) {

  private val actionsReducer = ActionsReducer(this)

  /**
   * Arguments are positional, so their order must follow the ViewState constructor. Every flag
   * starts false and every list starts empty. The load state starts as idle and everything else
   * starts null.
   */
  override fun initialState(): ViewState = ViewState(
    false,
    false,
    null,
    emptyList(),
    null,
    emptyList(),
    false,
    null,
    null,
    null,
    null,
    LceStateGeneric.idle(null),
    false,
    false,
    false,
    false,
    false,
    false,
    false,
    false,
    false,
    null,
    null,
    false,
    null
  )

  override fun getIntents(): List<Observable<out Action>> {
    // If the model is any other ShippingModel, this throws ClassCastException while the intents
    // are being built.
    val shippingModel = shippingModel as ShippingModelImpl
    // This is kept in one value because two streams read it. It feeds the selection action, and it
    // supplies the method carried by the restriction dialog's positive button through
    // withLatestFrom.
    val shippingMethodChosen = intent(View::onShippingMethodDialogSelected)
    return listOf(
      shippingModel.cartLoading
        .map { (it as LceStateGeneric<*, Throwable>).localizeErrorState(resourceReader) }
        .map { LoadStateUpdated(it) }
        // The cart, the methods and the earlier addresses load when the screen subscribes, as on
        // the shipping screen.
        .mergeWithAction { Refresh },
      shippingModel.addressHistory
        .map { it.localizeErrorState(resourceReader) }
        .map { AddressHistoryUpdated(it) },
      shippingModel.formSubmitted
        .map { (it as LceStateGeneric<*, Throwable>).localizeErrorState(resourceReader) }
        .map { FormSubmitted(it) },
      shippingModel.shippingMethodChanged
        .map { (it as LceStateGeneric<*, Throwable>).localizeErrorState(resourceReader) }
        .map { ProgressFormUpdated(it) },
      shippingModel.addressChanged
        .map { (it as LceStateGeneric<*, Throwable>).localizeErrorState(resourceReader) }
        .map { ProgressFormUpdated(it) },
      shippingModel.shoppingCart
        .map { ShoppingCartUpdated(it) },
      shippingModel.shoppingCartLive
        .map { ShoppingCartLiveUpdated(it) },
      shippingModel.shippingMethods
        .map { methods -> methods.map(shippingMethodTransformer::invoke) }
        .map { ShippingMethodsUpdated(it) },
      intent(View::onNextClicked)
        .map { NextClicked },
      intent(View::onShippingMethodClicked)
        .map { OpenShippingMethodChooser },
      intent(View::onAddAddressClicked)
        .map { AddAddress },
      intent(View::onFlatChanged)
        .map { ChangeFlat(it) },
      intent(View::onFloorChanged)
        .map { ChangeFloor(it) },
      intent(View::onEntranceChanged)
        .map { ChangeEntrance(it) },
      intent(View::onAddressChooserClicked)
        .map { ChooseFromPreviousAddress },
      shippingMethodChosen
        .withLatestFrom(shippingModel.shoppingCart) { selectedMethod, cart ->
          val isAlcoholInShoppingCart = cart.items.orEmpty().any { it.isAlcohol }
          // A cart with null items counts as alcohol-free. With withLatestFrom, a selection made
          // before the cart has emitted once is dropped.
          ShippingMethodDialogSelected(selectedMethod, isAlcoholInShoppingCart)
        },
      intent(View::onShippingMethodDialogDismissed)
        .map { ShippingMethodDialogDismissed },
      intent(View::onHistoryAddressDialogDismissed)
        .map { HistoryAddressesDialogDismissed },
      intent(View::onHistoryAddressDialogSelected)
        .map { HistoryAddressesDialogSelected(it) },
      intent(View::onShopChooserClicked)
        .map { ShopChooserClicked },
      intent(View::onNewsErrorShown)
        .map { NewsErrorClear },
      intent(View::onRefreshClicked)
        .map { Refresh },
      intent(View::onDeliveryRestrictionDialogPositiveButton)
        .withLatestFrom(shippingMethodChosen) { _, selectedMethod ->
          DeliverRestrictionDialogPositiveButton(selectedMethod)
        },
      intent(View::onDeliveryRestrictionDialogDismissed)
        .map { DeliverRestrictionDialogDismissed }
    )
  }

  override fun reduce(
    previousState: ViewState,
    action: Action
  ): Pair<ViewState, Command<Action>?> {
    val shippingModel = shippingModel as ShippingModelImpl
    return when (action) {
      is AddAddress -> {
        // Whatever the user has typed so far for flat, entrance and floor is passed to the address
        // search screen.
        val currentAddressInProgress = HouseZone(
          previousState.flat,
          previousState.entrance,
          previousState.floor
        )
        // The route command is built here while reducing, but it only runs inside the returned
        // command.
        val pushCommand = router.push(SparRoute.ShippingAddressSearch(currentAddressInProgress))
        previousState to {
          pushCommand.invoke()
          null
        }
      }
      is AddressHistoryUpdated -> {
        // This handles the previous-addresses load. The loading and error states disable the
        // chooser. Every other state, idle included, goes to the else branch.
        val loadState = action.addresses
        val content = loadState.content

        when {
          loadState.isLoading -> previousState
            .copy(
              isAddressHistoryLoading = true,
              isAddressHistoryEnabled = false
            ) to null
          // The error was already turned into a string by localizeErrorState in getIntents. The
          // cast relies on that. Oneshot lets the view show it once.
          loadState.isError -> previousState
            .copy(
              isAddressHistoryLoading = false,
              isAddressHistoryEnabled = false,
              newsError = (loadState.error as String?)?.let { Oneshot(it) }
            ) to null
          else -> previousState
            .copy(
              addressUiList = (content as List<Address>?)
                ?.map {
                  // Only flat, entrance, floor and location feed the label. The other
                  // ShippingAddress fields are left null.
                  val houseZone = it.houseZone
                  val addressToShow = addressToStringTransformer(
                    ShippingAddress(null, null, null, houseZone.flat, houseZone.entrance, houseZone.floor, it.location, null)
                  )
                  AddressUi(addressToShow, it)
                }
                .orEmpty(),
              isAddressHistoryEnabled = (content as List<*>?).isNullOrEmpty().not(),
              isAddressHistoryLoading = false
            ) to null
        }
      }
      is ChangeEntrance -> {
        // Flat, floor and entrance edits do not rerun ValidateForm, because validity depends only
        // on the address or the shop.
        previousState
          .copy(
            entrance = action.entrance
          ) to null
      }
      is ChangeFlat -> {
        previousState
          .copy(
            flat = action.flat
          ) to null
      }
      is ChangeFloor -> {
        previousState
          .copy(
            floor = action.floor
          ) to null
      }
      is ChooseFromPreviousAddress -> {
        // Opens the previous-addresses dialog. HistoryAddressesDialogDismissed closes it again.
        previousState.copy(isHistoryAddressDialogVisible = true) to null
      }
      is DeliverRestrictionDialogDismissed -> {
        previousState.copy(isAlcoholDeliveryRestrictionDialogVisible = false) to null
      }
      is DeliverRestrictionDialogPositiveButton -> {
        previousState.copy(isAlcoholDeliveryRestrictionDialogVisible = false) to null
      }
      is FormSubmitted -> {
        // This is the outcome of NextClicked's SubmitDeliveryForm, received from formSubmitted.
        // Any state that is not loading, error or content leaves the screen unchanged.
        val loadState = action.state
        when {
          loadState.isLoading -> previousState.copy(isContentProgressVisible = true) to null
          loadState.isError -> previousState.copy(
            isContentProgressVisible = false,
            newsError = (loadState.error as String?)?.let { Oneshot(it) }
          ) to null
          // A successful submit hides the progress and pops this screen off the router.
          loadState.isContent -> {
            val popCommand = router.back()
            previousState.copy(isContentProgressVisible = false) to {
              popCommand.invoke()
              null
            }
          }
          else -> previousState to null
        }
      }
      is HistoryAddressesDialogDismissed -> {
        previousState.copy(isHistoryAddressDialogVisible = false) to null
      }
      is HistoryAddressesDialogSelected -> {
        // The address is shown at once from the chosen location, and the model is then asked to
        // store it. Its progress arrives from addressChanged as ProgressFormUpdated. isValidForm
        // is not recomputed until the next ShoppingCartUpdated.
        previousState
          .copy(
            address = action.address.location
          ) to {
          shippingModel.scheduleRequest(ShippingRequest.UpdateAddress(action.address))
          null
        }
      }
      is LoadStateUpdated -> {
        // Holds the cart load state. It is driven by Refresh's LoadInitialState.
        previousState
          .copy(
            contentState = action.loading
          ) to null
      }
      is NewsErrorClear -> {
        // Sent after the view has shown newsError, so the same error is not shown again.
        previousState.copy(newsError = null) to null
      }
      is NextClicked -> {
        // The address and house zone both come from the state before this action, so edits
        // dispatched later are not included.
        val address = previousState.address
        previousState to {
          val houseZone = HouseZone(previousState.flat, previousState.entrance, previousState.floor)
          shippingModel.scheduleRequest(ShippingRequest.SubmitDeliveryForm(houseZone, address))
          null
        }
      }
      is OpenShippingMethodChooser -> {
        previousState
          .copy(
            isShippingMethodDialogVisible = true
          ) to null
      }
      is ProgressFormUpdated -> {
        // This handles both shippingMethodChanged and addressChanged. It works like FormSubmitted
        // but never navigates.
        val loadState = action.state
        when {
          loadState.isLoading -> previousState.copy(isContentProgressVisible = true) to null
          loadState.isError -> previousState.copy(
            isContentProgressVisible = false,
            newsError = (loadState.error as String?)?.let { Oneshot(it) }
          ) to null
          loadState.isContent -> previousState.copy(isContentProgressVisible = false) to null
          else -> previousState to null
        }
      }
      is Refresh -> {
        // Runs once when the screen subscribes, through mergeWithAction in getIntents, and again
        // on each refresh click.
        previousState to {
          shippingModel.scheduleRequest(ShippingRequest.LoadInitialState)
          null
        }
      }
      is ShippingMethodDialogDismissed -> {
        previousState
          .copy(
            isShippingMethodDialogVisible = false
          ) to null
      }
      is ShippingMethodDialogSelected -> {
        // There are three cases. With alcohol in the cart, any type other than SELF only opens the
        // restriction dialog, for example COURIER. Otherwise a request is made only when the type
        // differs from the current one, so SELF chosen while SELF is current does nothing. A null
        // current method always differs from the chosen one.
        val selectedType = action.shippingMethod.method.type
        if (action.isShoppingCartContainsAlcohol && selectedType != ShippingMethodType.SELF) {
          previousState.copy(isAlcoholDeliveryRestrictionDialogVisible = true) to null
        } else if (previousState.shippingMethod?.method?.type != selectedType) {
          previousState to {
            shippingModel.scheduleRequest(ShippingRequest.UpdateShippingMethod(selectedType))
            null
          }
        } else {
          previousState to null
        }
      }
      is ShippingMethodsUpdated -> {
        previousState
          .copy(
            shippingMethodList = action.shippingMethods
          ) to null
      }
      is ShopChooserClicked -> {
        // Opens the pickup shop list. The shop chosen there is expected to reach this screen
        // through a shoppingCart emission.
        val pushCommand = router.push(SparRoute.PickupShop)
        previousState to {
          pushCommand.invoke()
          null
        }
      }
      is ShoppingCartLiveUpdated -> {
        // The live cart is handed straight back to the model as a request, and the state is left
        // as it is.
        previousState to {
          shippingModel.scheduleRequest(ShippingRequest.UpdateShoppingCartLive(action.shoppingCartLive))
          null
        }
      }
      is ShoppingCartUpdated -> {
        // Every visible field is rebuilt from the cart. Then ValidateForm is queued, so validation
        // runs against this new state rather than the previous one.
        with(action.shoppingCart) {
          val type = shippingMethod?.type
          previousState
            .copy(
              isShoppingCartLoaded = true,
              address = shippingAddress?.fullAddress,
              flat = shippingAddress?.flat,
              floor = shippingAddress?.floor,
              entrance = shippingAddress?.entrance,
              shippingMethod = shippingMethod?.let(shippingMethodTransformer::invoke),
              shippingMethodLabel = when (shippingMethod?.type) {
                // EXPRESS and COURIER share the courier label. NONE and a missing method get no
                // label.
                ShippingMethodType.EXPRESS,
                ShippingMethodType.COURIER -> resourceReader.getString(R.string.delivery_content_button_ship_courier)
                ShippingMethodType.SELF -> resourceReader.getString(R.string.delivery_content_button_ship_self)
                ShippingMethodType.NONE -> null
                null -> null
              },
              isAddressSectionVisible = type == ShippingMethodType.COURIER || type == ShippingMethodType.EXPRESS,
              isStoreSectionHeaderVisible = type == ShippingMethodType.SELF,
              isStoreSectionContentVisible = type == ShippingMethodType.SELF && deliveryShop != null,
              deliveryShop = deliveryShop?.let {
                // The shop card is built whenever the cart has a delivery shop. It is shown only
                // for SELF, through isStoreSectionContentVisible.
                DeliveryShopUi(
                  name = it.name,
                  street = it.address.street,
                  openingHours = it.openingHours?.let {
                    // If the opening time equals the closing time, the around-the-clock text is
                    // shown. Otherwise both times are formatted into the hours text.
                    if (it.start != it.end) {
                      resourceReader.getFormattedString(R.string.delivery_content_shop_selected_opening_hours, it.start, it.end)
                    } else {
                      resourceReader.getString(R.string.delivery_content_shop_selected_opening_hours_around_the_clock)
                    }
                  }
                )
              }
            ) to actionCommand(ValidateForm)
        }
      }
      is ValidateForm -> previousState
        .copy(
          isValidForm = when (previousState.shippingMethod?.method?.type) {
            // Courier and express need an address, and pickup needs a shop. NONE or no method is
            // never valid. For example, COURIER with a null address gives false. In this
            // presenter, ValidateForm is only queued after ShoppingCartUpdated.
            ShippingMethodType.EXPRESS,
            ShippingMethodType.COURIER -> previousState.address != null
            ShippingMethodType.SELF -> previousState.deliveryShop != null
            ShippingMethodType.NONE -> false
            null -> false
          }
        ) to null
    }
  }
}
