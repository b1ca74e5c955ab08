/*
 * Picks one intent stream from an MVI view, with the stream chosen by the index given at
 * construction. Indexes are grouped by screen: 0 to 4 the sale list, 5 and 6 the account-binding
 * promo, 7 to 13 the GoEvreVel screen, 14 to 28 the product card, and any other index the accounts
 * screen. The view passed in must be that screen's controller, or the cast throws
 * ClassCastException. Most branches pass a number to filterMap or its debounce and throttle
 * variants on the controller's events, while a few take streams from other parts of the
 * controller. The result is cast unchecked to Observable<Any>.
 */
package app.sale.presenter

import ru.ralvodex.base.domain.entities.LceStateGeneric
import com.hannesdorfmann.mosby3.mvp.MvpView
import go.evrevel.GoEvreVelController
import go.evrevel.GoEvreVelScreen
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.debounceEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.base.ui.mvi.core.util.filterMapThrottle
import ru.ralvodex.friendsclub.ui.sale.mvi.list.SaleListController
import ru.ralvodex.friendsclub.ui.sale.mvi.list.SaleListScreen
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.ProductCardController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.ProductCardScreen
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.promo.AccountBindingPromoController
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.promo.AccountBindingPromoScreen
import ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.AccountsController
import ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.AccountsScreen

class ViewEventBinder(
  val index: Int
) : (MvpView) -> Observable<Any> {
  // Each index binds one intent stream of one screen
  @Suppress("UNCHECKED_CAST")
  override fun invoke(view: MvpView): Observable<Any> {
    return when (index) {
      0 -> {
        val saleListController = (view as SaleListScreen.View) as SaleListController
        saleListController.events.filterMap(3)
      }
      1 -> {
        val saleListController = (view as SaleListScreen.View) as SaleListController
        saleListController.events.filterMap(4)
      }
      2 -> {
        val saleListController = (view as SaleListScreen.View) as SaleListController
        // take(1) delivers only the first matching event and then completes the stream.
        saleListController.events.filterMap(5).take(1)
      }
      3 -> {
        val saleListController = (view as SaleListScreen.View) as SaleListController
        // Item clicks come from the epoxy controller rather than from the events stream, with
        // debounceEvents applied.
        saleListController.epoxyController.itemClicks().debounceEvents()
      }
      4 -> {
        val saleListController = (view as SaleListScreen.View) as SaleListController
        // Catalog clicks are returned as the epoxy controller gives them, with no debounce.
        saleListController.epoxyController.catalogClicked()
      }
      5 -> {
        val accountBindingPromoController = (view as AccountBindingPromoScreen.View) as AccountBindingPromoController
        // The numbers 1001 and 1002 recur for other screens, but each is applied only to the
        // events of the controller cast here.
        accountBindingPromoController.events.filterMap(1001)
      }
      6 -> {
        val accountBindingPromoController = (view as AccountBindingPromoScreen.View) as AccountBindingPromoController
        accountBindingPromoController.events.filterMap(1002)
      }
      7 -> {
        val goEvreVelController = (view as GoEvreVelScreen.View) as GoEvreVelController
        // The numbers here do not follow the index order: for example, index 7 passes 1005 and
        // index 8 passes 1001. Changing an index therefore changes which event reaches whatever
        // subscribes to it.
        goEvreVelController.events.filterMap(1005)
      }
      8 -> {
        val goEvreVelController = (view as GoEvreVelScreen.View) as GoEvreVelController
        goEvreVelController.events.filterMap(1001)
      }
      9 -> {
        val goEvreVelController = (view as GoEvreVelScreen.View) as GoEvreVelController
        goEvreVelController.events.filterMap(1007)
      }
      10 -> {
        val goEvreVelController = (view as GoEvreVelScreen.View) as GoEvreVelController
        goEvreVelController.events.filterMap(1006)
      }
      11 -> {
        val goEvreVelController = (view as GoEvreVelScreen.View) as GoEvreVelController
        goEvreVelController.events.filterMap(1002)
      }
      12 -> {
        val goEvreVelController = (view as GoEvreVelScreen.View) as GoEvreVelController
        goEvreVelController.events.filterMap(1003)
      }
      13 -> {
        val goEvreVelController = (view as GoEvreVelScreen.View) as GoEvreVelController
        goEvreVelController.events.filterMap(1004)
      }
      14 -> {
        val it = (view as ProductCardScreen.View) as ProductCardController
        // Most product card streams pass 325L to filterMapDebounce. Indexes 17 and 18 use plain
        // filterMap, and 23 and 24 use filterMapThrottle with 1000L and 2000L.
        it.events.filterMapDebounce(9903, 325L)
      }
      15 -> {
        val it = (view as ProductCardScreen.View) as ProductCardController
        it.events.filterMapDebounce(9901, 325L)
      }
      16 -> {
        val it = (view as ProductCardScreen.View) as ProductCardController
        it.events.filterMapDebounce(9904, 325L)
      }
      17 -> {
        val it = (view as ProductCardScreen.View) as ProductCardController
        it.events.filterMap(9908)
      }
      18 -> {
        val it = (view as ProductCardScreen.View) as ProductCardController
        it.events.filterMap(9909)
      }
      19 -> {
        val it = (view as ProductCardScreen.View) as ProductCardController
        it.events.filterMapDebounce(9902, 325L)
      }
      20 -> {
        val it = (view as ProductCardScreen.View) as ProductCardController
        // Image focus comes from imageController, not from the events stream.
        it.imageController.itemFocused()
      }
      21 -> {
        val it = (view as ProductCardScreen.View) as ProductCardController
        it.events.filterMapDebounce(9905, 325L)
      }
      22 -> {
        val it = (view as ProductCardScreen.View) as ProductCardController
        it.events.filterMapDebounce(9906, 325L)
      }
      23 -> {
        val it = (view as ProductCardScreen.View) as ProductCardController
        it.events.filterMapThrottle(9910, 1000L)
      }
      24 -> {
        val it = (view as ProductCardScreen.View) as ProductCardController
        it.events.filterMapThrottle(9911, 2000L)
      }
      25 -> {
        val it = (view as ProductCardScreen.View) as ProductCardController
        it.events.filterMapDebounce(9912, 325L)
      }
      26 -> {
        val it = (view as ProductCardScreen.View) as ProductCardController
        it.events.filterMapDebounce(9913, 325L)
      }
      27 -> {
        val it = (view as ProductCardScreen.View) as ProductCardController
        it.events.filterMapDebounce(9914, 325L)
      }
      28 -> {
        val it = (view as ProductCardScreen.View) as ProductCardController
        it.events.filterMapDebounce(9915, 325L)
      }
      else -> {
        val accountsController = (view as AccountsScreen.View) as AccountsController
        // Every index above 28 and any negative index lands here and binds the number 1002 on the
        // accounts screen's events.
        accountsController.events.filterMap(1002)
      }
    } as Observable<Any>
  }
}
