/*
 * Drives the favorites product screen in an MVI loop. Input from the toolbar, cart button, error
 * retry, pull-to-refresh, paging scroll and the two alcohol dialogs is posted to the shared events
 * stream as (id, payload) pairs, and each intent method filters that stream by id for the
 * presenter. The presenter comes from a Toothpick scope built from scopedConfig and pushes view
 * states back through render, which compares each state with the previous one and updates only the
 * changed parts. onRootViewCreated must run before render, since every render helper uses the
 * binding it stores; onDestroyView drops that binding and closes any open dialogs.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyController
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.domain.shop.product.favorites.di.FavoritesModule
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.di.ShoppingCartCatalogModule
import ru.ralvodex.friendsclub.ui.core.entities.PageStatus
import ru.ralvodex.friendsclub.ui.core.items.EndlessRecyclerViewScrollListener
import ru.ralvodex.friendsclub.ui.core.utils.GridSpanDecoration
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.showSnackbar
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.AlcoholAgeLimitBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.AlcoholDeliveryRestrictionDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.showAlcoholAgeLimitDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.showAlcoholDeliveryRestrictionDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.AlcoholAgeRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.DeliveryRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserProfileAndMajorityToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserProfileAndMajorityToUiTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.ShoppingCartView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ControllerFavoritesBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.di.FavoritesPresentationModule
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.list.FavoritesEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.transformers.FavoritesToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.transformers.FavoritesToUiTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.MoneyToTextTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.MoneyToTextTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductItemToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductItemToUiTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductMaxQuantityLengthMeasurer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductMaxQuantityLengthMeasurerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductQuantityToStringTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductQuantityToStringTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.list.controllers.ProductListPlaceholderEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.transformers.ProductListToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.transformers.ProductListToUiTransformerImpl
import toothpick.config.Module

class FavoritesController :
        ScopedMviController<FavoritesScreen.ViewState, FavoritesScreen.View, FavoritesPresenter>(),
        FavoritesScreen.View {

    /**
     * Kept so that a new dialog can replace the one on screen and so that onDestroyView can close
     * it.
     */
    private var ageLimitDialog: AlcoholAgeLimitBottomSheetDialog? = null
    private var deliveryRestrictionDialog: AlcoholDeliveryRestrictionDialog? = null

    /**
     * Set in onRootViewCreated and cleared in onDestroyView. The render helpers unwrap it with !!,
     * so they only work while the view exists.
     */
    private var favoritesBinding: ControllerFavoritesBinding? = null
    /**
     * render reaches every helper through dispatcher.favoritesController, which this initializer
     * points at this controller.
     */
    val dispatcher: ViewStateDiffDispatcher = ViewStateDiffDispatcher().also { it.favoritesController = this }

    /**
     * One instance lives as long as the controller. showPlaceholder swaps the RecyclerView back to
     * it after loading, and the product click, cart change and last-page retry intents come from
     * its streams.
     */
    private val favoritesEpoxyController: FavoritesEpoxyController = FavoritesEpoxyController()
    /**
     * Created once per controller, so when the view is rebuilt the same listener, with its paging
     * state, is attached to the new RecyclerView. Each load-more request posts the page number
     * under EVENT_LOAD_PAGE, which intentLoadPage reads back.
     */
    val scrollListener by lazy {
        EndlessRecyclerViewScrollListener(
            onLoadMore = { page, _ -> events.accept(EVENT_LOAD_PAGE to page) }
        )
    }

    /**
     * Tells the base class which layout to inflate, under which parent scope name to open the
     * screen scope, and which presenter class the scope serves.
     */
    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {

        @LayoutRes
        override fun getLayoutId(): Int = R.layout.controller_favorites

        override val parentScopeName: String = "favorites_scope"

        override val presenterClass: Class<*> = FavoritesPresenter::class.java

        // This is a getter, so each read builds new module instances. The presentation module also
        // gets the list, price, quantity, favorites and age transformer bindings, and singleton()
        // makes each implementation shared within the scope the module is installed in.
        override val extraModules: List<Module>
            get() = listOf(
                    DomainProfileModule(),
                    FavoritesPresentationModule().apply {
                        bind(ProductItemToUiTransformer::class.java).to(ProductItemToUiTransformerImpl::class.java).singleton()
                        bind(MoneyToTextTransformer::class.java).to(MoneyToTextTransformerImpl::class.java).singleton()
                        bind(ProductQuantityToStringTransformer::class.java).to(ProductQuantityToStringTransformerImpl::class.java).singleton()
                        bind(ProductMaxQuantityLengthMeasurer::class.java).to(ProductMaxQuantityLengthMeasurerImpl::class.java).singleton()
                        bind(ProductListToUiTransformer::class.java).to(ProductListToUiTransformerImpl::class.java).singleton()
                        bind(FavoritesToUiTransformer::class.java).to(FavoritesToUiTransformerImpl::class.java).singleton()
                        bind(UserProfileAndMajorityToUiTransformer::class.java).to(UserProfileAndMajorityToUiTransformerImpl::class.java).singleton()
                    },
                    FavoritesModule(),
                    ShoppingCartCatalogModule()
            )
    }

    /**
     * Wires each widget to an event id, so clicks reach the presenter only through the events
     * stream.
     */
    override fun onRootViewCreated(rootView: View) {
        with(ControllerFavoritesBinding.bind(rootView)) {
          favoritesBinding = this
          shoppingCartButton.setOnClickListener {
            events.accept(EVENT_OPEN_SHOPPING_CART to Unit)
          }
          errorView.setButtonClickListener{
            events.accept(EVENT_REFRESH to Unit)
          }
          toolbar.setNavigationOnClickListener {
            events.accept(EVENT_BACK to Unit)
          }
          // Pull-to-refresh and the error view's retry post the same EVENT_REFRESH, so both reach
          // intentRefresh.
          swipeRefresh.setOnRefreshListener {
            events.accept(EVENT_REFRESH to Unit)
          }
          recyclerView.apply {
            // The medium padding serves as both the horizontal and the vertical edge padding, and
            // the quarter padding is the gap between cells.
            val paddingHorizontal = resources.getDimensionPixelOffset(R.dimen.padding_medium_general)
            val horizontalGap = resources.getDimensionPixelOffset(R.dimen.padding_medium_quarter)
            addItemDecoration(GridSpanDecoration(
                horizontalPadding = paddingHorizontal,
                verticalPadding = paddingHorizontal,
                spacing = horizontalGap
            ))
            addOnScrollListener(scrollListener)
          }
        }
    }

    /**
     * Applies a view state. When a previous state exists, each field is pushed only if it differs,
     * so unchanged dialogs are not dismissed and reopened and the list is not handed the same data
     * again.
     */
    override fun render(viewState: FavoritesScreen.ViewState) {
        // stateHolder is read as the last rendered state. The nullable cast keeps a null, and a
        // null selects the full render below.
        val previousState = stateHolder as FavoritesScreen.ViewState?
        val target = dispatcher.favoritesController
        // Without a previous state everything is rendered, otherwise only the parts that changed
        if (previousState == null) {
            target.renderError(viewState.error)
            target.favoritesBinding!!.recyclerView.isVisible = viewState.showContent
            target.showPlaceholder(viewState.showLoading)
            // A loaded page ends the load-more state, so the scroll listener may ask for the next
            // page. Loading itself is started by the scroll listener.
            if (viewState.data?.pageStatus == PageStatus.LOADED) {
                target.scrollListener.resetState(false)
            }
            target.showMessage(viewState.newsMessage)
            target.renderShoppingCart(viewState.shoppingCart)
            // The list controller gets both the next-page data and the loaded data; the diff path
            // below calls this when either one changes.
            target.favoritesEpoxyController.setData(viewState.nextPageData, viewState.data)
            target.showAgeRestrictionDialog(viewState.alcoholRestrictionDialog)
            target.favoritesBinding!!.nothingFound.isVisible = viewState.isProductSoldOut
            target.showDeliveryRestrictionDialog(viewState.deliveryRestrictionDialog)
            return
        }
        if (viewState.error != previousState.error) {
            target.renderError(viewState.error)
        }
        if (viewState.showContent != previousState.showContent) {
            target.favoritesBinding!!.recyclerView.isVisible = viewState.showContent
        }
        if (viewState.showLoading != previousState.showLoading) {
            target.showPlaceholder(viewState.showLoading)
        }
        // The scroll listener is reset only on a data change whose page status is LOADED; any
        // other status leaves it as it is.
        if (viewState.data != previousState.data) {
            if (viewState.data?.pageStatus == PageStatus.LOADED) {
                target.scrollListener.resetState(false)
            }
        }
        if (viewState.newsMessage != previousState.newsMessage) {
            target.showMessage(viewState.newsMessage)
        }
        if (viewState.shoppingCart != previousState.shoppingCart) {
            target.renderShoppingCart(viewState.shoppingCart)
        }
        // A change in either field rebuilds the list. For example, a new nextPageData with an
        // unchanged data value still reaches setData.
        if (viewState.nextPageData != previousState.nextPageData ||
            viewState.data != previousState.data
        ) {
            target.favoritesEpoxyController.setData(viewState.nextPageData, viewState.data)
        }
        if (viewState.alcoholRestrictionDialog != previousState.alcoholRestrictionDialog) {
            target.showAgeRestrictionDialog(viewState.alcoholRestrictionDialog)
        }
        if (viewState.isProductSoldOut != previousState.isProductSoldOut) {
            target.favoritesBinding!!.nothingFound.isVisible = viewState.isProductSoldOut
        }
        if (viewState.deliveryRestrictionDialog != previousState.deliveryRestrictionDialog) {
            target.showDeliveryRestrictionDialog(viewState.deliveryRestrictionDialog)
        }
    }

    /**
     * The presenter is taken from the screen scope, where Toothpick builds it through
     * FavoritesPresenter__Factory with dependencies from the modules in scopedConfig.
     */
    override fun createPresenter(): FavoritesPresenter = screenScope!!.getInstance(FavoritesPresenter::class.java)

    /**
     * Closes any age dialog on screen first, then opens a new one only when the state asks for it.
     * The positive button, the negative button and dismissal each post an event id, so the
     * presenter learns how the dialog was left. For example, with negativeButtonText = null there
     * is one button, and it posts EVENT_AGE_DIALOG_DISMISSED, the same id as closing the sheet.
     */
    fun showAgeRestrictionDialog(dialogState: AlcoholAgeRestrictionDialogState) {
        ageLimitDialog?.dismiss()

        // The minor dialog has no negative button: its positive button only closes it.
        val positiveEvent = if (dialogState.negativeButtonText == null) EVENT_AGE_DIALOG_DISMISSED else EVENT_AGE_POSITIVE
        val positiveButton = dialogState.positiveButtonText to View.OnClickListener {
            events.accept(positiveEvent to Unit)
        }
        // The negative button exists only when the state has text for it; otherwise null is passed
        // to the dialog helper.
        val negativeButton = dialogState.negativeButtonText?.let { it to View.OnClickListener {
            events.accept(EVENT_AGE_NEGATIVE to Unit)
        }}

        if (dialogState.isVisible) {
            // activity!! requires the controller to be attached to an activity whenever a visible
            // dialog state arrives.
            ageLimitDialog = activity!!.showAlcoholAgeLimitDialog(
                title = dialogState.title,
                description = dialogState.message,
                positiveButtonContent = positiveButton,
                negativeButtonContent = negativeButton,
                onDismiss = { events.accept(EVENT_AGE_DIALOG_DISMISSED to Unit) },
                cancellable = true
            )
        }
    }

    /**
     * This dialog always has both buttons; any dismissal only closes it.
     */
    fun showDeliveryRestrictionDialog(dialogState: DeliveryRestrictionDialogState) {
        // The current dialog is closed before a new one opens, so a state change does not leave
        // two of these on screen. A hidden state also clears the reference.
        deliveryRestrictionDialog?.dismiss()

        if (dialogState.isVisible) {
            deliveryRestrictionDialog = activity!!.showAlcoholDeliveryRestrictionDialog(
                description = dialogState.description,
                title = dialogState.title,
                positiveButtonContent = dialogState.positiveButtonText to View.OnClickListener {
                    events.accept(EVENT_DELIVERY_POSITIVE to Unit)
                },
                negativeButtonButtonContent = dialogState.negativeButtonText to View.OnClickListener {
                    events.accept(EVENT_DELIVERY_NEGATIVE to Unit)
                },
                onDismiss = { events.accept(EVENT_DELIVERY_DIALOG_DISMISSED to Unit) }
            )
        } else {
            deliveryRestrictionDialog = null
        }
    }

    /**
     * Visibility follows isError. The message is set in both cases, even when the view is hidden.
     */
    fun renderError(error: FavoritesScreen.ErrorState) {
        with(favoritesBinding!!.errorView) {
            isVisible = error.isError
            setMessage(error.errorMessage)
        }
    }

    /**
     * While loading, the list shows a new placeholder controller without a header. When loading
     * ends, the pull-to-refresh spinner is stopped and the favorites controller is put back.
     */
    fun showPlaceholder(isLoading: Boolean) {
        with(favoritesBinding!!) {
            val controller: EpoxyController
            if (isLoading) {
                controller = ProductListPlaceholderEpoxyController(headerVisible = false)
            } else {
                swipeRefresh.isRefreshing = false
                controller = favoritesEpoxyController
            }
            recyclerView.setController(controller)
        }
    }

    /**
     * Both states show totalPrice; showPlaceholder only chooses the placeholder look of the cart
     * button.
     */
    fun renderShoppingCart(shoppingCartState: FavoritesScreen.ShoppingCartState) {
        favoritesBinding!!.shoppingCartButton.setState(if (shoppingCartState.showPlaceholder) {
            ShoppingCartView.State.Placeholder(text = shoppingCartState.totalPrice)
        } else {
            ShoppingCartView.State.Price(text = shoppingCartState.totalPrice)
        })
    }

    /**
     * Nothing is shown for a null Oneshot or when consume returns null. After a snackbar is shown,
     * EVENT_NEWS_MESSAGE_SHOWN lets the presenter clear the message through
     * intentClearNewsMessage.
     */
    fun showMessage(newsError: Oneshot<String>?) {
        val error = newsError?.consume()
        if (error != null) {
            showSnackbar(message = error, onDismiss = {})
            events.accept(EVENT_NEWS_MESSAGE_SHOWN to Unit)
        }
    }

    /**
     * Returning true keeps the back press in this controller. Leaving the screen is up to the
     * presenter, which receives the press through intentBack.
     */
    override fun handleBack(): Boolean {
        events.accept(EVENT_BACK to Unit)
        return true
    }

    /**
     * The dialogs belong to the view being destroyed, so they are closed before the binding is
     * dropped and the base class tears down the view.
     */
    override fun onDestroyView(view: View) {
        ageLimitDialog?.dismiss()
        ageLimitDialog = null
        deliveryRestrictionDialog?.dismiss()
        deliveryRestrictionDialog = null
        favoritesBinding = null
        super.onDestroyView(view)
    }
    // Entering the screen loads it the same way as pull-to-refresh and the error view's retry.
    override fun intentRefresh(): Observable<Unit> = events.filterEvents(EVENT_REFRESH).startWith(Unit)

    /**
     * Emits the page number that the scroll listener's load-more callback posts.
     */
    override fun intentLoadPage(): Observable<Int> = events.filterMapByIndex(EVENT_LOAD_PAGE)

    /**
     * The product and retry intents come straight from the list controller's streams, not from the
     * events stream.
     */
    override fun intentRetryLastPage(): Observable<Unit> = favoritesEpoxyController.lastPageRetryClicked()

    override fun intentProductFavorite(): Observable<ProductItem> = favoritesEpoxyController.productFavoriteClicked()

    override fun intentAddToCartItem(): Observable<ProductItem> = favoritesEpoxyController.productIncremented()

    override fun intentRemoveFromCartItem(): Observable<ProductItem> = favoritesEpoxyController.productDecremented()

    override fun intentProductSelected(): Observable<ProductItem> = favoritesEpoxyController.itemProductClicked()

    override fun intentOpenShoppingCart(): Observable<Unit> = events.filterEvents(EVENT_OPEN_SHOPPING_CART)

    override fun intentClearNewsMessage(): Observable<Unit> = events.filterEvents(EVENT_NEWS_MESSAGE_SHOWN)

    override fun intentBack(): Observable<Unit> = events.filterEvents(EVENT_BACK)

    /**
     * The age dialog intents follow: negative, dismissal (which also covers the single button of
     * the dialog without a negative button) and positive.
     */
    override fun intentAlcoholAgeVerificationNegativeButtonClick(): Observable<Unit> = events.filterEvents(EVENT_AGE_NEGATIVE)

    override fun intentAgeRestrictionDialogDismiss(): Observable<Unit> = events.filterEvents(EVENT_AGE_DIALOG_DISMISSED)

    override fun intentDeliveryRestrictionDialogDismiss(): Observable<Unit> = events.filterEvents(EVENT_DELIVERY_DIALOG_DISMISSED)

    override fun intentAlcoholAgeVerificationPositiveButtonClick(): Observable<Unit> = events.filterEvents(EVENT_AGE_POSITIVE)

    /**
     * The delivery dialog's positive and negative buttons each have their own id, apart from its
     * dismissal.
     */
    override fun intentDeliveryChangePositiveButtonClick(): Observable<Unit> = events.filterEvents(EVENT_DELIVERY_POSITIVE)

    override fun intentDeliveryChangeNegativeButtonClick(): Observable<Unit> = events.filterEvents(EVENT_DELIVERY_NEGATIVE)

    /**
     * Each id must differ from the others, since every intent filters the single events stream by
     * id.
     */
    companion object {
        // handleBack and the toolbar share this id.
        private const val EVENT_BACK = 1001
        private const val EVENT_OPEN_SHOPPING_CART = 1002
        private const val EVENT_REFRESH = 1003
        // Posted after the news message snackbar is shown.
        private const val EVENT_NEWS_MESSAGE_SHOWN = 1004
        private const val EVENT_LOAD_PAGE = 1005
        private const val EVENT_AGE_POSITIVE = 1006
        private const val EVENT_AGE_NEGATIVE = 1007
        private const val EVENT_AGE_DIALOG_DISMISSED = 1008
        private const val EVENT_DELIVERY_POSITIVE = 1009
        private const val EVENT_DELIVERY_NEGATIVE = 1010
        private const val EVENT_DELIVERY_DIALOG_DISMISSED = 1011
    }
}
