/*
 * Shows a single product's card screen and turns user actions into integer-coded events for its
 * presenter. createViewBinding inflates the layout and assembles the nested binding objects.
 * onRootViewCreated wires clicks, the switch and the lists to the shared events stream. render
 * then pushes each ViewState into the views through the bind and set methods. On the first render
 * every part is bound; after that a part is rebound only when it differs from the state held in
 * stateHolder. createPresenter pulls its dependencies from the screen scope that scopedConfig's
 * modules fill, and the two restriction dialogs are kept in fields so that a new state or
 * onDestroyView can dismiss the one already shown.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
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
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.getParentScope
import ru.ralvodex.base.ui.mvi.core.util.getScreenKey
import ru.ralvodex.friendsclub.domain.dynamiclinks.DynamicLinksCreater
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.di.DomainProfileModule
import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesModel
import ru.ralvodex.friendsclub.domain.shop.product.favorites.di.FavoritesModule
import ru.ralvodex.friendsclub.domain.shop.productcard.main.ProductCardMainModel
import ru.ralvodex.friendsclub.domain.shop.productcard.main.ProductCardMainModelImpl
import ru.ralvodex.friendsclub.domain.shop.productcard.main.di.ProductCardMainModule
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.di.ShoppingCartCatalogModule
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.repository.shop.product.di.RepositoriesProductBindings
import ru.ralvodex.friendsclub.ui.core.common.ErrorModernView
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton
import ru.ralvodex.friendsclub.ui.core.items.CommonDivider8Model
import ru.ralvodex.friendsclub.ui.core.styledswitch.StyledSwitch
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.showMessage
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.AlcoholAgeLimitBottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.AlcoholDeliveryRestrictionDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.showAlcoholAgeLimitDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.showAlcoholDeliveryRestrictionDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.AlcoholAgeRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.DeliveryRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserProfileAndMajorityToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.list.model.product.KeyedProductItemListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.list.model.product.ProductItemListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.list.model.product.ProductItemModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.view.ProductUnavailableView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ControllerProductCardBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.LayoutProductCardContentBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewProductCardButtonsBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewProductCardPlaceholderBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.di.CatalogPresentationModule
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.MoneyToTextTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductQuantityToStringTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.list.image.ProductCardImageEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.list.image.ProductCardImageTabView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.list.specification.SpecificationsEpoxyController

import toothpick.Toothpick
import toothpick.config.Module

/**
 * Acts both as the scoped MVI controller and as the screen's View, so render and the events stream
 * live on the same object. Every event emitted here is a pair of a companion id and a payload. The
 * payload is Unit except for recommended product clicks, which carry the clicked item.
 */
