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
import go.shoppingcart.dialog.GoUnavailableProductsBottomSheetDialog
import go.shoppingcart.list.GoShoppingCartEpoxyController
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounceDefault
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
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.CheckoutState

class GoShoppingCartController :
    ScopedMviController<GoShoppingCartScreen.ViewState, GoShoppingCartScreen.View, GoShoppingCartPresenter>(),
    GoShoppingCartScreen.View {

    /**
     * The dispatcher's controller is this same instance, so render() draws into this controller's
     * own views and dialogs.
     */
    val viewStateDispatcher = ViewStateDiffDispatcher().also { it.controller = this }
    val epoxyController = GoShoppingCartEpoxyController()
    var addMenuItem: MenuItem? = null
    var shareMenuItem: MenuItem? = null

    var addressErrorDialog: SparBottomSheetDialog? = null
    var clearanceDialog: SparBottomSheetDialog? = null
    var addressLoadingDialog: SparBottomSheetDialog? = null
    var shoppingCartErrorDialog: SparBottomSheetDialog? = null

    var checkoutAlert: AlertDialog? = null
    var removeProductAlert: AlertDialog? = null
    var showCheckoutDialog: AlertDialog? = null

    var addressSearchDialog: SearchBottomSheetDialog? = null
    var unavailableProductsDialog: SparBottomSheetDialog? = null
    var showEmpty: GoUnavailableProductsBottomSheetDialog? = null

    var snackbar: Snackbar? = null

    /**
     * Each stream keeps only the events tagged with its key from the shared relay, debounced by
     * SNACKBAR_DEBOUNCE ms so a burst of taps reaches the presenter as one.
     */
    override val addClicks: Observable<*> = events.filterMapDebounce(ADD_CLICK, SNACKBAR_DEBOUNCE)
    override val removeClicks: Observable<*> = events.filterMapDebounce(REMOVE_CLICK, SNACKBAR_DEBOUNCE)
    override val checkoutClicks: Observable<*> = events.filterMapDebounce(CHECKOUT_BUTTON, SNACKBAR_DEBOUNCE)

    // not exposed to the presenter
    private val itemClicks: Observable<*> = events.filterMapDebounceDefault(ITEM_CLICK)
    /**
     * List item actions come straight from the Epoxy controller rather than through the tagged
     * events relay, so no key or debounce applies to them.
     */
    override val productDeleteClicks: Observable<*> = epoxyController.productDeleteClick()

    override val productQuantityIncrements: Observable<*> = epoxyController.productQuantityIncrement()
    override val productQuantityDecrements: Observable<*> = epoxyController.productQuantityDecrement()
    override val productQuantityChanges: Observable<*> = epoxyController.productQuantityChange()
    override val productUntilClicks: Observable<*> = epoxyController.productUntilClick()
    override val couponButtonClicks: Observable<*> = epoxyController.couponButtonClicked()
    override val couponInputs: Observable<*> = epoxyController.couponInput()
    override val couponFocusChanges: Observable<*> = epoxyController.couponFocusChanged()
    override val applyClicks: Observable<*> = events.filterMapDebounce(APPLY_CLICK, SNACKBAR_DEBOUNCE)
    override val retryClicks: Observable<*> = events.filterMapDebounce(RETRY_CLICK, SNACKBAR_DEBOUNCE)
    override val emptyCartClicks: Observable<*> = events.filterMapDebounce(EMPTY_CART_CLICK, SNACKBAR_DEBOUNCE)
    override val addressClicks: Observable<*> = events.filterMapDebounce(CHANGE_ADDRESS, SNACKBAR_DEBOUNCE)
    override val shareClicks: Observable<*> = events.filterMapDebounce(SHARE, SNACKBAR_DEBOUNCE)
    override val productSwipeMenuChanges: Observable<*> = epoxyController.productSwipeMenuStateChange()

    override val backClicks: Observable<*> = events.filterMapDebounce(BACK_CLICK, SNACKBAR_DEBOUNCE)
    override val menuClicks: Observable<*> = events.filterMapDebounce(MENU_CLICK, SNACKBAR_DEBOUNCE)
    override val errorRetryClicks: Observable<*> = events.filterMapDebounce(ERROR_RETRY, SNACKBAR_DEBOUNCE)
    override val errorBackClicks: Observable<*> = events.filterMapDebounce(ERROR_BACK, SNACKBAR_DEBOUNCE)
    override val refreshes: Observable<*> = events.filterMapDebounce(REFRESH, SNACKBAR_DEBOUNCE)
    /**
     * Dismiss, confirm and selection streams are not debounced, so every dialog close reaches the
     * presenter even when several happen close together.
     */
    override val dismissAddressSearches: Observable<*> = events.filterMap(DISMISS_ADDRESS_SEARCH)
    override val dismissClearanceDialogs: Observable<*> = events.filterMap(DISMISS_CLEARANCE_DIALOGS)
    override val dismissUnavailableDialogs: Observable<*> = events.filterMap(DISMISS_UNAVAILABLE_DIALOGS)
    override val dismissAlerts: Observable<*> = events.filterMap(DISMISS_SHOPPING_CART_ALERTS)
    override val dissmissAddressDialogs: Observable<*> = events.filterMap(DISMISS_ADDRESS_DIALOGS)
    override val snackbarDismisses: Observable<*> = events.filterMap(DISMISS_SNACKBARS)
    override val dissmissShareDialogs: Observable<*> = events.filterMap(DISSMISS_SHARE_DIALOGS)
    override val emptyCartBackClicks: Observable<*> = events.filterMap(EMPTY_CART_BACK)
    override val errorPageRetries: Observable<*> = events.filterMap(ERROR_PAGE_RETRY)
    override val errorPageBacks: Observable<*> = events.filterMap(ERROR_PAGE_BACK)
    /**
     * Typed queries use the longer SEARCH_QUERY_DEBOUNCE so a query is only sent once typing
     * pauses for a second.
     */
    override val searchQueries: Observable<*> = events.filterMapDebounce(SEARCH_QUERY_SELECTION, SEARCH_QUERY_DEBOUNCE)
    override val addressSelections: Observable<*> = events.filterMap(ADDRESS_SUGGESTION_SELECTION)
    override val addressSearchDismisses: Observable<*> = events.filterMap(DISMISS_ADDRESS_SEARCH_DIALOG)
    override val clearanceConfirms: Observable<*> = events.filterMap(CLEARANCE_CONFIRM)
    override val clearanceCancels: Observable<*> = events.filterMap(CLEARANCE_CANCEL)
    override val unavailableConfirms: Observable<*> = events.filterMap(UNAVAILABLE_CONFIRM)
    override val snackbarActions: Observable<*> = events.filterMap(SNACKBAR_ACTION)

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
    ): ViewBinding = GoControllerShoppingCartBinding.inflate(inflater, container, false)

    override fun onRootViewCreated(rootView: View) {
        with(binding()) {
            addressModel.titleTextAppearance = R.style.TextAppearance_SparGO_H5_regular
            addressModel.addressAppearance = R.style.TextAppearance_SparGO_Common_semibold
            addressModel.addressButtonClickListener = { events.accept(CHANGE_ADDRESS to Unit) }
            shoppingCartControllerRecyclerView.setController(epoxyController)

            with(shoppingCartControllerToolbar) {
                inflateMenu(R.menu.go_menu_shopping_cart)
                val clearMenuItem = menu.findItem(R.id.go_menu_shopping_cart_action_clear)
                clearMenuItem.setIcon(R.drawable.ic_binorum)
                // addMenuItem holds the clear item; render() drives its visibility from
                // isClearMenuVisible.
                addMenuItem = clearMenuItem
                val shareItem = menu.findItem(R.id.go_menu_shopping_cart_action_share)
                shareItem.setIcon(R.drawable.ic_share)
                shareMenuItem = shareItem
                // Ids other than clear and share return true without emitting, so the click is
                // consumed and nothing reaches the presenter.
                setOnMenuItemClickListener { item ->
                    events.accept(
                        when (item.itemId) {
                            R.id.go_menu_shopping_cart_action_clear -> MENU_CLICK
                            R.id.go_menu_shopping_cart_action_share -> SHARE
                            else -> return@setOnMenuItemClickListener true
                        } to Unit
                    )
                    true
                }
                setNavigationOnClickListener { events.accept(BACK_CLICK to Unit) }
            }

            shoppingCartControllerRefresh.setOnRefreshListener { events.accept(REFRESH to Unit) }
            shoppingCartControllerError.setRefreshButtonClickListener { events.accept(ERROR_RETRY to Unit) }
            cartButton.setOnClickListener { events.accept(CHECKOUT_BUTTON to Unit) }
            shoppingCartControllerEmpty.setButtonClickListener { events.accept(EMPTY_CART_CLICK to Unit) }
            // renderEmpty() replaces this listener with one sending EMPTY_CART_BACK, and the first
            // render always calls it, so ERROR_BACK is sent only before that.
            shoppingCartControllerEmpty.setButtonBackClickListener { events.accept(ERROR_BACK to Unit) }
            shoppingCartControllerError.setButtonBackClickListener { events.accept(ERROR_PAGE_BACK to Unit) }
        }
    }

    override fun render(viewState: GoShoppingCartScreen.ViewState) {
        // Null until the first state has been rendered; then it holds the state drawn last.
        val previousState = previousViewState
        val controller = viewStateDispatcher.controller
        // first render draws everything, later renders only what changed
        if (previousState == null) {
            controller.renderAddress(viewState.addressState)
            controller.renderDeleteProductPrompt(viewState.deleteProductPrompt)
            controller.renderEmpty(viewState.isEmpty)
            controller.binding().shoppingCartControllerProgress.isVisible = viewState.isLoading
            controller.binding().shoppingCartControllerRecyclerView.isVisible = viewState.isContentVisible
            controller.renderError(viewState.error)
            controller.binding().shoppingCartControllerRefresh.isRefreshing = viewState.isRefreshing
            controller.addMenuItem?.isVisible = viewState.isClearMenuVisible
            controller.renderShoppingCart(viewState.cartState, viewState.checkoutState)
            controller.renderCheckout(viewState.checkoutState, viewState.isServiceAvailable)
            controller.renderShowCheckoutDialog(viewState.isCheckoutDialogShown)
            controller.renderCheckoutAlert(viewState.isCheckoutAlertShown)
            controller.renderRemoveProductAlert(viewState.isRemoveProductAlertShown)
            controller.renderUnavailableProductsBottomSheetDialog(
                viewState.unavailableProducts,
                viewState.isUnavailableProductsDialogShown
            )
            // Must run after the unavailable-products dialog is created just above, because it
            // only touches showEmpty when it exists.
            controller.renderUnavailableDialogProgress(viewState.isUnavailableProductsProgress)
            controller.renderCheckoutButtonLoading(viewState.isCheckoutLoading)
            controller.shareMenuItem?.isVisible = viewState.isShareVisible
            controller.renderShareLinkState(viewState.shareLink)
            controller.binding().overlay.isVisible = viewState.isOverlayVisible
            controller.renderSnackbarMessage(viewState.snackbarMessages)
            controller.renderAddressError(viewState.addressError)
            controller.renderClearanceDialog(viewState.clearanceNotAvailableDialogState)
            controller.renderUnavailableProducts(viewState.addresses)
            controller.renderAddressSearch(viewState.addressSearchState)
            controller.renderAddressLoadingDialog(viewState.isAddressLoadingDialogShown)
            controller.renderShoppingCartErrorDialog(viewState.skuOverspendingCount)
            return
        }
        // Fields are compared with equals, so a part is redrawn only when its value changes; each
        // render method must therefore fully apply the value it is given.
        if (viewState.addressState != previousState.addressState) {
            controller.renderAddress(viewState.addressState)
        }
        if (viewState.deleteProductPrompt != previousState.deleteProductPrompt) {
            controller.renderDeleteProductPrompt(viewState.deleteProductPrompt)
        }
        if (viewState.isEmpty != previousState.isEmpty) {
            controller.renderEmpty(viewState.isEmpty)
        }
        if (viewState.isLoading != previousState.isLoading) {
            controller.binding().shoppingCartControllerProgress.isVisible = viewState.isLoading
        }
        if (viewState.isContentVisible != previousState.isContentVisible) {
            controller.binding().shoppingCartControllerRecyclerView.isVisible = viewState.isContentVisible
        }
        if (viewState.error != previousState.error) {
            controller.renderError(viewState.error)
        }
        if (viewState.isRefreshing != previousState.isRefreshing) {
            controller.binding().shoppingCartControllerRefresh.isRefreshing = viewState.isRefreshing
        }
        if (viewState.isClearMenuVisible != previousState.isClearMenuVisible) {
            controller.addMenuItem?.isVisible = viewState.isClearMenuVisible
        }
        // The Epoxy list is built from both cart and checkout state, so a change to either
        // rebuilds it.
        if (viewState.cartState != previousState.cartState || viewState.checkoutState != previousState.checkoutState) {
            controller.renderShoppingCart(viewState.cartState, viewState.checkoutState)
        }
        if (viewState.checkoutState != previousState.checkoutState ||
            viewState.isServiceAvailable != previousState.isServiceAvailable
        ) {
            controller.renderCheckout(viewState.checkoutState, viewState.isServiceAvailable)
        }
        if (viewState.isCheckoutDialogShown != previousState.isCheckoutDialogShown) {
            controller.renderShowCheckoutDialog(viewState.isCheckoutDialogShown)
        }
        if (viewState.isCheckoutAlertShown != previousState.isCheckoutAlertShown) {
            controller.renderCheckoutAlert(viewState.isCheckoutAlertShown)
        }
        if (viewState.isRemoveProductAlertShown != previousState.isRemoveProductAlertShown) {
            controller.renderRemoveProductAlert(viewState.isRemoveProductAlertShown)
        }
        // Redrawn when the flag or the product list changes, since the dialog is created with the
        // list it was given.
        if (viewState.isUnavailableProductsDialogShown != previousState.isUnavailableProductsDialogShown ||
            viewState.unavailableProducts != previousState.unavailableProducts
        ) {
            controller.renderUnavailableProductsBottomSheetDialog(
                viewState.unavailableProducts,
                viewState.isUnavailableProductsDialogShown
            )
        }
        if (viewState.isUnavailableProductsProgress != previousState.isUnavailableProductsProgress) {
            controller.renderUnavailableDialogProgress(viewState.isUnavailableProductsProgress)
        }
        if (viewState.isCheckoutLoading != previousState.isCheckoutLoading) {
            controller.renderCheckoutButtonLoading(viewState.isCheckoutLoading)
        }
        if (viewState.isShareVisible != previousState.isShareVisible) {
            controller.shareMenuItem?.isVisible = viewState.isShareVisible
        }
        if (viewState.shareLink != previousState.shareLink) {
            controller.renderShareLinkState(viewState.shareLink)
        }
        if (viewState.isOverlayVisible != previousState.isOverlayVisible) {
            controller.binding().overlay.isVisible = viewState.isOverlayVisible
        }
        // Reached only when the event object changes; the same object is never redrawn here once
        // its content has been taken.
        if (viewState.snackbarMessages != previousState.snackbarMessages) {
            controller.renderSnackbarMessage(viewState.snackbarMessages)
        }
        if (viewState.addressError != previousState.addressError) {
            controller.renderAddressError(viewState.addressError)
        }
        if (viewState.clearanceNotAvailableDialogState != previousState.clearanceNotAvailableDialogState) {
            controller.renderClearanceDialog(viewState.clearanceNotAvailableDialogState)
        }
        if (viewState.addresses != previousState.addresses) {
            controller.renderUnavailableProducts(viewState.addresses)
        }
        if (viewState.addressSearchState != previousState.addressSearchState) {
            controller.renderAddressSearch(viewState.addressSearchState)
        }
        if (viewState.isAddressLoadingDialogShown != previousState.isAddressLoadingDialogShown) {
            controller.renderAddressLoadingDialog(viewState.isAddressLoadingDialogShown)
        }
        if (viewState.skuOverspendingCount != previousState.skuOverspendingCount) {
            controller.renderShoppingCartErrorDialog(viewState.skuOverspendingCount)
        }
    }

    fun binding(): GoControllerShoppingCartBinding = viewBinding as GoControllerShoppingCartBinding

    fun renderAddress(addressState: GoShoppingCartScreen.AddressState) {
        with(binding()) {
            addressModel.loading = addressState.isLoading
            addressModel.address = addressState.address
            // A null title keeps whatever title the address view already shows.
            if (addressState.title != null) addressModel.title = addressState.title
        }
    }

    fun renderShoppingCart(cartState: GoShoppingCartScreen.CartState, checkoutState: CheckoutState) {
        epoxyController.setData(cartState, checkoutState)
    }

    fun renderCheckout(checkoutState: CheckoutState, isServiceAvailable: Boolean?) {

        // A price is shown only for an Available state with service availability exactly true;
        // null counts as unavailable. For example, Available.Active with isServiceAvailable null
        // gives an empty total and a gray button.
        val (price, isActive) = if (checkoutState is CheckoutState.Available && isServiceAvailable == true) {
            checkoutState.totalPrice to (checkoutState is CheckoutState.Available.Active)
        } else {
            null to false
        }

        with(binding()) {
            // The button is hidden for Undefined and Empty; any other state shows it, gray and
            // without a price unless the rule above holds.
            cartButton.isVisible = checkoutState !is CheckoutState.Undefined && checkoutState !is CheckoutState.Empty
            buttonTotal.text = price.orEmpty()

            val color = if (isActive) R.color.go_color_green else R.color.go_color_gray
            // Needs an attached activity; activity!! throws once the controller is detached.
            cartButton.backgroundTintList = ColorStateList.valueOf(activity!!.contextColor(color))
        }
    }

    fun renderShowCheckoutDialog(isOpen: Boolean) {
        // A dialog is built only when opening with none showing; otherwise any current one is
        // dismissed and the field cleared. Dismissing, even from code, fires the listener and
        // sends DISMISS_SHOPPING_CART_ALERTS.
        showCheckoutDialog = if (isOpen && showCheckoutDialog == null) {
            activity!!.createAlertDialogBuilder()
                .setTitle(R.string.go_shopping_cart_checkout_dialog_title)
                .setMessage(R.string.go_shopping_cart_checkout_dialog_text)
                .setPositiveButton(R.string.go_shopping_cart_checkout_dialog_confirm) { _, _ ->
                    events.accept(APPLY_CLICK to Unit)
                }
                .setNegativeButton(R.string.go_shopping_cart_checkout_dialog_cancel, null)
                .setOnDismissListener {
                    events.accept(DISMISS_SHOPPING_CART_ALERTS to Unit)
                }.show()
        } else {
            showCheckoutDialog?.dismiss()
            null
        }
    }

    fun renderDeleteProductPrompt(productId: Any?) {
        // nothing is drawn for this state
    }

    fun renderEmpty(isEmpty: Boolean) {
        with(binding()) {
            shoppingCartControllerEmpty.isVisible = isEmpty
            // Set on every call, replacing the ERROR_BACK listener installed in onRootViewCreated.
            shoppingCartControllerEmpty.setButtonBackClickListener { events.accept(EMPTY_CART_BACK to Unit) }
        }
    }

    fun renderError(error: GoShoppingCartScreen.ErrorState) {
        with(binding().shoppingCartControllerError) {
            isVisible = error.isError
            setMessage(error.errorMessage)
        }
    }

    fun renderAddressError(message: String?) {
        // Any open dialog is closed first, so each new message builds a fresh dialog and a null
        // message leaves none.
        addressErrorDialog?.dismiss()
        addressErrorDialog = message?.let {
            SparBottomSheetDialog.Builder(activity!!).apply {
                title = resources!!.getString(R.string.go_incorrect_delivery_address)
                description(resources!!.getString(R.string.go_change_delivery_address_dialog_text))
                negativeButton(R.string.go_continue_action) { events.accept(DISMISS_ADDRESS_DIALOGS to Unit) }
                positiveButton(R.string.go_change_action) { events.accept(CHANGE_ADDRESS to Unit) }
                layout(R.layout.dialog_addresses)
            }.build().apply {
                backPressedAction = { events.accept(DISMISS_ADDRESS_DIALOGS to Unit) }
                // Assumes dialog_addresses is the first child of contentContainer and its own
                // first child is a MaterialTextView; any other layout throws ClassCastException
                // here.
                val container = contentContainer.getChildAt(0) as ViewGroup
                (container.getChildAt(0) as MaterialTextView).text = message
                setOnDismissListener { events.accept(DISMISS_ADDRESS_DIALOGS to Unit) }
                show()
            }
        }
    }

    fun renderAddressLoadingDialog(isShown: Boolean) {
        // Always recreated: true rebuilds the dialog, false leaves none.
        addressLoadingDialog?.dismiss()
        addressLoadingDialog = if (isShown) {
            SparBottomSheetDialog.Builder(activity!!).apply {
                title = resources!!.getString(R.string.go_shopping_cart_address_loading_dialog_title)
                description(resources!!.getString(R.string.go_shopping_cart_address_loading_dialog_text))
                positiveButton(R.string.go_shopping_cart_address_loading_dialog_action) {
                    events.accept(CHANGE_ADDRESS to Unit)
                }
                negativeButton(R.string.go_shopping_cart_address_loading_dialog_cancel) {
                    events.accept(DISMISS_ADDRESS_DIALOGS to Unit)
                }
                boxDirection = LinearLayout.HORIZONTAL
            }.build().apply {
                setOnDismissListener { events.accept(DISMISS_ADDRESS_DIALOGS to Unit) }
                show()
            }
        } else {
            null
        }
    }

    fun renderCheckoutButtonLoading(isLoading: Boolean) {
        with(binding()) {
            buttonLoading.isVisible = isLoading
            buttonName.isVisible = !isLoading
            buttonTotal.isVisible = !isLoading
        }
    }

    fun renderUnavailableProducts(goProductModelData: List<*>?) {
        if (goProductModelData != null) {
            val models = goProductModelData.buildAddressModels { events.accept(ADDRESS_SUGGESTION_SELECTION to it) }
            val openedDialog = unavailableProductsDialog
            // An open dialog only has its models swapped, keeping its position; otherwise a new
            // one is built with the same models.
            if (openedDialog != null && openedDialog.isShowing) {
                openedDialog.setModels(models)
            } else {
                unavailableProductsDialog = SparBottomSheetDialog.Builder(activity!!).apply {
                    title = resources!!.getString(R.string.go_shopping_cart_product_not_available_dialog_title)
                    positiveButton(R.string.ok) {
                        events.accept(UNAVAILABLE_CONFIRM to Unit)
                    }
                    models(models)
                    closeListener = {
                        events.accept(DISMISS_UNAVAILABLE_DIALOGS to Unit)
                    }
                }.build().apply {
                    setOnDismissListener { events.accept(DISMISS_UNAVAILABLE_DIALOGS to Unit) }
                    show()
                }
            }
        } else {
            // Null state closes the dialog and drops the reference so the next non-null state
            // builds a new one.
            unavailableProductsDialog?.dismiss()
            unavailableProductsDialog = null
        }
    }

    fun renderUnavailableProductsBottomSheetDialog(listProductFromServer: List<*>, isOpen: Boolean) {
        // Opening is ignored while a dialog already exists; any false value or repeat call
        // dismisses and clears it.
        showEmpty = if (isOpen && showEmpty == null) {
            GoUnavailableProductsBottomSheetDialog(
                view!!.context,
                activity!!.getAvailableHeight(),
                listProductFromServer,
                resources!!.getString(R.string.go_shopping_cart_product_not_delivery),
                resources!!.getString(R.string.go_shopping_cart_product_is_being_removed_from_cart),
                ::onShowUnavailableProductsDialogClick
            ).also {
                it.setOnDismissListener { events.accept(DISMISS_UNAVAILABLE_DIALOGS to Unit) }
                it.show()
            }
        } else {
            showEmpty?.dismiss()
            null
        }
    }

    fun renderUnavailableDialogProgress(isProgress: Boolean) {
        val dialog = showEmpty
        if (dialog != null) {
            val dialogBinding = dialog.binding
            dialogBinding.buttonSecondary.showProgress = isProgress
            // While progress runs the sheet cannot be dragged, cancelled or used, so it stays open
            // until the presenter clears the flag.
            val isClickable = !isProgress
            dialogBinding.root.isEnabled = isClickable
            dialog.behavior.isDraggable = isClickable
            dialog.setCancelable(isClickable)
        }
    }

    private fun onShowUnavailableProductsDialogClick() {
        events.accept(UNAVAILABLE_CONFIRM to Unit)
    }

    fun renderRemoveProductAlert(isOpen: Boolean) {
        removeProductAlert = if (isOpen && removeProductAlert == null) {
            activity!!.createAlertDialogBuilder()
                .setTitle(R.string.go_shopping_cart_remove_product_dialog_title)
                .setMessage(R.string.go_shopping_cart_remove_product_dialog_text)
                .setPositiveButton(R.string.go_shopping_cart_remove_product_dialog_confirm) { _, _ ->
                    events.accept(REMOVE_CLICK to Unit)
                }
                .setNegativeButton(R.string.go_shopping_cart_remove_product_dialog_cancel, null)
                .setOnDismissListener {
                    events.accept(DISMISS_SHOPPING_CART_ALERTS to Unit)
                }.show()
        } else {
            removeProductAlert?.dismiss()
            null
        }
    }

    fun renderCheckoutAlert(isOpen: Boolean) {
        checkoutAlert = if (isOpen && checkoutAlert == null) {
            activity!!.createAlertDialogBuilder()
                .setTitle(R.string.go_shopping_cart_remove_promocode_dialog_title)
                .setMessage(R.string.go_shopping_cart_remove_promocode_dialog_text)
                .setPositiveButton(R.string.go_shopping_cart_remove_promocode_dialog_confirm) { _, _ ->
                    events.accept(RETRY_CLICK to Unit)
                }
                .setNegativeButton(R.string.go_shopping_cart_remove_promocode_dialog_cancel, null)
                .setOnDismissListener {
                    events.accept(DISMISS_SHOPPING_CART_ALERTS to Unit)
                }.show()
        } else {
            checkoutAlert?.dismiss()
            null
        }
    }

    fun renderAddressSearch(addressSearchState: AddressSearchState?) {
        if (addressSearchState != null) {
            val models = addressSearchState.buildAddressSuggestModels {
                events.accept(ADDRESS_SUGGESTION_SELECTION to it)
            }
            val dialog = addressSearchDialog
            if (dialog != null && dialog.isShowing) {
                // Pushing query and selection back keeps the open dialog's text and cursor equal
                // to the state.
                addressSearchDialog?.submitModels(models)
                addressSearchDialog?.showMessage(addressSearchState.messageState)
                addressSearchDialog?.setSearchText(addressSearchState.query)
                addressSearchDialog?.setCursorPosition(addressSearchState.selection)
            } else {
                // Typed text goes out as SEARCH_QUERY_SELECTION, and the clear action sends
                // DISMISS_ADDRESS_SEARCH.
                addressSearchDialog = SearchBottomSheetDialog(
                    binding().root,
                    activity!!,
                    resources!!.getString(R.string.go_enter_delivery_address),
                    { events.accept(SEARCH_QUERY_SELECTION to it) },
                    ::onAddressSearchClearClick
                ).also {
                    it.setOnDismissListener { events.accept(DISMISS_ADDRESS_SEARCH_DIALOG to Unit) }
                    it.show()
                }
            }
        } else {
            addressSearchDialog?.dismiss()
            addressSearchDialog = null
        }
    }

    private fun onAddressSearchClearClick() {
        events.accept(DISMISS_ADDRESS_SEARCH to Unit)
    }

    fun renderClearanceDialog(clearanceNotAvailableDialogState: GoShoppingCartScreen.ClearanceNotAvailableDialogState?) {
        // Rebuilt from the state's texts on every change; null leaves no dialog open.
        clearanceDialog?.dismiss()
        clearanceDialog = clearanceNotAvailableDialogState?.let { state ->
            SparBottomSheetDialog.Builder(activity!!).apply {
                title = state.title
                description(state.description)
                positiveButton(state.positiveButton) { events.accept(CLEARANCE_CONFIRM to Unit) }
                negativeButton(state.negativeButton) { events.accept(CLEARANCE_CANCEL to Unit) }
            }.build().apply {
                setOnDismissListener { events.accept(DISMISS_CLEARANCE_DIALOGS to Unit) }
                show()
            }
        }
    }

    fun renderSnackbarMessage(event: SingleEvent<List<GoShoppingCartScreen.SnackbarMessage>>?) {
        // Only one queue plays at a time; this returns before taking the event's content, so those
        // messages remain in the event.
        if (snackbar != null) return
        if (event == null) return
        val content = event.content
        // Content is cleared before showing, so rendering the same event object again shows
        // nothing.
        event.content = null
        var messages = content?.takeIf { it.isNotEmpty() } ?: return

        // shows the queued messages one after another
        fun showSnackbar(message: GoShoppingCartScreen.SnackbarMessage) {
            makeSnackbar(
                message = message.text,
                duration = message.duration ?: 0,
                maxLines = 5,
                iconRes = R.drawable.ic_snackbar,
                backgroundColor = activity!!.contextColor(R.color.go_color_snackbar_gray),
            ).also { snackbar ->
                snackbar.show()
                // On dismissal the head is dropped and the next one shown. For example, [A, B, C]
                // shows A, then B, then C; after C the list is empty and snackbar stays null.
                snackbar.addCallback(SnackbarMessageCallback { _, _ ->
                    this@GoShoppingCartController.snackbar = null
                    messages = messages.drop(1)
                    if (messages.isNotEmpty()) {
                        showSnackbar(messages.first())
                    }
                })
                // Stored after the callback is attached; the callback clears it again when the
                // snackbar is dismissed.
                this@GoShoppingCartController.snackbar = snackbar
            }
        }

        showSnackbar(messages.first())
    }

    fun renderShareLinkState(event: SingleEvent<String>?) {
        if (event == null) return
        val link = event.content
        event.content = null
        // Content is taken once, so a null here means this event was already handled.
        if (link == null) return

        // A blank link shows an error snackbar instead of the share sheet.
        if (link.isBlank()) {
            makeSnackbar(
                message = resources!!.getString(R.string.go_shopping_cart_sharing_error),
                iconRes = R.drawable.ic_snackbar,
                backgroundColor = activity!!.contextColor(R.color.go_color_green),
            ).also { snackbar ->
                snackbar.show()
                snackbar.addCallback(ShareLinkSnackbarCallback { this@GoShoppingCartController.snackbar = null })
            }
            return
        }
        // A non-blank link is sent as plain text through the system chooser.
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, link)
        }.also {
            startActivity(Intent.createChooser(it, resources!!.getString(R.string.go_shopping_cart_add_product)))
        }
    }

    /**
     * The value is formatted as text into the string and is not looked up as a resource.
     * Html.fromHtml parses any markup the formatted string contains.
     */
    fun renderShoppingCartErrorDialog(skuOverspendingMessageRes: Int?) {
        shoppingCartErrorDialog?.dismiss()
        shoppingCartErrorDialog = skuOverspendingMessageRes?.let { messageRes ->
            SparBottomSheetDialog.Builder(activity!!).apply {
                title = resources!!.getString(R.string.go_shopping_cart_cant_add_product_to_cart_dialog_title)
                description(
                    Html.fromHtml(
                        resources!!.getString(
                            R.string.go_shopping_cart_delivery_availability_dialog_text,
                            messageRes.toString()
                        ),
                        Html.FROM_HTML_MODE_LEGACY
                    )
                )
                // OK and any dismissal both send DISSMISS_SHARE_DIALOGS; the clear button sends
                // MENU_CLICK, the same event as the clear menu item.
                positiveButton(R.string.go_shopping_cart_cool) { events.accept(DISSMISS_SHARE_DIALOGS to Unit) }
                negativeButton(R.string.go_shopping_cart_clear_cart) { events.accept(MENU_CLICK to Unit) }
            }.build().apply {
                setOnDismissListener { events.accept(DISSMISS_SHARE_DIALOGS to Unit) }
                show()
            }
        }
    }

    override fun createScopedConfig(): ScopedMviController.ScopedConfig = ShoppingCartScopedConfig(this)

    override fun createPresenter(): GoShoppingCartPresenter =
        screenScope!!.getInstance(GoShoppingCartPresenter::class.java)

    /**
     * Every activity resume asks the presenter to drop pending snackbars.
     */
    override fun onActivityResumed(activity: Activity) {
        events.accept(DISMISS_SNACKBARS to Unit)
    }

    override fun onDestroyView(view: View) {
        // Detaching the Epoxy adapter lets the recycler view and its items be released with the
        // view.
        binding().shoppingCartControllerRecyclerView.adapter = null

        // eject nullable UI elements so no references outlive the view
        addMenuItem = null
        shareMenuItem = null
        addressErrorDialog = null
        clearanceDialog = null
        snackbar = null
        // These dialogs are dismissed before their fields are cleared; their dismiss listeners
        // still send the matching DISMISS events.
        showEmpty?.dismiss()
        showEmpty = null
        shoppingCartErrorDialog?.dismiss()
        shoppingCartErrorDialog = null
        showCheckoutDialog?.dismiss()
        showCheckoutDialog = null
        checkoutAlert?.dismiss()
        checkoutAlert = null
        removeProductAlert?.dismiss()
        removeProductAlert = null
        addressSearchDialog = null
        addressLoadingDialog = null
        super.onDestroyView(view)
    }

    /**
     * Every key must differ from all others, because all streams split the single events relay by
     * key; a duplicate would feed one action into two streams.
     */
    companion object {
        private const val ADD_CLICK = 1
        private const val REMOVE_CLICK = 2
        private const val CHECKOUT_BUTTON = 4
        private const val ITEM_CLICK = 5

        private const val APPLY_CLICK = 3
        private const val EMPTY_CART_CLICK = 6
        private const val RETRY_CLICK = 7
        private const val SHARE = 8
        private const val CHANGE_ADDRESS = 9
        private const val MENU_CLICK = 10
        private const val BACK_CLICK = 11
        private const val ERROR_BACK = 12
        private const val ERROR_RETRY = 13
        private const val REFRESH = 14

        private const val DISMISS_ADDRESS_SEARCH = 15
        private const val DISMISS_SHOPPING_CART_ALERTS = 17
        private const val DISMISS_CLEARANCE_DIALOGS = 18
        private const val DISMISS_UNAVAILABLE_DIALOGS = 19
        private const val DISSMISS_SHARE_DIALOGS = 20
        private const val DISMISS_ADDRESS_DIALOGS = 22
        private const val DISMISS_SNACKBARS = 1001

        private const val EMPTY_CART_BACK = 9_911

        private const val ERROR_PAGE_RETRY = 9_907
        private const val SEARCH_QUERY_SELECTION = 9_908
        private const val ADDRESS_SUGGESTION_SELECTION = 9_909
        private const val DISMISS_ADDRESS_SEARCH_DIALOG = 9_910
        private const val ERROR_PAGE_BACK = 9_913

        private const val CLEARANCE_CONFIRM = 9_912
        private const val CLEARANCE_CANCEL = 9_914
        private const val UNAVAILABLE_CONFIRM = 9_915

        private const val SNACKBAR_ACTION = 21

        /**
         * One second of quiet typing before a search query is sent.
         */
        private const val SEARCH_QUERY_DEBOUNCE = 1_000L

        /**
         * Window in ms shared by all debounced click streams.
         */
        private const val SNACKBAR_DEBOUNCE = 325L
    }
}
