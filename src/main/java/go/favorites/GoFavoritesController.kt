/*
 * Drives the favorites product screen: it renders a view state from GoFavoritesPresenter and turns
 * user actions into intent streams for it. Views, dialogs and the scroll listener post (id,
 * payload) pairs into the shared events stream, and each intent method selects its pairs by one of
 * the companion ids. Product clicks, steppers, favorite toggles and last-page retry come from
 * GoFavoritesEpoxyController instead. render compares the new state field by field with the
 * previous one and calls only the matching show or update method. Five bottom-sheet dialogs are
 * held here, and all of them are dropped in onDestroyView.
 */
package go.favorites

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textview.MaterialTextView
import common.entities.ShippingAddressUi
import io.reactivex.Observable
import go.favorites.list.controller.GoFavoritesEpoxyController
import go.favorites.list.entities.GoPagedFavoritesListUi
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.HouseZone
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.di.AddressSuggestModule
import ru.ralvodex.friendsclub.domain.shop.catalog.main.di.SparGoMarketPlaceModule
import ru.ralvodex.friendsclub.domain.shop.product.favorites.di.GoFavoritesModule
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.di.GoShoppingCartCatalogModule
import ru.ralvodex.friendsclub.ui.core.common.SearchBottomSheetDialog
import ru.ralvodex.friendsclub.ui.core.common.entities.AddressSearchState
import ru.ralvodex.friendsclub.ui.core.entities.PagedListState
import ru.ralvodex.friendsclub.ui.core.items.EndlessRecyclerViewScrollListener
import ru.ralvodex.friendsclub.ui.core.mappers.address.buildAddressModels
import ru.ralvodex.friendsclub.ui.core.mappers.address.buildAddressSuggestModels
import ru.ralvodex.friendsclub.ui.core.utils.GridSpanDecoration
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.createSnackbar
import ru.ralvodex.friendsclub.ui.core.utils.getColorCompat
import ru.ralvodex.friendsclub.ui.core.utils.showSnackbar
import ru.ralvodex.friendsclub.ui.core.views.SparBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.ShoppingCartView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.GoControllerFavoritesBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.di.ProductListPresentationModule
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.list.controllers.ProductListPlaceholderEpoxyController

