/*
 * Runs the product search screen. Each user action goes onto the inherited events relay as a pair
 * of an event id and a value. Each intent method gives SearchPresenter an Observable, built either
 * from that relay or from the epoxy list controller. View states from the presenter arrive in
 * render, which passes the new state and the one in stateHolder to ViewStateDiffDispatcher. With
 * no earlier state it redraws everything; after that it updates only the parts whose fields
 * changed. The binding exists only from onRootViewCreated to onDestroyView, and the query in
 * SearchKey fills both the search field and the injected SearchScreen.Params.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.domain.shop.search.main.di.SearchMainModule
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.di.ShoppingCartCatalogModule
import ru.ralvodex.friendsclub.ui.core.items.EndlessRecyclerViewScrollListener
import ru.ralvodex.friendsclub.ui.core.utils.GridSpanDecoration
import ru.ralvodex.friendsclub.ui.core.utils.hideKeyboard
import ru.ralvodex.friendsclub.ui.core.utils.showKeyboard
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.AlcoholAgeLimitBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.AlcoholDeliveryRestrictionDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.showAlcoholAgeLimitDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.showAlcoholDeliveryRestrictionDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.AlcoholAgeRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.DeliveryRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.ShoppingCartView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ControllerSearchBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.di.CatalogPresentationModule
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.di.SearchProductListPresentationModule
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.list.controllers.SearchProductListEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.list.controllers.SearchProductListPlaceholderEpoxyController
import toothpick.config.Module

/**
 * The controller is its own SearchScreen.View, so the presenter subscribes to the intent methods
 * below and sends states back through render.
 */
class SearchController : ScopedMviController<SearchScreen.ViewState, SearchScreen.View, SearchPresenter>(), SearchScreen.View {

    /**
     * One instance serves the controller's whole life as the real list adapter. The category,
     * product and counter intents come from it, so those streams keep the same source even while a
     * placeholder controller is attached during loading.
     */
    val productListController = SearchProductListEpoxyController()

    /**
     * Sends the requested page number as EVENT_NEXT_PAGE and ignores the lambda's second argument.
     * It is lazy so that onRootViewCreated adds, and onDestroyView removes, the very same
     * instance.
     */
    private val endlessScrollListener by lazy {
        EndlessRecyclerViewScrollListener(
            onLoadMore = { page, _ -> events.accept(EVENT_NEXT_PAGE to page) }
        )
    }