class ProductCardController :
    ScopedMviController<ProductCardScreen.ViewState, ProductCardScreen.View, ProductCardPresenter>(),
    ProductCardScreen.View {

    /**
     * The dispatcher is pointed back at this controller, and render reaches every binding method
     * through its controller field, so those calls land on this same instance.
     */
    val viewStateDiffDispatcher = ViewStateDiffDispatcher().apply { controller = this@ProductCardController }
    /**
     * Holds the delivery restriction dialog currently shown, or null. bindDeliveryRestriction and
     * onDestroyView dismiss it before they replace or drop it.
     */
    var deliveryRestrictionDialog: AlcoholDeliveryRestrictionDialog? = null

    /**
     * Created once per controller instance and attached to the specifications list in
     * onRootViewCreated; bindSpecifications feeds it new items on each change.
     */
    val specificationsController = SpecificationsEpoxyController()

    /**
     * The age limit dialog last opened by showAgeRestrictionDialog. It is dismissed before a new
     * one is shown and again in onDestroyView.
     */
    var ageLimitDialog: AlcoholAgeLimitBottomSheetDialog? = null

    /**
     * Attached to the image carousel in onRootViewCreated; setProductImages passes it the image
     * URLs and the blur flag together.
     */
    val imageController = ProductCardImageEpoxyController()

    /**
     * Builds the binding objects by hand. Each lookup by id throws NullPointerException naming the
     * missing resource, and the root, content, placeholder and buttons views are cast to fixed
     * layout types. A layout change that removes or retypes any of these views therefore fails
     * here at inflation time, not later inside a bind method.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        // Passing false keeps the inflated view out of container; the container only supplies the
        // layout parameters.
        val view = inflater.inflate(2131558519, container, false)
        val backButton = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362021)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362021))
        val favoriteButton = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362141)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362141))
        // The content children below are searched inside contentView rather than the root, so they
        // must be descendants of it.
        val contentView = ViewBindings.findChildViewById<View>(view, 2131362272)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362272))

        val productImageTabs = ViewBindings.findChildViewById<ProductCardImageTabView>(contentView, 2131362180)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(2131362180))
        val firstDivider = ViewBindings.findChildViewById<CommonDivider8Model>(contentView, 2131362629)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(2131362629))
        val productAverageWeightLabel = ViewBindings.findChildViewById<MaterialTextView>(contentView, 2131363350)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(2131363350))
        val productChipGroup = ViewBindings.findChildViewById<ChipGroup>(contentView, 2131363356)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(2131363356))
        val productComposition = ViewBindings.findChildViewById<Group>(contentView, 2131363357)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(2131363357))
        val productCompositionText = ViewBindings.findChildViewById<MaterialTextView>(contentView, 2131363358)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(2131363358))
        // The result is discarded: this view must exist, but the content binding has no slot for
        // it.
        ViewBindings.findChildViewById<MaterialTextView>(contentView, 2131363359)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(2131363359))
        val placeholderView = ViewBindings.findChildViewById<View>(contentView, 2131363360)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(2131363360))

        // The placeholder's children are required even though the binding does not keep them.
        ViewBindings.findChildViewById<View>(placeholderView, 2131364068)
            ?: throw NullPointerException("Missing required view with ID: " + placeholderView.resources.getResourceName(2131364068))
        ViewBindings.findChildViewById<View>(placeholderView, 2131364069)
            ?: throw NullPointerException("Missing required view with ID: " + placeholderView.resources.getResourceName(2131364069))
        ViewBindings.findChildViewById<View>(placeholderView, 2131364070)
            ?: throw NullPointerException("Missing required view with ID: " + placeholderView.resources.getResourceName(2131364070))
        ViewBindings.findChildViewById<View>(placeholderView, 2131364071)
            ?: throw NullPointerException("Missing required view with ID: " + placeholderView.resources.getResourceName(2131364071))
        // The cast requires the placeholder root to be a ShimmerFrameLayout; render toggles this
        // root's visibility from isLoading.
        val placeholder = ViewProductCardPlaceholderBinding(placeholderView as ShimmerFrameLayout)

        val productCountWeightTitle = ViewBindings.findChildViewById<MaterialTextView>(contentView, 2131363363)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(2131363363))
        val productCountWeightSwitch = ViewBindings.findChildViewById<StyledSwitch>(contentView, 2131363365)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(2131363365))
        val productDiscount = ViewBindings.findChildViewById<MaterialTextView>(contentView, 2131363366)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(2131363366))
        val productImages = ViewBindings.findChildViewById<Carousel>(contentView, 2131363372)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(2131363372))
        val productPrice = ViewBindings.findChildViewById<MaterialTextView>(contentView, 2131363376)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(2131363376))
        val productPriceDescription = ViewBindings.findChildViewById<MaterialTextView>(contentView, 2131363377)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(2131363377))
        val productSpecificationsList = ViewBindings.findChildViewById<EpoxyRecyclerView>(contentView, 2131363387)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(2131363387))
        val productSpecificationsTitle = ViewBindings.findChildViewById<MaterialTextView>(contentView, 2131363388)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(2131363388))
        val productTitle = ViewBindings.findChildViewById<MaterialTextView>(contentView, 2131363389)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(2131363389))
        val ratingContent = ViewBindings.findChildViewById<FrameLayout>(contentView, 2131363500)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(2131363500))
        val ratingText = ViewBindings.findChildViewById<TextView>(contentView, 2131363503)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(2131363503))
        val recommendationsCarousel = ViewBindings.findChildViewById<Carousel>(contentView, 2131363511)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(2131363511))
        val recommendations = ViewBindings.findChildViewById<Group>(contentView, 2131363512)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(2131363512))
        // Another check-only lookup; a missing view here still aborts inflation.
        ViewBindings.findChildViewById<MaterialTextView>(contentView, 2131363513)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(2131363513))
        val secondDivider = ViewBindings.findChildViewById<CommonDivider8Model>(contentView, 2131363636)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(2131363636))
        // Check-only as well; unlike firstDivider and secondDivider, this divider is not handed to
        // the binding.
        ViewBindings.findChildViewById<CommonDivider8Model>(contentView, 2131363933)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(2131363933))
        // Arguments are positional and must follow the binding constructor's order; the cast
        // requires the content root to be a NestedScrollView.
        val content = LayoutProductCardContentBinding(
            contentView as NestedScrollView,
            productImageTabs, firstDivider, productAverageWeightLabel, productChipGroup, productComposition,
            productCompositionText, placeholder, productCountWeightTitle, productCountWeightSwitch, productDiscount,
            productImages, productPrice, productPriceDescription, productSpecificationsList,
            productSpecificationsTitle, productTitle, ratingContent, ratingText,
            recommendationsCarousel, recommendations, secondDivider
        )

        val errorView = ViewBindings.findChildViewById<ErrorModernView>(view, 2131362574)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362574))
        // The buttons container is a separate subtree of the root; the three buttons below are
        // searched only inside it.
        val buttonsView = ViewBindings.findChildViewById<View>(view, 2131363351)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363351))
        val addToCartButton = ViewBindings.findChildViewById<ProgressButton>(buttonsView, 2131361913)
            ?: throw NullPointerException("Missing required view with ID: " + buttonsView.resources.getResourceName(2131361913))
        val decrementButton = ViewBindings.findChildViewById<AppCompatImageView>(buttonsView, 2131362412)
            ?: throw NullPointerException("Missing required view with ID: " + buttonsView.resources.getResourceName(2131362412))
        val incrementButton = ViewBindings.findChildViewById<AppCompatImageView>(buttonsView, 2131362792)
            ?: throw NullPointerException("Missing required view with ID: " + buttonsView.resources.getResourceName(2131362792))
        // The cast requires the buttons container to be a LinearLayout.
        val buttons = ViewProductCardButtonsBinding(buttonsView as LinearLayout, addToCartButton, decrementButton, incrementButton)

        val productUnavailableView = ViewBindings.findChildViewById<ProductUnavailableView>(view, 2131363390)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363390))
        val shareButton = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131363682)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363682))
        // The cast requires the layout root to be a CoordinatorLayout.
        return ControllerProductCardBinding(
            view as CoordinatorLayout,
            backButton, favoriteButton, content, errorView,
            buttons, productUnavailableView, shareButton
        )
    }

    /**
     * Runs once for each created view. Listeners only emit ids, so the effect of a click is
     * decided by whatever consumes events. The back button also goes through handleBack, so the
     * on-screen and the system back paths emit the same event.
     */
    override fun onRootViewCreated(rootView: View) {
        getBinding().backButton.setOnClickListener { handleBack() }
        getBinding().favoriteButton.setOnClickListener { events.accept(EVENT_ID_FAVORITE_CLICK to Unit) }
        getBinding().shareButton.setOnClickListener { events.accept(EVENT_ID_SHARE_CLICK to Unit) }

        val content = getBinding().content
        val specificationsList = content.productSpecificationsList
        specificationsList.setController(specificationsController)
        // Spacing between specification items comes from a dimension resource.
        specificationsList.setItemSpacingRes(2131165366)

        val images = content.productImages
        images.setController(imageController)
        // Zero padding, so the image pages run edge to edge.
        images.setPadding(Carousel.Padding(0, 0))

        // Checked means weight and unchecked means count. setCountOrWeight sets the checked state
        // from the ViewState.
        content.productCountWeightSwitch.setOnCheckedChangeListener { checked ->
            if (checked) {
                events.accept(EVENT_ID_SWITCH_TO_WEIGHT to Unit)
            } else {
                events.accept(EVENT_ID_SWITCH_TO_COUNT to Unit)
            }
        }

        // The strike-through flag is set once here. bindPrice later changes only the text and the
        // visibility, so the crossed-out look persists across price updates.
        content.productDiscount.apply {
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        // Retry only emits an event; render hides the error view when a later state has
        // errorState.isVisible false.
        getBinding().errorView.setButtonClickListener { events.accept(EVENT_ID_ERROR_RETRY to Unit) }

        getBinding().buttons.addToCartButton.setOnClickListener { events.accept(EVENT_ID_ADD_TO_CART to Unit) }
        getBinding().buttons.incrementButton.setOnClickListener { events.accept(EVENT_ID_INCREMENT to Unit) }
        getBinding().buttons.decrementButton.setOnClickListener { events.accept(EVENT_ID_DECREMENT to Unit) }

        // The carousel sizes its items so that two fit across its width at a time.
        getBinding().content.recommendationsCarousel.setNumViewsToShowOnScreen(2f)

        getBinding().productUnavailableView.setBackButtonClickListener { handleBack() }
        // The main button on the unavailable overlay emits its own event, separate from the back
        // path above.
        getBinding().productUnavailableView.setMainButtonClickListener { events.accept(EVENT_ID_GO_MAIN to Unit) }
    }

    /**
     * Binds a ViewState to the views. When stateHolder holds no previous state, every field is
     * bound and the method returns. Otherwise each field is compared with equals against the
     * previous state and rebound only when it differs. Example: if only isProductFavorite goes
     * from false to true, only the favorite icon changes, and dialogs, lists and texts are left
     * untouched.
     */
    override fun render(viewState: ProductCardScreen.ViewState) {
        val previousViewState = stateHolder as ProductCardScreen.ViewState?
        val controller = viewStateDiffDispatcher.controller

        // First render: bind every part of the state.
        if (previousViewState == null) {
            controller.getBinding().content.placeholder.root.isVisible = viewState.isLoading
            controller.getBinding().content.productPriceDescription.isVisible = viewState.isPriceDescriptionVisible
            controller.getBinding().content.productTitle.text = viewState.productTitle
            controller.setRating(viewState.productRating)
            controller.bindSpecifications(viewState.specificationsState)
            controller.setCountOrWeight(viewState.countOrWeightState)
            controller.bindError(viewState.errorState)
            controller.bindPrice(viewState.productPriceWithDiscount)
            controller.bindDividers(viewState.dividersState)
            controller.bindChips(viewState.productChipsState)
            controller.setProductImages(viewState.productImages, viewState.shouldBlurImages)
            controller.bindAddToCartButton(viewState.addToCartButtonState)
            controller.getBinding().content.productImageTabs.setChecked(viewState.imageFocusedIndex)
            controller.setAverageWeight(viewState.averageWeightLabelText)
            controller.bindDeliveryRestriction(viewState.deliveryRestrictionDialogState)
            // The content is cleared before it is shown, so one SingleEvent object shows its
            // message at most once even if it is rendered again. A null content means the event
            // has already been consumed.
            val snackbarEvent = viewState.snackbarErrorState
            if (snackbarEvent != null) {
                val message = snackbarEvent.content
                snackbarEvent.content = null
                if (message != null) {
                    controller.showMessage(message)
                }
            }
            // The icon is one of two drawables chosen by isProductFavorite; the later-render
            // branch uses the same pair.
            controller.getBinding().favoriteButton.setImageResource(
                if (viewState.isProductFavorite) 2131231458 else 2131231464
            )
            controller.setComposition(viewState.productCompositionText)
            controller.renderRecommendedProducts(viewState.recommendedProducts)
            // On the first render this always runs. The method dismisses any existing dialog and
            // opens one only when the state is visible.
            controller.showAgeRestrictionDialog(viewState.ageRestrictionDialogState)
            controller.bindUnavailable(viewState.productUnavailableState)
            // A non-null share event with content either opens the system share chooser or, for a
            // blank link, shows a message.
            controller.handleShareEvent(viewState.shareLinkState)
            controller.getBinding().productUnavailableView.setButtonText(viewState.returnBackTitle)
            return
        }

        // Later renders: rebind only the parts that changed.
        if (viewState.isLoading != previousViewState.isLoading) {
            controller.getBinding().content.placeholder.root.isVisible = viewState.isLoading
        }
        if (viewState.isPriceDescriptionVisible != previousViewState.isPriceDescriptionVisible) {
            controller.getBinding().content.productPriceDescription.isVisible = viewState.isPriceDescriptionVisible
        }
        if (viewState.productTitle != previousViewState.productTitle) {
            controller.getBinding().content.productTitle.text = viewState.productTitle
        }
        if (viewState.productRating != previousViewState.productRating) {
            controller.setRating(viewState.productRating)
        }
        if (viewState.specificationsState != previousViewState.specificationsState) {
            controller.bindSpecifications(viewState.specificationsState)
        }
        if (viewState.countOrWeightState != previousViewState.countOrWeightState) {
            controller.setCountOrWeight(viewState.countOrWeightState)
        }
        if (viewState.errorState != previousViewState.errorState) {
            controller.bindError(viewState.errorState)
        }
        if (viewState.productPriceWithDiscount != previousViewState.productPriceWithDiscount) {
            controller.bindPrice(viewState.productPriceWithDiscount)
        }
        if (viewState.dividersState != previousViewState.dividersState) {
            controller.bindDividers(viewState.dividersState)
        }
        if (viewState.productChipsState != previousViewState.productChipsState) {
            controller.bindChips(viewState.productChipsState)
        }
        // Images and the blur flag are bound together, so a change in either one reloads the image
        // list and rebuilds the tabs.
        if (viewState.productImages != previousViewState.productImages ||
            viewState.shouldBlurImages != previousViewState.shouldBlurImages
        ) {
            controller.setProductImages(viewState.productImages, viewState.shouldBlurImages)
        }
        if (viewState.addToCartButtonState != previousViewState.addToCartButtonState) {
            controller.bindAddToCartButton(viewState.addToCartButtonState)
        }
        if (viewState.imageFocusedIndex != previousViewState.imageFocusedIndex) {
            controller.getBinding().content.productImageTabs.setChecked(viewState.imageFocusedIndex)
        }
        if (viewState.averageWeightLabelText != previousViewState.averageWeightLabelText) {
            controller.setAverageWeight(viewState.averageWeightLabelText)
        }
        if (viewState.deliveryRestrictionDialogState != previousViewState.deliveryRestrictionDialogState) {
            controller.bindDeliveryRestriction(viewState.deliveryRestrictionDialogState)
        }
        // Unlike the first-render branch, the event is handled only when it is not equal to the
        // previous state's event, so an unchanged event is not inspected again.
        val snackbarEvent = viewState.snackbarErrorState
        if (snackbarEvent != previousViewState.snackbarErrorState) {
            if (snackbarEvent != null) {
                val message = snackbarEvent.content
                snackbarEvent.content = null
                if (message != null) {
                    controller.showMessage(message)
                }
            }
        }
        if (viewState.isProductFavorite != previousViewState.isProductFavorite) {
            controller.getBinding().favoriteButton.setImageResource(
                if (viewState.isProductFavorite) 2131231458 else 2131231464
            )
        }
        if (viewState.productCompositionText != previousViewState.productCompositionText) {
            controller.setComposition(viewState.productCompositionText)
        }
        if (viewState.recommendedProducts != previousViewState.recommendedProducts) {
            controller.renderRecommendedProducts(viewState.recommendedProducts)
        }
        // Dialogs are rebuilt only on change, because rebinding dismisses the shown dialog; an
        // equal state leaves the open dialog alone.
        if (viewState.ageRestrictionDialogState != previousViewState.ageRestrictionDialogState) {
            controller.showAgeRestrictionDialog(viewState.ageRestrictionDialogState)
        }
        if (viewState.productUnavailableState != previousViewState.productUnavailableState) {
            controller.bindUnavailable(viewState.productUnavailableState)
        }
        if (viewState.shareLinkState != previousViewState.shareLinkState) {
            // The same consume-once rule as the snackbar applies inside handleShareEvent, on top
            // of this change check.
            controller.handleShareEvent(viewState.shareLinkState)
        }
        if (viewState.returnBackTitle != previousViewState.returnBackTitle) {
            controller.getBinding().productUnavailableView.setButtonText(viewState.returnBackTitle)
        }
    }

    /**
     * extraModules is a getter, so a new list of module instances is built each time it is read.
     * The product card module gets the repository bindings and a binding of ProductCardMainModel
     * to its implementation added to it, and the other four modules are added unchanged.
     * createPresenter later fetches its dependencies from screenScope.
     */
    override val scopedConfig: ScopedMviController.ScopedConfig = object : ScopedMviController.ScopedConfig {
        override val extraModules: List<Module>
            get() = listOf(
                ProductCardMainModule()
                    .apply {
                        // Adds the repository bindings to this same module instance, so they are
                        // installed alongside the main model binding.
                        RepositoriesProductBindings.bindInto(this)
                        // singleton() makes the scope hand out one shared ProductCardMainModelImpl
                        // for every ProductCardMainModel request.
                        bind(ProductCardMainModel::class.java)
                            .to(ProductCardMainModelImpl::class.java)
                            .singleton()
                    },
                FavoritesModule(),
                ShoppingCartCatalogModule(),
                CatalogPresentationModule(),
                DomainProfileModule()
            )

        // Names the presenter type to the scoped base class; the instance itself comes from
        // createPresenter.
        override val presenterClass: Class<*> = ProductCardPresenter::class.java
    }

    /**
     * Casts the binding held by the base class to the concrete type built in createViewBinding.
     * Every bind method and listener setup goes through this call.
     */
    fun getBinding(): ControllerProductCardBinding = viewBinding as ControllerProductCardBinding

    /**
     * Collects the presenter's dependencies, mostly from screenScope, and passes them to the
     * constructor. The screen key must be a ProductCardKey, or the cast throws. FavoritesModel is
     * the one dependency whose source depends on the parent scope.
     */
    override fun createPresenter(): ProductCardPresenter {
        // Favorites and product lists share their favorites model through the parent scope.
        val isFavoritesScope = try {
            // Any exception while reading the parent scope counts as not a favorites scope, so the
            // screen-scoped FavoritesModel is used instead.
            getParentScope().let { it.contains("favorites_scope") || it.contains("ProductListScreenScope") }
        } catch (e: Exception) {
            false
        }

        // screenScope must already be set when the presenter is created; otherwise the first !!
        // throws.
        val schedulers = screenScope!!.getInstance(AppSchedulers::class.java)
        // A key opened from a deeplink carries no item, only the product id in its position. A key
        // without either is passed on as -1 rather than null.
        val key = getScreenKey() as ProductCardKey
        // Example: an item with id 42 gives 42 whatever the position holds; no item and position 7
        // gives 7.
        val productId = key.productItem?.id ?: key.position ?: -1
        val mainModel = screenScope!!.getInstance(ProductCardMainModel::class.java)
        val resourceReader = screenScope!!.getInstance(ResourceReader::class.java)
        val moneyToText = screenScope!!.getInstance(MoneyToTextTransformer::class.java)
        @Suppress("UNCHECKED_CAST")
        val router = screenScope!!.getInstance(Router::class.java) as Router<SparRoute, RouteContext>
        val shoppingCartCatalogModel = screenScope!!.getInstance(ShoppingCartCatalogModel::class.java)
        val productQuantityToStringTransformer = screenScope!!.getInstance(ProductQuantityToStringTransformer::class.java)
        val analyticsService = screenScope!!.getInstance(AnalyticsService::class.java)
        // Inside a favorites or product list parent, the model is taken from the parent scope,
        // opened by its name, instead of the screen scope.
        val favoritesModel = if (isFavoritesScope) {
            Toothpick.openScope(getParentScope()).getInstance(FavoritesModel::class.java)
        } else {
            screenScope!!.getInstance(FavoritesModel::class.java)
        }
        val profileModel = screenScope!!.getInstance(ProfileModel::class.java)
        val userProfileAndMajorityToUiTransformer = screenScope!!.getInstance(UserProfileAndMajorityToUiTransformer::class.java)
        val dynamicLinksCreater = screenScope!!.getInstance(DynamicLinksCreater::class.java)

        // Arguments are positional and follow the presenter constructor. Both the resolved product
        // id and the key's optional item are passed, so the presenter gets the full item whenever
        // the key carries one.
        return ProductCardPresenter(
            schedulers,
            productId,
            key.productItem,
            favoritesModel,
            profileModel,
            mainModel,
            resourceReader,
            moneyToText,
            router,
            shoppingCartCatalogModel,
            analyticsService,
            userProfileAndMajorityToUiTransformer,
            productQuantityToStringTransformer,
            dynamicLinksCreater
        )
    }

    /**
     * Dismisses the dialog shown before and, only when the state is visible, opens a new one and
     * stores it. When the state is not visible the old dialog is dismissed, but the field keeps
     * its reference. activity must be attached when a dialog is opened, or !! throws.
     */
    fun showAgeRestrictionDialog(ageRestrictionDialogState: AlcoholAgeRestrictionDialogState) {
        ageLimitDialog?.dismiss()

        val positiveButtonText = ageRestrictionDialogState.positiveButtonText
        val positiveClickListener = View.OnClickListener {
            events.accept(EVENT_ID_AGE_DIALOG_POSITIVE to Unit)
        }
        // The positive button always exists, pairing its text with a listener that emits the
        // positive event.
        val positiveButton = positiveButtonText to positiveClickListener

        val negativeButtonText = ageRestrictionDialogState.negativeButtonText

        // A null negative text yields a null pair, so the dialog is built without a negative
        // button.
        val negativeButton = negativeButtonText?.let {
            it to View.OnClickListener {
                events.accept(EVENT_ID_AGE_DIALOG_NEGATIVE to Unit)
            }
        }

        if (ageRestrictionDialogState.isVisible) {
            // The dismiss callback emits its own event, separate from the two button events; the
            // final false is passed through unchanged.
            ageLimitDialog = activity!!.showAlcoholAgeLimitDialog(
                ageRestrictionDialogState.title,
                ageRestrictionDialogState.message,
                positiveButton,
                negativeButton,
                { events.accept(EVENT_ID_AGE_DIALOG_DISMISS to Unit) },
                false
            )
        }
    }

    /**
     * A null text hides the label and clears it; any non-null text, even an empty one, shows it.
     */
    fun setAverageWeight(text: String?) {
        val content = getBinding().content
        content.productAverageWeightLabel.isVisible = (text != null)
        content.productAverageWeightLabel.text = text
    }

    /**
     * A null state returns before anything is touched, so the switch and the title keep their
     * previous values.
     */
    fun setCountOrWeight(state: ProductCardScreen.CountOrWeightState?) {
        if (state == null) return
        val content = getBinding().content
        content.productCountWeightSwitch.apply {
            isEnabled = state.countSwitchEnabled
            isVisible = state.countSwitchVisible
            setChecked(state.isCountChecked)
        }
        content.productCountWeightTitle.text = state.title
    }

    /**
     * Always dismisses the current dialog first, then stores either the newly opened one or null.
     * The field is therefore null whenever the state is not visible.
     */
    fun bindDeliveryRestriction(
        deliveryRestrictionDialogState: DeliveryRestrictionDialogState
    ) {
        deliveryRestrictionDialog?.dismiss()

        deliveryRestrictionDialog = if (deliveryRestrictionDialogState.isVisible) {
            // Unlike the age dialog, both buttons are always present here, each emitting its own
            // event, plus a dismiss callback.
            activity!!.showAlcoholDeliveryRestrictionDialog(
                deliveryRestrictionDialogState.title,
                deliveryRestrictionDialogState.description,
                deliveryRestrictionDialogState.positiveButtonText to View.OnClickListener {
                    events.accept(EVENT_ID_DELIVERY_DIALOG_POSITIVE to Unit)
                },
                deliveryRestrictionDialogState.negativeButtonText to View.OnClickListener {
                    events.accept(EVENT_ID_DELIVERY_DIALOG_NEGATIVE to Unit)
                },
                { events.accept(EVENT_ID_DELIVERY_DIALOG_DISMISS to Unit) }
            )
        } else {
            null
        }
    }

    /**
     * Each divider follows its own flag, so either one can be shown without the other.
     */
    fun bindDividers(dividersState: ProductCardScreen.DividersState) {
        val content = getBinding().content
        content.firstDivider.isVisible = dividersState.isAllergyDividerVisible
        content.secondDivider.isVisible = dividersState.isSpecsDividerVisible
    }

    /**
     * The error view and the content are mutually exclusive: a visible error hides both the
     * content and the bottom buttons and sets the message. Hiding the error restores both and
     * leaves the last message in the error view. The placeholder and the unavailable overlay are
     * not touched here.
     */
    fun bindError(errorState: ProductCardScreen.ErrorState) {
        if (errorState.isVisible) {
            getBinding().content.root.visibility = View.GONE
            getBinding().buttons.root.visibility = View.GONE
            getBinding().errorView.isVisible = true
            getBinding().errorView.setMessage(errorState.text)
        } else {
            getBinding().content.root.visibility = View.VISIBLE
            getBinding().buttons.root.visibility = View.VISIBLE
            getBinding().errorView.isVisible = false
        }
    }

    /**
     * Emits the back event and returns true, reporting the back press as handled; navigation is
     * left to whatever consumes the event.
     */
    override fun handleBack(): Boolean {
        events.accept(EVENT_ID_BACK_PRESSED to Unit)
        return true
    }

    /**
     * Dismisses both dialogs before the view is torn down and clears the fields, so no dialog
     * outlives the view or is dismissed twice later.
     */
    override fun onDestroyView(view: View) {
        deliveryRestrictionDialog?.dismiss()
        deliveryRestrictionDialog = null

        ageLimitDialog?.dismiss()
        ageLimitDialog = null

        super.onDestroyView(view)
    }

    /**
     * Rebuilds the chip group from scratch on every call: all views are removed, and one chip is
     * inflated per entry. Each entry destructures into text and a color string. Color.parseColor
     * accepts forms such as #RRGGBB or #AARRGGBB and throws IllegalArgumentException on anything
     * it cannot parse; for example, "#FF0000" gives a red chip background.
     */
    fun bindChips(productChipsState: ProductCardScreen.ProductChipsState) {
        val chipsList = getBinding().content.productChipGroup.apply {
            isVisible = productChipsState.isVisible
            removeAllViews()
        }

        for ((chipText, chipColor) in productChipsState.chips) {
            // The group is passed only for layout parameters; with false the chip is not attached
            // until addView below. activity must be attached, or !! throws.
            val chip = activity!!.layoutInflater.inflate(2131558943, getBinding().content.productChipGroup, false) as Chip
            chip.text = chipText
            chip.chipBackgroundColor = ColorStateList.valueOf(Color.parseColor(chipColor))
            chipsList.addView(chip)
        }
    }

    /**
     * The Group's visibility covers all the views it references, so a null text hides the whole
     * composition block; the text is still set, to null.
     */
    fun setComposition(text: String?) {
        val content = getBinding().content
        content.productComposition.isVisible = (text != null)
        content.productCompositionText.text = text
    }

    /**
     * Feeds the URLs and the blur flag to the image controller and rebuilds one tab per image.
     * Tabs are shown only when there is more than one image: 3 images give three tabs and a
     * visible tab row, while 1 or 0 images leave the row hidden.
     */
    fun setProductImages(productImages: List<String>, shouldBlurImages: Boolean) {
        imageController.setData(productImages, shouldBlurImages)
        getBinding().content.productImageTabs.apply {
            populateButtons(productImages.size, 2131231120)
            setVisible(productImages.size > 1)
        }
    }

    /**
     * A WithDiscount color selects one color resource and any other value selects the other. The
     * old price text is set even when it is hidden, and it keeps the strike-through added in
     * onRootViewCreated.
     */
    fun bindPrice(productPriceWithDiscount: ProductCardScreen.PriceWithDiscountState) {
        val content = getBinding().content
        val priceColor = if (productPriceWithDiscount.color == PriceColors.WithDiscount) {
            ContextCompat.getColor(activity!!, 2131099725)
        } else {
            ContextCompat.getColor(activity!!, 2131099689)
        }
        content.productPrice.apply {
            setTextColor(priceColor)
            text = productPriceWithDiscount.displayedDiscountedPrice
        }
        content.productDiscount.apply {
            text = productPriceWithDiscount.displayedPriceWithoutDiscount
            isVisible = productPriceWithDiscount.isPriceWithoutDiscountVisible
        }
    }

    /**
     * A null rating hides the container and leaves the previous text in place; a non-null rating
     * shows it and replaces the text.
     */
    fun setRating(text: String?) {
        getBinding().content.ratingContent.apply {
            isVisible = text != null
        }
        if (text != null) {
            getBinding().content.ratingText.text = text
        }
    }

    /**
     * Title and description are set only when the overlay becomes visible; hiding it keeps the old
     * texts in the view.
     */
    fun bindUnavailable(productUnavailableState: ProductCardScreen.ProductUnavailableState) {
        if (productUnavailableState.isVisible) {
            val unavailableView = getBinding().productUnavailableView
            unavailableView.visibility = View.VISIBLE
            unavailableView.setTitle(productUnavailableState.title)
            unavailableView.setDescription(productUnavailableState.description)
        } else {
            getBinding().productUnavailableView.visibility = View.GONE
        }
    }

    /**
     * Maps each recommended item to an Epoxy model keyed by its id and replaces the carousel's
     * models. An empty list hides the whole recommendations group and leaves the carousel with no
     * models.
     */
    fun renderRecommendedProducts(recommendedProducts: List<ProductCardScreen.RecommendedProductItem>) {
        getBinding().content.recommendations.isVisible = recommendedProducts.isNotEmpty()
        val models = recommendedProducts.map { item ->
            ProductItemModelViewModel_().apply {
                id(item.id)
                setProductItem(item.item)
                setImage(item.imageUrl)
                setPrice(item.price)
                // Quantity controls are hidden and increment is disabled, so recommended items can
                // only be clicked as a whole.
                decrementVisible(false)
                incrementVisible(false)
                incrementEnabled(false)
                discountAvailable(item.hasDiscount)
                setUnit(item.unit)
                priceWithoutDiscount(item.priceWithoutDiscount)
                // Only item clicks are forwarded, with the item as payload; the increment and
                // decrement callbacks do nothing, matching the hidden buttons.
                val listener = object : ProductItemListener {
                    override fun onItemClick() {
                        events.accept(EVENT_ID_RECOMMENDED_PRODUCT to item.item)
                    }

                    override fun onIncrementClick() {
                    }

                    override fun onDecrementClick() {
                    }
                }
                // The listener is wrapped together with its item, so each model carries its own
                // click target.
                keyedListener(KeyedProductItemListener(item.item, listener))
            }
        }
        getBinding().content.recommendationsCarousel.setModels(models)
    }

    /**
     * Consumes the event by clearing its content before acting, so the same object never triggers
     * a second share. A blank link, such as an empty or whitespace-only string, shows a message
     * and opens nothing. Any other link is sent as plain text through the system chooser.
     */
    fun handleShareEvent(value: SingleEvent<String>?) {
        if (value != null) {
            val url = value.content
            value.content = null
            if (url != null) {
                if (url.isBlank()) {
                    showMessage(resources!!.getString(2131953039))
                    return
                }
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, url)
                // createChooser makes the system show an app picker with a title from resources;
                // resources must be available, or !! throws.
                startActivity(Intent.createChooser(shareIntent, resources!!.getString(2131953049)))
            }
        }
    }

    /**
     * The title and the list share one visibility flag. The items are handed to the controller
     * even while they are hidden, so they are already current when the section appears.
     */
    fun bindSpecifications(specificationsState: ProductCardScreen.SpecificationsState) {
        val content = getBinding().content
        content.productSpecificationsTitle.isVisible = specificationsState.isVisible
        content.productSpecificationsList.isVisible = specificationsState.isVisible
        specificationsController.setData(specificationsState.specificationItems)
    }

    /**
     * Sets progress, the enabled and visible state of both quantity buttons, and the main button
     * text. When an old price is given, it is appended as a styled second line.
     */
    fun bindAddToCartButton(addToCartButtonState: ProductCardScreen.AddToCartButtonState) {
        val buttons = getBinding().buttons
        val addToCartButton = buttons.addToCartButton
        val decrementButton = buttons.decrementButton

        addToCartButton.showProgress = addToCartButtonState.isProgress
        buttons.incrementButton.apply {
            isEnabled = addToCartButtonState.isIncrementEnabled
            isVisible = addToCartButtonState.areCartButtonsVisible
        }
        decrementButton.apply {
            isEnabled = addToCartButtonState.isDecrementEnabled
            isVisible = addToCartButtonState.areCartButtonsVisible
        }
        // The plain text is reset on each call, so a span from an earlier call does not carry over
        // when oldPriceText becomes null.
        addToCartButton.text = addToCartButtonState.actionButtonText

        val oldPrice = addToCartButtonState.oldPriceText

        if (oldPrice != null) {
            // Example: action text "Add" and old price "120 ₽" give "Add\n120 ₽", nine characters,
            // with the newline at index 3.
            val source = addToCartButton.text.toString() + "\n" + oldPrice
            val spannable = SpannableString(source)
            // indexOf finds the first newline, so if the action text held a newline itself, the
            // styled range would begin there instead.
            val discountStartIndex = source.indexOf("\n")
            val discountEndIndex = source.length
            // The text appearance span runs from the newline to the end, so only the old price
            // line is restyled; exclusive flags keep it from growing with inserted text.
            spannable.setSpan(
                TextAppearanceSpan(activity!!, 2132017769),
                discountStartIndex,
                discountEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The typeface span is given a family name string and covers the same range as the
            // appearance span.
            spannable.setSpan(
                TypefaceSpan("museo_sans_cyrl_medium"),
                discountStartIndex,
                discountEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            addToCartButton.text = spannable
        }
    }

    /**
     * Event ids used as the first element of every pair pushed to events. Each emission in this
     * class uses one of these constants, so whatever consumes events must match these values.
     */
    companion object {
        const val EVENT_ID_FAVORITE_CLICK = 9901
        const val EVENT_ID_SHARE_CLICK = 9902
        const val EVENT_ID_BACK_PRESSED = 9903
        const val EVENT_ID_SWITCH_TO_COUNT = 9904
        const val EVENT_ID_SWITCH_TO_WEIGHT = 9905
        const val EVENT_ID_ERROR_RETRY = 9906
        const val EVENT_ID_ADD_TO_CART = 9907
        const val EVENT_ID_INCREMENT = 9908
        const val EVENT_ID_DECREMENT = 9909
        const val EVENT_ID_GO_MAIN = 9910
        const val EVENT_ID_RECOMMENDED_PRODUCT = 9912
        const val EVENT_ID_AGE_DIALOG_POSITIVE = 9913
        const val EVENT_ID_AGE_DIALOG_NEGATIVE = 9914
        const val EVENT_ID_AGE_DIALOG_DISMISS = 9915
        const val EVENT_ID_DELIVERY_DIALOG_POSITIVE = 9916
        const val EVENT_ID_DELIVERY_DIALOG_NEGATIVE = 9917
        const val EVENT_ID_DELIVERY_DIALOG_DISMISS = 9918
    }
}
