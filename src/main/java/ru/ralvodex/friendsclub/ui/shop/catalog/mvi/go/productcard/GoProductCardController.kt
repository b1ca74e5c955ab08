/*
 * Drives one product card screen. It builds the view tree by looking up each child by id, and it
 * turns every user action into an (id, payload) pair on the shared events stream. The presenter
 * reads those pairs through the Intent methods, each of which filters the stream by its own id.
 * New states come back through render: on the first state every part is drawn, and after that only
 * the fields that differ from the previous state are redrawn. Bottom sheets are opened, replaced
 * or dismissed from nullable state fields, and createPresenter resolves its dependencies through
 * the scope that openScopes assigns.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.PriceColors
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textview.MaterialTextView


import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.config.MarketPlaceConfig
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.getParentScope
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.dynamiclinks.DynamicLinksCreater
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggestDetails
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.models.GoProductItemUi
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import common.entities.ShippingAddressUi
import io.reactivex.Observable
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.AddressSuggestModel
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModel
import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.common.ErrorPageView
import ru.ralvodex.friendsclub.ui.core.common.GoProgressButton
import ru.ralvodex.friendsclub.ui.core.common.SearchBottomSheetDialog
import ru.ralvodex.friendsclub.ui.core.common.entities.AddressSearchState
import ru.ralvodex.friendsclub.ui.core.mappers.address.buildAddressModels
import ru.ralvodex.friendsclub.ui.core.mappers.address.buildAddressSuggestModels
import ru.ralvodex.friendsclub.ui.core.styledswitch.StyledSwitch
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.createSnackbar
import ru.ralvodex.friendsclub.ui.core.utils.contextColor
import ru.ralvodex.friendsclub.ui.core.views.SparBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.GoControllerProductCardLayoutBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.GoLayoutProductCardContentBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.GoViewProductCardButtonsBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.GoViewProductCardPlaceholderBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.GoViewProductCardPlaceholderMiniBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.transformer.GoProductItemToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.list.RecommendedProductsEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.list.image.GoProductCardImageEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.list.specification.GoSpecificationsEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.MoneyToTextTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductQuantityToStringTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.list.image.ProductCardImageTabView

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.HouseZone
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.di.AddressSuggestModule
import ru.ralvodex.friendsclub.domain.shop.catalog.main.di.SparGoMarketPlaceModule
import ru.ralvodex.friendsclub.domain.shop.product.favorites.di.GoFavoritesModule
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.di.GoShoppingCartCatalogModule
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.di.CatalogPresentationModule

import toothpick.Toothpick
import toothpick.config.Module

/**
 * Serves both as the MVI controller and as the GoProductCardScreen.View contract the presenter
 * subscribes to. Its input side is the Intent methods; its output side is render and the render
 * methods it calls.
 */
