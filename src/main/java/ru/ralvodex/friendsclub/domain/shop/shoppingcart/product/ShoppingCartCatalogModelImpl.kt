/*
 * Keeps a shopping cart's state as a reactive model: public methods queue requests, act turns each
 * request into a stream of actions using the cart currently held in state, and reduce copies each
 * action's payload into one field of ShoppingCartState. Cart edits such as adding, incrementing,
 * decrementing, changing units and syncing are computed from state.myShoppingCart off the main
 * thread and end in updateCart or a repository call. The exposed streams read single fields out of
 * the emitted states, so callers see only the part they care about. Increment and decrement fire
 * clearRelay before queuing their request, which cancels any SyncProducts run still in flight.
 */
package ru.ralvodex.friendsclub.domain.shop.shoppingcart.product

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable
import io.reactivex.Single

import java.math.BigDecimal

import javax.inject.Inject

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.storage.persistence.OverloadPersistence
import ru.ralvodex.friendsclub.domain.core.util.completableToLceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.toCartItem
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Coupon
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.OverloadItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.toShoppingCart
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.QuantityChanger
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.QuantityResult
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.repository.datamappers.shoppingcart.toCartItem
import ru.ralvodex.friendsclub.repository.shop.ShoppingCartRepository

import timber.log.Timber

/**
 * The initial state has all seven fields null, so each derived stream below stays silent until an
 * action fills its field, and every cart request answers DoNothing until a cart has reached state.
 */
