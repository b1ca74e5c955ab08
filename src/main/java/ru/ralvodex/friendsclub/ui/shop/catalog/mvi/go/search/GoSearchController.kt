package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyRecyclerView
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView
import app.relay.RelayEvents
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.HouseZone
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.di.AddressSuggestModule
import ru.ralvodex.friendsclub.domain.shop.catalog.main.di.SparGoMarketPlaceModule
import ru.ralvodex.friendsclub.domain.shop.search.main.di.GoSearchMainModule
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.di.GoShoppingCartCatalogModule
import ru.ralvodex.friendsclub.ui.core.common.ErrorPageView
import ru.ralvodex.friendsclub.ui.core.common.SearchBottomSheetDialog
import ru.ralvodex.friendsclub.ui.core.common.entities.AddressSearchState
import ru.ralvodex.friendsclub.ui.core.items.EndlessRecyclerViewScrollListener
import ru.ralvodex.friendsclub.ui.core.mappers.address.buildAddressModels
import ru.ralvodex.friendsclub.ui.core.mappers.address.buildAddressSuggestModels
import ru.ralvodex.friendsclub.ui.core.utils.GridSpanDecoration
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.colorCompat
import ru.ralvodex.friendsclub.ui.core.utils.createSnackbar
import ru.ralvodex.friendsclub.ui.core.views.SparBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.ShoppingCartView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.GoControllerSearchBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.LayoutSearchNothingFoundBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.list.GoCategoryListEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.common.GoCatalogToolbar
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.GoSearchScreen.Action
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.entities.GoSearchResponseListUiState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.list.controllers.GoSearchEpoxyController
import toothpick.config.Module

