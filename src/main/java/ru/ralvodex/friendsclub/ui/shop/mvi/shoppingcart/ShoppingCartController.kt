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
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounceDefault
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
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
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.ShoppingCartEpoxyController
import toothpick.config.Module

class ShoppingCartController :
    ScopedMviController<ShoppingCartScreen.ViewState, ShoppingCartScreen.View, ShoppingCartPresenter>(),
    ShoppingCartScreen.View {

    private var binding: ControllerShoppingCartBinding? = null

    private var primaryMenuItem: MenuItem? = null
    private var secondaryMenuItem: MenuItem? = null

    /**
     * The dispatcher's target is this controller; render calls every view update through it.
     */
    private val viewStateDiffDispatcher = ViewStateDiffDispatcher().apply { target = this@ShoppingCartController }

    private val epoxyController = ShoppingCartEpoxyController()

    override val checkoutClicks: Observable<Any> = events.filterMapDebounce(1, 325L)
    override val clearCartClicks: Observable<Any> = events.filterMapDebounce(2, 325L)
    override val continueShoppingClicks: Observable<Any> = events.filterMapDebounce(4, 325L)

    init {
        // The returned stream is not kept
        events.filterMapDebounceDefault(5)
    }

    override val productDeleteClicks: Observable<Any> = epoxyController.productDeleteClick()
    override val productQuantityIncrements: Observable<Any> = epoxyController.productQuantityIncrement()
    override val productQuantityDecrements: Observable<Any> = epoxyController.productQuantityDecrement()
    override val productQuantityChanges: Observable<Any> = epoxyController.productQuantityChange()
    override val productUntilClicks: Observable<Any> = epoxyController.productUntilClick()
    override val promoClicks: Observable<Any> = events.filterMapDebounce(3, 325L)
    override val unavailableProductsClicks: Observable<Any> = events.filterMapDebounce(7, 325L)
    override val unavailableDismissClicks: Observable<Any> = events.filterMapDebounce(6, 325L)
    override val productSwipeClicks: Observable<Any> = events.filterMapDebounce(9, 325L)
    override val productDetailsClicks: Observable<Any> = events.filterMapDebounce(8, 325L)
    override val productSwipeMenuStateChanges: Observable<Any> = epoxyController.productSwipeMenuStateChange()
    override val couponAdds: Observable<Any> = epoxyController.couponAdd()
    override val couponDeletes: Observable<Any> = epoxyController.couponDelete()
    override val couponApplyClicks: Observable<Any> = events.filterMapDebounce(11, 325L)
    override val couponRemoveClicks: Observable<Any> = events.filterMapDebounce(10, 325L)
    override val couponChanges: Observable<Any> = epoxyController.couponChange()
    override val errorRetryClicks: Observable<Any> = events.filterMapDebounce(13, 325L)
    override val emptyListClicks: Observable<Any> = events.filterMapDebounce(12, 325L)
    override val refreshEvents: Observable<Any> = events.filterMapDebounce(5, 325L)

    private var clearCartDialog: AlertDialog? = null
    private var couponDialog: AlertDialog? = null
    private var checkoutDialog: AlertDialog? = null
    private var unavailableProductsDialog: UnavailableProductsBottomSheetDialog? = null

    /**
     * Requires the scope to exist; it is built from createScopedConfig.
     */
    override fun createPresenter(): ShoppingCartPresenter = scope!!.getInstance(ShoppingCartPresenter::class.java)

    override fun onRootViewCreated(rootView: View) {
        ControllerShoppingCartBinding.bind(rootView).apply {
            binding = this

            // A click listener makes the overlay consume touches, so views beneath it get no
            // clicks while it is visible.
            overlay.setOnClickListener {
                // ignore
            }

            shoppingCartControllerRecyclerView.setController(epoxyController)

            with(toolbar) {
                inflateMenu(R.menu.menu_shopping_cart)
                primaryMenuItem = menu.findItem(R.id.clear)
                secondaryMenuItem = menu.findItem(R.id.menu_item_share)

                setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        // Each pair's first number matches a key passed to filterMapDebounce for
                        // one of the streams declared above.
                        R.id.clear -> events.accept(2 to Unit)
                        R.id.menu_item_share -> events.accept(3 to Unit)
                    }
                    // Every menu click is reported as handled, including ids not matched above.
                    true
                }
            }

            toolbar.setNavigationOnClickListener {
                router.popCurrentController()
            }

            swipeRefreshLayout.setOnRefreshListener {
                // Uses key 5, the same key as refreshEvents.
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
        // A null previous state means nothing has been rendered yet.
        val previousState = stateHolder as ShoppingCartScreen.ViewState?
        val target = viewStateDiffDispatcher.target
        // Before the first render there is no previous state, so every field is applied
        // unconditionally; the later branch applies only fields that differ from the previous
        // state.
        if (previousState == null) {
            target.updateTitle(viewState.cartItemsCount)
            target.binding!!.shoppingCartControllerEmpty.isVisible = viewState.isEmptyVisible
            target.binding!!.shoppingCartControllerProgress.isVisible = viewState.isProgressVisible
            target.binding!!.shoppingCartControllerRecyclerView.isVisible = viewState.isContentVisible
            target.showError(viewState.errorState)
            val messageEvent = viewState.messageEvent
            if (messageEvent != null) {
                val message = messageEvent.content
                // Clearing the content before showing makes the message a one-shot: a later render
                // that still holds the same event object finds null and shows nothing.
                messageEvent.content = null
                if (message != null) {
                    target.showMessage(message)
                }
            }
            target.binding!!.swipeRefreshLayout.isRefreshing = viewState.isRefreshing
            target.primaryMenuItem?.isVisible = viewState.isClearMenuItemVisible
            target.epoxyController.setData(viewState.cartState, viewState.checkoutState)
            target.updateCheckoutButton(viewState.checkoutState)
            target.showClearCartDialog(viewState.isClearCartDialogVisible)
            target.showCouponDialog(viewState.isCouponDialogVisible)
            target.showCheckoutDialog(viewState.isCheckoutDialogVisible)
            target.showUnavailableProducts(viewState.unavailableProducts, viewState.isUnavailableProductsVisible)
            target.setUnavailableProductsLoading(viewState.isUnavailableProductsLoading)
            target.binding!!.checkoutButton.setShowProgress(viewState.isCheckoutInProgress)
            target.secondaryMenuItem?.isVisible = viewState.isShareMenuItemVisible
            target.handleShareEvent(viewState.shareEvent)
            target.binding!!.overlay.isVisible = viewState.isOverlayVisible
            return
        }

        if (viewState.cartItemsCount != previousState.cartItemsCount) {
            target.updateTitle(viewState.cartItemsCount)
        }
        if (viewState.isEmptyVisible != previousState.isEmptyVisible) {
            target.binding!!.shoppingCartControllerEmpty.isVisible = viewState.isEmptyVisible
        }
        if (viewState.isProgressVisible != previousState.isProgressVisible) {
            target.binding!!.shoppingCartControllerProgress.isVisible = viewState.isProgressVisible
        }
        if (viewState.isContentVisible != previousState.isContentVisible) {
            target.binding!!.shoppingCartControllerRecyclerView.isVisible = viewState.isContentVisible
        }
        if (viewState.errorState != previousState.errorState) {
            target.showError(viewState.errorState)
        }
        val messageEvent = viewState.messageEvent
        if (messageEvent != previousState.messageEvent) {
            if (messageEvent != null) {
                val message = messageEvent.content
                // The content is cleared the same way as on the first render, so an event object
                // is shown at most once, whichever branch reads it.
                messageEvent.content = null
                if (message != null) {
                    target.showMessage(message)
                }
            }
        }
        if (viewState.isRefreshing != previousState.isRefreshing) {
            target.binding!!.swipeRefreshLayout.isRefreshing = viewState.isRefreshing
        }
        if (viewState.isClearMenuItemVisible != previousState.isClearMenuItemVisible) {
            target.primaryMenuItem?.isVisible = viewState.isClearMenuItemVisible
        }
        val isCheckoutStateSame = viewState.checkoutState == previousState.checkoutState
        // The list controller takes both cart and checkout state, so a change in either one
        // rebuilds it.
        if (viewState.cartState != previousState.cartState || !isCheckoutStateSame) {
            target.epoxyController.setData(viewState.cartState, viewState.checkoutState)
        }
        if (viewState.checkoutState != previousState.checkoutState) {
            target.updateCheckoutButton(viewState.checkoutState)
        }
        if (viewState.isClearCartDialogVisible != previousState.isClearCartDialogVisible) {
            target.showClearCartDialog(viewState.isClearCartDialogVisible)
        }
        if (viewState.isCouponDialogVisible != previousState.isCouponDialogVisible) {
            target.showCouponDialog(viewState.isCouponDialogVisible)
        }
        if (viewState.isCheckoutDialogVisible != previousState.isCheckoutDialogVisible) {
            target.showCheckoutDialog(viewState.isCheckoutDialogVisible)
        }
        if (viewState.isUnavailableProductsVisible != previousState.isUnavailableProductsVisible ||
            viewState.unavailableProducts != previousState.unavailableProducts
        ) {
            target.showUnavailableProducts(viewState.unavailableProducts, viewState.isUnavailableProductsVisible)
        }
        if (viewState.isUnavailableProductsLoading != previousState.isUnavailableProductsLoading) {
            target.setUnavailableProductsLoading(viewState.isUnavailableProductsLoading)
        }
        if (viewState.isCheckoutInProgress != previousState.isCheckoutInProgress) {
            target.binding!!.checkoutButton.setShowProgress(viewState.isCheckoutInProgress)
        }
        if (viewState.isShareMenuItemVisible != previousState.isShareMenuItemVisible) {
            target.secondaryMenuItem?.isVisible = viewState.isShareMenuItemVisible
        }
        if (viewState.shareEvent != previousState.shareEvent) {
            target.handleShareEvent(viewState.shareEvent)
        }
        if (viewState.isOverlayVisible != previousState.isOverlayVisible) {
            target.binding!!.overlay.isVisible = viewState.isOverlayVisible
        }
    }

    fun updateTitle(count: Int?) {
        var text = resources!!.getString(R.string.shopping_cart)
        // A null, zero or negative count leaves only the base title. For a count of 3 the title is
        // the base string followed by items_count formatted with 3.
        if (count != null && count > 0) {
            text += resources!!.getString(R.string.items_count, count)
        }
        binding!!.toolbar.title = text
    }

    fun updateCheckoutButton(checkoutState: CheckoutState) {
        // Undefined hides and disables the button with empty text, Empty enables it with the
        // empty-cart text, and Available shows the price but enables the button only for
        // Available.Active.
        val (value, isActive) = when (checkoutState) {
            CheckoutState.Undefined -> null to false
            CheckoutState.Empty -> resources!!.getString(R.string.shopping_cart_checkout_empty) to true
            is CheckoutState.Available -> {
                val isAvailableActive = checkoutState is CheckoutState.Available.Active
                resources!!.getString(R.string.shopping_cart_checkout_price, checkoutState.price) to isAvailableActive
            }
        }
        with(binding!!.checkoutButton) {
            // The Undefined branch has no text, so an empty string is set rather than null.
            text = value ?: ""
            isEnabled = isActive
            // The button is hidden only for Undefined; Empty and Available both keep it visible.
            isVisible = checkoutState !is CheckoutState.Undefined
        }
    }

    fun showError(error: ShoppingCartScreen.ErrorState) {
        binding!!.errorView.apply {
            // The error view's visibility and text both come from the same state, so clearing the
            // error also hides the view.
            isVisible = error.isError
            textView.text = error.errorMessage
        }
    }

    fun showCouponDialog(isVisible: Boolean) {
        // A dialog is created only when it is requested and none exists yet; every other call
        // dismisses the current dialog, if any, and clears the reference. Render calls this only
        // when the flag changes.
        couponDialog = if (isVisible && couponDialog == null) {
            activity!!.createAlertDialogBuilder()
                .setTitle(R.string.shopping_cart_cancel_coupon)
                .setMessage(R.string.shopping_cart_cancel_coupon_description)
                .setPositiveButton(R.string.shopping_cart_cancel_coupon_positive) { _, _ -> events.accept(11 to Unit) }
                .setNegativeButton(R.string.shopping_cart_cancel_coupon_negative, null)
                .setOnDismissListener { events.accept(10 to Unit) }
                .create().apply { show() }
        } else {
            couponDialog?.dismiss()
            null
        }
    }

    fun showCheckoutDialog(isVisible: Boolean) {
        checkoutDialog = if (isVisible && checkoutDialog == null) {
            activity!!.createAlertDialogBuilder()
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
        clearCartDialog = if (isVisible && clearCartDialog == null) {
            activity!!.createAlertDialogBuilder()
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
        // Same rule as the alert dialogs: a call with isVisible true while a sheet already exists
        // goes to the dismiss branch. Render also calls this when only the product list changes.
        unavailableProductsDialog = if (isVisible && unavailableProductsDialog == null) {
            UnavailableProductsBottomSheetDialog(
                context = view!!.context,
                maxSheetHeight = activity!!.getAvailableHeight(),
                unavailableProducts = unavailableProducts,
                title = resources!!.getString(R.string.remove_unavailable_products_message),
                buttonPrimaryText = resources!!.getString(R.string.remove_unavailable_products_action),
                onButtonPrimaryClick = { events.accept(7 to Unit) }
            ).apply {
                setOnDismissListener { events.accept(6 to Unit) }
            }.apply { show() }
        } else {
            unavailableProductsDialog?.dismiss()
            null
        }
    }

    fun handleShareEvent(event: SingleEvent<String>?) {
        if (event != null) {
            val cartLink = event.content
            // The link is consumed before use, so re-rendering the same event never opens the
            // share sheet twice.
            event.content = null
            if (cartLink != null) {
                // A blank link shows the no-internet message instead of opening a share sheet.
                if (cartLink.isBlank()) {
                    showMessage(resources!!.getString(R.string.shopping_cart_shareCartLink_no_internet))
                    return
                }

                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, cartLink)
                }

                startActivity(Intent.createChooser(intent, resources!!.getString(R.string.share)))
            }
        }
    }

    override fun createScopedConfig(): ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        override val layoutId: Int
            get() = R.layout.controller_shopping_cart

        override val presenterClass: Class<ShoppingCartPresenter>
            get() = ShoppingCartPresenter::class.java

        override val screenBindings: ToothpickModuleBindings
            get() = object : ToothpickModuleBindings {
                override fun bindInto(module: Module) {
                    // The screen parameters carry the items taken from this controller's screen
                    // key.
                    val key = getScreenKey<ShoppingCartKey>()
                    module.bind(ShoppingCartScreen.Params::class.java)
                        .toInstance(ShoppingCartScreen.Params(key.items))
                }
            }

        override val extraModules: List<Module>
            get() = listOf(
                ShoppingCartModule().apply {
                    RepositoriesShoppingCartUpdateBindings.bindInto(this)
                    RepositoriesShoppingCartBindings.bindInto(this)
                    // These singletons live as long as this screen's scope, so the model,
                    // formatter and quantity changer are shared within one screen.
                    bind(ShoppingCartModel::class.java).to(ShoppingCartModelImpl::class.java).singleton()
                    bind(QuantityFormatter::class.java).to(QuantityFormatterImpl::class.java).singleton()
                    bind(QuantityChanger::class.java).to(QuantityChangerImpl::class.java).singleton()
                },
                ShoppingCartPresentationModule()
            )
    }

    override fun onDestroyView(view: View) {
        binding!!.apply {
            // Detaching the adapter lets the RecyclerView release the list controller's views
            // along with this view.
            shoppingCartControllerRecyclerView.adapter = null
            // The menu items belong to this view's toolbar and are recreated with the next view.
            primaryMenuItem = null
            secondaryMenuItem = null
            // The dialogs are dismissed and dropped here because they were created for this view;
            // keeping them would leave them tied to a destroyed view. Dismissing an AlertDialog
            // also runs its dismiss listener, so those dialogs' events are emitted.
            unavailableProductsDialog?.dismiss()
            unavailableProductsDialog = null
            clearCartDialog?.dismiss()
            clearCartDialog = null
            couponDialog?.dismiss()
            couponDialog = null
            checkoutDialog?.dismiss()
            checkoutDialog = null
        }
        // Cleanup runs before the base class tears the view down, while the binding is still set.
        super.onDestroyView(view)
    }

    fun setUnavailableProductsLoading(visible: Boolean) {
        // Does nothing when no sheet is shown. While loading, dragging and cancelling are turned
        // off so the sheet cannot be closed until loading ends.
        unavailableProductsDialog?.apply {
            binding.buttonPrimary.showProgress = visible
            binding.root.isEnabled = !visible
            behavior.isDraggable = !visible
            setCancelable(!visible)
        }
    }
}
