/*
 * Runs the shipping step of a shopping cart as a request, action and state model. act turns each
 * ShippingRequest and the current ShippingState into a stream of ShippingAction, and reduce copies
 * the state with the value each action carries. The public Observables each read one non-null
 * field from the responses stream of states and drop repeated values. DeliveryRepository supplies
 * shipping methods, addresses and dates and stores the user's choices, ShoppingCartRepository
 * refreshes and observes the cart, and ShoppingCartUpdateRepository filters and saves it. The
 * submit and delete requests read state.shoppingCart, which only UpdateShoppingCartLive sets, so
 * that request must be handled before a submit can pass its cart check.
 */
package ru.ralvodex.friendsclub.domain.shop.shipping

import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.core.util.completableToLceState
import ru.ralvodex.friendsclub.domain.core.util.observableToLceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceWithCallbacks
import ru.ralvodex.friendsclub.domain.entities.common.Result
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Address
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.HouseZone
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingDateTime
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethod
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive
import ru.ralvodex.friendsclub.repository.shop.DeliveryRepository
import ru.ralvodex.friendsclub.repository.shop.ShoppingCartRepository
import ru.ralvodex.friendsclub.repository.shop.ShoppingCartUpdateRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import javax.inject.Inject

/**
 * The model starts from a default ShippingState(), and the injected schedulers are used both by
 * the base class and by the subscribeOn calls in act.
 */
