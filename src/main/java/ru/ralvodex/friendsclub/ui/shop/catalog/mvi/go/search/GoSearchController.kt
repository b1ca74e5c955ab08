/*
 * Drives a product search screen in an MVI setup. It inflates and binds the layout, turns taps,
 * text changes and scrolls into id-tagged pairs on the shared events relay, and exposes those as
 * intent observables for the injected presenter. The presenter answers with view states: render
 * draws the first one in full and afterwards touches only the parts that differ from the previous
 * state. Address, minimum-order and payment-error bottom sheets live in nullable fields, so each
 * is created, refreshed or dismissed purely from the state and dropped when the view is destroyed.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyRecyclerView
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView
import app.relay.RelayEvents
import common.entities.ShippingAddressUi
import io.reactivex.Observable
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails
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
import ru.ralvodex.friendsclub.ui.core.utils.contextColor
import ru.ralvodex.friendsclub.ui.core.utils.createSnackbar
import ru.ralvodex.friendsclub.ui.core.utils.hideKeyboard
import ru.ralvodex.friendsclub.ui.core.utils.showKeyboard
import ru.ralvodex.friendsclub.ui.core.views.SparBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.ShoppingCartView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.GoControllerSearchBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.LayoutSearchNothingFoundBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.list.GoCategoryListEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.common.GoCatalogToolbar
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.entities.GoSearchResponseListUiState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.list.controllers.GoSearchEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.di.CatalogPresentationModule
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.di.SearchProductListPresentationModule
import toothpick.config.Module

/**
 * Acts as its own GoSearchScreen.View, so the presenter reads every intent method below. Every
 * callback registered in onRootViewCreated or in a dialog builder must push an id that one of
 * those methods selects.
 */
