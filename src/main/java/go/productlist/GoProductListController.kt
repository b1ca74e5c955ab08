/*
 * Shows a paged product list screen with a toolbar, a sort-and-filter bar, error and nothing-found
 * views and a set of bottom-sheet and alert dialogs, all driven by the presenter's view state.
 * render compares each new state with the previous one kept in stateHolder and calls only the show
 * methods whose fields changed, while the first render applies every field. Clicks, dismissals and
 * permission results reach listener objects built from this controller and an integer code, and
 * back presses and consumed snackbars push pairs into events. scopedConfig names a DI scope after
 * the product list id, createPresenter resolves the presenter from it, and onDestroyView dismisses
 * the eight dialogs it keeps.
 */
package go.productlist

import android.Manifest.permission.CAMERA
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.productlist.mapping.ProductListClickListener
import app.productlist.mapping.ProductListDialogClickListener
import app.productlist.mapping.ProductListDismissListener
import app.productlist.mapping.ProductListEventRelay
import app.productlist.mapping.ProductListScrollFactory
import common.entities.ShippingAddressUi
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textview.MaterialTextView
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.HouseZone
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.di.AddressSuggestModule
import ru.ralvodex.friendsclub.domain.shop.catalog.main.di.SparGoMarketPlaceModule
import ru.ralvodex.friendsclub.domain.shop.product.favorites.di.GoFavoritesModule
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.di.GoShoppingCartCatalogModule
import ru.ralvodex.friendsclub.ui.core.common.SearchBottomSheetDialog
import ru.ralvodex.friendsclub.ui.core.common.entities.AddressSearchState
import ru.ralvodex.friendsclub.ui.core.items.EndlessRecyclerViewScrollListener
import ru.ralvodex.friendsclub.ui.core.mappers.address.buildAddressModels
import ru.ralvodex.friendsclub.ui.core.mappers.address.buildAddressSuggestModels
import ru.ralvodex.friendsclub.ui.core.utils.contextColor
import ru.ralvodex.friendsclub.ui.core.utils.GridSpanDecoration
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.makeSnackbar
import ru.ralvodex.friendsclub.ui.core.utils.requestPermissions
import ru.ralvodex.friendsclub.ui.core.utils.showSnackbar
import ru.ralvodex.friendsclub.ui.core.views.SparBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.single.show
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.ShoppingCartView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.GoControllerProductListBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productlist.list.controller.GoProductListEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.di.ProductListPresentationModule
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.list.controllers.ProductListPlaceholderEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.specialoffers.dialog.SpecialOffersCategoriesFilterBottomSheet
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.specialoffers.dialog.showCategoriesFilter
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.utils.showConfirmationDialog
import toothpick.config.Module

/**
 * Acts as both the MVI controller and its own View, so the presenter's render calls land on the
 * show methods below.
 */
