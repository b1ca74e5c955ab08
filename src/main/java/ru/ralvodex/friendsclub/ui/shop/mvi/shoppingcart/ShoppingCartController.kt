/*
 * Renders the shopping cart screen and turns user actions into intent streams for the presenter.
 * UI callbacks push (code, Unit) pairs into events, and each parameterless intent method filters
 * one code back out. Product and coupon actions come straight from the epoxy list controller. View
 * states return through render: the first pass applies every field, and later passes touch only
 * fields that differ from the stored previous state. The dialog and bottom-sheet fields track what
 * is currently shown, so render's show/hide calls and onDestroyView must keep them in step, while
 * scopedConfig builds the DI modules and screen params from the screen key.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart

import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import io.reactivex.Observable
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ProductQuantity
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.OverloadItem
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.QuantityChanger
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.QuantityChangerImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.QuantityFormatter
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.QuantityFormatterImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.di.ShoppingCartModule
import ru.ralvodex.friendsclub.repository.shop.di.RepositoriesShoppingCartBindings
import ru.ralvodex.friendsclub.repository.shop.di.RepositoriesShoppingCartUpdateBindings
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.createAlertDialogBuilder
import ru.ralvodex.friendsclub.ui.core.utils.showMessage
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ControllerShoppingCartBinding
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.di.ShoppingCartPresentationModule
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.dialog.UnavailableProductsBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.dialog.getAvailableHeight
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.dialog.UnavailableProductModel
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.CheckoutState
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.ProductSwipeMenuState
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.ShoppingCartEpoxyController
import toothpick.config.Module

class ShoppingCartController :
    ScopedMviController<ShoppingCartScreen.ViewState, ShoppingCartScreen.View, ShoppingCartPresenter>(),
    ShoppingCartScreen.View {

    /**
     * Non-null only between onRootViewCreated and onDestroyView; every binding!! access below
     * assumes it is called inside that window.
     */
    private var binding: ControllerShoppingCartBinding? = null

    /**
     * The clear and share toolbar items, kept so render can toggle their visibility; both are
     * nulled in onDestroyView, so the ?. calls in render do nothing without a view.
     */
    private var primaryMenuItem: MenuItem? = null
    private var secondaryMenuItem: MenuItem? = null

    /**
     * render reads this controller back through the dispatcher as its target, so the dispatcher
     * must keep pointing at this instance.
     */
    private val viewStateDiffDispatcher = ViewStateDiffDispatcher().apply { controller = this@ShoppingCartController }

    private val epoxyController = ShoppingCartEpoxyController()

    /**
     * Codes 1 (checkout button), 2 (clear menu item), 3 (share menu item), 5 (swipe refresh), 7
     * (unavailable-sheet primary button) and 13 (error view button) go through filterMapDebounce
     * with 325L. Each number must match the one passed to events.accept, or the intent never
     * fires.
     */
    override fun checkoutIntent(): Observable<Unit> = events.filterMapDebounce(1, 325L).map { Unit }
    override fun clearCartIntent(): Observable<Unit> = events.filterMapDebounce(2, 325L).map { Unit }
    override fun shareIntent(): Observable<Unit> = events.filterMapDebounce(3, 325L).map { Unit }
    /**
     * Dialog and sheet codes use filterEvents instead: 4 and 12 are the delete-product positive
     * button and dismiss, 6 is the unavailable-sheet dismiss, 8 and 9 are clear-cart dismiss and
     * accept, and 10 and 11 are coupon dismiss and accept.
     */
    override fun deleteProductAcceptIntent(): Observable<Unit> = events.filterEvents(4)
    override fun refreshIntent(): Observable<Unit> = events.filterMapDebounce(5, 325L).map { Unit }
    override fun unavailableProductsDismissIntent(): Observable<Unit> = events.filterEvents(6)
    override fun unavailableProductsDeleteIntent(): Observable<Unit> = events.filterMapDebounce(7, 325L).map { Unit }
    override fun clearCartDismissIntent(): Observable<Unit> = events.filterEvents(8)
    override fun clearCartAcceptIntent(): Observable<Unit> = events.filterEvents(9)
    override fun couponDeleteDismissIntent(): Observable<Unit> = events.filterEvents(10)
    override fun couponDeleteAcceptIntent(): Observable<Unit> = events.filterEvents(11)
    override fun deleteProductDismissIntent(): Observable<Unit> = events.filterEvents(12)
    override fun reloadIntent(): Observable<Unit> = events.filterMapDebounce(13, 325L).map { Unit }

    /**
     * These intents forward the epoxy controller's streams unchanged, so they bypass the event
     * codes entirely.
     */
    override fun deleteProductIntent(): Observable<Int> = epoxyController.productDeleteClick()
    override fun incrementProductIntent(): Observable<Int> = epoxyController.productQuantityIncrement()
    override fun decrementProductIntent(): Observable<Int> = epoxyController.productQuantityDecrement()
    override fun changeProductQuantityIntent(): Observable<ProductQuantity> = epoxyController.productQuantityChange()
    override fun changeProductUntilIntent(): Observable<Int> = epoxyController.productUntilClick()
    override fun productSwipeMenuStateIntent(): Observable<ProductSwipeMenuState> = epoxyController.productSwipeMenuStateChange()
    override fun couponAddIntent(): Observable<String> = epoxyController.couponAdd()
    override fun couponDeleteIntent(): Observable<String> = epoxyController.couponDelete()
    override fun couponChangeIntent(): Observable<Unit> = epoxyController.couponChange()

    /**
     * A non-null value means this controller is currently showing that dialog; the show* methods
     * use null to decide whether to build a new one.
     */
    private var clearCartDialog: AlertDialog? = null
    private var couponDialog: AlertDialog? = null
    private var checkoutDialog: AlertDialog? = null
    private var unavailableProductsDialog: UnavailableProductsBottomSheetDialog? = null

    /**
     * Requires screenScope to exist already; the presenter is resolved from the scope that
     * scopedConfig's modules populate.
     */
    override fun createPresenter(): ShoppingCartPresenter = screenScope!!.getInstance(ShoppingCartPresenter::class.java)

    override fun onRootViewCreated(rootView: View) {
        ControllerShoppingCartBinding.bind(rootView).apply {
            binding = this

            // An empty listener still makes the overlay clickable, so while it is visible it
            // absorbs taps meant for the views beneath it.
            overlay.setOnClickListener {
                // ignore
            }

            shoppingCartControllerRecyclerView.setController(epoxyController)

            with(toolbar) {
                inflateMenu(R.menu.menu_shopping_cart)
                // The returned items can be null if the menu lacks these ids, which is why render
                // uses ?. on them.
                primaryMenuItem = menu.findItem(R.id.clear)
                secondaryMenuItem = menu.findItem(R.id.menu_item_share)

                setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.clear -> events.accept(2 to Unit)
                        R.id.menu_item_share -> events.accept(3 to Unit)
                    }
                    // Returning true for every item reports each click as handled, including ids
                    // not matched above.
                    true
                }
            }

            toolbar.setNavigationOnClickListener {
                router.popCurrentController()
            }

            // Pull-to-refresh only emits code 5; the spinner is turned off later by render through
            // isRefreshing.
            swipeRefreshLayout.setOnRefreshListener {
                events.accept(5 to Unit)
            }

            errorView.button.setOnClickListener {
                events.accept(13 to Unit)
            }

            checkoutButton.setOnClickListener {
                events.accept(1 to Unit)
            }
        }
    }

    // Applies only the parts of the state that changed since the previous render
    override fun render(viewState: ShoppingCartScreen.ViewState) {
        // stateHolder is null before the first render, which selects the full-apply branch below.
        val previousState = stateHolder as ShoppingCartScreen.ViewState?
        val target = viewStateDiffDispatcher.controller!!
        if (previousState == null) {
            target.updateTitle(viewState.productsCount)
            target.binding!!.shoppingCartControllerEmpty.isVisible = viewState.isEmpty
            target.binding!!.shoppingCartControllerProgress.isVisible = viewState.isLoading
            target.binding!!.shoppingCartControllerRecyclerView.isVisible = viewState.isContent
            target.showError(viewState.error)
            val snackbarError = viewState.snackbarError
            if (snackbarError != null) {
                val message = snackbarError.content
                // The SingleEvent's content is cleared before showing, so the same event object
                // never produces the message twice.
                snackbarError.content = null
                if (message != null) {
                    target.showMessage(message)
                }
            }
            target.binding!!.swipeRefreshLayout.isRefreshing = viewState.isRefreshing
            target.primaryMenuItem?.isVisible = viewState.canCleaned
            target.epoxyController.setData(viewState.cartState, viewState.checkoutState)
            target.updateCheckoutButton(viewState.checkoutState)
            target.showClearCartDialog(viewState.isClearShoppingCartDialogVisible)
            target.showCouponDialog(viewState.isDeleteCouponDialogVisible)
            target.showCheckoutDialog(viewState.isDeleteProductDialogVisible)
            target.showUnavailableProducts(viewState.unavailableProducts, viewState.isUnavailableProductsDialogVisible)
            target.setUnavailableProductsLoading(viewState.unavailableProductsDialogProgress)
            // The checkout button's progress indicator follows isContentLoading, not isLoading.
            target.binding!!.checkoutButton.showProgress = viewState.isContentLoading
            target.secondaryMenuItem?.isVisible = viewState.isShareButtonVisible
            target.handleShareEvent(viewState.shareCartLinkState)
            target.binding!!.overlay.isVisible = viewState.isOverlayVisible
            return
        }

        if (viewState.productsCount != previousState.productsCount) {
            target.updateTitle(viewState.productsCount)
        }
        if (viewState.isEmpty != previousState.isEmpty) {
            target.binding!!.shoppingCartControllerEmpty.isVisible = viewState.isEmpty
        }
        if (viewState.isLoading != previousState.isLoading) {
            target.binding!!.shoppingCartControllerProgress.isVisible = viewState.isLoading
        }
        if (viewState.isContent != previousState.isContent) {
            target.binding!!.shoppingCartControllerRecyclerView.isVisible = viewState.isContent
        }
        if (viewState.error != previousState.error) {
            target.showError(viewState.error)
        }
        val snackbarError = viewState.snackbarError
        // States are compared with !=, so a snackbar event equal to the previous one is skipped
        // even if it still holds content.
        if (snackbarError != previousState.snackbarError) {
            if (snackbarError != null) {
                val message = snackbarError.content
                snackbarError.content = null
                if (message != null) {
                    target.showMessage(message)
                }
            }
        }
        if (viewState.isRefreshing != previousState.isRefreshing) {
            target.binding!!.swipeRefreshLayout.isRefreshing = viewState.isRefreshing
        }
        if (viewState.canCleaned != previousState.canCleaned) {
            target.primaryMenuItem?.isVisible = viewState.canCleaned
        }
        // The epoxy controller takes both cart and checkout state in setData, so a change to
        // either one rebuilds the list with both.
        val isCheckoutStateSame = viewState.checkoutState == previousState.checkoutState
        if (viewState.cartState != previousState.cartState || !isCheckoutStateSame) {
            target.epoxyController.setData(viewState.cartState, viewState.checkoutState)
        }
        if (viewState.checkoutState != previousState.checkoutState) {
            target.updateCheckoutButton(viewState.checkoutState)
        }
        if (viewState.isClearShoppingCartDialogVisible != previousState.isClearShoppingCartDialogVisible) {
            target.showClearCartDialog(viewState.isClearShoppingCartDialogVisible)
        }
        if (viewState.isDeleteCouponDialogVisible != previousState.isDeleteCouponDialogVisible) {
            target.showCouponDialog(viewState.isDeleteCouponDialogVisible)
        }
        if (viewState.isDeleteProductDialogVisible != previousState.isDeleteProductDialogVisible) {
            target.showCheckoutDialog(viewState.isDeleteProductDialogVisible)
        }
        // A visibility or list change builds a fresh sheet, so the loading state is re-applied to
        // it immediately after.
        if (viewState.isUnavailableProductsDialogVisible != previousState.isUnavailableProductsDialogVisible ||
            viewState.unavailableProducts != previousState.unavailableProducts
        ) {
            target.showUnavailableProducts(viewState.unavailableProducts, viewState.isUnavailableProductsDialogVisible)
            target.setUnavailableProductsLoading(viewState.unavailableProductsDialogProgress)
        }
        // A progress change alone only updates the existing sheet; if both branches run, the same
        // values are set twice, which has no further effect.
        if (viewState.unavailableProductsDialogProgress != previousState.unavailableProductsDialogProgress) {
            target.setUnavailableProductsLoading(viewState.unavailableProductsDialogProgress)
        }
        if (viewState.isContentLoading != previousState.isContentLoading) {
            target.binding!!.checkoutButton.showProgress = viewState.isContentLoading
        }
        if (viewState.isShareButtonVisible != previousState.isShareButtonVisible) {
            target.secondaryMenuItem?.isVisible = viewState.isShareButtonVisible
        }
        if (viewState.shareCartLinkState != previousState.shareCartLinkState) {
            target.handleShareEvent(viewState.shareCartLinkState)
        }
        if (viewState.isOverlayVisible != previousState.isOverlayVisible) {
            target.binding!!.overlay.isVisible = viewState.isOverlayVisible
        }
    }

    fun updateTitle(count: Int?) {
        // Example: a count of 3 gives the shopping_cart string plus items_count formatted with 3,
        // while null or 0 leaves just the base title.
        var text = resources!!.getString(R.string.shopping_cart)
        if (count != null && count > 0) {
            text += resources!!.getString(R.string.items_count, count)
        }
        binding!!.toolbar.title = text
    }

    fun updateCheckoutButton(checkoutState: CheckoutState) {
        // Undefined yields an empty, disabled and hidden button. Empty shows the empty-cart text
        // and is enabled. Available shows totalPrice and is enabled only for Available.Active.
        val (value, isActive) = when (checkoutState) {
            CheckoutState.Undefined -> null to false
            CheckoutState.Empty -> resources!!.getString(R.string.shopping_cart_checkout_empty) to true
            is CheckoutState.Available -> {
                val isAvailableActive = checkoutState is CheckoutState.Available.Active
                resources!!.getString(R.string.shopping_cart_checkout_price, checkoutState.totalPrice) to isAvailableActive
            }
        }
        with(binding!!.checkoutButton) {
            text = value ?: ""
            isEnabled = isActive
            isVisible = checkoutState !is CheckoutState.Undefined
        }
    }

    /**
     * Visibility follows error.isError, and the message text is set even when the view is hidden.
     */
    fun showError(error: ShoppingCartScreen.ErrorState) {
        binding!!.errorView.apply {
            isVisible = error.isError
            textView.text = error.errorMessage
        }
    }

    fun showCouponDialog(isVisible: Boolean) {
        // A true call while a dialog is already held falls to the else branch and dismisses it.
        // This method therefore depends on render passing the flag only when it changes.
        couponDialog = if (isVisible && couponDialog == null) {
            // Tapping an AlertDialog button also dismisses the dialog, so accepting emits code 11
            // and then the dismiss code 10.
            createAlertDialogBuilder(activity!!)
                .setTitle(R.string.shopping_cart_cancel_coupon)
                .setMessage(R.string.shopping_cart_cancel_coupon_description)
                .setPositiveButton(R.string.shopping_cart_cancel_coupon_positive) { _, _ -> events.accept(11 to Unit) }
                .setNegativeButton(R.string.shopping_cart_cancel_coupon_negative, null)
                .setOnDismissListener { events.accept(10 to Unit) }
                .create().apply { show() }
        } else {
            // Dismissing here runs the dismiss listener, so hiding the dialog from state also
            // emits code 10.
            couponDialog?.dismiss()
            null
        }
    }

    fun showCheckoutDialog(isVisible: Boolean) {
        // Despite the checkout string resources, render drives this dialog with
        // isDeleteProductDialogVisible, and its buttons emit the delete-product codes 4 (accept)
        // and 12 (dismiss).
        checkoutDialog = if (isVisible && checkoutDialog == null) {
            createAlertDialogBuilder(activity!!)
                .setTitle(R.string.shopping_cart_cancel_checkout)
                .setMessage(R.string.shopping_cart_cancel_checkout_description)
                .setPositiveButton(R.string.shopping_cart_cancel_checkout_positive) { _, _ -> events.accept(4 to Unit) }
                .setNegativeButton(R.string.shopping_cart_cancel_checkout_negative, null)
                .setOnDismissListener { events.accept(12 to Unit) }
                .create().apply { show() }
        } else {
            checkoutDialog?.dismiss()
            null
        }
    }

    fun showClearCartDialog(isVisible: Boolean) {
        // Same create-or-dismiss rule as the coupon dialog: accepting emits 9 and then 8, and
        // dismissal alone emits 8.
        clearCartDialog = if (isVisible && clearCartDialog == null) {
            createAlertDialogBuilder(activity!!)
                .setTitle(R.string.shopping_cart_clear_dialog_title)
                .setMessage(R.string.shopping_cart_clear_dialog_description)
                .setPositiveButton(R.string.shopping_cart_clear_dialog_positive) { _, _ -> events.accept(9 to Unit) }
                .setNegativeButton(R.string.shopping_cart_clear_dialog_negative, null)
                .setOnDismissListener { events.accept(8 to Unit) }
                .create().apply { show() }
        } else {
            clearCartDialog?.dismiss()
            null
        }
    }

    fun showUnavailableProducts(unavailableProducts: List<UnavailableProductModel>, isVisible: Boolean) {
        // A call with isVisible true replaces any existing sheet without emitting its dismiss
        // event. Render also calls this when only the product list changes.
        unavailableProductsDialog = if (isVisible) {
            unavailableProductsDialog?.apply {
                setOnDismissListener(null)
                dismiss()
            }
            // view!! and activity!! require an attached controller, and the sheet height is capped
            // at the activity's available height.
            UnavailableProductsBottomSheetDialog(
                context = view!!.context,
                maxSheetHeight = activity!!.getAvailableHeight(),
                unavailableProducts = unavailableProducts,
                title = resources!!.getString(R.string.remove_unavailable_products_message),
                buttonPrimaryText = resources!!.getString(R.string.remove_unavailable_products_action),
                onButtonPrimaryClick = { events.accept(7 to Unit) }
            ).apply {
                // The listener is attached to the new sheet only after it is built, so a later
                // replacement can detach it before dismissing.
                setOnDismissListener { events.accept(6 to Unit) }
            }.apply { show() }
        } else {
            // Hiding keeps the dismiss listener in place, so this path emits code 6.
            unavailableProductsDialog?.dismiss()
            null
        }
    }

    fun handleShareEvent(event: SingleEvent<String>?) {
        // The link is consumed by nulling the content, so a re-render with the same event object
        // does not share twice.
        if (event != null) {
            val cartLink = event.content
            event.content = null
            if (cartLink != null) {
                // A blank link is shown as the no-internet message instead of opening the share
                // chooser.
                if (cartLink.isBlank()) {
                    showMessage(resources!!.getString(R.string.shopping_cart_shareCartLink_no_internet))
                    return
                }

                // A plain-text ACTION_SEND wrapped in a chooser lets the user pick any app that
                // accepts shared text.
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, cartLink)
                }

                startActivity(Intent.createChooser(intent, resources!!.getString(R.string.share)))
            }
        }
    }

    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        override fun getLayoutId(): Int = R.layout.controller_shopping_cart

        override val presenterClass: Class<ShoppingCartPresenter>
            get() = ShoppingCartPresenter::class.java

        override val moduleBindings: ToothpickModuleBindings
            get() = object : ToothpickModuleBindings {
                override fun bindInto(module: Module) {
                    // The cast throws if this controller was opened with a key other than
                    // ShoppingCartKey. A null items list gives Params(null), and otherwise only
                    // OverloadItem entries are kept.
                    val key = getScreenKey() as ShoppingCartKey
                    module.bind(ShoppingCartScreen.Params::class.java)
                        .toInstance(ShoppingCartScreen.Params(key.items?.filterIsInstance<OverloadItem>()))
                }
            }

        // This getter builds new module instances on every access rather than caching them.
        override val extraModules: List<Module>
            get() = listOf(
                ShoppingCartModule().apply {
                    // Repository bindings are added to ShoppingCartModule first, then the model,
                    // formatter and quantity changer are bound as singletons within that module.
                    RepositoriesShoppingCartUpdateBindings.bindInto(this)
                    RepositoriesShoppingCartBindings.bindInto(this)
                    bind(ShoppingCartModel::class.java).to(ShoppingCartModelImpl::class.java).singleton()
                    bind(QuantityFormatter::class.java).to(QuantityFormatterImpl::class.java).singleton()
                    bind(QuantityChanger::class.java).to(QuantityChangerImpl::class.java).singleton()
                },
                ShoppingCartPresentationModule()
            )
    }

    override fun onDestroyView(view: View) {
        binding!!.apply {
            // Detaching the adapter stops the RecyclerView from holding the epoxy adapter after
            // the view is gone, since epoxyController outlives the view.
            shoppingCartControllerRecyclerView.adapter = null
            primaryMenuItem = null
            secondaryMenuItem = null
            // Each dialog is dismissed and nulled so the next view's render starts from null and
            // builds fresh dialogs tied to the new view.
            unavailableProductsDialog?.dismiss()
            unavailableProductsDialog = null
            clearCartDialog?.dismiss()
            clearCartDialog = null
            couponDialog?.dismiss()
            couponDialog = null
            checkoutDialog?.dismiss()
            checkoutDialog = null
        }
        super.onDestroyView(view)
        // binding is cleared only after super.onDestroyView, so code running inside the superclass
        // call can still reach it.
        binding = null
    }

    fun setUnavailableProductsLoading(visible: Boolean) {
        // No-op when no sheet is shown. While loading, the primary button shows progress and the
        // sheet cannot be dragged, cancelled or interacted with through its root.
        unavailableProductsDialog?.apply {
            binding.buttonPrimary.showProgress = visible
            binding.root.isEnabled = !visible
            behavior.isDraggable = !visible
            setCancelable(!visible)
        }
    }
}
