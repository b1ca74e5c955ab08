/*
 * Builds and drives the catalog home screen: it inflates the layout, wires epoxy controllers, the
 * banner carousel, category list and grid, search bar, cart and error views, and turns every click
 * into an id-tagged pair on the shared events relay. The presenter reads those pairs back through
 * the typed Observable methods at the end, each filtering one id, and pushes view states into
 * render. On the first state render applies every field; after that it compares the new state with
 * the previous one and calls only the setters whose fields changed. One-shot payloads are consumed
 * by clearing their content, and onDestroyView tears down dialogs and bindings before the base
 * class runs.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home


import app.shop.catalog.CatalogDialogClickListener
import app.shop.catalog.CatalogEventFunction
import app.shop.catalog.ReferralDialogClickListener
import app.dialogs.DialogDismissListener
import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.airbnb.epoxy.Carousel
import io.reactivex.Observable
import org.threeten.bp.LocalDate
import com.airbnb.epoxy.EpoxyRecyclerView

import kotlin.LazyThreadSafetyMode

import toothpick.config.Module

import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.main.MainCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.domain.shop.catalog.main.di.CatalogMainModule
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.di.ShoppingCartCatalogModule
import ru.ralvodex.friendsclub.ui.core.common.ErrorModernView
import ru.ralvodex.friendsclub.ui.core.items.CommonDivider8Model
import ru.ralvodex.friendsclub.ui.core.utils.ItemOffsetDecoration
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.makeSnackbar
import ru.ralvodex.friendsclub.ui.core.utils.requestPermissions
import ru.ralvodex.friendsclub.ui.core.utils.showSnackbar
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.AgeDatePickerBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.AlcoholAgeLimitBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.showAlcoholAgeLimitDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.AlcoholAgeRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.SearchBarView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.widgets.ShoppingCartView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ControllerCatalogBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.LayoutCatalogMainContentBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.LayoutCategoryContentBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.entities.WelcomeLoader
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.models.GoMainAddressView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.di.CatalogPresentationModule
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.dialog.AdsBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.dialog.ReferralBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.BannersEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.CatalogEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.category.grid.CategoryGridEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.category.grid.CategoryGridLayoutManager
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.category.vertical.CategoryListEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.loader.WelcomeLoaderModelView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.BannerUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.MainPromotionUi
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.PromotionSectionState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.utils.showConfirmationDialog

/**
 * MVI view for the catalog home; it is both the controller and the CatalogScreen.View the
 * presenter talks to, so every UI callback ends as events.accept(id to payload) and every
 * presenter output arrives through render.
 */