class GoSearchController :
    ScopedMviController<GoSearchScreen.ViewState, GoSearchScreen.View, GoSearchPresenter>(),
    GoSearchScreen.View {

    /**
     * Rendering goes through this dispatcher's controller reference rather than through this
     * directly.
     */
    private val diffDispatcher = ViewStateDiffDispatcher()

    /**
     * Set in the constructor so the reference is in place before the first render; renderFull and
     * renderDiff then invoke the members of this same instance through it.
     */
    init {
        diffDispatcher.controller = this
    }

    /**
     * Created once per controller and reattached to the new searchList in onRootViewCreated. Its
     * click and quantity streams are returned directly by the product, category, retry and expand
     * intents below.
     */
    val searchController: GoSearchEpoxyController = GoSearchEpoxyController()
    /**
     * Backs the category list that is visible while the state is empty; its itemSelected stream is
     * merged into categoryClickedIntent.
     */
    val categoryController: GoCategoryListEpoxyController = GoCategoryListEpoxyController()

    /**
     * Lazy, so one instance per controller serves every view it is attached to. The page number it
     * reports becomes the payload of EVENT_NEXT_PAGE, which nextPageIntent reads. Rendering resets
     * its paging state when the state reports a loaded page.
     */
    private val endlessScrollListener: EndlessRecyclerViewScrollListener by lazy {
        EndlessRecyclerViewScrollListener { page, _ -> events.accept(EVENT_NEXT_PAGE to page) }
    }
    /**
     * Kept in a property so the same instance can be removed from searchList in onDestroyView.
     */
    val scrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only a downward scroll of more than 50 pixels in a single callback emits
                // EVENT_USER_SCROLL. Upward scrolls and small drags emit nothing.
                if (dy > 50) RelayEvents.emit(EVENT_USER_SCROLL, Unit, events)
            }
        }
    }

    /**
     * Binds the layout by hand: each required child is found by id and cast to its view type, and
     * the binding is built only when all six children are present. A child with the right id but
     * the wrong class makes its cast throw ClassCastException instead of reaching the missing-view
     * error below.
     */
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
                            // The nothing-found area is an included layout, so its root is wrapped
                            // in its own binding and stored as a nested binding rather than as a
                            // plain view.
                            val nothingFound = LayoutSearchNothingFoundBinding.bind(nothingFoundView)
                            missingId = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as GoCatalogToolbar?
                            if (toolbar != null) {
                                // The root cast requires go_controller_search to have a
                                // ConstraintLayout at its top.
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
        // Reached only when a lookup returned null. missingId then holds the id set just before
        // that lookup: for example, R.id.searchList when the error view was found but the search
        // list was not.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Runs once the binding exists and wires each widget to the events relay. It also attaches the
     * two epoxy controllers and both scroll listeners; onDestroyView detaches the listeners again.
     */
    override fun onRootViewCreated(rootView: View): Unit = with(getBinding()) {
        nothingFound.textView.setTextAppearance(R.style.TextView_Button)
        // The error page's refresh button and the search view's search button both push
        // EVENT_RETRY, so retryClickedIntent cannot tell them apart.
        errorView.setRefreshButtonClickListener { events.accept(EVENT_RETRY to Unit) }
        categoryList.setController(categoryController)
        searchList.setController(searchController)
        toolbar.apply {
            navigationBackListener = {
                events.accept(EVENT_BACK to Unit)
            }
            searchView.apply {
                setEditable(true)
                // Every text change is pushed as EVENT_SEARCH with the new text, which
                // searchIntent hands to the presenter.
                setOnTextChangedListener { events.accept(EVENT_SEARCH to it) }
                setOnSearchButtonListener { events.accept(EVENT_RETRY to Unit) }
                setBarcodeVisible(View.GONE)
            }
            shoppingCart.setOnClickListener { events.accept(EVENT_SHOPPING_CART to Unit) }
        }
        // The default margin is used for both side insets of the grid decoration and the common
        // margin for the bottom inset.
        val rightLeft = searchList.context.resources.getDimensionPixelOffset(R.dimen.default_margin)
        val bottom = searchList.context.resources.getDimensionPixelOffset(R.dimen.common_margin)
        // With no item animator, list updates from setData are applied without change animations.
        searchList.itemAnimator = null
        searchList.addItemDecoration(GridSpanDecoration(rightLeft, rightLeft, bottom))
        searchList.addOnScrollListener(endlessScrollListener)
        searchList.addOnScrollListener(scrollListener)

        // The screen key must be a GoSearchKey or the cast throws. A query carried by the key is
        // written into the search field with the cursor after its last character; for the query
        // "milk" the selection is 4.
        val searchKey = this@GoSearchController.getScreenKey() as GoSearchKey
        searchKey.query?.let { query -> toolbar.searchView.apply { setText(query); setSelection(query.length) } }
    }

    /**
     * The held state is treated as the previous frame. When it is null, nothing has been drawn
     * yet, so the first state is applied in full; later states are compared field by field.
     */
    override fun render(viewState: GoSearchScreen.ViewState) {
        val previousState = stateHolder as GoSearchScreen.ViewState?
        if (previousState == null) {
            renderFull(viewState)
        } else {
            renderDiff(viewState, previousState)
        }
    }

    /**
     * Applies every part of the state unconditionally, including the dialogs, so any dialog whose
     * field is non-null is opened here on the first frame.
     */
    private fun renderFull(state: GoSearchScreen.ViewState) = with(diffDispatcher.controller) {
        loadingState(state.isLoading)
        getBinding().categoryList.visibility = if (state.isEmpty) View.VISIBLE else View.GONE
        getBinding().nothingFound.root.visibility = if (state.isNothingFound) View.VISIBLE else View.GONE
        errorState(state.error)
        val listState = state.searchResponseListUiState
        // A null list state clears the search list by passing null for both arguments, ignoring
        // any page state that is set.
        if (listState == null) {
            searchController.setData(null, null)
        } else {
            searchController.setData(listState, state.pageState)
        }
        cartState(state.shoppingCartState)
        // Only a true flag resets the endless listener; false leaves its state untouched.
        if (state.isPageLoaded) endlessScrollListener.resetState(false)
        val isKeyboardVisible = state.isKeyboardVisible
        // The keyboard flag is copied into a local before posting. The show or hide call then runs
        // later from the search view's message queue rather than during this render.
        getBinding().toolbar.searchView.post {
            val searchView = getBinding().toolbar.searchView.binding.queryText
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

    /**
     * Each block compares one field with equals and runs its renderer only on a change. An
     * unchanged dialog field therefore leaves its open sheet alone instead of dismissing and
     * rebuilding it, and an unchanged snackbar event is not passed again.
     */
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
            // The list is refreshed when either the list data or the page state changes, because
            // setData takes both together.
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
            // Only a change to true resets the listener; a change from true to false does nothing.
            if (state.isPageLoaded != previous.isPageLoaded) {
                if (state.isPageLoaded) endlessScrollListener.resetState(false)
            }
            // Repeated states with the same flag do not call showKeyboard or hideKeyboard again;
            // only a flip of the flag does.
            if (state.isKeyboardVisible != previous.isKeyboardVisible) {
                val isKeyboardVisible = state.isKeyboardVisible
                getBinding().toolbar.searchView.post {
                    val searchView = getBinding().toolbar.searchView.binding.queryText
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

    /**
     * Supplies the bindings, extra modules and presenter class of this screen's scope to
     * ScopedMviController.
     */
    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        // The getter builds a new binding object on each read. It binds Params holding the query
        // from the GoSearchKey, which may be null.
        override val moduleBindings: ToothpickModuleBindings
            get() = object : ToothpickModuleBindings {
                override fun bindInto(module: Module) {
                    module.bind(GoSearchScreen.Params::class.java)
                        .toInstance(GoSearchScreen.Params((this@GoSearchController.getScreenKey() as GoSearchKey).query))
                }
            }

        // Also a getter, so each read returns a fresh list of new module instances. The
        // address-suggest module is created with HouseZone.EMPTY.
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
     * Casts the base class's viewBinding to the concrete binding built in createViewBinding; every
     * view helper below goes through it.
     */
    fun getBinding(): GoControllerSearchBinding = viewBinding as GoControllerSearchBinding

    // region views
    fun loadingState(show: Boolean) {
        // While loading, the spinner shows and the category list is dimmed to half opacity; both
        // return to normal when loading ends.
        with(getBinding()) {
            loading.visibility = if (show) View.VISIBLE else View.GONE
            categoryList.alpha = if (show) 0.5f else 1f
        }
    }

    /**
     * The message is passed to the error view even when the flag hides it.
     */
    fun errorState(state: GoSearchScreen.ErrorState) {
        getBinding().errorView.apply {
            visibility = if (state.isError) View.VISIBLE else View.GONE
            setMessage(state.errorMessage)
        }
    }

    /**
     * The checks run in order, so isOnlyIcon wins over isLoading: a state with both true shows
     * only the icon. With only isLoading true, the total price is shown as a placeholder;
     * otherwise it is shown as the price.
     */
    fun cartState(cartState: GoSearchScreen.ShoppingCartState) {
        var shoppingCart = getBinding().toolbar.shoppingCart
        val isOnlyIcon = cartState.isOnlyIcon
        val cartPrice = cartState.totalPrice
        when {
            isOnlyIcon -> shoppingCart.setState(ShoppingCartView.State.OnlyIcon)
            cartState.isLoading -> shoppingCart.setState(ShoppingCartView.State.Placeholder(cartPrice))
            else -> shoppingCart.setState(ShoppingCartView.State.Price(cartPrice))
        }
    }

    /**
     * Shows each SingleEvent at most once, because its content is read and cleared before showing.
     * Rendering the same event object again finds null and shows nothing, as does a null event.
     * activity must be non-null here or the !! throws.
     */
    fun snackbarState(singleEvent: SingleEvent<String>?) {
        if (singleEvent != null) {
            val message = singleEvent.content
            singleEvent.content = null
            if (message != null) {
                val backgroundColor = activity!!.contextColor(R.color.colorBackgroundDark)
                createSnackbar(
                    message, Snackbar.LENGTH_LONG, maxLines = 5, iconRes = R.drawable.ic_snackbar_error_24,
                    backgroundColor = backgroundColor
                ).show()
            }
        }
    }

    /**
     * Any open sheet is dismissed first, and a new one is built only for a non-null description,
     * so the field is null whenever no text is set.
     */
    fun specifyAddressState(description: String?) {
        descriptionDialog?.dismiss()
        descriptionDialog = if (description != null) {
            SparBottomSheetDialog.Builder(activity!!).apply {
                title = resources!!.getString(R.string.address_search_input_hint)
                setDescription(description)
                // The cancel button closes the sheet through the field, and the add-address button
                // pushes EVENT_SPECIFY_ADDRESS_CONFIRM. The dismiss listener set below pushes
                // EVENT_SPECIFY_ADDRESS_DISMISS.
                setPositiveButtonResource(R.string.cancel) { descriptionDialog?.dismiss() }
                setNegativeButtonResource(R.string.add_address_title) { events.accept(EVENT_SPECIFY_ADDRESS_CONFIRM to Unit) }
                orientation = LinearLayout.HORIZONTAL
            }.build().apply { setOnDismissListener { events.accept(EVENT_SPECIFY_ADDRESS_DISMISS to Unit) } }
                .apply { show() }
        } else null
    }

    /**
     * A non-null list opens the address picker or, when one is already showing, only replaces its
     * models, so the same sheet stays open across updates. A null list dismisses the picker and
     * clears the field. Tapping an address model pushes EVENT_PICK_ADDRESS_SELECTED with that
     * address.
     */
    fun addressState(addresses: List<ShippingAddressUi>?) {
        if (addresses != null) {
            val addressModels = addresses.buildAddressModels { events.accept(EVENT_PICK_ADDRESS_SELECTED to it) }
            // A dialog that exists but is no longer showing is replaced by a new one rather than
            // updated.
            if (filterDialog == null || filterDialog?.isShowing == false) {
                filterDialog = SparBottomSheetDialog.Builder(activity!!)
                    .apply {
                        title = resources!!.getString(R.string.address_list_title)
                        setPositiveButtonResource(R.string.done) { events.accept(EVENT_PICK_ADDRESS_CONFIRM to Unit) }
                        setContentModels(addressModels)
                        closeListener = View.OnClickListener { events.accept(EVENT_PICK_ADDRESS_BACK to Unit) }
                    }
                    .build()
                    .apply { setOnDismissListener { events.accept(EVENT_PICK_ADDRESS_DISMISS to Unit) } }
                    .apply { show() }
            } else {
                filterDialog?.setModels(addressModels)
            }
        } else filterDialog?.dismiss().also { filterDialog = null }
    }

    /**
     * A non-null search state keeps the address search sheet open and in step with the state; null
     * dismisses it and clears the field. List taps push EVENT_ADDRESS_SEARCH_ITEM_SELECTED, typed
     * text pushes EVENT_ADDRESS_SEARCH_INPUT and the sheet's button pushes EVENT_MY_ADDRESSES.
     */
    fun addressSearchState(searchState: AddressSearchState?) {
        if (searchState != null) {
            val searchModels = searchState.buildAddressSuggestModels {
                events.accept(EVENT_ADDRESS_SEARCH_ITEM_SELECTED to it)
            }
            // A new dialog is created only when none is showing. Either way the dialog then receives
            // the models, message, query text and cursor position from the state.
            if (addressDialog == null || addressDialog?.isShowing == false) {
                addressDialog = SearchBottomSheetDialog(
                    containerView = getBinding().root,
                    hostActivity = activity!!,
                    buttonTitle = resources!!.getString(R.string.address_list_search_hint),
                    searchListener = { events.accept(EVENT_ADDRESS_SEARCH_INPUT to it) },
                    buttonClickLister = View.OnClickListener { events.accept(EVENT_MY_ADDRESSES to Unit) }
                ).apply {
                    setOnDismissListener { events.accept(EVENT_ADDRESS_SEARCH_DISMISS to Unit) }
                    show()
                }
            }
            addressDialog?.submitModels(searchModels)
            addressDialog?.showMessage(searchState.messageState)
            addressDialog?.setSearchText(searchState.query)
            addressDialog?.setCursorPosition(searchState.selection)
        } else {
            addressDialog?.dismiss()
            addressDialog = null
        }
    }

    /**
     * Like the other sheets, this one is dismissed and rebuilt from scratch, here for a non-null
     * amount. The amount is formatted into the description string and the result is parsed as
     * HTML, so markup in the resource is rendered; an amount of 12 is inserted as the text "12".
     */
    fun minOrderState(amount: Int?) {
        minOrderDialog?.dismiss()
        minOrderDialog = if (amount != null) {
            SparBottomSheetDialog.Builder(activity!!)
                .apply {
                    title = resources!!.getString(R.string.sku_min_order_title)
                    setDescription(
                        Html.fromHtml(
                            resources!!.getString(R.string.sku_min_order_description, amount.toString()),
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    )
                    // The add button pushes EVENT_GO_TO_SPAR; the cancel button and the dismiss
                    // listener both push EVENT_TOO_MUCH_PRODUCTS_DISMISS.
                    setPositiveButtonResource(R.string.add) { events.accept(EVENT_GO_TO_SPAR to Unit) }
                    setNegativeButtonResource(R.string.sku_min_order_button_cancel) {
                        events.accept(EVENT_TOO_MUCH_PRODUCTS_DISMISS to Unit)
                    }
                }
                .build()
                .apply { setOnDismissListener { events.accept(EVENT_TOO_MUCH_PRODUCTS_DISMISS to Unit) } }
                .apply { show() }
        } else null
    }

    /**
     * Rebuilt for each non-null reason. The reason is written into the custom layout by position,
     * so the content container's first child must be a ViewGroup whose own first child is a
     * MaterialTextView, or the casts throw.
     */
    fun errorPaymentState(reason: String?) {
        errorDialog?.dismiss()
        errorDialog = if (reason != null) {
            SparBottomSheetDialog.Builder(activity!!)
                .apply {
                    title = resources!!.getString(R.string.products_payment_error_title)
                    setDescription(resources!!.getString(R.string.products_payment_error_description))
                    setNegativeButtonResource(R.string.products_payment_error_negative) {
                        events.accept(EVENT_INCORRECT_ADDRESS_DISMISS to Unit)
                    }
                    setPositiveButtonResource(R.string.products_payment_error_positive) {
                        events.accept(EVENT_CHANGE_ADDRESS to Unit)
                    }
                    setLayoutResource(R.layout.view_dialog_sku_additionals)
                }
                .build()
                .apply {
                    // Back press, the negative button and dismissal all push
                    // EVENT_INCORRECT_ADDRESS_DISMISS; only the positive button pushes
                    // EVENT_CHANGE_ADDRESS.
                    backPressedAction = { events.accept(EVENT_INCORRECT_ADDRESS_DISMISS to Unit) }
                    (((contentContainer.getChildAt(0) as ViewGroup).getChildAt(0)) as MaterialTextView).text = reason
                }
                .apply { setOnDismissListener { events.accept(EVENT_INCORRECT_ADDRESS_DISMISS to Unit) } }
                .apply { show() }
        } else null
    }

    /**
     * Each sheet field holds at most one dialog, and null means none is open from this controller.
     * The renderers above rely on this to decide between building and updating.
     */
    private var descriptionDialog: SparBottomSheetDialog? = null
    private var filterDialog: SparBottomSheetDialog? = null
    private var addressDialog: SearchBottomSheetDialog? = null
    private var minOrderDialog: SparBottomSheetDialog? = null
    private var errorDialog: SparBottomSheetDialog? = null
    // endregion

    override fun onDestroyView(view: View) {
        // Open dialogs are closed and references are dropped so that the next view builds new
        // dialogs instead of updating ones tied to this view.
        descriptionDialog?.dismiss()
        filterDialog?.dismiss()
        addressDialog?.dismiss()
        minOrderDialog?.dismiss()
        errorDialog?.dismiss()
        descriptionDialog = null
        filterDialog = null
        addressDialog = null
        minOrderDialog = null
        errorDialog = null
        // Detaches the same listener instances that onRootViewCreated attached; being lazy, they
        // are reused for the next view.
        getBinding().searchList.removeOnScrollListener(endlessScrollListener)
        getBinding().searchList.removeOnScrollListener(scrollListener)
        super.onDestroyView(view)
    }

    override fun handleBack(): Boolean {
        // Back is always consumed here. EVENT_BACK is emitted instead of letting the default back
        // handling run.
        RelayEvents.emit(EVENT_BACK, Unit, events)
        return true
    }

    /**
     * screenScope must be set before the presenter is created or the !! throws; the presenter
     * instance comes from the scope rather than being constructed here.
     */
    override fun createPresenter(): GoSearchPresenter = screenScope!!.getInstance(GoSearchPresenter::class.java)

    /**
     * Fed by the toolbar search view's text listener, one item per change.
     */
    override fun searchIntent(): Observable<String> = events.filterMapByIndex(EVENT_SEARCH)

    override fun goToShoppingCart(): Observable<Unit> = events.filterEvents(EVENT_SHOPPING_CART)

    /**
     * Quantity changes come straight from the search list's epoxy controller rather than through
     * events.
     */
    override fun productIncrementEventIntent(): Observable<ProductItem> = searchController.productIncremented()

    override fun productDecrementEventIntent(): Observable<ProductItem> = searchController.productDecremented()

    /**
     * Emits the page number reported by the endless scroll listener.
     */
    override fun nextPageIntent(): Observable<Int> = events.filterMapByIndex(EVENT_NEXT_PAGE)

    /**
     * Category taps from the search list and from the category list feed one intent.
     */
    override fun categoryClickedIntent(): Observable<SimpleCategory> =
        Observable.merge(searchController.categoryClicked(), categoryController.itemSelected())

    /**
     * Merges the EVENT_RETRY pushes from the error page and the search button with the retry at
     * the end of the search list.
     */
    override fun retryClickedIntent(): Observable<Unit> =
        Observable.merge(events.filterEvents(EVENT_RETRY), searchController.lastPageRetryClicked())

    override fun changeAddressInputIntent(): Observable<String> = events.filterMapByIndex(EVENT_ADDRESS_SEARCH_INPUT)

    override fun changeAddressItemSelectedIntent(): Observable<AddressSuggestDetails> =
        events.filterMapByIndex(EVENT_ADDRESS_SEARCH_ITEM_SELECTED)

    override fun addressSearchDialogDismissedIntent(): Observable<Unit> = events.filterEvents(EVENT_ADDRESS_SEARCH_DISMISS)

    /**
     * Carries the address tapped in the picker sheet built by addressState.
     */
    override fun pickAddressItemSelectedIntent(): Observable<ShippingAddressUi> =
        events.filterMapByIndex(EVENT_PICK_ADDRESS_SELECTED)

    override fun itemClickIntent(): Observable<ProductItem> = searchController.itemProductClicked()

    override fun goToSparIntent(): Observable<Unit> = events.filterEvents(EVENT_GO_TO_SPAR)

    /**
     * Fed both by the toolbar's back arrow and by handleBack, so both back routes reach the
     * presenter the same way.
     */
    override fun onBackPressedIntent(): Observable<Unit> = events.filterEvents(EVENT_BACK)

    override fun changeAddressClickedIntent(): Observable<Unit> = events.filterEvents(EVENT_CHANGE_ADDRESS)

    override fun specifyAddressDialogDismissIntent(): Observable<Unit> = events.filterEvents(EVENT_SPECIFY_ADDRESS_DISMISS)

    override fun incorrectAddressDialogDismissed(): Observable<Unit> = events.filterEvents(EVENT_INCORRECT_ADDRESS_DISMISS)

    override fun toMuchProductsDialogDismiss(): Observable<Unit> = events.filterEvents(EVENT_TOO_MUCH_PRODUCTS_DISMISS)

    /**
     * Fed only by scrollListener.
     */
    override fun userScrollIntent(): Observable<Unit> = events.filterEvents(EVENT_USER_SCROLL)

    override fun expandCategoriesClickedIntent(): Observable<Unit> = searchController.expandCategoriesButtonClicked()

    /**
     * Pushed by the button on the address search sheet.
     */
    override fun myAddressesClickedIntent(): Observable<Unit> = events.filterEvents(EVENT_MY_ADDRESSES)

    override fun pickAddressBackButtonIntent(): Observable<Unit> = events.filterEvents(EVENT_PICK_ADDRESS_BACK)

    override fun pickAddressDialogDismissedIntent(): Observable<Unit> = events.filterEvents(EVENT_PICK_ADDRESS_DISMISS)

    override fun pickAddressButtonIntent(): Observable<Unit> = events.filterEvents(EVENT_PICK_ADDRESS_CONFIRM)

    override fun specifyAddressConfirmIntent(): Observable<Unit> = events.filterEvents(EVENT_SPECIFY_ADDRESS_CONFIRM)

    override fun specifyAddressMyAddressesIntent(): Observable<Unit> =
        events.filterEvents(EVENT_SPECIFY_ADDRESS_MY_ADDRESSES)

    /**
     * Event ids on events; each id always carries the same payload type.
     */
    companion object {
        // Ids for events from the toolbar, the lists and the error page.
        private const val EVENT_BACK = 3001
        private const val EVENT_SEARCH = 3002
        private const val EVENT_SHOPPING_CART = 3003
        private const val EVENT_RETRY = 3004
        private const val EVENT_NEXT_PAGE = 3005
        private const val EVENT_USER_SCROLL = 3006
        // Ids for the minimum-order and payment-error sheets.
        private const val EVENT_GO_TO_SPAR = 8801
        private const val EVENT_TOO_MUCH_PRODUCTS_DISMISS = 8802
        private const val EVENT_INCORRECT_ADDRESS_DISMISS = 8803
        // Ids for the address picker, address search and specify-address sheets. All ids must stay
        // distinct, since a shared id would deliver one event to two intents.
        private const val EVENT_PICK_ADDRESS_DISMISS = 9906
        private const val EVENT_PICK_ADDRESS_SELECTED = 9907
        private const val EVENT_ADDRESS_SEARCH_INPUT = 9908
        private const val EVENT_ADDRESS_SEARCH_ITEM_SELECTED = 9909
        private const val EVENT_ADDRESS_SEARCH_DISMISS = 9910
        private const val EVENT_MY_ADDRESSES = 9911
        private const val EVENT_PICK_ADDRESS_CONFIRM = 9912
        private const val EVENT_SPECIFY_ADDRESS_DISMISS = 9913
        private const val EVENT_PICK_ADDRESS_BACK = 9914
        private const val EVENT_SPECIFY_ADDRESS_CONFIRM = 9915
        private const val EVENT_CHANGE_ADDRESS = 9916
        private const val EVENT_SPECIFY_ADDRESS_MY_ADDRESSES = 9917
    }
}
