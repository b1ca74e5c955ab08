/*
 * Drives a product card screen in a model-view-intent loop. getIntents merges model streams
 * (product details, favourites, shopping cart, addresses, address suggestions) with view intents
 * into one stream of ScreenAction values. reduce folds each action into a new ViewState plus an
 * optional Command, which does side work such as loading, cart edits or navigation. initialState
 * builds the first state from the product passed in, or from productId alone, and the first Reload
 * action then asks for the full details by id. Adding to the cart runs as a chain:
 * ProductAddToCart marks the button as loading and forwards a ProductQuantityIncremented action,
 * which checks address, delivery and item-count limits before the cart change may go ahead.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.PriceColors
import common.entities.ShippingAddressUi
import io.reactivex.Observable
import io.reactivex.rxkotlin.withLatestFrom
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.config.MarketPlaceConfig
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.actionCommand
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.dynamiclinks.DynamicLinksCreater
import ru.ralvodex.friendsclub.domain.dynamiclinks.DynamicLinksCreaterImpl
import ru.ralvodex.friendsclub.domain.entities.DEEPLINK_GO_SHOP_PRODUCT_PREFIX
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.AddressSuggest
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.AddressSuggestModelImpl
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl
import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesModelImpl
import ru.ralvodex.friendsclub.domain.entities.calculateWeight
import ru.ralvodex.friendsclub.domain.entities.catalog.products.ProductPrice
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.toCartItem
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductMeasureUnit
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnit
import ru.ralvodex.friendsclub.domain.entities.catalog.products.unit.ProductUnitType
import ru.ralvodex.friendsclub.domain.entities.productcard.ProductDetail
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Currency
import ru.ralvodex.friendsclub.domain.shop.addresssuggest.AddressSuggestModel
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModel
import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesModel
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.common.SearchBottomSheetDialog
import ru.ralvodex.friendsclub.ui.core.common.entities.AddressSearchState
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.filterLceContent
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.transformer.GoProductItemToUiTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.MoneyToTextTransformer
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.MoneyToTextTransformerImpl
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.transformer.ProductQuantityToStringTransformer

/**
 * Holds the screen's dependencies. productId and the optional product identify the card, and when
 * product is null most of the early state stays empty until the details arrive. Several reads cast
 * interfaces to implementation classes: the catalog model, favourites model, money transformer,
 * address suggest model, link creator and router. So the presenter requires those implementations
 * to be injected, and any other implementation fails the cast with ClassCastException.
 */
