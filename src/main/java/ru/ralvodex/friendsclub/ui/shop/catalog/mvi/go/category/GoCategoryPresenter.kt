/*
 * Drives a shop catalog category screen as an MVI loop. getIntents turns shopping-cart streams,
 * the category loading state and view events into ScreenAction values. reduce maps each action and
 * the current ViewState to a new state plus an optional command lambda. Each command runs one side
 * effect (a fetch request, a cart update, a permission mark or a navigation) and returns null as
 * its action. Router transitions are obtained inside reduce but only invoked when the command
 * runs. The barcode flow goes from the permission dialog event, to denial or grant, to the
 * settings dialog or barcode search.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category

import io.reactivex.Observable
import io.reactivex.rxkotlin.withLatestFrom
import java.math.BigDecimal
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.data.storage.persistence.PermissionsPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.PermissionsPersistenceImpl
import ru.ralvodex.friendsclub.domain.entities.catalog.CatalogScreenContext
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.shop.catalog.main.Request
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModel
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.optionalDecimalFormat
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class GoCategoryPresenter @Inject constructor(
    schedulers: AppSchedulers,
    private val shoppingCartModel: ShoppingCartCatalogModel,
    private val permissionsPersistence: PermissionsPersistence,
    val catalogModel: SparGoCatalogModel,
    val resourceReader: ResourceReader,
    private val router: Router<SparRoute, RouteContext>
) : BaseDispatchingMviPresenter<GoCategoryScreen.View, GoCategoryScreen.ViewState, ScreenAction>(schedulers) {
    /**
     * Built with this presenter; reduce reaches the catalog model, resource reader, cart model,
     * permissions persistence and router through actionsReducer.presenter.
     */
    private val actionsReducer = ActionsReducer(this)
    /**
     * Starts in loading with no categories, a cart total of "0" and no permission dialog event, so
     * the first CategoryState decides what is shown.
     */
    override fun initialState(): GoCategoryScreen.ViewState = GoCategoryScreen.ViewState(
        isLoading = true,
        isContent = false,
        error = GoCategoryScreen.ErrorState.DEFAULT,
        shoppingCartState = GoCategoryScreen.ShoppingCartState(
            totalPrice = "0",
            showPlaceholder = false
        ),
        categories = null,
        isPermissionDialogVisible = null,
        isCameraPermissionSettingsDialogVisible = false
    )

    /**
     * The first three streams come from the cart and catalog models; the rest are view intents
     * mapped one-to-one onto actions.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> {
        // The categories stream is combined through mergeWithAction with a call that schedules
        // Request.FetchCategories.
        return listOf(
            shoppingCartModel.shoppingCartUpdates.map(::ShoppingCartLiveUpdated),
            (catalogModel as SparGoCatalogModelImpl).observeCategories()
                .map(::CategoryState)
                .mergeWithAction { catalogModel.scheduleRequest(Request.FetchCategories) },
            shoppingCartModel.shoppingCartChanges.map(::ShoppingCartUpdated),
            intent { it.selectStoreIntent() }.map { Refresh },
            intent { it.productClickedIntent() }.map(::OpenCategory),
            intent { it.searchClickedIntent() }.map { _ -> SearchClicked },
            intent { it.barcodeSearchClickedIntent() }.map { _ -> BarcodeSearchClicked },
            intent { it.cameraPermissionGrantedIntent() }.map { CameraPermissionGranted },
            intent { it.shoppingCartClickedIntent() }.map { OpenShoppingCart },
            intent { it.backIntent() }.map { Back },
            intent { it.cameraPermissionDeniedIntent() }.withLatestFrom((permissionsPersistence as PermissionsPersistenceImpl).permissionStream) { _, isPermissionAsked -> CameraPermissionDenied(isPermissionAsked) },
            intent { it.cameraPermissionDialogDismissedIntent() }.map { CameraPermissionDialogDismissed }
        )
    }

    /**
     * Every branch returns the next state paired with either null or a command lambda that returns
     * null.
     */
    override fun reduce(
        state: GoCategoryScreen.ViewState,
        action: ScreenAction
    ): Pair<GoCategoryScreen.ViewState, (() -> ScreenAction?)?> {
        val presenter = actionsReducer.presenter
        val router = presenter.router
        return when (action) {
            is Refresh -> {
                // The state stays unchanged; the returned CategoryState updates will drive the
                // loading and content flags.
                state to {
                    (presenter.catalogModel as SparGoCatalogModelImpl).scheduleRequest(Request.FetchCategories)
                    null
                }
            }
            is CategoryState -> {
                val isLoading = action.state.isLoading
                @Suppress("UNCHECKED_CAST")
                val categories = action.state.content as List<SimpleCategory>?
                val error = action.state.error
                // Built on every CategoryState but used only by the error branch; a non-Throwable
                // or message-less error falls back to the unknown-exception string.
                val remoteError = GoCategoryScreen.ErrorState(
                    isError = true,
                    errorMessage = (error as? Throwable)?.message
                        ?: presenter.resourceReader.getString(R.string.unknown_exception_message)
                )
                // Loading takes priority over content. Content needs both isContent and a non-null
                // list; anything else is treated as an error. For example, isContent true with
                // null content shows remoteError.
                val newState = when {
                    isLoading -> {
                        state.copy(
                            isLoading = true,
                            isContent = false,
                            error = GoCategoryScreen.ErrorState.DEFAULT,
                            categories = null
                        )
                    }
                    action.state.isContent && categories != null -> {
                        state.copy(
                            isLoading = false,
                            isContent = true,
                            error = GoCategoryScreen.ErrorState.DEFAULT,
                            categories = categories
                        )
                    }
                    else -> {
                        state.copy(
                            isLoading = false,
                            isContent = false,
                            error = remoteError,
                            categories = null
                        )
                    }
                }
                newState to null
            }
            is ShoppingCartUpdated -> {
                val shoppingCart = action.shoppingCart
                // Missing prices count as zero. A total of 500 with a discount of 120 gives 380,
                // which optionalDecimalFormat then formats.
                val shoppingCartAmount = shoppingCart.totalPrice?.amount ?: BigDecimal.ZERO
                val shoppingCartDiscountAmount = shoppingCart.discountTotalPrice?.amount ?: BigDecimal.ZERO
                val totalAmount = shoppingCartAmount - shoppingCartDiscountAmount
                // Only the total is replaced; showPlaceholder is carried over from the previous
                // cart state.
                val state = state.copy(
                    shoppingCartState = GoCategoryScreen.ShoppingCartState(
                        totalPrice = optionalDecimalFormat.format(totalAmount),
                        showPlaceholder = state.shoppingCartState.showPlaceholder
                    )
                )
                state to null
            }
            is ShoppingCartLiveUpdated -> {
                // The live cart value goes back into the cart model; this action does not change
                // the screen state.
                state to {
                    presenter.shoppingCartModel.updateShoppingCartState(action.shoppingCart)
                    null
                }
            }
            is CameraPermissionDenied -> {
                // Permission was already asked once: offer the settings dialog instead of asking again
                if (action.isCameraPermissionAsked) {
                    (state.copy(isCameraPermissionSettingsDialogVisible = true)) to null
                } else {
                    // On the first denial the screen stays as it is and the ask is recorded; the
                    // flag for later denials is read from permissionStream.
                    state to {
                        (presenter.permissionsPersistence as PermissionsPersistenceImpl).markCameraPermissionAsked()
                        null
                    }
                }
            }
            is CameraPermissionGranted -> {
                // Hides the settings dialog in case the grant came after it was shown, then opens
                // barcode search for the go shop.
                val navigate = router.push(SparRoute.BarcodeSearch(SparRoute.BarcodeSearch.ShopId.go))
                (state.copy(isCameraPermissionSettingsDialogVisible = false)) to {
                    navigate()
                    null
                }
            }
            is CameraPermissionDialogDismissed -> {
                state.copy(isCameraPermissionSettingsDialogVisible = false) to null
            }
            is OpenCategory -> {
                val category = action.category
                // As an expression this when must cover every CatalogScreenContext value. NONE and
                // ADD_PRODUCT produce no command.
                state to when (category.context) {
                    CatalogScreenContext.NONE -> null
                    CatalogScreenContext.PROMOTION, CatalogScreenContext.SUBCATEGORY, CatalogScreenContext.PRODUCT -> {
                        // The three listed contexts all open the product list for the category id.
                        val navigate = router.push(SparRoute.GoShopProductList(category.id))
                        val command: () -> ScreenAction? = { navigate(); null }
                        command
                    }
                    CatalogScreenContext.ADD_PRODUCT -> null
                }
            }
            is OpenShoppingCart -> {
                // The cart route is pushed with a null argument.
                val navigate = router.push(SparRoute.GoShoppingCart(null))
                state to {
                    navigate()
                    null
                }
            }
            is SearchClicked -> {
                val route = SparRoute.GoSearch(null)
                // If the search route is already present the router pops back to it; otherwise it
                // pushes a new one.
                val resultRoute = if (router.hasRoute(route)) {
                    router.popTo(SparRoute.GoSearch(null))
                } else {
                    router.push(SparRoute.GoSearch(null))
                }
                state to {
                    resultRoute()
                    null
                }
            }
            is BarcodeSearchClicked -> {
                // The dialog request is wrapped in SingleEvent, whereas the settings dialog uses a
                // plain boolean.
                state.copy(isPermissionDialogVisible = SingleEvent(true)) to null
            }
            is Back -> {
                // Back returns to the root route rather than popping a single screen.
                val navigateBack = router.popToRoot()
                state to {
                    navigateBack()
                    null
                }
            }
        }
    }
}