    /**
     * Emits EVENT_USER_SCROLL for each scroll callback whose downward move is over 50 px. For
     * example, dy = 60 fires, while dy = 30 or an upward dy = -80 sends nothing.
     */
    private val scrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val threshold = 50
                if (dy > threshold) {
                    events.accept(EVENT_USER_SCROLL to Unit)
                }
            }
        }
    }

    /**
     * Holds a value only from onRootViewCreated until onDestroyView; the binding getter throws if
     * it is read outside that window.
     */
    private var searchBinding: ControllerSearchBinding? = null

    val binding: ControllerSearchBinding
        get() = searchBinding!!

    /**
     * Holds the dialog now shown, so that showing a new one can dismiss the previous one first.
     */
    private var alcoholAgeDialog: AlcoholAgeLimitBottomSheetDialog? = null

    private var alcoholDeliveryDialog: AlcoholDeliveryRestrictionDialog? = null

    /**
     * Binds the views and ties each widget callback to an event id. The scroll listeners added
     * here are removed again in onDestroyView.
     */
    override fun onRootViewCreated(rootView: View) {
        searchBinding = ControllerSearchBinding.bind(rootView)
        binding.errorView.setButtonClickListener { events.accept(EVENT_RETRY to Unit) }

        with(binding.toolbar) {
            searchView
                .apply {
                    setEditable(true)
                    setOnTextChangedListener { events.accept(EVENT_QUERY_CHANGED to it) }
                    setOnSearchButtonListener { events.accept(EVENT_SEARCH to Unit) }
                    setBarcodeVisible(View.GONE)
                }
            shoppingCart.setOnClickListener {
                events.accept(EVENT_SHOPPING_CART to Unit)
            }
            navigationBackListener = { events.accept(EVENT_BACK to Unit) }
        }

        with(binding.recyclerView) {
            val spanSpace = context.resources.getDimensionPixelOffset(R.dimen.product_item_padding)
            val verticalSpace = context.resources.getDimensionPixelOffset(R.dimen.item_catalog_vertical_space)
            // With no item animator, list data swaps happen without animation.
            setItemAnimator(null)
            addItemDecoration(GridSpanDecoration(spanSpace, spanSpace, verticalSpace))
            // Both scroll listeners go on the same RecyclerView: one handles paging and one
            // reports larger downward scrolls.
            addOnScrollListener(endlessScrollListener)
            addOnScrollListener(scrollListener)
        }

        // The cast assumes the controller came from a SearchKey, as SearchKey.createController
        // does; any other key throws ClassCastException.
        val keyQuery = (getScreenKey() as SearchKey).query

        if (keyQuery != null) {
            binding.toolbar.searchView.apply {
                setText(keyQuery)
                // Moves the cursor to the end of the prefilled text, for example to index 4 for
                // the query "milk".
                setSelection(keyQuery.length)
            }
        }
    }

    /**
     * Sets up the DI scope: the presenter class to fetch, the modules to install and the layout to
     * inflate.
     */
    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        override val presenterClass: Class<*> = SearchPresenter::class.java

        override val extraModules: List<Module>
            get() = listOf(
                DomainProfileModule(),
                SearchMainModule(),
                SearchProductListPresentationModule(),
                ShoppingCartCatalogModule(),
                CatalogPresentationModule()
            )

        // Binds SearchScreen.Params to an instance holding the key's query, which may be null, so
        // that classes built in this scope can read the starting query.
        override val moduleBindings = object : ToothpickModuleBindings {
            override fun bindInto(module: Module) {
                module
                    .bind(SearchScreen.Params::class.java)
                    .toInstance(SearchScreen.Params((getScreenKey() as SearchKey).query))
            }
        }

        override fun getLayoutId() = R.layout.controller_search
    }

    /**
     * Takes the presenter from screenScope. The !! throws if the scope is not open yet, so this
     * must run after the scope is set up.
     */
    override fun createPresenter() = screenScope!!.getInstance(SearchPresenter::class.java)

    /**
     * The back press is consumed here (returns true) and sent on as EVENT_BACK, so the presenter
     * decides where to navigate.
     */
    override fun handleBack(): Boolean {
        events.accept(EVENT_BACK to Unit)
        return true
    }

    /**
     * The listeners are removed before searchBinding is cleared, because binding throws once it is
     * null; super runs last.
     */
    override fun onDestroyView(view: View) {
        binding.recyclerView.removeOnScrollListener(endlessScrollListener)
        binding.recyclerView.removeOnScrollListener(scrollListener)
        alcoholAgeDialog?.dismiss()
        alcoholAgeDialog = null
        alcoholDeliveryDialog = null
        // clearing binding
        searchBinding = null
        super.onDestroyView(view)
    }

    override fun render(viewState: SearchScreen.ViewState) {
        // stateHolder counts as the previous state, and when it is null the dispatcher draws
        // everything.
        dispatcher.dispatch(viewState, stateHolder as SearchScreen.ViewState?)
    }

    /** Opening and closing dialogs UI actions **/

    fun showAlcoholAgeDialog(alcoholAgeRestrictionDialogState: AlcoholAgeRestrictionDialogState) {
        // An open dialog is dismissed first, so a changed state replaces it instead of stacking a
        // second one on top.
        alcoholAgeDialog?.dismiss()

        // The minor dialog has no negative button: its positive button only closes it.
        val positiveEvent = if (alcoholAgeRestrictionDialogState.negativeButtonText == null) {
            EVENT_SECTION_UNAVAILABLE_POSITIVE
        } else {
            EVENT_AGE_VERIFICATION_POSITIVE
        }
        // Pairs the button text with its click listener, which is the form
        // showAlcoholAgeLimitDialog takes.
        val positive = alcoholAgeRestrictionDialogState.positiveButtonText to
            View.OnClickListener { events.accept(positiveEvent to Unit) }

        // This is null when the state has no negative text, so the minor variant passes no second
        // button.
        val negative = alcoholAgeRestrictionDialogState.negativeButtonText?.let {
            it to View.OnClickListener { events.accept(EVENT_AGE_VERIFICATION_NEGATIVE to Unit) }
        }

        // When isVisible is false, the old dialog was already dismissed above and no new one is
        // shown.
        if (alcoholAgeRestrictionDialogState.isVisible) {
            alcoholAgeDialog = activity!!.showAlcoholAgeLimitDialog(
                title = alcoholAgeRestrictionDialogState.title,
                description = alcoholAgeRestrictionDialogState.message,
                positiveButtonContent = positive,
                negativeButtonContent = negative,
                onDismiss = {
                    events.accept(EVENT_AGE_DIALOG_DISMISSED to Unit)
                },
                cancellable = true
            )
        }
    }

    /**
     * Follows the same replace-on-change steps as the age dialog. Here both buttons are always
     * passed, and the field is set to null when the state is not visible.
     */
    fun showDeliveryRestrictionDialog(deliveryRestrictionDialogState: DeliveryRestrictionDialogState) {
        alcoholDeliveryDialog?.dismiss()
        alcoholDeliveryDialog =  if (deliveryRestrictionDialogState.isVisible) {
            activity!!.showAlcoholDeliveryRestrictionDialog(
                title = deliveryRestrictionDialogState.title,
                description = deliveryRestrictionDialogState.description,
                positiveButtonContent = deliveryRestrictionDialogState.positiveButtonText to View.OnClickListener {
                    events.accept(EVENT_DELIVERY_CHANGE_POSITIVE to Unit)
                },
                negativeButtonButtonContent = deliveryRestrictionDialogState.negativeButtonText to View.OnClickListener {
                    events.accept(EVENT_DELIVERY_CHANGE_NEGATIVE to Unit)
                },
                onDismiss = {
                    events.accept(EVENT_DELIVERY_DIALOG_DISMISSED to Unit)
                }
            )
        } else {
            null
        }
    }

    /** Rendering UI elements **/

    fun renderError(error: SearchScreen.ErrorState) {
        // The message is set even while the view is hidden, so the current text is already there
        // once isError becomes true.
        binding.errorView.visibility = if (error.isError) View.VISIBLE else View.GONE
        binding.errorView.setMessage(error.errorMessage)
    }

    /**
     * isOnlyIcon takes priority: when it is true, isLoading and totalPrice are ignored. Otherwise,
     * a loading cart shows a placeholder that carries totalPrice and a loaded cart shows the
     * price.
     */
    fun renderShoppingCart(shoppingCartState: SearchScreen.ShoppingCartState) {
        val shoppingCart = binding.toolbar.shoppingCart
        val isOnlyIcon = shoppingCartState.isOnlyIcon
        val totalPrice = shoppingCartState.totalPrice
        if (isOnlyIcon) {
            shoppingCart.setState(ShoppingCartView.State.OnlyIcon)
        } else {
            if (shoppingCartState.isLoading) {
                shoppingCart.setState(ShoppingCartView.State.Placeholder(totalPrice))
            } else {
                shoppingCart.setState(ShoppingCartView.State.Price(totalPrice))
            }
        }
    }

    /**
     * Created along with the controller; its methods read binding, so they may run only while the
     * view exists.
     */
    private val dispatcher = ViewStateDiffDispatcher()

    /**
     * An inner class, so its extension functions can use the controller's binding, listeners and
     * dialog methods.
     */
    private inner class ViewStateDiffDispatcher {

        // Fields are compared with equals against the previous state; with no previous state,
        // every part is drawn.
        fun dispatch(newState: SearchScreen.ViewState, oldState: SearchScreen.ViewState?) {
            if (oldState == null) {
                newState.withoutDiff()
            } else {
                newState.diff(oldState)
            }
        }

        // Full render: each view element is set from this state, whatever it showed before.
        private fun SearchScreen.ViewState.withoutDiff() {
            // During loading a new placeholder controller is built each time; otherwise the shared
            // productListController is attached.
            binding.recyclerView.setController(
                if (isLoading) { SearchProductListPlaceholderEpoxyController() }
                else { productListController }
            )
            binding.empty.visibility = if (isEmptySearch) View.VISIBLE else View.GONE
            binding.nothingFound.root.visibility = if (isNothingFound) View.VISIBLE else View.GONE
            renderError(errorState)
            val listState = searchResult
            // a response without any items clears the list
            if (listState != null && listState.categoryList.isEmpty() && listState.productList.isEmpty()) {
                // pagedListState is dropped here too, whereas a null listState still passes pagedListState
                // through.
                productListController.setData(null, null)
            } else {
                productListController.setData(listState, pagedListState)
            }
            renderShoppingCart(shoppingCartState)
            // When a search has completed, the endless scroll listener's state is reset by
            // resetState(false).
            if (isSearchCompleted) {
                endlessScrollListener.resetState(false)
            }

            // show or hide keyboard
            val isVisible = isKeyboardVisible
            // The keyboard call is posted to the search view's message queue instead of running
            // inside render. The flag is copied beforehand so the runnable uses this state's
            // value.
            binding.toolbar.searchView.post {
                if (isVisible) {
                    binding.toolbar.searchView.binding.queryText.showKeyboard()
                } else {
                    binding.toolbar.searchView.binding.queryText.hideKeyboard()
                }
            }

            // show possible dialogs
            showAlcoholAgeDialog(ageRestrictionDialogState)
            showDeliveryRestrictionDialog(deliveryRestrictionState)
        }

        // Incremental render: each block repeats the matching step of withoutDiff only when that
        // field differs from oldState, so unchanged views, dialogs and the keyboard stay as they
        // are.
        private fun SearchScreen.ViewState.diff(oldState: SearchScreen.ViewState) {
            // The adapter is switched only when loading flips, so a new placeholder controller is
            // not built on every state.
            if (isLoading != oldState.isLoading) {
                binding.recyclerView.setController(
                    if (isLoading) { SearchProductListPlaceholderEpoxyController() }
                    else { productListController }
                )
            }
            if (isEmptySearch != oldState.isEmptySearch) {
                binding.empty.visibility = if (isEmptySearch) View.VISIBLE else View.GONE
            }
            if (isNothingFound != oldState.isNothingFound) {
                binding.nothingFound.root.visibility = if (isNothingFound) View.VISIBLE else View.GONE
            }
            if (errorState != oldState.errorState) {
                renderError(errorState)
            }
            // The list is refreshed when either the items or pagedListState change.
            if (searchResult != oldState.searchResult ||
                pagedListState != oldState.pagedListState) {
                val listState = searchResult
                // a response without any items clears the list
                if (listState != null && listState.categoryList.isEmpty() && listState.productList.isEmpty()) {
                    productListController.setData(null, null)
                } else {
                    productListController.setData(listState, pagedListState)
                }
            }
            if (shoppingCartState != oldState.shoppingCartState) {
                renderShoppingCart(shoppingCartState)
            }
            // Only a change to true resets the scroll listener; a change to false does nothing.
            if (isSearchCompleted != oldState.isSearchCompleted) {
                if (isSearchCompleted) {
                    endlessScrollListener.resetState(false)
                }
            }
            if (isKeyboardVisible != oldState.isKeyboardVisible) {
                val isVisible = isKeyboardVisible
                binding.toolbar.searchView.post {
                    if (isVisible) {
                        binding.toolbar.searchView.binding.queryText.showKeyboard()
                    } else {
                        binding.toolbar.searchView.binding.queryText.hideKeyboard()
                    }
                }
            }
            // Dialogs are redrawn only on a change, so an equal state does not dismiss and reopen
            // a dialog the user is looking at.
            if (ageRestrictionDialogState != oldState.ageRestrictionDialogState) {
                showAlcoholAgeDialog(ageRestrictionDialogState)
            }
            if (deliveryRestrictionState != oldState.deliveryRestrictionState) {
                showDeliveryRestrictionDialog(deliveryRestrictionState)
            }
        }
    }
    /**
     * Gives each text change of the search field, taken from pairs with id EVENT_QUERY_CHANGED.
     */
    override fun searchQueryChanges(): Observable<String> = events.filterMapByIndex(EVENT_QUERY_CHANGED)

    // The search button, the keyboard's search action and the error view's retry all submit the
    // current query again.
    override fun searchSubmitIntent(): Observable<Unit> =
        Observable.merge(events.filterEvents(EVENT_SEARCH), events.filterEvents(EVENT_RETRY))

    override fun navigateBackIntent(): Observable<Unit> = events.filterEvents(EVENT_BACK)

    override fun clearSearchIntent(): Observable<Unit> = events.filterEvents(EVENT_CLEAR_SEARCH)

    /**
     * This intent and the three after it come from productListController, not from the events
     * relay.
     */
    override fun categoryClickIntent(): Observable<SimpleCategory> = productListController.categoryClicked()

    override fun productClickIntent(): Observable<ProductItem> = productListController.itemProductClicked()

    override fun productIncrementIntent(): Observable<ProductItem> = productListController.productIncremented()

    override fun productDecrementIntent(): Observable<ProductItem> = productListController.productDecremented()

    override fun shoppingCartClickIntent(): Observable<Unit> = events.filterEvents(EVENT_SHOPPING_CART)

    /**
     * Gives the page numbers that the endless scroll listener sends.
     */
    override fun nextPageIntent(): Observable<Int> = events.filterMapByIndex(EVENT_NEXT_PAGE)

    override fun ageRestrictionDialogDismissIntent(): Observable<Unit> = events.filterEvents(EVENT_AGE_DIALOG_DISMISSED)

    override fun ageVerificationPositiveButtonIntent(): Observable<Unit> = events.filterEvents(EVENT_AGE_VERIFICATION_POSITIVE)

    override fun ageVerificationNegativeButtonIntent(): Observable<Unit> = events.filterEvents(EVENT_AGE_VERIFICATION_NEGATIVE)

    override fun sectionUnavailablePositiveButtonIntent(): Observable<Unit> = events.filterEvents(EVENT_SECTION_UNAVAILABLE_POSITIVE)

    override fun deliveryChangePositiveButtonIntent(): Observable<Unit> = events.filterEvents(EVENT_DELIVERY_CHANGE_POSITIVE)

    override fun deliveryChangeNegativeButtonIntent(): Observable<Unit> = events.filterEvents(EVENT_DELIVERY_CHANGE_NEGATIVE)

    override fun deliveryRestrictionDialogDismissIntent(): Observable<Unit> = events.filterEvents(EVENT_DELIVERY_DIALOG_DISMISSED)

    override fun userScrollIntent(): Observable<Unit> = events.filterEvents(EVENT_USER_SCROLL)

    /**
     * These ids tell apart the events that share one relay, and the intent methods pick events by
     * them, so each id must be unique.
     */
    companion object {
        // handleBack and the toolbar back button share this id.
        private const val EVENT_BACK = 3001
        private const val EVENT_QUERY_CHANGED = 3002
        private const val EVENT_SEARCH = 3003
        private const val EVENT_RETRY = 3004
        private const val EVENT_SHOPPING_CART = 3005
        private const val EVENT_USER_SCROLL = 3006
        private const val EVENT_NEXT_PAGE = 3007
        private const val EVENT_CLEAR_SEARCH = 3008
        private const val EVENT_AGE_VERIFICATION_POSITIVE = 3009
        private const val EVENT_AGE_VERIFICATION_NEGATIVE = 3010
        private const val EVENT_AGE_DIALOG_DISMISSED = 3011
        // The age dialog's positive button sends this id only when its state has no negative text.
        private const val EVENT_SECTION_UNAVAILABLE_POSITIVE = 3012
        private const val EVENT_DELIVERY_CHANGE_POSITIVE = 3013
        private const val EVENT_DELIVERY_CHANGE_NEGATIVE = 3014
        private const val EVENT_DELIVERY_DIALOG_DISMISSED = 3015
    }
}