class GoFavoritesController :
    ScopedMviController<GoFavoritesScreen.ViewState, GoFavoritesScreen.View, GoFavoritesPresenter>(),
    GoFavoritesScreen.View {

    /**
     * Holds a reference back to this controller; render reaches every view method through
     * diffDispatcher.controller rather than through this.
     */
    private val diffDispatcher = ViewStateDiffDispatcher().apply {
        controller = this@GoFavoritesController
    }

    /**
     * Exposed as a plain field. The list shows it whenever setLoading(false) runs, and the
     * product, stepper, favorite and retry intents read its click streams.
     */
    @JvmField
    val epoxyController = GoFavoritesEpoxyController()

    /**
     * Built on first use, which is the addOnScrollListener call in onRootViewCreated. Each
     * load-more callback posts the requested page number under EVENT_LOAD_PAGE, and loadPageIntent
     * maps it back to an Int; the second callback argument is ignored.
     */
    val scrollListener: EndlessRecyclerViewScrollListener by lazy {
        EndlessRecyclerViewScrollListener(onLoadMore = { page, _ -> events.accept(EVENT_LOAD_PAGE to page) })
    }

    /**
     * Each dialog field holds the sheet of one kind that is currently shown, or null. The show
     * methods replace or clear it, and onDestroyView dismisses all five.
     */
    private var descriptionDialog: SparBottomSheetDialog? = null
    private var addressSearchDialog: SearchBottomSheetDialog? = null
    private var optionsDialog: SparBottomSheetDialog? = null
    private var countDialog: SparBottomSheetDialog? = null
    private var messageDialog: SparBottomSheetDialog? = null

    /**
     * createViewBinding inflates GoControllerFavoritesBinding, and this getter casts viewBinding
     * back to that type.
     */
    val binding: GoControllerFavoritesBinding
        get() = viewBinding as GoControllerFavoritesBinding

    /**
     * attachToParent is false: container supplies the layout params, but the root is not added to
     * it here.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return GoControllerFavoritesBinding.inflate(inflater, container, false)
    }

    override val scopedConfig: ScopedMviController.ScopedConfig =
        object : ScopedMviController.ScopedConfig {
            // createPresenter fetches this same presenter class from screenScope.
            override val presenterClass = GoFavoritesPresenter::class.java
            override val parentScopeName = "go_favorites_screen_scope"
            // Modules added to this screen's scope; the address-suggest module is created with
            // HouseZone.EMPTY.
            override val extraModules = listOf(
                ProductListPresentationModule(),
                GoShoppingCartCatalogModule(),
                SparGoMarketPlaceModule(),
                GoFavoritesModule(),
                AddressSuggestModule(HouseZone.EMPTY)
            )
        }

    /**
     * Wires each view control to post an event id. activity!! requires the controller to be
     * attached to an activity at this point.
     */
    override fun onRootViewCreated(view: View) {
        binding.cartButton.apply {
            setOnClickListener { events.accept(EVENT_OPEN_SHOPPING_CART to Unit) }
            // One color tints both the cart icon and its price text.
            val iconColor = activity!!.getColorCompat(R.color.shopCartIconColor)
            setIconColor(iconColor)
            setTextColor(iconColor)
            setCartBackgroundColor(activity!!.getColorCompat(R.color.shopCartBackgroundColor))
        }
        // The empty-state button and the toolbar navigation both post EVENT_BACK, so they act the
        // same as handleBack.
        binding.empty.setButtonClickListener {
            events.accept(EVENT_BACK to Unit)
        }
        binding.errorPage.setRefreshButtonClickListener {
            events.accept(EVENT_REFRESH to Unit)
        }
        binding.toolbar.setNavigationOnClickListener {
            events.accept(EVENT_BACK to Unit)
        }
        binding.list.apply {
            // Item change animations are turned off for the product grid.
            itemAnimator = null
            // spar_large_margin is passed as the first two spacing arguments of
            // GridSpanDecoration, and spar_default_margin as the third.
            val horizontalSpacing = context.resources.getDimensionPixelOffset(R.dimen.spar_large_margin)
            val verticalSpacing = context.resources.getDimensionPixelOffset(R.dimen.spar_default_margin)
            addItemDecoration(
                GridSpanDecoration(
                    horizontalSpacing,
                    horizontalSpacing,
                    verticalSpacing
                )
            )
            // Registering the listener here is what creates the lazy scrollListener.
            addOnScrollListener(scrollListener)
        }
        // A pull-to-refresh posts EVENT_REFRESH and resets the endless-scroll listener with true.
        // render later resets it with false once isPageLoaded turns true, and setLoading(false)
        // stops the spinner.
        binding.swipeRefresh.setOnRefreshListener {
            events.accept(EVENT_REFRESH to Unit)
            scrollListener.resetState(true)
        }
    }

    /**
     * Always returns true, so back is consumed here and the presenter decides what happens through
     * backIntent.
     */
    override fun handleBack(): Boolean {
        events.accept(EVENT_BACK to Unit)
        return true
    }

    /**
     * Dialogs are dismissed without their dismiss listeners and forgotten here, so no reference to
     * them outlives the view.
     */
    override fun onDestroyView(view: View) {
        descriptionDialog?.apply { setOnDismissListener(null); dismiss() }
        optionsDialog?.apply { setOnDismissListener(null); dismiss() }
        addressSearchDialog?.apply { setOnDismissListener(null); dismiss() }
        countDialog?.apply { setOnDismissListener(null); dismiss() }
        messageDialog?.apply { setOnDismissListener(null); dismiss() }
        descriptionDialog = null
        optionsDialog = null
        addressSearchDialog = null
        countDialog = null
        messageDialog = null
        super.onDestroyView(view)
    }

    /**
     * screenScope must be non-null here, or the !! throws.
     */
    override fun createPresenter(): GoFavoritesPresenter {
        return screenScope!!.getInstance(GoFavoritesPresenter::class.java)
    }

    /**
     * With no previous state, every field is applied. After that only fields that differ by equals
     * are applied, so an unchanged dialog field does not rebuild its dialog.
     */
    override fun render(viewState: GoFavoritesScreen.ViewState) {
        // stateHolder is read as the last rendered state; null sends render down the
        // apply-everything branch.
        val previousState = stateHolder as GoFavoritesScreen.ViewState?
        val controller = diffDispatcher.controller!!
        if (previousState == null) {
            controller.showError(viewState.errorState)
            controller.binding.list.visibility = if (viewState.isContent) View.VISIBLE else View.GONE
            controller.setLoading(viewState.initialLoading)
            // On this first render the listener is reset whenever isPageLoaded is already true.
            if (viewState.isPageLoaded) {
                controller.scrollListener.resetState(false)
            }
            controller.showSnackbar(viewState.oneshot)
            controller.showShoppingCart(viewState.shoppingCartState)
            controller.updateList(viewState.productListUiState, viewState.pageState)
            controller.showSingleEvent(viewState.snackbarMessage)
            controller.showDescriptionDialog(viewState.notice)
            controller.showOptions(viewState.addresses)
            controller.showAddressSearch(viewState.addressSearchState)
            controller.showCountDialog(viewState.skuOverspending)
            controller.showMessageDialog(viewState.incorrectAddress)
            return
        }
        if (viewState.errorState != previousState.errorState) {
            controller.showError(viewState.errorState)
        }
        if (viewState.isContent != previousState.isContent) {
            controller.binding.list.visibility = if (viewState.isContent) View.VISIBLE else View.GONE
        }
        if (viewState.initialLoading != previousState.initialLoading) {
            controller.setLoading(viewState.initialLoading)
        }
        // Only a false-to-true change of isPageLoaded resets the scroll listener; a true-to-false
        // change is ignored.
        if (viewState.isPageLoaded != previousState.isPageLoaded && viewState.isPageLoaded) {
            controller.scrollListener.resetState(false)
        }
        if (viewState.oneshot != previousState.oneshot) {
            controller.showSnackbar(viewState.oneshot)
        }
        if (viewState.shoppingCartState != previousState.shoppingCartState) {
            controller.showShoppingCart(viewState.shoppingCartState)
        }
        // Items and page state are pushed together, so a change in either one re-sends both to the
        // epoxy controller.
        if (viewState.productListUiState != previousState.productListUiState ||
            viewState.pageState != previousState.pageState
        ) {
            controller.updateList(viewState.productListUiState, viewState.pageState)
        }
        if (viewState.snackbarMessage != previousState.snackbarMessage) {
            controller.showSingleEvent(viewState.snackbarMessage)
        }
        // Any change to notice, including a change to null, dismisses the old description dialog;
        // new text builds a fresh one.
        if (viewState.notice != previousState.notice) {
            controller.showDescriptionDialog(viewState.notice)
        }
        if (viewState.addresses != previousState.addresses) {
            controller.showOptions(viewState.addresses)
        }
        if (viewState.addressSearchState != previousState.addressSearchState) {
            controller.showAddressSearch(viewState.addressSearchState)
        }
        if (viewState.skuOverspending != previousState.skuOverspending) {
            controller.showCountDialog(viewState.skuOverspending)
        }
        if (viewState.incorrectAddress != previousState.incorrectAddress) {
            controller.showMessageDialog(viewState.incorrectAddress)
        }
    }

    /**
     * The message is set even while the error page is hidden.
     */
    fun showError(error: GoFavoritesScreen.ErrorState) {
        binding.errorPage.visibility = if (error.isError) View.VISIBLE else View.GONE
        binding.errorPage.setMessage(error.errorMessage)
    }

    /**
     * While loading, each call installs a new placeholder controller. When loading ends, the real
     * epoxyController is put back, so items appear only once initialLoading is false.
     */
    fun setLoading(loading: Boolean) {
        val controller = if (loading) {
            ProductListPlaceholderEpoxyController()
        } else {
            // stop the pull-to-refresh indicator
            binding.swipeRefresh.isRefreshing = false
            epoxyController
        }

        binding.list.setController(controller)
    }

    /**
     * Shows a message only if consume yields one, then posts EVENT_SNACKBAR_SHOWN. A null oneshot,
     * or one that yields null, does nothing.
     */
    fun showSnackbar(oneshot: Oneshot<String>?) {
        val message = oneshot?.consume()
        if (message != null) {
            // The named arguments select the imported showSnackbar extension, not this method.
            showSnackbar(
                message = message,
                onDismiss = {}
            )
            events.accept(EVENT_SNACKBAR_SHOWN to Unit)
        }
    }

    fun updateList(ui: GoPagedFavoritesListUi?, pageState: PagedListState?) {
        // The empty view shows only for a non-null, empty list. For example, an empty list gives
        // VISIBLE, while a null ui or a null productListUi gives GONE.
        binding.empty.visibility = if (ui?.productListUi?.isEmpty() ?: false) View.VISIBLE else View.GONE
        // Nulls are passed to the epoxy controller unchanged.
        epoxyController.setData(ui?.productListUi, pageState)
    }

    /**
     * Both states carry totalPrice; showPlaceholder only picks which cart-button state is used.
     */
    fun showShoppingCart(shoppingCartState: GoFavoritesScreen.ShoppingCartState) {
        binding.cartButton.setState(if (shoppingCartState.showPlaceholder) {
            ShoppingCartView.State.Placeholder(shoppingCartState.totalPrice)
        } else {
            ShoppingCartView.State.Price(shoppingCartState.totalPrice)
        })
    }

    /**
     * The content is taken and then cleared on the event object, so rendering the same event again
     * shows nothing. The content must be a String or null, or the cast throws. The snackbar uses
     * the amber color and the success icon.
     */
    fun showSingleEvent(event: SingleEvent<out Any>?) {
        if (event != null) {
            val content = event.content
            event.content = null
            val message = content as String?
            if (message != null) {
                val warningColor = activity!!.getColorCompat(R.color.amber)
                createSnackbar(
                    message = message,
                    iconRes = R.drawable.shop_ic_success,
                    backgroundColor = warningColor
                ).show()
            }
        }
    }

    /**
     * The previous description dialog is dismissed with its listener still attached before a new
     * one is built. Null text leaves no dialog.
     */
    fun showDescriptionDialog(description: String?) {
        descriptionDialog?.dismiss()
        descriptionDialog = if (description != null) {
            val builder = SparBottomSheetDialog.Builder(activity!!).apply {
                title = resources!!.getString(R.string.manual_address_title)
                setDescription(description)
                // The positive button and dismissal of the sheet both post
                // EVENT_SPECIFY_ADDRESS_DISMISS; the negative button posts EVENT_CHANGE_ADDRESS.
                setPositiveButtonResource(R.string.choose_address_action_button_title, { events.accept(EVENT_SPECIFY_ADDRESS_DISMISS to Unit) })
                setNegativeButtonResource(R.string.choose_address_cancel_button_title, { events.accept(EVENT_CHANGE_ADDRESS to Unit) })
                orientation = LinearLayout.HORIZONTAL
            }
            builder.build().apply {
                setOnDismissListener { events.accept(EVENT_SPECIFY_ADDRESS_DISMISS to Unit) }
                show()
            }
        } else null
    }

    /**
     * Unlike the description dialog, an options sheet that is open is updated in place with new
     * models and keeps its listeners. A new sheet is built only when none is showing.
     */
    fun showOptions(addresses: List<ShippingAddressUi>?) {
        val consume = if (addresses != null) {
            // Each address model posts its ShippingAddressUi under EVENT_ADDRESS_SELECTED when
            // chosen.
            val models = addresses.buildAddressModels { events.accept(EVENT_ADDRESS_SELECTED to it) }
            val dialog = optionsDialog
            if (dialog != null && dialog.isShowing) {
                dialog.setModels(models)
            } else {
                val builder = SparBottomSheetDialog.Builder(activity!!).apply {
                    title = resources!!.getString(R.string.choose_address_title)
                    setPositiveButtonResource(R.string.order_button_text, { events.accept(EVENT_PICK_ADDRESS_CONFIRM to Unit) })
                    setContentModels(models)
                    // The close control posts EVENT_PICK_ADDRESS_BACK, which is separate from the
                    // dismiss event posted below.
                    closeListener = View.OnClickListener { events.accept(EVENT_PICK_ADDRESS_BACK to Unit) }
                }
                optionsDialog = builder.build().apply {
                    setOnDismissListener { events.accept(EVENT_PICK_ADDRESS_DISMISS to Unit) }
                    show()
                }
            }
        } else null
        // consume is null when addresses is null; in that case the sheet is dismissed and
        // forgotten.
        if (consume == null) {
            optionsDialog?.dismiss()
            optionsDialog = null
        }
    }

    /**
     * A null addressSearchState closes and forgets the search sheet. Any other value keeps a sheet
     * open and refreshes its content.
     */
    fun showAddressSearch(addressSearchState: AddressSearchState?) {
        val consume = if (addressSearchState != null) {
            val addressSearch = addressSearchState.buildAddressSuggestModels { events.accept(EVENT_ADDRESS_SEARCH_ITEM_SELECTED to it) }
            // A new dialog is built only when none is showing. The open or new dialog is then
            // refreshed in place: models, message, query text and cursor position.
            if (addressSearchDialog?.isShowing != true) {
                // The sheet is anchored to binding.root. Typed text is posted under
                // EVENT_ADDRESS_SEARCH_INPUT, and the my-addresses control posts
                // EVENT_MY_ADDRESSES.
                addressSearchDialog = SearchBottomSheetDialog(
                    binding.root,
                    activity!!,
                    resources!!.getString(R.string.search_address_title),
                    { events.accept(EVENT_ADDRESS_SEARCH_INPUT to it) },
                    View.OnClickListener { events.accept(EVENT_MY_ADDRESSES to Unit) }
                ).apply {
                    setOnDismissListener { events.accept(EVENT_ADDRESS_SEARCH_DISMISS to Unit) }
                    show()
                }
            }
            addressSearchDialog?.submitModels(addressSearch)
            addressSearchDialog?.showMessage(addressSearchState.messageState)
            addressSearchDialog?.setSearchText(addressSearchState.query)
            addressSearchDialog?.setCursorPosition(addressSearchState.selection)
            // Unit keeps consume non-null for every non-null state, so the close branch below runs
            // only for null.
            Unit
        } else null
        if (consume == null) {
            addressSearchDialog?.dismiss()
            addressSearchDialog = null
        }
    }

    /**
     * The old dialog is dismissed first, and null leaves none. units is formatted into the stock
     * description string, which is then parsed as HTML; for example, units 5 is inserted as the
     * text 5.
     */
    fun showCountDialog(units: Int?) {
        countDialog?.dismiss()
        countDialog = if (units != null) {
            val builder = SparBottomSheetDialog.Builder(activity!!).apply {
                title = resources!!.getString(R.string.stock_dialog_title)
                setDescription(Html.fromHtml(resources!!.getString(R.string.stock_dialog_description, units.toString()), 0))
                setPositiveButtonResource(R.string.stock_dialog_positive_button, { events.accept(EVENT_GO_TO_SPAR_ONLINE to Unit) })
                // The negative button and dismissal of the sheet post the same
                // EVENT_TOO_MUCH_PRODUCTS_DISMISS id.
                setNegativeButtonResource(R.string.stock_dialog_negative_button, { events.accept(EVENT_TOO_MUCH_PRODUCTS_DISMISS to Unit) })
            }
            builder.build().apply {
                setOnDismissListener { events.accept(EVENT_TOO_MUCH_PRODUCTS_DISMISS to Unit) }
                show()
            }
        } else null
    }

    /**
     * The description is a fixed resource. message goes instead into the custom
     * dialog_layout_error layout.
     */
    fun showMessageDialog(message: String?) {
        messageDialog?.dismiss()
        messageDialog = if (message != null) {
            val builder = SparBottomSheetDialog.Builder(activity!!).apply {
                title = resources!!.getString(R.string.incorrect_address_title)
                setDescription(resources!!.getString(R.string.incorrect_address_description))
                setNegativeButtonResource(R.string.cancel_address, { events.accept(EVENT_CHANGE_ADDRESS to Unit) })
                setPositiveButtonResource(R.string.wrong_aadress_action_button_title, { events.accept(EVENT_GO_TO_SPAR_ONLINE to Unit) })
                setLayoutResource(R.layout.dialog_layout_error)
            }
            builder.build().apply {
                // Back press and dismissal both post EVENT_INCORRECT_ADDRESS_DISMISS. The next
                // statement expects the first child of contentContainer's first child to be a
                // MaterialTextView, so another layout would fail the casts.
                backPressedAction = { events.accept(EVENT_INCORRECT_ADDRESS_DISMISS to Unit) }
                (contentContainer.getChildAt(0) as ViewGroup).getChildAt(0).apply {
                    (this as MaterialTextView).text = message
                }
                setOnDismissListener { events.accept(EVENT_INCORRECT_ADDRESS_DISMISS to Unit) }
                show()
            }
        } else null
    }

    /**
     * Each events-based intent is the events stream narrowed to one id. filterMapByIndex intents
     * yield the posted payload as the declared type; filterEvents intents yield Unit.
     */
    override fun refreshIntent(): Observable<Unit> = events.filterEvents(EVENT_REFRESH)

    override fun loadPageIntent(): Observable<Int> = events.filterMapByIndex(EVENT_LOAD_PAGE)

    /**
     * These five streams come from GoFavoritesEpoxyController, not from events.
     */
    override fun lastPageRetryIntent(): Observable<Unit> = epoxyController.lastPageRetryClicked()

    override fun productClickIntent(): Observable<ProductItem> = epoxyController.itemProductClicked()

    override fun productIncrementIntent(): Observable<ProductItem> = epoxyController.productIncremented()

    override fun productDecrementIntent(): Observable<ProductItem> = epoxyController.productDecremented()

    override fun favoriteButtonIntent(): Observable<ProductItem> = epoxyController.favoriteClicked()

    override fun backIntent(): Observable<Unit> = events.filterEvents(EVENT_BACK)

    override fun openShoppingCartIntent(): Observable<Unit> = events.filterEvents(EVENT_OPEN_SHOPPING_CART)

    override fun goToSparOnlineIntent(): Observable<Unit> = events.filterEvents(EVENT_GO_TO_SPAR_ONLINE)

    override fun changeAddressIntent(): Observable<Unit> = events.filterEvents(EVENT_CHANGE_ADDRESS)

    override fun addressSearchInputIntent(): Observable<String> = events.filterMapByIndex(EVENT_ADDRESS_SEARCH_INPUT)

    override fun addressSearchItemSelectedIntent(): Observable<AddressSuggestDetails> =
        events.filterMapByIndex(EVENT_ADDRESS_SEARCH_ITEM_SELECTED)

    override fun addressSearchDialogDismissedIntent(): Observable<Unit> = events.filterEvents(EVENT_ADDRESS_SEARCH_DISMISS)

    override fun myAddressesClickedIntent(): Observable<Unit> = events.filterEvents(EVENT_MY_ADDRESSES)

    override fun addressSelectedIntent(): Observable<ShippingAddressUi> = events.filterMapByIndex(EVENT_ADDRESS_SELECTED)

    override fun pickAddressDialogButtonIntent(): Observable<Unit> = events.filterEvents(EVENT_PICK_ADDRESS_CONFIRM)

    override fun pickAddressBackButtonIntent(): Observable<Unit> = events.filterEvents(EVENT_PICK_ADDRESS_BACK)

    override fun pickAddressDialogDismissedIntent(): Observable<Unit> = events.filterEvents(EVENT_PICK_ADDRESS_DISMISS)

    override fun incorrectAddressDialogDismissIntent(): Observable<Unit> = events.filterEvents(EVENT_INCORRECT_ADDRESS_DISMISS)

    override fun specifyAddressDialogDismissIntent(): Observable<Unit> = events.filterEvents(EVENT_SPECIFY_ADDRESS_DISMISS)

    override fun toMuchProductsDialogDismissedIntent(): Observable<Unit> = events.filterEvents(EVENT_TOO_MUCH_PRODUCTS_DISMISS)

    /**
     * Ids 1001 to 1005 serve screen controls, 8801 to 8803 the stock and incorrect-address
     * dialogs, and 9906 to 9915 the address flow. Each id must differ from the others, since
     * intents are selected from one stream by id.
     */
    companion object {
        // handleBack, the toolbar and the empty view's button share this id.
        private const val EVENT_BACK = 1001
        private const val EVENT_OPEN_SHOPPING_CART = 1002
        private const val EVENT_REFRESH = 1003
        // Posted after the oneshot snackbar is shown.
        private const val EVENT_SNACKBAR_SHOWN = 1004
        private const val EVENT_LOAD_PAGE = 1005
        // The stock dialog and the incorrect-address dialog both offer the online shop.
        private const val EVENT_GO_TO_SPAR_ONLINE = 8801
        private const val EVENT_TOO_MUCH_PRODUCTS_DISMISS = 8802
        private const val EVENT_INCORRECT_ADDRESS_DISMISS = 8803
        private const val EVENT_SPECIFY_ADDRESS_DISMISS = 9906
        private const val EVENT_ADDRESS_SELECTED = 9907
        private const val EVENT_ADDRESS_SEARCH_INPUT = 9908
        private const val EVENT_ADDRESS_SEARCH_ITEM_SELECTED = 9909
        private const val EVENT_ADDRESS_SEARCH_DISMISS = 9910
        private const val EVENT_CHANGE_ADDRESS = 9911
        private const val EVENT_PICK_ADDRESS_CONFIRM = 9912
        private const val EVENT_PICK_ADDRESS_DISMISS = 9913
        private const val EVENT_PICK_ADDRESS_BACK = 9914
        private const val EVENT_MY_ADDRESSES = 9915
    }
}
