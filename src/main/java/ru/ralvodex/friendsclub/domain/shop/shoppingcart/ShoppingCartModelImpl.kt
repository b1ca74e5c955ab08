/*
 * Keeps shopping-cart screen state as a request-to-action-to-state loop built on ReactiveModel.
 * act turns each ShoppingCartRequest and the current ShoppingCartState into an Observable of
 * ShoppingCartAction, often by calling the two repositories or QuantityChanger. reduce folds each
 * action into a copied state. The public streams derive their values from responses by filtering
 * nulls and dropping repeats. Quantity and unit edits change only the in-memory cart and set
 * needUpdateCartItems. The repository sees those edits only when SyncProducts writes the current
 * items.
 */
package ru.ralvodex.friendsclub.domain.shop.shoppingcart

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.core.util.completableToLceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Coupon
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartItemStateList
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.repository.shop.ShoppingCartRepository
import ru.ralvodex.friendsclub.repository.shop.ShoppingCartUpdateRepository
import javax.inject.Inject

/**
 * The initial state has every field null except needUpdateCartItems, which is false, so the
 * filtered streams below emit nothing until a matching action arrives.
 */
class ShoppingCartModelImpl @Inject constructor(
        val quantityChanger: QuantityChanger,
        val schedulers: AppSchedulers,
        val analyticsService: AnalyticsService,
        val shoppingCartUpdateRepository: ShoppingCartUpdateRepository,
        val shoppingCartRepository: ShoppingCartRepository
) : ReactiveModel<ShoppingCartState, ShoppingCartRequest, ShoppingCartAction>(
        ShoppingCartState(null, null, null, null, false, null, null, null, null, null),
        schedulers
), ShoppingCartModel {

    /**
     * Returns at most one Observable per request; empty or missing data falls back to DoNothing or
     * to an Observable that completes without emitting.
     */
    override fun act(request: ShoppingCartRequest, state: ShoppingCartState): Observable<out ShoppingCartAction> {
        return when (request) {
            is ShoppingCartRequest.SyncProducts -> {
                // Writes the in-memory items back through applyCartUpdate; with no cart or a null
                // item list it emits DoNothing instead.
                state.myShoppingCart?.items?.let { cartItems ->
                    applyCartUpdate(Single.just(cartItems))
                            .subscribeOn(schedulers.ioScheduler)
                } ?: Observable.just(ShoppingCartAction.DoNothing)
            }
            is ShoppingCartRequest.EditProductQuantity -> {
                val cart = state.myShoppingCart
                if (cart != null) {
                    // Maybe.fromCallable completes empty when find returns null, so an unknown id
                    // skips map and changeCartItem and emits no action at all.
                    Maybe.fromCallable<CartItem> {
                        cart.items?.find { cartItem -> cartItem.id == request.productQuantity.id }
                    }
                            .map { cartItem ->
                                val result = quantityChanger.editQuantity(
                                        request.productQuantity.quantity,
                                        cartItem.cartProductUnit,
                                        cartItem.quantity)
                                // Error and NotChange map to DoNothing. Delete still writes the
                                // new quantity into the item, then changeCartItem also records the
                                // id for deletion confirmation.
                                when (result) {
                                    QuantityResult.Error, QuantityResult.NotChange -> UpdateProductResult.DoNothing
                                    is QuantityResult.Delete -> UpdateProductResult.Delete(cartItem = cartItem.copy(quantity = result.quantity), productId = cartItem.id)
                                    is QuantityResult.Update -> UpdateProductResult.Success(cartItem = cartItem.copy(quantity = result.quantity))
                                }
                            }
                            .flatMapObservable {
                                // The cart is captured from the state passed to act, so the edit
                                // applies to that snapshot of items.
                                changeCartItem(cart, it)
                            }
                            .subscribeOn(schedulers.ioScheduler)
                } else {
                    Observable.just(ShoppingCartAction.DoNothing)
                }
            }
            is ShoppingCartRequest.ChangeProductUntil -> {
                val cart = state.myShoppingCart
                if (cart != null) {
                    Maybe.fromCallable<CartItem> {
                        cart.items?.find { it.id == request.id }
                    }
                            .map { cartItem ->
                                val cartProductUnit = cartItem.cartProductUnit
                                // Switches to the first unit whose type differs from currentType,
                                // so a product with a single unit type has no targetUnit.
                                val currentUnit = cartProductUnit.units.find { it.type == cartProductUnit.currentType }
                                val targetUnit = cartProductUnit.units.find { it.type != cartProductUnit.currentType }

                                // Without both units the item is left unchanged.
                                if (currentUnit != null && targetUnit != null) {
                                    // The quantity is converted into the target unit so that the
                                    // amount stays consistent when the displayed unit changes.
                                    val convertQuantity = quantityChanger.convertQuantity(cartItem.quantity, currentUnit, targetUnit)
                                    val copy = cartItem.copy(
                                            cartProductUnit = cartItem.cartProductUnit.copy(currentType = targetUnit.type),
                                            quantity = convertQuantity
                                    )
                                    UpdateProductResult.Success(copy)
                                } else {
                                    UpdateProductResult.DoNothing
                                }
                            }
                            .flatMapObservable {
                                changeCartItem(cart, it)
                            }
                            .subscribeOn(schedulers.ioScheduler)
                } else {
                    Observable.just(ShoppingCartAction.DoNothing)
                }
            }
            is ShoppingCartRequest.IncOrDecCartItem -> {
                val cart = state.myShoppingCart
                if (cart != null) {
                    Maybe.fromCallable<CartItem> {
                        cart.items?.find { it.id == request.id }
                    }
                            .map { cartItem ->
                                val result = quantityChanger.changeQuantity(!request.isIncrement, cartItem.cartProductUnit, cartItem.quantity)
                                // The first argument to changeQuantity is the negation of
                                // isIncrement. Only the Update branch logs analytics, so a
                                // decrement that leads to Delete sends no event.
                                when (result) {
                                    QuantityResult.Error, QuantityResult.NotChange -> UpdateProductResult.DoNothing
                                    is QuantityResult.Update -> {
                                        // The event is logged only after a screen event has been
                                        // stored by UpdateScreenEventState, and that value becomes
                                        // its "source".
                                        state.screenEventUpdateState?.let { withMsg ->
                                            analyticsService.logEvent(
                                                    Event.EVENT_SHOP_EDIT_QUANTITY,
                                                    mapOf(
                                                            "type" to if (request.isIncrement) "increase" else "decrease",
                                                            "source" to withMsg
                                                    )
                                            )
                                        }
                                        UpdateProductResult.Success(cartItem = cartItem.copy(quantity = result.quantity))
                                    }
                                    is QuantityResult.Delete -> UpdateProductResult.Delete(cartItem = cartItem.copy(quantity = result.quantity), productId = cartItem.id)
                                }
                            }
                            .flatMapObservable {
                                changeCartItem(cart, it)
                            }
                            .subscribeOn(schedulers.ioScheduler)
                } else {
                    Observable.just(ShoppingCartAction.DoNothing)
                }
            }
            is ShoppingCartRequest.DeleteCartItem -> deleteCartItem(request.id, state.myShoppingCart)
            // Saves an empty item list. The result value is dropped with ignoreElement so that
            // only progress is reported as a content loading state.
            ShoppingCartRequest.ClearMyShoppingCart -> shoppingCartUpdateRepository.updateShoppingCart(
                    ShoppingCartItemStateList(emptyList())
            )
                    .ignoreElement()
                    .completableToLceState { ShoppingCartAction.ContentLoadingStateUpdated(it) }
            // Refresh progress goes to shoppingCartLoadingState. The reducer also clears
            // needUpdateCartItems for each such update.
            ShoppingCartRequest.RefreshMyShoppingCart -> shoppingCartRepository.refreshShoppingCart()
                    .completableToLceState { ShoppingCartAction.MyShoppingCartLoadingUpdated(it) }
            is ShoppingCartRequest.ShareMyCart -> shoppingCartRepository.shareMyCart()
                    .singleToLceState {
                        // The LCE state from the Single is passed through unchanged and is exposed
                        // by shareMyCartStates.
                        ShoppingCartAction.ShareMyCartState(it)
                    }
            is ShoppingCartRequest.AddCoupon -> shoppingCartUpdateRepository.addCoupon(Coupon(request.coupon))
                    .completableToLceState {
                        // The coupon text from the request is put in as content, so that reduce
                        // can build the Coupon once the call finishes.
                        ShoppingCartAction.CouponStateUpdated(
                                CouponState(LceStateGeneric(it.isLoading, request.coupon, it.error), CouponOperation.ADD)
                        )
                    }
            is ShoppingCartRequest.DeleteCoupon ->
                shoppingCartUpdateRepository.deleteCoupon(Coupon(request.coupon))
                        .completableToLceState {
                            ShoppingCartAction.CouponStateUpdated(
                                    CouponState(LceStateGeneric(it.isLoading, request.coupon, it.error), CouponOperation.DELETE)
                            )
                        }
            // Only clears the pending deletion id; the item keeps the quantity written when Delete
            // was chosen.
            ShoppingCartRequest.DeclineDeleteCartItem -> {
                Observable.just<ShoppingCartAction>(ShoppingCartAction.ClearRemoveCartItemState)
                        .subscribeOn(schedulers.computationScheduler)
            }
            // Clearing the pending id and deleting the item run as two merged streams. The id is
            // read from the state at the moment act is called, before ClearRemoveCartItemState is
            // reduced.
            ShoppingCartRequest.AcceptDeleteCartItem -> Observable.merge(
                    Observable.just<ShoppingCartAction>(ShoppingCartAction.ClearRemoveCartItemState)
                            .subscribeOn(schedulers.computationScheduler),
                    state.removeCartItemIdState?.let {
                        // removeCartItemIdState is converted with toInt to match the Int ids
                        // compared in deleteCartItem.
                        deleteCartItem(it.toInt(), state.myShoppingCart)
                    } ?: Observable.just(ShoppingCartAction.DoNothing)
            )
            is ShoppingCartRequest.UpdateShoppingCartState ->
                Observable.just<ShoppingCartAction>(ShoppingCartAction.ShoppingCartUpdated(shoppingCart = (request.shoppingCartLive as? ShoppingCartLive.Data)?.shoppingCart))
                        .subscribeOn(schedulers.computationScheduler)
            ShoppingCartRequest.DeleteUnavailableProducts -> {
                val cart = state.myShoppingCart
                // Keeps only available items. With no cart the list is empty, so an empty item
                // list is saved.
                Single.fromCallable { cart?.items.orEmpty().filter { it.isAvailable } }
                        .mapCartSingle()
                        .flatMap { shoppingCartUpdateRepository.updateShoppingCart(it) }
                        .singleToLceState { ShoppingCartAction.UnavailableProductsDeleted(it) }
                        .subscribeOn(schedulers.ioScheduler)
            }
            is ShoppingCartRequest.UpdateScreenEventState -> {
                // Wraps the screen event in an action so that later IncOrDecCartItem requests can
                // read it from state for analytics.
                Observable.fromCallable {
                    ShoppingCartAction.ScreenEventStateUpdated(request.screenEvent)
                }
            }
        }
    }

    override fun reduce(previousState: ShoppingCartState, action: ShoppingCartAction): ShoppingCartState {
        // Each branch copies previousState and changes only its own fields. DoNothing returns the
        // same instance, so the distinctUntilChanged streams below do not emit.
        return when (action) {
            is ShoppingCartAction.MyShoppingCartLoadingUpdated ->
                previousState.copy(
                        shoppingCartLoadingState = action.state,
                        needUpdateCartItems = false
                )
            is ShoppingCartAction.CartItemsUpdated ->
                previousState.copy(
                        myShoppingCart = action.state,
                        needUpdateCartItems = true
                )
            is ShoppingCartAction.DoNothing -> previousState
            is ShoppingCartAction.CouponStateUpdated ->
                previousState.copy(
                        myShoppingCart =
                        if (action.state.state.isContent) {
                            // Only a finished call with content changes the cart. During loading
                            // or after an error, the cart is kept and only couponState and the
                            // loading flag change.
                            when (action.state.operation) {
                                CouponOperation.DELETE -> previousState.myShoppingCart?.run {
                                    copy(coupons = null)
                                }
                                else -> previousState.myShoppingCart?.run {
                                    // ADD replaces any existing coupons with a one-element list;
                                    // with a null cart the result stays null.
                                    copy(coupons = listOf(Coupon(action.state.state.content!!)))
                                }
                            }
                        } else
                            previousState.myShoppingCart,
                        contentLoadingState = LceStateGeneric(action.state.state.isLoading, null, null),
                        couponState = action.state
                )
            is ShoppingCartAction.ContentLoadingStateUpdated ->
                previousState.copy(contentLoadingState = action.state)
            is ShoppingCartAction.UpdateRemoveCartItemState ->
                previousState.copy(removeCartItemIdState = action.id)
            is ShoppingCartAction.ClearRemoveCartItemState ->
                previousState.copy(removeCartItemIdState = null)
            is ShoppingCartAction.ShoppingCartUpdated ->
                previousState.copy(
                        myShoppingCart = action.shoppingCart,
                        needUpdateCartItems = false
                )
            is ShoppingCartAction.UnavailableProductsDeleted ->
                previousState.copy(unavailableProductsDeleted = action.shoppingCartState)
            is ShoppingCartAction.ScreenEventStateUpdated ->
                previousState.copy(screenEventUpdateState = action.screenEvent)
            is ShoppingCartAction.ShareMyCartState ->
                previousState.copy(shareMyCartState = action.state)
            is ShoppingCartAction.ChangeReplacementOptionState ->
                previousState.copy(changeReplacementOptionState = null)
        }
    }

    /**
     * Emits the cart on every state that has one, without distinctUntilChanged, so unrelated state
     * changes repeat the same cart.
     */
    val cartStream: Observable<ShoppingCart> = responses
            .filter { it.myShoppingCart != null }
            .map { it.myShoppingCart!! }

    /**
     * Emits only when the refresh loading state changes, as set by RefreshMyShoppingCart.
     */
    val cartOperationStates = responses
            .filter { it.shoppingCartLoadingState != null }
            .map { it.shoppingCartLoadingState!! }
            .distinctUntilChanged()

    /**
     * Comes straight from the repository, not from responses, so it does not depend on this
     * model's state.
     */
    val cartCounter = shoppingCartRepository.observeShoppingCart()

    /**
     * True after a local quantity or unit edit (CartItemsUpdated), and false again after a refresh
     * state update or a ShoppingCartUpdated action.
     */
    val loadingFlags: Observable<Boolean> = responses
            .map { it.needUpdateCartItems }
            .distinctUntilChanged()

    val contentStates = responses
            .filter { it.contentLoadingState != null }
            .map { it.contentLoadingState!! }
            .distinctUntilChanged()

    val couponStates = responses
            .filter { it.couponState != null }
            .map { it.couponState!! }
            .distinctUntilChanged()

    /**
     * True while an item id is waiting for the user to accept or decline its deletion.
     */
    val removeItemStates: Observable<Boolean> = responses
            .map { it.removeCartItemIdState != null }
            .distinctUntilChanged()

    val unavailableProductsStates = responses
            .filter { it.unavailableProductsDeleted != null }
            .map { it.unavailableProductsDeleted!! }
            .distinctUntilChanged()

    val shareMyCartStates = responses
            .filter { it.shareMyCartState != null }
            .map { it.shareMyCartState!! }
            .distinctUntilChanged()

    /**
     * Same as sending RefreshMyShoppingCart through the model's request queue.
     */
    fun refreshCart() {
        scheduleRequest(ShoppingCartRequest.RefreshMyShoppingCart)
    }

    // Saves the given cart items and reports the progress as the content loading state
    fun applyCartUpdate(singleToLceState: Single<List<CartItem>>): Observable<ShoppingCartAction> {
        // The item list is converted to item states first, then written. The Single returned by
        // updateShoppingCart is reduced to completion, so progress is reported without content.
        return singleToLceState
                .mapCartSingle()
                .flatMapCompletable { shoppingCartUpdateRepository.updateShoppingCart(it).ignoreElement() }
                .completableToLceState { ShoppingCartAction.ContentLoadingStateUpdated(it) }
    }

    fun deleteCartItem(cartItem: Int, cart: ShoppingCart?): Observable<ShoppingCartAction> {
        // fromCallable defers the filter until subscription. Removing id 5 from items with ids 3
        // and 5 saves only item 3, and an id not in the cart saves the items unchanged.
        val computeUpdateSingle = Single.fromCallable {
            cart?.items.orEmpty().filter { it.id != cartItem }
        }
        return applyCartUpdate(computeUpdateSingle)
                .subscribeOn(schedulers.ioScheduler)
    }

    /**
     * Member extension that turns each CartItem into its item-state form, keeping the list order,
     * and wraps the result for the update repository.
     */
    fun Single<List<CartItem>>.mapCartSingle(): Single<ShoppingCartItemStateList> {
        return map { items ->
            items.map { it.toShoppingCartItemState() }
        }
                .map {
                    ShoppingCartItemStateList(it)
                }
    }

    /**
     * Turns the outcome of a quantity or unit calculation into actions; only the Delete outcome
     * emits two actions.
     */
    private fun changeCartItem(cart: ShoppingCart, computeIncDecUpdate: UpdateProductResult): Observable<ShoppingCartAction> =
            when (computeIncDecUpdate) {
                is UpdateProductResult.Success -> updateCartItem(cart, computeIncDecUpdate.cartItem)
                is UpdateProductResult.Delete -> Observable.merge(
                        updateCartItem(cart, computeIncDecUpdate.cartItem),
                        Observable.just(ShoppingCartAction.UpdateRemoveCartItemState(computeIncDecUpdate.productId))
                )
                // DoNothing leaves the state unchanged in reduce.
                UpdateProductResult.DoNothing -> Observable.just(ShoppingCartAction.DoNothing)
            }

    fun updateCartItem(cart: ShoppingCart, cartItem: CartItem): Observable<ShoppingCartAction> =
            Observable.fromCallable {
                // Replaces every item whose id matches and keeps the rest, so the item order is
                // preserved. A null item list stays null, and nothing is saved to the repository
                // here.
                cart.copy(items = cart.items?.map { if (it.id == cartItem.id) cartItem else it })
            }
                    .map<ShoppingCartAction> {
                        ShoppingCartAction.CartItemsUpdated(it)
                    }
                    .subscribeOn(schedulers.computationScheduler)
}
