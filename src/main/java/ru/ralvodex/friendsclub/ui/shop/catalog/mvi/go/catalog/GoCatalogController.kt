/*
 * Drives the Go catalog screen: it binds the layout, wires buttons, lists and dialogs to one
 * shared events relay, and renders each ViewState the presenter emits. Every user action becomes a
 * pair of an integer code and a payload pushed into events. The many intent methods each filter
 * that stream by code and hand the presenter a typed Observable. render compares the new state
 * with the one held in stateHolder and calls only the helpers whose inputs changed, applying
 * everything on the first render. Dialog fields keep the open sheet between renders so a later
 * state can update, replace or dismiss it, and onDestroyView dismisses them all.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView

import common.entities.ShippingAddressUi
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.domain.entities.catalog.go.PromotionCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.HouseZone
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.di.AddressSuggestModule
import ru.ralvodex.friendsclub.domain.shop.catalog.main.di.CatalogMainModule
import ru.ralvodex.friendsclub.domain.shop.catalog.main.di.SparGoMarketPlaceModule
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.di.GoShoppingCartCatalogModule
import ru.ralvodex.friendsclub.ui.core.common.SearchBottomSheetDialog
import ru.ralvodex.friendsclub.ui.core.common.entities.AddressSearchState
import ru.ralvodex.friendsclub.ui.core.mappers.address.buildAddressModels
import ru.ralvodex.friendsclub.ui.core.mappers.address.buildAddressSuggestModels
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.contextColor
import ru.ralvodex.friendsclub.ui.core.utils.createSnackbar
import ru.ralvodex.friendsclub.ui.core.utils.requestPermissions
import ru.ralvodex.friendsclub.ui.core.views.SparBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.ShoppingCartView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.GoControllerCatalogBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.entities.WelcomeLoader
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.GoCatalogEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.dialog.AdsBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.BannersEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.di.CatalogPresentationModule
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.utils.showConfirmationDialog


/**
 * Screen controller for the Go catalog. It applies only the changed parts of each ViewState and
 * turns every click into an event code on events.
 */