class GoProductCardPresenter(
    schedulers: AppSchedulers,
    val productId: Int,
    val product: ProductItem?,
    val favoritesModel: FavoritesModel,
    val sparGoCatalogModel: SparGoCatalogModel,
    val shoppingCartModel: ShoppingCartCatalogModel,
    val resourceReader: ResourceReader,
    val moneyToTextTransformer: MoneyToTextTransformer,
    val router: Router<SparRoute, RouteContext>,
    val analyticsService: AnalyticsService,
    val productQuantityToStringTransformer: ProductQuantityToStringTransformer,
    val goProductItemToUiTransformer: GoProductItemToUiTransformer,
    val addressSuggestModel: AddressSuggestModel,
    val marketPlaceConfig: MarketPlaceConfig,
    val linkCreator: DynamicLinksCreater
) : BaseDispatchingMviPresenter<GoProductCardScreen.View, GoProductCardScreen.ViewState, ScreenAction>(schedulers) {

    /**
     * Builds the first state without waiting for any stream. Fields that depend on product stay
     * null, empty or false when product is null, so the view starts with no title, no chips, no
     * unit switch and no quantity label.
     */
    override fun initialState(): GoProductCardScreen.ViewState = run {
            // The open event is logged on every call of initialState, not once per presenter.
            analyticsService.logEventWithoutProperties(Event.EVENT_SHOP_ITEM_OPEN)

            // With no product passed, productItem is built from productId with an empty name, a
            // zero price and one pieces unit, while currentType says WEIGHT. This keeps
            // productItem non-null for reduce, and ProductDetailsUpdated replaces it with an item
            // built from the details.
            val productItem = product ?: ProductItem(
                id = productId,
                image = null,
                measureUnit = ProductMeasureUnit(
                    currentType = ProductUnitType.WEIGHT,
                    units = listOf(
                        ProductUnit(
                            9999.toBigDecimal(),
                            BigDecimal.ZERO,
                            BigDecimal.ONE,
                            ProductUnitType.PIECES,
                            BigDecimal.ONE
                        )
                    )
                ),
                name = "",
                price = ProductPrice(BigDecimal.ZERO, BigDecimal.ZERO),
                promotionTag = null,
                isAlcohol = false,
                isFavorite = false,
                rating = null
            )

            // productImages starts as a one-element list holding null, so the gallery has one
            // entry before details load. ProductDetailsUpdated keeps this list when the details
            // carry no images.
            return GoProductCardScreen.ViewState(
                productItem = productItem,
                placeholderIsVisible = false,
                placeholderMiniIsVisible = false,
                isContent = true,
                productImages = listOf(null),
                isPriceDescriptionVisible = false,
                productTitle = product?.name ?: "",
                specificationsState = GoProductCardScreen.SpecificationsState(
                    productSpecificationsList = emptyList(),
                    isVisible = false
                ),
                productChipsState = GoProductCardScreen.ProductChipsState(
                    chips = product?.promotionTag?.let {
                        // At first only the single promotion tag of the passed product becomes a
                        // chip; the full tag list comes with the details.
                        listOf(it.label to it.colorBg)
                    } ?: emptyList(),
                    isVisible = product?.promotionTag != null
                ),
                countOrWeightState = product?.measureUnit?.let { buildCountOrWeightState(it) },
                productPriceWithDiscount = GoProductCardScreen.PriceWithDiscountState(
                    price = product?.let { (moneyToTextTransformer as MoneyToTextTransformerImpl).transform(netPrice(it, null), Currency.RUB) },
                    discount = "/" + product?.price?.value?.let { (moneyToTextTransformer as MoneyToTextTransformerImpl).transform(it, Currency.RUB) },
                    isFullPriceVisible = (product?.price?.discount ?: BigDecimal.ZERO) > BigDecimal.ZERO,
                    priceColor = product?.price?.discount?.let {
                        // A null discount leaves priceColor null, while a zero or negative
                        // discount picks WithoutDiscount.
                        if (it > BigDecimal.ZERO)
                            PriceColors.WithDiscount
                        else
                            PriceColors.WithoutDiscount
                    }
                ),
                errorState = GoProductCardScreen.ErrorState(
                    isError = false,
                    message = null
                ),
                addToCartButtonState = GoProductCardScreen.AddToCartButtonState(
                    buttonTitle = resourceReader.getString(R.string.product_card_add_to_cart),
                    isIncrementDecrementButtonsVisible = false,
                    isIncrementButtonEnabled = false,
                    isDecrementButtonEnabled = false,
                    isLoading = false
                ),
                averageWeightLabelText = product?.let { buildQuantityLabel(it, null) },
                imageFocusedIndex = 0,
                snackbarErrorState = null,
                isProductFavorite = false,
                productCompositionText = null,
                recommendedProducts = emptyList(),
                shareLinkState = null,
                incorrectAddress = null,
                specifyAddressDialogText = null,
                addresses = null,
                addressSearchState = null,
                skuOverspending = null
            )
        }

    /**
     * Collects every source of actions for reduce. Streams that join a view tap with
     * withLatestFrom drop the tap until the other stream has emitted at least once. So add to
     * cart, the unit switch and the go-to-online button do nothing before the first cart change,
     * and share does nothing before the first loaded details.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> {
        // Cast once here and reused by the detail and address streams below.
        val catalogModel = sparGoCatalogModel as SparGoCatalogModelImpl
        // The details stream is subscribed twice. Content states feed ProductDetailsUpdated and
        // share, and every other state, loading or error, feeds ProductDetailsState.
        val productDetailsContent = catalogModel
            .observeProductDetails()
            .filter { it.isContent }
        // Turning the Throwable into its localizedMessage here is what lets reduce read
        // state.error with a String cast in the ProductDetailsState branch.
        val productDetailsState = catalogModel
            .observeProductDetails()
            .filter { !it.isContent }
            .map { state -> LceStateGeneric(state.isLoading, state.content, state.error?.localizedMessage) }
            .map { ScreenAction.ProductDetailsState(it) }
        // The details are requested once the streams are subscribed, through Reload.
        val productDetailsUpdated = productDetailsContent
            .filterLceContent()
            .map { it.requireContent() }
            .map<ScreenAction> { ScreenAction.ProductDetailsUpdated(it) }
            .startWith(ScreenAction.Reload)
        // Favourite changes from the implementation's setFavoriteChanges relay become
        // SetFavoriteState actions, again with errors reduced to their message strings.
        val favoriteState = (favoritesModel as FavoritesModelImpl)
            .setFavoriteChanges
            .map { state -> LceStateGeneric(state.isLoading, state.content, state.error?.localizedMessage) }
            .map { ScreenAction.SetFavoriteState(it) }
        // Every shopping cart update is forwarded as is; reduce hands the whole action to
        // ShoppingCartLiveUpdatedCommand.
        val cartLiveUpdated = shoppingCartModel
            .shoppingCartUpdates
            .map { ScreenAction.ShoppingCartLiveUpdated(it) }
        // Takes only cart updates of the Data type and finds this product's line by product?.id,
        // falling back to productId. It emits CartItemChanged with that line, or null when the
        // cart has no such line or no items. listOfNotNull followed by firstOrNull gives exactly
        // that single item or null.
        val liveCartItemChanged = shoppingCartModel
            .shoppingCartUpdates
            .ofType(ShoppingCartLive.Data::class.java)
            .map { it.shoppingCart }
            .map { cart -> listOfNotNull(cart.items?.firstOrNull { it.productId == (product?.id ?: productId) }) }
            .map { ScreenAction.CartItemChanged(it.firstOrNull()) }
            .mergeWithAction { ScreenAction.SyncProducts }
        // The same lookup on shoppingCartChanges, so the button state follows both live updates
        // and plain cart changes.
        val cartItemChanged = shoppingCartModel
            .shoppingCartChanges
            .map { cart -> ScreenAction.CartItemChanged(cart.items?.firstOrNull { it.productId == (product?.id ?: productId) }) }
        // Each cart change is paired with the latest value of overloadItemsRelay by
        // ShoppingCartUpdatedCombiner; nothing is emitted until that relay has a value.
        val cartUpdated = shoppingCartModel
            .shoppingCartChanges
            .withLatestFrom(shoppingCartModel.overloadItemsRelay, ShoppingCartUpdatedCombiner())
        // Cart loading states drive the add button spinner and the unit switch through
        // processShoppingCartLoading.
        val cartLoading = shoppingCartModel
            .loadingChanges
            .map { state -> LceStateGeneric(state.isLoading, state.content, state.error?.localizedMessage) }
            .map { ScreenAction.ShoppingCartLoading(it) }
        // debounce waits for one second of quiet on cartItemsStartRelay. For example, five events
        // within half a second produce a single SyncProducts, one second after the last of them.
        val syncProducts = shoppingCartModel
            .cartItemsStartRelay
            .debounce(1L, TimeUnit.SECONDS)
            .map { ScreenAction.SyncProducts }
        // Loading states are dropped here, so only errors and content reach
        // processShippingAddressesState, which acts on errors alone.
        val addressesState = catalogModel
            .observeAddresses()
            .filter { !it.isLoading }
            .map { state -> LceStateGeneric(state.isLoading, state.content, state.error?.localizedMessage) }
            .map { ScreenAction.ShippingAddressesState(it) }
        // The error is cast with as? Throwable, so an error value that is not a Throwable yields a
        // null message.
        val shippingAddressState = catalogModel
            .observeAddress()
            .map { state -> LceStateGeneric(state.isLoading, state.content, (state.error as? Throwable)?.localizedMessage) }
            .map { ScreenAction.ShippingAddressUpdatedState(it) }
        // Every loaded address list opens the picker, with the cart's current address selected.
        val addressesUpdated = catalogModel
            .observeAddresses()
            .filterLceContent()
            .map { it.requireContent() }
            .withLatestFrom(shoppingCartModel.shoppingCartChanges, ShippingAddressesCombiner())
        // Address suggestion states become AddressSuggestUpdatedState actions, with errors as
        // message strings.
        val addressSuggestState = (addressSuggestModel as AddressSuggestModelImpl)
            .addressSuggestChanges
            .map { state -> LceStateGeneric(state.isLoading, state.content, state.error?.localizedMessage) }
            .map { ScreenAction.AddressSuggestUpdatedState(it) }
        // The intents below map view events one to one onto actions. Of the view intents, only the
        // go-to-online, unit switch, add-to-cart and share intents also need data from other
        // streams.
        val imageFocused = intent { it.imageFocusIntent() }
            .map { ScreenAction.ImageFocused(it) }
        // In reduce this closes the incorrect-address and specify-address dialogs and opens the
        // address search with a hint message.
        val changeAddress = intent { it.changeAddressIntent() }
            .map { ScreenAction.ChangeAddress }
        val myAddresses = intent { it.myAddressesIntent() }
            .map { ScreenAction.MyAddressesClicked }
        val goToSparOnline = intent { it.sparOnlineIntent() }
            .withLatestFrom(shoppingCartModel.shoppingCartChanges, GoToSparOnlineCombiner())
        val addressSelected = intent { it.addressSelectedIntent() }
            .map { ScreenAction.AddressSelected(it) }
        // toggles between pieces and weight depending on the unit the product has in the cart
        val countOrWeightSwitched = intent { it.countOrWeightSwitchIntent() }
            .withLatestFrom(shoppingCartModel.shoppingCartChanges) { _, cart -> cart }
            .map { cart ->
                cart.items?.firstOrNull { it.productId == (product?.id ?: productId) }?.cartProductUnit?.currentType
                    ?: ProductUnitType.WEIGHT
            }
            .map { type -> type == ProductUnitType.PIECES }
            .withLatestFrom(shoppingCartModel.shoppingCartChanges) { isCount, _ ->
                if (isCount) ScreenAction.SwitchedToWeight else ScreenAction.SwitchedToCount
            }
        val pickAddress = intent { it.pickAddressIntent() }
            .map { ScreenAction.PickAddressDialogButton }
        val pickAddressDismissed = intent { it.pickAddressDialogDismissIntent() }
            .map { ScreenAction.PickAddressDialogDismissed }
        // The latest cart travels inside ProductAddToCart, so the checks in
        // processProductQuantityIncremented run against the cart as it was at the tap.
        val addToCart = intent { it.addToCartIntent() }
            .withLatestFrom(shoppingCartModel.shoppingCartChanges) { _, cart -> ScreenAction.ProductAddToCart(cart) }
        val quantityDecremented = intent { it.decrementIntent() }
            .map { ScreenAction.ProductQuantityDecremented }
        val recommendedProduct = intent { it.recommendedProductIntent() }
            .map { ScreenAction.RecommendedProduct(it) }
        val favoriteButton = intent { it.favoriteIntent() }
            .map { ScreenAction.FavoriteButton }
        // A reload tap goes through the same Reload branch as the first load that startWith emits.
        val reload = intent { it.reloadIntent() }
            .map { ScreenAction.Reload }
        val incorrectAddressDismiss = intent { it.incorrectAddressDialogDismissIntent() }
            .map { ScreenAction.IncorrectAddressDialogDismiss }
        val specifyAddressDismiss = intent { it.specifyAddressDialogDismissIntent() }
            .map { ScreenAction.SpecifyAddressDialogDismiss }
        val pickAddressBack = intent { it.pickAddressBackIntent() }
            .map { ScreenAction.PickAddressBackButton }
        val addressSearchInput = intent { it.addressSearchInputIntent() }
            .map { ScreenAction.AddressSearchInput(it) }
        val addressSearchItemSelected = intent { it.addressSearchItemSelectedIntent() }
            .map { ScreenAction.AddressSearchItemSelected(it) }
        val addressSearchDismissed = intent { it.addressSearchDismissIntent() }
            .map { ScreenAction.AddressSearchDialogDismissed }
        val backPressed = intent { it.backIntent() }
            .map { ScreenAction.BackPressed }
        val tooMuchProductsDismissed = intent { it.tooMuchProductsDialogDismissIntent() }
            .map { ScreenAction.ToMuchProductsDialogDismissed }
        // On a share tap, the latest loaded details feed createProductLink with the share text and
        // the product deeplink prefix. flatMap subscribes to each link request, and every link it
        // emits becomes a ShareButton action. Since productDetailsContent passes only content
        // states, requireContent here reads a content state.
        val share = intent { it.shareIntent() }
            .withLatestFrom(productDetailsContent) { _, details -> details }
            .flatMap { details ->
                (linkCreator as DynamicLinksCreaterImpl).createProductLink(
                    details.requireContent(),
                    resourceReader.getString(R.string.online_store_product_details_share_text),
                    DEEPLINK_GO_SHOP_PRODUCT_PREFIX
                )
            }
            .map { ScreenAction.ShareButton(it) }
        val navigateToCart = intent { it.goToCartIntent() }
            .map { ScreenAction.ProductNavigateToCart }

        // Every action stream built above is returned here except productDetailsContent, which
        // feeds productDetailsUpdated and share instead.
        return listOf(
            productDetailsState,
            productDetailsUpdated,
            favoriteState,
            cartLiveUpdated,
            liveCartItemChanged,
            cartItemChanged,
            cartUpdated,
            cartLoading,
            syncProducts,
            addressesState,
            shippingAddressState,
            addressesUpdated,
            addressSuggestState,
            imageFocused,
            changeAddress,
            myAddresses,
            goToSparOnline,
            addressSelected,
            countOrWeightSwitched,
            pickAddress,
            pickAddressDismissed,
            addToCart,
            quantityDecremented,
            recommendedProduct,
            favoriteButton,
            reload,
            incorrectAddressDismiss,
            specifyAddressDismiss,
            pickAddressBack,
            addressSearchInput,
            addressSearchItemSelected,
            addressSearchDismissed,
            backPressed,
            tooMuchProductsDismissed,
            share,
            navigateToCart
        )
    }

    /**
     * Maps the previous state and one action to the next state and an optional command, returning
     * a pair from each branch. Several branches leave the state untouched and only issue a
     * command, and the longer branches are moved into the process functions below.
     */
    override fun reduce(
        previousState: GoProductCardScreen.ViewState,
        action: ScreenAction
    ): Pair<GoProductCardScreen.ViewState, Command<ScreenAction>?> {
        return when (action) {

            /**
             * Products
             */
            is ScreenAction.Reload -> {
                // A productId of -1 means the id comes from the passed product; with productId -1
                // and no product there is no id, and Reload does nothing. A productId of 42 loads
                // 42 whatever the product holds.
                val id = if (productId == -1) product?.id else productId
                if (id != null) {
                    previousState to ReloadCommand(this, id)
                } else
                    previousState to null
            }
            is ScreenAction.ProductQuantityDecremented -> {
                // This branch leaves the state as is; the button text follows the next
                // CartItemChanged.
                previousState to ProductQuantityDecrementedCommand(this, previousState)
            }
            is ScreenAction.ProductDetailsState -> {
                when {
                    // While loading, a card opened with a product keeps its content and shows the
                    // small placeholder, while a card opened by id alone shows the full
                    // placeholder. Any earlier error is cleared.
                    action.state.isLoading ->
                        previousState.copy(
                            placeholderIsVisible = product == null,
                            placeholderMiniIsVisible = product != null,
                            isContent = product != null,
                            errorState = GoProductCardScreen.ErrorState(
                                isError = false,
                                message = null
                            )
                        )
                    // An error hides the content and both placeholders; the message is null when
                    // the Throwable had none.
                    action.state.isError -> previousState.copy(
                        placeholderIsVisible = false,
                        placeholderMiniIsVisible = false,
                        isContent = false,
                        errorState = GoProductCardScreen.ErrorState(
                            isError = true,
                            message = action.state.error as String?
                        )
                    )
                    else -> previousState
                } to null
            }
            is ScreenAction.ProductDetailsUpdated -> {
                // Merges the loaded details into the state. List fields from the details win when
                // present, and missing ones keep what the state already had.
                val detail = action.productDetail
                // At most the first 15 images are kept. A null or empty list keeps the previous
                // images, which on first load are the single null entry from initialState.
                val productImages = detail.images?.takeIf { it.isNotEmpty() }?.take(15)
                    ?: previousState.productImages
                // A passed product stays the screen's productItem. Only a card opened by id alone
                // gets an item built from the details, taking the first image and the first
                // promotion tag.
                val productItem = product ?: ProductItem(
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
                // oldPrice is the full price and newPrice the price after discount, both formatted
                // as rubles. newPrice comes from netPrice, where the detail's figures win over the
                // item's. Example: value 250 and discount 50 show 200 followed by "/250".
                val oldPrice = (moneyToTextTransformer as MoneyToTextTransformerImpl).transform(detail.price.value, Currency.RUB)
                val newPrice = (moneyToTextTransformer as MoneyToTextTransformerImpl).transform(netPrice(previousState.productItem, detail), Currency.RUB)
                // A null discount counts as zero, which hides the full price and picks
                // WithoutDiscount.
                val discount = detail.price.discount ?: BigDecimal.ZERO
                // Chips stay visible when the details carry tags or they were already visible, so
                // a chip from the passed product is not hidden by details without tags. The unit
                // switch is rebuilt from productItem's measure unit; for a passed product that is
                // the product's own unit, not the detail's.
                previousState.copy(
                    productItem = productItem,
                    placeholderIsVisible = false,
                    placeholderMiniIsVisible = false,
                    isContent = true,
                    productImages = productImages,
                    productTitle = detail.name,
                    specificationsState = previousState.specificationsState.copy(
                        productSpecificationsList = detail.properties?.map { it.label to it.value } ?: emptyList(),
                        isVisible = true
                    ),
                    productChipsState = GoProductCardScreen.ProductChipsState(
                        chips = detail.promotionTags?.map { it.label to it.colorBg }
                            ?: previousState.productChipsState.chips,
                        isVisible = !detail.promotionTags.isNullOrEmpty() ||
                                previousState.productChipsState.isVisible
                    ),
                    countOrWeightState = buildCountOrWeightState(productItem.measureUnit),
                    productPriceWithDiscount = GoProductCardScreen.PriceWithDiscountState(
                        price = newPrice,
                        discount = "/$oldPrice",
                        isFullPriceVisible = discount > BigDecimal.ZERO,
                        priceColor = if (discount > BigDecimal.ZERO)
                            PriceColors.WithDiscount
                        else
                            PriceColors.WithoutDiscount
                    ),
                    errorState = GoProductCardScreen.ErrorState(
                        isError = false,
                        message = null
                    ),
                    averageWeightLabelText = buildQuantityLabel(previousState.productItem, detail),
                    isProductFavorite = detail.isFavorite,
                    productCompositionText = detail.contentsInfo,
                    recommendedProducts = detail.recommendedProducts.map { goProductItemToUiTransformer(it, null) }
                ) to null
            }
            is ScreenAction.ProductAddToCart -> {
                // The button spins at once, and the cart checks run when the forwarded
                // ProductQuantityIncremented action reaches reduce. Each refusal in
                // processProductQuantityIncremented turns the spinner off again.
                previousState.copy(
                    addToCartButtonState = previousState.addToCartButtonState.copy(isLoading = true)
                ) to actionCommand(ScreenAction.ProductQuantityIncremented(action.shoppingCart))
            }
            is ScreenAction.ProductQuantityIncremented -> processProductQuantityIncremented(previousState, action)
            is ScreenAction.ProductNavigateToCart -> {
                // The route is built here, but navigation() is only invoked inside the command's
                // block, not during reduce.
                val navigation = router.push(SparRoute.GoShoppingCart(null))
                previousState to command { navigation() }
            }
            is ScreenAction.RecommendedProduct -> {
                // Opens another product card for the tapped recommended item, with the same
                // deferred call as the cart route.
                val navigation = router.push(SparRoute.GoProductCard(action.productItem, null))
                previousState to command { navigation() }
            }
            is ScreenAction.FavoriteButton -> {
                // Taps are ignored while either placeholder shows. Otherwise the heart flips at
                // once and FavoriteButtonCommand receives the old value; a later SetFavoriteState
                // sets the value reported by the model.
                if (!previousState.placeholderIsVisible && !previousState.placeholderMiniIsVisible) {
                    val oldFavoriteState = previousState.isProductFavorite
                    previousState.copy(isProductFavorite = !oldFavoriteState) to FavoriteButtonCommand(this, previousState, oldFavoriteState)
                } else {
                    previousState to null
                }
            }
            is ScreenAction.SetFavoriteState -> {
                when {
                    // The content is read as a Pair whose second part is the Boolean favourite
                    // flag.
                    action.state.isContent ->
                        previousState.copy(isProductFavorite = (action.state.requireContent() as Pair<*, *>).second as Boolean)
                    // On error the message is shown once through SingleEvent. The flag is then
                    // taken from any content that came with the error, or false when there is
                    // none.
                    action.state.isError ->
                        previousState.copy(
                            snackbarErrorState = (action.state.error as String?)?.let { SingleEvent(it) },
                            isProductFavorite = (action.state.content as Pair<*, *>?)?.second as Boolean? ?: false
                        )
                    else -> previousState
                } to null
            }
            /**
             * Shopping cart
             */
            is ScreenAction.ShoppingCartUpdated -> processShoppingCartUpdated(previousState, action)
            is ScreenAction.ShoppingCartLiveUpdated -> {
                // Live cart updates change no state here; ShoppingCartLiveUpdatedCommand receives
                // the whole action.
                previousState to ShoppingCartLiveUpdatedCommand(this, action)
            }
            is ScreenAction.ShoppingCartLoading -> processShoppingCartLoading(previousState, action)
            is ScreenAction.SyncProducts -> {
                // The sync work is left entirely to SyncProductsAction; the state stays the same.
                previousState to SyncProductsAction(this)
            }
            is ScreenAction.CartItemChanged -> {
                // The unit type comes from the cart line when the product is in the cart,
                // otherwise from productItem's current type. The matching unit, again taken from
                // the cart first, supplies the step and the maximum.
                val productUnitType = action.cartItem?.cartProductUnit?.currentType
                    ?: previousState.productItem.measureUnit.currentType
                val maxValue = action.cartItem?.cartProductUnit?.units?.find { it.type == productUnitType }
                    ?: previousState.productItem.measureUnit.units.find { it.type == productUnitType }
                // A null cart line means quantity zero. The plus and minus buttons are then
                // hidden, and the button shows the plain add-to-cart title.
                val quantity = action.cartItem?.quantity ?: BigDecimal.ZERO
                // Plus is enabled only while one more step stays within maxQuantity. With step 0.5
                // and maximum 5, quantity 4.5 allows it (5.0) and quantity 5 does not (5.5). With
                // no matching unit, plus is disabled. The title shows the quantity in units or
                // kilograms according to the unit type.
                previousState.copy(
                    addToCartButtonState = previousState.addToCartButtonState.copy(
                        isIncrementButtonEnabled = maxValue?.let { (quantity + it.step) <= it.maxQuantity } ?: false,
                        isDecrementButtonEnabled = quantity >= BigDecimal.ZERO,
                        isIncrementDecrementButtonsVisible = quantity > BigDecimal.ZERO,
                        buttonTitle = if (quantity > BigDecimal.ZERO) resourceReader.getFormattedString(
                            if (productUnitType == ProductUnitType.PIECES)
                                R.string.in_shopping_cart_units
                            else
                                R.string.in_shopping_cart_kgs,
                            productQuantityToStringTransformer(
                                productUnitType,
                                quantity
                            )
                        ) else resourceReader.getString(R.string.product_card_add_to_cart)
                    )
                ) to null
            }
            /**
             * Weights
             */
            is ScreenAction.SwitchedToWeight -> processSwitchedToWeight(previousState, action)
            is ScreenAction.SwitchedToCount -> processSwitchedToCount(previousState, action)
            /**
             * Address
             */
            is ScreenAction.AddressSelected -> {
                // Marks as selected every address whose fullAddress equals the tapped one and
                // clears the rest, so two entries with the same fullAddress are both selected.
                // With null addresses nothing changes.
                previousState.copy(
                    addresses = previousState.addresses?.map { address ->
                        if (address.fullAddress == action.address.fullAddress)
                            address.copy(isSelected = true)
                        else
                            address.copy(isSelected = false)
                    }
                ) to null
            }
            is ScreenAction.IncorrectAddressDialogDismiss -> previousState.copy(incorrectAddress = null) to null
            is ScreenAction.SpecifyAddressDialogDismiss -> previousState.copy(specifyAddressDialogText = null) to null
            is ScreenAction.ChangeAddress ->
                previousState.copy(
                    incorrectAddress = null,
                    specifyAddressDialogText = null,
                    addressSearchState = AddressSearchState.EMPTY.copy(
                        messageState = SearchBottomSheetDialog.MessageState.Empty(resourceReader.getString(R.string.address_search_hint))
                    )
                ) to null
            is ScreenAction.MyAddressesClicked -> previousState to MyAddressesClickedCommand(this)
            is ScreenAction.PickAddressDialogDismissed -> previousState.copy(addresses = null) to null
            is ScreenAction.PickAddressDialogButton -> {
                // Confirming takes the first selected address. Addresses are set to null only when
                // such an address exists; otherwise a fixed snackbar text is shown and the list is
                // kept.
                val address = previousState.addresses
                    ?.firstOrNull { it.isSelected }
                if (address != null) {
                    previousState.copy(addresses = null) to PickAddressDialogButtonCommand(this, address)
                } else
                    previousState.copy(snackbarErrorState = SingleEvent("Не выбран ни один адрес")) to null
            }
            is ScreenAction.PickAddressBackButton ->
                previousState.copy(
                    addresses = null,
                    addressSearchState = AddressSearchState.EMPTY.copy(
                        messageState = SearchBottomSheetDialog.MessageState.Empty(resourceReader.getString(R.string.shop_address_search_item_empty))
                    )
                ) to null
            is ScreenAction.ShippingAddresses -> processShippingAddresses(previousState, action)
            is ScreenAction.ShippingAddressesState -> processShippingAddressesState(previousState, action)
            is ScreenAction.ShippingAddressUpdatedState -> {
                // A content result starts ShippingAddressUpdatedStateCommand without changing the
                // state, an error only shows its message, and loading is ignored.
                when {
                    action.state.isContent ->
                        previousState to ShippingAddressUpdatedStateCommand(this)
                    action.state.isError ->
                        previousState.copy(snackbarErrorState = (action.state.error as String?)?.let { SingleEvent(it) }) to null
                    else -> previousState to null
                }
            }
            is ScreenAction.AddressSearchInput -> previousState.copy(
                addressSearchState = previousState.addressSearchState?.copy(query = action.input)
            ) to AddressSearchInputCommand(this, action)
            is ScreenAction.AddressSearchItemSelected -> {
                when {
                    // A suggestion with a non-blank house clears the search state and lets
                    // AddressSearchItemSelectedCommand act on it. Without a house, the full
                    // address goes into the query with the selection after its last character: a
                    // 20-character address gives selection 20, and a null address gives an empty
                    // query and selection 0.
                    action.addressSuggestDetails.house.isNullOrBlank().not() -> {
                        previousState.copy(
                            addressSearchState = null
                        ) to AddressSearchItemSelectedCommand(this, action)
                    }
                    else -> {
                        previousState.copy(
                            addressSearchState = previousState.addressSearchState?.copy(
                                query = action.addressSuggestDetails.fullAddress.orEmpty(),
                                selection = action.addressSuggestDetails.fullAddress?.length ?: 0
                            )
                        ) to null
                    }
                }
            }
            is ScreenAction.AddressSearchDialogDismissed -> {
                // Dismissing the search only clears its state.
                previousState.copy(addressSearchState = null) to null
            }
            is ScreenAction.AddressSuggestUpdatedState -> {
                when {
                    // Suggestions replace the search state even when it was null, keeping only the
                    // current query and resetting selection to null. An empty list shows the
                    // nothing-found message.
                    action.suggests.isContent && action.suggests.content != null -> {
                        val value = action.suggests.requireContent() as AddressSuggest
                        previousState.copy(
                            addressSearchState = AddressSearchState(
                                query = previousState.addressSearchState?.query ?: "",
                                selection = null,
                                addresses = value.suggests,
                                messageState = when {
                                    value.suggests.isEmpty() -> SearchBottomSheetDialog.MessageState.NothingFound(resourceReader.getString(R.string.shop_address_search_nothing_found))
                                    else -> SearchBottomSheetDialog.MessageState.Success()
                                }
                            )
                        )
                    }
                    // An error keeps the current suggestions and sets the error message, but only
                    // when a search state exists; with a null search state nothing changes.
                    action.suggests.isError -> previousState.copy(
                        addressSearchState = previousState.addressSearchState?.copy(
                            messageState = SearchBottomSheetDialog.MessageState.Error(action.suggests.error as String?)
                        )
                    )
                    else -> previousState
                } to null
            }
            /**
             * General
             */
            is ScreenAction.ImageFocused -> {
                // Stores the gallery index reported by the view.
                previousState.copy(imageFocusedIndex = action.index) to null
            }
            is ScreenAction.ToMuchProductsDialogDismissed -> processToMuchProductsDialogDismissed(previousState, action)
            is ScreenAction.GoToSparOnline -> {
                // Both the item-limit and the incorrect-address state are cleared before
                // navigating.
                val newState = previousState.copy(skuOverspending = null, incorrectAddress = null)
                // toMutableList copies the cart items, so the cart list itself is not changed.
                // This product is appended with quantity one. A null item list counts as empty, so
                // the list then holds only this product.
                val preFilledShopItems = action.items.orEmpty().toMutableList()
                    .apply { add(previousState.productItem.toCartItem(BigDecimal.ONE)) }
                // preFilledShopItems, the cart items plus this product, travels with the pushed
                // route.
                val navigation = router.push(SparRoute.EvreVel(null, preFilledShopItems))
                newState to command { navigation() }
            }
            is ScreenAction.BackPressed -> {
                // back requires the router to be a ConductorAppRouter; its navigation also runs
                // only inside the command.
                val navigation = (router as ConductorAppRouter).back()
                previousState to command { navigation() }
            }
            is ScreenAction.ShareButton -> previousState.copy(shareLinkState = SingleEvent(action.link)) to null
        }
    }

    /**
     * The switch shows only for products with more than one unit. With several units the title
     * always uses the WEIGHT label, and with one unit it follows currentType. switched is true
     * when the current type is PIECES.
     */
    fun buildCountOrWeightState(measureUnit: ProductMeasureUnit) =
        GoProductCardScreen.CountOrWeightState(
            title = unitTypeLabel(if (measureUnit.units.size > 1) ProductUnitType.WEIGHT else measureUnit.currentType),
            isEnabled = true,
            isVisible = measureUnit.units.size > 1,
            switched = measureUnit.currentType == ProductUnitType.PIECES
        )

    /**
     * The detail's measure unit wins over the item's. For PIECES the label is filled with
     * weightByStep of the pieces unit, and any other type gets the plain by-weight text.
     */
    fun buildQuantityLabel(productItem: ProductItem, detail: ProductDetail?): String {
        val measureUnit = detail?.measureUnit ?: productItem.measureUnit
        return when (measureUnit.currentType == ProductUnitType.PIECES) {
            true -> resourceReader.getFormattedString(
                R.string.shop_product_by_units,
                measureUnit.units.find { it.type == ProductUnitType.PIECES }?.weightByStep.toString()
            )
            false -> resourceReader.getString(R.string.shop_catalog_product_by_weight)
        }
    }

    /**
     * Returns the label for a unit type; buildCountOrWeightState passes WEIGHT whenever the switch
     * is visible.
     */
    fun unitTypeLabel(unitType: ProductUnitType): String = when (unitType) {
        ProductUnitType.WEIGHT -> resourceReader.getString(R.string.shop_units_count)
        ProductUnitType.PIECES -> resourceReader.getString(R.string.shop_units_weight)
    }

    /**
     * Runs three checks in a fixed order and stops at the first that fails: no address, then no
     * delivery to the address, then the item-count limit. Each failure turns the spinner off and
     * sets its own dialog field. Only a cart that passes all three reaches
     * ProductQuantityIncrementedCommand, and the spinner stays on until processShoppingCartLoading
     * reports that loading ended.
     */
    fun processProductQuantityIncremented(
        previousState: GoProductCardScreen.ViewState,
        action: ScreenAction.ProductQuantityIncremented
    ): Pair<GoProductCardScreen.ViewState, Command<ScreenAction>?> {
        val shoppingCart = action.shoppingCart
        val fullAddress = shoppingCart.shippingAddress?.fullAddress
        // A null, empty or whitespace-only full address counts as missing.
        val addressEmpty = fullAddress == null || fullAddress.isBlank()
        // The limit used is one below productsLimit, or 9999 when the cart has no limit. Example:
        // productsLimit 50 gives 49, so a cart with 49 lines refuses a product it does not hold
        // yet, while more of a product already in it still passes.
        val productsLimit = shoppingCart.productsLimit?.let { it.toInt() - 1 } ?: 9999
        var skuRestricted = false
        if ((shoppingCart.items?.size ?: 0) >= productsLimit) {
            // the limit blocks only products that are not in the cart yet
            skuRestricted = shoppingCart.items?.firstOrNull { it.productId == previousState.productItem.id } == null
        }
        if (addressEmpty) {
            // marketPlaceConfig.logo is the format argument of the specify-address text.
            val message = resourceReader.getFormattedString(R.string.shop_address_specify, marketPlaceConfig.logo)
            return previousState.copy(
                addToCartButtonState = previousState.addToCartButtonState.copy(isLoading = false),
                specifyAddressDialogText = message
            ) to null
        }
        // Here the address is known to be present, so a false deliveryAvailable sets
        // incorrectAddress to the short address, or to an empty string when shortAddress is null.
        if (!shoppingCart.deliveryAvailable) {
            return previousState.copy(
                addToCartButtonState = previousState.addToCartButtonState.copy(isLoading = false),
                incorrectAddress = shoppingCart.shippingAddress?.shortAddress ?: ""
            ) to null
        }
        // skuOverspending holds the reduced limit, for example 49 for productsLimit 50. It stays
        // set until the item-limit dialog is dismissed or the go-to-online action clears it.
        if (skuRestricted) {
            return previousState.copy(
                addToCartButtonState = previousState.addToCartButtonState.copy(isLoading = false),
                skuOverspending = productsLimit
            ) to null
        }
        return previousState to ProductQuantityIncrementedCommand(this, previousState)
    }

    /**
     * An empty list only shows a fixed snackbar text. Otherwise the list is stored in addresses,
     * which the picker branches in reduce read, and the search state is cleared.
     */
    fun processShippingAddresses(
        previousState: GoProductCardScreen.ViewState,
        action: ScreenAction.ShippingAddresses
    ): Pair<GoProductCardScreen.ViewState, Command<ScreenAction>?> {
        return when {
            action.addresses.isEmpty() -> {
                previousState.copy(snackbarErrorState = SingleEvent("Нет сохраненных адресов"))
            }
            else -> previousState.copy(
                addresses = action.addresses,
                addressSearchState = null
            )
        } to null
    }

    /**
     * Only errors change the state, as a one-time snackbar; loaded lists reach the state through
     * the addressesUpdated stream instead.
     */
    fun processShippingAddressesState(
        previousState: GoProductCardScreen.ViewState,
        action: ScreenAction.ShippingAddressesState
    ): Pair<GoProductCardScreen.ViewState, Command<ScreenAction>?> {
        val newState = if (action.state.isError) {
            previousState.copy(snackbarErrorState = (action.state.error as String?)?.let { SingleEvent(it) })
        } else
            previousState
        return newState to null
    }

    /**
     * While the cart loads, the unit switch is disabled and the add button shows its spinner. Both
     * return when loading ends, which also ends the spinner left on by an add that passed its
     * checks.
     */
    fun processShoppingCartLoading(
        previousState: GoProductCardScreen.ViewState,
        action: ScreenAction.ShoppingCartLoading
    ): Pair<GoProductCardScreen.ViewState, Command<ScreenAction>?> {
        return previousState.copy(
            countOrWeightState = previousState.countOrWeightState?.copy(isEnabled = !action.lceStateUi.isLoading),
            addToCartButtonState = previousState.addToCartButtonState.copy(isLoading = action.lceStateUi.isLoading)
        ) to null
    }

    /**
     * Compares the total weight of the cart items, from calculateWeight, with the cart's weight
     * limit, which is 15 when none is set. Example: a weight of 16 with no limit gives the
     * too-much-weight message with 15. The message goes into the state and to
     * ShoppingCartUpdatedCommand only when shouldShowOverload is true; otherwise both get null.
     */
    fun processShoppingCartUpdated(
        previousState: GoProductCardScreen.ViewState,
        action: ScreenAction.ShoppingCartUpdated
    ): Pair<GoProductCardScreen.ViewState, Command<ScreenAction>?> {
        val weight = action.shoppingCart.items?.calculateWeight() ?: 0f
        val maxWeight = action.shoppingCart.weightLimit?.toFloat() ?: 15f
        // The check uses >=, so a weight equal to the limit already counts as too much.
        val error = if (weight >= maxWeight) {
            SingleEvent(
                resourceReader.getFormattedString(R.string.shop_too_much_weight, action.shoppingCart.weightLimit?.toInt() ?: 15)
            )
        } else
            null
        return previousState.copy(snackbarErrorState = if (action.shouldShowOverload) error else null) to
            ShoppingCartUpdatedCommand(this, if (action.shouldShowOverload) error else null)
    }

    /**
     * Marks the switch as pieces and rebuilds the quantity label from the passed product with
     * PIECES forced. When the card was opened by id alone, product is null and the label becomes
     * null. SwitchToCountAction receives the state from before the change.
     */
    fun processSwitchedToCount(
        previousState: GoProductCardScreen.ViewState,
        action: ScreenAction.SwitchedToCount
    ): Pair<GoProductCardScreen.ViewState, Command<ScreenAction>?> {
        return previousState.copy(
            countOrWeightState = previousState.countOrWeightState?.copy(switched = true),
            averageWeightLabelText = product?.let {
                buildQuantityLabel(
                    it.copy(measureUnit = it.measureUnit.copy(currentType = ProductUnitType.PIECES)),
                    null
                )
            }
        ) to SwitchToCountAction(this, previousState)
    }

    /**
     * Sets the switch off and rebuilds the label with WEIGHT forced, which gives the by-weight
     * text for a passed product and null without one. SwitchToWeightAction receives the earlier
     * state.
     */
    fun processSwitchedToWeight(
        previousState: GoProductCardScreen.ViewState,
        action: ScreenAction.SwitchedToWeight
    ): Pair<GoProductCardScreen.ViewState, Command<ScreenAction>?> {
        val averageWeightLabelText = product?.let {
            buildQuantityLabel(
                it.copy(measureUnit = it.measureUnit.copy(currentType = ProductUnitType.WEIGHT)),
                null
            )
        }
        return previousState.copy(
            countOrWeightState = previousState.countOrWeightState?.copy(switched = false),
            averageWeightLabelText = averageWeightLabelText
        ) to SwitchToWeightAction(this, previousState)
    }

    /**
     * Closing the item-limit dialog only clears skuOverspending.
     */
    fun processToMuchProductsDialogDismissed(
        previousState: GoProductCardScreen.ViewState,
        action: ScreenAction.ToMuchProductsDialogDismissed
    ): Pair<GoProductCardScreen.ViewState, Command<ScreenAction>?> {
        return previousState.copy(skuOverspending = null) to null
    }
}


/**
 * Gives the price after discount. The detail's value and discount are used when present, each
 * falling back to the item's on its own, and a missing discount counts as zero. Example: a detail
 * value of 300 with a null discount and an item discount of 40 gives 260. With a null detail, the
 * item's figures alone are used.
 */
fun netPrice(item: ProductItem, detail: ProductDetail?): BigDecimal =
    ((detail?.price?.value ?: item.price.value) - (detail?.price?.discount ?: item.price.discount ?: BigDecimal.ZERO))
