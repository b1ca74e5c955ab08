/*
 * Builds the intent stream for one view, chosen by the id given at construction. Each id casts the
 * MvpView to a specific controller and returns one of three things: a click stream from a view,
 * the controller's event relay narrowed to one event code, or a stream exposed by its epoxy
 * controller. The same object also serves as an RxJava Function for errors, mapping any throwable
 * to UNSET_LIST, as onErrorReturn expects. The id must match the view's class, because every cast
 * is unchecked.
 */
package app.scroll

import ru.ralvodex.base.domain.entities.LceStateGeneric
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.jakewharton.rxbinding2.view.clicks
import go.productlist.GoProductListController
import io.reactivex.Observable
import io.reactivex.functions.Function
import ru.ralvodex.base.ui.mvi.core.util.debounceEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.base.ui.mvi.core.util.filterMapThrottle
import ru.ralvodex.friendsclub.repository.purchases.UNSET_LIST
import ru.ralvodex.friendsclub.ui.sale.mvi.favourite.FavouriteSalesController
import ru.ralvodex.friendsclub.ui.sale.mvi.gallery.SaleGalleryController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.MarketPlaceController
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding.FundingController
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.pelretra.PelreTraController

class ViewEventBinder : (MvpView) -> Observable<Any>, Function<@ParameterName("throwable") Throwable, @ParameterName("any") Any?> {
  constructor (id: Int) {
    this.id = id
  }

  /**
   * The final cast only retypes the stream; the items themselves are never checked.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p: MvpView): Observable<Any> =
      (when (id) {
        0 -> (p as FavouriteSalesController).binding.favouritesNothingButton
                  .clicks()
                  .debounceEvents()
        // take(1) makes this intent deliver its first matching event and then complete.
        1 -> (p as FavouriteSalesController)
                  .events
                  .filterMap(5)
                  .take(1)
        2 -> (p as FavouriteSalesController).events.filterMap(1)
        3 -> (p as FavouriteSalesController).events.filterMap(2)
        4 -> (p as FundingController).events.filterMap(5000)
        5 -> (p as FundingController).events.filterMap(5001)
        6 -> (p as FundingController).epoxyController.onInput()
        7 -> (p as FundingController).events.filterMap(5003)
        8 -> (p as FundingController).events.filterMap(5002)
        9 -> (p as FundingController).epoxyController.onChipSelected()
        10 -> (p as FundingController).epoxyController.onBannerClicked()
        11 -> (p as FundingController).events.filterMap(5004)
        13 -> (p as SaleGalleryController)
                  .events
                  .filterMap(1001)
        14 -> (p as MarketPlaceController).events.filterMap(1001)
        15 -> (p as MarketPlaceController).events.filterMap(1002)
        // This code alone goes through the throttled variant, with 2000L as its argument.
        16 -> (p as MarketPlaceController).events.filterMapThrottle(1003, 2000L)
        17 -> (p as PelreTraController).events.filterMap(1000)
        18 -> (p as PelreTraController).events.filterMap(1002)
        19 -> (p as PelreTraController).events.filterMap(1001)
        20 -> (p as GoProductListController).epoxyController.productIncremented()
        21 -> (p as GoProductListController).epoxyController.lastPageRetryClicked()
        // Codes 1006 to 1009 share the same 325L debounce, while 1010, 8801 and 8802 pass through
        // with no timing operator.
        22 -> (p as GoProductListController).events.filterMapDebounce(1006, 325L)
        23 -> (p as GoProductListController).events.filterMapDebounce(1007, 325L)
        24 -> (p as GoProductListController).events.filterMapDebounce(1008, 325L)
        25 -> (p as GoProductListController).events.filterMapDebounce(1009, 325L)
        26 -> (p as GoProductListController).events.filterMap(1010)
        27 -> (p as GoProductListController).epoxyController.favoriteClicked()
        28 -> (p as GoProductListController).events.filterMap(8801)
        else -> (p as GoProductListController).events.filterMap(8802)
      }) as Observable<Any>

  /**
   * Every throwable maps to UNSET_LIST whatever its type, so a stream that uses this ends with
   * that value instead of the error.
   */
  override fun apply(p: Throwable) = UNSET_LIST

  /**
   * Fixed at construction, and read on every invoke to pick the branch.
   */
  private val id: Int
}
