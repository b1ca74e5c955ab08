/*
 * Drives the shopping cart screen in an MVI loop: getIntents turns the cart model's streams and
 * the view's intents into Actions, and reduce folds each Action into a new ViewState plus an
 * optional Command that performs the model request, navigation or a follow-up Action.
 * bindDefaultLoadingIndicator turns cart snapshots into screen content, deriving the product rows,
 * the checkout totals and the unavailable-product list. The loading and error fields of the
 * ViewState gate that binding, because a cart is ignored while isLoading is true or an error is
 * set. Analytics events are logged inside reduce, while model work runs in the commands.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

import io.reactivex.Observable
import java.math.BigDecimal
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.actionCommand
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.dynamiclinks.DynamicLinksCreater
import ru.ralvodex.friendsclub.domain.dynamiclinks.DynamicLinksCreaterImpl
import ru.ralvodex.friendsclub.domain.entities.DEEPLINK_ONLINE_SHARED_CART_PREFIX
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.CouponOperation
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartRequest
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.CartState
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.CheckoutState
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.CartItemToProductTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.CartItemToUnavailableProductTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformer
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.transformer.MoneyToTextTransformerImpl

/**
 * Collaborators are public vals. reduce reaches router, analyticsService and model through
 * actionsReducer.presenter, and hands that same presenter to each Command class it creates.
 */