class GoProductCardController :
    ScopedMviController<GoProductCardScreen.ViewState, GoProductCardScreen.View, GoProductCardPresenter>(),
    GoProductCardScreen.View {

    /**
     * Holds the specify-address sheet currently shown, or null. renderDialogDescription dismisses
     * it and builds a new one each time its text changes.
     */
    var descriptionDialog: SparBottomSheetDialog? = null
    /**
     * Unlike the other sheets, this one is kept and reused while it is showing. New search states
     * only refresh its contents.
     */
    var addressSearchDialog: SearchBottomSheetDialog? = null
    /**
     * Reused while showing: a new address list replaces its models in place instead of rebuilding
     * the sheet.
     */
    var listDialog: SparBottomSheetDialog? = null
    /**
     * Rebuilt from scratch whenever skuOverspending changes. A null value leaves no sheet open.
     */
    var quantityDialog: SparBottomSheetDialog? = null
    /**
     * Holds the incorrect-address sheet. It is replaced on every change of incorrectAddress and
     * dismissed by onDestroy.
     */
    var compositionDialog: SparBottomSheetDialog? = null

    /**
     * The cast holds because createViewBinding always returns this binding type. Returning any
     * other ViewBinding there would make every access throw ClassCastException.
     */
    val binding: GoControllerProductCardLayoutBinding
        get() = viewBinding as GoControllerProductCardLayoutBinding

    /**
     * The dispatcher gets a back reference to this controller so the private refresh and diff
     * extensions can reach the render methods through with(controller).
     */
    val viewStateDispatcher = ViewStateDiffDispatcher().also { it.controller = this }
    /**
     * Created once per controller instance and attached to the specifications list in
     * onRootViewCreated. renderSpecifications feeds it with setData.
     */
    val specificationsController = GoSpecificationsEpoxyController()
    /**
     * Drives the image carousel and also supplies imageFocusIntent through its itemFocused stream.
     */
    val imageController = GoProductCardImageEpoxyController()
    /**
     * Given the same events relay, so clicks on recommended items enter the stream the intents
     * read. Those clicks surface through recommendedProductIntent.
     */
    val recommendedController = RecommendedProductsEpoxyController(events)

    /**
     * Inflates the screen layout and resolves every required child by id. It builds the nested
     * content, buttons and placeholder bindings first, then the root binding. A missing view stops
     * inflation with a NullPointerException that names the resource, so layout changes fail at
     * once instead of at first use.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        // Fails the same way as a generated binding when a required child view is absent
        fun missingView(parent: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // The root is inflated against container for its layout params but not attached to it.
        // Attaching is left to the caller of createViewBinding.
        val view = inflater.inflate(2131558608, container, false)
        val backButton = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362021)
            ?: missingView(view, 2131362021)
        val favoriteButton = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362141)
            ?: missingView(view, 2131362141)
        // Content, buttons and placeholders are nested sub-layouts. Their children are looked up
        // under each sub-layout's own root, not under the screen root.
        val contentView = ViewBindings.findChildViewById<View>(view, 2131362272)
            ?: missingView(view, 2131362272)

        // Each lookup below uses contentView as parent. A view moved out of the content sub-layout
        // would fail here even if it still exists elsewhere in the screen.
        val imageTabs = ViewBindings.findChildViewById<ProductCardImageTabView>(contentView, 2131362180)
            ?: missingView(contentView, 2131362180)
        val layoutContent = ViewBindings.findChildViewById<ConstraintLayout>(contentView, 2131362976)
            ?: missingView(contentView, 2131362976)
        val productChipGroup = ViewBindings.findChildViewById<ChipGroup>(contentView, 2131363356)
            ?: missingView(contentView, 2131363356)
        val productComposition = ViewBindings.findChildViewById<Group>(contentView, 2131363357)
            ?: missingView(contentView, 2131363357)
        val productCompositionText = ViewBindings.findChildViewById<MaterialTextView>(contentView, 2131363358)
            ?: missingView(contentView, 2131363358)
        // The result is discarded: this lookup only checks that the view is present, so the layout
        // still fails fast if it is removed.
        ViewBindings.findChildViewById<MaterialTextView>(contentView, 2131363359)
            ?: missingView(contentView, 2131363359)
        val placeholderMiniView = ViewBindings.findChildViewById<View>(contentView, 2131363361)
            ?: missingView(contentView, 2131363361)
        // The mini placeholder's inner views are only checked for presence. Its binding is then
        // built from the shimmer root alone.
        for (id in intArrayOf(2131364078, 2131364079, 2131364082)) {
            ViewBindings.findChildViewById<View>(placeholderMiniView, id) ?: missingView(placeholderMiniView, id)
        }
        // The cast requires the mini placeholder root to be a ShimmerFrameLayout. Any other root
        // type throws ClassCastException during inflation.
        val placeholderMini = GoViewProductCardPlaceholderMiniBinding(placeholderMiniView as ShimmerFrameLayout)
        val productCountWeightText = ViewBindings.findChildViewById<MaterialTextView>(contentView, 2131363363)
            ?: missingView(contentView, 2131363363)
        val productCountWeightSwitch = ViewBindings.findChildViewById<StyledSwitch>(contentView, 2131363365)
            ?: missingView(contentView, 2131363365)
        val productDiscount = ViewBindings.findChildViewById<MaterialTextView>(contentView, 2131363366)
            ?: missingView(contentView, 2131363366)
        val productImages = ViewBindings.findChildViewById<Carousel>(contentView, 2131363372)
            ?: missingView(contentView, 2131363372)
        val productPrice = ViewBindings.findChildViewById<MaterialTextView>(contentView, 2131363376)
            ?: missingView(contentView, 2131363376)
        val productPriceDescription = ViewBindings.findChildViewById<LinearLayout>(contentView, 2131363377)
            ?: missingView(contentView, 2131363377)
        // Presence check only, like the other discarded lookups; no field of the content binding
        // holds this view.
        ViewBindings.findChildViewById<MaterialTextView>(contentView, 2131363378)
            ?: missingView(contentView, 2131363378)
        val productSpecificationsList = ViewBindings.findChildViewById<EpoxyRecyclerView>(contentView, 2131363387)
            ?: missingView(contentView, 2131363387)
        val productSpecificationsTitle = ViewBindings.findChildViewById<MaterialTextView>(contentView, 2131363388)
            ?: missingView(contentView, 2131363388)
        val productTitle = ViewBindings.findChildViewById<MaterialTextView>(contentView, 2131363389)
            ?: missingView(contentView, 2131363389)
        val recommendationsList = ViewBindings.findChildViewById<EpoxyRecyclerView>(contentView, 2131363511)
            ?: missingView(contentView, 2131363511)
        val recommendations = ViewBindings.findChildViewById<Group>(contentView, 2131363512)
            ?: missingView(contentView, 2131363512)
        // Presence check only; the recommendations group and list are bound separately above.
        ViewBindings.findChildViewById<MaterialTextView>(contentView, 2131363513)
            ?: missingView(contentView, 2131363513)
        // Arguments are positional and must follow the binding constructor's order. The content
        // root must be a NestedScrollView or the cast throws.
        val content = GoLayoutProductCardContentBinding(
            contentView as NestedScrollView,
            imageTabs,
            layoutContent,
            productChipGroup,
            productComposition,
            productCompositionText,
            placeholderMini,
            productCountWeightText,
            productCountWeightSwitch,
            productDiscount,
            productImages,
            productPrice,
            productPriceDescription,
            productSpecificationsList,
            productSpecificationsTitle,
            productTitle,
            recommendationsList,
            recommendations
        )

        // The error page sits under the screen root, beside content rather than inside it. This
        // lets renderError hide content while the error page stays visible.
        val errorView = ViewBindings.findChildViewById<ErrorPageView>(view, 2131362574)
            ?: missingView(view, 2131362574)
        val buttonsView = ViewBindings.findChildViewById<View>(view, 2131363351)
            ?: missingView(view, 2131363351)
        // The three button views are looked up under the buttons sub-layout, whose root is
        // resolved just above.
        val addToCartButton = ViewBindings.findChildViewById<GoProgressButton>(buttonsView, 2131361913)
            ?: missingView(buttonsView, 2131361913)
        val decrementButton = ViewBindings.findChildViewById<AppCompatImageView>(buttonsView, 2131362412)
            ?: missingView(buttonsView, 2131362412)
        val incrementButton = ViewBindings.findChildViewById<AppCompatImageView>(buttonsView, 2131362792)
            ?: missingView(buttonsView, 2131362792)
        // The buttons root must be a LinearLayout. It is passed twice, as root and as
        // layoutButton, so renderContent and renderError toggle the very same view.
        val layoutButton = buttonsView as LinearLayout
        val buttons = GoViewProductCardButtonsBinding(
            layoutButton,
            addToCartButton,
            decrementButton,
            incrementButton,
            layoutButton
        )

        // The full-screen placeholder is a sibling of content. renderPlaceholder shows it while
        // the product loads, independent of the mini placeholder inside content.
        val placeholderView = ViewBindings.findChildViewById<View>(view, 2131363360)
            ?: missingView(view, 2131363360)
        // These thirteen ids are only checked for presence. Some are shared with the mini
        // placeholder because each placeholder layout is searched separately.
        for (id in intArrayOf(
            2131364077, 2131364078, 2131364079, 2131364080, 2131364081, 2131364082, 2131364083,
            2131364085, 2131364086, 2131364087, 2131364088, 2131364089, 2131364090
        )) {
            ViewBindings.findChildViewById<View>(placeholderView, id) ?: missingView(placeholderView, id)
        }
        // Like the mini placeholder, the root must be a ShimmerFrameLayout.
        val placeholder = GoViewProductCardPlaceholderBinding(placeholderView as ShimmerFrameLayout)

        val shareButton = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131363682)
            ?: missingView(view, 2131363682)

        // The screen root must be a CoordinatorLayout. The nested bindings built above become
        // fields of this root binding.
        return GoControllerProductCardLayoutBinding(
            view as CoordinatorLayout,
            backButton,
            favoriteButton,
            content,
            errorView,
            buttons,
            placeholder,
            shareButton
        )
    }

    /**
     * Runs once the root view exists and wires listeners and Epoxy controllers. Every listener
     * only pushes an (id, payload) pair into events; deciding what to do is left to the presenter
     * through the matching intent.
     */
    override fun onRootViewCreated(rootView: View) {
        // Empties the list's recycled view pool before the controller is attached, so no cached
        // view holders are rebound to this controller's models.
        binding.content.recommendationsList.recycledViewPool.clear()
        binding.content.recommendationsList.setController(recommendedController)
        // The same back event is also sent by the error page's back button and by handleBack.
        binding.backButton.setOnClickListener { events.accept(EVENT_BACK to Unit) }
        binding.favoriteButton.setOnClickListener { events.accept(EVENT_FAVORITE to Unit) }
        binding.shareButton.setOnClickListener { events.accept(EVENT_SHARE to Unit) }
        // Item spacing comes from a dimension resource, while the carousel below uses no spacing
        // at all.
        binding.content.productSpecificationsList.apply {
            setController(specificationsController)
            setItemSpacingRes(2131165366)
        }
        binding.content.productImages.apply {
            setController(imageController)
            // Carousel.Padding(0, 0) means no outer padding and no spacing between images.
            setPadding(Carousel.Padding(0, 0))
        }
        // The checked flag travels as payload. countOrWeightSwitchIntent exposes this event only
        // as Unit, so the flag itself does not reach the presenter.
        binding.content.productCountWeightSwitch.setOnCheckedChangeListener { isChecked ->
            events.accept(EVENT_COUNT_OR_WEIGHT_SWITCH to isChecked)
        }
        // Strikes through the discount text. The flag is OR-ed in so any existing paint flags stay
        // set.
        binding.content.productDiscount
            .apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
        // Reload and back on the error page go through events like every other action, so the
        // presenter decides whether to reload.
        binding.errorView.setRefreshButtonClickListener(View.OnClickListener { events.accept(EVENT_RELOAD to Unit) })
        binding.buttons.addToCartButton.setOnClickListener { events.accept(EVENT_ADD_TO_CART to Unit) }
        // Increment sends the add-to-cart event, so the presenter sees one increase action for
        // both buttons.
        binding.buttons.incrementButton.setOnClickListener { events.accept(EVENT_ADD_TO_CART to Unit) }
        binding.buttons.decrementButton.setOnClickListener { events.accept(EVENT_DECREMENT to Unit) }
        binding.errorView.setButtonBackClickListener(View.OnClickListener { events.accept(EVENT_BACK to Unit) })
    }

    /**
     * stateHolder is read as the prior ViewState. When it is null, refresh draws every part;
     * otherwise diff redraws only the fields that changed. For example, a state where only
     * isProductFavorite flipped runs just renderFavoriteState.
     */
    override fun render(viewState: GoProductCardScreen.ViewState) {
        val old = stateHolder as GoProductCardScreen.ViewState?
        if (old == null) viewStateDispatcher.refresh(viewState) else viewStateDispatcher.diff(old, viewState)
    }

    /**
     * Always consumes the system back press. Navigation is left to the presenter, which receives
     * it through backIntent.
     */
    override fun handleBack(): Boolean {
        events.accept(EVENT_BACK to Unit)
        return true
    }

    /**
     * Any open dialogs are dismissed here and their references cleared.
     */
    override fun onDestroy() {
        // Dialog.dismiss fires each sheet's dismiss listener, so dismissal events can still be
        // pushed into events while the controller is being destroyed.
        descriptionDialog?.dismiss()
        descriptionDialog = null
        listDialog?.dismiss()
        listDialog = null
        addressSearchDialog?.dismiss()
        addressSearchDialog = null
        quantityDialog?.dismiss()
        quantityDialog = null
        compositionDialog?.dismiss()
        compositionDialog = null
        super.onDestroy()
    }

    /**
     * Calls every render method with the new state, whatever changed. render uses it only when no
     * prior state exists.
     */
    private fun ViewStateDiffDispatcher.refresh(newState: GoProductCardScreen.ViewState) {
        with(controller) {
            // renderContent runs before renderError, and both toggle the buttons root. On the
            // first state an error therefore wins and keeps the buttons hidden.
            renderPlaceholder(newState.placeholderIsVisible)
            renderPlaceholderMini(newState.placeholderMiniIsVisible)
            renderContent(newState.isContent)
            renderCompositionText(newState.isPriceDescriptionVisible)
            renderProductTitle(newState.productTitle)
            renderSpecifications(newState.specificationsState)
            renderCountOrWeight(newState.countOrWeightState, newState.averageWeightLabelText)
            renderError(newState.errorState)
            renderPriceColor(newState.productPriceWithDiscount)
            renderUpClick(newState.productChipsState)
            renderRecyclerView(newState.productImages)
            renderButtonState(newState.addToCartButtonState)
            renderTabHighlighted(newState.imageFocusedIndex)
            renderToastState(newState.snackbarErrorState)
            renderFavoriteState(newState.isProductFavorite)
            renderCompositionState(newState.productCompositionText)
            renderRecommend(newState.recommendedProducts)
            renderShareState(newState.shareLinkState)

            // Dialogs are rendered after all the views they cover have been updated.
            renderDialogAndShareState(newState)
        }
    }

    /**
     * Renders only the five bottom sheets from their state fields; the share link is handled
     * earlier in refresh.
     */
    private fun renderDialogAndShareState(state: GoProductCardScreen.ViewState) {
        renderDialogDescription(state.specifyAddressDialogText)
        renderDialogList(state.addresses)
        renderDialogSearch(state.addressSearchState)
        renderDialogQuantityState(state.skuOverspending)
        renderCompositionDialog(state.incorrectAddress)
    }

    /**
     * Compares each field with != (equals) and calls a renderer only for fields that changed.
     * Checks follow the same order as refresh, so a state change that flips several fields renders
     * them in that order.
     */
    private fun ViewStateDiffDispatcher.diff(old: GoProductCardScreen.ViewState, new: GoProductCardScreen.ViewState) {
        with(controller) {
            if (old.placeholderIsVisible != new.placeholderIsVisible) {
                renderPlaceholder(new.placeholderIsVisible)
            }
            if (old.placeholderMiniIsVisible != new.placeholderMiniIsVisible) {
                renderPlaceholderMini(new.placeholderMiniIsVisible)
            }
            if (old.isContent != new.isContent) {
                renderContent(new.isContent)
            }
            if (old.isPriceDescriptionVisible != new.isPriceDescriptionVisible) {
                renderCompositionText(new.isPriceDescriptionVisible)
            }
            if (old.productTitle != new.productTitle) {
                renderProductTitle(new.productTitle)
            }
            if (old.specificationsState != new.specificationsState) {
                renderSpecifications(new.specificationsState)
            }
            // Both fields feed one renderer. A change in either one triggers it with both new
            // values, for example a new averageWeightLabelText with an unchanged switch state.
            if (old.countOrWeightState != new.countOrWeightState || old.averageWeightLabelText != new.averageWeightLabelText) {
                renderCountOrWeight(new.countOrWeightState, new.averageWeightLabelText)
            }
            if (old.errorState != new.errorState) {
                renderError(new.errorState)
            }
            if (old.productPriceWithDiscount != new.productPriceWithDiscount) {
                renderPriceColor(new.productPriceWithDiscount)
            }
            if (old.productChipsState != new.productChipsState) {
                renderUpClick(new.productChipsState)
            }
            if (old.productImages != new.productImages) {
                renderRecyclerView(new.productImages)
            }
            if (old.addToCartButtonState != new.addToCartButtonState) {
                renderButtonState(new.addToCartButtonState)
            }
            if (old.imageFocusedIndex != new.imageFocusedIndex) {
                renderTabHighlighted(new.imageFocusedIndex)
            }
            // Even when this field differs, renderToastState shows nothing if the event's content
            // was already consumed.
            if (old.snackbarErrorState != new.snackbarErrorState) {
                renderToastState(new.snackbarErrorState)
            }
            if (old.isProductFavorite != new.isProductFavorite) {
                renderFavoriteState(new.isProductFavorite)
            }
            if (old.productCompositionText != new.productCompositionText) {
                renderCompositionState(new.productCompositionText)
            }
            // Recommended lists are compared by equals. An equal list keeps the current Epoxy data
            // without another setData call.
            if (old.recommendedProducts != new.recommendedProducts) {
                renderRecommend(new.recommendedProducts)
            }
            if (old.shareLinkState != new.shareLinkState) {
                renderShareState(new.shareLinkState)
            }
            // The five dialog fields come last, as in refresh, so sheets open only after the
            // content under them is updated.
            if (old.specifyAddressDialogText != new.specifyAddressDialogText) {
                renderDialogDescription(new.specifyAddressDialogText)
            }
            if (old.addresses != new.addresses) {
                renderDialogList(new.addresses)
            }
            if (old.addressSearchState != new.addressSearchState) {
                renderDialogSearch(new.addressSearchState)
            }
            if (old.skuOverspending != new.skuOverspending) {
                renderDialogQuantityState(new.skuOverspending)
            }
            if (old.incorrectAddress != new.incorrectAddress) {
                renderCompositionDialog(new.incorrectAddress)
            }
        }
    }

    /**
     * Passes data even for an empty list, so the list is cleared as well as hidden.
     */
    fun renderRecommend(recommendedProducts: List<GoProductItemUi>) {
        with(binding.content) {
            // The header group shows only when at least one recommended product exists.
            recommendations.isVisible = recommendedProducts.isNotEmpty()
            recommendedController.setData(recommendedProducts)
        }
    }

    /**
     * Consumes the one-shot link before acting, so later renders of the same event do nothing. A
     * blank link shows an error snackbar; any other text opens the system share chooser with it as
     * plain text. For example, "   " gives the snackbar, while a link string opens the chooser.
     */
    fun renderShareState(shareLinkState: SingleEvent<String>?) {
        shareLinkState?.let { event ->
            val content = event.content
            // Clearing content here is what makes the event one-shot: a second call with the same
            // object finds null and returns.
            event.content = null
            content?.let {
                // content is non-null at this point, so this only tests for blank text such as ""
                // or "  ".
                if (it.isNullOrBlank()) {
                    val message = resources!!.getString(2131953039)
                    val colorBackground = activity!!.contextColor(2131100503)

                    createSnackbar(
                        message = message,
                        iconRes = 2131231519,
                        backgroundColor = colorBackground
                    ).show()
                } else {
                    // ACTION_SEND with type text/plain and EXTRA_TEXT is the standard Android text
                    // share.
                    val sendIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, it)
                    }

                    // createChooser makes Android show the app picker each time instead of using a
                    // remembered default.
                    val chooser = Intent.createChooser(sendIntent, resources!!.getString(2131953049))
                    startActivity(chooser)
                }
            }
        }
    }

    /**
     * Null hides the composition group. Any non-null text, even an empty string, shows it.
     */
    fun renderCompositionState(productCompositionText: String?) {
        with(binding.content) {
            productComposition.isVisible = productCompositionText != null
            this.productCompositionText.text = productCompositionText
        }
    }

    private fun renderFavoriteState(isProductFavorite: Boolean) {
        // Only the icon changes; the click still just sends EVENT_FAVORITE, and the flag arrives
        // back through state.
        val favoriteIconResId = if (isProductFavorite) 2131231459 else 2131231456
        binding.favoriteButton.setImageResource(favoriteIconResId)
    }

    /**
     * Same one-shot pattern as renderShareState: content is taken and cleared, and only non-null
     * text produces a snackbar.
     */
    fun renderToastState(snackbarErrorState: SingleEvent<String>?) {
        snackbarErrorState?.let { event ->
            val content = event.content
            // Clearing before showing means a re-render with the same event object never shows the
            // snackbar twice.
            event.content = null
            content?.let { message ->
                val colorBackground = activity!!.contextColor(2131100503)

                createSnackbar(
                    message = message,
                    iconRes = 2131231519,
                    backgroundColor = colorBackground
                ).show()
            }
        }
    }

    /**
     * Marks the tab at the state's focused image index, keeping the tabs in step with the
     * carousel.
     */
    private fun renderTabHighlighted(imageFocusedIndex: Int) {
        binding.content.imageTabs.setChecked(imageFocusedIndex)
    }

    /**
     * Copies the button state into the views. The progress flag and title go to the add button,
     * while enabled states are set per button.
     */
    fun renderButtonState(addToCartButtonState: GoProductCardScreen.AddToCartButtonState) {
        with(binding.buttons) {
            addToCartButton.showProgress = addToCartButtonState.isLoading
            incrementButton.isEnabled = addToCartButtonState.isIncrementButtonEnabled
            // One flag drives the visibility of both increment and decrement, so they always show
            // or hide together.
            incrementButton.isVisible = addToCartButtonState.isIncrementDecrementButtonsVisible
            decrementButton.isEnabled = addToCartButtonState.isDecrementButtonEnabled
            decrementButton.isVisible = addToCartButtonState.isIncrementDecrementButtonsVisible
            addToCartButton.text = addToCartButtonState.buttonTitle
        }
    }

    /**
     * Builds one tab per image entry, null entries included, because the count is the list size.
     */
    fun renderRecyclerView(productImages: List<String?>) {
        imageController.setData(productImages)
        binding.content.imageTabs.apply {
            populateButtons(productImages.size, 2131231121)
            // Tabs show only for more than one image: one image hides them, three images show
            // three tabs.
            setVisible(productImages.size > 1)
        }
    }

    /**
     * Rebuilds the chips from scratch on each change. Old chips are removed, then one chip is
     * inflated per (text, color) pair.
     */
    fun renderUpClick(productChipsState: GoProductCardScreen.ProductChipsState) {
        with(binding.content) {
            productChipGroup.isVisible = productChipsState.isVisible
            // Removing first keeps chips from piling up across renders; an empty list leaves the
            // group empty.
            productChipGroup.removeAllViews()
            productChipsState.chips.forEach { (text, color) ->
                val chip = activity!!.layoutInflater.inflate(2131558637, binding.content.productChipGroup, false) as Chip
                chip.text = text
                // The color string must be one Color.parseColor accepts, such as "#RRGGBB".
                // Otherwise it throws IllegalArgumentException.
                chip.chipBackgroundColor = ColorStateList.valueOf(Color.parseColor(color))
                productChipGroup.addView(chip)
            }
        }
    }

    /**
     * Sets the price color, price text and struck-through discount text from one state object.
     */
    fun renderPriceColor(productPriceWithDiscount: GoProductCardScreen.PriceWithDiscountState) {
        with(binding.content) {
            // Only PriceColors.WithDiscount selects the discount color; every other value uses the
            // default price color.
            val priceTextColor = if (productPriceWithDiscount.priceColor == PriceColors.WithDiscount) {
                ContextCompat.getColor(activity!!, 2131099725)
            } else {
                ContextCompat.getColor(activity!!, 2131099689)
            }

            productPrice.setTextColor(priceTextColor)
            productPrice.text = productPriceWithDiscount.price
            productDiscount.text = productPriceWithDiscount.discount
            // The discount text is shown only when isFullPriceVisible, even if discount text is
            // present.
            productDiscount.isVisible = productPriceWithDiscount.isFullPriceVisible
        }
    }

    /**
     * An error swaps content and buttons for the error page; clearing it swaps them back.
     */
    fun renderError(errorState: GoProductCardScreen.ErrorState) {
        if (errorState.isError) {
            binding.content.root.isVisible = false
            binding.buttons.root.isVisible = false
            binding.errorView.isVisible = true
            // The message is set only while the error shows. The page keeps its last message while
            // hidden.
            binding.errorView.setMessage(errorState.message)
        } else {
            binding.content.root.isVisible = true
            binding.buttons.root.isVisible = true
            binding.errorView.isVisible = false
        }
    }

    /**
     * A null state leaves the switch and label exactly as they were.
     */
    fun renderCountOrWeight(countOrWeight: GoProductCardScreen.CountOrWeightState?, text: String?) {
        if (countOrWeight == null) return
        val switchButton = binding.content.productCountWeightSwitch
        switchButton.isEnabled = countOrWeight.isEnabled
        switchButton.isVisible = countOrWeight.isVisible
        switchButton.setChecked(countOrWeight.switched)

        // A null label becomes empty text, clearing any earlier weight label.
        binding.content.productCountWeightText.text = text.orEmpty()
    }

    /**
     * Title and list share one visibility flag, so they always show or hide together.
     */
    fun renderSpecifications(specificationsState: GoProductCardScreen.SpecificationsState) {
        binding.content.productSpecificationsTitle.isVisible = specificationsState.isVisible
        binding.content.productSpecificationsList.isVisible = specificationsState.isVisible
        // Data is passed whether or not the section is visible.
        specificationsController.setData(specificationsState.productSpecificationsList)
    }

    private fun renderProductTitle(productTitle: String) {
        binding.content.productTitle.text = productTitle
    }

    /**
     * layoutButton is the buttons root, the same view renderError toggles. Whichever of the two
     * runs last decides its visibility.
     */
    fun renderContent(isContent: Boolean) {
        binding.buttons.layoutButton.isVisible = isContent
        binding.content.layoutContent.isVisible = isContent
    }

    /**
     * Shows or hides the price description row from isPriceDescriptionVisible.
     */
    private fun renderCompositionText(isVisible: Boolean) {
        binding.content.productPriceDescription.isVisible = isVisible
    }

    /**
     * The full-screen shimmer and the mini shimmer inside content are toggled separately by their
     * own flags.
     */
    private fun renderPlaceholder(isVisible: Boolean) {
        binding.placeholder.root.isVisible = isVisible
    }

    private fun renderPlaceholderMini(isVisible: Boolean) {
        binding.content.placeholderMini.root.isVisible = isVisible
    }

    /**
     * Dismisses any current sheet, then builds a new one only for non-null text, so null leaves
     * none showing. The old sheet's dismiss listener fires on dismiss(), so replacing or clearing
     * it also emits EVENT_INCORRECT_ADDRESS_DISMISS.
     */
    fun renderCompositionDialog(incorrectAddress: String?) {
        compositionDialog?.dismiss()
        compositionDialog = incorrectAddress?.let {
            SparBottomSheetDialog.Builder(activity!!)
                .apply {
                    title = resources!!.getString(2131952481)
                    setDescription(resources!!.getString(2131952483))
                    // Both the negative button and the dismiss listener send the same dismiss
                    // event. Changing the address goes through EVENT_CHANGE_ADDRESS.
                    setNegativeButtonResource(2131952482) { events.accept(EVENT_INCORRECT_ADDRESS_DISMISS to Unit) }
                    setPositiveButtonResource(2131952495) { events.accept(EVENT_CHANGE_ADDRESS to Unit) }
                    setLayoutResource(2131558913)
                }
                .build()
                .also { dialog ->
                    dialog.backPressedAction = {
                        events.accept(EVENT_INCORRECT_ADDRESS_DISMISS to Unit)
                    }
                    // Depends on the custom layout's structure: the content container's first
                    // child must be a ViewGroup whose first child is a MaterialTextView. Otherwise
                    // these casts throw ClassCastException.
                    val root = dialog.contentContainer.getChildAt(0) as ViewGroup
                    val alertTextView = root.getChildAt(0) as MaterialTextView
                    alertTextView.text = it
                    // Any close, including back, a button or a programmatic dismiss, reports the
                    // dismissal.
                    dialog.setOnDismissListener {
                        events.accept(EVENT_INCORRECT_ADDRESS_DISMISS to Unit)
                    }
                }
                .also { it.show() }
        }
    }

    /**
     * Uses the same replace pattern as the other sheets. Any change of the count dismisses the old
     * sheet, and null leaves none open.
     */
    fun renderDialogQuantityState(skuOverspending: Int?) {
        quantityDialog?.dismiss()
        // The overspent count is formatted into the HTML string resource; for example, 5 is
        // inserted as "5" and the result is parsed in legacy mode.
        quantityDialog = skuOverspending?.let {
            SparBottomSheetDialog.Builder(activity!!)
                .apply {
                    title = resources!!.getString(2131952454)
                    setDescription(
                        Html.fromHtml(
                            resources!!.getString(
                                2131952453,
                                skuOverspending.toString()
                            ),
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    )
                    // Dismissing this sheet reports that the limit dialog was closed.
                    setPositiveButtonResource(2131952488) {
                        // The positive button reports EVENT_SPAR_ONLINE. Only the negative button
                        // and the dismiss listener send the dismissal event.
                        events.accept(EVENT_SPAR_ONLINE to Unit)
                    }
                    // Tapping this button also closes the sheet, so the dismiss listener below may
                    // report a second dismissal.
                    setNegativeButtonResource(2131952452) {
                        events.accept(EVENT_TOO_MUCH_PRODUCTS_DISMISS to Unit)
                    }
                }
                .build()
                .apply { setOnDismissListener { events.accept(EVENT_TOO_MUCH_PRODUCTS_DISMISS to Unit) } }
                .also { it.show() }
        }
    }

    /**
     * A non-null state keeps one search sheet open and refreshes it on every call. A new sheet is
     * created only when none is showing. Null dismisses and forgets the sheet, which also fires
     * its dismiss listener.
     */
    fun renderDialogSearch(addressSearchState: AddressSearchState?) {
        if (addressSearchState != null) {
            // Rebuilds the suggestion models on each call. Picking one sends
            // EVENT_ADDRESS_SEARCH_ITEM_SELECTED with the chosen item as payload.
            val addressModels = addressSearchState.buildAddressSuggestModels {
                events.accept(EVENT_ADDRESS_SEARCH_ITEM_SELECTED to it)
            }

            // Reuses the showing sheet so typing is not interrupted. A sheet the user closed
            // reports isShowing false and is recreated here.
            if (addressSearchDialog?.isShowing != true) {
                addressSearchDialog = SearchBottomSheetDialog(
                    binding.root,
                    activity!!,
                    resources!!.getString(2131952791),
                    { events.accept(EVENT_ADDRESS_SEARCH_INPUT to it) },
                    View.OnClickListener { events.accept(EVENT_MY_ADDRESSES to Unit) }
                ).apply {
                    // Closing the sheet by any route reports the search dismissal to the presenter.
                    setOnDismissListener { events.accept(EVENT_ADDRESS_SEARCH_DISMISS to Unit) }
                    show()
                }
            }
            // These run on every non-null state, including right after creation, so results,
            // message, query and cursor position all follow the state.
            addressSearchDialog?.submitModels(addressModels)
            addressSearchDialog?.showMessage(addressSearchState.messageState)
            addressSearchDialog?.setSearchText(addressSearchState.query)
            addressSearchDialog?.setCursorPosition(addressSearchState.selection)
        } else {
            // Dismissing triggers the listener above, so clearing the state also emits
            // EVENT_ADDRESS_SEARCH_DISMISS.
            addressSearchDialog?.dismiss()
            addressSearchDialog = null
        }
    }

    /**
     * With a list, a showing sheet gets the new models in place; otherwise a new sheet is built.
     * Null dismisses the sheet and clears the field.
     */
    fun renderDialogList(addresses: List<ShippingAddressUi>?) {
        if (addresses != null) {
            val models = addresses.buildAddressModels {
                events.accept(EVENT_ADDRESS_SELECTED to it)
            }

            // A sheet the user already closed stays in the field but reports isShowing false, so
            // the next list builds a new one.
            val isPreviousFragmentShown = listDialog?.isShowing == true

            if (isPreviousFragmentShown) {
                listDialog?.setModels(models)
            } else {

                // The close control sends EVENT_PICK_ADDRESS_BACK, while the dismiss listener
                // sends EVENT_PICK_ADDRESS_DISMISS. Closing with that control can therefore
                // produce both events.
                listDialog = SparBottomSheetDialog.Builder(activity!!)
                    .apply {
                        title = resources!!.getString(2131951719)
                        setPositiveButtonResource(2131951705) { events.accept(EVENT_PICK_ADDRESS to Unit) }
                        setContentModels(models)
                        // The close control sends the back event. The dismiss listener below also
                        // reports the list dismissal.
                        closeListener = View.OnClickListener { events.accept(EVENT_PICK_ADDRESS_BACK to Unit) }
                    }
                    .build()
                    .apply { setOnDismissListener { events.accept(EVENT_PICK_ADDRESS_DISMISS to Unit) } }
                    .also { it.show() }
            }
        } else {
            // Dismissing here also fires the dismiss listener and emits
            // EVENT_PICK_ADDRESS_DISMISS.
            listDialog?.dismiss()
            listDialog = null
        }
    }

    /**
     * Same replace pattern as renderCompositionDialog. Changed text rebuilds the sheet, and null
     * closes it.
     */
    fun renderDialogDescription(specifyAddressDialogText: String?) {
        descriptionDialog?.dismiss()
        descriptionDialog = specifyAddressDialogText?.let {
            SparBottomSheetDialog.Builder(activity!!)
                .apply {
                    title = resources!!.getString(2131952322)
                    setDescription(it)
                    setPositiveButtonResource(2131952605) { events.accept(EVENT_CHANGE_ADDRESS to Unit) }
                    setNegativeButtonResource(2131953493) { events.accept(EVENT_SPECIFY_ADDRESS_DISMISS to Unit) }
                    // Lays the two buttons out side by side instead of stacked.
                    orientation = LinearLayout.HORIZONTAL
                }
                .build()
                .apply { setOnDismissListener { events.accept(EVENT_SPECIFY_ADDRESS_DISMISS to Unit) } }
                .also { it.show() }
        }
    }

    /**
     * These modules are installed in this screen's scope. presenterClass names the presenter type
     * the base class works with.
     */
    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        override val extraModules: List<Module> get() = listOf(
            SparGoMarketPlaceModule(),
            GoFavoritesModule(),
            CatalogPresentationModule(),
            GoShoppingCartCatalogModule(),
            AddressSuggestModule(HouseZone.EMPTY)
        )

        override val presenterClass: Class<*> get() = GoProductCardPresenter::class.java
    }

    /**
     * The card's models are bound by its own modules (scopedConfig), in its screen scope, which
     * also sees what the parent scope holds; the presenter below reads them through scope.
     */
    override fun openScopes(context: Activity) {
        super.openScopes(context)
        // createPresenter reads every dependency through scope!!. The screen scope must therefore
        // be non-null once super.openScopes returns, or this line throws.
        scope = screenScope!!
    }

    /**
     * Resolves each presenter dependency from scope and takes the product from the screen key.
     * Only the favorites model can come from another scope.
     */
    override fun createPresenter(): GoProductCardPresenter {
        // Stays false unless the parent scope name matches one of the two names below.
        var isOpenFromFavorite = false
        // getParentScope may throw. Any exception leaves the flag false, so the card's own
        // favorites model is used.
        try {
            val parentScopeName = getParentScope()
            // Substring match on the parent scope name: any name containing either string sets the
            // flag.
            if (parentScopeName.contains("go_favorites_screen_scope") || parentScopeName.contains("GoProductListScreenScope")) {
                isOpenFromFavorite = true
            }
        } catch (e: Exception) {
            // Without a parent scope the favorites model comes from this controller's own scope
        }
        val schedulers = scope!!.getInstance(AppSchedulers::class.java)
        // The screen key must be a GoProductCardKey, or this cast throws ClassCastException.
        val position = (getScreenKey() as GoProductCardKey).position?.toInt() ?: -1
        // productItem supplies both the id and the initial product the presenter receives.
        val productItem = (getScreenKey() as GoProductCardKey).productItem
        val catalogModel = scope!!.getInstance(SparGoCatalogModel::class.java)
        val resourceReader = scope!!.getInstance(ResourceReader::class.java)
        val moneyToText = scope!!.getInstance(MoneyToTextTransformer::class.java)
        @Suppress("UNCHECKED_CAST")
        val router = scope!!.getInstance(Router::class.java) as Router<SparRoute, RouteContext>
        val quantityToText = scope!!.getInstance(ProductQuantityToStringTransformer::class.java)
        val analytics = scope!!.getInstance(AnalyticsService::class.java)
        val favoritesModel = if (isOpenFromFavorite) {
            // Toothpick.openScope returns the scope with that name, creating it if needed. The
            // card then shares the favorites model held there instead of using its own.
            val parentScope = Toothpick.openScope(getParentScope())
            parentScope.getInstance(FavoritesModel::class.java)
        } else {
            scope!!.getInstance(FavoritesModel::class.java)
        }
        val dynamicLinksCreater = scope!!.getInstance(DynamicLinksCreater::class.java)
        val goProductItemToUiTransformer = scope!!.getInstance(GoProductItemToUiTransformer::class.java)
        val cartProductModel = scope!!.getInstance(ShoppingCartCatalogModel::class.java)
        val addressSuggestModel = scope!!.getInstance(AddressSuggestModel::class.java)
        val marketPlaceConfig = scope!!.getInstance(MarketPlaceConfig::class.java)

        return GoProductCardPresenter(
            schedulers = schedulers,
            productId = productItem.id,
            product = productItem,
            favoritesModel = favoritesModel,
            sparGoCatalogModel = catalogModel,
            shoppingCartModel = cartProductModel,
            resourceReader = resourceReader,
            moneyToTextTransformer = moneyToText,
            router = router,
            analyticsService = analytics,
            productQuantityToStringTransformer = quantityToText,
            goProductItemToUiTransformer = goProductItemToUiTransformer,
            addressSuggestModel = addressSuggestModel,
            marketPlaceConfig = marketPlaceConfig,
            linkCreator = dynamicLinksCreater,
        )
    }
    /**
     * Focus changes come from the image carousel's controller, not from the events stream.
     */
    override fun imageFocusIntent(): Observable<Int> = imageController.itemFocused()

    /**
     * filterEvents yields Unit for each event with the given id, dropping the payload.
     */
    override fun changeAddressIntent(): Observable<Unit> = events.filterEvents(EVENT_CHANGE_ADDRESS)

    override fun myAddressesIntent(): Observable<Unit> = events.filterEvents(EVENT_MY_ADDRESSES)

    override fun sparOnlineIntent(): Observable<Unit> = events.filterEvents(EVENT_SPAR_ONLINE)

    /**
     * filterMapByIndex yields the payload of matching events, typed as this intent's element type.
     */
    override fun addressSelectedIntent(): Observable<ShippingAddressUi> = events.filterMapByIndex(EVENT_ADDRESS_SELECTED)

    /**
     * The Boolean the switch sends is not passed on: this stream carries only Unit.
     */
    override fun countOrWeightSwitchIntent(): Observable<Unit> = events.filterEvents(EVENT_COUNT_OR_WEIGHT_SWITCH)

    override fun pickAddressIntent(): Observable<Unit> = events.filterEvents(EVENT_PICK_ADDRESS)

    override fun pickAddressDialogDismissIntent(): Observable<Unit> = events.filterEvents(EVENT_PICK_ADDRESS_DISMISS)

    /**
     * Fed by both the add-to-cart and increment buttons.
     */
    override fun addToCartIntent(): Observable<Unit> = events.filterEvents(EVENT_ADD_TO_CART)

    override fun decrementIntent(): Observable<Unit> = events.filterEvents(EVENT_DECREMENT)

    /**
     * Fed by clicks that RecommendedProductsEpoxyController pushes into the shared events relay.
     */
    override fun recommendedProductIntent(): Observable<ProductItem> = events.filterMapByIndex(EVENT_RECOMMENDED_PRODUCT)

    override fun favoriteIntent(): Observable<Unit> = events.filterEvents(EVENT_FAVORITE)

    override fun reloadIntent(): Observable<Unit> = events.filterEvents(EVENT_RELOAD)

    override fun incorrectAddressDialogDismissIntent(): Observable<Unit> = events.filterEvents(EVENT_INCORRECT_ADDRESS_DISMISS)

    override fun specifyAddressDialogDismissIntent(): Observable<Unit> = events.filterEvents(EVENT_SPECIFY_ADDRESS_DISMISS)

    override fun pickAddressBackIntent(): Observable<Unit> = events.filterEvents(EVENT_PICK_ADDRESS_BACK)

    /**
     * Carries each text change typed into the address search sheet.
     */
    override fun addressSearchInputIntent(): Observable<String> = events.filterMapByIndex(EVENT_ADDRESS_SEARCH_INPUT)

    override fun addressSearchItemSelectedIntent(): Observable<AddressSuggestDetails> =
        events.filterMapByIndex(EVENT_ADDRESS_SEARCH_ITEM_SELECTED)

    override fun addressSearchDismissIntent(): Observable<Unit> = events.filterEvents(EVENT_ADDRESS_SEARCH_DISMISS)

    /**
     * Fed by the toolbar back button, the error page back button and handleBack.
     */
    override fun backIntent(): Observable<Unit> = events.filterEvents(EVENT_BACK)

    override fun tooMuchProductsDialogDismissIntent(): Observable<Unit> = events.filterEvents(EVENT_TOO_MUCH_PRODUCTS_DISMISS)

    override fun shareIntent(): Observable<Unit> = events.filterEvents(EVENT_SHARE)

    override fun goToCartIntent(): Observable<Unit> = events.filterEvents(EVENT_GO_TO_CART)

    /**
     * All events share one stream, and each intent selects by id. Each id must be unique, or one
     * event would reach two intents.
     */
    companion object {
        private const val EVENT_BACK = 9903
        // RecommendedProductsEpoxyController's click id
        private const val EVENT_RECOMMENDED_PRODUCT = 9912
        private const val EVENT_FAVORITE = 9920
        private const val EVENT_SHARE = 9921
        private const val EVENT_COUNT_OR_WEIGHT_SWITCH = 9922
        private const val EVENT_RELOAD = 9923
        private const val EVENT_ADD_TO_CART = 9924
        private const val EVENT_DECREMENT = 9925
        private const val EVENT_INCORRECT_ADDRESS_DISMISS = 9926
        private const val EVENT_CHANGE_ADDRESS = 9927
        private const val EVENT_SPAR_ONLINE = 9928
        private const val EVENT_TOO_MUCH_PRODUCTS_DISMISS = 9929
        private const val EVENT_ADDRESS_SEARCH_ITEM_SELECTED = 9930
        private const val EVENT_ADDRESS_SEARCH_INPUT = 9931
        private const val EVENT_MY_ADDRESSES = 9932
        private const val EVENT_ADDRESS_SEARCH_DISMISS = 9933
        private const val EVENT_ADDRESS_SELECTED = 9934
        private const val EVENT_PICK_ADDRESS = 9935
        private const val EVENT_PICK_ADDRESS_BACK = 9936
        private const val EVENT_PICK_ADDRESS_DISMISS = 9937
        private const val EVENT_SPECIFY_ADDRESS_DISMISS = 9938
        private const val EVENT_GO_TO_CART = 9940
    }
}