class ShoppingCartCatalogModelImpl @Inject constructor(
    val quantityChanger: QuantityChanger,
    private val schedulers: AppSchedulers,
    val shoppingCartRepository: ShoppingCartRepository,
    private val analyticsService: AnalyticsService,
    private val overloadPersistence: OverloadPersistence
) : ReactiveModel<ShoppingCartState, ShoppingCartRequest, ShoppingCartAction>(
    ShoppingCartState(null, null, null, null, null, null, null),
    schedulers
),
    ShoppingCartCatalogModel {

    /**
     * Emits from incrementProduct and decrementProduct; SyncProducts streams end when it fires.
     */
    private val clearRelay = PublishRelay.create<Unit>()

    /**
     * Pinged on every cart built by updateCart, and exposed to callers as cartItemsStartRelay.
     */
    private val cartItemsRelay = PublishRelay.create<Unit>()

    /**
     * distinctUntilChanged stops a repeat of the same LCE value when only some other state field
     * changed.
     */
    override val loadingChanges: Observable<LceStateGeneric<Unit, Throwable>> = responses
        .filter { it.shoppingCartLoadingState != null }
        .map { it.shoppingCartLoadingState!! }
        .distinctUntilChanged()

    override val cartItemsUpdateChanges: Observable<LceStateGeneric<Unit, Throwable>> = responses
        .filter { it.cartItemsUpdateState != null }
        .map { it.cartItemsUpdateState!! }
        .distinctUntilChanged()

    override val cartItemsStartRelay: PublishRelay<Unit> = cartItemsRelay

    /**
     * Reads the repository directly rather than model state, so it reflects stored data, not the
     * in-memory cart edited by act.
     */
    override val shoppingCartUpdates = shoppingCartRepository
        .observeShoppingCart()
        .distinctUntilChanged()

    override val shoppingCartChanges = responses
        .filter { it.myShoppingCart != null }
        .map { it.myShoppingCart!! }
        .distinctUntilChanged()

    override val evreVelChanges: Observable<LceStateGeneric<List<CartItem>, Throwable>> = responses
        .filter { it.evreVelState != null }
        .map { it.evreVelState!! }
        .distinctUntilChanged()

    override val overloadItemsRelay = overloadPersistence.overloadState

    /**
     * Every branch that needs a cart reads it from the state passed in, not from a later one, so
     * two quick requests both start from the same snapshot.
     */
    override fun act(request: ShoppingCartRequest, state: ShoppingCartState): Observable<out ShoppingCartAction> = when (request) {
        ShoppingCartRequest.RefreshMyShoppingCart ->
            shoppingCartRepository.refreshShoppingCart().completableToLceState(ShoppingCartAction::MyShoppingCartLoadingUpdated)

        ShoppingCartRequest.SyncProducts -> {
            // Only the item list is checked; a cart with null items skips the sync.
            val myShoppingCart = state.myShoppingCart?.items
            if (myShoppingCart != null) {
                Single.just(myShoppingCart).map {
                    // Items over the maximum for their current unit are dropped, not capped: an
                    // item with quantity 7 and a max of 5 is removed, while 5 stays. first throws
                    // NoSuchElementException when no unit matches currentType, which fails the
                    // Single.
                    it.filter { item ->
                        (item.quantity <= item.cartProductUnit.units.first { it.type == item.cartProductUnit.currentType }.maxQuantity)
                    }
                }.flatMapCompletable { validatedItems ->
                    shoppingCartRepository.replaceShoppingCart(validatedItems)
                }.completableToLceState(ShoppingCartAction::CartItemsStateUpdated)
                    .subscribeOn(schedulers.ioScheduler)
                    .takeUntil(clearRelay)
            } else {
                // Without a cart in state there is nothing to validate, so the request ends in a
                // no-op action.
                Observable.just(ShoppingCartAction.DoNothing)
            }
        }

        is ShoppingCartRequest.AddProductsRequest -> {
            val shoppingCart = state.myShoppingCart
            if (shoppingCart != null) {
                // Existing items keep their quantities; only products not yet in the cart are
                // appended.
                addProductsToCart(request.items, shoppingCart)
            } else {
                Observable.just(ShoppingCartAction.DoNothing)
            }
        }

        is ShoppingCartRequest.ClearAndAddProducts -> {
            val shoppingCart = state.myShoppingCart
            if (shoppingCart != null) {
                val items = request.items
                // Starting from an empty item list means every import is appended, after dropping
                // repeats of the same productId.
                Observable.fromCallable { shoppingCart.copy(items = emptyList()) }
                    .flatMap { clearedCart -> addProductsToCart(items, clearedCart) }
            } else {
                Observable.just(ShoppingCartAction.DoNothing)
            }
        }

        is ShoppingCartRequest.IncOrDecCartItem -> {
            val existingCart = state.myShoppingCart
            if (existingCart != null) {
                // The request destructures into the product and whether to increase (true) or
                // decrease (false).
                val (product, increment) = request
                // The screen event name doubles as the analytics source; when null, no event is
                // logged.
                val sourceName = state.screenEventUpdateState
                Single
                    .fromCallable {
                        // A product not yet in the cart gets a placeholder item with id -1 and
                        // zero quantity, so the first increment counts from zero.
                        existingCart.items?.firstOrNull { it.productId == product.id }
                        ?: CartItem(
                            -1,
                            product.id,
                            product.name,
                            product.measureUnit,
                            product.image,
                            BigDecimal.ZERO,
                            product.price,
                            true,
                            product.isAlcohol
                        )
                    }
                    .map { cartItem ->
                        val quantityResult = quantityChanger.changeQuantity(
                            !increment,
                            cartItem.cartProductUnit,
                            cartItem.quantity
                        )
                        // Error and NotChange both leave the cart untouched; Update and Delete
                        // carry the quantity the changer computed.
                        when (quantityResult) {
                            QuantityResult.Error -> UpdateProductResult.DoNothing
                            QuantityResult.NotChange -> UpdateProductResult.DoNothing
                            is QuantityResult.Update -> {
                                if (sourceName != null) {
                                    // A previous quantity of zero marks a first add, logged as an
                                    // add-to-cart event instead of a quantity edit.
                                    if (cartItem.quantity == BigDecimal.ZERO) {
                                        analyticsService.logEvent(
                                            Event.EVENT_SHOP_ADD_TO_CART,
                                            mapOf("source" to sourceName)
                                        )
                                    } else {
                                        when {
                                            increment -> analyticsService.logEvent(
                                                Event.EVENT_SHOP_EDIT_QUANTITY,
                                                mapOf("type" to "increase", "source" to sourceName)
                                            )
                                            else -> analyticsService.logEvent(
                                                Event.EVENT_SHOP_EDIT_QUANTITY,
                                                mapOf("type" to "decrease", "source" to sourceName)
                                            )
                                        }
                                    }
                                }
                                // The changed item is built with the new quantity and then merged
                                // into the cart by productId.
                                UpdateProductResult.Success(cartItem.copy(quantity = quantityResult.quantity))
                            }
                            is QuantityResult.Delete -> {
                                // The item is passed along with its productId, but only the id is
                                // used to remove it from the cart.
                                UpdateProductResult.Delete(cartItem.copy(quantity = quantityResult.quantity), cartItem.productId)
                            }
                        }
                    }
                    .flatMapObservable { result -> updateCartFromResult(result, existingCart) }
                    .subscribeOn(schedulers.ioScheduler)
            } else {
                Observable.just(ShoppingCartAction.DoNothing)
            }
        }

        is ShoppingCartRequest.ChangeProductUnitType -> {
            val existingCart = state.myShoppingCart
            if (existingCart != null) {
                val (product, unitType) = request
                // Same lookup with a placeholder item as for increments, so a unit can be chosen
                // before the product is in the cart.
                Single
                    .fromCallable {
                        existingCart.items?.firstOrNull { it.productId == product.id }
                        ?: CartItem(
                            -1,
                            product.id,
                            product.name,
                            product.measureUnit,
                            product.image,
                            BigDecimal.ZERO,
                            product.price,
                            true,
                            product.isAlcohol
                        )
                    }
                    .map { cartItem ->
                        val cartUnit = cartItem.cartProductUnit
                        // The old unit is the one matching currentType and the new one matches the
                        // requested type; firstOrNull avoids throwing when either is missing.
                        val oldUnit = cartUnit.units.firstOrNull { it.type == cartUnit.currentType }
                        val newUnit = cartUnit.units.firstOrNull { it.type == unitType }
                        // The same unit or a missing one gives DoNothing, so no conversion runs
                        // and state is not rewritten.
                        if (oldUnit == null || newUnit == null || oldUnit == newUnit) {
                            return@map UpdateProductResult.DoNothing
                        }
                        // The quantity is converted between the two units so the amount held keeps
                        // its meaning under the new unit.
                        val newQuantity = quantityChanger.convertQuantity(
                            cartItem.quantity,
                            oldUnit,
                            newUnit
                        )
                        // Both the current unit type and the converted quantity change in a single
                        // copy so they always agree.
                        UpdateProductResult.Success(
                            cartItem
                                .copy(
                                    cartProductUnit = cartItem.cartProductUnit.copy(currentType = newUnit.type),
                                    quantity = newQuantity
                                )
                        )
                    }
                    .flatMapObservable { result -> updateCartFromResult(result, existingCart) }
                    .subscribeOn(schedulers.ioScheduler)
            } else {
                Observable.just(ShoppingCartAction.DoNothing)
            }
        }

        is ShoppingCartRequest.UpdateShoppingCartState -> {
            // A live cart is turned into a ShoppingCart on the io scheduler and then replaces
            // myShoppingCart through CartItemsChanged.
            Observable.fromCallable {
                ShoppingCartAction.CartItemsChanged(request.shoppingCartLive.toShoppingCart())
            }.subscribeOn(schedulers.ioScheduler)
        }

        is ShoppingCartRequest.UpdateScreenEventState -> Observable.fromCallable {
            // Only stores the screen event, which later increment and decrement requests read as
            // the analytics source.
            ShoppingCartAction.ScreenEventStateUpdated(request.screenEvent)
        }

        is ShoppingCartRequest.AddCoupon -> {
            val coupon = Coupon(request.coupon)
            // Mapping runs inside fromCallable, so an exception there becomes an error state
            // instead of escaping act.
            Single.fromCallable { shoppingCartRepository.mapCoupon(coupon) }
                .flatMapCompletable { couponNM -> shoppingCartRepository.addCoupon(couponNM) }
                .completableToLceState { couponState ->
                    ShoppingCartAction.CouponStateUpdated(
                        LceStateGeneric(couponState.isLoading, couponState.content?.let { request.coupon }, couponState.error)
                    )
                }
        }

        is ShoppingCartRequest.GetEvreVelRequest ->
            shoppingCartRepository
                .getEvreVel(request.id)
                .toObservable()
                .flatMapIterable { evreVel -> evreVel.items }
                .map { evreVelItem -> evreVelItem.toCartItem() }
                .toList().singleToLceState(ShoppingCartAction::EvreVelState)
    }

    /**
     * Each action overwrites just one field and leaves the others as they were, so the states read
     * by act keep values from earlier actions.
     */
    override fun reduce(previousState: ShoppingCartState, action: ShoppingCartAction): ShoppingCartState {
        return when (action) {
            // The state is returned unchanged, though it is still emitted unless the base class
            // filters it.
            ShoppingCartAction.DoNothing -> {
                Timber.d("DoNothing consumed")
                previousState
            }
            is ShoppingCartAction.MyShoppingCartLoadingUpdated -> previousState.copy(shoppingCartLoadingState = action.state)
            is ShoppingCartAction.CartItemsChanged -> {
                // CartItemsChanged and ShoppingCartUpdated both write myShoppingCart, so whichever
                // arrives last decides the cart.
                previousState.copy(myShoppingCart = action.state)
            }
            is ShoppingCartAction.ShoppingCartUpdated -> {
                previousState.copy(myShoppingCart = action.shoppingCart)
            }
            is ShoppingCartAction.CartItemsStateUpdated -> {
                previousState.copy(cartItemsUpdateState = action.state)
            }
            is ShoppingCartAction.ScreenEventStateUpdated -> {
                previousState.copy(screenEventUpdateState = action.screenEvent)
            }
            is ShoppingCartAction.EvreVelState -> {
                previousState.copy(evreVelState = action.state)
            }
            is ShoppingCartAction.OverloadItemsState -> {
                previousState.copy(overloadedItems = action.state)
            }
            is ShoppingCartAction.CouponStateUpdated -> {
                previousState.copy(couponState = action.state)
            }
        }
    }

    /**
     * Only queues the request; the work runs later in act against the state current at that time.
     */
    override fun addProducts(items: List<CartItem>) = scheduleRequest(ShoppingCartRequest.AddProductsRequest(items))

    override fun changeProductType(productItem: ProductItem, productUnitType: ProductUnitType) {
        scheduleRequest(ShoppingCartRequest.ChangeProductUnitType(productItem, productUnitType))
    }

    /**
     * Worked case: a cart with A(qty 2) and imports A(qty 5), B(qty 1), B(qty 3) give A(qty 2),
     * B(qty 1), because existing products are skipped and the first import of each id wins.
     */
    override fun addProductsToCart(items: List<CartItem>, cart: ShoppingCart): Observable<ShoppingCartAction> =
        Observable.fromCallable {
            cart.copy(
                items = cart.items.unionWithImportsById(items)
            )
        }.flatMap { updatedCart -> updateCart(updatedCart) }
            .subscribeOn(schedulers.computationScheduler)

    /**
     * Firing clearRelay first ends any running sync, so it cannot overwrite the cart after this
     * change.
     */
    override fun decrementProduct(product: ProductItem) {
        clearRelay.accept(Unit)
        scheduleRequest(ShoppingCartRequest.IncOrDecCartItem(product, false))
    }

    /**
     * Reads overloaded items from model state, while overloadItemsRelay comes from persistence;
     * the two are separate sources.
     */
    override fun observeOverloadedItems(): Observable<List<OverloadItem>> = responses
        .filter { it.overloadedItems != null }
        .map { it.overloadedItems!! }
        .distinctUntilChanged()

    override fun incrementProduct(product: ProductItem) {
        clearRelay.accept(Unit)
        scheduleRequest(ShoppingCartRequest.IncOrDecCartItem(product, true))
    }

    /**
     * The repository refresh is reported as a loading state through loadingChanges, not as new
     * cart contents.
     */
    override fun refreshShoppingCart() = scheduleRequest(ShoppingCartRequest.RefreshMyShoppingCart)

    override fun updateShoppingCartState(shoppingCartLive: ShoppingCartLive) {
        scheduleRequest(ShoppingCartRequest.UpdateShoppingCartState(shoppingCartLive))
    }

    override fun setOverloaded(overloaded: Boolean) {
        // Writes straight to the persistence relay, bypassing the request queue and model state.
        overloadPersistence.overloadRelay.accept(overloaded)
    }

    /**
     * Validation uses the cart held in state at the time the request is handled, not the
     * repository's copy.
     */
    override fun syncProducts() {
        scheduleRequest(ShoppingCartRequest.SyncProducts)
    }

    /**
     * Wraps the cart in an action for reduce and pings cartItemsRelay; no repository call is made
     * here, so storage is left as it was.
     */
    override fun updateCart(cart: ShoppingCart): Observable<ShoppingCartAction> {
        return Observable.just(cart)
            .map<ShoppingCartAction> { updatedShoppingCart ->
                ShoppingCartAction.ShoppingCartUpdated(updatedShoppingCart)
            }.doOnNext {
                cartItemsRelay.accept(Unit)
            }
            .subscribeOn(schedulers.computationScheduler)
    }

    companion object {
        /**
         * Caps the quantity at the current unit's maximum. The second value is the
         * (negative) amount above the maximum, or zero when it fits.
         */
        fun clampQuantity(item: CartItem, added: BigDecimal): Pair<CartItem, BigDecimal> {
            // Worked case: quantity 3, added 4 and max 5 give a total of 7, an excess of -2 and a
            // quantity of 5, so the pair is (item with 5, -2). first throws when no unit matches
            // currentType.
            val totalQuantity = item.quantity.add(added)
            val cartProductUnit = item.cartProductUnit
            val currentProductUnit = cartProductUnit.units.first { it.type == cartProductUnit.currentType }
            val overloaded = currentProductUnit.maxQuantity.minus(totalQuantity)
            val newQuantity = currentProductUnit.maxQuantity.min(totalQuantity)
            return item.copy(quantity = newQuantity) to if (overloaded >= BigDecimal.ZERO) {
                BigDecimal.ZERO
            } else {
                overloaded
            }
        }
    }

    /**
     * Turns one item outcome into a cart update, matching items by productId only.
     */
    private fun updateCartFromResult(result: UpdateProductResult, cart: ShoppingCart): Observable<ShoppingCartAction> {
        return when (result) {
            is UpdateProductResult.DoNothing -> Observable.just(ShoppingCartAction.DoNothing)
            is UpdateProductResult.Success -> {
                val updateItem = result.cartItem
                val existingItems = cart.items
                // A null or empty item list becomes a list with just the updated item.
                val updatedItems = if (existingItems.isNullOrEmpty()) {
                    listOf(updateItem)
                } else {
                    with(existingItems.toMutableList()) {
                        // A matching product is replaced in place, keeping its position; otherwise
                        // the item is appended at the end.
                        val index = indexOfFirst { it.productId == updateItem.productId }
                        if (index >= 0) {
                            set(index, updateItem)
                        } else {
                            add(updateItem)
                        }
                        this
                    }
                }
                updateCart(cart.copy(items = updatedItems))
            }
            is UpdateProductResult.Delete -> {
                val productId = result.productId
                // A null item list stays null because of the safe call; otherwise every item with
                // the product's id is removed.
                val updatedItems = cart.items?.filter { it.productId != productId }
                updateCart(cart.copy(items = updatedItems))
            }
        }
    }
}

/**
 * Keeps the cart's items and their order, and appends each import whose product is not in the
 * cart yet.
 */
private fun List<CartItem>?.unionWithImportsById(imports: List<CartItem>): List<CartItem> {
    // A null receiver is treated as an empty cart, so all imports are appended.
    val items = this.orEmpty()
    val productIds = items.map { it.productId }.toSet()
    // distinctBy keeps only the first import for each productId, so repeated imports never add
    // duplicates.
    return items + imports.filter { it.productId !in productIds }.distinctBy { it.productId }
}