class ShoppingCartPresenter @Inject constructor(
    val router: Router<SparRoute, RouteContext>,
    val model: ShoppingCartModel,
    val dynamicLinksCreater: DynamicLinksCreater,
    val resourceReader: ResourceReader,
    val analyticsService: AnalyticsService,
    val cartItemToProductTransformer: CartItemToProductTransformer,
    val moneyToTextTransformer: MoneyToTextTransformer,
    val params: ShoppingCartScreen.Params,
    val cartItemToUnavailableProductTransformer: CartItemToUnavailableProductTransformer,
    schedulers: AppSchedulers
) : BaseDispatchingMviPresenter<ShoppingCartScreen.View, ShoppingCartScreen.ViewState, Action>(
    schedulers
) {

    /**
     * ActionsReducer is built with this presenter. reduce takes the presenter back out of it and
     * uses that instance for every collaborator it touches and every Command it builds.
     */
    val actionsReducer = ActionsReducer(this)

    /**
     * The screen starts in full loading with no cart, and checkoutState is Undefined, so a
     * Checkout action does nothing until a cart has been bound. overloadList starts from the
     * screen params and shrinks as RemoveFromOverloadList actions drop products from it.
     */
    override fun initialState() = ShoppingCartScreen.ViewState(
        productsCount = null,
        isEmpty = false,
        isLoading = true,
        isContent = false,
        error = NO_ERROR,
        isRefreshing = false,
        canCleaned = false,
        cartState = null,
        checkoutState = CheckoutState.Undefined,
        isClearShoppingCartDialogVisible = false,
        isDeleteProductDialogVisible = false,
        isDeleteCouponDialogVisible = false,
        isShareButtonVisible = false,
        isContentLoading = false,
        snackbarError = null,
        isUnavailableProductsDialogVisible = false,
        unavailableProducts = emptyList(),
        unavailableProductsDialogProgress = false,
        shareCartLinkState = null,
        isOverlayVisible = false,
        overloadList = params.overloadList,
        overloadMessageShown = false
    )

    /**
     * Returns one Action stream per source: model streams report loading states and cart
     * snapshots, and view intents report user actions.
     */
    override fun getIntents(): List<Observable<out Action>> {
        // The streams are read from ShoppingCartModelImpl rather than the interface, so the
        // injected model must be that class, or this cast throws ClassCastException when the
        // intents are built.
        val cartModel = model as ShoppingCartModelImpl
        // Each cart snapshot becomes ShoppingCartUpdated. The SyncProducts handed to
        // mergeWithAction carries needSync = true only when params.overloadList has entries.
        // reduce issues SyncProductsCommand only in that case, so a screen opened without an
        // overload list does not sync from here.
        val cartStream = cartModel.cartStream
            .map { ShoppingCartUpdated(it) }
            .mergeWithAction { SyncProducts(!params.overloadList.isNullOrEmpty()) }
        // The cast types the error as Throwable for localizeErrorState, and reduce later reads the
        // error of the resulting state as String?.
        val cartLoadingStates = cartModel.cartOperationStates
            .map { (it as LceStateGeneric<*, Throwable>).localizeErrorState(resourceReader) }
            .map<Action> { ShoppingCartLoadingUpdated(it) }
            // This screen's cart is loaded from the shop when the screen subscribes.
            .mergeWithAction { Reload }
        // Live counter updates change no state in reduce; each one is only passed on to
        // ShoppingCartLiveUpdatedCommand.
        val cartLiveUpdates = cartModel.cartCounter
            .map { ShoppingCartLiveUpdated(it) }
        // Coupon states carry their operation with them, so reduce can tell a delete result from
        // an add result and log the matching analytics event.
        val couponStates = cartModel.couponStates
            .map { CouponState(it.state.localizeErrorState(resourceReader), it.operation) }
        // Only true flags pass the filter, so false values never restart the debounce window, and
        // a burst of true flags yields one SyncProducts(true) two seconds after the last one.
        // Example: flags at 0 s, 1 s and 2.5 s give a single sync at 4.5 s.
        val syncRequests = cartModel.loadingFlags
            .filter { it }
            .debounce(2L, TimeUnit.SECONDS)
            .map { SyncProducts(it) }
        // shareMyCartStates is subscribed twice. This stream drives the overlay and the error
        // snackbar, and the stream below turns a content state into a link, casting its content to
        // Int. A content state leaves the overlay showing here until ShareCartLinkCreated arrives.
        val shareCartStates = cartModel.shareMyCartStates
            .map { (it as LceStateGeneric<*, Throwable>).localizeErrorState(resourceReader) }
            .map { ShareCartState(it) }
        // The shared cart's id becomes a link to the online-store shared cart.
        val shareCartLinks = cartModel.shareMyCartStates
            .filter { it.isContent }
            .flatMap {
                (dynamicLinksCreater as DynamicLinksCreaterImpl).createEvreVelLink(
                    it.content as Int,
                    resourceReader.getString(R.string.app_name),
                    resourceReader.getString(R.string.share_cart_message_info),
                    DEEPLINK_ONLINE_SHARED_CART_PREFIX
                )
            }
            .map { ShareCartLinkCreated(it) }
        // While an item waits for the user to confirm its removal, the delete confirmation dialog
        // is shown. Clearing the pending item hides it.
        val deleteConfirmAction = cartModel.removeItemStates
            .map { DeleteProductWithConfirm(it) }
        // The error of a product operation is turned into its message.
        val productOperationStates = cartModel.contentStates
            .map { (it as LceStateGeneric<*, Throwable>).localizeErrorState(resourceReader) }
            .map { ContentLoadingState(it) }
        // Only failures of the unavailable-products deletion become ContentLoadingState, so that
        // operation raises no content-loading indicator of its own; the stream below handles its
        // success.
        val unavailableProductsDeleteErrors = cartModel.unavailableProductsStates
            .filter { it.isError }
            .map { (it as LceStateGeneric<*, Throwable>).localizeErrorState(resourceReader) }
            .map { ContentLoadingState(it) }
        // After a successful deletion, one fresh snapshot is taken from cartStream. reduce rebinds
        // it and may continue to checkout.
        val unavailableProductsDeleted = cartModel.unavailableProductsStates
            .filter { it.isContent }
            .flatMap { cartModel.cartStream.take(1) }
            .map { UnavailableProductsDelete(it) }
        // Each view intent from here on maps one-to-one onto an Action with its payload, if any,
        // and the matching reduce branch holds all of its logic.
        val refreshIntent = intent(ShoppingCartScreen.View::refreshIntent)
            .map { Refresh }
        val reloadIntent = intent(ShoppingCartScreen.View::reloadIntent)
            .map { Reload }
        val checkoutIntent = intent(ShoppingCartScreen.View::checkoutIntent)
            .map { Checkout }
        val clearCartIntent = intent(ShoppingCartScreen.View::clearCartIntent)
            .map { ClearMyCart }
        val clearShoppingCartDialogAccept = intent(ShoppingCartScreen.View::clearCartAcceptIntent)
            .map { ClearShoppingCartAccept }
        val clearShoppingCartDialogDismissed = intent(ShoppingCartScreen.View::clearCartDismissIntent)
            .map { ClearShoppingCartDismissed }
        val incrementIntent = intent(ShoppingCartScreen.View::incrementProductIntent)
            .map { IncrementProductQuantity(it) }
        val decrementIntent = intent(ShoppingCartScreen.View::decrementProductIntent)
            .map { DecrementProductQuantity(it) }
        val changeQuantityIntent = intent(ShoppingCartScreen.View::changeProductQuantityIntent)
            .map { ChangeProductQuantity(it) }
        val changeUntilIntent = intent(ShoppingCartScreen.View::changeProductUntilIntent)
            .map { ChangeProductUntil(it) }
        val deleteProductIntent = intent(ShoppingCartScreen.View::deleteProductIntent)
            .map { DeleteProduct(it) }
        val removeItemConfirmedAction = intent(ShoppingCartScreen.View::deleteProductAcceptIntent)
            .map { DeleteProductAccept }
        val removeItemDismissedAction = intent(ShoppingCartScreen.View::deleteProductDismissIntent)
            .map { DeleteProductDismissed }
        val productSwipeMenuStateAction = intent(ShoppingCartScreen.View::productSwipeMenuStateIntent)
            .map { ProductSwipeMenuStateChange(it) }
        val couponAddIntent = intent(ShoppingCartScreen.View::couponAddIntent)
            .map { CouponAddIntent(it) }
        val couponChangeIntent = intent(ShoppingCartScreen.View::couponChangeIntent)
            .map { CouponChangeIntent }
        val couponDeleteConfirm = intent(ShoppingCartScreen.View::couponDeleteIntent)
            .map { CouponConfirmDeleteIntent }
        val couponDeleteDialogAccept = intent(ShoppingCartScreen.View::couponDeleteAcceptIntent)
            .map { CouponDeleteAccept }
        val couponDeleteDialogDismissed = intent(ShoppingCartScreen.View::couponDeleteDismissIntent)
            .map { CouponDeleteDismissed }
        val shareIntent = intent(ShoppingCartScreen.View::shareIntent)
            .map { ShareClicked }
        val unavailableProductsNeedDelete = intent(ShoppingCartScreen.View::unavailableProductsDeleteIntent)
            .map { UnavailableProductsNeedDelete }
        val unavailableProductsDismissed = intent(ShoppingCartScreen.View::unavailableProductsDismissIntent)
            .map { UnavailableProductsDismissed }
        // The loading states come first, so a cart that arrives with the end of the loading is
        // bound after the loading has ended, not dropped before it.
        return listOf(
            cartLoadingStates,
            cartStream,
            cartLiveUpdates,
            couponStates,
            syncRequests,
            shareCartStates,
            shareCartLinks,
            deleteConfirmAction,
            productOperationStates,
            unavailableProductsDeleteErrors,
            unavailableProductsDeleted,
            refreshIntent,
            reloadIntent,
            checkoutIntent,
            clearCartIntent,
            clearShoppingCartDialogAccept,
            clearShoppingCartDialogDismissed,
            incrementIntent,
            decrementIntent,
            changeQuantityIntent,
            changeUntilIntent,
            deleteProductIntent,
            removeItemConfirmedAction,
            removeItemDismissedAction,
            productSwipeMenuStateAction,
            couponAddIntent,
            couponChangeIntent,
            couponDeleteConfirm,
            couponDeleteDialogAccept,
            couponDeleteDialogDismissed,
            shareIntent,
            unavailableProductsNeedDelete,
            unavailableProductsDismissed
        )
    }

    /**
     * Each branch returns the next ViewState paired with a Command or null. New states are built
     * with copy, so fields that a branch does not name carry over unchanged.
     */
    override fun reduce(
        previousState: ShoppingCartScreen.ViewState,
        action: Action
    ): Pair<ShoppingCartScreen.ViewState, Command<Action>?> {
        val presenter = actionsReducer.presenter
        val router = presenter.router
        val analyticsService = presenter.analyticsService
        // The when is used as an expression and has no else branch, so it lists every Action type.
        // For quantity and until edits, the state stays as it is, and command receives both a
        // RemoveFromOverloadList action and a block that schedules the edit request on the model.
        return when (action) {
            is ChangeProductQuantity -> previousState to command(RemoveFromOverloadList(action.productQuantity.id)) {
                (presenter.model as ShoppingCartModelImpl)
                    .scheduleRequest(ShoppingCartRequest.EditProductQuantity(action.productQuantity))
            }
            is ChangeProductUntil -> previousState to command(RemoveFromOverloadList(action.productId)) {
                (presenter.model as ShoppingCartModelImpl)
                    .scheduleRequest(ShoppingCartRequest.ChangeProductUntil(action.productId))
            }
            is Checkout -> {
                // The order event is logged for every Checkout, including one that leads nowhere
                // because checkoutState is still Undefined.
                analyticsService.logEventWithoutProperties(Event.EVENT_SHOP_CART_CREATE_ORDER)
                when (previousState.checkoutState) {
                    is CheckoutState.Empty -> {
                        // The navigation value is created here but invoked only inside the
                        // command, so the route change happens when the command runs, not while
                        // reducing. With an empty cart, checkout sets the authorized tabs as the
                        // new root; otherwise it pushes the delivery contact screen the same way.
                        val navigation = router.setRoot(SparRoute.AuthorizedTabs)
                        previousState to command { navigation() }
                    }
                    is CheckoutState.Available -> {
                        // Unavailable items hold back checkout. Instead of navigating, the dialog
                        // opens, and UnavailableProductsNeedDelete or UnavailableProductsDismissed
                        // closes it again.
                        if (previousState.unavailableProducts.isNotEmpty()) {
                            previousState.copy(isUnavailableProductsDialogVisible = true) to null
                        } else {
                            val navigation = router.push(SparRoute.DeliveryContact)
                            previousState to command { navigation() }
                        }
                    }
                    // Undefined holds from the start and after each full load until a cart is
                    // bound, so checkout is ignored meanwhile.
                    CheckoutState.Undefined -> previousState to null
                }
            }
            is ClearMyCart -> previousState.copy(isClearShoppingCartDialogVisible = true) to null
            is ClearShoppingCartAccept -> {
                // Confirming logs the clear event. The clearing itself runs in
                // ClearShoppingCartAcceptCommand, and this branch leaves the dialog flag as it is.
                analyticsService.logEventWithoutProperties(Event.EVENT_SHOP_CART_CLEAR)
                previousState to ClearShoppingCartAcceptCommand(presenter)
            }
            is ClearShoppingCartDismissed -> previousState.copy(isClearShoppingCartDialogVisible = false) to null
            is ContentLoadingState -> {
                val lceState = action.state
                // A non-null error becomes a one-shot snackbar event, and a state without an error
                // resets snackbarError to null. isContentLoading follows the loading flag.
                previousState.copy(
                    isContentLoading = lceState.isLoading,
                    snackbarError = (lceState.error as String?)?.let { SingleEvent(it) }
                ) to null
            }
            is CouponAddIntent -> {
                // The coupon field is disabled while the add request runs, and CouponState turns
                // it back on once its state is no longer loading. With no cartState the state
                // stays unchanged, but the command is still issued.
                val newState = previousState.copy(
                    cartState = previousState.cartState?.copy(isCouponEnable = false)
                )
                newState to CouponAddCommand(presenter, action)
            }
            is CouponChangeIntent -> previousState.copy(
                cartState = previousState.cartState?.copy(couponError = null)
            ) to null
            is CouponConfirmDeleteIntent -> previousState.copy(isDeleteCouponDialogVisible = true) to null
            is CouponDeleteAccept -> {
                // Deletion runs only when a bound cart has a coupon code. Otherwise deleteCommand
                // is null, and the branch only hides the dialog and disables the coupon field.
                val cartState = previousState.cartState
                val deleteCommand = cartState?.coupon?.let { code ->
                    CouponDeleteAcceptCommand(presenter, code)
                }
                previousState.copy(
                    cartState = cartState?.copy(isCouponEnable = false),
                    isDeleteCouponDialogVisible = false
                ) to deleteCommand
            }
            is CouponDeleteDismissed -> previousState.copy(isDeleteCouponDialogVisible = false) to null
            is CouponState -> {
                val lceState = action.lce
                // Coupon results split by operation. A delete clears the coupon error and reports
                // a failure as a snackbar, while any other operation shows its error in the coupon
                // field itself.
                val newState = if (action.couponOperation == CouponOperation.DELETE) {
                    if (lceState.isContent) {
                        analyticsService.logEventWithoutProperties(Event.EVENT_SHOP_DELETE_PROMO)
                    }
                    // Only an error state contributes a message, so a loading or content result
                    // sets snackbarError to null.
                    val error = (if (lceState.isError) lceState else null)?.error as String?
                    previousState.copy(
                        cartState = previousState.cartState?.copy(
                            couponError = null,
                            isCouponEnable = !lceState.isLoading
                        ),
                        snackbarError = error?.let { SingleEvent(it) }
                    )
                } else {
                    // The promo analytics event is sent once per result: "true" on content,
                    // "false" on error, and nothing while loading.
                    val success = when {
                        lceState.isContent -> "true"
                        lceState.isError -> "false"
                        else -> null
                    }
                    if (success != null) {
                        analyticsService.logEvent(Event.EVENT_SHOP_ENTER_PROMO, mapOf("success" to success))
                    }
                    // couponError is replaced by whatever error each incoming state carries, and
                    // the field is enabled again whenever the state is not loading.
                    previousState.copy(
                        cartState = previousState.cartState?.copy(
                            couponError = lceState.error as String?,
                            isCouponEnable = !lceState.isLoading
                        )
                    )
                }
                newState to null
            }
            is DecrementProductQuantity -> previousState to
                DecrementProductQuantityCommand(RemoveFromOverloadList(action.productId), presenter, action)
            is DeleteProduct -> {
                // Swipe deletion and confirmed deletion log the same event, told apart by the type
                // values "swipe" and "decrease".
                analyticsService.logEvent(Event.EVENT_SHOP_CART_DELETE_ITEM, mapOf("type" to "swipe"))
                previousState to DeleteProductCommand(presenter, action)
            }
            is DeleteProductAccept -> {
                analyticsService.logEvent(Event.EVENT_SHOP_CART_DELETE_ITEM, mapOf("type" to "decrease"))
                // This step closes the dialog, and DeleteProductAcceptCommand performs the
                // removal.
                previousState.copy(isDeleteProductDialogVisible = false) to DeleteProductAcceptCommand(presenter)
            }
            is DeleteProductDismissed -> previousState.copy(isDeleteProductDialogVisible = false) to
                DeleteProductDismissedCommand(presenter)
            is DeleteProductWithConfirm -> previousState.copy(
                isDeleteProductDialogVisible = action.showConfirmDialog
            ) to null
            is IncrementProductQuantity -> previousState to
                IncrementProductQuantityCommand(RemoveFromOverloadList(action.productId), presenter, action)
            is ProductSwipeMenuStateChange -> {
                // Only one product's swipe menu is tracked. With the menu of A open, closing B is
                // ignored, closing A sets null, and opening B or A stores that id. Without a bound
                // cart there is nothing to track, so the state is returned unchanged.
                val cartState = previousState.cartState ?: return previousState to null
                val swipeMenuVisibleProductId = cartState.swipeMenuVisibleProductId
                val productId = action.state.id
                val isOpened = action.state.isVisible
                if (swipeMenuVisibleProductId != productId && !isOpened) {
                    return previousState to null
                }
                previousState.copy(
                    cartState = cartState.copy(
                        swipeMenuVisibleProductId = if (swipeMenuVisibleProductId != productId || isOpened) productId else null
                    )
                ) to null
            }
            is Refresh -> previousState.copy(
                isLoading = false,
                error = NO_ERROR,
                isRefreshing = true
            ) to RefreshCommand(presenter)
            is Reload -> previousState.copy(
                isLoading = true,
                isContent = false,
                error = NO_ERROR,
                isRefreshing = false,
                canCleaned = false
            ) to ReloadCommand(presenter)
            is RemoveFromOverloadList -> {
                // action.id is matched against the cart product's id, but the overload list is
                // filtered by that product's productId. If the id is not in the bound cart, the
                // list is left alone, and a null overloadList stays null.
                val product = previousState.cartState?.products?.firstOrNull { it.id == action.id }
                    ?: return previousState to null
                val overloadList = previousState.overloadList?.filter { it.productId != product.productId }
                previousState.copy(overloadList = overloadList) to null
            }
            is ShareCartLinkCreated -> previousState.copy(
                isLoading = false,
                shareCartLinkState = SingleEvent(action.link),
                isOverlayVisible = false
            ) to null
            is ShareCartState -> {
                // Loading shows the blocking overlay, and an error hides it and shows a snackbar.
                // Content leaves both as they are, because ShareCartLinkCreated closes the overlay
                // once the link exists.
                val lceState = action.state
                val newState = when {
                    lceState.isLoading -> previousState.copy(isLoading = true, isOverlayVisible = true)
                    lceState.isError -> previousState.copy(
                        isLoading = false,
                        snackbarError = (lceState.error as String?)?.let { SingleEvent(it) },
                        isOverlayVisible = false
                    )
                    else -> previousState
                }
                newState to null
            }
            is ShareClicked -> previousState to ShareClickedCommand(presenter)
            is ShoppingCartLiveUpdated -> previousState to ShoppingCartLiveUpdatedCommand(presenter, action)
            is ShoppingCartLoadingUpdated -> {
                // Refresh sets isRefreshing and keeps the content on screen, while Reload clears
                // the content and sets isLoading. During a refresh, a loading state keeps
                // isContent true and keeps the checkout state; otherwise isLoading becomes true
                // and checkoutState resets to Undefined. A finished load only ends the indicators,
                // and the cart itself arrives through ShoppingCartUpdated.
                val lceState = action.lce
                when {
                    lceState.isLoading -> {
                        val isRefreshing = previousState.isRefreshing
                        previousState.copy(
                            isLoading = !isRefreshing,
                            isContent = lceState.isContent || isRefreshing,
                            error = NO_ERROR,
                            isRefreshing = isRefreshing,
                            checkoutState = if (isRefreshing) previousState.checkoutState else CheckoutState.Undefined
                        ) to null
                    }
                    // A failed load drops the bound cart, reports productsCount 0 and shows a
                    // full-screen error carrying the localized message.
                    lceState.isError -> previousState.copy(
                        productsCount = 0,
                        isEmpty = false,
                        isLoading = false,
                        isContent = false,
                        error = ShoppingCartScreen.ErrorState(true, lceState.error as String?),
                        isRefreshing = false,
                        canCleaned = false,
                        cartState = null,
                        checkoutState = CheckoutState.Undefined
                    ) to null
                    else -> previousState.copy(
                        isLoading = false,
                        error = NO_ERROR,
                        isRefreshing = false
                    ) to null
                }
            }
            is ShoppingCartUpdated -> presenter.bindDefaultLoadingIndicator(action.shoppingCart, previousState) to null
            is SyncProducts -> if (action.needSync) {
                // needSync is true when it comes from a true model loading flag or from a
                // non-empty overload list at start; a false value leaves everything unchanged.
                previousState to SyncProductsCommand(presenter)
            } else {
                previousState to null
            }
            is UnavailableProductsDelete -> {
                // This uses the same arithmetic as bindDefaultLoadingIndicator: the checkout
                // amount is totalPrice minus discountTotalPrice, each read as zero when missing.
                // Example: 1500 minus 200 gives 1300, which reaches a 1000 minimum, so Checkout is
                // dispatched.
                val shoppingCart = action.shoppingCart
                val minimumAmount = shoppingCart.minTotalPrice.amount
                val cartTotal = shoppingCart.discountTotalPrice?.amount ?: BigDecimal.ZERO
                val cartRealTotal = shoppingCart.totalPrice?.amount ?: BigDecimal.ZERO
                val checkoutTotalAmount = cartRealTotal - cartTotal
                // The rebind comes first, so the follow-up Checkout is reduced against the new
                // checkoutState and unavailable list. If the state is loading or in error, the
                // bind returns it unchanged.
                val newState = presenter.bindDefaultLoadingIndicator(shoppingCart, previousState)
                // continue to checkout once the remaining products reach the minimum order amount
                if (checkoutTotalAmount >= minimumAmount) {
                    newState to actionCommand<Action>(Checkout)
                } else {
                    newState to null
                }
            }
            is UnavailableProductsDismissed -> previousState.copy(
                isUnavailableProductsDialogVisible = false,
                unavailableProductsDialogProgress = false
            ) to null
            is UnavailableProductsNeedDelete -> previousState.copy(
                isUnavailableProductsDialogVisible = false
            ) to UnavailableProductsNeedDeleteCommand(presenter)
        }
    }

    /**
     * Returns bindState untouched while a full load is running or an error is shown, so a cart
     * cannot replace the loading or error screen. Otherwise it recomputes every cart-derived field
     * from the snapshot.
     */
    fun bindDefaultLoadingIndicator(shoppingCart: ShoppingCart, bindState: ShoppingCartScreen.ViewState): ShoppingCartScreen.ViewState {
        if (bindState.error != NO_ERROR || bindState.isLoading) return bindState
        val items = shoppingCart.items
        val overloadList = bindState.overloadList
        // Rows are built with the state's current overloadList, which may already have had
        // products removed, while the message check below uses the params list.
        val products = shoppingCart.items?.map {
            cartItemToProductTransformer(it, shoppingCart.currency, overloadList)
        } ?: emptyList()
        // The coupon is the first code in coupons. The coupon error, the disabled flag and the
        // open swipe menu are reset on each bind. A random uuid makes each bound CartState differ
        // from the previous one even when the cart itself did not change.
        val cart = CartState(
            coupon = shoppingCart.coupons?.firstOrNull()?.code,
            couponError = null,
            isCouponEnable = true,
            products = products,
            swipeMenuVisibleProductId = null,
            uuid = UUID.randomUUID().toString()
        )
        // The payable amount is totalPrice minus discountTotalPrice, with missing amounts read as
        // zero, and checkout is active when that amount is at least minTotalPrice. Example: 1500 -
        // 200 = 1300 gives Active against a minimum of 1000 or 1300, since equality counts, and
        // Inactive against 1500.
        val checkoutState = if (!shoppingCart.items.isNullOrEmpty()) {
            val cartTotal = shoppingCart.discountTotalPrice?.amount ?: BigDecimal.ZERO
            val cartRealTotal = shoppingCart.totalPrice?.amount ?: BigDecimal.ZERO
            val checkoutTotalAmount = cartRealTotal - cartTotal
            val minimumAmount = shoppingCart.minTotalPrice.amount
            val canCheckout = checkoutTotalAmount >= minimumAmount
            val checkoutTotal = (moneyToTextTransformer as MoneyToTextTransformerImpl).formatAmount(checkoutTotalAmount, shoppingCart.currency)
            val minimumAmountString = (moneyToTextTransformer as MoneyToTextTransformerImpl).formatAmount(minimumAmount, shoppingCart.currency)
            if (canCheckout) {
                CheckoutState.Available.Active(checkoutTotal, minimumAmountString)
            } else {
                CheckoutState.Available.Inactive(checkoutTotal, minimumAmountString)
            }
        } else CheckoutState.Empty
        // Items whose isAvailable is false are listed separately, and a non-empty list makes
        // Checkout open the unavailable-products dialog.
        val unavailableProducts = shoppingCart.items?.filter { !it.isAvailable }?.map {
            cartItemToUnavailableProductTransformer(it, shoppingCart.currency)
        } ?: emptyList()
        // The overload message is emitted only on the first bind, because every bind sets
        // overloadMessageShown to true. Later binds write null to snackbarError, which clears any
        // pending snackbar event.
        val message = if (!params.overloadList.isNullOrEmpty() && !bindState.overloadMessageShown) {
            SingleEvent(resourceReader.getString(R.string.cart_overload))
        } else {
            null
        }
        // A null items list counts as empty: productsCount is null, isEmpty is true, and content,
        // clearing and sharing are all switched off.
        val hasItems = items?.isNotEmpty() == true
        return bindState.copy(
            productsCount = items?.size,
            isEmpty = !hasItems,
            isContent = hasItems,
            canCleaned = hasItems,
            cartState = cart,
            checkoutState = checkoutState,
            isShareButtonVisible = hasItems,
            isContentLoading = false,
            snackbarError = message,
            isUnavailableProductsDialogVisible = false,
            unavailableProducts = unavailableProducts,
            unavailableProductsDialogProgress = false,
            overloadMessageShown = true
        )
    }

    companion object {
        /**
         * Marks the absence of an error. bindDefaultLoadingIndicator compares the current error
         * with it using !=, and the loading, refresh and reload branches reset the error to it.
         */
        val NO_ERROR = ShoppingCartScreen.ErrorState(false, null)
    }
}
