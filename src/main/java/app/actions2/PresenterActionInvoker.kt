/*
 * Packs many unrelated zero-argument callbacks into one class. Each instance holds a target object
 * and an integer kind, and invoke() switches on the kind, casts the target to the type that kind
 * expects and runs one action on it. Most kinds schedule a request on a presenter's model, emit on
 * a controller's relay or change a view, then return Unit; a few return the result of the call or
 * a newly built object. The kind chosen at construction must match the runtime type of target, or
 * the cast throws ClassCastException when invoke() runs. Any kind outside 0 to 28 falls into the
 * tickets-repository branch.
 */
package app.actions2

import android.app.AlertDialog
import android.content.Context
import android.view.View
import app.rx.adapters.OrdersHistoryFunction2
import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModelImpl
import go.favorites.GoFavoritesPresenter
import go.favorites.list.controller.GoFavoritesEpoxyController
import go.order.GoOrderHistoryController
import go.order.list.GoOrderHistoryEpoxyController
import go.orderdetail.GoOrderDetailController
import go.ordering.OrderCreationController
import go.productlist.GoProductListPresenter
import go.evrevel.GoEvreVelPresenter
import go.shoppingcart.GoShoppingCartPresenter
import io.reactivex.Observable
import app.relay.RelayEvents
import ru.ralvodex.friendsclub.domain.entities.calsalio.BindedCard
import ru.ralvodex.friendsclub.domain.launch.LaunchModelImpl
import ru.ralvodex.friendsclub.domain.main.RProcModelImpl
import ru.ralvodex.friendsclub.domain.profile.refresh
import ru.ralvodex.friendsclub.domain.purchases.PurchasesModelImpl
import ru.ralvodex.friendsclub.domain.purchases.Request
import ru.ralvodex.friendsclub.domain.sale.SaleModelImpl
import ru.ralvodex.friendsclub.domain.sale.WeeklyCatalogModelImpl
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl
import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesModelImpl
import ru.ralvodex.friendsclub.domain.shop.product.favorites.FavoritesRequest
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModelImpl
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartRequest
import ru.ralvodex.friendsclub.domain.shops.ShopsModel
import ru.ralvodex.friendsclub.repository.tickets.TicketsRepositoryImpl
import ru.ralvodex.friendsclub.ui.core.epoxy.PagingEpoxyController
import ru.ralvodex.friendsclub.ui.core.items.EndlessRecyclerViewScrollListener
import ru.ralvodex.friendsclub.ui.core.items.PeriodPartPicker
import ru.ralvodex.friendsclub.ui.core.utils.openInBrowser
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.PurchasesPresenter
import ru.ralvodex.friendsclub.ui.sale.mvi.details.SaleDetailsPresenter
import ru.ralvodex.friendsclub.ui.sale.mvi.gallery.SaleGalleryPresenter
import ru.ralvodex.friendsclub.ui.sale.mvi.list.SaleListPresenter
import ru.ralvodex.friendsclub.ui.sale.mvi.pager.PagerPresenter
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.PreferredPresenter
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.list.controllers.GoSearchEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.category.grid.BaseCategoryGridItemModelView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.MarketPlacePresenter
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.ProductFilterPresenter
import ru.ralvodex.friendsclub.ui.shops.mvi.rating.ShopRatingPresenter
import ru.ralvodex.friendsclub.ui.shops.mvi.tabs.MapTabsPresenter
import ru.ralvodex.friendsclub.ui.unauthorized.mvi.tabs.UnauthorizedTabsPresenter
import ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.AccountsPresenter
import ru.ralvodex.friendsclub.ui.wallet.mvi.information.InformationPresenter
import ru.ralvodex.friendsclub.domain.shop.catalog.main.Request as CatalogRequest
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.ShoppingCartRequest as CartRequest

/**
 * An instance can be passed wherever a () -> Any? is expected; kind is fixed for its lifetime, so
 * a given instance always runs the same branch.
 */
class PresenterActionInvoker(val target: Any, private val kind: Int) : () -> Any? {

