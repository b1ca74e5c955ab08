package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import intent.emitIntent
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.screenKey
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.domain.shop.search.main.di.SearchMainModule
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.di.ShoppingCartCatalogModule
import ru.ralvodex.friendsclub.ui.core.items.EndlessRecyclerViewScrollListener
import ru.ralvodex.friendsclub.ui.core.utils.GridSpanDecoration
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
 * Search screen: UI input goes out as SearchScreen events, and each new ViewState is compared with
 * the previous one so only changed parts touch the views.
 */
class SearchController : ScopedMviController<SearchScreen.ViewState, SearchScreen.View, SearchPresenter>(), SearchScreen.View {

    val productListController = SearchProductListEpoxyController()

    /**
     * Lazy because it reads binding, which exists only after onRootViewCreated. The cast requires
     * the list's layout manager to be a LinearLayoutManager or a subclass.
     */
    private val endlessScrollListener by lazy {
        EndlessRecyclerViewScrollListener(
            linearLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager,
            scrollListener = { page -> events.emit(SearchScreen.Event.OnPageScrolled(page)) },
            emitOnInit = true
        )
    }

    private val scrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Pixel distance of a single scroll callback. Only downward steps above 50 px emit
                // intent 3006; for example, dy = 51 emits while dy = 50 or dy = -200 emits
                // nothing.
                val threshold = 50
                if (dy > threshold) {
                    emitIntent(3006, Unit, events)
                }
            }
        }
    }

    /**
     * Non-null only between onRootViewCreated and onDestroyView, so the controller does not hold a
     * destroyed view; binding throws outside that window.
     */
    private var viewBinding: ControllerSearchBinding? = null

    val binding: ControllerSearchBinding
        get() = viewBinding!!

    private var alcoholAgeDialog: AlcoholAgeLimitBottomSheetDialog? = null

    private var alcoholDeliveryDialog: AlcoholDeliveryRestrictionDialog? = null

    override fun onRootViewCreated(rootView: View) {
        // Must come first, because every call below goes through binding.
        viewBinding = ControllerSearchBinding.bind(rootView)
        binding.errorView.setButtonClickListener { events.emit(SearchScreen.Event.OnRetry) }

        with(binding.toolbar) {
            searchView
                .apply {
                    setEditable(true)
                    setOnTextChangedListener { events.emit(SearchScreen.Event.OnQueryChanged(it)) }
                    setOnSearchButtonListener { events.emit(SearchScreen.Event.OnSearch) }
                    setBarcodeVisible(View.GONE)
                }
            shoppingCart.setOnClickListener {
                events.emit(SearchScreen.Event.OnOpenShoppingCart)
            }
            navigationBackListener = { events.emit(SearchScreen.Event.Back) }
        }

        with(binding.recyclerView) {
            val spanSpace = context.resources.getDimensionPixelOffset(R.dimen.product_item_padding)
            val verticalSpace = context.resources.getDimensionPixelOffset(R.dimen.item_catalog_vertical_space)
            setItemAnimator(null)
            addItemDecoration(GridSpanDecoration(spanSpace, spanSpace, verticalSpace))
            // The same lazy instances are removed in onDestroyView, so removal matches what was
            // added here.
            addOnScrollListener(endlessScrollListener)
            addOnScrollListener(scrollListener)
        }

        val keyQuery = screenKey<SearchKey>().query

        if (keyQuery != null) {
            binding.toolbar.searchView.apply {
                setText(keyQuery)
                // Puts the cursor after the prefilled text; for example, the query "milk" puts it
                // at 4.
                setSelection(keyQuery.length)
            }
        }
    }

    override fun createScopedConfig(): ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        override fun getPresenterClass() = SearchPresenter::class.java

        override fun getExtraModules(): List<Module> {
            return listOf(
                DomainProfileModule(),
                SearchMainModule(),
                SearchProductListPresentationModule(),
                ShoppingCartCatalogModule(),
                CatalogPresentationModule()
            )
        }

        override fun getModuleBindings() = object : ToothpickModuleBindings {
            override fun bindInto(module: Module) {
                // The presenter gets the key's query, possibly null, through injection rather than
                // from the view.
                module
                    .bind(SearchScreen.Params::class.java)
                    .toInstance(SearchScreen.Params(screenKey<SearchKey>().query))
            }
        }

        override fun getLayoutId() = R.layout.controller_search
    }

    /**
     * Assumes the screen scope already exists when the presenter is requested.
     */
    override fun createPresenter() = screenScope!!.getInstance(SearchPresenter::class.java)

    override fun onBackPressed(): Boolean {
        // The press is always reported as handled; its only effect here is emitting intent 3001.
        emitIntent(3001, Unit, events)
        return true
    }

    override fun onDestroyView(view: View) {
        // Listeners are removed before viewBinding is cleared, since binding throws once it is
        // null.
        binding.recyclerView.removeOnScrollListener(endlessScrollListener)
        binding.recyclerView.removeOnScrollListener(scrollListener)
        alcoholAgeDialog = null
        alcoholDeliveryDialog = null
        // clearing binding
        viewBinding = null
        super.onDestroyView(view)
    }

    override fun render(viewState: SearchScreen.ViewState) {
        // stateHolder serves as the previous state; when it is null the whole state is rendered.
        dispatcher.dispatch(viewState, stateHolder)
    }

    /** Opening and closing dialogs UI actions **/

    fun showAlcoholAgeDialog(alcoholAgeRestrictionDialogState: AlcoholAgeRestrictionDialogState) {
        // Any earlier dialog is dismissed first, so at most one age dialog is open at a time.
        alcoholAgeDialog?.dismiss()

        val positive = alcoholAgeRestrictionDialogState.positiveButtonText to
            View.OnClickListener { events.emit(SearchScreen.Event.OnAlcoholAgeRestrictionAccepted) }

        // A null negative text means no negative button is passed.
        val negative = alcoholAgeRestrictionDialogState.negativeButtonText?.let {
            it to View.OnClickListener { events.emit(SearchScreen.Event.OnAlcoholAgeRestrictionDenied) }
        }

        if (alcoholAgeRestrictionDialogState.isVisible) {
            alcoholAgeDialog = showAlcoholAgeLimitDialog(
                context = activity!!,
                title = alcoholAgeRestrictionDialogState.title,
                description = alcoholAgeRestrictionDialogState.message,
                positive = positive,
                negative = negative,
                onDismissListener = {
                    events.emit(SearchScreen.Event.OnAgeLimitDialogDismissed)
                },
                isAlcoholSelected = true
            )
        }
    }

    fun showDeliveryRestrictionDialog(deliveryRestrictionDialogState: DeliveryRestrictionDialogState) {
        alcoholDeliveryDialog?.dismiss()
        // Always reassigned, and set to null when hidden, so the field never keeps a dismissed
        // dialog.
        alcoholDeliveryDialog =  if (deliveryRestrictionDialogState.isVisible) {
            showAlcoholDeliveryRestrictionDialog(
                context = activity!!,
                title = deliveryRestrictionDialogState.title,
                description = deliveryRestrictionDialogState.description,
                positive = deliveryRestrictionDialogState.positiveButtonText to View.OnClickListener {
                    events.emit(SearchScreen.Event.OnDeliveryRestrictionDialogOpenProduct)
                },
                negative = deliveryRestrictionDialogState.negativeButtonText to View.OnClickListener {
                    events.emit(SearchScreen.Event.OnRemoveDeliveryProducts)
                },
                onDismissListener = {
                    events.emit(SearchScreen.Event.OnDeliveryRestrictionDialogDismiss)
                }
            )
        } else {
            null
        }
    }

    /** Rendering UI elements **/

    fun renderError(error: SearchScreen.ErrorState) {
        binding.errorView.visibility = if (error.isError) View.VISIBLE else View.GONE
        // The message is set even while the view is hidden.
        binding.errorView.setMessage(error.errorMessage)
    }

    fun renderShoppingCart(shoppingCartState: SearchScreen.ShoppingCartState) {
        val shoppingCart = binding.toolbar.shoppingCart
        val isOnlyIcon = shoppingCartState.isOnlyIcon
        val totalPrice = shoppingCartState.totalPrice
        // isOnlyIcon takes priority over isLoading; while loading, the placeholder still receives
        // totalPrice.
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

    private val dispatcher = ViewStateDiffDispatcher()

    private inner class ViewStateDiffDispatcher {

        fun dispatch(newState: SearchScreen.ViewState, oldState: SearchScreen.ViewState?) {
            if (oldState == null) {
                newState.withoutDiff()
            } else {
                newState.diff(oldState)
            }
        }

        private fun SearchScreen.ViewState.withoutDiff() {
            // A new placeholder controller is made each time, while productListController is
            // reused and keeps its data.
            binding.recyclerView.setController(
                if (isLoading) { SearchProductListPlaceholderEpoxyController() }
                else { productListController }
            )
            binding.empty.visibility = if (isEmpty) View.VISIBLE else View.GONE
            binding.nothingFound.root.visibility = if (isNothingFound) View.VISIBLE else View.GONE
            renderError(error)
            val listState = searchResponseListUiState
            // a response without any items clears the list
            if (listState != null && listState.primaryItems.isEmpty() && listState.secondaryItems.isEmpty()) {
                // pageState is dropped here too, whereas a null listState still passes pageState
                // through.
                productListController.setData(null, null)
            } else {
                productListController.setData(listState, pageState)
            }
            renderShoppingCart(shoppingCartState)
            // Resets only for a loaded page; in diff this happens only on the false-to-true
            // change.
            if (isPageLoaded) {
                endlessScrollListener.reset(false)
            }

            // show or hide keyboard
            val isVisible = isKeyboardVisible
            // Deferred to the view's message queue rather than run during render.
            binding.toolbar.searchView.post {
                if (isVisible) {
                    binding.toolbar.searchView.showKeyboard()
                } else {
                    binding.toolbar.searchView.hideKeyboard()
                }
            }

            // show possible dialogs
            showAlcoholAgeDialog(alcoholAgeRestrictionDialogState)
            showDeliveryRestrictionDialog(deliveryRestrictionDialogState)
        }

        // Each field is compared with equals, and only fields that differ are applied to the
        // views.
        private fun SearchScreen.ViewState.diff(oldState: SearchScreen.ViewState) {
            if (isLoading != oldState.isLoading) {
                binding.recyclerView.setController(
                    if (isLoading) { SearchProductListPlaceholderEpoxyController() }
                    else { productListController }
                )
            }
            if (isEmpty != oldState.isEmpty) {
                binding.empty.visibility = if (isEmpty) View.VISIBLE else View.GONE
            }
            if (isNothingFound != oldState.isNothingFound) {
                binding.nothingFound.root.visibility = if (isNothingFound) View.VISIBLE else View.GONE
            }
            if (error != oldState.error) {
                renderError(error)
            }
            // The list is refreshed when either the items or pageState change.
            if (searchResponseListUiState != oldState.searchResponseListUiState ||
                pageState != oldState.pageState) {
                val listState = searchResponseListUiState
                // a response without any items clears the list
                if (listState != null && listState.primaryItems.isEmpty() && listState.secondaryItems.isEmpty()) {
                    productListController.setData(null, null)
                } else {
                    productListController.setData(listState, pageState)
                }
            }
            if (shoppingCartState != oldState.shoppingCartState) {
                renderShoppingCart(shoppingCartState)
            }
            if (isPageLoaded != oldState.isPageLoaded) {
                if (isPageLoaded) {
                    endlessScrollListener.reset(false)
                }
            }
            if (isKeyboardVisible != oldState.isKeyboardVisible) {
                val isVisible = isKeyboardVisible
                binding.toolbar.searchView.post {
                    if (isVisible) {
                        binding.toolbar.searchView.showKeyboard()
                    } else {
                        binding.toolbar.searchView.hideKeyboard()
                    }
                }
            }
            // Any change to the dialog state, text included, dismisses and recreates the dialog.
            if (alcoholAgeRestrictionDialogState != oldState.alcoholAgeRestrictionDialogState) {
                showAlcoholAgeDialog(alcoholAgeRestrictionDialogState)
            }
            if (deliveryRestrictionDialogState != oldState.deliveryRestrictionDialogState) {
                showDeliveryRestrictionDialog(deliveryRestrictionDialogState)
            }
        }
    }
}
