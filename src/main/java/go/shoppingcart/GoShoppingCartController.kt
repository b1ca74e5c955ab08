/*
 * Shows the delivery cart screen and turns every tap, dialog choice and typed search text into
 * event streams for GoShoppingCartPresenter, which drives the screen back through render with a
 * ViewState. Widget and dialog callbacks push a (key, payload) pair into the shared events relay,
 * and each exposed Observable picks out one key; list row streams come straight from the list
 * controller. render compares the new state field by field with the one in stateHolder and calls
 * only the render methods whose inputs changed, each of which shows, updates or closes one widget
 * or dialog. The nullable dialog, menu item and snackbar fields hold what is currently on screen
 * so later renders can replace or close it, and onDestroyView dismisses the dialogs and nulls
 * every one of those fields before the base class tears down the view.
 */
package go.shoppingcart

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.text.Html
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView
import common.entities.ShippingAddressUi
import go.shoppingcart.dialog.GoUnavailableProductsBottomSheetDialog
import go.shoppingcart.list.GoShoppingCartEpoxyController
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ProductQuantity
import ru.ralvodex.friendsclub.ui.core.common.SearchBottomSheetDialog
import ru.ralvodex.friendsclub.ui.core.common.entities.AddressSearchState
import ru.ralvodex.friendsclub.ui.core.mappers.address.buildAddressModels
import ru.ralvodex.friendsclub.ui.core.mappers.address.buildAddressSuggestModels
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.contextColor
import ru.ralvodex.friendsclub.ui.core.utils.createAlertDialogBuilder
import ru.ralvodex.friendsclub.ui.core.utils.makeSnackbar
import ru.ralvodex.friendsclub.ui.core.views.SparBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.GoControllerShoppingCartBinding
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.dialog.getAvailableHeight
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.dialog.UnavailableProductModel
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.CheckoutState
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.ProductSwipeMenuState

/**
 * Acts both as the MVI controller and as the screen's View contract, so the presenter subscribes
 * to the on* streams declared here and pushes states into render.
 */