class GoSearchController :
    ScopedMviController<GoSearchScreen.ViewState, GoSearchScreen.View, GoSearchPresenter>(),
    GoSearchScreen.View {

    private val diffDispatcher = ViewStateDiffDispatcher()

    init {
        // renderFull and renderDiff call the view methods through this reference.
        diffDispatcher.controller = this
    }

    val searchController: GoSearchEpoxyController = GoSearchEpoxyController()
    val categoryController: GoCategoryListEpoxyController = GoCategoryListEpoxyController()

    /**
     * Lazy creation gives one instance per controller, so the same listener added in
     * onRootViewCreated is the one removed in onDestroyView.
     */
    private val endlessScrollListener: EndlessRecyclerViewScrollListener by lazy {
        EndlessRecyclerViewScrollListener { presenter.action(Action.ContinuePaging) }
    }
    private val scrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only a downward scroll of more than 50 pixels in a single callback emits event
                // 3006. Upward scrolls and small drags emit nothing.
                if (dy > 50) RelayEvents.emit(3006, Unit, events)
            }
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        val view = inflater.inflate(R.layout.go_controller_search, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.categoryList
        val categoryList = ViewBindings.findChildViewById(view, R.id.categoryList) as EpoxyRecyclerView?
        if (categoryList != null) {
            missingId = R.id.errorView
            val errorView = ViewBindings.findChildViewById(view, R.id.errorView) as ErrorPageView?
            if (errorView != null) {
                missingId = R.id.searchList
                val searchList = ViewBindings.findChildViewById(view, R.id.searchList) as EpoxyRecyclerView?
                if (searchList != null) {
                    missingId = R.id.loading
                    val loading = ViewBindings.findChildViewById(view, R.id.loading) as SpinKitView?
                    if (loading != null) {
                        missingId = R.id.nothingFound
                        val nothingFoundView = ViewBindings.findChildViewById(view, R.id.nothingFound) as View?
                        if (nothingFoundView != null) {
                            // The nothing-found view is an included layout, so it is wrapped by
                            // its own binding class.
                            val nothingFound = LayoutSearchNothingFoundBinding.bind(nothingFoundView)
                            missingId = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as GoCatalogToolbar?
                            if (toolbar != null) {
                                return GoControllerSearchBinding(
                                    view as ConstraintLayout, categoryList, errorView, searchList,
                                    loading, nothingFound, toolbar
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reports the first missing view by its full resource name, in the form package:id/name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onRootViewCreated(rootView: View) = with(getBinding()) {
        nothingFound.textView.setTextAppearance(R.style.TextView_Button)
        errorView.setRefreshButtonClickListener { presenter.action(Action.Refresh) }
        categoryList.setController(categoryController)
        searchList.setController(searchController)
        toolbar.apply {
            navigationBackListener = {
                presenter.action(Action.BackPress)
            }
            searchView.apply {
                setEditable(true)
                setOnTextChangedListener { presenter.action(Action.SearchQueryUpdated(it)) }
                setOnSearchButtonListener { presenter.action(Action.SearchButtonClicked) }
                setBarcodeVisible(View.GONE)
            }
            shoppingCart.setOnClickListener { presenter.action(Action.ShoppingCartClicked) }
        }
        val rightLeft = searchList.context.resources.getDimensionPixelOffset(R.dimen.default_margin)
        val bottom = searchList.context.resources.getDimensionPixelOffset(R.dimen.common_margin)
        // Turns off item animations on the search list.
        searchList.itemAnimator = null
        // Adds default_margin on the left and right and common_margin at the bottom of each grid
        // item.
        searchList.addItemDecoration(GridSpanDecoration(rightLeft, rightLeft, bottom))
        searchList.addOnScrollListener(endlessScrollListener)
        searchList.addOnScrollListener(scrollListener)

        // The screen key's query pre-fills the search field, and the cursor goes to its end. For
        // "milk" the selection is 4.
        val searchKey = getScreenKey(this@GoSearchController) as GoSearchKey
        searchKey.query?.let { query -> toolbar.searchView.apply { setText(query); setSelection(query.length) } }
    }

    /**
     * The first render after the view is created has no previous state, so every part is applied.
     * Later renders touch only the fields that changed, so open dialogs are not dismissed and
     * rebuilt and list data is not reset on every state.
     */
    override fun render(viewState: GoSearchScreen.ViewState) {
        val previousState = previousViewState as GoSearchScreen.ViewState?
        if (previousState == null) {
            renderFull(viewState)
        } else {
            renderDiff(viewState, previousState)
        }
    }

    private fun renderFull(state: GoSearchScreen.ViewState) = with(diffDispatcher.controller) {
        loadingState(state.isLoading)
        // The category list is shown only while the search is empty, and the nothing-found view
        // only when a search returned nothing.
        getBinding().categoryList.visibility = if (state.isEmpty) View.VISIBLE else View.GONE
        getBinding().nothingFound.root.visibility = if (state.isNothingFound) View.VISIBLE else View.GONE
        errorState(state.error)
        val listState = state.searchResponseListUiState
        // With no list state, the page state is dropped too and the list is cleared.
        if (listState == null) {
            searchController.setData(null, null)
        } else {
            searchController.setData(listState, state.pageState)
        }
        cartState(state.shoppingCartState)
        // Resets the endless scroll listener whenever a page has loaded, so it can request the
        // next page.
        if (state.isPageLoaded) endlessScrollListener.clearScroll(false)
        val isKeyboardVisible = state.isKeyboardVisible
        // Keyboard show and hide are posted so they run after the current layout pass. The flag is
        // read before posting, so the lambda uses this state's value, while the search view is
        // fetched again when the lambda runs.
        getBinding().toolbar.searchView.post {
            val searchView = getBinding().toolbar.searchView
            if (isKeyboardVisible) searchView.showKeyboard() else searchView.hideKeyboard()
        }
        categoryController.setData(state.categories)
        snackbarState(state.snackbarMessage)
        specifyAddressState(state.specifyAddressDialogText)
        addressState(state.addresses)
        addressSearchState(state.addressSearchState)
        minOrderState(state.skuOverspending)
        errorPaymentState(state.incorrectAddress)
    }

    private fun renderDiff(state: GoSearchScreen.ViewState, previous: GoSearchScreen.ViewState) =
        with(diffDispatcher.controller) {
            if (state.isLoading != previous.isLoading) loadingState(state.isLoading)
            if (state.isEmpty != previous.isEmpty) {
                getBinding().categoryList.visibility = if (state.isEmpty) View.VISIBLE else View.GONE
            }
            if (state.isNothingFound != previous.isNothingFound) {
                getBinding().nothingFound.root.visibility = if (state.isNothingFound) View.VISIBLE else View.GONE
            }
            if (state.error != previous.error) errorState(state.error)
            if (state.searchResponseListUiState != previous.searchResponseListUiState ||
                state.pageState != previous.pageState
            ) {
                val listState = state.searchResponseListUiState
                if (listState == null) {
                    searchController.setData(null, null)
                } else {
                    searchController.setData(listState, state.pageState)
                }
            }
            if (state.shoppingCartState != previous.shoppingCartState) cartState(state.shoppingCartState)
            // The listener is reset only when isPageLoaded turns true. A true value that stays
            // true does not reset it again.
            if (state.isPageLoaded != previous.isPageLoaded) {
                if (state.isPageLoaded) endlessScrollListener.clearScroll(false)
            }
            if (state.isKeyboardVisible != previous.isKeyboardVisible) {
                val isKeyboardVisible = state.isKeyboardVisible
                getBinding().toolbar.searchView.post {
                    val searchView = getBinding().toolbar.searchView
                    if (isKeyboardVisible) searchView.showKeyboard() else searchView.hideKeyboard()
                }
            }
            if (state.categories != previous.categories) categoryController.setData(state.categories)
            if (state.snackbarMessage != previous.snackbarMessage) snackbarState(state.snackbarMessage)
            if (state.specifyAddressDialogText != previous.specifyAddressDialogText) {
                specifyAddressState(state.specifyAddressDialogText)
            }
            if (state.addresses != previous.addresses) addressState(state.addresses)
            if (state.addressSearchState != previous.addressSearchState) addressSearchState(state.addressSearchState)
            if (state.skuOverspending != previous.skuOverspending) minOrderState(state.skuOverspending)
            if (state.incorrectAddress != previous.incorrectAddress) errorPaymentState(state.incorrectAddress)
        }

    override fun createScopedConfig() = object : ScopedMviController.ScopedConfig {
        override val screenBindings: ToothpickModuleBindings
            get() = object : ToothpickModuleBindings {
                override fun bindInto(module: Module) {
                    // The presenter receives the query from the same screen key that
                    // onRootViewCreated uses to fill the search field.
                    module.bind(GoSearchScreen.Params::class.java)
                        .toInstance(GoSearchScreen.Params((getScreenKey(this@GoSearchController) as GoSearchKey).query))
                }
            }

        override val extraModules: List<Module>
            get() = listOf(
                GoSearchMainModule(),
                SearchProductListPresentationModule(),
                GoShoppingCartCatalogModule(),
                CatalogPresentationModule(),
                SparGoMarketPlaceModule(),
                AddressSuggestModule(HouseZone.EMPTY)
            )

        override val presenterClass: Class<GoSearchPresenter>
            get() = GoSearchPresenter::class.java
    }

    /**
     * Valid only between createViewBinding and onDestroyView.
     */
    private fun getBinding(): GoControllerSearchBinding = binding as GoControllerSearchBinding

    // region views
    fun loadingState(show: Boolean) {
        with(getBinding()) {
            loading.visibility = if (show) View.VISIBLE else View.GONE
            // The category list is dimmed to half opacity while loading, and the spinner is shown
            // over it.
            categoryList.alpha = if (show) 0.5f else 1f
        }
    }

    fun errorState(state: GoSearchScreen.ErrorState) {
        getBinding().errorView.apply {
            visibility = if (state.isError) View.VISIBLE else View.GONE
            setMessage(state.errorMessage)
        }
    }

    fun cartState(cartState: GoSearchScreen.ShoppingCartState) {
        var shoppingCart = getBinding().toolbar.shoppingCart
        val isOnlyIcon = cartState.isOnlyIcon
        val cartPrice = cartState.totalPrice
        // The checks run in order: icon-only comes first, then the loading placeholder, and the
        // price only when neither applies.
        when {
            isOnlyIcon -> shoppingCart.setState(ShoppingCartView.State.OnlyIcon)
            cartState.isLoading -> shoppingCart.setState(ShoppingCartView.State.Placeholder(cartPrice))
            else -> shoppingCart.setState(ShoppingCartView.State.Price(cartPrice))
        }
    }

    /**
     * The event's content is cleared once read. A later full render that gets the same event
     * object then shows no second snackbar.
     */
    fun snackbarState(singleEvent: SingleEvent<String>?) {
        if (singleEvent != null) {
            val message = singleEvent.content
            singleEvent.content = null
            if (message != null) {
                val backgroundColor = activity!!.colorCompat(R.color.colorBackgroundDark)
                createSnackbar(
                    message, Snackbar.LENGTH_LONG, maxLines = 5, drawableRes = R.drawable.ic_snackbar_error_24,
                    backgroundColor = backgroundColor
                ).show()
            }
        }
    }

    /**
     * Any open dialog is closed first. A null description leaves no dialog, and a non-null one
     * always builds a new dialog.
     */
    fun specifyAddressState(description: String?) {
        descriptionDialog?.dismiss()
        descriptionDialog = if (description != null) {
            SparBottomSheetDialog.Builder(activity!!).apply {
                title = resources!!.getString(R.string.address_search_input_hint)
                setDescription(description)
                setPositiveButtonResource(R.string.cancel) { descriptionDialog?.dismiss() }
                setNegativeButtonResource(R.string.add_address_title) { presenter.action(Action.AddAddressClick) }
                orientation = 0
            }.build().apply { setOnDismissListener { presenter.action(Action.CancelSpecifyAddressClick) } }
                .apply { show() }
        } else null
    }

    fun addressState(addresses: List<AddressEntryUiModel>?) {
        if (addresses != null) {
            val addressModels = buildAddressModels(addresses) { presenter.action(Action.AddressClicked(it)) }
            // A dialog that is already showing is updated with new models rather than rebuilt. A
            // null list closes it and drops the reference.
            if (filterDialog == null || filterDialog?.isShowing == false) {
                filterDialog = SparBottomSheetDialog.Builder(activity!!)
                    .apply {
                        title = resources!!.getString(R.string.address_list_title)
                        setPositiveButtonResource(R.string.done) { filterDialog?.dismiss() }
                        setModels(addressModels)
                        closeListener = View.OnClickListener { filterDialog?.dismiss() }
                    }
                    .build()
                    .apply { setOnDismissListener { filterDialog?.dismiss() } }
                    .apply { show() }
            } else {
                filterDialog?.setModels(addressModels)
            }
        } else filterDialog?.dismiss().also { filterDialog = null }
    }

    fun addressSearchState(searchState: AddressSearchState?) {
        if (searchState != null) {
            val searchModels = buildAddressSuggestModels(searchState) {
                presenter.action(Action.AddressSuggestClicked(it))
            }
            // A new dialog is created only when none is showing. Otherwise the open one receives
            // the models, message, query text and cursor position from the state.
            if (addressDialog == null || addressDialog?.isShowing == false) {
                addressDialog = SearchBottomSheetDialog(
                    attachedView = getBinding().root,
                    activity = activity!!,
                    searchHint = resources!!.getString(R.string.address_list_search_hint),
                    onSearchTextChanged = { presenter.action(Action.SearchByAddressQueryUpdated(query = it)) },
                    onCloseListener = { presenter.action(Action.CloseAddressSearch) }
                ).apply {
                    setOnDismissListener { presenter.action(Action.CloseAddressSearch) }
                    show()
                }
            } else {
                addressDialog?.submitModels(searchModels)
                addressDialog?.showMessage(searchState.messageState)
                addressDialog?.setSearchText(searchState.query)
                addressDialog?.setCursorPosition(searchState.selection)
            }
        } else {
            addressDialog?.dismiss()
            addressDialog = null
        }
    }

    fun minOrderState(amount: Int?) {
        minOrderDialog?.dismiss()
        // The amount is formatted into an HTML string and rendered as styled text; an amount of 3
        // inserts "3". The cancel button and dismissing the dialog both send
        // OnOrderLessThanMinimum.
        minOrderDialog = if (amount != null) {
            SparBottomSheetDialog.Builder(activity!!)
                .apply {
                    title = resources!!.getString(R.string.sku_min_order_title)
                    setDescriptionText(
                        Html.fromHtml(
                            resources!!.getString(R.string.sku_min_order_description, amount.toString()),
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    )
                    setPositiveButtonResource(R.string.add) { presenter.action(Action.OnAddMinimumToOrder()) }
                    setNegativeButtonResource(R.string.sku_min_order_button_cancel) {
                        presenter.action(Action.OnOrderLessThanMinimum())
                    }
                }
                .build()
                .apply { setOnDismissListener { presenter.action(Action.OnOrderLessThanMinimum()) } }
                .apply { show() }
        } else null
    }

    fun errorPaymentState(reason: String?) {
        errorDialog?.dismiss()
        // A non-null reason always replaces any open error dialog with a new one. Null only closes
        // the open one.
        errorDialog = if (reason != null) {
            SparBottomSheetDialog.Builder(activity!!)
                .apply {
                    title = resources!!.getString(R.string.products_payment_error_title)
                    setDescriptionText(resources!!.getString(R.string.products_payment_error_description))
                    setNegativeButtonResource(R.string.products_payment_error_negative) {
                        presenter.action(Action.PaymentErrorCancelled())
                    }
                    setPositiveButtonResource(R.string.products_payment_error_positive) {
                        presenter.action(Action.PaymentErrorTryAgain())
                    }
                    setLayoutResource(R.layout.view_dialog_sku_additionals)
                }
                .build()
                .apply {
                    // Writes the reason into the first child of the first child of the content
                    // container. That child must be a MaterialTextView, as the
                    // view_dialog_sku_additionals layout set above provides. Any other layout
                    // structure throws a ClassCastException here.
                    backPressedAction = { presenter.action(Action.CancelOrderError()) }
                    ((((contentContainer.getChildAt(0) as ViewGroup).getChildAt(0)) as MaterialTextView).text = reason)
                }
                .apply { setOnDismissListener { presenter.action(Action.OnErrorShown()) } }
                .apply { show() }
        } else null
    }

    private var descriptionDialog: SparBottomSheetDialog? = null
    private var filterDialog: SparBottomSheetDialog? = null
    private var addressDialog: SearchBottomSheetDialog? = null
    private var minOrderDialog: SparBottomSheetDialog? = null
    private var errorDialog: SparBottomSheetDialog? = null
    // endregion

    override fun onDestroyView(view: View) {
        // References are dropped so that the next view builds new dialogs instead of updating ones
        // tied to this view.
        descriptionDialog = null
        filterDialog = null
        addressDialog = null
        minOrderDialog = null
        errorDialog = null
        // Removes the same listener instances that onRootViewCreated added.
        getBinding().searchList.removeOnScrollListener(endlessScrollListener)
        getBinding().searchList.removeOnScrollListener(scrollListener)
        super.onDestroyView(view)
    }

    override fun handleBack(): Boolean {
        // Back is always consumed here. Event 3001 is emitted instead of letting the default back
        // handling run.
        RelayEvents.emit(3001, Unit, events)
        return true
    }

    /**
     * Requires the screen scope to exist when the presenter is created.
     */
    override fun createPresenter(): GoSearchPresenter = screenScope!!.getInstance(GoSearchPresenter::class.java)
}