class GoCatalogController : ScopedMviController<GoCatalogScreen.ViewState, GoCatalogScreen.View, GoCatalogPresenter>(),
    GoCatalogScreen.View {

    /**
     * Fed by renderContent and nulled in onDestroyView, so every access goes through a safe call.
     */
    private var catalogController: GoCatalogEpoxyController? = null
    /**
     * Created in onRootViewCreated; render pushes banner data only through this field, and the
     * safe call skips the push while it is null.
     */
    private var bannersController: BannersEpoxyController? = null
    /**
     * Each dialog field holds the sheet opened by the matching show method, so the next call with
     * a changed value can dismiss or update it instead of stacking a second one.
     */
    private var descriptionDialog: SparBottomSheetDialog? = null
    private var searchDialog: SearchBottomSheetDialog? = null
    private var bonusDialog: SparBottomSheetDialog? = null
    private var listDialog: SparBottomSheetDialog? = null
    private var messageDialog: SparBottomSheetDialog? = null
    private var loadingDialog: AlertDialog? = null
    private var adsDialog: AdsBottomSheetDialog? = null
    /**
     * The delayed catalog refresh posted by renderContent, kept so the next call can remove it
     * from the content view before it runs.
     */
    private var pendingContentUpdate: Runnable? = null

    /**
     * Created with its controller set to this screen; render uses that controller as the receiver
     * of its with block.
     */
    private val diffDispatcher = ViewStateDiffDispatcher().apply { controller = this@GoCatalogController }

    /**
     * Casts the base class's viewBinding to this layout's binding on every access, so it always
     * reflects the binding the base class currently holds.
     */
    private val binding: GoControllerCatalogBinding
        get() = viewBinding as GoControllerCatalogBinding

    /**
     * The hashCode suffix gives each config instance its own parent scope name, so separate
     * screens normally get separate scopes. extraModules is a getter, so each read builds new
     * module instances, with the address suggest module set up for HouseZone.EMPTY.
     */
    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        override val parentScopeName = "goCatalogScope${hashCode()}"
        override val presenterClass get() = GoCatalogPresenter::class.java
        override val extraModules get() = listOf(
            GoShoppingCartCatalogModule(),
            DomainProfileModule(),
            CatalogMainModule(),
            SparGoMarketPlaceModule(),
            CatalogPresentationModule(),
            AddressSuggestModule(HouseZone.EMPTY)
        )
    }

    /**
     * Passing false inflates the layout without attaching it to container, leaving attachment to
     * the caller.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return GoControllerCatalogBinding.inflate(inflater, container, false)
    }

    /**
     * Builds the list and banner controllers on the same events relay as the buttons, so clicks
     * inside the lists and in the screen chrome reach the presenter through one stream and must
     * use distinct codes.
     */
    override fun onRootViewCreated(rootView: View) {
        val events = events
        catalogController = GoCatalogEpoxyController(events).also {
            binding.content.setController(it)
        }
        val controller = BannersEpoxyController(events)
        // The horizontal margin becomes padding inside the carousel. Showing 1.1 views per screen
        // leaves part of the next banner visible at the edge.
        val padding = resources!!.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
        binding.banners.setController(controller)
        binding.banners.setNumViewsToShowOnScreen(1.1f)
        binding.banners.setItemSpacingPx(resources!!.getDimensionPixelSize(R.dimen.subitem_spacing))
        binding.banners.setPadding(padding, 0, padding, 0)
        bannersController = controller
        // Each listener only pushes a code and leaves the outcome to the presenter. Tapping the
        // toolbar itself requests an address change, while its back button sends the same code as
        // the system back.
        binding.serviceButtons.catalogButton.setOnClickListener { events.accept(EVENT_ALL_CATEGORIES to Unit) }
        binding.serviceButtons.shopInfoButton.setOnClickListener { events.accept(EVENT_INFO to Unit) }
        binding.serviceButtons.addressButton.setOnClickListener { events.accept(EVENT_MY_ADDRESSES to Unit) }
        // The bonus service button is wired to the favorite code, read by openFavoriteIntent.
        binding.serviceButtons.bonusButton.setOnClickListener { events.accept(EVENT_OPEN_FAVORITE to Unit) }
        binding.toolbar.setOnClickListener { events.accept(EVENT_CHANGE_ADDRESS to Unit) }
        binding.toolbar.setButtonBackClickListener { events.accept(EVENT_BACK to Unit) }
        binding.searchBar.searchView.setOnPlaceholderClickListener { events.accept(EVENT_SEARCH to Unit) }
        binding.searchBar.searchView.setOnBarcodeSearchButtonListener { events.accept(EVENT_BARCODE_SEARCH to Unit) }
        binding.searchBar.shoppingCart.setOnClickListener { events.accept(EVENT_SHOPPING_CART to Unit) }
        binding.errorView.setRetryButtonClickListener { events.accept(EVENT_REFRESH to Unit) }
    }

    /**
     * Compares each field of the new state with the state held in stateHolder, taken as the
     * previous render, and calls a helper only when its inputs differ. Helpers that read two or
     * three fields run when any of them changes. For example, a state that differs only in banners
     * triggers just bannersController.setData. A state that differs only in isLoading calls both
     * renderContent and updateWelcomeLoader.
     */
    override fun render(viewState: GoCatalogScreen.ViewState) {
        val previousState = stateHolder as GoCatalogScreen.ViewState?
        with(diffDispatcher.controller) {
            // First render: every part of the state is applied
            if (previousState == null) {
                binding.toolbar.setAddress(viewState.address)
                binding.toolbar.setName(viewState.shopName)
                binding.errorView.isVisible = viewState.errorState.isError
                renderContent(viewState.isLoading, viewState.serviceContent)
                binding.serviceButtons.shopInfoButton.text = viewState.shopInfoButtonTitle
                showSnackBar(viewState.snackBarMessage)
                updateShoppingCart(viewState.shoppingCartState)
                requestCameraPermission(viewState.openBarcodeSearch)
                showLoadingDialog(viewState.isCameraPermissionDialogShown)
                // openUrl is a one-shot event: its content is cleared as it is read, so rendering
                // the same event object again does not open the browser twice.
                viewState.openUrl?.let { event ->
                    val url = event.content
                    event.content = null
                    if (url != null) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                }
                showAdsDialog(viewState.adsState)
                bannersController?.setData(viewState.isBannersLoading, viewState.banners)
                showItemsDialog(viewState.shippingAddresses)
                showDescriptionDialog(viewState.specifyAddressMessage)
                showAddressSearch(viewState.addressSearchState)
                showBonusDialog(viewState.tooManyProductsLimit)
                showMessageDialog(viewState.incorrectAddress)
                updateWelcomeLoader(viewState.isLoading, viewState.welcomeLoader, viewState.serviceContent)
                // Returns here, so the comparisons below run only when a previous state exists.
                return
            }
            if (viewState.address != previousState.address) {
                binding.toolbar.setAddress(viewState.address)
            }
            if (viewState.shopName != previousState.shopName) {
                binding.toolbar.setName(viewState.shopName)
            }
            if (viewState.errorState != previousState.errorState) {
                binding.errorView.isVisible = viewState.errorState.isError
            }
            if (viewState.isLoading != previousState.isLoading || viewState.serviceContent != previousState.serviceContent) {
                renderContent(viewState.isLoading, viewState.serviceContent)
            }
            if (viewState.shopInfoButtonTitle != previousState.shopInfoButtonTitle) {
                binding.serviceButtons.shopInfoButton.text = viewState.shopInfoButtonTitle
            }
            if (viewState.snackBarMessage != previousState.snackBarMessage) {
                showSnackBar(viewState.snackBarMessage)
            }
            if (viewState.shoppingCartState != previousState.shoppingCartState) {
                updateShoppingCart(viewState.shoppingCartState)
            }
            if (viewState.openBarcodeSearch != previousState.openBarcodeSearch) {
                requestCameraPermission(viewState.openBarcodeSearch)
            }
            if (viewState.isCameraPermissionDialogShown != previousState.isCameraPermissionDialogShown) {
                showLoadingDialog(viewState.isCameraPermissionDialogShown)
            }
            // Matches the first-render branch apart from the change check. The cleared content
            // keeps a repeated event from reopening the link.
            if (viewState.openUrl != previousState.openUrl) {
                viewState.openUrl?.let { event ->
                    val url = event.content
                    event.content = null
                    if (url != null) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                }
            }
            if (viewState.adsState != previousState.adsState) {
                showAdsDialog(viewState.adsState)
            }
            if (viewState.isBannersLoading != previousState.isBannersLoading || viewState.banners != previousState.banners) {
                bannersController?.setData(viewState.isBannersLoading, viewState.banners)
            }
            if (viewState.shippingAddresses != previousState.shippingAddresses) {
                showItemsDialog(viewState.shippingAddresses)
            }
            if (viewState.specifyAddressMessage != previousState.specifyAddressMessage) {
                showDescriptionDialog(viewState.specifyAddressMessage)
            }
            if (viewState.addressSearchState != previousState.addressSearchState) {
                showAddressSearch(viewState.addressSearchState)
            }
            if (viewState.tooManyProductsLimit != previousState.tooManyProductsLimit) {
                showBonusDialog(viewState.tooManyProductsLimit)
            }
            if (viewState.incorrectAddress != previousState.incorrectAddress) {
                showMessageDialog(viewState.incorrectAddress)
            }
            // The welcome loader depends on the loading flag, its own data and whether content has
            // arrived, so a change in any of the three refreshes it.
            if (viewState.isLoading != previousState.isLoading ||
                viewState.welcomeLoader != previousState.welcomeLoader ||
                viewState.serviceContent != previousState.serviceContent
            ) {
                updateWelcomeLoader(viewState.isLoading, viewState.welcomeLoader, viewState.serviceContent)
            }
        }
    }

    /**
     * screenScope is dereferenced with !!, so it must already be set when this is called. The
     * presenter is taken from that scope rather than built here.
     */
    override fun createPresenter(): GoCatalogPresenter {
        return screenScope!!.getInstance(GoCatalogPresenter::class.java)
    }

    /**
     * Always sets the data at once. When not loading, it also schedules a second, identical
     * setData 1000 ms later. Example: a state with isLoading false and a list sets the list
     * immediately and again after one second. A render inside that second removes the first post
     * and may schedule its own.
     */
    fun renderContent(isLoading: Boolean, content: GoCatalogScreen.ListState?) {
        // Cancels the previous delayed update before anything else, so this method leaves at most
        // one pending.
        pendingContentUpdate?.let { binding.content.removeCallbacks(it) }
        pendingContentUpdate = null
        if (!isLoading) {
            // Once loading has finished, the same data is set now and again 1000 ms later. A
            // newer render cancels the pending call. The posted call reads catalogController
            // when it runs, so after onDestroyView nulls it, it does nothing.
            val update = Runnable {
                catalogController?.setData(isLoading, content)
            }
            pendingContentUpdate = update
            binding.content.postDelayed(update, 1000)
        }
        catalogController?.setData(isLoading, content)
    }

    /**
     * A non-null spend builds and shows the limit sheet, and null leaves none. Any old sheet is
     * dismissed first, so a changed value replaces the sheet rather than stacking a second one.
     */
    fun showBonusDialog(spend: Int?) {
        bonusDialog?.dismiss()
        bonusDialog = if (spend != null) {
            SparBottomSheetDialog.Builder(activity!!).apply {
                title = resources!!.getString(R.string.go_catalog_activate_bonuses_dialog_title)
                // spend is formatted into the message string and parsed as HTML in legacy mode, so
                // markup in the string resource renders as styled text.
                setDescription(
                    Html.fromHtml(
                        resources!!.getString(
                            R.string.go_catalog_activate_bonuses_dialog_message,
                            spend.toString()
                        ), Html.FROM_HTML_MODE_LEGACY
                    )
                )
                setPositiveButtonResource(R.string.go_catalog_activate_bonuses_dialog_positive_button_title, { events.accept(EVENT_GO_TO_SPAR_ONLINE to Unit) })
                // The negative button and the dismiss listener send the same code, so the
                // presenter sees one kind of close however the sheet is left.
                setNegativeButtonResource(R.string.go_catalog_activate_bonuses_dialog_negative_button_title, { events.accept(EVENT_TOO_MUCH_PRODUCTS_DISMISS to Unit) })
            }.build().apply {
                setOnDismissListener { events.accept(EVENT_TOO_MUCH_PRODUCTS_DISMISS to Unit) }
            }.also {
                it.show()
            }
        } else null
    }

    /**
     * While a list sheet is showing, new addresses replace its models in place; otherwise a new
     * sheet is built and shown. null dismisses the sheet and clears the field. An empty list still
     * shows a sheet.
     */
    fun showItemsDialog(items: List<ShippingAddressUi>?) {
        if (items != null) {
            // Each address model reports a tap with the address itself as payload, which
            // addressSelectedIntent reads back.
            val models = items.buildAddressModels {
                events.accept(EVENT_ADDRESS_SELECTED to it)
            }
            val dialog = listDialog
            // Checking isShowing as well as non-null means a sheet the user already closed is
            // rebuilt instead of updated unseen.
            if (dialog != null && dialog.isShowing) {
                dialog.setModels(models)
            } else {
                listDialog = SparBottomSheetDialog.Builder(activity!!)
                    .apply {
                        title = resources!!.getString(R.string.address_dialog_title)
                        setPositiveButtonResource(R.string.catalog_add_address_button_title, { events.accept(EVENT_PICK_ADDRESS_CONFIRM to Unit) })
                        setContentModels(models)
                        // The close control, the positive button and dismissal send three separate
                        // codes, so the presenter can tell back, add-address and dismiss apart.
                        closeListener = View.OnClickListener { events.accept(EVENT_PICK_ADDRESS_BACK to Unit) }
                    }.build()
                listDialog?.setOnDismissListener { events.accept(EVENT_PICK_ADDRESS_DISMISS to Unit) }
                listDialog?.show()
            }
        } else {
            listDialog?.dismiss()
            listDialog = null
        }
    }

    /**
     * While the cart is loading, the total is still passed but shown as a placeholder; otherwise
     * it is shown as a price.
     */
    fun updateShoppingCart(state: GoCatalogScreen.ShoppingCartState) = with(binding) {
        searchBar.shoppingCart.setState(when {
            state.isLoading -> ShoppingCartView.State.Placeholder(state.totalPrice)
            else -> ShoppingCartView.State.Price(state.totalPrice)
        })
    }

    /**
     * Like the bonus sheet, it dismisses any open sheet first and shows a new one only for
     * non-null text. Its negative button asks for an address change with the same code as tapping
     * the toolbar. Its buttons are laid out side by side.
     */
    fun showDescriptionDialog(description: String?) {
        descriptionDialog?.dismiss()
        descriptionDialog = if (description != null) {
            SparBottomSheetDialog.Builder(activity!!).apply {
                title = resources!!.getString(R.string.description_dialog_title)
                setDescription(description)
                setPositiveButtonResource(R.string.done, { events.accept(EVENT_SPECIFY_ADDRESS_CONFIRM to Unit) })
                setNegativeButtonResource(R.string.specify_address_shop_dialog_cancel_button, { events.accept(EVENT_CHANGE_ADDRESS to Unit) })
                orientation = LinearLayout.HORIZONTAL
            }.build().apply {
                setOnDismissListener { events.accept(EVENT_SPECIFY_ADDRESS_DISMISS to Unit) }
            }.also {
                it.show()
            }
        } else null
    }

    /**
     * The SingleEvent's content is taken and cleared in one step, so each event shows its message
     * at most once. A null event, null content or null message text shows nothing. Duration falls
     * back to Snackbar.LENGTH_LONG when durationMills is null, and the text wraps up to five
     * lines.
     */
    fun showSnackBar(snackbarMessage: SingleEvent<GoCatalogScreen.SnackBarMessage>?) {
        snackbarMessage?.let { event ->
            event.content.also { event.content = null }
        }?.let { message ->
            message.message?.let {
                createSnackbar(
                    message = it,
                    duration = message.durationMills ?: Snackbar.LENGTH_LONG,
                    maxLines = 5,
                    iconRes = 2131231519,
                    backgroundColor = activity!!.contextColor(R.color.blue_dark)
                ).show()
            }
        }
    }

    /**
     * The overlay is visible only while loading with no content yet; loading with content, or any
     * non-loading state, keeps it hidden. Images and title are reapplied on every call. The
     * animation follows isLoading alone, so it starts even while the overlay is hidden because
     * content already exists.
     */
    fun updateWelcomeLoader(
        isLoading: Boolean,
        welcomeLoader: WelcomeLoader,
        content: GoCatalogScreen.ListState?
    ) = with(binding) {
        welcomeLoaderView.isVisible = isLoading && content == null
        welcomeLoaderView.setBackgroundImage(welcomeLoader.backgroundImage)
        welcomeLoaderView.setContentImage(welcomeLoader.contentImage)
        welcomeLoaderView.setTitle(welcomeLoader.title)
        val animation = welcomeLoaderView.loadingAnimation
        welcomeLoaderView.binding.apply {
            if (isLoading) {
                firstView.startAnimation(animation)
                secondView.startAnimation(animation)
            } else {
                firstView.clearAnimation()
                secondView.clearAnimation()
            }
        }
    }

    /**
     * Shows the incorrect-address sheet with the given text after dismissing any previous one;
     * null only dismisses.
     */
    fun showMessageDialog(message: String?) {
        messageDialog?.dismiss()
        messageDialog = if (message != null) {
            SparBottomSheetDialog.Builder(activity!!).apply {
                title = resources!!.getString(R.string.incorrect_address_dialog_title)
                setDescription(resources!!.getString(R.string.incorrect_address_dialog_message))
                setNegativeButtonResource(R.string.cancel, { events.accept(EVENT_INCORRECT_ADDRESS_DISMISS to Unit) })
                setPositiveButtonResource(R.string.incorrect_address_dialog_button_title, { events.accept(EVENT_CHANGE_ADDRESS to Unit) })
                setLayoutResource(R.layout.layout_incorrect_address_confirm_dialog)
            }.build().apply {
                // Back press, the cancel button and dismissal all send the same dismiss code. The
                // layout resource must place a MaterialTextView as the first child of the first
                // child of contentContainer, or the casts that set the message throw.
                backPressedAction = { events.accept(EVENT_INCORRECT_ADDRESS_DISMISS to Unit) }
                ((contentContainer.getChildAt(0) as ViewGroup)
                    .getChildAt(0) as MaterialTextView).text = message
                setOnDismissListener { events.accept(EVENT_INCORRECT_ADDRESS_DISMISS to Unit) }
            }.also {
                it.show()
            }
        } else null
    }

    /**
     * Consumes the one-shot flag: content is read and cleared, and only a true value starts the
     * camera permission request. null, false or an already consumed event do nothing. The grant
     * and denial callbacks feed separate codes back to the presenter.
     */
    fun requestCameraPermission(requestPermission: SingleEvent<Boolean>?) {
        val isRequested = if (requestPermission != null) {
            val value = requestPermission.content
            requestPermission.content = null
            value == true
        } else {
            false
        }
        if (isRequested) {
            requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                {
                    events.accept(EVENT_CAMERA_PERMISSION_GRANTED to Unit)
                },
                {
                    events.accept(EVENT_CAMERA_PERMISSION_DENIED to Unit)
                })
        }
    }

    /**
     * Driven by isCameraPermissionDialogShown: true dismisses any previous dialog and shows a
     * fresh confirmation dialog, and false only dismisses. Both buttons and dismissal send the
     * same code, so the presenter treats every way out alike.
     */
    fun showLoadingDialog(isDialogVisible: Boolean) {
        loadingDialog?.dismiss()
        loadingDialog = if (isDialogVisible) {
            showConfirmationDialog(
                positiveButtonListener = { _, _ -> events.accept(EVENT_CAMERA_PERMISSION_DIALOG_DISMISS to Unit) },
                negativeButtonListener = { _, _ -> events.accept(EVENT_CAMERA_PERMISSION_DIALOG_DISMISS to Unit) },
                dismissListener = { _ -> events.accept(EVENT_CAMERA_PERMISSION_DIALOG_DISMISS to Unit) }
            )
        } else null
    }

    /**
     * Non-empty states reuse the existing ads sheet or create one, show it if hidden and render
     * the state into it. The second constructor argument is the display height in pixels minus a
     * padding dimension, for example 2000 − 200 = 1800.
     */
    fun showAdsDialog(adsState: AdsBottomSheetDialog.AdsState) {
        if (adsState !is AdsBottomSheetDialog.AdsState.Empty) {
            val context = activity!!
            adsDialog = (adsDialog ?: AdsBottomSheetDialog(
                context,
                context.resources.displayMetrics.heightPixels -
                        resources!!.getDimensionPixelSize(R.dimen.catalog_addresses_list_bottom_sheet_dialog_padding)
            )
            ).apply {
                if (!isShowing) show()
                // Listeners are set again on every non-empty render, not only when the sheet is
                // created.
                binding.adsError.setRefreshButtonClickListener { events.accept(EVENT_ADS_DIALOG_RETRY to Unit) }
                setOnDismissListener { events.accept(EVENT_ADS_DIALOG_DISMISS to Unit) }
                renderState(adsState)
            }
        } else {
            // Empty only dismisses; the field keeps the instance, so the next non-empty state
            // shows the same sheet again.
            adsDialog?.dismiss()
        }
    }

    /**
     * A null state dismisses the search sheet and clears the field. Otherwise the models built
     * from the state carry the chosen suggestion as payload.
     */
    fun showAddressSearch(addressSearch: AddressSearchState?) {
        if (addressSearch != null) {
            val models = addressSearch.buildAddressSuggestModels {
                events.accept(EVENT_ADDRESS_SEARCH_ITEM_SELECTED to it)
            }
            // A new sheet is built only when none is showing. The open or new sheet is then updated
            // in place, and the query and cursor position are reapplied from state.
            if (searchDialog?.isShowing != true) {
                // Typed text is sent as a String payload. The secondary click opens the saved
                // addresses with the same code as the service button.
                searchDialog = SearchBottomSheetDialog(
                    binding.root,
                    activity!!,
                    resources!!.getString(R.string.delivery_select_address_hint),
                    { events.accept(EVENT_ADDRESS_SEARCH_INPUT to it) },
                    View.OnClickListener { events.accept(EVENT_MY_ADDRESSES to Unit) }
                ).apply {
                    setOnDismissListener { events.accept(EVENT_ADDRESS_SEARCH_DISMISS to Unit) }
                    show()
                }
            }
            // These calls run on every non-null state, so the results, message, query and cursor
            // always follow the latest state even when the sheet was already open.
            searchDialog?.submitModels(models)
            searchDialog?.showMessage(addressSearch.messageState)
            searchDialog?.setSearchText(addressSearch.query)
            searchDialog?.setCursorPosition(addressSearch.selection)
        } else {
            searchDialog?.dismiss()
            searchDialog = null
        }
    }

    /**
     * Always consumes back and leaves navigation to the presenter through EVENT_BACK.
     */
    override fun handleBack(): Boolean {
        events.accept(EVENT_BACK to Unit)
        return true
    }

    /**
     * Clears view-bound references and dialogs before the base class tears down the view.
     */
    override fun onDestroyView(view: View) {
        catalogController = null
        descriptionDialog?.dismiss()
        descriptionDialog = null
        listDialog?.dismiss()
        listDialog = null
        searchDialog?.dismiss()
        searchDialog = null
        bonusDialog?.dismiss()
        bonusDialog = null
        messageDialog?.dismiss()
        messageDialog = null
        // Every dialog is dismissed here and its field cleared.
        loadingDialog?.dismiss()
        loadingDialog = null
        adsDialog?.dismiss()
        adsDialog = null
        super.onDestroyView(view)
    }

    /**
     * Each intent selects pairs with its code from the shared events. filterEvents serves codes
     * whose payload is Unit, and filterMapByIndex serves codes whose typed payload, such as a
     * product or an address, the presenter needs.
     */
    override fun refreshIntent(): Observable<Unit> = events.filterEvents(EVENT_REFRESH)

    override fun backPressedIntent(): Observable<Unit> = events.filterEvents(EVENT_BACK)

    override fun infoIntent(): Observable<Unit> = events.filterEvents(EVENT_INFO)

    override fun myAddressesIntent(): Observable<Unit> = events.filterEvents(EVENT_MY_ADDRESSES)

    override fun openFavoriteIntent(): Observable<Unit> = events.filterEvents(EVENT_OPEN_FAVORITE)

    override fun openQuestionIntent(): Observable<Unit> = events.filterEvents(EVENT_OPEN_QUESTION)

    /**
     * The payload is the ProductItem the list controller pushed with this code.
     */
    override fun productIncrementIntent(): Observable<ProductItem> = events.filterMapByIndex(EVENT_PRODUCT_INCREMENT)

    override fun openOrdersHistoryIntent(): Observable<Unit> = events.filterEvents(EVENT_ORDERS_HISTORY)

    override fun openShoppingCartIntent(): Observable<Unit> = events.filterEvents(EVENT_SHOPPING_CART)

    override fun openSearchIntent(): Observable<Unit> = events.filterEvents(EVENT_SEARCH)

    override fun allCategoriesIntent(): Observable<Unit> = events.filterEvents(EVENT_ALL_CATEGORIES)

    override fun categoryIntent(): Observable<PromotionCategory> = events.filterMapByIndex(EVENT_CATEGORY)

    override fun productSelectedIntent(): Observable<ProductItem> = events.filterMapByIndex(EVENT_PRODUCT_SELECTED)

    override fun productDecrementIntent(): Observable<ProductItem> = events.filterMapByIndex(EVENT_PRODUCT_DECREMENT)

    /**
     * The banner code comes from BannersEpoxyController, which pushes into the same relay, so it
     * must not equal any code below.
     */
    override fun bannerIntent(): Observable<Long> = events.filterMapByIndex(BannersEpoxyController.EVENT_BANNER_CLICKED)

    override fun barcodeSearchIntent(): Observable<Unit> = events.filterEvents(EVENT_BARCODE_SEARCH)

    override fun cameraPermissionGrantedIntent(): Observable<Unit> = events.filterEvents(EVENT_CAMERA_PERMISSION_GRANTED)

    override fun cameraPermissionDeniedIntent(): Observable<Unit> = events.filterEvents(EVENT_CAMERA_PERMISSION_DENIED)

    override fun cameraPermissionDialogDismissIntent(): Observable<Unit> = events.filterEvents(EVENT_CAMERA_PERMISSION_DIALOG_DISMISS)

    override fun changeAddressIntent(): Observable<Unit> = events.filterEvents(EVENT_CHANGE_ADDRESS)

    override fun clearDeeplinksIntent(): Observable<Unit> = events.filterEvents(EVENT_CLEAR_DEEPLINKS)

    override fun goToSparOnlineIntent(): Observable<Unit> = events.filterEvents(EVENT_GO_TO_SPAR_ONLINE)

    override fun incorrectAddressDialogDismissIntent(): Observable<Unit> = events.filterEvents(EVENT_INCORRECT_ADDRESS_DISMISS)

    override fun specifyAddressConfirmIntent(): Observable<Unit> = events.filterEvents(EVENT_SPECIFY_ADDRESS_CONFIRM)

    override fun pickAddressBackIntent(): Observable<Unit> = events.filterEvents(EVENT_PICK_ADDRESS_BACK)

    override fun pickAddressConfirmIntent(): Observable<Unit> = events.filterEvents(EVENT_PICK_ADDRESS_CONFIRM)

    override fun pickAddressDialogDismissIntent(): Observable<Unit> = events.filterEvents(EVENT_PICK_ADDRESS_DISMISS)

    override fun addressSelectedIntent(): Observable<ShippingAddressUi> = events.filterMapByIndex(EVENT_ADDRESS_SELECTED)

    override fun specifyAddressDialogDismissIntent(): Observable<Unit> = events.filterEvents(EVENT_SPECIFY_ADDRESS_DISMISS)

    override fun tooMuchProductsDialogDismissIntent(): Observable<Unit> = events.filterEvents(EVENT_TOO_MUCH_PRODUCTS_DISMISS)

    override fun addressSearchInputIntent(): Observable<String> = events.filterMapByIndex(EVENT_ADDRESS_SEARCH_INPUT)

    override fun addressSearchItemSelectedIntent(): Observable<AddressSuggestDetails> =
        events.filterMapByIndex(EVENT_ADDRESS_SEARCH_ITEM_SELECTED)

    override fun addressSearchDialogDismissIntent(): Observable<Unit> = events.filterEvents(EVENT_ADDRESS_SEARCH_DISMISS)

    override fun adsDialogDismissIntent(): Observable<Unit> = events.filterEvents(EVENT_ADS_DIALOG_DISMISS)

    override fun adsDialogRetryIntent(): Observable<Unit> = events.filterEvents(EVENT_ADS_DIALOG_RETRY)

    /**
     * Codes are matched by value in one shared stream, so each must be unique, also against the
     * banner controller's click code.
     */
    companion object {
        // The list's own codes (GoCatalogEpoxyController)
        private const val EVENT_OPEN_QUESTION = 1014
        private const val EVENT_PRODUCT_SELECTED = 1015
        private const val EVENT_PRODUCT_INCREMENT = 1016
        private const val EVENT_PRODUCT_DECREMENT = 1017
        private const val EVENT_CATEGORY = 1018
        private const val EVENT_ALL_CATEGORIES = 1021

        // Codes from 1101 on are read by the intent methods above, and most are pushed by this
        // screen's own buttons, dialogs and callbacks.
        private const val EVENT_REFRESH = 1101
        // handleBack and the toolbar back button share this id.
        private const val EVENT_BACK = 1102
        private const val EVENT_INFO = 1103
        // Sent both by the address service button and by the secondary action of the address
        // search sheet.
        private const val EVENT_MY_ADDRESSES = 1104
        private const val EVENT_OPEN_FAVORITE = 1105
        private const val EVENT_ORDERS_HISTORY = 1106
        private const val EVENT_SHOPPING_CART = 1107
        private const val EVENT_SEARCH = 1108
        private const val EVENT_BARCODE_SEARCH = 1109
        private const val EVENT_CAMERA_PERMISSION_GRANTED = 1110
        private const val EVENT_CAMERA_PERMISSION_DENIED = 1111
        private const val EVENT_CAMERA_PERMISSION_DIALOG_DISMISS = 1112
        // Sent from the toolbar, the specify-address sheet's negative button and the
        // incorrect-address sheet's positive button.
        private const val EVENT_CHANGE_ADDRESS = 1113
        private const val EVENT_CLEAR_DEEPLINKS = 1114
        private const val EVENT_GO_TO_SPAR_ONLINE = 1115
        private const val EVENT_INCORRECT_ADDRESS_DISMISS = 1116
        private const val EVENT_SPECIFY_ADDRESS_CONFIRM = 1117
        private const val EVENT_PICK_ADDRESS_BACK = 1118
        private const val EVENT_PICK_ADDRESS_CONFIRM = 1119
        private const val EVENT_PICK_ADDRESS_DISMISS = 1120
        private const val EVENT_ADDRESS_SELECTED = 1121
        private const val EVENT_SPECIFY_ADDRESS_DISMISS = 1122
        // Sent by the limit sheet's negative button and by its dismissal alike.
        private const val EVENT_TOO_MUCH_PRODUCTS_DISMISS = 1123
        private const val EVENT_ADDRESS_SEARCH_INPUT = 1124
        private const val EVENT_ADDRESS_SEARCH_ITEM_SELECTED = 1125
        private const val EVENT_ADDRESS_SEARCH_DISMISS = 1126
        private const val EVENT_ADS_DIALOG_DISMISS = 1127
        private const val EVENT_ADS_DIALOG_RETRY = 1128
    }
}
