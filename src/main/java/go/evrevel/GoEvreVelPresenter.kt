/*
 * Drives a screen that loads a shared cart by the id in its params, lists its products as
 * checkable rows and adds the checked ones to the shopping cart. getIntents turns model streams
 * and view events into ScreenAction values, and reduce sends each action to one process method.
 * Each method returns the next ViewState plus an optional effect lambda, which does the cart model
 * calls or router commands and may return a follow-up action such as InformationDialogDismissed.
 * Confirming with a non-empty cart first opens a choice dialog whose two buttons lead to different
 * cart requests. A successful cart update then navigates to the shopping cart screen.
 */
package go.evrevel

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.evrevel.listeners.EvreVelItemMapper
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartRequest
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.mapErrorMessage
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductQuantityToStringTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.entities.EvreVelUiItem
import ru.ralvodex.friendsclub.util.AndroidResourceReader

/**
 * Every cart call casts shoppingCartModel to ShoppingCartCatalogModelImpl and every navigation
 * casts router to ConductorAppRouter, so binding any other implementation throws
 * ClassCastException on first use. The same holds for resourceReader and AndroidResourceReader
 * when the option dialog opens.
 */
class GoEvreVelPresenter @Inject constructor(
    schedulers: AppSchedulers,
    val evreVelParams: GoEvreVelScreen.Params,
    val router: Router<SparRoute, RouteContext>,
    val resourceReader: ResourceReader,
    val shoppingCartModel: ShoppingCartCatalogModel,
    val productQuantityToStringTransformer: ProductQuantityToStringTransformer
) : BaseDispatchingMviPresenter<GoEvreVelScreen.View, GoEvreVelScreen.ViewState, ScreenAction>(schedulers) {

    val actionsReducer = ActionsReducer(this)

    // Cart items of the checked rows
    private fun selectedItemIds(list: List<EvreVelUiItem>): List<CartItem> = list
        .filter { it.isChecked }
        .map { it.cartItem }

    override fun initialState(): GoEvreVelScreen.ViewState {
        // The arguments are positional, so they must follow the ViewState constructor order.
        // Reordering fields of the same type there would silently swap these flags without a
        // compile error.
        return GoEvreVelScreen.ViewState(
            false,
            false,
            false,
            null,
            emptyList(),
            true,
            GoEvreVelScreen.InformationDialogState.EMPTY,
            false,
            null
        )
    }

    override fun getIntents(): List<Observable<out ScreenAction>> {
        // Kept in a variable because one intent feeds two streams: it is the latest-value source
        // for cart item updates and the trigger paired with the current cart.
        val confirmButtonClicks = intent { it.confirmButtonClicks() }
        // The cast model feeds every stream below. loadingChanges and evreVelChanges are each
        // subscribed twice, so one emission can yield two actions. For example, one loading value
        // produces both ShoppingCartLoadingUpdated and ContentLoadingState.
        val model = shoppingCartModel as ShoppingCartCatalogModelImpl
        // Both withLatestFrom streams emit only after their other source has emitted once. Cart
        // item updates are dropped until the confirm button has been clicked, and confirm clicks
        // are ignored until the shopping cart has emitted. The live cart is debounced by two
        // seconds, so only the last value of a burst reaches the reducer.
        return listOf(
            model.loadingChanges
                .map { it.mapErrorMessage(resourceReader) }
                .map { ScreenAction.ShoppingCartLoadingUpdated(it) },
            model.shoppingCartUpdates
                .debounce(2L, TimeUnit.SECONDS)
                .map { ScreenAction.ShoppingCartLiveUpdated(it) },
            model.loadingChanges
                .map { it.mapErrorMessage(resourceReader) }
                .map { ScreenAction.ContentLoadingState(it) },
            model.cartItemsStartRelay
                .map { ScreenAction.SyncProducts },
            model.observeOverloadedItems()
                .map { ScreenAction.OverloadItemsState(it) },
            model.evreVelChanges
                .filter { !it.isContent }
                .map { it.mapErrorMessage(resourceReader) }
                .map { ScreenAction.EvreVelState(it) }
                // Subscribing loads the shared cart this screen was opened for. The shared cart is
                // reset first, so the request never runs against the earlier state.
                .mergeWithAction {
                    model.currentState = model.currentState.copy(evreVelState = null)
                    model.scheduleRequest(ShoppingCartRequest.GetEvreVelRequest(evreVelParams.evreVelId))
                },
            model.cartItemsUpdateChanges
                .withLatestFrom(confirmButtonClicks) { lce, _ -> lce.mapErrorMessage(resourceReader) }
                .map { ScreenAction.CartItemsUpdateState(it) },
            model.evreVelChanges
                .filter { it.isContent && it.content != null }
                .map { it.requireContent() }
                .map { EvreVelItemMapper(this, 1).invoke(it) as List<EvreVelUiItem> }
                .map { ScreenAction.EvreVelContent(it) },
            intent { it.closeButtonClicks() }
                .map { ScreenAction.CloseButtonClicked },
            confirmButtonClicks
                .withLatestFrom(model.shoppingCartChanges) { _, shoppingCart -> ScreenAction.ConfirmButton(shoppingCart) },
            intent { it.productCheckboxChanges() }
                .map { (id, isChecked) -> ScreenAction.ProductCheckboxChanged(id, isChecked) },
            intent { it.selectAllCheckboxChanges() }
                .map { ScreenAction.SelectAllCheckboxChanged(it) },
            intent { it.evreVelOptionPositiveButtonClicks() }
                .map { ScreenAction.EvreVelOptionDialogPositiveButton },
            intent { it.evreVelOptionNegativeButtonClicks() }
                .map { ScreenAction.EvreVelOptionDialogNegativeButton },
            intent { it.informationDialogDismisses() }
                .map { ScreenAction.InformationDialogDismissed }
        )
    }

    /**
     * The second element of the pair is the effect. Null means the action only changes state. A
     * non-null lambda may return another ScreenAction, or null when nothing follows.
     */
    override fun reduce(
        state: GoEvreVelScreen.ViewState,
        action: ScreenAction
    ): Pair<GoEvreVelScreen.ViewState, (() -> ScreenAction?)?> {
        // This when is an expression with no else branch, so it compiles only while every
        // ScreenAction subtype is listed. A new action type must get a branch here.
        return when (action) {
            is ScreenAction.CartItemsUpdateState -> processCartItemsUpdateState(state, action)
            is ScreenAction.CloseButtonClicked -> processCloseButtonClicked(state, action)
            is ScreenAction.ConfirmButton -> processConfirmButton(state, action)
            is ScreenAction.ContentLoadingState -> processContentLoadingState(state, action)
            is ScreenAction.InformationDialogDismissed -> processInformationDialogDismissed(state, action)
            is ScreenAction.OverloadItemsState -> processOverloadItemsState(state, action)
            is ScreenAction.ProductCheckboxChanged -> processProductCheckboxChanged(state, action)
            is ScreenAction.SelectAllCheckboxChanged -> processSelectAllCheckboxChanged(state, action)
            is ScreenAction.EvreVelContent -> processEvreVelContent(state, action)
            is ScreenAction.EvreVelOptionDialog -> processEvreVelOptionDialog(state, action)
            is ScreenAction.EvreVelOptionDialogNegativeButton ->
                processEvreVelOptionDialogNegativeButton(state, action)
            is ScreenAction.EvreVelOptionDialogPositiveButton ->
                processEvreVelOptionDialogPositiveButton(state, action)
            is ScreenAction.EvreVelState -> processEvreVelState(state, action)
            is ScreenAction.ShoppingCartLiveUpdated -> processShoppingCartLiveUpdated(state, action)
            is ScreenAction.ShoppingCartLoadingUpdated -> processShoppingCartLoadingUpdated(state, action)
            is ScreenAction.SyncProducts -> processSyncProducts(state, action)
        }
    }

    fun processCartItemsUpdateState(
        previousState: GoEvreVelScreen.ViewState,
        action: ScreenAction.CartItemsUpdateState
    ): Pair<GoEvreVelScreen.ViewState, (() -> ScreenAction?)?> {
        // The lce is checked loading first, then error, then content. A value that is none of
        // these falls through unchanged.
        val lce = action.state
        if (lce.isLoading) {
            // Disables further cart work while the update runs. Only the error branch below clears
            // this flag again.
            return previousState.copy(isShoppingCartLoading = true) to null
        }
        if (lce.isError) {
            // The cast requires error to be a String or null. Any other type throws
            // ClassCastException.
            val error = lce.error as String?
            return previousState.copy(
                isShoppingCartLoading = false,
                snackbarError = if (error != null) SingleEvent(error) else null,
                isMainButtonEnabled = true
            ) to null
        }
        if (lce.isContent) {
            // overloadItems is null when the last OverloadItemsState was empty, so the route then
            // carries null rather than an empty list.
            val route = SparRoute.GoShoppingCart(previousState.overloadItems)
            val conductorRouter = router as ConductorAppRouter
            // Goes back to the cart if it is already in the back stack, otherwise opens it
            val navigation = if (conductorRouter.hasRoute(route)) {
                // popTo and push only return a command here. That command is invoked in the
                // effect, after the state is emitted.
                conductorRouter.popTo(route)
            } else {
                conductorRouter.push(route, null)
            }
            // State is returned as is, so isShoppingCartLoading stays true while the screen
            // navigates away.
            return previousState to {
                navigation.invoke()
                null
            }
        }
        return previousState to null
    }

    fun processCloseButtonClicked(
        previousState: GoEvreVelScreen.ViewState,
        action: ScreenAction.CloseButtonClicked
    ): Pair<GoEvreVelScreen.ViewState, (() -> ScreenAction?)?> {
        val conductorRouter = router as ConductorAppRouter
        // The command from back() runs only when the effect is invoked, not during reduce.
        val closeCommand = conductorRouter.back()
        return previousState to {
            closeCommand.invoke()
            null
        }
    }

    fun processConfirmButton(
        previousState: GoEvreVelScreen.ViewState,
        action: ScreenAction.ConfirmButton
    ): Pair<GoEvreVelScreen.ViewState, (() -> ScreenAction?)?> {
        // The cart is the latest shoppingCartChanges value paired with the click, not a fresh
        // load.
        val items: Collection<CartItem>? = action.shoppingCart.items
        // A non-empty cart asks the user first how to merge the shared items
        if (!items.isNullOrEmpty()) {
            // State is left unchanged. The effect only dispatches EvreVelOptionDialog, which
            // opens the choice dialog.
            return previousState to { ScreenAction.EvreVelOptionDialog }
        }
        // An empty or null cart skips the dialog. The checked items are added directly, and
        // isShoppingCartLoading stays true until a CartItemsUpdateState error clears it, the only
        // place here that resets it.
        return previousState.copy(isShoppingCartLoading = true) to {
            (shoppingCartModel as ShoppingCartCatalogModelImpl).addProducts(selectedItemIds(previousState.list))
            null
        }
    }

    /**
     * Reached once for every loadingChanges emission, alongside ShoppingCartLoadingUpdated. It
     * changes nothing, so all loading handling happens in processShoppingCartLoadingUpdated.
     */
    fun processContentLoadingState(
        previousState: GoEvreVelScreen.ViewState,
        action: ScreenAction.ContentLoadingState
    ): Pair<GoEvreVelScreen.ViewState, (() -> ScreenAction?)?> {
        return previousState to null
    }

    fun processInformationDialogDismissed(
        previousState: GoEvreVelScreen.ViewState,
        action: ScreenAction.InformationDialogDismissed
    ): Pair<GoEvreVelScreen.ViewState, (() -> ScreenAction?)?> {
        // Also reached as the follow-up action of both option dialog buttons, which is how the
        // dialog closes after a choice.
        return previousState.copy(
            informationDialogState = GoEvreVelScreen.InformationDialogState.EMPTY
        ) to null
    }

    fun processOverloadItemsState(
        previousState: GoEvreVelScreen.ViewState,
        action: ScreenAction.OverloadItemsState
    ): Pair<GoEvreVelScreen.ViewState, (() -> ScreenAction?)?> {
        val items = action.overloadItems
        // An empty list is stored as null. For example, emptyList() gives overloadItems = null,
        // which processCartItemsUpdateState then passes to the GoShoppingCart route.
        return previousState.copy(
            overloadItems = if (items.isEmpty()) null else items
        ) to null
    }

    fun processProductCheckboxChanged(
        previousState: GoEvreVelScreen.ViewState,
        action: ScreenAction.ProductCheckboxChanged
    ): Pair<GoEvreVelScreen.ViewState, (() -> ScreenAction?)?> {
        // Every row whose id equals action.id is updated, so duplicate ids would all flip
        // together. An unknown id leaves the list unchanged.
        val newList = previousState.list
            .map { cartItem ->
                if (action.id == cartItem.id) {
                    cartItem.copy(isChecked = action.isChecked)
                } else {
                    cartItem
                }
            }

        // True when no row is unchecked. An empty list therefore counts as all selected.
        val isSelectAllCheckboxChecked = newList
            .firstOrNull { !it.isChecked } == null

        // Enabled while at least one row is checked. For example, with three rows where one is
        // unchecked, select-all becomes false and the button stays enabled. Unchecking the
        // remaining two disables it.
        val isMainButtonEnabled = newList
            .firstOrNull { it.isChecked } != null

        return previousState.copy(
            list = newList,
            isSelectAllCheckboxChecked = isSelectAllCheckboxChecked,
            isMainButtonEnabled = isMainButtonEnabled
        ) to null
    }

    fun processSelectAllCheckboxChanged(
        previousState: GoEvreVelScreen.ViewState,
        action: ScreenAction.SelectAllCheckboxChanged
    ): Pair<GoEvreVelScreen.ViewState, (() -> ScreenAction?)?> {
        val isChecked = action.isChecked
        // Every row takes the same checked value, whatever its previous value.
        val newList = previousState.list
            .map { product -> product.copy(isChecked = isChecked) }
        // Both flags copy the checkbox value directly instead of being recomputed from the list.
        return previousState.copy(
            list = newList,
            isSelectAllCheckboxChecked = isChecked,
            isMainButtonEnabled = isChecked
        ) to null
    }

    fun processEvreVelContent(
        previousState: GoEvreVelScreen.ViewState,
        action: ScreenAction.EvreVelContent
    ): Pair<GoEvreVelScreen.ViewState, (() -> ScreenAction?)?> {
        // The list is replaced wholesale, so earlier checkbox choices are lost, and
        // isSelectAllCheckboxChecked is left as it was. Rows come from EvreVelItemMapper in
        // getIntents.
        return previousState.copy(
            isLoading = false,
            list = action.list,
            isMainButtonEnabled = true
        ) to null
    }

    fun processEvreVelOptionDialog(
        previousState: GoEvreVelScreen.ViewState,
        action: ScreenAction.EvreVelOptionDialog
    ): Pair<GoEvreVelScreen.ViewState, (() -> ScreenAction?)?> {
        val reader = resourceReader as AndroidResourceReader
        // The dialog is made visible with four strings read by resource id. Its button clicks
        // arrive as EvreVelOptionDialogPositiveButton and EvreVelOptionDialogNegativeButton.
        return previousState.copy(
            informationDialogState = GoEvreVelScreen.InformationDialogState(
                true,
                reader.getString(2131953366),
                reader.getString(2131953365),
                reader.getString(2131953363),
                reader.getString(2131953364)
            )
        ) to null
    }

    fun processEvreVelOptionDialogNegativeButton(
        previousState: GoEvreVelScreen.ViewState,
        action: ScreenAction.EvreVelOptionDialogNegativeButton
    ): Pair<GoEvreVelScreen.ViewState, (() -> ScreenAction?)?> {
        // Marks the cart as loading immediately. The request runs in the effect, which then
        // returns InformationDialogDismissed to reset the dialog to EMPTY.
        return previousState.copy(isShoppingCartLoading = true) to {
            // Items are taken from previousState.list, the rows as they were when this action was
            // reduced.
            val items = selectedItemIds(previousState.list)
            (shoppingCartModel as ShoppingCartCatalogModelImpl)
                .scheduleRequest(ShoppingCartRequest.ClearAndAddProducts(items))
            // Schedules ClearAndAddProducts through scheduleRequest, while the positive button
            // calls addProducts directly.
            ScreenAction.InformationDialogDismissed
        }
    }

    fun processEvreVelOptionDialogPositiveButton(
        previousState: GoEvreVelScreen.ViewState,
        action: ScreenAction.EvreVelOptionDialogPositiveButton
    ): Pair<GoEvreVelScreen.ViewState, (() -> ScreenAction?)?> {
        // Same flow as the negative button, but it passes the checked items to addProducts. Its
        // result then reaches the screen through cartItemsUpdateChanges.
        return previousState.copy(isShoppingCartLoading = true) to {
            (shoppingCartModel as ShoppingCartCatalogModelImpl).addProducts(selectedItemIds(previousState.list))
            ScreenAction.InformationDialogDismissed
        }
    }

    fun processEvreVelState(
        previousState: GoEvreVelScreen.ViewState,
        action: ScreenAction.EvreVelState
    ): Pair<GoEvreVelScreen.ViewState, (() -> ScreenAction?)?> {
        val lce = action.state
        // Content leaves the state unchanged, because isLoading is cleared by EvreVelContent
        // instead. An error clears isLoading, sets isError and shows no snackbar.
        val newState = when {
            // A content value falls to else, so the list and isLoading are handled only by
            // processEvreVelContent.
            lce.isLoading -> previousState.copy(isLoading = true)
            lce.isError -> previousState.copy(isLoading = false, isError = true)
            else -> previousState
        }
        return newState to null
    }

    fun processShoppingCartLiveUpdated(
        previousState: GoEvreVelScreen.ViewState,
        action: ScreenAction.ShoppingCartLiveUpdated
    ): Pair<GoEvreVelScreen.ViewState, (() -> ScreenAction?)?> {
        // The screen state does not change. The debounced cart is only written back into the
        // model, once per two-second burst.
        return previousState to {
            (shoppingCartModel as ShoppingCartCatalogModelImpl).updateShoppingCartState(action.shoppingCart)
            null
        }
    }

    fun processShoppingCartLoadingUpdated(
        previousState: GoEvreVelScreen.ViewState,
        action: ScreenAction.ShoppingCartLoadingUpdated
    ): Pair<GoEvreVelScreen.ViewState, (() -> ScreenAction?)?> {
        val lce = action.lce
        // Unlike EvreVelState, both content and error clear isLoading here. Only the error
        // branch can raise a snackbar, and only when its message is not null.
        val newState = when {
            lce.isLoading -> previousState.copy(isLoading = true)
            lce.isError -> {
                // Like the cart update error, this cast requires a String or null.
                val error = action.lce.error as String?
                previousState.copy(
                    isLoading = false,
                    snackbarError = if (error != null) SingleEvent(error) else null
                )
            }
            else -> previousState.copy(isLoading = false)
        }
        return newState to null
    }

    fun processSyncProducts(
        previousState: GoEvreVelScreen.ViewState,
        action: ScreenAction.SyncProducts
    ): Pair<GoEvreVelScreen.ViewState, (() -> ScreenAction?)?> {
        // Runs once for each cartItemsStartRelay emission. The sync itself happens in the model,
        // outside the screen state.
        return previousState to {
            (shoppingCartModel as ShoppingCartCatalogModelImpl).syncProducts()
            null
        }
    }
}