    /**
     * Each call casts target again and keeps nothing between calls, so invoking twice repeats the
     * action, for example scheduling the same request twice.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (target as ShopRatingPresenter).profileModel.refresh()
                return Unit
            }

            // Refreshes favorites first, then asks the cart catalog model to update its screen
            // event state with the tag "catalog"; kind 18 uses the same pair after a catalog
            // refresh.
            1 -> {
                val presenter = target as GoFavoritesPresenter
                (presenter.favoritesModel as FavoritesModelImpl).scheduleRequest(FavoritesRequest.Refresh)
                (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl)
                    .scheduleRequest(ShoppingCartRequest.UpdateScreenEventState("catalog"))
                return Unit
            }

            // Asks for shops by partners with the flag false through the model's dispatch rather
            // than scheduleRequest.
            2 -> {
                (target as MapTabsPresenter).shopsModel.dispatch(ShopsModel.Wish.GetShopsByPartners(false))
                return Unit
            }

            // Unlike most branches, returns whatever onRetryClick returns instead of Unit.
            3 -> {
                return (target as GoFavoritesEpoxyController).onRetryClick()
            }

            // Sends the pair (EVENT_RETRY_LAST_PAGE, Unit) into the controller's event relay and
            // returns the value of accept.
            4 -> {
                return (target as GoSearchEpoxyController).eventRelay.accept(GoSearchEpoxyController.EVENT_RETRY_LAST_PAGE to Unit)
            }

            // Builds a new scroll listener on every call, wrapping the order-history controller in
            // OrdersHistoryFunction2 with kind 26, and returns it instead of Unit, so the caller
            // must attach the returned listener itself.
            5 -> {
                return EndlessRecyclerViewScrollListener(
                    OrdersHistoryFunction2(target as GoOrderHistoryController, 26)
                )
            }

            // Fetches the purchase list with false; kind 11 sends the same request with true from
            // the sale-details presenter.
            6 -> {
                ((target as PurchasesPresenter).purchaseModel as PurchasesModelImpl)
                    .scheduleRequest(Request.FetchPurchaseList(false))
                return Unit
            }

            7 -> {
                ((target as UnauthorizedTabsPresenter).launchModel as LaunchModelImpl)
                    .scheduleRequest(LaunchModelImpl.Request.CheckUpdate)
                return Unit
            }

            8 -> {
                // Pushes the pair (0, Unit) into the relay and returns the result of accept.
                return (target as GoOrderHistoryEpoxyController).eventRelay.accept(0 to Unit)
            }

            9 -> {
                val relay = (target as GoOrderDetailController).events
                // Emits code 17 with a Unit payload on the detail controller's events relay; kind
                // 14 follows the same pattern with code 1030.
                RelayEvents.emit(17, Unit, relay)
                return Unit
            }

            10 -> {
                // Works for a PagingEpoxyController of any item type and returns the result of
                // retry.
                return (target as PagingEpoxyController<*>).retry()
            }

            11 -> {
                ((target as SaleDetailsPresenter).purchasesModel as PurchasesModelImpl)
                    .scheduleRequest(Request.FetchPurchaseList(true))
                return Unit
            }

            // Only clears the picker's open flag; this branch closes and notifies nothing else.
            12 -> {
                (target as PeriodPartPicker).isPickerOpen = false
                return Unit
            }

            13 -> {
                val binding = (target as BaseCategoryGridItemModelView).binding
                // GONE rather than INVISIBLE, so the name view also stops taking up layout space.
                binding.name.visibility = View.GONE
                return Unit
            }

            14 -> {
                val relay = (target as OrderCreationController).events
                RelayEvents.emit(1030, Unit, relay)
                return Unit
            }

            // Here target only needs to be a Context, because openInBrowser is called as an
            // extension on Context.
            15 -> {
                // Store page for the package ru.ralvodex.friendsclub.
                val link = "https://play.google.com/store/apps/details?id=ru.ralvodex.friendsclub"
                (target as Context).openInBrowser(link)
                return Unit
            }

            // Fetches the weekly catalog; the request carries no arguments.
            16 -> {
                ((target as SaleGalleryPresenter).weeklyCatalogModel as WeeklyCatalogModelImpl)
                    .scheduleRequest(WeeklyCatalogModelImpl.Request.FetchWeeklyCatalog)
                return Unit
            }

            // Kinds 17 and 22 schedule the same GetExperiments request, one from the marketplace
            // presenter and one from the accounts presenter.
            17 -> {
                ((target as MarketPlacePresenter).rProcModel as RProcModelImpl)
                    .scheduleRequest(RProcModelImpl.Request.GetExperiments)
                return Unit
            }

            18 -> {
                val presenter = target as GoProductListPresenter
                val catalogModel = presenter.catalogModel
                // The list id is read from the presenter's params at call time, so a change made
                // before invoke() runs is picked up.
                val id = presenter.params.productListId
                (catalogModel as SparGoCatalogModelImpl).scheduleRequest(CatalogRequest.Refresh(id))
                (presenter.shoppingCartModel as ShoppingCartCatalogModelImpl)
                    .scheduleRequest(ShoppingCartRequest.UpdateScreenEventState("catalog"))
                return Unit
            }

            19 -> {
                val model = (target as SaleListPresenter).saleModel
                (model as SaleModelImpl).scheduleRequest(SaleModelImpl.Request.GetSalesFromDb)
                // After the cast on the line above, model is smart-cast to SaleModelImpl, so no
                // second cast is needed; the database load is scheduled before personal
                // promotions.
                model.scheduleRequest(SaleModelImpl.Request.GetPersonalPromotions)
                return Unit
            }

            20 -> {
                val presenter = target as GoEvreVelPresenter
                val shoppingCartModel = presenter.shoppingCartModel as ShoppingCartCatalogModelImpl
                // Replaces the current state with a copy whose evreVelState is null and whose
                // other fields are kept, before the new request for this evreVel id is scheduled.
                shoppingCartModel.currentState = shoppingCartModel.currentState.copy(evreVelState = null)
                val id = presenter.evreVelParams.evreVelId
                shoppingCartModel.scheduleRequest(ShoppingCartRequest.GetEvreVelRequest(id))
                return Unit
            }

            // dismiss() also fires the dialog's dismiss listener, if one is set.
            21 -> {
                (target as AlertDialog).dismiss()
                return Unit
            }

            22 -> {
                ((target as AccountsPresenter).rProcModel as RProcModelImpl)
                    .scheduleRequest(RProcModelImpl.Request.GetExperiments)
                return Unit
            }

            23 -> {
                val model = (target as GoShoppingCartPresenter).shoppingCartModel
                (model as ShoppingCartModelImpl).refreshCart()
                // Runs after refreshCart and uses the default UpdateScreenEventState, unlike the
                // "catalog" tag in kinds 1 and 18; the earlier cast lets model call
                // scheduleRequest without casting again.
                model.scheduleRequest(CartRequest.UpdateScreenEventState())
                return Unit
            }

            24 -> {
                val presenter = target as ProductFilterPresenter
                // Passes the presenter's own category id to selectSorting.
                presenter.filterListModel.selectSorting(presenter.categoryId)
                return Unit
            }

            // Fetches sales with GetSales, whereas kind 27 uses GetSalesFromDb.
            25 -> {
                ((target as PagerPresenter).saleModel as SaleModelImpl)
                    .scheduleRequest(SaleModelImpl.Request.GetSales)
                return Unit
            }

            26 -> {
                val card = target as BindedCard
                // Returns a cold Observable that emits one delete action for this card and then
                // completes; nothing happens until someone subscribes.
                return Observable.just(DraneVanScreenModelImpl.Action.DeleteBindedCardFromList(card))
            }

            27 -> {
                ((target as PreferredPresenter).saleModel as SaleModelImpl)
                    .scheduleRequest(SaleModelImpl.Request.GetSalesFromDb)
                return Unit
            }

            28 -> {
                val presenter = target as InformationPresenter
                // Loads the wallet page for the section id held in the presenter's params.
                presenter.walletModel.loadPage(presenter.params.sectionId)
                return Unit
            }

            else -> {
                // Reached for every kind not listed above, including negative ones, and returns
                // the repository's datasource rather than Unit.
                val data = target as TicketsRepositoryImpl
                return data.datasource
            }
        }
    }
}
