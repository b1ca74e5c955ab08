/*
 * Turns each navigation route into the screen key the UI layer uses to identify and build a
 * screen, drawing key types from the card, wallet, shop, help, history, scan-and-go and
 * price-checker screen packages. The single class is a function from SparRoute to ScreenKey, so an
 * instance can be handed to anything that expects such a function and called as factory(route). A
 * call picks one branch by the route's runtime type, or by equality for routes that are objects,
 * passes the needed route fields into that key's constructor and returns the key. The class holds
 * no state, so calls may come in any order and one instance can serve every caller.
 */
package ru.ralvodex.friendsclub.routing

import com.selsalix.ui_price_checker.shop_scan.ScannerKey
import com.selsalix.ui_price_checker.shop_select.ShopSelectKey
import com.selsalix.ui_scan_and_go.coupons.DraneVanCouponsKey
import com.selsalix.ui_scan_and_go.onboarding.ScanGoOnboardingKey
import com.selsalix.ui_scan_and_go.payment_result.error.ErrorPayKey
import com.selsalix.ui_scan_and_go.payment_result.success.SuccessPayKey
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.DraneVanScreenKey
import com.selsalix.ui_scan_and_go.product.ProductScreenKey
import com.selsalix.ui_scan_and_go.step_one.FirstStepDraneVanKey
import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanKey
import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanScreen.TimerState
import com.selsalix.ui_scan_and_go.webpay.ScanGoWebPayKey
import go.GoPaymentResultKey
import go.favorites.GoFavoritesKey
import go.order.GoOrderHistoryKey
import go.orderdetail.GoOrderDetailKey
import go.ordering.OrderCreationKey
import go.productlist.GoProductListKey
import go.evrevel.GoEvreVelKey
import go.shoppingcart.GoShoppingCartKey
import go.web.ShopInfoKey
import kd.confirm.ConfirmAuthKey
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.friendsclub.domain.entities.AuthorizedTab
import ru.ralvodex.friendsclub.domain.entities.authentication.AuthScenarioType
import ru.ralvodex.friendsclub.domain.entities.help.SendMessageTheme
import ru.ralvodex.friendsclub.splash.SplashKey
import ru.ralvodex.friendsclub.ui.apprate.mvi.apprate.AppRateKey
import ru.ralvodex.friendsclub.ui.authentication.mvi.otp.OtpConfirmationKey
import ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput.PasswordInputKey
import ru.ralvodex.friendsclub.ui.authentication.mvi.profileinput.ProfileInputKey
import ru.ralvodex.friendsclub.ui.authorized.mvi.appupgrade.UpgradeAppKey
import ru.ralvodex.friendsclub.ui.authorized.mvi.authorized.AuthorizedTabsKey
import ru.ralvodex.friendsclub.ui.authorized.mvi.baddeeplink.BadDeeplinkKey
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.BiometricInputKey
import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.BonusesTransferKey
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.CardBarcodeKey
import ru.ralvodex.friendsclub.ui.card.mvi.more.MoreKey
import ru.ralvodex.friendsclub.ui.card.mvi.pager.CardDetailsPagerKey
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.ShowcaseKey
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.success.ApplyTicketSuccessKey
import ru.ralvodex.friendsclub.ui.card.mvi.coupon.CouponKey
import ru.ralvodex.friendsclub.ui.card.mvi.yanta.YantaKey
import ru.ralvodex.friendsclub.ui.document.mvi.document.WalletDocumentKey
import ru.ralvodex.friendsclub.ui.gaming.mvi.home.GamingKey
import ru.ralvodex.friendsclub.ui.help.mvi.aboutapp.AboutAppKey
import ru.ralvodex.friendsclub.ui.help.mvi.main.HelpKey
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.SendMessageKey
import ru.ralvodex.friendsclub.ui.help.mvi.success.SuccessKey
import ru.ralvodex.friendsclub.ui.history.mvi.cheque.ChequeKey
import ru.ralvodex.friendsclub.ui.history.mvi.pelmedor.PelmeDorKey
import ru.ralvodex.friendsclub.ui.history.mvi.filter.FilterScreenKey
import ru.ralvodex.friendsclub.ui.history.mvi.rating.ProductRatingKey
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.ProductRatingDetailsKey
import ru.ralvodex.friendsclub.ui.history.mvi.tabs.HistoryTabsKey
import ru.ralvodex.friendsclub.ui.payment.mvi.error.PaymentErrorKey
import ru.ralvodex.friendsclub.ui.payment.mvi.sbp.error.SbpErrorKey
import ru.ralvodex.friendsclub.ui.payment.mvi.sbppaymentstatus.SbpPaymentStatusKey
import ru.ralvodex.friendsclub.ui.payment.mvi.status.PaymentStatusKey
import ru.ralvodex.friendsclub.ui.payment.mvi.success.PaymentSuccessKey
import ru.ralvodex.friendsclub.ui.payment.mvi.webpay.WebPayKey
import ru.ralvodex.friendsclub.ui.profile.mvi.account.more.AccountMoreKey
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.AccountSettingsKey
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.members.MembersKey
import ru.ralvodex.friendsclub.ui.profile.mvi.attachcard.ProfileAttachCardKey
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.ProfileSettingsKey
import ru.ralvodex.friendsclub.ui.profile.mvi.successfullyattached.ProfileCardSuccessfullyAttachedKey
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.PurchasesKey
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.sale.mvi.details.pager.DetailPagerKey
import ru.ralvodex.friendsclub.ui.sale.mvi.favourite.FavouriteSalesKey
import ru.ralvodex.friendsclub.ui.sale.mvi.gallery.SaleGalleryKey
import ru.ralvodex.friendsclub.ui.sale.mvi.sets.SetsKey
import ru.ralvodex.friendsclub.ui.shared.accounts.accept.AcceptInvitationKey
import ru.ralvodex.friendsclub.ui.shared.accounts.invitation.InvitationKey
import ru.ralvodex.friendsclub.ui.shared.accounts.invitations.InvitationsKey
import ru.ralvodex.friendsclub.ui.shared.accounts.invitee.InviteeKey
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.NotificationCenterKey
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.message.InformationMessageKey
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.transactional.TransactionalNotificationKey
import ru.ralvodex.friendsclub.ui.shared.accounts.sms.InviteSmsKey
import ru.ralvodex.friendsclub.ui.shared.accounts.unread.UnreadKey
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.barcodesearch.BarcodeSearchKey
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.CategoryKey
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.FavoritesKey
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.GoCatalogKey
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.GoCategoryKey
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.onboarding.SparGoOnboardingKey
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.GoProductCardKey
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.GoSearchKey
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.CatalogKey
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.ProductCardKey
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.ProductFilterKey
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.ProductListKey
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search.SearchKey
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.EvreVelKey
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.SubCategoryKey
import ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.AddressSearchScreenKey
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.DeliveryKey
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.DeliveryContactKey
import ru.ralvodex.friendsclub.ui.shop.mvi.help.ShopHelpKey
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.OrderDetailKey
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.OrdersHistoryKey
import ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.ReplacementOptionsKey
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingKey
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.ShoppingCartKey
import ru.ralvodex.friendsclub.ui.shops.mvi.details.ShopDetailsKey
import ru.ralvodex.friendsclub.ui.shops.mvi.filter.ShopsFilterKey
import ru.ralvodex.friendsclub.ui.shops.mvi.rating.ShopRatingKey
import ru.ralvodex.friendsclub.ui.shops.mvi.tabs.MapTabsKey
import ru.ralvodex.friendsclub.ui.unauthorized.mvi.tabs.UnauthorizedTabsKey
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding.FundingKey
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.pelretra.PelreTraKey
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.promo.AccountBindingPromoKey
import ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.AccountsKey
import ru.ralvodex.friendsclub.ui.wallet.mvi.information.InformationKey
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.agreement_new_flow.AgreementNewFlowKey
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.auth_new_flow.AuthNewFlowKey
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadKey
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.success.SelvaNexKey
import ru.ralvodex.friendsclub.ui.wallet.mvi.onboarding.WalletOnboardingKey
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.QrCodeKey
import ru.ralvodex.friendsclub.ui.wallet.mvi.settings.WalletSettingsKey
import ru.ralvodex.friendsclub.ui.wallet.mvi.unavailable.WalletUnavailableKey
import ru.ralvodex.friendsclub.ui.wallet.mvi.wallettabs.WalletTabsKey
import story.pager.SlidePagerKey

