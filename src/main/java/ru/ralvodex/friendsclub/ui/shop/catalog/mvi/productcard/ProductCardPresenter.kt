/*
 * Turns the card's inputs into ScreenAction streams in getIntents and folds each action into the
 * next ProductCardScreen.ViewState in reduce. reduce may also return a command whose block calls
 * the card, cart, favourites or profile model or the router. Results of those calls come back as
 * later emissions of the model streams listed among the intents, not as return values.
 * initialState draws the card before anything loads, and the first intent is a Reload that
 * requests the details and the cart. Cart items, details and the age check arrive independently,
 * so several actions share the same builder methods to keep the button, switch and labels
 * consistent.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.withLatestFrom
import java.math.BigDecimal
import java.net.HttpURLConnection
import retrofit2.HttpException
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.friendsclub.domain.profile.refreshAgeCheck
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.data.storage.persistence.UserMajority
import ru.ralvodex.friendsclub.domain.dynamiclinks.DynamicLinksCreater
import ru.ralvodex.friendsclub.domain.dynamiclinks.DynamicLinksCreaterImpl
import ru.ralvodex.friendsclub.domain.entities.DEEPLINK_ONLINE_SHOP_PRODUCT_PREFIX
import ru.ralvodex.friendsclub.domain.entities.catalog.products.ProductPrice
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductMeasureUnit
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType
import ru.ralvodex.friendsclub.domain.entities.productcard.ProductDetail
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.CartItem
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Currency
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl
import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesModel
import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesModelImpl
import ru.ralvodex.friendsclub.domain.shop.productcard.main.ProductCardMainModel
import ru.ralvodex.friendsclub.domain.shop.productcard.main.ProductCardMainModelImpl
import ru.ralvodex.friendsclub.domain.shop.productcard.main.ProductCardRequest
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.AlcoholAgeRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.DeliveryRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserProfileAndMajorityToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.MoneyToTextTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.MoneyToTextTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductQuantityToStringTransformer

/**
 * Presenter of the online shop product card. It joins the product details, the user's age check,
 * the favourite flag and the cart item of this product into one view state; the controller's
 * clicks come in as events of its relay.
 */