class ShippingModelImpl @Inject constructor(
    private val schedulers: AppSchedulers,
    val deliveryRepository: DeliveryRepository,
    val shoppingCartUpdateRepository: ShoppingCartUpdateRepository,
    private val shoppingCartRepository: ShoppingCartRepository
) : ReactiveModel<ShippingState, ShippingRequest, ShippingAction>(ShippingState(), schedulers),
    ShippingModel {

    /**
     * Each emission here ends a running RefreshShippingDateTime load through its takeUntil, so a
     * date and time list that is still loading is dropped and never reaches the state.
     */
    val refreshShoppingCartRequests = PublishRelay.create<Unit>()

    /**
     * Like the streams below, this one emits only once the field has been set, and
     * distinctUntilChanged skips states whose value equals the last one. For example, two states
     * with the same methods list but different address history give one emission.
     */
    val shippingMethods: Observable<List<ShippingMethod>> = responses
        .filter { it.shippingMethods != null }
        .map { it.shippingMethods!! }
        .distinctUntilChanged()

    val shippingDateTimes = responses
        .filter { it.shippingDateTimes != null }
        .map { it.shippingDateTimes!! }
        .distinctUntilChanged()

    /**
     * This comes straight from the repository and not from the state. It reaches
     * state.shoppingCart only when it is passed back in as an UpdateShoppingCartLive request.
     */
    val shoppingCartLive = shoppingCartRepository.observeShoppingCart()
        .distinctUntilChanged()

    /**
     * The cart seen by the submit and delete branches of act. It stays null until an
     * UpdateShoppingCartLive request carrying ShoppingCartLive.Data has been reduced.
     */
    val shoppingCart = responses
        .filter { it.shoppingCart != null }
        .map { it.shoppingCart!! }
        .distinctUntilChanged()

    val cartLoading = responses
        .filter { it.shoppingCartLoadingState != null }
        .map { it.shoppingCartLoadingState!! }
        .distinctUntilChanged()

    // The state never carries this value, so this stream never emits
    val emptyFlow: Observable<LceStateGeneric<Unit, Throwable>> = responses
        .filter { false }
        .map<LceStateGeneric<Unit, Throwable>> { throw NullPointerException() }
        .distinctUntilChanged()

    val addressHistory = responses
        .filter { it.addressHistory != null }
        .map { it.addressHistory!! }
        .distinctUntilChanged()

    val formSubmitted = responses
        .filter { it.formSubmittedState != null }
        .map { it.formSubmittedState!! }
        .distinctUntilChanged()

    val shippingMethodChanged = responses
        .filter { it.shippingMethodState != null }
        .map { it.shippingMethodState!! }
        .distinctUntilChanged()

    val addressChanged = responses
        .filter { it.addressState != null }
        .map { it.addressState!! }
        .distinctUntilChanged()

    val unavailableProductsDeleted = responses
        .filter { it.unavailableProductsDeleted != null }
        .map { it.unavailableProductsDeleted!! }
        .distinctUntilChanged()

    val alcoholProductsDeleted = responses
        .filter { it.alcoholProductsDeleted != null }
        .map { it.alcoholProductsDeleted!! }
        .distinctUntilChanged()


    /**
     * Each branch returns its own Observable of actions. Errors are turned into actions that carry
     * them in most branches, but the null-cart checks in SubmitForm and
     * DeleteUnavailableProductsAndSubmit return Observable.error instead.
     */
    override fun act(request: ShippingRequest, state: ShippingState): Observable<out ShippingAction> {
        return when (request) {
            ShippingRequest.LoadInitialState -> {
                // The refresh and the methods fetch are each wrapped in Result, so a failure in
                // one does not cancel the zip before the other has finished.
                val cartRefresh = shoppingCartRepository.refreshShoppingCart()
                    .toSingleDefault<Result<Unit>>(Result.Success(Unit))
                    .onErrorReturn { Result.Error(null, it) }
                val methods = deliveryRepository.getShippingMethods()
                    .map<Result<List<ShippingMethod>>> { Result.Success(it) }
                    .onErrorReturn { Result.Error(null, it) }
                // After both finish, a cart error takes priority over a methods error. For
                // example, if both fail, only the cart refresh's throwable is passed on, and the
                // methods list is passed on only when both succeed.
                Singles.zip(cartRefresh, methods)
                    .flatMap { (cartResult, methodsResult) ->
                        when {
                            cartResult is Result.Error ->
                                Single.error<List<ShippingMethod>>(cartResult.t)
                            methodsResult is Result.Error ->
                                Single.error<List<ShippingMethod>>(methodsResult.t)
                            else ->
                                Single.just((methodsResult as Result.Success).data)
                        }
                    }
                    .singleToLceWithCallbacks<List<ShippingMethod>, ShippingAction>(
                        { ShippingAction.ShoppingCartLoadingUpdated(it) },
                        { ShippingAction.ShippingMethodsLoaded(it) },
                        { ShippingAction.ShoppingCartLoadingUpdated(it) }
                    )
            }
            is ShippingRequest.SubmitDeliveryForm -> {
                val cart = state.shoppingCart
                val address = request.address
                val houseZone = request.houseZone
                val type = cart?.shippingMethod?.type
                // With no cart in state, or a cart whose shipping method has no type, the form
                // fails at once and no repository call is made.
                if (cart == null || type == null) {
                    Observable.just<ShippingAction>(
                        ShippingAction.FormSubmitted(
                            LceStateGeneric.error(
                                RuntimeException("Тип доставки не выбран"),
                                null
                            )
                        )
                    )
                } else {
                    val submitted: Observable<ShippingAction> = Observable.just(
                        ShippingAction.FormSubmitted(LceStateGeneric.content(Unit))
                    )
                    when (type) {
                        // A courier or express form with an address stores it first. Without an
                        // address it counts as submitted without any call.
                        ShippingMethodType.EXPRESS, ShippingMethodType.COURIER -> {
                            if (address != null) {
                                // submitAddress emits DoNothing after the update completes, and
                                // observableToLceState wraps the outcome into FormSubmitted.
                                submitAddress(houseZone, address)
                                    .observableToLceState { ShippingAction.FormSubmitted(it) }
                            } else {
                                submitted
                            }
                        }
                        ShippingMethodType.SELF -> {
                            // Self pickup needs a shop already set on the cart. No address or date
                            // is sent for it in this branch.
                            if (cart.deliveryShop == null) {
                                Observable.just<ShippingAction>(
                                    ShippingAction.FormSubmitted(
                                        LceStateGeneric.error(
                                            RuntimeException(
                                                "Не выбран адрес магазина для самовывоза"
                                            ),
                                            null
                                        )
                                    )
                                )
                            } else {
                                submitted
                            }
                        }
                        ShippingMethodType.NONE -> {
                            Observable.just<ShippingAction>(
                                ShippingAction.FormSubmitted(
                                    LceStateGeneric.error(
                                        RuntimeException("Не выбран тип доставки"),
                                        null
                                    )
                                )
                            )
                        }
                    }
                }
            }
            ShippingRequest.RefreshShippingMethods -> {
                // Same action mapping as LoadInitialState, but without refreshing the cart first.
                deliveryRepository.getShippingMethods()
                    .singleToLceWithCallbacks<List<ShippingMethod>, ShippingAction>(
                        { ShippingAction.ShoppingCartLoadingUpdated(it) },
                        { ShippingAction.ShippingMethodsLoaded(it) },
                        { ShippingAction.ShoppingCartLoadingUpdated(it) }
                    )
            }
            is ShippingRequest.UpdateAddress -> {
                deliveryRepository.updateAddress(request.address)
                    .completableToLceState { ShippingAction.AddressChanged(it) }
            }
            ShippingRequest.RefreshAddressHistory -> {
                deliveryRepository.getShippingAddresses()
                    .singleToLceState { ShippingAction.AddressHistoryUpdated(it) }
            }
            ShippingRequest.RefreshShippingDateTime -> {
                // Dates are grouped into a map from date to its times, with keys in first-seen
                // order. For example, (d1,t1), (d1,t2), (d2,t3) gives {d1=[t1,t2], d2=[t3]}.
                deliveryRepository.getShippingDatesTimes()
                    .map { dateTimes -> dateTimes.groupBy({ it.date }, { it.time }) }
                    .singleToLceState { ShippingAction.DateTimeListUpdated(it) }
                    .takeUntil(refreshShoppingCartRequests)
            }
            is ShippingRequest.UpdateShippingMethod -> {
                deliveryRepository.updateShippingMethod(request.shippingMethodType)
                    .completableToLceState { ShippingAction.ShippingMethodChanged(it) }
            }
            // Back to idle once the screen went on, so the form sent is not taken as just sent
            // when the screen shows again.
            ShippingRequest.FormSubmittedConsumed -> Observable.just(ShippingAction.FormSubmitted(LceStateGeneric.idle<Unit>()))
            is ShippingRequest.SubmitForm -> {
                // Unlike SubmitDeliveryForm, this branch also stores a changed date and time, and
                // it signals a missing cart or type as a stream error, not as a FormSubmitted
                // action.
                val cart = state.shoppingCart
                val address = request.address
                val houseZone = request.houseZone
                val homeTime = request.time
                val homeDate = request.date
                val type = cart?.shippingMethod?.type
                if (cart == null || type == null) {
                    Observable.error<ShippingAction>(
                        RuntimeException("Тип доставки не выбран")
                    )
                } else {
                    // The steps run one after another in the order they are added: the
                    // type-specific check or address update, then the date update, then the
                    // success action.
                    val submitActions: MutableList<Observable<ShippingAction>> = arrayListOf()
                    when (type) {
                        ShippingMethodType.SELF -> {
                            if (cart.deliveryShop == null) {
                                submitActions.add(
                                    Observable.error(
                                        RuntimeException("Не выбран адрес магазина для самовывоза")
                                    )
                                )
                            }
                        }
                        ShippingMethodType.EXPRESS, ShippingMethodType.COURIER -> {
                            // A null address adds no step, so the form can succeed without sending
                            // an address.
                            if (address != null) {
                                submitActions.add(submitAddress(houseZone, address))
                            }
                        }
                        ShippingMethodType.NONE -> {
                            submitActions.add(Observable.error(RuntimeException("Не выбран тип доставки")))
                        }
                    }
                    // The date and time are sent only when they differ from the cart's stored
                    // value, so resubmitting the same values skips that call.
                    val shippingDateTime = ShippingDateTime(homeDate, homeTime)
                    if (shippingDateTime != cart.shippingDateTime) {
                        submitActions.add(
                            deliveryRepository
                                .updateShippingDate(shippingDateTime)
                                .andThen(Observable.just<ShippingAction>(ShippingAction.DoNothing))
                        )
                    }
                    submitActions.add(
                        Observable.just(ShippingAction.FormSubmitted(LceStateGeneric.content(Unit)))
                    )
                    // concat subscribes to the next step only after the one before completes, so
                    // the first error stops the rest. For example, self pickup with no shop and a
                    // changed date emits the error, and the date is never sent.
                    Observable.concat(submitActions)
                        .onErrorReturn {
                            // The error ends the stream as a FormSubmitted error action, so the
                            // success action at the end of the list is not emitted after a
                            // failure.
                            ShippingAction.FormSubmitted(LceStateGeneric.error(it, null))
                        }
                        .startWith(ShippingAction.FormSubmitted(LceStateGeneric.loading(null)))
                }
            }
            is ShippingRequest.UpdateShoppingCartLive -> {
                // A live value that is not Data gives a null cart, which clears state.shoppingCart
                // and makes later submits fail their cart check.
                Observable.fromCallable<ShippingAction> {
                    ShippingAction.ShoppingCartUpdated((request.shoppingCartLive as? ShoppingCartLive.Data)?.shoppingCart)
                }
                    .subscribeOn(schedulers.computationScheduler)
            }
            is ShippingRequest.DeleteUnavailableProductsAndSubmit -> {
                // The same checks and updates as SubmitForm, built as Completables so that
                // removing products runs only after all of them have completed.
                val cart = state.shoppingCart
                val address = request.address
                val houseZone = request.houseZone
                val homeDate = request.date
                val homeTime = request.time
                val type = cart?.shippingMethod?.type
                if (cart == null || type == null) {
                    Observable.error<ShippingAction>(
                        RuntimeException("Тип доставки не выбран")
                    )
                } else {
                    // If no step is added, for example self pickup with a shop and an unchanged
                    // date, concatArray completes at once and only the deletion runs.
                    val submitActions: MutableList<Completable> = arrayListOf()
                    when (type) {
                        ShippingMethodType.SELF -> {
                            if (cart.deliveryShop == null) {
                                submitActions.add(
                                    Completable.error(
                                        RuntimeException("Не выбран адрес магазина для самовывоза")
                                    )
                                )
                            }
                        }
                        ShippingMethodType.EXPRESS, ShippingMethodType.COURIER -> {
                            if (address != null) {
                                // The Address is built here and passed to updateAddress directly,
                                // without going through submitAddress, since no DoNothing action
                                // is needed in a Completable chain.
                                submitActions.add(
                                    deliveryRepository.updateAddress(Address(houseZone, address))
                                )
                            }
                        }
                        ShippingMethodType.NONE -> {
                            submitActions.add(Completable.error(RuntimeException("Не выбран тип доставки")))
                        }
                    }
                    val shippingDateTime = ShippingDateTime(homeDate, homeTime)
                    if (shippingDateTime != cart.shippingDateTime) {
                        submitActions.add(deliveryRepository.updateShippingDate(shippingDateTime))
                    }
                    // The cart passed on is the one read from state when the request was handled,
                    // not one reloaded after the updates. It is paired with false, so alcohol is
                    // not selected for removal.
                    deleteProducts(
                        Completable.concatArray(*submitActions.toTypedArray())
                            .andThen(Single.fromCallable<Pair<ShoppingCart?, Boolean>> { cart to false })
                    )
                        .singleToLceState { ShippingAction.UnavailableProductsDeleted(it) }
                        .subscribeOn(schedulers.ioScheduler)
                }
            }
            is ShippingRequest.DeleteAlcoholProducts -> {
                // The cart can be null here, and it is passed on to getFilteredShoppingCart as it
                // is.
                val cart = state.shoppingCart
                // The empty concatArray completes at once, so this chain only pairs the cart with
                // true and hands it to deleteProducts.
                deleteProducts(
                    Completable.concatArray()
                        .andThen(Single.fromCallable<Pair<ShoppingCart?, Boolean>> { cart to true })
                )
                    .singleToLceState { ShippingAction.AlcoholProductsDeleted(it) }
                    .subscribeOn(schedulers.ioScheduler)
            }
        }
    }

    /**
     * Each action replaces exactly one field through copy and keeps the others, so an action never
     * resets a field that it does not carry.
     */
    override fun reduce(previousState: ShippingState, action: ShippingAction): ShippingState {
        return when (action) {
            is ShippingAction.ShippingMethodsLoaded -> {
                previousState.copy(shippingMethods = action.shippingMethods)
            }
            is ShippingAction.ShoppingCartUpdated -> {
                previousState.copy(shoppingCart = action.shoppingCart)
            }
            is ShippingAction.DateTimeListUpdated -> {
                previousState.copy(shippingDateTimes = action.shippingDateTimes)
            }
            is ShippingAction.ShoppingCartLoadingUpdated -> {
                previousState.copy(shoppingCartLoadingState = action.state)
            }
            is ShippingAction.AddressHistoryUpdated -> {
                previousState.copy(addressHistory = action.addresses)
            }
            is ShippingAction.FormSubmitted -> {
                previousState.copy(formSubmittedState = action.lceState)
            }
            // act emits DoNothing after address and date updates so that those Completables yield
            // a value in an Observable chain. It has no effect on the state.
            ShippingAction.DoNothing -> {
                // ignored
                previousState
            }
            is ShippingAction.ShippingMethodChanged -> {
                previousState.copy(shippingMethodState = action.lceState)
            }
            is ShippingAction.AddressChanged -> {
                previousState.copy(addressState = action.lceState)
            }
            is ShippingAction.UnavailableProductsDeleted -> {
                // The cart stored by deleteProducts goes into this LCE field only, and
                // shoppingCart itself is not changed here.
                previousState.copy(unavailableProductsDeleted = action.shoppingCartState)
            }
            is ShippingAction.AlcoholProductsDeleted -> {
                previousState.copy(alcoholProductsDeleted = action.shoppingCartState)
            }
        }
    }

    /**
     * Emits a single DoNothing once the address update completes. An update error is passed
     * through to the caller, which turns it into a FormSubmitted error.
     */
    private fun submitAddress(
        houseZone: HouseZone,
        address: String
    ): Observable<ShippingAction> {
        // fromCallable builds the Address only when the stream is subscribed, so within
        // SubmitForm's concat nothing is built or sent until the steps before it have completed.
        return Single.fromCallable { Address(houseZone, address) }
            .flatMapCompletable { deliveryRepository.updateAddress(it) }
            .andThen(Observable.just<ShippingAction>(ShippingAction.DoNothing))
    }

    // Removes the selected products from the cart and stores the updated cart
    private fun deleteProducts(cartSource: Single<Pair<ShoppingCart?, Boolean>>): Single<ShoppingCart> =
        cartSource
            .map { (cart, deleteAlcohol) ->
                shoppingCartUpdateRepository.getFilteredShoppingCart(cart, deleteAlcohol)
            }
            .flatMap { filteredCart -> shoppingCartUpdateRepository.updateShoppingCart(filteredCart) }
}