/**
 * Implementing the function type makes invoke the operator behind factory(route) and lets a
 * ScreenKeyFactory be passed wherever a lambda of that type is expected. Several route types
 * collapse onto one key class and are told apart only by arguments. Map gives MapTabsKey with
 * SimpleShopType carrying enableNavigation, while PickupShop gives DeliveryShopType.
 * ShoppingCartDetail gives OrderDetailKey(ShoppingCart, false), while PayOrderDetail wraps its
 * orderId and isFromCart. ShopProductFilter and GoShopProductFilter both build
 * ProductFilterKey(route.categoryId), so for categoryId 7 both routes yield keys with the same
 * arguments, and nothing in the key records which route led there.
 */
class ScreenKeyFactory : (SparRoute) -> ScreenKey {
    /**
     * The when is an expression with no else branch, so it compiles only while every SparRoute
     * subtype has a branch. A new route therefore needs a mapping here before the build passes.
     * The first matching branch wins, so a route type that extends another listed type would need
     * its branch placed earlier. Several keys get fixed values instead of route data.
     * OtpConfirmationKey learns its AuthScenarioType only from which OTP route was taken.
     * AuthorizedTabs always opens AuthorizedTab.CARD. KDAccount always opens
     * SparRoute.KDTabs.Tab.Main. The unauthorized send-message route passes SendMessageTheme.NONE
     * with null order, text and service. Three routes share SecondStepDraneVanKey and differ
     * in the timer and the key's flags: the plain route enables the timer with the route's
     * initialTime and neither asks about a payment attempt nor clones, the payment-was route
     * disables the timer and asks, and the need-clone route enables it with a fixed 180000 ms and
     * clones the bucket. The scanner
     * and DraneVan routes are not affected by this split, since only these three build a
     * TimerState.
     */
    override fun invoke(route: SparRoute): ScreenKey =
        when (route) {
            is SparRoute.OtpPhoneConfirmation -> OtpConfirmationKey(AuthScenarioType.Registration)
            is SparRoute.OtpPasswordRecoveryConfirmation -> OtpConfirmationKey(AuthScenarioType.PasswordRecovery)
            is SparRoute.RegistrationPasswordInput -> PasswordInputKey(AuthScenarioType.Registration, null)
            is SparRoute.PasswordRecovery -> PasswordInputKey(AuthScenarioType.PasswordRecovery, route.extraData)
            is SparRoute.Otp2fa -> OtpConfirmationKey(AuthScenarioType.TwoFactorAuth)
            is SparRoute.RegistrationProfileInput -> ProfileInputKey(route.argument)
            is SparRoute.AuthorizedTabs -> AuthorizedTabsKey(AuthorizedTab.CARD)
            is SparRoute.AuthorizedTabsPage -> AuthorizedTabsKey(route.tab)
            is SparRoute.UnauthorizedTabs -> UnauthorizedTabsKey()
            is SparRoute.ProfileSettings -> ProfileSettingsKey()
            is SparRoute.AuthorizedHelp -> HelpKey(false)
            is SparRoute.AuthorizedSendMessage -> SendMessageKey(
                isGuestMode = false,
                ratingTheme = route.theme,
                additionalCommentOrderId = route.orderId,
                additionalCommentText = route.text,
                additionalCommentServiceId = route.serviceId
            )
            is SparRoute.UnauthorizedSendMessage -> SendMessageKey(
                isGuestMode = true,
                ratingTheme = SendMessageTheme.NONE,
                additionalCommentOrderId = null,
                additionalCommentText = null,
                additionalCommentServiceId = null
            )
            is SparRoute.AboutApp -> AboutAppKey()
            is SparRoute.AttachCard -> ProfileAttachCardKey(route.attachCard)
            is SparRoute.CardSuccessfullyAttached -> ProfileCardSuccessfullyAttachedKey()
            is SparRoute.ShopDetails -> ShopDetailsKey(route.shopId)
            is SparRoute.ShopRating -> ShopRatingKey(route.shopId, route.shopName, route.initialRating)
            is SparRoute.ProductRatingDetails -> ProductRatingDetailsKey(route.productId)
            is SparRoute.ShopsFilter -> ShopsFilterKey()
            is SparRoute.SaleDetails -> DetailPagerKey(
                source = route.source,
                saleId = route.saleId,
                filter = route.filter,
                showFavorite = route.showFavorite,
                showShare = route.showShare,
                showOther = route.showOther
            )
            is SparRoute.SaleGallery -> SaleGalleryKey()
            is SparRoute.History -> HistoryTabsKey(route.fromProfile)
            is SparRoute.TransferBonuses -> BonusesTransferKey()
            is SparRoute.ChequeDetails -> ChequeKey(route.chequeId, route.evaluation)
            is SparRoute.CardDetails -> CardDetailsPagerKey(route.sharedCardData)
            is SparRoute.CardBarcode -> CardBarcodeKey(fromKdTabs = route.fromKdTabs)
            is SparRoute.Filter -> FilterScreenKey(route.type)
            is SparRoute.AppRate -> AppRateKey()
            is SparRoute.SetDetails -> SetsKey(route.setId)
            is SparRoute.CardMore -> MoreKey()
            is SparRoute.HelpSuccess -> SuccessKey()
            is SparRoute.Games -> GamingKey()
            is SparRoute.Invitation -> InvitationKey()
            is SparRoute.InviteeFound -> InviteeKey(route.mode, route.invitee)
            is SparRoute.InviteSms -> InviteSmsKey(
                route.invitee,
                route.id,
                route.accountId
            )
            is SparRoute.AccountSettings -> AccountSettingsKey()
            is SparRoute.AccountMore -> AccountMoreKey()
            is SparRoute.AccountMembers -> MembersKey()
            is SparRoute.AccountInvitations -> InvitationsKey(
                route.accountId,
                route.stringResId
            )
            is SparRoute.UnreadInvitations -> UnreadKey()
            is SparRoute.AcceptInvitation -> AcceptInvitationKey(route.id, route.sender)
            is SparRoute.SuccessInvitation -> ru.ralvodex.friendsclub.ui.shared.accounts.success.SuccessKey(
                route.id,
                route.sender
            )
            is SparRoute.NotificationCenter -> NotificationCenterKey()
            is SparRoute.Splash -> SplashKey()
            is SparRoute.InformationMessage -> InformationMessageKey(route.notification)
            is SparRoute.TransactionalMessage -> TransactionalNotificationKey(route.notification)
            is SparRoute.UpgradeApp -> UpgradeAppKey()
            is SparRoute.Showcase -> ShowcaseKey()
            is SparRoute.TicketSuccess -> ApplyTicketSuccessKey()
            is SparRoute.Coupon -> CouponKey(route.id)
            is SparRoute.ShopCatalog -> CatalogKey()
            is SparRoute.GoShopCatalog -> GoCatalogKey()
            is SparRoute.GoTordaRa -> SparGoOnboardingKey()
            is SparRoute.Favorite -> FavoritesKey()
            is SparRoute.GoFavorite -> GoFavoritesKey()
            is SparRoute.ProductCard -> ProductCardKey(route.productItem, route.position)
            is SparRoute.GoProductCard -> GoProductCardKey(route.productItem, route.position)
            is SparRoute.Search -> SearchKey(route.query)
            is SparRoute.GoSearch -> GoSearchKey(route.query)
            is SparRoute.BarcodeSearch -> BarcodeSearchKey(route.shopId)
            is SparRoute.PurchaseList -> PurchasesKey()
            is SparRoute.Map -> MapTabsKey(MapTabsKey.MapType.SimpleShopType(route.enableNavigation))
            is SparRoute.PickupShop -> MapTabsKey(MapTabsKey.MapType.DeliveryShopType)
            is SparRoute.BadDeeplink -> BadDeeplinkKey()
            is SparRoute.ShopHelp -> ShopHelpKey()
            is SparRoute.GoShopInfo -> ShopInfoKey("https://shop.example/go/info/")
            is SparRoute.GoShopFaq -> ShopInfoKey("https://shop.example/go/questions/")
            is SparRoute.ShopOrdersHistory -> OrdersHistoryKey()
            is SparRoute.GoShopOrdersHistory -> GoOrderHistoryKey(route.showActive)
            is SparRoute.GoShoppingCart -> GoShoppingCartKey(route.items)
            is SparRoute.EvreVel -> EvreVelKey(route.cartId, route.productIds)
            is SparRoute.GoEvreVel -> GoEvreVelKey(route.screenId)
            is SparRoute.ShoppingCart -> ShoppingCartKey(route.items)
            is SparRoute.DeliveryContact -> DeliveryContactKey()
            is SparRoute.Shipping -> ShippingKey()
            is SparRoute.ShippingAddressSearch -> AddressSearchScreenKey(route.houseZone)
            is SparRoute.ReplacementOptionsShoppingCart -> ReplacementOptionsKey()
            is SparRoute.ShoppingCartDetail -> OrderDetailKey(
                OrderDetailKey.OrderType.ShoppingCart,
                false
            )
            is SparRoute.PayOrderDetail -> OrderDetailKey(
                OrderDetailKey.OrderType.OrderDetail(route.orderId),
                route.isFromCart
            )
            is SparRoute.GoOrderDetail -> GoOrderDetailKey(route.orderId, route.isCompleted)
            is SparRoute.WebPay -> WebPayKey(route.webPayData, route.clearBackStack)
            is SparRoute.PaymentStatus -> PaymentStatusKey(
                route.orderId,
                route.isSparFlow
            )
            is SparRoute.SbpPaymentStatus -> SbpPaymentStatusKey(route.paymentId)
            is SparRoute.PaymentSuccess -> PaymentSuccessKey(route.total, route.type)
            is SparRoute.GoPaymentResult -> GoPaymentResultKey(
                route.resultType,
                route.totalPrice,
                route.paymentMethodType,
                route.extraInfo
            )
            is SparRoute.PaymentError -> PaymentErrorKey(route.type)
            is SparRoute.SbpError -> SbpErrorKey()
            is SparRoute.Delivery -> DeliveryKey()
            is SparRoute.ShopCategory -> CategoryKey()
            is SparRoute.GoShopCategory -> GoCategoryKey()
            is SparRoute.GoOrderCreation -> OrderCreationKey()
            is SparRoute.ShopSubCategory -> SubCategoryKey(route.categoryId)
            is SparRoute.ShopProductList -> ProductListKey(route.index, route.flag)
            is SparRoute.GoShopProductList -> GoProductListKey(route.productListId)
            is SparRoute.ShopProductFilter -> ProductFilterKey(route.categoryId)
            is SparRoute.GoShopProductFilter -> ProductFilterKey(route.categoryId)
            is SparRoute.KDConfirmAuth -> ConfirmAuthKey(route.phone, route.verificationId)
            is SparRoute.KDBiometry -> BiometricInputKey(route.biometricCase)
            is SparRoute.KDUpRead -> UpReadKey(route.accountId, false)
            is SparRoute.KDSelvaNex -> SelvaNexKey()
            is SparRoute.KDAgreementNewFlow -> AgreementNewFlowKey()
            is SparRoute.KDAuthNewFlow -> AuthNewFlowKey()
            // KDAccounts is matched by value rather than with is, so this condition compares the
            // route with that object using ==. A branch like this covers its subtype in the
            // exhaustive when only because the subtype is a single object instance. If it ever
            // becomes a class that carries data, this branch has to turn into an is check and
            // start reading fields from the route. The key is built with no arguments, since an
            // object route has no per-navigation data to pass on. Object branches and is branches
            // can sit side by side in one when, as they do throughout this list.
            SparRoute.KDAccounts -> AccountsKey()
            // KDBindAccount is another object route matched by equality. Its key class is written
            // with its full package path here, while most keys come in through the imports at the
            // top. Both forms name the same class, so moving it into an import would not change
            // which screen this route opens. The key takes no arguments, so anything the binding
            // screen needs has to come from somewhere other than this route. The success route
            // that follows is a class and does hand its messageId to AccountBindingSuccessKey, so
            // data for that screen flows through the route.
            SparRoute.KDBindAccount -> ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.AccountBindingKey()
            is SparRoute.KDBindAccountSuccess -> ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.bindingsuccess.AccountBindingSuccessKey(
                route.messageId
            )
            is SparRoute.KDFunding -> FundingKey(
                route.bank,
                route.fundingInfo
            )
            is SparRoute.KDPelreTra -> PelreTraKey(route.instructionUrl)
            // KDBindAccountPromo, like KDAccounts and KDBindAccount, is compared by equality and
            // maps to a key with no arguments. The neighbouring funding and instruction routes are
            // classes and pass bank with fundingInfo, and instructionUrl, straight into their
            // keys. These object routes, by contrast, give their screens no input from the route.
            // The next two branches also differ in a fixed way: KDAccount always opens the Main
            // tab, while KDTabs forwards whichever tab the route carries. So WalletTabsKey(Main)
            // can be reached both ways, and the resulting keys have the same argument.
            SparRoute.KDBindAccountPromo -> AccountBindingPromoKey()
            is SparRoute.KDAccount -> WalletTabsKey(SparRoute.KDTabs.Tab.Main)
            is SparRoute.KDTabs -> WalletTabsKey(route.tab)
            is SparRoute.QrCodeStandalone -> QrCodeKey(false)
            is SparRoute.KDAccountInformation -> InformationKey(route.sectionId)
            is SparRoute.KDAccountSettings -> WalletSettingsKey()
            is SparRoute.KDOnboarding -> WalletOnboardingKey(route.cardScopeName)
            // KDUnavailable and the next route, SPAR20Unavailable, are both objects and both
            // produce WalletUnavailableKey. They differ only in the UnavailableScreen value they
            // pass: kd here and spar20 in the next branch. Routing to KDUnavailable therefore
            // yields WalletUnavailableKey(UnavailableScreen.kd). The key learns which variant to
            // show from that argument alone. A further unavailable case routed to this key could
            // only be told apart by passing a different UnavailableScreen value.
            SparRoute.KDUnavailable -> WalletUnavailableKey(WalletUnavailableKey.UnavailableScreen.kd)
            // Same key class as the branch above, but with UnavailableScreen.spar20. Both routes
            // therefore reach one screen type that has to branch on this value. Like the other
            // object branches, this one compares by equality and passes nothing from the route
            // itself.
            SparRoute.SPAR20Unavailable -> WalletUnavailableKey(WalletUnavailableKey.UnavailableScreen.spar20)
            is SparRoute.KDPayWebView -> ru.ralvodex.friendsclub.ui.wallet.mvi.webview.KdPayWebViewKey(route.url)
            is SparRoute.KDAgreementText -> WalletDocumentKey(route.url, route.isEnabled)
            is SparRoute.ProductRating -> ProductRatingKey()
            // SalesFavourite is the last object route matched by equality, and FavouriteSalesKey
            // gets no arguments. Many of the branches after it, for stories, price checking and
            // scan-and-go, use named arguments. With named arguments, each route field lands in
            // the key parameter of that name whatever the parameter order. Fixed values appear
            // there too. SAGOnboarding passes null as the onboarding key's first argument and
            // forwards only showExitButton. ErrorPay forwards only orderId, and SuccessPay passes
            // no data at all. ScanGoWebPay passes the route's timestamp alongside its payment
            // data, so two routes with the same payment data but different timestamps give keys
            // with different arguments.
            SparRoute.SalesFavourite -> FavouriteSalesKey()
            is SparRoute.Yanta -> YantaKey(route.url)
            is SparRoute.PelmeDor -> PelmeDorKey(route.url, route.title, route.date)
            is SparRoute.MarketPlace -> ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.MarketPlaceKey()
            is SparRoute.Story -> SlidePagerKey(
                storyId = route.storyId,
                autoStart = route.autoStart,
                storyTitle = route.storyTitle,
                storyGroup = route.storyGroup
            )
            is SparRoute.FendeMexShopSelect -> ShopSelectKey()
            is SparRoute.FendeMexScanner -> ScannerKey(route.shopId, route.isSearch, route.isFromDraneVan)
            is SparRoute.FendeMex -> ProductScreenKey(route.bucketItem, isFromBucket = route.isFromBucket)
            is SparRoute.DraneVan -> DraneVanScreenKey()
            is SparRoute.FirstStepDraneVan -> FirstStepDraneVanKey(
                startId = route.startId,
                endId = route.endId
            )
            is SparRoute.SecondStepDraneVan -> SecondStepDraneVanKey(
                timerState = TimerState(
                    initialTime = route.initialTime,
                    isEnabled = true
                ),
                bucketId = route.bucketId,
                savedSecondStepState = route.savedSecondStepState,
                isPaymentAttemptWas = false,
                needClone = false
            )
            is SparRoute.SecondStepDraneVanPaymentWas -> SecondStepDraneVanKey(
                timerState = TimerState(
                    isEnabled = false
                ),
                bucketId = route.bucketId,
                needClone = false
            )
            is SparRoute.SecondStepDraneVanNeedClone -> SecondStepDraneVanKey(
                timerState = TimerState(
                    isEnabled = true,
                    // 3 minutes in milliseconds
                    initialTime = 180000L
                ),
                bucketId = route.bucketId,
                isPaymentAttemptWas = false
            )
            is SparRoute.SAGOnboarding -> ScanGoOnboardingKey(null, showExitButton = route.showExitButton)
            is SparRoute.CouponScreen -> DraneVanCouponsKey(
                bucketId = route.bucketId,
                savedSecondStepState = route.savedSecondStepState
            )
            is SparRoute.ScanGoWebPay -> ScanGoWebPayKey(
                scanGoWebPayData = route.scanGoWebPayData,
                timestamp = route.timestamp
            )
            is SparRoute.SuccessPay -> SuccessPayKey()
            is SparRoute.ErrorPay -> ErrorPayKey(orderId = route.orderId)
        }
}