class CatalogController : ScopedMviController<CatalogScreen.ViewState, CatalogScreen.View, CatalogPresenter>(),
    CatalogScreen.View {

    /**
     * render takes its target from this dispatcher, whose catalogController is set to this
     * controller when the dispatcher is created, so all setter calls in render land on this
     * instance.
     */
    val viewStateDispatcher = ViewStateDiffDispatcher().apply {
        catalogController = this@CatalogController
    }

    /**
     * Set in onRootViewCreated and cleared in onDestroyView; the safe call in updateCatalog skips
     * the catalog list while this is null.
     */
    var catalogController: CatalogEpoxyController? = null
    /**
     * Created with the carousel in onRootViewCreated; updateCatalog reaches it through a safe
     * call.
     */
    var bannersController: BannersEpoxyController? = null
    /**
     * Each dialog field keeps the dialog that is currently up, so the next show call can dismiss
     * it first and onDestroyView can close it with the view.
     */
    var alcoholAgeDialog: AlcoholAgeLimitBottomSheetDialog? = null
    var ageDatePickerDialog: AgeDatePickerBottomSheetDialog? = null
    var referralDialog: ReferralBottomSheetDialog? = null
    var genericDialog: AlertDialog? = null
    var adsDialog: AdsBottomSheetDialog? = null

    /**
     * Bound to the category frame inside onRootViewCreated; render and several setters dereference
     * it with !!, so they throw if called before that point or after onDestroyView clears it.
     */
    var layoutCategoryBinding: LayoutCategoryContentBinding? = null

    /**
     * Not thread-safe on purpose of the NONE mode; it is created on first use, either when
     * onRootViewCreated attaches it to the list or when categoryClicks asks for its item stream,
     * whichever runs first.
     */
    val categoryListController by lazy(LazyThreadSafetyMode.NONE) {
        CategoryListEpoxyController()
    }

    /**
     * Same lazy rule as the list controller; setCategories feeds both controllers the same data so
     * switching between grid and list needs no reload.
     */
    val categoryGridController by lazy(LazyThreadSafetyMode.NONE) {
        CategoryGridEpoxyController()
    }

    /*
        VIEW OPERATIONS
     */

    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        // Toothpick modules offered for this screen's scope, from which createPresenter resolves
        // CatalogPresenter.
        override val extraModules: List<Module>
            get() = listOf(
                DomainProfileModule(),
                CatalogMainModule(),
                ShoppingCartCatalogModule(),
                CatalogPresentationModule()
            )

        override val presenterClass: Class<*>
            get() = CatalogPresenter::class.java
    }

    /**
     * Binds the root layout by looking up each required child and building the binding objects;
     * content-box children are looked up inside the content box, the rest inside the root view.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        val view = inflater.inflate(2131558490, container, false)
        // missingId and missingContentId are updated just before each lookup, so when a lookup
        // returns null the variable still holds that view's id and the exception names the first
        // absent view.
        var missingId = 2131362272
        // If the content box itself is absent, nothing else is looked up and the throw at the end
        // reports this first id.
        val contentView: View? = ViewBindings.findChildViewById(view, 2131362272)
        if (contentView != null) {
            var missingContentId = 2131362052
            val bannersRecycler: Carousel? = ViewBindings.findChildViewById(contentView, 2131362052)
            if (bannersRecycler != null) {
                missingContentId = 2131362200
                val categoryContent: FrameLayout? = ViewBindings.findChildViewById(contentView, 2131362200)
                if (categoryContent != null) {
                    missingContentId = 2131362511
                    val divider: CommonDivider8Model? = ViewBindings.findChildViewById(contentView, 2131362511)
                    if (divider != null) {
                        missingContentId = 2131362574
                        val errorView: ErrorModernView? = ViewBindings.findChildViewById(contentView, 2131362574)
                        if (errorView != null) {
                            missingContentId = 2131363431
                            val catalogMainRecycler: EpoxyRecyclerView? = ViewBindings.findChildViewById(contentView, 2131363431)
                            if (catalogMainRecycler != null) {
                                // The content box must be a NestedScrollView; a different view
                                // type here fails with ClassCastException rather than the
                                // missing-view error.
                                val contentBinding = LayoutCatalogMainContentBinding(
                                    contentView as NestedScrollView,
                                    bannersRecycler, categoryContent, divider, errorView, catalogMainRecycler
                                )
                                missingId = 2131362415
                                val addressToolbar: GoMainAddressView? = ViewBindings.findChildViewById(view, 2131362415)
                                if (addressToolbar != null) {
                                    missingId = 2131363031
                                    val mainContent: MotionLayout? = ViewBindings.findChildViewById(view, 2131363031)
                                    if (mainContent != null) {
                                        missingId = 2131363221
                                        val onlineStoreErrorView: ErrorModernView? = ViewBindings.findChildViewById(view, 2131363221)
                                        if (onlineStoreErrorView != null) {
                                            missingId = 2131363621
                                            val catalogSearchView: SearchBarView? = ViewBindings.findChildViewById(view, 2131363621)
                                            if (catalogSearchView != null) {
                                                missingId = 2131363755
                                                val shoppingCartView: ShoppingCartView? =
                                                    ViewBindings.findChildViewById(view, 2131363755)
                                                if (shoppingCartView != null) {
                                                    missingId = 2131364177
                                                    val welcomeLoader: WelcomeLoaderModelView? =
                                                        ViewBindings.findChildViewById(view, 2131364177)
                                                    if (welcomeLoader != null) {
                                                        // The root view must be a CoordinatorLayout for this
                                                        // cast to succeed.
                                                        return ControllerCatalogBinding(
                                                            view as CoordinatorLayout,
                                                            contentBinding, addressToolbar, mainContent,
                                                            onlineStoreErrorView, catalogSearchView,
                                                            shoppingCartView, welcomeLoader
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reached when any root-level child after the content box is
                                // absent; for example, if the search bar lookup returns null,
                                // missingId already holds the search bar id, so that is the name
                                // reported.
                                throw NullPointerException(
                                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                                )
                            }
                        }
                    }
                }
            }
            // Reached when a content-box child is absent; the name is resolved through the content
            // box's resources and missingContentId.
            throw NullPointerException(
                "Missing required view with ID: " + contentView.resources.getResourceName(missingContentId)
            )
        }
        // Only reached when the content box lookup itself returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * screenScope!! throws if the scope is not open yet; the presenter instance comes from the
     * scope built with the modules above.
     */
    override fun createPresenter(): CatalogPresenter = screenScope!!.getInstance(CatalogPresenter::class.java)

    /**
     * Unchecked cast of the base-class binding; it throws when no binding exists, so callers must
     * run between view creation and onDestroyView.
     */
    fun requireBinding(): ControllerCatalogBinding = viewBinding as ControllerCatalogBinding

    /**
     * Runs once per created view, before any render can touch the bindings; it stores the category
     * binding, creates both epoxy controllers and attaches every click listener to the events
     * relay.
     */
    override fun onRootViewCreated(rootView: View) {
        // init category content box
        val categoryBinding = LayoutCategoryContentBinding.bind(
            requireBinding().catalogContentBox.categoryContent
        )
        // Must be set before the first render, which reads the category placeholder through this
        // field with !!.
        layoutCategoryBinding = categoryBinding
        // init address bar
        val addressName = resources!!.getString(2131952132)
        requireBinding().addressToolbar.apply {
            // The back button in the address bar sends EVENT_BACK, the same id handleBack uses, so
            // both reach the presenter through back().
            setName(addressName)
            setButtonBackClickListener { events.accept(EVENT_BACK to Unit) }
            setIconRes(2131231699)
        }

        // init catalog controller
        requireBinding().catalogContentBox.catalogMainRecycler.apply {
            // The catalog epoxy controller posts its own events (products, promotions, favourites
            // and others) into the same relay this controller filters below.
            val controller = CatalogEpoxyController(events)
            setController(controller)
            catalogController = controller
        }

        // init banners
        requireBinding().catalogContentBox.bannersRecycler.apply {
            val controller = BannersEpoxyController(events)
            // The same dimension is reused as horizontal padding here and as the title's drawable
            // padding in the category header.
            val margin = this@CatalogController.resources!!.getDimensionPixelSize(2131165362)
            setController(controller)
            // Showing 1.1 views lets the edge of the next banner show beside the current one.
            setNumViewsToShowOnScreen(1.1f)
            setItemSpacingPx(this@CatalogController.resources!!.getDimensionPixelSize(2131165393))
            setPadding(margin, 0, margin, 0)
            bannersController = controller
        }

        // Clicking anywhere on the address bar opens delivery selection, separate from its back
        // button.
        requireBinding().addressToolbar.setOnClickListener { events.accept(EVENT_DELIVERY_CLICKED to Unit) }
        requireBinding().catalogSearchView.setOnPlaceholderClickListener { events.accept(EVENT_SEARCH_CLICKED to Unit) }
        requireBinding().catalogSearchView.setOnBarcodeSearchButtonListener { events.accept(EVENT_BARCODE_SEARCH_CLICKED to Unit) }
        requireBinding().shoppingCartView.setOnClickListener { events.accept(EVENT_SHOPPING_CART_CLICKED to Unit) }
        // The content error view retries the whole catalog, while the online-store error view
        // further down retries only the cart and shipping data.
        requireBinding().catalogContentBox.errorView.setButtonClickListener { events.accept(EVENT_REFRESH to Unit) }
        requireBinding().onlineStoreErrorView.setButtonClickListener { events.accept(EVENT_REFRESH_SHIPPING_CART to Unit) }

        // init category content
        categoryBinding.categoryList.setController(categoryListController)
        // The grid uses one spacing value both in its layout manager and in the item decoration so
        // gaps stay uniform.
        categoryBinding.categoryGrid.apply {
            val space = this@CatalogController.resources!!.getDimensionPixelOffset(2131165393)
            layoutManager = CategoryGridLayoutManager(context, space)
            setController(categoryGridController)
            addItemDecoration(ItemOffsetDecoration(space))
        }

        // category header
        val header = categoryBinding.categoryHeader
        // The header row is made clickable and focusable and given a foreground drawable so it
        // gives touch feedback when it acts as a button.
        header.headerLayout.apply {
            isClickable = true
            isFocusable = true
            foreground = ContextCompat.getDrawable(rootView.context, 2131231170)
        }
        header.headerTitle.apply {
            // Puts a drawable at the end of the header title, with the padding below setting the
            // gap between text and drawable.
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231311, 0)
            compoundDrawablePadding = this@CatalogController.resources!!.getDimensionPixelOffset(2131165362)
        }
        // Sends the catalog epoxy controller's EVENT_CATALOG id, so this click reaches the
        // presenter through categoryAllClicks.
        header.headerLayout.setOnClickListener { events.accept(CatalogEpoxyController.EVENT_CATALOG to Unit) }
        // The view-type button toggles between list and grid; the presenter answers with a new
        // state whose grid flag updateCategoryVisibility applies.
        header.viewTypeBtn.setOnClickListener { events.accept(EVENT_VIEW_TYPE_CHANGED to Unit) }
    }

    // Renders everything on the first pass, afterwards only the parts that changed since the previous state
    override fun render(viewState: CatalogScreen.ViewState) {
        // stateHolder is read as the last rendered state; null marks the first pass, which applies
        // every field and returns.
        val previousState = stateHolder as CatalogScreen.ViewState?
        val target = viewStateDispatcher.catalogController
        if (previousState == null) {
            // The category placeholder follows isLoading; this needs layoutCategoryBinding from
            // onRootViewCreated.
            target.layoutCategoryBinding!!.placeholder.isVisible = viewState.isLoading
            target.setError(viewState.errorState)
            target.updateCategoryVisibility(
                viewState.isPromotionsVisible, viewState.isCategoriesVisible, viewState.isGridListView
            )
            target.showMessage(viewState.operationErrorMessage)
            target.setShoppingCart(viewState.shoppingCartState)
            // A null shipping state or address shows as an empty address rather than leaving the
            // previous text.
            target.requireBinding().addressToolbar.setAddress(viewState.shippingMethodState?.address ?: "")
            target.setCategories(viewState.categoryState)
            target.updateCatalog(
                viewState.isLoading, viewState.isBannersLoading, viewState.banners,
                viewState.isPromotionsVisible, viewState.promotionsTitle, viewState.isPromotionListExpanded,
                viewState.promotions, viewState.isShoppingCartLoaded
            )
            target.showAlcoholAgeDialog(viewState.ageRestrictionDialogState)
            target.showAgePicker(viewState.isUpdateProfileRequired)
            target.setCategoryHeader(viewState.categoryHeaderState)
            target.requestCameraPermission(viewState.searchBarCodePermission)
            target.toggleGenericDialog(viewState.isSearchCodePermissionDeniedAfterOnceChecked)
            val openUrlEvent = viewState.openUrlEvent
            // The URL event is consumed by clearing its content before the activity starts, so a
            // later render with the same event object opens nothing.
            if (openUrlEvent != null) {
                val url = openUrlEvent.content
                openUrlEvent.content = null
                if (url != null) {
                    target.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
            target.showAdsDialog(viewState.currentAdDialogueState)
            target.setOnlineStoreError(viewState.shoppingCartErrorState)
            target.setToolbarEnabled(viewState.isShoppingCartLoaded)
            target.showReferralDialog(viewState.openReferralDialog)
            target.copyToClipboard(viewState.copyReferralCodeEvent)
            target.shareText(viewState.shareReferralAction)
            target.showCouponSnackbar(viewState.couponOperationEvent)
            // On the first pass the welcome loader is always set, even when isLoading is false, so
            // its images, title and animation state start in sync.
            target.setWelcomeLoader(viewState.isLoading, viewState.welcomeLoader)
            return
        }
        // From here each block compares one field or group with the previous state; equal values
        // skip the setter, so dialogs are not reopened and views not rebound on unrelated changes.
        if (viewState.isLoading != previousState.isLoading) {
            target.layoutCategoryBinding!!.placeholder.isVisible = viewState.isLoading
        }
        if (viewState.errorState != previousState.errorState) {
            target.setError(viewState.errorState)
        }
        // The three visibility flags are compared together because updateCategoryVisibility needs
        // all of them at once.
        if (viewState.isPromotionsVisible != previousState.isPromotionsVisible ||
            viewState.isCategoriesVisible != previousState.isCategoriesVisible ||
            viewState.isGridListView != previousState.isGridListView
        ) {
            target.updateCategoryVisibility(
                viewState.isPromotionsVisible, viewState.isCategoriesVisible, viewState.isGridListView
            )
        }
        if (viewState.operationErrorMessage != previousState.operationErrorMessage) {
            target.showMessage(viewState.operationErrorMessage)
        }
        if (viewState.shoppingCartState != previousState.shoppingCartState) {
            target.setShoppingCart(viewState.shoppingCartState)
        }
        if (viewState.shippingMethodState != previousState.shippingMethodState) {
            target.requireBinding().addressToolbar.setAddress(viewState.shippingMethodState?.address ?: "")
        }
        if (viewState.categoryState != previousState.categoryState) {
            target.setCategories(viewState.categoryState)
        }
        // The catalog and banner lists depend on eight fields; a change in any one, such as only
        // promotionsTitle, reruns updateCatalog and so both setData calls with the full current
        // values.
        if (viewState.isLoading != previousState.isLoading ||
            viewState.isBannersLoading != previousState.isBannersLoading ||
            viewState.banners != previousState.banners ||
            viewState.isPromotionsVisible != previousState.isPromotionsVisible ||
            viewState.promotionsTitle != previousState.promotionsTitle ||
            viewState.isPromotionListExpanded != previousState.isPromotionListExpanded ||
            viewState.promotions != previousState.promotions ||
            viewState.isShoppingCartLoaded != previousState.isShoppingCartLoaded
        ) {
            target.updateCatalog(
                viewState.isLoading, viewState.isBannersLoading, viewState.banners,
                viewState.isPromotionsVisible, viewState.promotionsTitle, viewState.isPromotionListExpanded,
                viewState.promotions, viewState.isShoppingCartLoaded
            )
        }
        // The age dialog is rebuilt only when its state object differs, which avoids dismissing
        // and reshowing it on every render.
        if (viewState.ageRestrictionDialogState != previousState.ageRestrictionDialogState) {
            target.showAlcoholAgeDialog(viewState.ageRestrictionDialogState)
        }
        if (viewState.isUpdateProfileRequired != previousState.isUpdateProfileRequired) {
            target.showAgePicker(viewState.isUpdateProfileRequired)
        }
        if (viewState.categoryHeaderState != previousState.categoryHeaderState) {
            target.setCategoryHeader(viewState.categoryHeaderState)
        }
        if (viewState.searchBarCodePermission != previousState.searchBarCodePermission) {
            target.requestCameraPermission(viewState.searchBarCodePermission)
        }
        if (viewState.isSearchCodePermissionDeniedAfterOnceChecked != previousState.isSearchCodePermissionDeniedAfterOnceChecked) {
            target.toggleGenericDialog(viewState.isSearchCodePermissionDeniedAfterOnceChecked)
        }
        // A new URL event object triggers a browser intent once; the content is cleared first so
        // the same event seen again opens nothing.
        if (viewState.openUrlEvent != previousState.openUrlEvent) {
            val openUrlEvent = viewState.openUrlEvent
            if (openUrlEvent != null) {
                val url = openUrlEvent.content
                openUrlEvent.content = null
                if (url != null) {
                    target.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
        }
        if (viewState.currentAdDialogueState != previousState.currentAdDialogueState) {
            target.showAdsDialog(viewState.currentAdDialogueState)
        }
        if (viewState.shoppingCartErrorState != previousState.shoppingCartErrorState) {
            target.setOnlineStoreError(viewState.shoppingCartErrorState)
        }
        // Cart loading gates the toolbar; when it changes, search and cart views are enabled or
        // disabled together.
        if (viewState.isShoppingCartLoaded != previousState.isShoppingCartLoaded) {
            target.setToolbarEnabled(viewState.isShoppingCartLoaded)
        }
        if (viewState.openReferralDialog != previousState.openReferralDialog) {
            target.showReferralDialog(viewState.openReferralDialog)
        }
        // Copy, share and coupon events go through SingleEvent setters that clear the content, so
        // each fires at most once per event object.
        if (viewState.copyReferralCodeEvent != previousState.copyReferralCodeEvent) {
            target.copyToClipboard(viewState.copyReferralCodeEvent)
        }
        if (viewState.shareReferralAction != previousState.shareReferralAction) {
            target.shareText(viewState.shareReferralAction)
        }
        if (viewState.couponOperationEvent != previousState.couponOperationEvent) {
            target.showCouponSnackbar(viewState.couponOperationEvent)
        }
        // The loader is refreshed when either isLoading or the loader content changed; if both are
        // equal the render ends here.
        if (viewState.isLoading == previousState.isLoading && viewState.welcomeLoader == previousState.welcomeLoader) {
            return
        }
        target.setWelcomeLoader(viewState.isLoading, viewState.welcomeLoader)
    }

    /*
        PRESENTATION LOGIC
     */

    fun showAdsDialog(adsState: AdsBottomSheetDialog.AdsState) {
        // Any state other than Empty shows or updates the ads dialog; Empty closes it if one
        // exists.
        if (adsState !is AdsBottomSheetDialog.AdsState.Empty) {
            val context = activity!!
            // The dialog is reused across states, so a loading-to-content change updates it in
            // place; its width is the screen width minus a fixed dimension.
            val dialog = adsDialog ?: AdsBottomSheetDialog(
                context, context.resources.displayMetrics.widthPixels - resources!!.getDimensionPixelSize(2131165353)
            )
            adsDialog = dialog

            // show is called only if the dialog is not already up, while the listeners and
            // renderState are applied on every call.
            if (!dialog.isShowing) dialog.show()
            dialog.binding.adsError.setRefreshButtonClickListener { events.accept(EVENT_ADS_DIALOG_RETRY to Unit) }
            dialog.setOnDismissListener { events.accept(EVENT_ADS_DIALOG_DISMISSED to Unit) }
            dialog.renderState(adsState)
        } else adsDialog?.dismiss()
    }

    /**
     * Each call closes the current referral dialog; a non-null state opens a new one built from
     * that state's link, and null leaves none open.
     */
    fun showReferralDialog(state: CatalogScreen.ReferralDialogState?) {
        referralDialog?.dismiss()
        // The two ReferralDialogClickListener instances receive this controller and the same
        // state, differing only in their last argument.
        referralDialog = state?.let {
            ReferralBottomSheetDialog(
                activity!!,
                resources!!.getString(2131952281),
                resources!!.getString(2131952279),
                resources!!.getString(2131951708),
                null,
                2131231165,
                state.link,
                true,
                2132017814,
                resources!!.getString(2131952280),
                ReferralDialogClickListener(this, state, 0),
                ReferralDialogClickListener(this, state, 1),
                null
            ).apply { setOnDismissListener { events.accept(EVENT_REFERRAL_DIALOG_DISMISSED to Unit) } }
                .also { it.show() }
        }
    }

    /**
     * true opens a new date picker after closing the current one; false only closes it and leaves
     * the field null.
     */
    fun showAgePicker(enable: Boolean) {
        ageDatePickerDialog?.dismiss()
        ageDatePickerDialog = if (enable) {
            // The chosen date goes into the relay as the payload of EVENT_USER_AGE_CONFIRMED,
            // which userAgeConfirmed casts to LocalDate.
            AgeDatePickerBottomSheetDialog(activity!!) { events.accept(EVENT_USER_AGE_CONFIRMED to it) }
                .apply {
                    setOnDismissListener(
                        DialogDismissListener(CatalogEventFunction(this@CatalogController, 1), 3)
                    )
                }
                .also { it.show() }
        } else null
    }

    /**
     * Always closes the current alcohol dialog, then opens a new one only when the state is
     * visible; the positive id depends on the dialog type.
     */
    fun showAlcoholAgeDialog(alcoholAgeRestrictionDialogState: AlcoholAgeRestrictionDialogState) {
        alcoholAgeDialog?.dismiss()
        // ClickDispatcher kind 21 chose the positive id from the dialog type the same way.
        val okButtonContentPair = Pair(alcoholAgeRestrictionDialogState.positiveButtonText, View.OnClickListener {
            events.accept(
                (if (alcoholAgeRestrictionDialogState.type != AlcoholAgeRestrictionDialogState.Type.AgeRestriction) {
                    EVENT_SECTION_UNAVAILABLE_POSITIVE
                } else {
                    EVENT_AGE_VERIFICATION_POSITIVE
                }) to Unit
            )
        })

        // The negative button exists only when the state supplies negative text; a null text
        // passes null and the dialog gets no negative button.
        val cancelButtonContentPair = alcoholAgeRestrictionDialogState.negativeButtonText?.let {
            Pair(it, View.OnClickListener { events.accept(EVENT_AGE_VERIFICATION_NEGATIVE to Unit) })
        }
        if (alcoholAgeRestrictionDialogState.isVisible)
            alcoholAgeDialog = activity!!.showAlcoholAgeLimitDialog(
                title = alcoholAgeRestrictionDialogState.title,
                description = alcoholAgeRestrictionDialogState.message,
                positiveButtonContent = okButtonContentPair,
                negativeButtonContent = cancelButtonContentPair,
                onDismiss = { events.accept(EVENT_DIALOGS_DISMISSED to Unit) },
                cancellable = true
            )
    }

    /**
     * Sets the header title and shows the list/grid switch only when the state allows it.
     */
    fun setCategoryHeader(categoryHeaderState: CatalogScreen.CategoryHeaderState) {
        val header = layoutCategoryBinding!!.categoryHeader
        header.headerTitle.text = categoryHeaderState.title
        header.viewTypeBtn.isVisible = categoryHeaderState.isSwitcherVisible
    }

    /**
     * A null state passes nulls to both controllers, which is how the category lists are emptied.
     */
    fun setCategories(state: CatalogScreen.CategoryState?) {
        categoryListController.setData(state?.categoryList, state?.categoryPromo)
        categoryGridController.setData(state?.categoryList, state?.categoryPromo)
    }

    /**
     * The first argument gates the divider, the second gates the whole category section, and the
     * third picks grid over list and the switch icon.
     */
    fun updateCategoryVisibility(
        isGrid: Boolean,
        canShowCategoryList: Boolean,
        isHidden: Boolean
    ) {
        // The divider shows only when both of the first two flags are true; for example, render
        // passing promotions visible and categories visible shows it.
        requireBinding().catalogContentBox.divider.isVisible = canShowCategoryList && isGrid
        val categoryBinding = layoutCategoryBinding!!
        categoryBinding.categoryHeader.viewTypeBtn.setImageResource(
            if (isHidden) 2131231736 else 2131231737
        )
        categoryBinding.categoryHeader.headerLayout.isVisible = canShowCategoryList
        // With the section shown, the third flag decides which one is visible: true shows the grid
        // and hides the list, false the reverse; both hide when the section is hidden.
        categoryBinding.categoryList.isVisible = canShowCategoryList && !isHidden
        categoryBinding.categoryGrid.isVisible = canShowCategoryList && isHidden
    }

    /**
     * Consumes the event by clearing its content, then copies the text as a plain-text clip and
     * shows a short toast; a null event or already-consumed content does nothing.
     */
    fun copyToClipboard(event: SingleEvent<String>?) {
        if (event != null) {
            val couponCode = event.content
            event.content = null
            if (couponCode != null) {
                val clipboardMan = activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardMan.setPrimaryClip(ClipData.newPlainText(resources!!.getString(2131952221), couponCode))
                Toast.makeText(activity!!, 2131952166, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Consumes the coupon event and shows a snackbar whose background colour and icon come from
     * isSuccess: one pair for success, another for failure.
     */
    fun showCouponSnackbar(event: SingleEvent<CatalogScreen.CouponOperationSnabckbarState>?) {
        if (event != null) {
            val state = event.content
            event.content = null
            if (state != null) {
                val style = when (state.isSuccess) {
                    true -> Pair(2131100505, 2131231653)
                    false -> Pair(2131100520, 2131231519)
                }
                makeSnackbar(
                    message = state.message,
                    iconRes = style.second,
                    backgroundColor = ContextCompat.getColor(activity!!, style.first)
                ).show()
            }
        }
    }

    /**
     * The content error view is shown only while isError is true; its message is set in both
     * cases.
     */
    fun setError(error: CatalogScreen.ErrorState) {
        requireBinding().catalogContentBox.errorView.apply {
            isVisible = error.isError
            setMessage(error.errorMessage)
        }
    }

    /**
     * The store error replaces the whole main content: when isError is true the main MotionLayout
     * hides and the error view shows, otherwise the reverse; a null message shows as empty text.
     */
    fun setOnlineStoreError(errorOnlineStore: CatalogScreen.ErrorState) {
        requireBinding().onlineStoreErrorView.setMessage(errorOnlineStore.errorMessage ?: "")
        requireBinding().mainContent.isVisible = !errorOnlineStore.isError
        requireBinding().onlineStoreErrorView.isVisible = errorOnlineStore.isError
    }

    /**
     * Closes any current permission dialog; true opens a new confirmation dialog, false leaves
     * none.
     */
    fun toggleGenericDialog(visible: Boolean) {
        genericDialog?.dismiss()
        genericDialog = if (visible) {
            showConfirmationDialog(
                // The positive button leads to the app's system settings, where the camera
                // permission can be granted after it was denied.
                positiveButtonListener = CatalogDialogClickListener(this, 0),
                negativeButtonListener = CatalogDialogClickListener(this, 1),
                dismissListener = { _ -> events.accept(EVENT_CAMERA_PERMISSION_DIALOG_DISMISSED to Unit) }
            )
        } else null
    }

    /**
     * The request runs only when the event carries true; the content is cleared first, so the same
     * event object never asks twice.
     */
    fun requestCameraPermission(event: SingleEvent<Boolean>?) {
        val requestCameraPermission = if (event != null) {
            val content = event.content
            event.content = null
            content == true
        } else false
        // The grant and deny callbacks each post their own id, read by cameraPermissionGranted and
        // cameraPermissionDenied.
        if (requestCameraPermission) requestPermissions(
            this,
            arrayOf(Manifest.permission.CAMERA),
            { events.accept(EVENT_CAMERA_PERMISSION_GRANTED to Unit) },
            { events.accept(EVENT_CAMERA_PERMISSION_DENIED to Unit) }
        )
    }

    /**
     * Consumes the share event and opens the system chooser with a text/plain ACTION_SEND intent;
     * null or consumed content does nothing.
     */
    fun shareText(event: SingleEvent<String>?) {
        if (event != null) {
            val text = event.content
            event.content = null
            if (text != null) {
                val sendIntent: Intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, text)
                }
                val shareIntent = Intent.createChooser(sendIntent, resources!!.getString(2131951708))
                startActivity(shareIntent)
            }
        }
    }

    /**
     * Looks up two child views inside the search bar by id; the safe calls skip any that are not
     * found, while the cart view is always toggled.
     */
    fun setToolbarEnabled(isEnabled: Boolean) {
        requireBinding().apply {
            catalogSearchView.findViewById<TextView>(2131363320)?.isEnabled = isEnabled
            catalogSearchView.findViewById<ImageView>(2131362057)?.isEnabled = isEnabled
            shoppingCartView.isEnabled = isEnabled
        }
    }

    /**
     * Both cart view states carry the total price; showPlaceholder selects the placeholder variant
     * over the price variant.
     */
    fun setShoppingCart(shoppingCartState: CatalogScreen.ShoppingCartState) {
        requireBinding().shoppingCartView.setState(if (shoppingCartState.showPlaceholder)
            ShoppingCartView.State.Placeholder(shoppingCartState.totalPrice)
        else ShoppingCartView.State.Price(shoppingCartState.totalPrice))
    }

    /**
     * The last parameter receives isShoppingCartLoaded from render and is passed to the catalog
     * controller as its menu flag.
     */
    fun updateCatalog(
        isLoading: Boolean,
        isBannersLoading: Boolean,
        banners: List<BannerUi>?,
        isPromotionsVisible: Boolean,
        promotionsTitle: String?,
        isPromotionListExpanded: Boolean,
        promotions: List<MainPromotionUi>,
        isNavigationMenuEnabled: Boolean
    ) {
        // Groups the promotion fields into one value so the catalog controller rebuilds the
        // promotion section from a single argument.
        val promotionSectionState = PromotionSectionState(
            isBannersLoading,
            promotionsTitle,
            isPromotionsVisible,
            isPromotionListExpanded,
            promotions
        )

        // The carousel gets only the banner loading flag and list; a null list passes through as
        // null.
        bannersController?.setData(isBannersLoading, banners)

        // The navigation menu is enabled once the cart has loaded (isShoppingCartLoaded in render).
        catalogController?.setData(isLoading, promotionSectionState, isNavigationMenuEnabled)
    }

    /**
     * consume returns the message only once; a null oneshot or one already consumed shows nothing
     * and sends no event.
     */
    fun showMessage(oneshot: Oneshot<String>?) {
        oneshot?.consume()?.let { message ->
            showSnackbar(this, message) {}
            // Tells the presenter the message was shown so it can clear operationErrorMessage.
            events.accept(EVENT_NEWS_ERROR_CLEAR to Unit)
        }
    }

    /**
     * Content and title are set even while hidden, so the loader is ready when isLoading next
     * becomes true.
     */
    fun setWelcomeLoader(isTutorialLoadingVisble: Boolean, welcomeLoader: WelcomeLoader) {
        requireBinding().welcomeLoader.apply {
            isVisible = isTutorialLoadingVisble
            setBackgroundImage(welcomeLoader.backgroundImage)
            setContentImage(welcomeLoader.contentImage)
            setTitle(welcomeLoader.title)
            // The animation runs only while the loader is visible; hiding it clears both
            // animations.
            if (isTutorialLoadingVisble) {
                binding.backgroundImage.startAnimation(loadingAnimation)
                binding.contentImage.startAnimation(loadingAnimation)
            } else {
                binding.backgroundImage.clearAnimation()
                binding.contentImage.clearAnimation()
            }
        }
    }

    /**
     * Returning true means the back press is always handled here; the presenter decides what back
     * does through the back() stream.
     */
    override fun handleBack(): Boolean {
        events.accept(EVENT_BACK to Unit)
        return true
    }

    /**
     * Cleanup runs before super.onDestroyView so the bindings are still reachable when the adapter
     * is detached.
     */
    override fun onDestroyView(view: View) {
        requireBinding().catalogContentBox.catalogMainRecycler.let { recycler ->
            recycler.adapter = null
            // After this the catalog list update in updateCatalog is skipped until a new view
            // creates a new controller.
            catalogController = null
        }
        // Every dialog is closed and its field cleared, so a later view does not reuse a dialog
        // from the destroyed one.
        genericDialog?.dismiss()
        genericDialog = null
        alcoholAgeDialog?.dismiss()
        alcoholAgeDialog = null
        ageDatePickerDialog?.dismiss()
        ageDatePickerDialog = null
        referralDialog?.dismiss()
        referralDialog = null
        adsDialog?.dismiss()
        adsDialog = null
        // Cleared last; any render between here and the next onRootViewCreated would throw at
        // layoutCategoryBinding!!.
        layoutCategoryBinding = null

        super.onDestroyView(view)
    }


    /**
     * Each stream below selects one id from the shared relay; Unit streams drop the payload, while
     * typed streams cast it and emit a ClassCastException error if another type arrives.
     */
    override fun adsDialogDismissed(): Observable<Unit> = events.filterEvents(EVENT_ADS_DIALOG_DISMISSED)

    override fun adsDialogRetryClicks(): Observable<Unit> = events.filterMapDebounce(EVENT_ADS_DIALOG_RETRY, 325L).map { Unit }

    override fun ageVerificationDialogNegativeClicks(): Observable<Unit> = events.filterMapDebounce(EVENT_AGE_VERIFICATION_NEGATIVE, 325L).map { Unit }

    override fun ageVerificationDialogPositiveClicks(): Observable<Unit> = events.filterMapDebounce(EVENT_AGE_VERIFICATION_POSITIVE, 325L).map { Unit }

    override fun sectionUnavailablePositiveClicks(): Observable<Unit> = events.filterEvents(EVENT_SECTION_UNAVAILABLE_POSITIVE)

    override fun back(): Observable<Unit> = events.filterEvents(EVENT_BACK)

    /**
     * The banner payload is cast to the boxed Long class so payloads that arrive as java.lang.Long
     * pass the cast.
     */
    override fun bannerClicks(): Observable<Long> = events.filterMapDebounce(BannersEpoxyController.EVENT_BANNER_CLICKED, 325L).cast(Long::class.javaObjectType)

    override fun barcodeSearchClicks(): Observable<Unit> = events.filterMapDebounce(EVENT_BARCODE_SEARCH_CLICKED, 325L).map { Unit }

    override fun cameraPermissionGranted(): Observable<Unit> = events.filterMapDebounce(EVENT_CAMERA_PERMISSION_GRANTED, 325L).map { Unit }

    override fun cameraPermissionDenied(): Observable<Unit> = events.filterMapDebounce(EVENT_CAMERA_PERMISSION_DENIED, 325L).map { Unit }

    override fun cameraPermissionDialogDismissed(): Observable<Unit> = events.filterEvents(EVENT_CAMERA_PERMISSION_DIALOG_DISMISSED)

    // The category header row and the catalog menu entry both open the whole catalog.
    override fun categoryAllClicks(): Observable<Unit> = events.filterEvents(CatalogEpoxyController.EVENT_CATALOG)

    override fun categoryViewTypeChanges(): Observable<Unit> = events.filterMapDebounce(EVENT_VIEW_TYPE_CHANGED, 325L).map { Unit }

    override fun dialogsDismissed(): Observable<Unit> = events.filterEvents(EVENT_DIALOGS_DISMISSED)

    override fun newsErrorClearClicks(): Observable<Unit> = events.filterEvents(EVENT_NEWS_ERROR_CLEAR)

    /**
     * Category clicks come from the grid and list controllers' own item streams rather than the
     * relay; calling this creates either controller if it does not yet exist.
     */
    override fun categoryClicks(): Observable<MainCategory> =
        Observable.merge(categoryGridController.itemSelected(), categoryListController.itemSelected())

    /**
     * Promotion category clicks come from the catalog epoxy controller and carry a SimpleCategory,
     * unlike the MainCategory items from the grid and list.
     */
    override fun promotionCategoryClicks(): Observable<SimpleCategory> =
        events.filterMapDebounce(CatalogEpoxyController.EVENT_CATEGORY_CLICKED, 325L).cast(SimpleCategory::class.java)

    override fun deliveryClicks(): Observable<Unit> = events.filterEvents(EVENT_DELIVERY_CLICKED)

    override fun favoriteClicks(): Observable<Unit> = events.filterEvents(CatalogEpoxyController.EVENT_ORDERS_FAVORITE)

    override fun ordersHistoryClicks(): Observable<Unit> = events.filterEvents(CatalogEpoxyController.EVENT_ORDERS_HISTORY)

    override fun questionClicks(): Observable<Unit> = events.filterMapDebounce(CatalogEpoxyController.EVENT_HOW_TO_BUY, 325L).map { Unit }

    override fun searchClicks(): Observable<Unit> = events.filterMapDebounce(EVENT_SEARCH_CLICKED, 325L).map { Unit }

    override fun shoppingCartClicks(): Observable<Unit> = events.filterEvents(EVENT_SHOPPING_CART_CLICKED)

    /**
     * The date picker callback posts the date as the payload; the cast turns it back into
     * LocalDate.
     */
    override fun userAgeConfirmed(): Observable<LocalDate> = events.filterMapDebounce(EVENT_USER_AGE_CONFIRMED, 325L).cast(LocalDate::class.java)

    /**
     * Product open, increment and decrement pass through filterMap without the 325 ms debounce, so
     * quick repeated taps on the cart buttons each reach the presenter.
     */
    override fun productClicks(): Observable<ProductItem> =
        events.filterMap(CatalogEpoxyController.EVENT_PRODUCT_CLICKED).cast(ProductItem::class.java)

    override fun productIncrementClicks(): Observable<ProductItem> =
        events.filterMap(CatalogEpoxyController.EVENT_PRODUCT_TO_CART_INC).cast(ProductItem::class.java)

    override fun productDecrementClicks(): Observable<ProductItem> =
        events.filterMap(CatalogEpoxyController.EVENT_PRODUCT_TO_CART_DEC).cast(ProductItem::class.java)

    override fun promotionExpandedStateChanges(): Observable<Unit> =
        events.filterEvents(CatalogEpoxyController.EVENT_PROMOTION_EXPANDED_STATE_CHANGED)

    /**
     * Referral code and share clicks carry the text to copy or share as a String payload.
     */
    override fun referralCodeClicks(): Observable<String> = events.filterMap(EVENT_REFERRAL_CODE_CLICKED).cast(String::class.java)

    override fun referralShareClicks(): Observable<String> = events.filterMap(EVENT_REFERRAL_SHARE_CLICKED).cast(String::class.java)

    override fun referralDialogDismissed(): Observable<Unit> = events.filterEvents(EVENT_REFERRAL_DIALOG_DISMISSED)

    override fun refreshClicks(): Observable<Unit> = events.filterEvents(EVENT_REFRESH)

    override fun refreshShippingCartClicks(): Observable<Unit> = events.filterEvents(EVENT_REFRESH_SHIPPING_CART)

    /**
     * Clicks that open something are debounced by 325 ms, as app.shop.catalog.ViewEventBinder binds
     * them; dismissals and dialog buttons pass at once.
     *
     * The ids the app glue (CatalogClickListener, CatalogEventFunction, CatalogDismissListener,
     * CatalogDialogClickListener, ReferralDialogClickListener, ClickDispatcher) sends through events.
     */
    companion object {
        // Each id must be unique across this controller and the epoxy controllers posting into the
        // same relay, since every stream selects by id alone.
        const val EVENT_SHOPPING_CART_CLICKED = 1003
        const val EVENT_REFRESH = 1006
        const val EVENT_DELIVERY_CLICKED = 1007
        // Posted after the operation error snackbar is shown.
        const val EVENT_NEWS_ERROR_CLEAR = 1008
        const val EVENT_VIEW_TYPE_CHANGED = 1010
        const val EVENT_SEARCH_CLICKED = 1011
        // The positive id is chosen in showAlcoholAgeDialog from the dialog type; the negative one
        // is only sent when the state has negative text.
        const val EVENT_AGE_VERIFICATION_POSITIVE = 1012
        const val EVENT_AGE_VERIFICATION_NEGATIVE = 1013
        const val EVENT_SECTION_UNAVAILABLE_POSITIVE = 1014
        const val EVENT_USER_AGE_CONFIRMED = 1015
        const val EVENT_DIALOGS_DISMISSED = 1016
        const val EVENT_BARCODE_SEARCH_CLICKED = 1017
        // Grant and deny are posted by the permission request callbacks in
        // requestCameraPermission.
        const val EVENT_CAMERA_PERMISSION_GRANTED = 1018
        const val EVENT_CAMERA_PERMISSION_DENIED = 1019
        const val EVENT_CAMERA_PERMISSION_DIALOG_DISMISSED = 1020
        const val EVENT_ADS_DIALOG_RETRY = 1021
        const val EVENT_ADS_DIALOG_DISMISSED = 1022
        const val EVENT_REFRESH_SHIPPING_CART = 1023
        // Share and code clicks come from the referral dialog listeners; the dismiss id from its
        // dismiss listener.
        const val EVENT_REFERRAL_SHARE_CLICKED = 1024
        const val EVENT_REFERRAL_CODE_CLICKED = 1025
        const val EVENT_REFERRAL_DIALOG_DISMISSED = 1026
        // handleBack and the address bar back button share this id.
        const val EVENT_BACK = 1027
    }
}