class GoShoppingCartController :
    ScopedMviController<GoShoppingCartScreen.ViewState, GoShoppingCartScreen.View, GoShoppingCartPresenter>(),
    GoShoppingCartScreen.View {

    /**
     * render reaches every render method through this dispatcher's controller, which is set to
     * this same instance, so those calls act on this controller's views and fields.
     */
    val viewStateDispatcher = ViewStateDiffDispatcher().also { it.controller = this }
    /**
     * Owns the cart list: onRootViewCreated attaches it to the recycler view, renderShoppingCart
     * feeds it data, and the product and coupon streams below come from it.
     */
    val epoxyController = GoShoppingCartEpoxyController()
    /**
     * Holds the toolbar's clear-cart item, found in onRootViewCreated; its visibility follows
     * canCleaned. It is null before the menu is inflated and after onDestroyView, hence the safe
     * calls in render.
     */
    var addMenuItem: MenuItem? = null
    /**
     * Holds the toolbar's share item, shown per isShareButtonVisible, with the same lifetime as
     * addMenuItem.
     */
    var shareMenuItem: MenuItem? = null

    /**
     * Bottom sheets for an incorrect address, unavailable clearance, the change-address warning
     * and the cart-limit error; each render method closes its current sheet before building a new
     * one or leaving null.
     */
    var addressErrorDialog: SparBottomSheetDialog? = null
    var clearanceDialog: SparBottomSheetDialog? = null
    var addressLoadingDialog: SparBottomSheetDialog? = null
    var shoppingCartErrorDialog: SparBottomSheetDialog? = null

    /**
     * Alerts for removing the coupon, removing a product and clearing the cart
     * (showCheckoutDialog), in that order; each stays non-null from being shown until its render
     * method runs again or onDestroyView.
     */
    var checkoutAlert: AlertDialog? = null
    var removeProductAlert: AlertDialog? = null
    var showCheckoutDialog: AlertDialog? = null

    /**
     * Address search sheet; renderAddressSearch builds a new one whenever this one is absent or no
     * longer showing.
     */
    var addressSearchDialog: SearchBottomSheetDialog? = null
    /**
     * Address-picking sheet built by renderUnavailableProducts, which reuses it only while it is
     * showing.
     */
    var unavailableProductsDialog: SparBottomSheetDialog? = null
    /**
     * Unavailable-products sheet; renderUnavailableDialogProgress reaches into its binding to lock
     * it while deletion runs.
     */
    var showEmpty: GoUnavailableProductsBottomSheetDialog? = null

    /**
     * Snackbar now on screen, or null; while set, renderSnackbarMessage shows nothing new, and the
     * share-error snackbar takes this slot only when it is free.
     */
    var snackbar: Snackbar? = null

    /**
     * Click streams keep only the events tagged with their key from the shared relay, debounced by
     * CLICK_DEBOUNCE ms so a burst of taps reaches the presenter as one.
     */
    override val onCheckoutClicked: Observable<Unit> = events.filterMapDebounce(CHECKOUT_CLICK, CLICK_DEBOUNCE).map { Unit }
    override val onClearClicked: Observable<Unit> = events.filterMapDebounce(CLEAR_CLICK, CLICK_DEBOUNCE).map { Unit }
    override val onShareClicked: Observable<Unit> = events.filterMapDebounce(SHARE_CLICK, CLICK_DEBOUNCE).map { Unit }
    /**
     * Pull-to-refresh goes through the same click debounce as the buttons.
     */
    override val onPullToRefreshClicked: Observable<Unit> = events.filterMapDebounce(REFRESH, CLICK_DEBOUNCE).map { Unit }
    override val onReloadClicked: Observable<Unit> = events.filterMapDebounce(RELOAD_CLICK, CLICK_DEBOUNCE).map { Unit }
    /**
     * Sent by the empty page's main button.
     */
    override val onGoToCatalog: Observable<Unit> = events.filterMapDebounce(GO_TO_CATALOG_CLICK, CLICK_DEBOUNCE).map { Unit }
    override val onGoToSparOnline: Observable<Unit> = events.filterMapDebounce(GO_TO_SPAR_ONLINE_CLICK, CLICK_DEBOUNCE).map { Unit }
    /**
     * Sent by the button in the address header at the top of the screen.
     */
    override val onAddressChangeIntentButtonClicked: Observable<Unit> =
        events.filterMapDebounce(ADDRESS_CHANGE_INTENT_CLICK, CLICK_DEBOUNCE).map { Unit }
    /**
     * Sent by the positive buttons of both the incorrect-address sheet and the change-address
     * warning sheet.
     */
    override val onChangeAddressClicked: Observable<Unit> = events.filterMapDebounce(CHANGE_ADDRESS_CLICK, CLICK_DEBOUNCE).map { Unit }
    /**
     * Sent by the search sheet's button through onAddressSearchClearClick.
     */
    override val onMyAddressesClicked: Observable<Unit> = events.filterMapDebounce(MY_ADDRESSES_CLICK, CLICK_DEBOUNCE).map { Unit }

    /**
     * Product and coupon streams come straight from the list controller, so they bypass the events
     * relay and the click debounce.
     */
    override val onProductDeleted: Observable<Int> = epoxyController.productDeleteClick()
    override val onProductQuantityIncremented: Observable<Int> = epoxyController.productQuantityIncrement()
    override val onProductQuantityDecremented: Observable<Int> = epoxyController.productQuantityDecrement()
    override val onProductQuantityChanged: Observable<ProductQuantity> = epoxyController.productQuantityChange()
    override val onProductUntilClicked: Observable<Int> = epoxyController.productUntilClick()
    override val onProductSwipeMenuStateChange: Observable<ProductSwipeMenuState> = epoxyController.productSwipeMenuStateChange()
    override val onCouponButtonClicked: Observable<String> = epoxyController.couponButtonClicked()
    override val onCouponInput: Observable<String> = epoxyController.couponInput()

    /**
     * Dialog results and lifecycle signals below take no debounce argument, unlike the click
     * streams above.
     */
    override val onActivityStarted: Observable<Unit> = events.filterEvents(ACTIVITY_STARTED)
    override val onClearShoppingCartAccept: Observable<Unit> = events.filterEvents(CLEAR_CART_ACCEPT)
    override val onClearShoppingCartDismissed: Observable<Unit> = events.filterEvents(CLEAR_CART_DISMISS)
    /**
     * Sent whenever the product-removal alert closes, including after its confirm button and when
     * renderRemoveProductAlert(false) closes it.
     */
    override val onDeleteProductDialogAccept: Observable<Unit> = events.filterEvents(DELETE_PRODUCT_ACCEPT)
    override val onDeleteProductDialogDismissed: Observable<Unit> = events.filterEvents(DELETE_PRODUCT_DISMISS)
    override val onCouponDeleteAccept: Observable<Unit> = events.filterEvents(COUPON_DELETE_ACCEPT)
    override val onCouponDeleteDismissed: Observable<Unit> = events.filterEvents(COUPON_DELETE_DISMISS)
    override val onChangeAddressWarningDialogDismissed: Observable<Unit> = events.filterEvents(CHANGE_ADDRESS_WARNING_DISMISS)
    override val onIncorrectAddressDialogDismiss: Observable<Unit> = events.filterEvents(INCORRECT_ADDRESS_DISMISS)
    override val onClearanceNotAvailableDialogDismiss: Observable<Unit> = events.filterEvents(CLEARANCE_DISMISS)
    /**
     * Sent by the cart-limit sheet's OK button and again by its dismissal.
     */
    override val onToMuchProductsDialogDismissed: Observable<Unit> = events.filterEvents(TOO_MUCH_PRODUCTS_DISMISS)
    override val onUnavailableProductsDismissed: Observable<Unit> = events.filterEvents(UNAVAILABLE_DISMISS)
    /**
     * Sent by the unavailable-products sheet's delete action through
     * onShowUnavailableProductsDialogClick.
     */
    override val onUnavailableProductsDeleted: Observable<Unit> = events.filterEvents(UNAVAILABLE_DELETE)
    /**
     * Events from the address-picking sheet: its OK button, its dismissal and its close button, in
     * that order.
     */
    override val onPickAddressDialogButton: Observable<Unit> = events.filterEvents(PICK_ADDRESS_BUTTON)
    override val onPickAddressDialogDismissed: Observable<Unit> = events.filterEvents(PICK_ADDRESS_DISMISS)
    override val onPickAddressBackButton: Observable<Unit> = events.filterEvents(PICK_ADDRESS_BACK)
    /**
     * The payload is cast from the relay's untyped value, so every ADDRESS_SELECTED pair must
     * carry a ShippingAddressUi or this stream fails.
     */
    override val onAddressSelected: Observable<ShippingAddressUi> = events.filterMap(ADDRESS_SELECTED).map { it as ShippingAddressUi }
    /**
     * Same cast rule: every ADDRESS_SEARCH_ITEM_SELECTED pair must carry an AddressSuggestDetails.
     */
    override val onAddressSearchItemSelected: Observable<AddressSuggestDetails> =
        events.filterMap(ADDRESS_SEARCH_ITEM_SELECTED).map { it as AddressSuggestDetails }
    override val onAddressSearchDialogDismissed: Observable<Unit> = events.filterEvents(ADDRESS_SEARCH_DISMISS)

    /**
     * Search text uses SEARCH_QUERY_DEBOUNCE, 1 000 ms against 325 ms for clicks, so the presenter
     * gets the text only after a longer pause in typing.
     */
    override val onAddressSearchInput: Observable<String> =
        events.filterMapDebounce(ADDRESS_SEARCH_INPUT, SEARCH_QUERY_DEBOUNCE).map { it as String }

    /**
     * attachToParent is false, so the container only supplies layout params here.
     */
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
    ): ViewBinding = GoControllerShoppingCartBinding.inflate(inflater, container, false)

    /**
     * Wires each widget callback to a keyed event on the relay, attaches the list controller and
     * caches the toolbar items in addMenuItem and shareMenuItem for render.
     */
    override fun onRootViewCreated(rootView: View) {
        with(binding()) {
            addressModel.setTitleTextAppearance(R.style.TextAppearance_SparGO_H5_regular)
            addressModel.setAddressAppearance(R.style.TextAppearance_SparGO_Common_semibold)
            addressModel.setAddressButtonClickListener { events.accept(ADDRESS_CHANGE_INTENT_CLICK to Unit) }
            shoppingCartControllerRecyclerView.setController(epoxyController)

            with(shoppingCartControllerToolbar) {
                inflateMenu(R.menu.go_menu_shopping_cart)
                val clearMenuItem = menu.findItem(R.id.go_menu_shopping_cart_action_clear)
                clearMenuItem.setIcon(R.drawable.ic_binorum)
                addMenuItem = clearMenuItem
                val shareItem = menu.findItem(R.id.go_menu_shopping_cart_action_share)
                shareItem.setIcon(R.drawable.ic_share)
                shareMenuItem = shareItem
                // Returns true for every item so the toolbar treats each click as handled; items
                // other than clear and share send nothing.
                setOnMenuItemClickListener { item ->
                    events.accept(
                        when (item.itemId) {
                            R.id.go_menu_shopping_cart_action_clear -> CLEAR_CLICK
                            R.id.go_menu_shopping_cart_action_share -> SHARE_CLICK
                            else -> return@setOnMenuItemClickListener true
                        } to Unit
                    )
                    true
                }
                // Navigation leaves through the activity's back handling; with no activity
                // attached nothing happens.
                setNavigationOnClickListener { activity?.onBackPressed() }
            }

            // This only sends REFRESH; the spinner stops when render receives isRefreshing false.
            shoppingCartControllerRefresh.setOnRefreshListener { events.accept(REFRESH to Unit) }
            shoppingCartControllerError.setRefreshButtonClickListener { events.accept(RELOAD_CLICK to Unit) }
            // The button sends CHECKOUT_CLICK whatever its tint: renderCheckout hides it and
            // recolours it but never disables it.
            cartButton.setOnClickListener { events.accept(CHECKOUT_CLICK to Unit) }
            shoppingCartControllerEmpty.setButtonClickListener { events.accept(GO_TO_CATALOG_CLICK to Unit) }
            // The back buttons of the empty and error pages leave the screen like the toolbar's.
            shoppingCartControllerEmpty.setButtonBackClickListener { activity?.onBackPressed() }
            shoppingCartControllerError.setButtonBackClickListener { activity?.onBackPressed() }
        }
    }

    /**
     * Each ViewState field is compared with the previous state and its render method runs only
     * when it differs, so open dialogs are not rebuilt on unrelated changes. Methods fed by two
     * fields run when either one changes. Example: if only isLoading flips from true to false,
     * just the progress view is hidden and every dialog stays as it is.
     */
    override fun render(viewState: GoShoppingCartScreen.ViewState) {
        // stateHolder belongs to the base class; a null value is treated as a first render.
        val previousState = stateHolder as GoShoppingCartScreen.ViewState?
        val controller = viewStateDispatcher.controller
        // first render draws everything, later renders only what changed
        if (previousState == null) {
            controller.renderAddress(viewState.addressState)
            controller.renderEmpty(viewState.isEmpty)
            controller.binding().shoppingCartControllerProgress.isVisible = viewState.isLoading
            controller.binding().shoppingCartControllerRecyclerView.isVisible = viewState.isContent
            controller.renderError(viewState.error)
            controller.binding().shoppingCartControllerRefresh.isRefreshing = viewState.isRefreshing
            controller.addMenuItem?.isVisible = viewState.canCleaned
            controller.renderShoppingCart(viewState.cartState, viewState.checkoutState)
            controller.renderCheckout(viewState.checkoutState, viewState.isServiceAvailable)
            // On a first render each dialog opens only if its flag is set; a false flag finds no
            // dialog and does nothing.
            controller.renderShowCheckoutDialog(viewState.isClearShoppingCartDialogVisible)
            controller.renderCheckoutAlert(viewState.isDeleteCouponDialogVisible)
            controller.renderRemoveProductAlert(viewState.isDeleteProductDialogVisible)
            controller.renderUnavailableProductsBottomSheetDialog(
                viewState.unavailableProducts,
                viewState.isUnavailableProductsDialogVisible
            )
            controller.renderUnavailableDialogProgress(viewState.unavailableProductsDialogProgress)
            controller.renderCheckoutButtonLoading(viewState.isContentLoading)
            controller.shareMenuItem?.isVisible = viewState.isShareButtonVisible
            controller.renderShareLinkState(viewState.shareCartLinkState)
            controller.binding().overlay.isVisible = viewState.isOverlayVisible
            // A pending snackbar list or share link in this first state is consumed here when
            // shown, since reading clears its SingleEvent content.
            controller.renderSnackbarMessage(viewState.snackbarMessage)
            controller.renderAddressError(viewState.incorrectAddress)
            controller.renderClearanceDialog(viewState.clearanceNotAvailableDialogState)
            controller.renderUnavailableProducts(viewState.addresses)
            controller.renderAddressSearch(viewState.addressSearchState)
            controller.renderAddressLoadingDialog(viewState.isChangeAddressWarningDialogVisible)
            controller.renderShoppingCartErrorDialog(viewState.skuOverspending)
            // The early return keeps the diff below from comparing against a null state.
            return
        }
        if (viewState.addressState != previousState.addressState) {
            controller.renderAddress(viewState.addressState)
        }
        if (viewState.isEmpty != previousState.isEmpty) {
            controller.renderEmpty(viewState.isEmpty)
        }
        if (viewState.isLoading != previousState.isLoading) {
            controller.binding().shoppingCartControllerProgress.isVisible = viewState.isLoading
        }
        if (viewState.isContent != previousState.isContent) {
            controller.binding().shoppingCartControllerRecyclerView.isVisible = viewState.isContent
        }
        if (viewState.error != previousState.error) {
            controller.renderError(viewState.error)
        }
        if (viewState.isRefreshing != previousState.isRefreshing) {
            controller.binding().shoppingCartControllerRefresh.isRefreshing = viewState.isRefreshing
        }
        if (viewState.canCleaned != previousState.canCleaned) {
            controller.addMenuItem?.isVisible = viewState.canCleaned
        }
        // The list reads both cart and checkout state, so a checkout change alone also resends the
        // list data.
        if (viewState.cartState != previousState.cartState || viewState.checkoutState != previousState.checkoutState) {
            controller.renderShoppingCart(viewState.cartState, viewState.checkoutState)
        }
        // isServiceAvailable is nullable; a change between null and false also re-renders the
        // button, with the same grey, empty result.
        if (viewState.checkoutState != previousState.checkoutState ||
            viewState.isServiceAvailable != previousState.isServiceAvailable
        ) {
            controller.renderCheckout(viewState.checkoutState, viewState.isServiceAvailable)
        }
        if (viewState.isClearShoppingCartDialogVisible != previousState.isClearShoppingCartDialogVisible) {
            controller.renderShowCheckoutDialog(viewState.isClearShoppingCartDialogVisible)
        }
        if (viewState.isDeleteCouponDialogVisible != previousState.isDeleteCouponDialogVisible) {
            controller.renderCheckoutAlert(viewState.isDeleteCouponDialogVisible)
        }
        if (viewState.isDeleteProductDialogVisible != previousState.isDeleteProductDialogVisible) {
            controller.renderRemoveProductAlert(viewState.isDeleteProductDialogVisible)
        }
        // A changed product list rebuilds the sheet even while it stays open, replacing the old
        // sheet without its dismiss event.
        if (viewState.isUnavailableProductsDialogVisible != previousState.isUnavailableProductsDialogVisible ||
            viewState.unavailableProducts != previousState.unavailableProducts
        ) {
            controller.renderUnavailableProductsBottomSheetDialog(
                viewState.unavailableProducts,
                viewState.isUnavailableProductsDialogVisible
            )
        }
        // Runs after the sheet render above, so a state that opens the sheet and starts progress
        // at once locks the new sheet.
        if (viewState.unavailableProductsDialogProgress != previousState.unavailableProductsDialogProgress) {
            controller.renderUnavailableDialogProgress(viewState.unavailableProductsDialogProgress)
        }
        if (viewState.isContentLoading != previousState.isContentLoading) {
            controller.renderCheckoutButtonLoading(viewState.isContentLoading)
        }
        if (viewState.isShareButtonVisible != previousState.isShareButtonVisible) {
            controller.shareMenuItem?.isVisible = viewState.isShareButtonVisible
        }
        if (viewState.shareCartLinkState != previousState.shareCartLinkState) {
            controller.renderShareLinkState(viewState.shareCartLinkState)
        }
        if (viewState.isOverlayVisible != previousState.isOverlayVisible) {
            controller.binding().overlay.isVisible = viewState.isOverlayVisible
        }
        // A changed event is handed over even while a snackbar is up; renderSnackbarMessage then
        // leaves it unread.
        if (viewState.snackbarMessage != previousState.snackbarMessage) {
            controller.renderSnackbarMessage(viewState.snackbarMessage)
        }
        if (viewState.incorrectAddress != previousState.incorrectAddress) {
            controller.renderAddressError(viewState.incorrectAddress)
        }
        if (viewState.clearanceNotAvailableDialogState != previousState.clearanceNotAvailableDialogState) {
            controller.renderClearanceDialog(viewState.clearanceNotAvailableDialogState)
        }
        // addresses feeds the address-picking sheet in renderUnavailableProducts, not the cart
        // list.
        if (viewState.addresses != previousState.addresses) {
            controller.renderUnavailableProducts(viewState.addresses)
        }
        if (viewState.addressSearchState != previousState.addressSearchState) {
            controller.renderAddressSearch(viewState.addressSearchState)
        }
        // The change-address warning flag drives renderAddressLoadingDialog.
        if (viewState.isChangeAddressWarningDialogVisible != previousState.isChangeAddressWarningDialogVisible) {
            controller.renderAddressLoadingDialog(viewState.isChangeAddressWarningDialogVisible)
        }
        if (viewState.skuOverspending != previousState.skuOverspending) {
            controller.renderShoppingCartErrorDialog(viewState.skuOverspending)
        }
    }

    /**
     * The cast holds because createViewBinding returns this binding type.
     */
    fun binding(): GoControllerShoppingCartBinding = viewBinding as GoControllerShoppingCartBinding

    /**
     * Loading flag and address are pushed on every call, while a null title leaves the last title
     * on screen.
     */
    fun renderAddress(addressState: GoShoppingCartScreen.AddressState) {
        with(binding()) {
            addressModel.setLoading(addressState.isLoading)
            addressModel.setAddress(addressState.address)
            if (addressState.title != null) addressModel.setTitle(addressState.title)
        }
    }

    /**
     * Hands cart and checkout state to the list controller, which builds the rows from them.
     */
    fun renderShoppingCart(cartState: GoShoppingCartScreen.CartState?, checkoutState: CheckoutState) {
        // The list stays as it is until the first cart arrives.
        if (cartState != null) epoxyController.setData(cartState, checkoutState)
    }

    /**
     * The total shows only for an Available checkout with isServiceAvailable exactly true, and the
     * tint is green only for Available.Active. Example: Available but not Active with service true
     * shows the total on grey; Available.Active with service null shows empty text on grey. The
     * button is hidden only for Undefined and Empty.
     */
    fun renderCheckout(checkoutState: CheckoutState, isServiceAvailable: Boolean?) {

        val (price, isActive) = if (checkoutState is CheckoutState.Available && isServiceAvailable == true) {
            checkoutState.totalPrice to (checkoutState is CheckoutState.Available.Active)
        } else {
            null to false
        }

        with(binding()) {
            cartButton.isVisible = checkoutState !is CheckoutState.Undefined && checkoutState !is CheckoutState.Empty
            buttonTotal.text = price.orEmpty()

            val color = if (isActive) R.color.go_color_green else R.color.go_color_gray
            // activity!! requires an attached activity, as do the other dialog and colour lookups
            // in this class.
            cartButton.backgroundTintList = ColorStateList.valueOf(activity!!.contextColor(color))
        }
    }

    /**
     * Shows the clear-cart confirmation. Confirm sends CLEAR_CART_ACCEPT and, as the alert then
     * closes, CLEAR_CART_DISMISS follows; cancel has no handler and only closes it, so just the
     * dismiss event is sent.
     */
    fun renderShowCheckoutDialog(isOpen: Boolean) {
        // A dialog is built only when opening with none showing; otherwise any current one is
        // dismissed and the field cleared. Dismissing, even from code, fires the listener and
        // sends CLEAR_CART_DISMISS.
        showCheckoutDialog = if (isOpen && showCheckoutDialog == null) {
            createAlertDialogBuilder(activity!!)
                .setTitle(R.string.go_shopping_cart_checkout_dialog_title)
                .setMessage(R.string.go_shopping_cart_checkout_dialog_text)
                .setPositiveButton(R.string.go_shopping_cart_checkout_dialog_confirm) { _, _ ->
                    events.accept(CLEAR_CART_ACCEPT to Unit)
                }
                .setNegativeButton(R.string.go_shopping_cart_checkout_dialog_cancel, null)
                .setOnDismissListener {
                    events.accept(CLEAR_CART_DISMISS to Unit)
                }.show()
        } else {
            showCheckoutDialog?.dismiss()
            null
        }
    }

    fun renderEmpty(isEmpty: Boolean) {
        with(binding()) {
            shoppingCartControllerEmpty.isVisible = isEmpty
        }
    }

    /**
     * The message is set even while the page is hidden, so it already holds the latest text when
     * shown.
     */
    fun renderError(error: GoShoppingCartScreen.ErrorState) {
        with(binding().shoppingCartControllerError) {
            isVisible = error.isError
            setMessage(error.errorMessage)
        }
    }

    /**
     * Closes any current sheet, then a non-null message opens a new one and null only closes.
     * Continue, back press and dismissal all report INCORRECT_ADDRESS_DISMISS; Change reports
     * CHANGE_ADDRESS_CLICK.
     */
    fun renderAddressError(message: String?) {
        addressErrorDialog?.dismiss()
        addressErrorDialog = message?.let {
            SparBottomSheetDialog.Builder(activity!!).apply {
                title = resources!!.getString(R.string.go_incorrect_delivery_address)
                setDescription(resources!!.getString(R.string.go_change_delivery_address_dialog_text))
                setNegativeButtonResource(R.string.go_continue_action) { events.accept(INCORRECT_ADDRESS_DISMISS to Unit) }
                setPositiveButtonResource(R.string.go_change_action) { events.accept(CHANGE_ADDRESS_CLICK to Unit) }
                setLayoutResource(R.layout.dialog_addresses)
            }.build().apply {
                backPressedAction = { events.accept(INCORRECT_ADDRESS_DISMISS to Unit) }
                // The dialog_addresses layout must have a MaterialTextView as the first child of
                // its first child, or these casts throw.
                val container = contentContainer.getChildAt(0) as ViewGroup
                (container.getChildAt(0) as MaterialTextView).text = message
                setOnDismissListener { events.accept(INCORRECT_ADDRESS_DISMISS to Unit) }
                show()
            }
        }
    }

    /**
     * Shows the change-address warning: both true and false close any current sheet first, and
     * only true builds a new one, with its buttons in HORIZONTAL orientation. Change sends
     * CHANGE_ADDRESS_CLICK; cancel and dismissal send CHANGE_ADDRESS_WARNING_DISMISS.
     */
    fun renderAddressLoadingDialog(isShown: Boolean) {
        addressLoadingDialog?.dismiss()
        addressLoadingDialog = if (isShown) {
            SparBottomSheetDialog.Builder(activity!!).apply {
                title = resources!!.getString(R.string.go_shopping_cart_address_loading_dialog_title)
                setDescription(resources!!.getString(R.string.go_shopping_cart_address_loading_dialog_text))
                setPositiveButtonResource(R.string.go_shopping_cart_address_loading_dialog_action) {
                    events.accept(CHANGE_ADDRESS_CLICK to Unit)
                }
                setNegativeButtonResource(R.string.go_shopping_cart_address_loading_dialog_cancel) {
                    events.accept(CHANGE_ADDRESS_WARNING_DISMISS to Unit)
                }
                orientation = LinearLayout.HORIZONTAL
            }.build().apply {
                setOnDismissListener { events.accept(CHANGE_ADDRESS_WARNING_DISMISS to Unit) }
                show()
            }
        } else {
            null
        }
    }

    /**
     * While loading, the spinner replaces both the button's label and its total.
     */
    fun renderCheckoutButtonLoading(isLoading: Boolean) {
        with(binding()) {
            buttonLoading.isVisible = isLoading
            buttonName.isVisible = !isLoading
            buttonTotal.isVisible = !isLoading
        }
    }

    /**
     * Shows the shipping addresses as a pickable sheet; each row's click sends ADDRESS_SELECTED
     * with its address. A showing sheet gets the new rows in place; otherwise a new sheet is built
     * and stored, replacing a hidden one without dismissing it. Null closes and clears it.
     */
    fun renderUnavailableProducts(goProductModelData: List<ShippingAddressUi>?) {
        if (goProductModelData != null) {
            val models = goProductModelData.buildAddressModels { events.accept(ADDRESS_SELECTED to it) }
            val openedDialog = unavailableProductsDialog
            if (openedDialog != null && openedDialog.isShowing) {
                openedDialog.setModels(models)
            } else {
                unavailableProductsDialog = SparBottomSheetDialog.Builder(activity!!).apply {
                    title = resources!!.getString(R.string.go_shopping_cart_product_not_available_dialog_title)
                    setPositiveButtonResource(R.string.ok) {
                        events.accept(PICK_ADDRESS_BUTTON to Unit)
                    }
                    setContentModels(models)
                    // The close control sends PICK_ADDRESS_BACK, apart from the dismiss event sent
                    // below.
                    closeListener = View.OnClickListener {
                        events.accept(PICK_ADDRESS_BACK to Unit)
                    }
                }.build().apply {
                    setOnDismissListener { events.accept(PICK_ADDRESS_DISMISS to Unit) }
                    show()
                }
            }
        } else {
            unavailableProductsDialog?.dismiss()
            unavailableProductsDialog = null
        }
    }

    fun renderUnavailableProductsBottomSheetDialog(listProductFromServer: List<UnavailableProductModel>, isOpen: Boolean) {
        // Opening replaces any current dialog with one built from the given list, without
        // sending its dismiss event; a false value dismisses and clears it.
        showEmpty = if (isOpen) {
            showEmpty?.setOnDismissListener(null)
            showEmpty?.dismiss()
            // The sheet's delete action calls onShowUnavailableProductsDialogClick, which sends
            // UNAVAILABLE_DELETE.
            GoUnavailableProductsBottomSheetDialog(
                view!!.context,
                activity!!.getAvailableHeight(),
                listProductFromServer,
                resources!!.getString(R.string.go_shopping_cart_product_not_delivery),
                resources!!.getString(R.string.go_shopping_cart_product_is_being_removed_from_cart),
                ::onShowUnavailableProductsDialogClick
            ).also {
                it.setOnDismissListener { events.accept(UNAVAILABLE_DISMISS to Unit) }
                it.show()
            }
        } else {
            showEmpty?.dismiss()
            null
        }
    }

    /**
     * While deletion runs, the secondary button shows a spinner and the sheet is locked: root
     * disabled, dragging off and cancel off, so back presses and outside taps cannot close it.
     * With no sheet the call does nothing.
     */
    fun renderUnavailableDialogProgress(isProgress: Boolean) {
        val dialog = showEmpty
        if (dialog != null) {
            val dialogBinding = dialog.binding
            dialogBinding.buttonSecondary.showProgress = isProgress
            val isClickable = !isProgress
            dialogBinding.root.isEnabled = isClickable
            dialog.behavior.isDraggable = isClickable
            dialog.setCancelable(isClickable)
        }
    }

    private fun onShowUnavailableProductsDialogClick() {
        events.accept(UNAVAILABLE_DELETE to Unit)
    }

    /**
     * Same open and close rules as renderShowCheckoutDialog; confirm sends DELETE_PRODUCT_ACCEPT,
     * followed by DELETE_PRODUCT_DISMISS as the alert closes.
     */
    fun renderRemoveProductAlert(isOpen: Boolean) {
        removeProductAlert = if (isOpen && removeProductAlert == null) {
            createAlertDialogBuilder(activity!!)
                .setTitle(R.string.go_shopping_cart_remove_product_dialog_title)
                .setMessage(R.string.go_shopping_cart_remove_product_dialog_text)
                .setPositiveButton(R.string.go_shopping_cart_remove_product_dialog_confirm) { _, _ ->
                    events.accept(DELETE_PRODUCT_ACCEPT to Unit)
                }
                .setNegativeButton(R.string.go_shopping_cart_remove_product_dialog_cancel, null)
                .setOnDismissListener {
                    events.accept(DELETE_PRODUCT_DISMISS to Unit)
                }.show()
        } else {
            removeProductAlert?.dismiss()
            null
        }
    }

    /**
     * Confirmation for removing the coupon, with the same rules; confirm sends
     * COUPON_DELETE_ACCEPT, then COUPON_DELETE_DISMISS.
     */
    fun renderCheckoutAlert(isOpen: Boolean) {
        checkoutAlert = if (isOpen && checkoutAlert == null) {
            createAlertDialogBuilder(activity!!)
                .setTitle(R.string.go_shopping_cart_remove_promocode_dialog_title)
                .setMessage(R.string.go_shopping_cart_remove_promocode_dialog_text)
                .setPositiveButton(R.string.go_shopping_cart_remove_promocode_dialog_confirm) { _, _ ->
                    events.accept(COUPON_DELETE_ACCEPT to Unit)
                }
                .setNegativeButton(R.string.go_shopping_cart_remove_promocode_dialog_cancel, null)
                .setOnDismissListener {
                    events.accept(COUPON_DELETE_DISMISS to Unit)
                }.show()
        } else {
            checkoutAlert?.dismiss()
            null
        }
    }

    /**
     * A non-null state opens the search sheet if none is showing, then pushes rows, message, query
     * and cursor on every call; null closes and clears it. Picking a suggestion sends
     * ADDRESS_SEARCH_ITEM_SELECTED with it.
     */
    fun renderAddressSearch(addressSearchState: AddressSearchState?) {
        if (addressSearchState != null) {
            val models = addressSearchState.buildAddressSuggestModels {
                events.accept(ADDRESS_SEARCH_ITEM_SELECTED to it)
            }
            // isShowing != true covers both a null field and a sheet already closed, so a closed
            // sheet is replaced rather than reused.
            if (addressSearchDialog?.isShowing != true) {
                // Typed text goes out as ADDRESS_SEARCH_INPUT, and the sheet's button sends
                // MY_ADDRESSES_CLICK.
                addressSearchDialog = SearchBottomSheetDialog(
                    binding().root,
                    activity!!,
                    resources!!.getString(R.string.go_enter_delivery_address),
                    { events.accept(ADDRESS_SEARCH_INPUT to it) },
                    View.OnClickListener { onAddressSearchClearClick() }
                ).also {
                    it.setOnDismissListener { events.accept(ADDRESS_SEARCH_DISMISS to Unit) }
                    it.show()
                }
            }
            // Pushing query and selection back keeps the dialog's text and cursor equal to the
            // state.
            addressSearchDialog?.submitModels(models)
            addressSearchDialog?.showMessage(addressSearchState.messageState)
            addressSearchDialog?.setSearchText(addressSearchState.query)
            addressSearchDialog?.setCursorPosition(addressSearchState.selection)
        } else {
            addressSearchDialog?.dismiss()
            addressSearchDialog = null
        }
    }

    private fun onAddressSearchClearClick() {
        events.accept(MY_ADDRESSES_CLICK to Unit)
    }

    /**
     * Each call closes any current sheet, and a non-null state opens a new one with the state's
     * own title, text and button labels.
     */
    fun renderClearanceDialog(clearanceNotAvailableDialogState: GoShoppingCartScreen.ClearanceNotAvailableDialogState?) {
        clearanceDialog?.dismiss()
        clearanceDialog = clearanceNotAvailableDialogState?.let { state ->
            SparBottomSheetDialog.Builder(activity!!).apply {
                title = state.title
                setDescription(state.description)
                setPositiveButtonText(state.positiveButton) { events.accept(GO_TO_SPAR_ONLINE_CLICK to Unit) }
                // Cancel and dismissal both send CLEARANCE_DISMISS.
                setNegativeButtonText(state.negativeButton) { events.accept(CLEARANCE_DISMISS to Unit) }
            }.build().apply {
                setOnDismissListener { events.accept(CLEARANCE_DISMISS to Unit) }
                show()
            }
        }
    }

    /**
     * Shows a list of messages one at a time. Nothing happens while a snackbar is up, or when the
     * event is null, already read or empty; otherwise the list is taken out of the event so no
     * later render shows it again.
     */
    fun renderSnackbarMessage(event: SingleEvent<List<GoShoppingCartScreen.SnackbarMessage>>?) {
        if (snackbar != null) return
        if (event == null) return
        val content = event.content
        // Clearing the content consumes the event, so the same SingleEvent arriving again shows
        // nothing.
        event.content = null
        var messages = content?.takeIf { it.isNotEmpty() } ?: return

        // shows the queued messages one after another
        fun showSnackbar(message: GoShoppingCartScreen.SnackbarMessage) {
            // A null duration is passed as 0, and text is capped at 5 lines.
            makeSnackbar(
                message = message.text,
                duration = message.duration ?: 0,
                maxLines = 5,
                iconRes = R.drawable.ic_snackbar,
                backgroundColor = activity!!.contextColor(R.color.go_color_snackbar_gray),
            ).also { snackbar ->
                snackbar.show()
                // On each dismissal the slot is freed and the head of messages dropped, and the
                // next one, if any, is shown. Example: [A, B, C] shows A, then B after A closes,
                // then C; once C closes messages is empty and the chain stops.
                snackbar.addCallback(SnackbarMessageCallback { _, _ ->
                    this@GoShoppingCartController.snackbar = null
                    messages = messages.drop(1)
                    if (messages.isNotEmpty()) {
                        showSnackbar(messages.first())
                    }
                })
                // Set after show, so while any message of the chain is up, new message events are
                // ignored.
                this@GoShoppingCartController.snackbar = snackbar
            }
        }

        showSnackbar(messages.first())
    }

    /**
     * Reads the link event once. A blank link shows an error snackbar; any other link opens the
     * system share chooser with it as plain text.
     */
    fun renderShareLinkState(event: SingleEvent<String>?) {
        if (event == null) return
        val link = event.content
        event.content = null
        if (link == null) return

        if (link.isBlank()) {
            makeSnackbar(
                message = resources!!.getString(R.string.go_shopping_cart_sharing_error),
                iconRes = R.drawable.ic_snackbar,
                backgroundColor = activity!!.contextColor(R.color.go_color_green),
            ).also { snackbar ->
                snackbar.show()
                // The callback frees the slot only if this snackbar still holds it, and the
                // snackbar takes the slot only when free, so it never clears a message snackbar's
                // slot.
                snackbar.addCallback(ShareLinkSnackbarCallback {
                    if (this@GoShoppingCartController.snackbar === snackbar) this@GoShoppingCartController.snackbar = null
                })
                if (this@GoShoppingCartController.snackbar == null) this@GoShoppingCartController.snackbar = snackbar
            }
            return
        }
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, link)
        }.also {
            // createChooser makes the system ask for the target app on each share.
            startActivity(Intent.createChooser(it, resources!!.getString(R.string.go_shopping_cart_add_product)))
        }
    }

    /**
     * The Int value itself, as decimal text, fills the string's placeholder, and the result is
     * parsed as HTML in legacy mode. Each call closes any current sheet; null only closes.
     */
    fun renderShoppingCartErrorDialog(skuOverspendingMessageRes: Int?) {
        shoppingCartErrorDialog?.dismiss()
        shoppingCartErrorDialog = skuOverspendingMessageRes?.let { messageRes ->
            SparBottomSheetDialog.Builder(activity!!).apply {
                title = resources!!.getString(R.string.go_shopping_cart_cant_add_product_to_cart_dialog_title)
                setDescription(
                    Html.fromHtml(
                        resources!!.getString(
                            R.string.go_shopping_cart_delivery_availability_dialog_text,
                            messageRes.toString()
                        ),
                        Html.FROM_HTML_MODE_LEGACY
                    )
                )
                // OK and any dismissal both send TOO_MUCH_PRODUCTS_DISMISS; the clear button sends
                // CLEAR_CLICK, the same event as the clear menu item.
                setPositiveButtonResource(R.string.go_shopping_cart_cool) { events.accept(TOO_MUCH_PRODUCTS_DISMISS to Unit) }
                setNegativeButtonResource(R.string.go_shopping_cart_clear_cart) { events.accept(CLEAR_CLICK to Unit) }
            }.build().apply {
                setOnDismissListener { events.accept(TOO_MUCH_PRODUCTS_DISMISS to Unit) }
                show()
            }
        }
    }

    /**
     * Supplies the scope's modules; the config keeps this controller to read its screen key.
     */
    override val scopedConfig: ScopedMviController.ScopedConfig = ShoppingCartScopedConfig(this)

    /**
     * The presenter is fetched from the screen scope built from scopedConfig; screenScope!!
     * requires that scope to exist by then.
     */
    override fun createPresenter(): GoShoppingCartPresenter =
        screenScope!!.getInstance(GoShoppingCartPresenter::class.java)

    /**
     * Every activity resume asks the presenter to sync the cart's products.
     */
    override fun onActivityResumed(activity: Activity) {
        // Read by onActivityStarted.
        events.accept(ACTIVITY_STARTED to Unit)
    }

    /**
     * The adapter is detached first so the recycler view drops its reference to the list
     * controller's adapter.
     */
    override fun onDestroyView(view: View) {
        binding().shoppingCartControllerRecyclerView.adapter = null

        // eject nullable UI elements so no references outlive the view
        addMenuItem = null
        shareMenuItem = null
        addressErrorDialog?.dismiss()
        addressErrorDialog = null
        clearanceDialog?.dismiss()
        clearanceDialog = null
        unavailableProductsDialog?.dismiss()
        unavailableProductsDialog = null
        // The snackbar is only forgotten here, not dismissed.
        snackbar = null
        showEmpty?.dismiss()
        showEmpty = null
        shoppingCartErrorDialog?.dismiss()
        shoppingCartErrorDialog = null
        // Closing an open alert here still runs its dismiss listener, so its dismiss event is sent
        // during teardown.
        showCheckoutDialog?.dismiss()
        showCheckoutDialog = null
        checkoutAlert?.dismiss()
        checkoutAlert = null
        removeProductAlert?.dismiss()
        removeProductAlert = null
        addressSearchDialog?.dismiss()
        addressSearchDialog = null
        addressLoadingDialog?.dismiss()
        addressLoadingDialog = null
        // super runs last, after everything that reads binding() or the dialogs.
        super.onDestroyView(view)
    }

    /**
     * Keys for the shared relay; each must be unique, since every stream selects events by key
     * alone.
     */
    companion object {
        private const val ACTIVITY_STARTED = 1
        private const val REFRESH = 2
        private const val RELOAD_CLICK = 3
        private const val CLEAR_CLICK = 4
        private const val CHECKOUT_CLICK = 5
        private const val GO_TO_CATALOG_CLICK = 6
        private const val GO_TO_SPAR_ONLINE_CLICK = 7
        private const val CLEAR_CART_ACCEPT = 8
        private const val CLEAR_CART_DISMISS = 9
        private const val DELETE_PRODUCT_ACCEPT = 10
        private const val DELETE_PRODUCT_DISMISS = 11
        private const val COUPON_DELETE_ACCEPT = 12
        private const val COUPON_DELETE_DISMISS = 13
        private const val SHARE_CLICK = 14
        private const val ADDRESS_CHANGE_INTENT_CLICK = 15
        private const val CHANGE_ADDRESS_CLICK = 16
        private const val CHANGE_ADDRESS_WARNING_DISMISS = 17
        private const val INCORRECT_ADDRESS_DISMISS = 18
        private const val CLEARANCE_DISMISS = 19
        private const val TOO_MUCH_PRODUCTS_DISMISS = 20
        private const val UNAVAILABLE_DISMISS = 21
        private const val UNAVAILABLE_DELETE = 22
        private const val MY_ADDRESSES_CLICK = 23
        private const val PICK_ADDRESS_BUTTON = 24
        private const val PICK_ADDRESS_DISMISS = 25
        private const val PICK_ADDRESS_BACK = 26
        private const val ADDRESS_SELECTED = 27
        private const val ADDRESS_SEARCH_INPUT = 28
        private const val ADDRESS_SEARCH_ITEM_SELECTED = 29
        private const val ADDRESS_SEARCH_DISMISS = 30

        /**
         * Search text waits longer than clicks before being sent.
         */
        private const val SEARCH_QUERY_DEBOUNCE = 1_000L

        /**
         * Taps closer together than 325 ms reach the presenter as one.
         */
        private const val CLICK_DEBOUNCE = 325L
    }
}
