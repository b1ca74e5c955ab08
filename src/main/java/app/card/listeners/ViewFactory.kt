/*
 * Packs many unrelated zero-argument actions into one function type. Each instance holds an
 * untyped target and an integer kind, and invoke casts the target to the type that kind expects
 * before acting. Most branches schedule a request on a model implementation, emit a numeric event
 * through RelayEvents, or ask an epoxy controller to rebuild its models, then return Unit or
 * whatever that call returns. A few build and return objects, such as an epoxy controller, a
 * scroll listener, icons or a data source. Target and kind are fixed together at construction and
 * must match, or the cast throws when the action is invoked.
 */
package app.card.listeners

import app.rx.adapters.OrdersHistoryFunction2
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.paging3.PagedListEpoxyController
import com.airbnb.epoxy.paging3.PagingDataEpoxyController
import com.selsalix.ui_scan_and_go.webpay.ScanGoWebPayController
import app.relay.RelayEvents
import ru.ralvodex.base.ui.mvi.core.BaseMviController
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.domain.entities.shops.Shop
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.profile.getCard
import ru.ralvodex.friendsclub.domain.profile.ProfileUpdateModelImpl
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccountImpl
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl
import ru.ralvodex.friendsclub.domain.shop.paymentstatus.PaymentStatusModelImpl
import ru.ralvodex.friendsclub.domain.shop.paymentstatus.PaymentStatusRequest
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartRequest
import ru.ralvodex.friendsclub.domain.shops.ShopsModel
import ru.ralvodex.friendsclub.domain.stories.Request
import ru.ralvodex.friendsclub.domain.stories.StoriesModelImpl
import ru.ralvodex.friendsclub.domain.tickets.ModelTicketsImpl
import ru.ralvodex.friendsclub.domain.wallet.WalletHistoryModelImpl
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.CardBarcodeController
import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.list.CardBarcodeEpoxyController
import ru.ralvodex.friendsclub.ui.card.mvi.carddetails.CardDetailsPresenter
import ru.ralvodex.friendsclub.ui.card.mvi.coupon.CouponController
import ru.ralvodex.friendsclub.ui.card.mvi.coupon.CouponPresenter
import ru.ralvodex.friendsclub.ui.card.mvi.info.CardInfoPresenter
import ru.ralvodex.friendsclub.ui.core.items.EndlessRecyclerViewScrollListener
import ru.ralvodex.friendsclub.ui.payment.mvi.status.PaymentStatusPresenter
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.AccountSettingsPresenter
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.members.MembersPresenter
import ru.ralvodex.friendsclub.ui.profile.mvi.attachcard.ProfileAttachCardController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.list.FavoritesEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.GoCategoryPresenter
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.GoProductCardController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productlist.list.controller.GoProductListEpoxyController
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.OrdersHistoryController
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.list.OrdersHistoryEpoxyController
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.ShoppingCartPresenter
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.ShoppingCartEpoxyController
import ru.ralvodex.friendsclub.ui.shops.mvi.details.ShopDetailsController
import ru.ralvodex.friendsclub.ui.shops.mvi.details.ShopDetailsPresenter
import ru.ralvodex.friendsclub.ui.shops.mvi.details.UpdateLceState
import ru.ralvodex.friendsclub.ui.shops.mvi.details.UpdateShop
import ru.ralvodex.friendsclub.ui.shops.mvi.filter.ShopsFilterPresenter
import ru.ralvodex.friendsclub.ui.shops.mvi.map.MapController
import ru.ralvodex.friendsclub.ui.shops.mvi.map.delegate.Icons
import ru.ralvodex.friendsclub.ui.shops.mvi.toShopUM
import ru.ralvodex.friendsclub.util.MarketPlaceConfigImpl
import story.SlidePresenter
import story.pager.SlidePagerPresenter

/**
 * Zero-argument actions shared by several screens and models; [kind] selects which
 * action runs on [presenter] and what it returns.
 */