class GoProductListController :
    ScopedMviController<GoProductListScreen.ViewState, GoProductListScreen.View, GoProductListPresenter>(),
    GoProductListScreen.View {

    /**
     * The dispatcher's controller is set to this instance at construction, so the target read from
     * it in render is this controller.
     */
    private val dispatcher = ViewStateDiffDispatcher().apply { controller = this@GoProductListController }

    /**
     * One instance is kept for the controller's life and reattached to the list whenever the
     * placeholder is hidden, so the data set into it survives the swap.
     */
    val epoxyController = GoProductListEpoxyController()

    /**
     * Lazy, so exactly one listener is built, on first access from onRootViewCreated; render later
     * resets that same instance. The cast requires invoke to return an
     * EndlessRecyclerViewScrollListener.
     */
    val scrollListener: EndlessRecyclerViewScrollListener by lazy {
        ProductListScrollFactory(this, 5).invoke() as EndlessRecyclerViewScrollListener
    }

    /**
     * Each dialog field is null while no such dialog exists; its show method dismisses or updates
     * the held dialog before replacing it, and onDestroyView clears all of them.
     */
    private var descriptionDialog: SparBottomSheetDialog? = null

    private var filtersDialog: SparBottomSheetDialog? = null

    private var addressSearchDialog: SearchBottomSheetDialog? = null

    private var bonusDialog: SparBottomSheetDialog? = null

    private var messageDialog: SparBottomSheetDialog? = null

    private var confirmationDialog: AlertDialog? = null

    private var sortingDialog: BottomSheetDialog? = null

    private var categoriesDialog: SpecialOffersCategoriesFilterBottomSheet? = null

    /**
     * Inflated with attachToParent false; listBinding casts viewBinding back to this binding type,
     * so the two must stay in step.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return GoControllerProductListBinding.inflate(inflater, container, false)
    }

    /**
     * Runs inside with(listBinding()), so list, toolbar, error and sortAndFilterBar resolve to
     * views of the binding; each user action is routed to a listener object carrying this
     * controller and its own code.
     */
    override fun onRootViewCreated(rootView: View) = with(listBinding()) {
        list.setRecycledViewPool(null)
        sortAndFilterBar.setItemsBgRes(R.drawable.bg_catalog_shop_products)
        toolbar.shoppingCart.setOnClickListener(ProductListClickListener(this@GoProductListController, 0))
        toolbar.searchView.setOnPlaceholderClickListener { ProductListScrollFactory(this@GoProductListController, 2).invoke() }
        toolbar.searchView.setOnBarcodeSearchButtonListener { ProductListScrollFactory(this@GoProductListController, 3).invoke() }
        error.setRefreshButtonClickListener(ProductListClickListener(this@GoProductListController, 10))
        sortAndFilterBar.setOnItemClickListener(ProductListEventRelay(this@GoProductListController, 5))
        toolbar.navigationBackListener = { ProductListScrollFactory(this@GoProductListController, 4).invoke() }
        // A null item animator turns off RecyclerView item animations when setData rebinds the
        // grid.
        list.itemAnimator = null
        // The tiny spacing serves as both the gap between cells and the horizontal padding, while
        // the vertical padding uses the small spacing.
        val spacing = list.context.resources.getDimensionPixelOffset(R.dimen.default_spacing_tiny)
        list.addItemDecoration(
            GridSpanDecoration(
                spacing = spacing,
                horizontalPadding = spacing,
                verticalPadding = list.context.resources.getDimensionPixelOffset(R.dimen.default_spacing_small)
            )
        )
        // Added after the decorations; render resets this same listener when a page has loaded.
        list.addOnScrollListener(scrollListener)
    }

    /**
     * Diff-based rendering: a field is applied only when it differs from the previous state by
     * equals, so a state object equal to the last one leaves the views untouched.
     */
    override fun render(viewState: GoProductListScreen.ViewState) {
        // stateHolder keeps the last rendered state; it is null before the first render, which
        // selects the full-apply branch.
        val previousState = stateHolder as GoProductListScreen.ViewState?
        stateHolder = viewState
        val target = dispatcher.controller!!
        // First render: apply every part of the state
        if (previousState == null) {
            target.showError(viewState.errorState)
            val listController = target.epoxyController
            target.listBinding().list.isVisible = viewState.isListVisible
            // A fresh placeholder controller is created each time the placeholder is shown;
            // otherwise the long-lived epoxyController is attached.
            target.listBinding().list.setController(
                if (viewState.isPlaceholderVisible) ProductListPlaceholderEpoxyController() else listController
            )
            // Only a loaded page resets the endless scroll listener, so paging can fire again for
            // the next page.
            if (viewState.isPageLoaded) {
                target.scrollListener.resetState(false)
            }
            target.showSnackbarMessage(viewState.snackbarMessage)
            target.showShoppingCart(viewState.shoppingCartState)
            // Data goes into the real controller even while the placeholder is attached, so the
            // list is ready when the placeholder is hidden.
            listController.setData(viewState.listUiState, viewState.pagedListState)
            with(target.listBinding().sortAndFilterBar) {
                setFilterVisible(viewState.filterBarState.isFilterVisible)
                setFilterBadgeVisible(viewState.filterBarState.isFilterBadgeVisible)
                setCategoryVisible(viewState.filterBarState.isCategoryVisible)
            }
            target.showSortingDialog(viewState.sortingDialogVisible, viewState.sortingState)
            target.listBinding().nothingFound.root.isVisible = viewState.isNothingFoundVisible
            target.showCategories(viewState.specialOffersCategoriesState)
            target.showCameraPermission(viewState.cameraPermissionEvent)
            target.showConfirmation(viewState.isConfirmationDialogVisible)
            target.showToast(viewState.toast)
            target.showDescription(viewState.descriptionDialogValue)
            target.showFilters(viewState.filtersState)
            target.showAddressSearch(viewState.addressSearchState)
            target.showBonus(viewState.bonusDialogValue)
            target.showMessage(viewState.messageDialogValue)
            // Returning here keeps the first render from also running the comparisons below
            // against a missing previous state.
            return
        }
        // Later renders: apply only the parts that changed
        if (viewState.errorState != previousState.errorState) {
            target.showError(viewState.errorState)
        }
        if (viewState.isListVisible != previousState.isListVisible) {
            target.listBinding().list.isVisible = viewState.isListVisible
        }
        // A change true to false reattaches epoxyController, and a change false to true attaches a
        // new placeholder controller.
        if (viewState.isPlaceholderVisible != previousState.isPlaceholderVisible) {
            target.listBinding().list.setController(
                if (viewState.isPlaceholderVisible) ProductListPlaceholderEpoxyController() else target.epoxyController
            )
        }
        // Only the false to true change resets the scroll listener; true to false does nothing.
        if (viewState.isPageLoaded != previousState.isPageLoaded) {
            if (viewState.isPageLoaded) {
                target.scrollListener.resetState(false)
            }
        }
        // Because of this check, an equal Oneshot in the next state is not passed on, and
        // showSnackbarMessage only shows what consume still returns.
        if (viewState.snackbarMessage != previousState.snackbarMessage) {
            target.showSnackbarMessage(viewState.snackbarMessage)
        }
        if (viewState.shoppingCartState != previousState.shoppingCartState) {
            target.showShoppingCart(viewState.shoppingCartState)
        }
        // A change in either the list state or the paging state sends both to setData together.
        if (viewState.listUiState != previousState.listUiState ||
            viewState.pagedListState != previousState.pagedListState
        ) {
            target.epoxyController.setData(viewState.listUiState, viewState.pagedListState)
        }
        if (viewState.filterBarState != previousState.filterBarState) {
            with(target.listBinding().sortAndFilterBar) {
                setFilterVisible(viewState.filterBarState.isFilterVisible)
                setFilterBadgeVisible(viewState.filterBarState.isFilterBadgeVisible)
                setCategoryVisible(viewState.filterBarState.isCategoryVisible)
            }
        }
        // A change of sortingState while the dialog is visible also dismisses the dialog and
        // rebuilds it with the new items and selection.
        if (viewState.sortingDialogVisible != previousState.sortingDialogVisible ||
            viewState.sortingState != previousState.sortingState
        ) {
            target.showSortingDialog(viewState.sortingDialogVisible, viewState.sortingState)
        }
        if (viewState.isNothingFoundVisible != previousState.isNothingFoundVisible) {
            target.listBinding().nothingFound.root.isVisible = viewState.isNothingFoundVisible
        }
        if (viewState.specialOffersCategoriesState != previousState.specialOffersCategoriesState) {
            target.showCategories(viewState.specialOffersCategoriesState)
        }
        // showCameraPermission clears the event's content, so a later state holding the same event
        // object does not request the permission again.
        if (viewState.cameraPermissionEvent != previousState.cameraPermissionEvent) {
            target.showCameraPermission(viewState.cameraPermissionEvent)
        }
        if (viewState.isConfirmationDialogVisible != previousState.isConfirmationDialogVisible) {
            target.showConfirmation(viewState.isConfirmationDialogVisible)
        }
        if (viewState.toast != previousState.toast) {
            target.showToast(viewState.toast)
        }
        if (viewState.descriptionDialogValue != previousState.descriptionDialogValue) {
            target.showDescription(viewState.descriptionDialogValue)
        }
        if (viewState.filtersState != previousState.filtersState) {
            target.showFilters(viewState.filtersState)
        }
        if (viewState.addressSearchState != previousState.addressSearchState) {
            target.showAddressSearch(viewState.addressSearchState)
        }
        if (viewState.bonusDialogValue != previousState.bonusDialogValue) {
            target.showBonus(viewState.bonusDialogValue)
        }
        if (viewState.messageDialogValue != previousState.messageDialogValue) {
            target.showMessage(viewState.messageDialogValue)
        }
    }

    /**
     * Recomputed on each access: the screen key must be a GoProductListKey, and its id names the
     * scope, e.g. id 42 gives "GoProductListScreenScope:42". Each product list id therefore gets
     * its own scope.
     */
    override val scopedConfig: ScopedMviController.ScopedConfig
        get() {
            val productListKey = getScreenKey() as GoProductListKey
            val productListId = productListKey.productListId
            val scopeName = "GoProductListScreenScope:$productListId"

            return object : ScopedMviController.ScopedConfig {
                override val parentScopeName = scopeName
                override val presenterClass
                    get() = GoProductListPresenter::class.java
                /**
                 * A new list of module instances is built on each access; the address suggest
                 * module is created with HouseZone.EMPTY.
                 */
                override val extraModules: List<Module>
                    get() = listOf(
                        ProductListPresentationModule(),
                        GoShoppingCartCatalogModule(),
                        SparGoMarketPlaceModule(),
                        GoFavoritesModule(),
                        AddressSuggestModule(HouseZone.EMPTY)
                    )
                override val moduleBindings: ToothpickModuleBindings
                    get() = object : ToothpickModuleBindings {
                        // Binds Params with the same id and scope name as above, so objects
                        // injected in this scope see the list id and the scope they live in.
                        override fun bindInto(module: Module) {
                            module.bind(GoProductListScreen.Params::class.java)
                                .toInstance(
                                    GoProductListScreen.Params(
                                        productListId = productListId,
                                        screenScopeName = scopeName
                                    )
                                )
                        }
                    }
            }
        }

    /**
     * screenScope must already be open when this runs; the presenter comes from the scope
     * configured by scopedConfig.
     */
    override fun createPresenter(): GoProductListPresenter {
        return screenScope!!.getInstance(GoProductListPresenter::class.java)
    }

    /**
     * The dialogs are dismissed here and their references dropped.
     */
    override fun onDestroyView(view: View) {
        descriptionDialog?.dismiss()
        descriptionDialog = null
        filtersDialog?.dismiss()
        filtersDialog = null
        addressSearchDialog?.dismiss()
        addressSearchDialog = null
        bonusDialog?.dismiss()
        bonusDialog = null
        messageDialog?.dismiss()
        messageDialog = null
        confirmationDialog?.dismiss()
        confirmationDialog = null
        sortingDialog?.dismiss()
        sortingDialog = null
        categoriesDialog?.dismiss()
        categoriesDialog = null
        // The dialogs are released before the base class tears down the view.
        super.onDestroyView(view)
    }

    /**
     * Returns true, so the back press counts as handled here; the pair 1001 to Unit is sent to the
     * presenter through events.
     */
    override fun handleBack(): Boolean {
        events.accept(1001 to Unit)
        return true
    }

    /**
     * A null state dismisses and drops the dialog. A non-null state creates the dialog only if
     * none is showing, then pushes models, message, query and cursor position on every call, so
     * the open dialog mirrors the state.
     */
    fun showAddressSearch(addressSearchState: AddressSearchState?) {
        if (addressSearchState != null) {
            val models = addressSearchState.buildAddressSuggestModels(
                ProductListEventRelay(
                    this,
                    2
                )
            )
            // The != true check covers both a missing dialog and one that is no longer showing.
            if (addressSearchDialog?.isShowing != true) {
                addressSearchDialog = SearchBottomSheetDialog(
                    containerView = listBinding().root,
                    hostActivity = activity!!,
                    buttonTitle = resources!!.getString(R.string.go_product_list_search_address_title),
                    searchListener = ProductListEventRelay(
                        this,
                        3
                    ),
                    buttonClickLister = ProductListClickListener(this, 7)
                ).apply {
                    setOnDismissListener(ProductListDismissListener(this@GoProductListController, 4))
                }.also {
                    it.show()
                }
            }
            // These setters also run right after creation, so a new dialog starts with the current
            // query and selection.
            addressSearchDialog?.submitModels(models)
            addressSearchDialog?.showMessage(addressSearchState.messageState)
            addressSearchDialog?.setSearchText(addressSearchState.query)
            addressSearchDialog?.setCursorPosition(addressSearchState.selection)
        } else {
            addressSearchDialog?.dismiss()
            addressSearchDialog = null
        }
    }

    /**
     * The old dialog is always dismissed first; render calls this only when the flag changes, so a
     * true state does not stack dialogs.
     */
    fun showConfirmation(isConfirmationDialogVisible: Boolean) {
        confirmationDialog?.dismiss()
        confirmationDialog = if (isConfirmationDialogVisible) {
            showConfirmationDialog(
                positiveButtonListener = ProductListDialogClickListener(this, 0),
                negativeButtonListener = ProductListDialogClickListener(this, 1),
                dismissListener = ProductListDismissListener(this, 3)
            )
        } else {
            null
        }
    }

    /**
     * Every element of filtersState must be a ShippingAddressUi, because each one is cast before
     * the address models are built.
     */
    fun showFilters(filtersState: List<*>?) {
        if (filtersState != null) {
            val models = filtersState.map { it as ShippingAddressUi }.buildAddressModels(ProductListEventRelay(this, 0))
            // An open dialog only gets new models, so it stays on screen as the filter list
            // changes; otherwise a new dialog is built and shown.
            if (filtersDialog?.isShowing == true) {
                filtersDialog?.setModels(models)
            } else {
                val newFiltersDialog = SparBottomSheetDialog.Builder(activity!!).apply {
                    title = resources!!.getString(R.string.go_catalog_carousel_filter_dialog)
                    setPositiveButtonResource(R.string.go_catalog_filter_dialog_button, ProductListClickListener(this@GoProductListController, 1))
                    setContentModels(models)
                    closeListener = ProductListClickListener(this@GoProductListController, 2)
                }.build()
                    .apply {
                        setOnDismissListener(ProductListDismissListener(this@GoProductListController, 0))
                        show()
                    }
                // The field is assigned after show, so a later call sees isShowing true and
                // updates in place.
                filtersDialog = newFiltersDialog
            }
        } else {
            filtersDialog?.dismiss()
            filtersDialog = null
        }
    }

    /**
     * The bonus value is formatted as text into the description string and then parsed as HTML,
     * e.g. 150 is inserted as "150". A null value only dismisses the previous dialog.
     */
    fun showBonus(bonusDialogValue: Int?) {
        bonusDialog?.dismiss()
        bonusDialog = if (bonusDialogValue != null) {
            SparBottomSheetDialog.Builder(activity!!).apply {
                title = resources!!.getString(R.string.catalog_bonus_dialog_title)
                setDescription(
                    Html.fromHtml(
                        resources!!.getString(R.string.catalog_bonus_dialog_description, bonusDialogValue.toString()),
                        Html.FROM_HTML_MODE_LEGACY
                    )
                )
                setPositiveButtonResource(R.string.go_common_accept, ProductListClickListener(this@GoProductListController, 5))
                setNegativeButtonResource(R.string.catalog_bonus_dialog_negative, ProductListClickListener(this@GoProductListController, 6))
            }.build()
                .apply {
                    setOnDismissListener(ProductListDismissListener(this@GoProductListController, 2))
                    show()
                }
        } else {
            null
        }
    }

    /**
     * The description is a fixed string resource, while messageDialogValue is written into the
     * text view of the custom layout below.
     */
    fun showMessage(messageDialogValue: String?) {
        messageDialog?.dismiss()
        messageDialog = if (messageDialogValue != null) {
            SparBottomSheetDialog.Builder(activity!!).apply {
                title = resources!!.getString(R.string.go_catalog_dialog_message_title)
                setDescription(resources!!.getString(R.string.go_catalog_dialog_message_description))
                setNegativeButtonResource(R.string.go_catalog_dialog_message_cancel, ProductListClickListener(this@GoProductListController, 3))
                setPositiveButtonResource(R.string.common_accept_text, ProductListClickListener(this@GoProductListController, 4))
                setLayoutResource(R.layout.item_shop_product_message_dialog)
            }.build()
                .apply {
                    // Back presses inside the dialog go to the listener built with code 0 instead
                    // of the default handling.
                    backPressedAction = { ProductListScrollFactory(this@GoProductListController, 0).invoke() }
                    (contentContainer.getChildAt(0) as ViewGroup)
                        .let { it.getChildAt(0) as MaterialTextView }
                        .text = messageDialogValue
                    setOnDismissListener(ProductListDismissListener(this@GoProductListController, 1))
                    show()
                }
        } else {
            null
        }
    }

    /**
     * A SingleEvent is emptied after it is read, so a later render holding the same event object
     * shows nothing.
     */
    fun showToast(toast: SingleEvent<String>?) {
        if (toast != null) {
            // The event is consumed once
            val message = toast.content
            toast.content = null
            if (message != null) {
                // The snackbar text is drawn in colorPrimary with the attention icon.
                val textColor = activity!!.contextColor(R.color.colorPrimary)
                makeSnackbar(
                    message,
                    0,
                    null,
                    5,
                    R.drawable.ic_attention_sign,
                    null,
                    false,
                    textColor,
                    null,
                    null
                ).show()
            }
        }
    }

    /**
     * consume yields the message at most once; after the snackbar is shown, the pair 1004 to Unit
     * tells the presenter through events that it was displayed.
     */
    fun showSnackbarMessage(snackbarMessage: Oneshot<String>?) {
        val message = snackbarMessage?.consume()
        if (message != null) {
            showSnackbar(message)
            events.accept(1004 to Unit)
        }
    }

    /**
     * Both variants receive count; isPlaceholder only chooses which state the cart view draws.
     */
    fun showShoppingCart(shoppingCartState: GoProductListScreen.ShoppingCartState) {
        listBinding().toolbar.shoppingCart.setState(if (shoppingCartState.isPlaceholder) {
            ShoppingCartView.State.Placeholder(shoppingCartState.count)
        } else {
            ShoppingCartView.State.Price(shoppingCartState.count)
        })
    }

    /**
     * Buttons are laid out horizontally; a null value only dismisses the previous dialog.
     */
    fun showDescription(descriptionDialogValue: String?) {
        descriptionDialog?.dismiss()
        descriptionDialog = if (descriptionDialogValue != null) {
            SparBottomSheetDialog.Builder(activity!!).apply {
                title = resources!!.getString(R.string.go_product_list_promotion_dialog_title)
                setDescription(descriptionDialogValue)
                setPositiveButtonResource(R.string.go_catalog_banner_dialog_showall_categories, ProductListClickListener(this@GoProductListController, 8))
                setNegativeButtonResource(R.string.go_common_cancel, ProductListClickListener(this@GoProductListController, 9))
                orientation = LinearLayoutCompat.HORIZONTAL
            }.build()
                .apply {
                    setOnDismissListener(ProductListDismissListener(this@GoProductListController, 6))
                    show()
                }
        } else {
            null
        }
    }

    /**
     * Visibility and message are both set on each call, so the message is updated even while the
     * error view is hidden.
     */
    fun showError(errorState: GoProductListScreen.ErrorState) {
        listBinding().error.isVisible = errorState.isVisible
        listBinding().error.setMessage(errorState.errorText)
    }

    /**
     * The dialog is rebuilt on each call; null items become an empty list before being handed to
     * the shared single-choice dialog helper.
     */
    fun showSortingDialog(sortingDialogVisible: Boolean, sortingState: GoProductListScreen.SortingUiState) {
        sortingDialog?.dismiss()
        sortingDialog = if (sortingDialogVisible) {
            show(
                activity!!,
                sortingState.title,
                sortingState.items ?: emptyList(),
                sortingState.selectedItem,
                ProductListEventRelay(this, 1),
                { ProductListScrollFactory(this, 1).invoke() }
            )
        } else {
            null
        }
    }

    fun showCategories(specialOffersCategoriesState: GoProductListScreen.SpecialOffersCategoriesState) {
        // A new categories sheet is created on every visible render. The existing one is dismissed
        // first.
        categoriesDialog?.dismiss()
        // The else branch drops the sheet without creating a new one.
        categoriesDialog = if (specialOffersCategoriesState.isVisible) {
            activity!!.showCategoriesFilter(
                resources?.getString(R.string.search_filter_category) ?: "",
                specialOffersCategoriesState.categories,
                specialOffersCategoriesState.selectedCategories,
                ProductListEventRelay(this, 4),
                ProductListDismissListener(this, 5)
            )
        } else {
            categoriesDialog?.dismiss()
            null
        }
    }

    fun showCameraPermission(event: SingleEvent<Boolean>?) {
        // The event is consumed once
        val isRequested = if (event != null) {
            val data = event.content
            event.content = null
            // null and false content both mean no request.
            data == true
        } else {
            false
        }
        if (isRequested) {
            // The permission results go to the listener objects built with codes 6 for granted and
            // 7 for denied.
            requestPermissions(
                permissions = arrayOf(CAMERA),
                onGranted = { ProductListScrollFactory(this, 6).invoke() },
                onDenied = { ProductListScrollFactory(this, 7).invoke() }
            )
        }
    }

    /**
     * Valid only while the view exists; viewBinding must have been created by createViewBinding
     * above.
     */
    fun listBinding(): GoControllerProductListBinding = viewBinding as GoControllerProductListBinding
}