class ProductCardPresenter(
    schedulers: AppSchedulers,
    val productId: Int,
    val product: ProductItem?,
    val favoritesModel: FavoritesModel,
    val profileModel: ProfileModel,
    val mainModel: ProductCardMainModel,
    val resourceReader: ResourceReader,
    val moneyToTextTransformer: MoneyToTextTransformer,
    val router: Router<SparRoute, RouteContext>,
    val shoppingCartModel: ShoppingCartCatalogModel,
    val analyticsService: AnalyticsService,
    val userProfileAndMajorityToUiTransformer: UserProfileAndMajorityToUiTransformer,
    val productQuantityToStringTransformer: ProductQuantityToStringTransformer,
    val linkCreator: DynamicLinksCreater
) : BaseDispatchingMviPresenter<ProductCardScreen.View, ProductCardScreen.ViewState, ScreenAction>(schedulers) {

    val actionsReducer = ActionsReducer(this)

    /**
     * These casts run when the presenter is constructed. Each model passed in must be the matching
     * Impl class, or construction fails with ClassCastException. favoritesModel and linkCreator
     * are cast later, at each use.
     */
    private val cardModel = mainModel as ProductCardMainModelImpl
    private val cartModel = shoppingCartModel as ShoppingCartCatalogModelImpl
    private val profile = profileModel as ProfileModelImpl
    private val money = moneyToTextTransformer as MoneyToTextTransformerImpl

    /**
     * A passed product is shown at once while its details load; without one the placeholder
     * covers the card until they arrive.
     */
    override fun initialState(): ProductCardScreen.ViewState {
        // Logged from initialState, so the open event is sent each time an initial state is built,
        // not when the details arrive.
        analyticsService.logEventWithoutProperties(Event.EVENT_SHOP_ITEM_OPEN)
        // Without a passed product, a fallback item with this id is used: empty name, no image and
        // a PIECES unit with an empty unit list. reduceDetails later checks for that empty list as
        // unitsUnknown and rebuilds the count or weight switch from the loaded details.
        val productItem = product ?: ProductItem(
            id = productId,
            image = null,
            measureUnit = ProductMeasureUnit(ProductUnitType.PIECES, emptyList()),
            name = "",
            price = ProductPrice(null, BigDecimal.ZERO),
            promotionTag = null,
            isAlcohol = false,
            isFavorite = false,
            rating = null
        )
        // Fields that depend on a passed product (switch, average weight label, rating and chips)
        // stay null or empty without one. The add-to-cart button is built as if the product were
        // not in the cart until CartItemChanged arrives.
        return ProductCardScreen.ViewState(
            productItem = productItem,
            isLoading = true,
            productImages = listOfNotNull(product?.image),
            isPriceDescriptionVisible = false,
            productTitle = product?.name.orEmpty(),
            productRating = product?.rating?.let(::formatRating),
            specificationsState = ProductCardScreen.SpecificationsState(false, emptyList()),
            productChipsState = ProductCardScreen.ProductChipsState(
                isVisible = product?.promotionTag != null,
                chips = listOfNotNull(product?.promotionTag?.let { it.label to it.colorBg })
            ),
            countOrWeightState = product?.let { buildCountOrWeightState(it.measureUnit, null) },
            productPriceWithDiscount = buildPrice(productItem.price),
            dividersState = ProductCardScreen.DividersState(false, false),
            errorState = ProductCardScreen.ErrorState.HIDDEN,
            addToCartButtonState = buildAddToCartButton(productItem, null),
            averageWeightLabelText = product?.let { buildAverageWeight(it.measureUnit) },
            imageFocusedIndex = 0,
            deliveryRestrictionDialogState = DeliveryRestrictionDialogState.EMPTY,
            snackbarErrorState = null,
            isProductFavorite = product?.isFavorite ?: false,
            productCompositionText = null,
            recommendedProducts = emptyList(),
            // Alcohol stays blurred until the age check says the user is an adult
            shouldBlurImages = product?.isAlcohol ?: false,
            ageRestrictionDialogState = AlcoholAgeRestrictionDialogState.HIDDEN,
            productUnavailableState = ProductCardScreen.ProductUnavailableState.HIDDEN,
            shareLinkState = null,
            returnBackTitle = resourceReader.getString(R.string.product_card_unavailable_button)
        )
    }

    override fun getIntents(): List<Observable<out ScreenAction>> {
        // One details stream feeds three intents. Its non-content states drive loading and errors.
        // Its content, joined with the age check, fills the card. Its latest content is what a
        // share tap links to.
        val details = cardModel.productDetailsStream
        // A product the shop no longer has comes back as 404: the card then says it is
        // unavailable instead of offering a retry.
        val detailsState = details
            .filter { !it.isContent }
            .map { state ->
                if (state.isError && (state.error as? HttpException)?.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                    ScreenAction.ShowUnavailableState
                } else {
                    // Loading states and other errors pass on localized. reduce then reads the
                    // error as text.
                    ScreenAction.ProductDetailsState(state.localizeErrorState(resourceReader))
                }
            }
        // combineLatest waits until the profile, majority and verification streams have each
        // emitted, then recomputes on every change of any of them. The profile is wrapped in a
        // list of zero or one element because an RxJava 2 stream cannot carry null. A missing
        // profile therefore reaches the transformer as null through firstOrNull.
        val ageValidation = Observables
            .combineLatest(
                profile.profileState
                    .filter { !it.isLoading }
                    .map { listOfNotNull(it.content) },
                profile.userMajorityState,
                profile.userPassedAgeVerificationState
            ) { profiles, majority, passedAgeVerification ->
                userProfileAndMajorityToUiTransformer
                    .transform(profiles.firstOrNull(), majority, passedAgeVerification)
            }
            // this screen's own profile model loads the profile and the stored verification
            .mergeWithAction { profile.refreshAgeCheck() }
        // Emits only once both details and an age state exist, then again whenever either changes.
        // So whenever the age streams emit a new answer, reduceDetails re-runs with the last
        // details and can change the blur and the dialog.
        val detailsUpdated = Observables
            .combineLatest(
                details.filter { it.isContent }.map { it.requireContent() },
                ageValidation
            ) { detail, ageState -> ScreenAction.ProductDetailsUpdated(detail, ageState) }
        val carts = cartModel.shoppingCartChanges
        // The same zero-or-one list carries a possibly absent cart item. CartItemChanged gets null
        // when the cart has no items or none with this productId.
        val cartItem = carts
            .map { cart -> listOfNotNull(cart.items?.firstOrNull { it.productId == productId }) }
            .map { ScreenAction.CartItemChanged(it.firstOrNull()) }
        // States without content (loading, errors) pass for any product. A result passes only when
        // its pair's first value is this productId, and reduce reads the pair's second value as
        // the new flag.
        val favoriteState = (favoritesModel as FavoritesModelImpl).setFavoriteChanges
            .filter { it.content == null || it.content?.first == productId }
            .map { ScreenAction.SetFavoriteState(it.localizeErrorState(resourceReader)) }
        // Both cart loading and cart item updates count as cart work, so either one shows progress
        // on the button and locks the unit switch.
        val cartLoading = Observable.merge(cartModel.loadingChanges, cartModel.cartItemsUpdateChanges)
            .map { ScreenAction.ShoppingCartLoading(it.localizeErrorState(resourceReader)) }
        // Sharing waits for loaded details; taps before them are dropped.
        val share = events(ProductCardController.EVENT_ID_SHARE_CLICK)
            .withLatestFrom(details.filter { it.isContent }.map { it.requireContent() }) { _, detail -> detail }
            .flatMap { detail ->
                (linkCreator as DynamicLinksCreaterImpl).createProductLink(
                    detail,
                    resourceReader.getString(R.string.online_store_product_details_share_text),
                    DEEPLINK_ONLINE_SHOP_PRODUCT_PREFIX
                )
            }
            .map { ScreenAction.ShareButton(it) }

        // Reload comes first in the list and is emitted at subscription, so the details request
        // and the cart refresh start without any user action.
        return listOf(
            Observable.just(ScreenAction.Reload),
            detailsState,
            detailsUpdated,
            cartItem,
            // The stored cart comes into this screen's cart model, and each local change to it is
            // sent to the shop.
            cartModel.shoppingCartUpdates.map { ScreenAction.ShoppingCartLiveUpdated(it) },
            cartModel.cartItemsStartRelay.map { ScreenAction.SyncProducts },
            favoriteState,
            cartLoading,
            share,
            events(ProductCardController.EVENT_ID_FAVORITE_CLICK).map { ScreenAction.FavoriteButton },
            intent { (it as ProductCardController).imageController.itemFocused() }
                .map { ScreenAction.ImageFocused(it) },
            events(ProductCardController.EVENT_ID_BACK_PRESSED).map { ScreenAction.BackPressed },
            events(ProductCardController.EVENT_ID_ERROR_RETRY).map { ScreenAction.Reload },
            events(ProductCardController.EVENT_ID_GO_MAIN).map { ScreenAction.GoToCatalog },
            events(ProductCardController.EVENT_ID_SWITCH_TO_COUNT).map { ScreenAction.SwitchedToCount },
            events(ProductCardController.EVENT_ID_SWITCH_TO_WEIGHT).map { ScreenAction.SwitchedToWeight },
            // The main button adds the product while it is not in the cart and opens the cart once
            // it is.
            events(ProductCardController.EVENT_ID_ADD_TO_CART)
                .withLatestFrom(carts) { _, cart ->
                    if (cart.items?.any { it.productId == productId && it.quantity > BigDecimal.ZERO } == true) {
                        // Only an item with a quantity above zero counts as in the cart. An item
                        // sitting at zero goes through the add path again.
                        ScreenAction.ProductNavigateToCart
                    } else {
                        // The shipping type is null when the cart has no shipping method.
                        // addToCart then treats an alcohol product as not picked up by the user.
                        ScreenAction.ProductAddToCart(cart.shippingMethod?.type)
                    }
                },
            events(ProductCardController.EVENT_ID_INCREMENT)
                .withLatestFrom(carts) { _, cart -> ScreenAction.ProductQuantityIncremented(cart.shippingMethod?.type) },
            events(ProductCardController.EVENT_ID_DECREMENT).map { ScreenAction.ProductQuantityDecremented },
            intent { (it as ProductCardController).events.filterMap(ProductCardController.EVENT_ID_RECOMMENDED_PRODUCT) }
                .map { ScreenAction.RecommendedProduct(it as ProductItem) },
            events(ProductCardController.EVENT_ID_AGE_DIALOG_POSITIVE).map { ScreenAction.AgeRestrictionDialogPositiveButton },
            events(ProductCardController.EVENT_ID_AGE_DIALOG_NEGATIVE).map { ScreenAction.AgeRestrictionDialogNegativeButton },
            events(ProductCardController.EVENT_ID_AGE_DIALOG_DISMISS).map { ScreenAction.AgeRestrictionDialogDismissed },
            events(ProductCardController.EVENT_ID_DELIVERY_DIALOG_POSITIVE).map { ScreenAction.DeliveryChangePositiveButton },
            Observable.merge(
                events(ProductCardController.EVENT_ID_DELIVERY_DIALOG_NEGATIVE),
                events(ProductCardController.EVENT_ID_DELIVERY_DIALOG_DISMISS)
            ).map { ScreenAction.DeliveryChangeNegativeButton }
        )
    }

    /**
     * Every view event arrives on the controller's events relay tagged with an id, and this keeps
     * one id. The attached view must therefore be a ProductCardController, or the cast fails.
     */
    private fun events(eventId: Int): Observable<Unit> =
        intent { (it as ProductCardController).events.filterEvents(eventId) }

    override fun reduce(
        previousState: ProductCardScreen.ViewState,
        action: ScreenAction
    ): Pair<ProductCardScreen.ViewState, Command<ScreenAction>?> = when (action) {
        is ScreenAction.Reload -> previousState.copy(
            errorState = ProductCardScreen.ErrorState.HIDDEN,
            isLoading = true
        ) to command {
            // The error retry also maps to Reload, so a retry both re-requests the details and
            // refreshes the cart.
            cardModel.scheduleRequest(ProductCardRequest.ProductDetailsRequest(productId))
            // The cart is refreshed alongside the details so that CartItemChanged can set the
            // button and the switch from the current cart.
            cartModel.refreshShoppingCart()
        }
        is ScreenAction.ProductDetailsState -> when {
            action.state.isLoading -> previousState.copy(isLoading = true) to null
            // The error screen is shown even when the error text is null, only without a message.
            // isLoading is cleared so the placeholder does not cover it.
            action.state.isError -> previousState.copy(
                isLoading = false,
                errorState = ProductCardScreen.ErrorState(true, action.state.error as String?)
            ) to null
            else -> previousState to null
        }
        is ScreenAction.ShowUnavailableState -> previousState.copy(
            isLoading = false,
            productUnavailableState = ProductCardScreen.ProductUnavailableState(
                true,
                resourceReader.getString(R.string.product_card_unavailable_title),
                resourceReader.getString(R.string.product_card_unavailable_description)
            )
        ) to null
        is ScreenAction.ProductDetailsUpdated -> reduceDetails(previousState, action)
        is ScreenAction.CartItemChanged -> previousState.copy(
            addToCartButtonState = buildAddToCartButton(previousState.productItem, action.cartItem),
            countOrWeightState = buildCountOrWeightState(previousState.productItem.measureUnit, action.cartItem),
            averageWeightLabelText = buildAverageWeight(
                action.cartItem?.cartProductUnit ?: previousState.productItem.measureUnit
            )
        ) to null
        is ScreenAction.ShoppingCartLoading -> {
            val lce = action.lceStateUi
            // While the cart is busy, the button shows progress and the unit switch is disabled.
            // An error with text raises a one-shot snackbar. An error without text, or a non-error
            // state, keeps the snackbar event already held.
            previousState.copy(
                addToCartButtonState = previousState.addToCartButtonState.copy(isProgress = lce.isLoading),
                countOrWeightState = previousState.countOrWeightState?.copy(countSwitchEnabled = !lce.isLoading),
                snackbarErrorState = if (lce.isError) (lce.error as String?)?.let { SingleEvent(it) } else previousState.snackbarErrorState
            ) to null
        }
        is ScreenAction.ShoppingCartLiveUpdated -> previousState to command {
            cartModel.updateShoppingCartState(action.shoppingCartLive)
        }
        is ScreenAction.SyncProducts -> previousState to command { cartModel.syncProducts() }
        is ScreenAction.ProductAddToCart -> addToCart(previousState, action.shippingMethodType)
        is ScreenAction.ProductQuantityIncremented -> addToCart(previousState, action.shippingMethodType)
        is ScreenAction.ProductQuantityDecremented -> previousState to command {
            // Decrement uses the product item held in state, which reduceDetails replaces with the
            // loaded one.
            cartModel.decrementProduct(previousState.productItem)
        }
        is ScreenAction.ProductNavigateToCart -> previousState to command {
            // A tap on the main button while the product is in the cart lands here and opens the
            // cart.
            router.push(SparRoute.ShoppingCart(null)).invoke()
        }
        is ScreenAction.SwitchedToCount -> switchUnit(previousState, ProductUnitType.PIECES)
        is ScreenAction.SwitchedToWeight -> switchUnit(previousState, ProductUnitType.WEIGHT)
        // The flag flips at once; SetFavoriteState later sets what the server answered.
        is ScreenAction.FavoriteButton -> if (previousState.isLoading) {
            // Taps during loading are dropped, so the flag cannot be toggled before the details
            // have set it.
            previousState to null
        } else {
            val favorite = !previousState.isProductFavorite
            // The command sends the new value, not a toggle: with the flag off, a tap shows it on
            // and asks for true.
            previousState.copy(isProductFavorite = favorite) to command {
                (favoritesModel as FavoritesModelImpl).setFavorite(productId, favorite)
            }
        }
        is ScreenAction.SetFavoriteState -> when {
            // The server's answer overrides the local flip. The content is a pair whose second
            // value is the flag.
            action.state.isContent -> previousState.copy(
                isProductFavorite = (action.state.content as Pair<*, *>).second as Boolean
            ) to null
            // A failed change puts the flag back and tells why.
            action.state.isError -> previousState.copy(
                isProductFavorite = !previousState.isProductFavorite,
                snackbarErrorState = (action.state.error as String?)?.let { SingleEvent(it) }
            ) to null
            else -> previousState to null
        }
        is ScreenAction.ShareButton -> previousState.copy(shareLinkState = SingleEvent(action.link)) to null
        is ScreenAction.ImageFocused -> previousState.copy(imageFocusedIndex = action.index) to null
        is ScreenAction.RecommendedProduct -> previousState to command {
            // Each recommended product opens a new card above this one, with that item passed in
            // so it shows at once.
            router.push(SparRoute.ProductCard(action.productItem)).invoke()
        }
        is ScreenAction.AgeRestrictionDialogPositiveButton -> {
            val dialog = previousState.ageRestrictionDialogState
            // Both branches hide the dialog before the command runs.
            val hidden = previousState.copy(ageRestrictionDialogState = AlcoholAgeRestrictionDialogState.HIDDEN)
            // The dialog of a minor has only the one button, which leaves the card; the age
            // question's positive button confirms the user is an adult, and the age stream then
            // shows the product.
            if (dialog.negativeButtonText == null) {
                hidden to command { router.back().invoke() }
            } else {
                hidden to command {
                    // Whether the images unblur depends on the age streams. Once they emit,
                    // detailsUpdated re-runs reduceDetails with the new state.
                    profile.setUserMajority(UserMajority.ADULT)
                    profile.updateUserPassedAgeVerificationState()
                }
            }
        }
        is ScreenAction.AgeRestrictionDialogNegativeButton -> previousState.copy(
            ageRestrictionDialogState = AlcoholAgeRestrictionDialogState.HIDDEN
        ) to command {
            // The minor's answer is stored the same way. When the age streams then report Minor,
            // reduceDetails shows the minor's dialog and keeps the images blurred.
            profile.setUserMajority(UserMajority.MINOR)
            profile.updateUserPassedAgeVerificationState()
        }
        is ScreenAction.AgeRestrictionDialogDismissed -> previousState.copy(
            ageRestrictionDialogState = AlcoholAgeRestrictionDialogState.HIDDEN
        ) to null
        is ScreenAction.DeliveryChangePositiveButton -> previousState.copy(
            deliveryRestrictionDialogState = DeliveryRestrictionDialogState.EMPTY
        ) to command { router.push(SparRoute.Delivery).invoke() }
        is ScreenAction.DeliveryChangeNegativeButton -> previousState.copy(
            deliveryRestrictionDialogState = DeliveryRestrictionDialogState.EMPTY
        ) to null
        is ScreenAction.GoToCatalog -> previousState to command { router.popToRoot().invoke() }
        is ScreenAction.BackPressed -> previousState to command { router.back().invoke() }
    }

    /**
     * Alcohol can only be picked up by the user himself: with any other shipping method the
     * restriction dialog offers to change it and nothing is added.
     */
    private fun addToCart(
        previousState: ProductCardScreen.ViewState,
        shippingMethodType: ShippingMethodType?
    ): Pair<ProductCardScreen.ViewState, Command<ScreenAction>?> =
        if (!previousState.productItem.isAlcohol || shippingMethodType == ShippingMethodType.SELF) {
            // A non-alcohol product is added under any shipping method, and alcohol only with
            // SELF, so a null shipping type blocks alcohol. The first add and every increment both
            // go through here, so the rule holds for each step added.
            previousState to command { cartModel.incrementProduct(previousState.productItem) }
        } else {
            // Only the delivery dialog changes and no command runs. Nothing reaches the cart
            // unless the user changes delivery and taps again.
            previousState.copy(
                deliveryRestrictionDialogState = DeliveryRestrictionDialogState(
                    true,
                    resourceReader.getString(2131952259),
                    resourceReader.getString(2131952255),
                    resourceReader.getString(2131952257),
                    resourceReader.getString(2131952256)
                )
            ) to null
        }

    private fun switchUnit(
        previousState: ProductCardScreen.ViewState,
        unitType: ProductUnitType
    ): Pair<ProductCardScreen.ViewState, Command<ScreenAction>?> {
        // Drawing the state moves the switch too, which reports the unit the state already shows
        if (previousState.countOrWeightState?.isCountChecked == (unitType == ProductUnitType.WEIGHT)) {
            // isCountChecked true stands for WEIGHT, so asking for WEIGHT while it is already true
            // returns the state unchanged with no command. A null switch state never matches, so
            // the switch goes ahead.
            return previousState to null
        }
        // The copied unit only drives the average weight label. The product item keeps its own
        // unit type.
        val measureUnit = previousState.productItem.measureUnit.copy(currentType = unitType)
        // The switch and the label change before the cart model confirms. changeProductType sends
        // the new unit for this product.
        return previousState.copy(
            countOrWeightState = previousState.countOrWeightState?.copy(isCountChecked = unitType == ProductUnitType.WEIGHT),
            averageWeightLabelText = buildAverageWeight(measureUnit)
        ) to command { cartModel.changeProductType(previousState.productItem, unitType) }
    }

    /**
     * Fills the card from the loaded details. An alcohol product is shown to an adult only: for
     * anyone else its images stay blurred and the age dialog asks (or tells a minor) why.
     */
    private fun reduceDetails(
        previousState: ProductCardScreen.ViewState,
        action: ScreenAction.ProductDetailsUpdated
    ): Pair<ProductCardScreen.ViewState, Command<ScreenAction>?> {
        val detail = action.productDetail
        // The item is rebuilt from the details, keeping only the first image and the first
        // promotion tag. Later cart commands and unit lookups then use the loaded data, not the
        // passed item.
        val productItem = ProductItem(
            id = detail.id,
            image = detail.images?.firstOrNull(),
            measureUnit = detail.measureUnit,
            name = detail.name,
            price = detail.price,
            promotionTag = detail.promotionTags?.firstOrNull(),
            isAlcohol = detail.isAlcohol,
            isFavorite = detail.isFavorite,
            rating = detail.rating
        )
        val specifications = detail.properties?.map { it.label to it.value }.orEmpty()
        val isAdult = action.userAgeValidationState == UserAgeValidationState.Adult
        // There are three outcomes. A non-alcohol product or an adult gets no dialog. A Minor gets
        // the three-text dialog. Any other state, such as not yet asked, gets the question dialog
        // with its extra text and the product id.
        val ageDialog = when {
            !detail.isAlcohol || isAdult -> AlcoholAgeRestrictionDialogState.HIDDEN
            action.userAgeValidationState == UserAgeValidationState.Minor -> AlcoholAgeRestrictionDialogState(
                true,
                AlcoholAgeRestrictionDialogState.Type.AgeRestriction,
                resourceReader.getString(2131952266),
                resourceReader.getString(2131952264),
                resourceReader.getString(2131952265)
            )
            else -> AlcoholAgeRestrictionDialogState(
                true,
                AlcoholAgeRestrictionDialogState.Type.AgeRestriction,
                resourceReader.getString(2131952254),
                resourceReader.getString(2131952251),
                resourceReader.getString(2131952253),
                resourceReader.getString(2131952252),
                itemId = detail.id
            )
        }
        // A card opened by its link had no units until now; a product in the cart keeps the cart's unit
        val unitsUnknown = previousState.productItem.measureUnit.units.isEmpty()
        val shownType = when {
            // When the product is not in the cart, the details' own unit type is shown.
            !previousState.addToCartButtonState.areCartButtonsVisible -> detail.measureUnit.currentType
            // In the cart, the switch already reflects the cart's unit. For example, a cart
            // holding the product by weight leaves isCountChecked true, so shownType is WEIGHT.
            previousState.countOrWeightState?.isCountChecked == true -> ProductUnitType.WEIGHT
            else -> ProductUnitType.PIECES
        }
        // Only the current type is taken from the switch. The unit entries, steps and limits come
        // from the details.
        val shownUnit = detail.measureUnit.copy(currentType = shownType)
        return previousState.copy(
            productItem = productItem,
            isLoading = false,
            productImages = detail.images.orEmpty(),
            isPriceDescriptionVisible = detail.measureUnit.currentType == ProductUnitType.WEIGHT,
            productTitle = detail.name,
            productRating = detail.rating?.let(::formatRating),
            specificationsState = ProductCardScreen.SpecificationsState(specifications.isNotEmpty(), specifications),
            productChipsState = ProductCardScreen.ProductChipsState(
                isVisible = !detail.promotionTags.isNullOrEmpty(),
                chips = detail.promotionTags?.map { it.label to it.colorBg }.orEmpty()
            ),
            productPriceWithDiscount = buildPrice(detail.price),
            countOrWeightState = if (unitsUnknown) {
                // The rebuilt switch keeps the previous enabled flag, so a cart update still in
                // progress keeps it disabled. With no previous switch it is enabled.
                buildCountOrWeightState(shownUnit, null)
                    .copy(countSwitchEnabled = previousState.countOrWeightState?.countSwitchEnabled ?: true)
            } else {
                // The units were already known, from a passed product or a cart item, so the
                // switch built from them stays.
                previousState.countOrWeightState
            },
            averageWeightLabelText = if (unitsUnknown) buildAverageWeight(shownUnit) else previousState.averageWeightLabelText,
            // a card opened by its link learns the price only now; in the cart the button shows the quantity
            addToCartButtonState = previousState.addToCartButtonState.takeIf { it.areCartButtonsVisible }
                ?: buildAddToCartButton(productItem, null).copy(isProgress = previousState.addToCartButtonState.isProgress),
            dividersState = ProductCardScreen.DividersState(
                isAllergyDividerVisible = detail.contentsInfo != null,
                isSpecsDividerVisible = specifications.isNotEmpty()
            ),
            errorState = ProductCardScreen.ErrorState.HIDDEN,
            isProductFavorite = detail.isFavorite,
            productCompositionText = detail.contentsInfo,
            recommendedProducts = detail.recommendedProducts.map(::toRecommended),
            shouldBlurImages = detail.isAlcohol && !isAdult,
            ageRestrictionDialogState = ageDialog,
            productUnavailableState = ProductCardScreen.ProductUnavailableState.HIDDEN
        ) to null
    }

    /**
     * The price after discount; the full price is crossed out beside it when there is a discount.
     */
    private fun buildPrice(price: ProductPrice): ProductCardScreen.PriceWithDiscountState {
        // compareTo is used instead of equals, so a zero discount at any scale, such as 0.00,
        // counts as none. A null discount also means none.
        val hasDiscount = price.discount?.let { BigDecimal.ZERO.compareTo(it) != 0 } ?: false
        // For example, value 120 with discount 20 shows 100, with 120 crossed out. The !! holds
        // because hasDiscount is only true for a non-null discount.
        val discounted = if (hasDiscount) price.value - price.discount!! else price.value
        // Every price here is formatted as roubles.
        return ProductCardScreen.PriceWithDiscountState(
            displayedDiscountedPrice = money.transform(discounted, Currency.RUB),
            displayedPriceWithoutDiscount = if (hasDiscount) money.transform(price.value, Currency.RUB) else null,
            isPriceWithoutDiscountVisible = hasDiscount,
            color = if (hasDiscount) PriceColors.WithDiscount else PriceColors.WithoutDiscount
        )
    }

    /**
     * Without the product in the cart the button adds it and shows its price; with it, the button
     * shows how much is in the cart and the increment and decrement buttons appear.
     */
    fun buildAddToCartButton(productItem: ProductItem, cartItem: CartItem?): ProductCardScreen.AddToCartButtonState {
        // A product absent from the cart counts as quantity zero, with the product's own unit.
        val quantity = cartItem?.quantity ?: BigDecimal.ZERO
        val measureUnit = cartItem?.cartProductUnit ?: productItem.measureUnit
        // The unit entry for the current type gives the step and the limit. If no entry matches,
        // increment stays disabled.
        val unit = measureUnit.units.firstOrNull { it.type == measureUnit.currentType }
        // The same above-zero test as the add-to-cart intent decides whether the cart buttons and
        // the decrement show.
        val inCart = quantity > BigDecimal.ZERO
        val price = buildPrice(productItem.price)
        // isProgress starts false here, and reduceDetails copies the running progress over when it
        // rebuilds the button. Increment is allowed while one more step fits: quantity 9, step 1
        // and maximum 10 give 10, still allowed; at quantity 10 it is not.
        return ProductCardScreen.AddToCartButtonState(
            isProgress = false,
            isIncrementEnabled = unit?.let { quantity + it.step <= it.maxQuantity } ?: false,
            isDecrementEnabled = inCart,
            areCartButtonsVisible = inCart,
            actionButtonText = if (inCart) {
                // The in-cart text picks a units string or a kilograms string by the current type,
                // and fills it with the quantity formatted for that type.
                resourceReader.getFormattedString(
                    if (measureUnit.currentType == ProductUnitType.PIECES) R.string.in_shopping_cart_units else R.string.in_shopping_cart_kgs,
                    productQuantityToStringTransformer(measureUnit.currentType, quantity)
                )
            } else {
                // orEmpty keeps the text formattable if no discounted price text was produced.
                resourceReader.getFormattedString(R.string.add_to_cart, price.displayedDiscountedPrice.orEmpty())
            },
            oldPriceText = if (inCart) null else price.displayedPriceWithoutDiscount
        )
    }

    /**
     * The switch shows only for a product sold both by pieces and by weight.
     */
    private fun buildCountOrWeightState(measureUnit: ProductMeasureUnit, cartItem: CartItem?): ProductCardScreen.CountOrWeightState {
        // The cart item's unit type wins over the product's, so the switch shows how the product
        // sits in the cart.
        val currentType = cartItem?.cartProductUnit?.currentType ?: measureUnit.currentType
        // The switch is visible only with more than one unit entry, so the fallback item's empty
        // unit list hides it.
        return ProductCardScreen.CountOrWeightState(
            countSwitchEnabled = true,
            countSwitchVisible = measureUnit.units.size > 1,
            isCountChecked = currentType == ProductUnitType.WEIGHT,
            title = resourceReader.getString(
                if (currentType == ProductUnitType.WEIGHT) R.string.shop_units_weight else R.string.shop_units_count
            )
        )
    }

    /**
     * A piece shows what it weighs on average; a product by weight says so.
     */
    private fun buildAverageWeight(measureUnit: ProductMeasureUnit): String? =
        if (measureUnit.currentType == ProductUnitType.PIECES) {
            // stripTrailingZeros then toPlainString prints 0.500 as 0.5 and 10.0 as 10 instead of
            // 1E+1. The result is null if the product has no PIECES unit entry.
            measureUnit.units.firstOrNull { it.type == ProductUnitType.PIECES }?.let {
                resourceReader.getFormattedString(R.string.shop_product_by_units, it.weightByStep.stripTrailingZeros().toPlainString())
            }
        } else {
            // Any type other than PIECES gets the fixed by-weight label, with no number.
            resourceReader.getString(R.string.shop_catalog_product_by_weight)
        }

    private fun toRecommended(item: ProductItem): ProductCardScreen.RecommendedProductItem {
        // The recommended item reuses buildPrice, so its discount test and rouble formatting match
        // the main card.
        val price = buildPrice(item.price)
        // The unit label is always formatted for one unit, as a count string for pieces or a
        // weight string otherwise.
        return ProductCardScreen.RecommendedProductItem(
            id = item.id,
            item = item,
            imageUrl = item.image,
            price = price.displayedDiscountedPrice.orEmpty(),
            hasDiscount = price.isPriceWithoutDiscountVisible,
            unit = resourceReader.getFormattedString(
                if (item.measureUnit.currentType == ProductUnitType.PIECES) R.string.product_count else R.string.product_weight,
                "1"
            ),
            priceWithoutDiscount = price.displayedPriceWithoutDiscount
        )
    }

    /**
     * Uses the default locale, so 4.25 becomes 4.3 or 4,3 depending on it.
     */
    private fun formatRating(rating: Float): String = String.format("%.1f", rating)
}
