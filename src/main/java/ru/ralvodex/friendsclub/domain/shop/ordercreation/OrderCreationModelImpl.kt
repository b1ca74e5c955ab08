/*
 * Drives order creation as a request, action and state loop: act turns each Request into an
 * Observable of Actions built from GoOrderCreationRepository calls, reduce folds each Action into
 * an immutable State by copying it with one field replaced, and the getters at the end expose
 * single fields of that State as streams. Every State field starts as null, meaning nothing has
 * arrived for it yet, and each getter filters those nulls out with a Has* predicate before a *Lce
 * or *Value selector unwraps the field with !!. That filter must stay ahead of the map, since the
 * selectors fail with NullPointerException on a null field.
 */
package ru.ralvodex.friendsclub.domain.shop.ordercreation

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceWithCallbacks
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.repository.shop.GoOrderCreationRepository
import ru.ralvodex.friendsclub.repository.shop.ShoppingCartUpdateRepository

/**
 * All nine State fields start null, so no getter below emits until the matching action has been
 * reduced.
 */
class OrderCreationModelImpl @Inject constructor(
  appSchedulers: AppSchedulers,
  val orderCreationRepository: GoOrderCreationRepository,
  val shoppingCartUpdateRepository: ShoppingCartUpdateRepository )
  : ReactiveModel<State, Request, Action>(
  State(
    customers = null,
    paymentMethods = null,
    replacementOptions = null,
    shoppingCart = null,
    shoppingCartState = null,
    changeAddressAndReplacementOptionState = null,
    changeCustomerState = null,
    paymentState = null,
    unbindCardState = null
  ),
  appSchedulers), OrderCreationModel {

  /**
   * PayOrder runs three steps in sequence through flatMap: the result of createOrder is passed to
   * getOrder, whose result goes to pay along with the chosen payment method and token. A failure
   * in any step skips the remaining ones, and only the result of pay reaches Action.OrderPayed.
   */
  override fun act(request: Request, state: State): Observable<out Action> = when (request) {
    // Fetches of customers, payment methods and replacement options only record a status action;
    // none of them touches the stored cart.
    Request.FetchCustomers -> orderCreationRepository.getCustomers()
      .singleToLceState { Action.CustomersState(it) }

    Request.FetchPaymentMethods -> orderCreationRepository.getPaymentMethods()
      .singleToLceState { Action.PaymentMethodsState(it) }

    Request.FetchReplacementOptions -> orderCreationRepository.getReplacementOptions()
      .singleToLceState { Action.ReplacementOptionsState(it) }

    // singleToLceWithCallbacks gets three builders: the middle one wraps a ShoppingCart in
    // ShoppingCartUpdated, which reduce stores in shoppingCart, while the outer two record the
    // fetch status in shoppingCartState. ChangeCustomer and ChangeAddressAndReplacementOption
    // follow the same three-builder pattern, so those requests can also replace the stored cart.
    Request.FetchShoppingCart -> orderCreationRepository.getShoppingCart()
      .singleToLceWithCallbacks(
        { Action.ShoppingCartState(it) },
        { Action.ShoppingCartUpdated(it) },
        { Action.ShoppingCartState(it) })

    is Request.PayOrder -> orderCreationRepository.createOrder()
      .flatMap { orderCreationRepository.getOrder(it) }
      .flatMap { orderCreationRepository.pay(it, request.paymentMethod, request.gPayToken) }
      .singleToLceState { Action.OrderPayed(it) }

    is Request.ChangeAddressAndReplacementOption -> {
      // the minimal package flag is sent as "1" or "0"
      val replacementOptionPost = orderCreationRepository.changeReplacementOption(
          request.type,
          request.description ?: "",
          (if (request.minPackage) 1 else 0).toString())

      // without a new address there is nothing to post, so a placeholder stands in
      val addressPost: Single<out Any> = if (request.address != null) orderCreationRepository.changeShippingAddress(request.address)
      else Single.just(Unit)

      // The combined Single succeeds only if both posts succeed; it keeps the cart returned by the
      // replacement option post and discards the address result, so with a null address the
      // outcome depends on the replacement option post alone.
      Single.zip(replacementOptionPost, addressPost, BiFunction { shoppingCartOption: ShoppingCart, _: Any ->
        shoppingCartOption
      })
        .singleToLceWithCallbacks(
          { Action.ChangeAddressAndReplacementOptionState(it) },
          { Action.ShoppingCartUpdated(it) },
          { Action.ChangeAddressAndReplacementOptionState(it) })
    }

    is Request.ChangeCustomer -> orderCreationRepository.changeCustomer(request.customer)
      .singleToLceWithCallbacks(
        { Action.ChangeCustomerState(it) },
        { Action.ShoppingCartUpdated(it) },
        { Action.ChangeCustomerState(it) })

    is Request.UnbindCard -> orderCreationRepository.unbindCard(request.id)
      .singleToLceState { Action.CardUnbound(it) }
  }

  /**
   * Each Action replaces exactly one State field and copies the rest, so status actions and cart
   * updates never overwrite each other; for example, ShoppingCartUpdated changes shoppingCart
   * while shoppingCartState keeps its last value.
   */
  override fun reduce(previousState: State, action: Action): State = when (action) {
    is Action.CustomersState                  -> previousState.copy(customers = action.state)
    is Action.OrderPayed                      -> previousState.copy(paymentState = action.state)
    is Action.ChangeCustomerState             -> previousState.copy(changeCustomerState = action.state)
    is Action.CardUnbound                     -> previousState.copy(unbindCardState = action.state)
    is Action.PaymentMethodsState             -> previousState.copy(paymentMethods = action.state)
    is Action.ReplacementOptionsState         -> previousState.copy(replacementOptions = action.state)
    is Action.ShoppingCartState               -> previousState.copy(shoppingCartState = action.state)
    is Action.ShoppingCartUpdated             -> previousState.copy(shoppingCart = action.cart)
    is Action.ChangeAddressAndReplacementOptionState -> previousState.copy(changeAddressAndReplacementOptionState = action.state)
  }

  /**
   * Each getter builds a new stream and a new selector on every access. It skips States whose
   * field is null, unwraps the field, and drops values equal to the previous one, so a change to
   * another field does not re-emit. For example, after CustomersState is reduced, the shoppingCart
   * stream sees the same cart and stays silent.
   */
  val customers get() = responses.filter(HasCustomers::invoke).map(CustomersLce()::invoke).distinctUntilChanged()
  val paymentMethods get() = responses.filter(HasPaymentMethods::invoke).map(PaymentMethodsLce()::invoke).distinctUntilChanged()
  val replacementOptions get() = responses.filter(HasReplacementOptions::invoke).map(ReplacementOptionsLce()::invoke).distinctUntilChanged()
  /**
   * Emits the cart itself rather than a load status, because ShoppingCartUpdated stores a plain
   * ShoppingCart.
   */
  val shoppingCart get() = responses.filter(HasShoppingCart::invoke).map(ShoppingCartValue()::invoke).distinctUntilChanged()
  val shoppingCartState get() = responses.filter(HasShoppingCartState::invoke).map(ShoppingCartStateLce()::invoke).distinctUntilChanged()
  val changeAddressAndReplacementOptionState get() = responses.filter(HasChangeAddressState::invoke).map(ChangeAddressStateLce()::invoke).distinctUntilChanged()
}