class ViewFactory(
    val presenter: Any,
    val kind: Int,
): () -> Any? {

    override fun invoke(): Any? {
        // Kinds 0 to 28 are matched explicitly. Every other value, negative ones too, treats
        // presenter as a GoProductListEpoxyController and rebuilds its models.
        return when(kind) {
            // Builds a new CardBarcodeEpoxyController on each call. resources must be non-null at
            // that moment, because each !! throws a NullPointerException otherwise.
            0 -> (presenter as CardBarcodeController).run {
                // In Carousel.Padding order, left, top and right use dp24, bottom uses dp40 and
                // the spacing between items uses dp56.
                CardBarcodeEpoxyController(
                    Carousel.Padding(
                        resources!!.getDimensionPixelSize(R.dimen.dp24),
                        resources!!.getDimensionPixelSize(R.dimen.dp24),
                        resources!!.getDimensionPixelSize(R.dimen.dp24),
                        resources!!.getDimensionPixelSize(R.dimen.dp40),
                        resources!!.getDimensionPixelSize(R.dimen.dp56)
                    )
                )
            }
            // Each invocation returns a separate endless-scroll listener whose callback is an
            // OrdersHistoryFunction2 bound to the orders history controller with kind 0.
            1 -> EndlessRecyclerViewScrollListener(
                OrdersHistoryFunction2(presenter as OrdersHistoryController, 0)
            )
            2 -> (presenter as OrdersHistoryEpoxyController).requestModelBuild()
            // Starts the card load and then schedules a profile status fetch, in that order. The
            // branch returns Unit and drops any result of these calls.
            3 -> (presenter as CardDetailsPresenter).run {
                profileModel.getCard()
                (profileUpdateModel as ProfileUpdateModelImpl).scheduleRequest(
                    ProfileUpdateModelImpl.Request.FetchProfileStatus
                )
                Unit
            }
            // Works for any BaseMviController subtype, so this one kind serves every controller
            // and returns whatever createPresenter builds.
            4 -> (presenter as BaseMviController<*, *, *>).createPresenter()
            5 -> (presenter as CouponController).run {
                // Event codes are plain integers sent to each target's own events stream. The code
                // 1 is also used for MapController, so a code only has meaning together with its
                // target.
                RelayEvents.emitIntegerUnitPair(1, Unit, events)
                Unit
            }
            // modelTickets must be a ModelTicketsImpl for the coupon info request to be scheduled.
            6 -> (presenter as CouponPresenter).run {
                (modelTickets as ModelTicketsImpl).scheduleRequest(ModelTicketsImpl.Request.FetchCouponInfo)
                Unit
            }
            7 -> (presenter as FavoritesEpoxyController).requestModelBuild()
            8 -> (presenter as ScanGoWebPayController).run {
                RelayEvents.emitIntegerUnitPair(3, Unit, events)
                Unit
            }
            // orderId is read when the action runs, not when the ViewFactory is built, so the
            // request carries the presenter's current order.
            9 -> (presenter as PaymentStatusPresenter).run {
                (paymentStatusModel as PaymentStatusModelImpl).scheduleRequest(
                    PaymentStatusRequest.RefreshOrderPayStatus(orderId)
                )
                Unit
            }
            // Unlike most branches, this one yields a value: the model's operationsDataSource as
            // read at invoke time.
            10 -> (presenter as WalletHistoryModelImpl).operationsDataSource
            // Both requests go to the same profileModel, the status sync first and then a newly
            // created GetAdvantage request, so profileModel must be a ProfileUpdateModelImpl.
            11 -> (presenter as CardInfoPresenter).run {
                (profileModel as ProfileUpdateModelImpl).scheduleRequest(
                    ProfileUpdateModelImpl.Request.SyncProfileStatus
                )
                (profileModel as ProfileUpdateModelImpl).scheduleRequest(
                    ProfileUpdateModelImpl.Request.GetAdvantage()
                )
                Unit
            }
            // Returns the stored string for the key, or the literal default when none is stored.
            // Both nested casts must hold.
            12 -> ((presenter as MarketPlaceConfigImpl).appPreferences as AndroidAppPreferencesImpl)
                .getStringOrDefault("SPAR_GO_SHOP_NAME", "Example Store")
            // The cart refresh comes before the screen event state update, and both go to the same
            // ShoppingCartModelImpl.
            13 -> (presenter as ShoppingCartPresenter).run {
                (model as ShoppingCartModelImpl).refreshCart()
                (model as ShoppingCartModelImpl).scheduleRequest(
                    ShoppingCartRequest.UpdateScreenEventState()
                )
                Unit
            }
            // params.id selects which slide is fetched; storiesModel must be a StoriesModelImpl.
            14 -> (presenter as SlidePresenter).run {
                (storiesModel as StoriesModelImpl).scheduleRequest(Request.FetchSlide(params.id))
                Unit
            }
            15 -> (presenter as GoCategoryPresenter).run {
                (catalogModel as SparGoCatalogModelImpl).scheduleRequest(
                    ru.ralvodex.friendsclub.domain.shop.catalog.main.Request.FetchCategories
                )
                Unit
            }
            // Pushes the slide id and its isRequired flag as one Pair into pendingRelay, where any
            // subscriber receives them.
            16 -> (presenter as SlidePagerPresenter).run {
                pendingRelay.accept(Pair(params.id, params.isRequired))
                Unit
            }
            // Delegates to a companion function that takes the controller explicitly, and returns
            // that function's result.
            17 -> ShoppingCartEpoxyController.emitCouponChange(presenter as ShoppingCartEpoxyController)
            // Kinds 18 and 19 both rebuild models, for a paged-list and a paging-data controller
            // respectively. The cast has to match the controller's real base class.
            18 -> (presenter as PagedListEpoxyController<*>).requestModelBuild()
            19 -> (presenter as PagingDataEpoxyController<*>).requestModelBuild()
            // The limits check is scheduled on modelSharedAccount, which must be a
            // ModelSharedAccountImpl.
            20 -> (presenter as AccountSettingsPresenter).run {
                (modelSharedAccount as ModelSharedAccountImpl).scheduleRequest(
                    ModelSharedAccountImpl.Request.CheckSelfLimits
                )
                Unit
            }
            // Builds icons from the controller's activity, which must be non-null at invoke time
            // or !! throws.
            21 -> Icons((presenter as ShopDetailsController).activity!!)
            // Converts the Shop held in lceState.content, passing null to toShopUM, and returns it
            // wrapped in UpdateShop. content must be non-null and a Shop.
            22 -> (presenter as UpdateLceState).run {
                UpdateShop(
                    (lceState.content!! as Shop).toShopUM(null)
                )
            }
            // Unlike the scheduleRequest branches, this goes through ShopsModel.dispatch, using
            // the shopId held in params.
            23 -> (presenter as ShopDetailsPresenter).run {
                shopsModel.dispatch(ShopsModel.Wish.GetShopById(params.shopId))
                Unit
            }
            // Requests the member list through the same ModelSharedAccountImpl request queue used
            // by kind 20.
            24 -> (presenter as MembersPresenter).run {
                (modelSharedAccount as ModelSharedAccountImpl).scheduleRequest(
                    ModelSharedAccountImpl.Request.RequestMemebers
                )
                Unit
            }
            25 -> (presenter as GoProductCardController).run {
                // Emits event 8803 on this controller's events stream and returns Unit, like the
                // other RelayEvents branches.
                RelayEvents.emitIntegerUnitPair(8803, Unit, events)
                Unit
            }
            26 -> (presenter as ShopsFilterPresenter).run {
                // Dispatches a GetAllPartners wish with false as its argument on the filter
                // presenter's shopsModel.
                shopsModel.dispatch(ShopsModel.Wish.GetAllPartners(false))
                Unit
            }
            27 -> (presenter as ProfileAttachCardController).run {
                // Emits event 2 on the attach-card controller's events stream.
                RelayEvents.emitIntegerUnitPair(2, Unit, events)
                Unit
            }
            28 -> (presenter as MapController).run {
                // Emits event 1 on the map controller's own events stream, separate from the
                // coupon controller's stream used by kind 5.
                RelayEvents.emitIntegerUnitPair(1, Unit, events)
                Unit
            }
            else -> (presenter as GoProductListEpoxyController).requestModelBuild()
        }
    }
}
