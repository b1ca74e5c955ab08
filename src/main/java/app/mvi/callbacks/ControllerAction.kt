/*
 * Runs one of many small callbacks, chosen by the integer kind, against the object held in target.
 * Both target and the argument are cast to the types that kind expects. Most branches do one of
 * four things. Some push the argument into a controller's event relay as a tagged Pair. Some
 * convert a load state with a presenter's resource reader. Some notify a picker view's listener
 * and close its dialog. The rest compute and return a value. Side-effect branches return Unit.
 */
package app.mvi.callbacks

import android.content.Context
import android.graphics.Point
import android.location.Location
import android.os.Build
import android.view.WindowInsets
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.relay.RelayEvents as EventEmitters
import go.orderdetail.GoOrderDetailController
import go.ordering.list.OrderCreationEpoxyController
import org.threeten.bp.LocalDate
import app.relay.RelayEvents as PairRelays
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.models.middleware.DeviceDetails
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.MarketPlace
import ru.ralvodex.friendsclub.domain.entities.location.GeoPoint
import ru.ralvodex.friendsclub.domain.entities.profile.Gender
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType
import ru.ralvodex.friendsclub.domain.sale.SaleModelImpl
import ru.ralvodex.friendsclub.repository.notifications.NotificationsRepositoryImpl
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.ShowcaseController
import ru.ralvodex.friendsclub.ui.card.mvi.yanta.YantaPresenter
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton
import ru.ralvodex.friendsclub.ui.core.common.SearchBottomSheetDialog
import ru.ralvodex.friendsclub.ui.core.items.DatePickerView
import ru.ralvodex.friendsclub.ui.core.items.GenderPickerView
import ru.ralvodex.friendsclub.ui.core.items.PeriodPartPicker
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.profile.mvi.main.ProfileController
import ru.ralvodex.friendsclub.ui.sale.mvi.details.pager.DetailPagerController
import ru.ralvodex.friendsclub.ui.sale.mvi.favourite.FavouriteEpoxyController
import ru.ralvodex.friendsclub.ui.sale.mvi.list.SaleListController
import ru.ralvodex.friendsclub.ui.sale.mvi.list.SaleListPresenter
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productlist.list.controller.GoProductListEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.CatalogController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.CatalogEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.ShopMenuAction
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.MarketPlacePresenter
import ru.ralvodex.friendsclub.ui.shops.mvi.entities.ShopUM
import ru.ralvodex.friendsclub.ui.shops.mvi.list.ShopsListPresenter
import ru.ralvodex.friendsclub.ui.shops.mvi.map.MapController
import ru.ralvodex.friendsclub.ui.shops.mvi.map.MapPresenter
import ru.ralvodex.friendsclub.ui.shops.mvi.map.delegate.LocationDelegate
import ru.ralvodex.friendsclub.ui.shops.mvi.rating.ShopRatingPresenter
import ru.ralvodex.friendsclub.ui.shops.mvi.tabs.MapTabsPresenter
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.AccountBindingController
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding.FundingController
import ru.ralvodex.friendsclub.util.AndroidConnectivityService
import utils.GooglePayStatus

/**
 * Shared callback; [kind] selects which action runs against [target].
 */
class ControllerAction(
      val target:Any?
      ,val kind: Int):Function1<Any?,Any?> {
    /**
     * The casts happen only inside each branch, so a kind paired with the wrong target or argument
     * type throws ClassCastException when invoked, not when the object is constructed.
     */
    override fun invoke(p1: Any?): Any? {
        when(this.kind){
            // Forwards the chosen ticket type to the showcase controller's relay, tagged with 2.
            0 -> {
                (this.target as ShowcaseController).events.accept(Pair(2,p1 as TicketType))
                return Unit
            }
            // Branches 1, 4, 7, 9 and 27 all have this shape: the state goes through
            // localizeErrorState with that presenter's resource reader, and the converted state is
            // returned.
            1 -> {
                return (p1 as LceStateGeneric<*, Throwable>).localizeErrorState((this.target as ShopsListPresenter).resourceReader)
            }
            2 -> {
                // Hands tag 1016, the integer and the controller's relay to the shared
                // pair-emitting helper instead of building the Pair here.
                PairRelays.publishIntegerPair(1016,p1 as Int,(this.target as ProfileController).events)
                return Unit
            }
            // Sends the shop to the map controller's relay, tagged with 0.
            3 -> {
                (this.target as MapController).events.accept(
                    Pair(
                        0, (p1 as ShopUM)
                    )
                )
                return Unit
            }
            4 -> {
                return (p1 as LceStateGeneric<*, Throwable>).localizeErrorState((this.target as MapPresenter).resourceReader)
            }
            6 -> {
                // A null location is dropped, so the relay only receives real coordinates;
                // otherwise latitude and longitude are copied into a GeoPoint.
                val location = (p1 as Location?)
                    if (location != null) {
                        val point = GeoPoint(location.latitude,location.longitude)
                        val locationRelay =
                            (this.target as LocationDelegate).locationRelay
                        locationRelay.accept(point)
                    }

                return Unit
            }
            7 -> {
                return (p1 as LceStateGeneric<*, Throwable>).localizeErrorState((this.target as ShopRatingPresenter).resourceReader)
            }
            // Ignores its Unit argument and returns the connectivity service's current
            // isNetworkConnected value; the service must be the Android implementation or the cast
            // fails.
            8 -> {
                p1 as Unit
                return ((this.target as YantaPresenter).connectivityService as AndroidConnectivityService).isNetworkConnected
            }
            9 -> {
                return (p1 as LceStateGeneric<*, Throwable>).localizeErrorState((this.target as MapTabsPresenter).resourceReader)
            }
            10 -> {
                val button = this.target as ProgressButton
                p1 as Unit
                // Returns true only when the button is enabled and not showing progress; an
                // enabled button with progress visible gives false.
                return if (!button.isEnabled || button.showProgress) false else true
            }
            // Passes the query text straight to the dialog's search listener.
            11 -> {
                (this.target as SearchBottomSheetDialog).searchListener.invoke(p1 as String)
                return Unit
            }
            // Sends the picked date to the catalog controller's relay, tagged with 1015.
            12 -> {
                (this.target as CatalogController).events.accept(
                    Pair(
                        1015, p1 as LocalDate
                    )
                )
                return Unit
            }
            14 -> {
                // true maps to READY and false to NOT_AVAILABLE; the status is then sent tagged
                // with 8.
                val status = if (p1 as Boolean) GooglePayStatus.READY else GooglePayStatus.NOT_AVAILABLE
                (this.target as GoOrderDetailController).events.accept(
                    Pair(8, status)
                )
                return Unit
            }
            17 -> {
                (this.target as DatePickerView).run {
                    p1 as LocalDate
                    // The listener runs before the dialog is dismissed; both are nullable, so a
                    // missing listener or dialog is skipped silently.
                    this.dateChangeListener?.invoke(p1)
                    this.datePickerDialog?.dismiss()
                }
                return Unit
            }
            18 -> {
                (this.target as GenderPickerView).run {
                    p1 as Gender
                    this.genderChangeListener?.invoke(p1)
                    this.dialog?.dismiss()
                }
                return Unit
            }
            19 -> {
                (this.target as PeriodPartPicker).run {
                    p1 as LocalDate
                    this.dateChangeListener?.invoke(p1)
                    // Besides notifying the listener, this writes the date into the label using
                    // the shared formatter, and after dismissal it resets isPickerOpen to false.
                    this.binding.date.text = p1.format(PeriodPartPicker.dateFormatter)
                    this.datePickerDialog?.dismiss()
                    isPickerOpen = false
                }
                return Unit
            }
            20 -> {
                (this.target as DetailPagerController).run {
                    val position = p1 as Int
                    // The page position is published, tagged with 1, before the indicator is moved
                    // to the same position.
                    this.events.accept(Pair(1, position))
                    this.updateIndicator(position)
                }
                return Unit
            }
            21 -> {
                // The profile is only type-checked; the card status code held as target is
                // returned unchanged.
                p1 as Profile
                return this.target as Profile.CardStatusCode
            }
            23 -> {
                (this.target as FundingController).run {
                    // Acts only on true and only with an adapter attached, scrolling to the item
                    // three from the end: with 10 items the position is 7. The layout manager must
                    // be a LinearLayoutManager.
                    if (p1 as Boolean) {
                        val adapter = binding.recyclerView.adapter
                        if (adapter != null) {
                            val itemCount = adapter.itemCount
                            val layoutManager = binding.recyclerView.layoutManager
                            (layoutManager as LinearLayoutManager).scrollToPosition(
                                itemCount - 3
                            )
                        }
                    }
                }
                return Unit
            }
            25 -> {
                val sale = this.target as Sale
                val link = p1 as String
                return if (link.length == 0
                ) "sampleapp://promo/id/" + sale.id else link
            }
            26 -> {
                // Ignores its Unit argument and returns the marketplace held as target.
                p1 as Unit
                return this.target as MarketPlace
            }
            27 -> {
                return (p1 as LceStateGeneric<*, Throwable>).localizeErrorState((this.target as MarketPlacePresenter).resourceReader)
            }
            28 -> {
                // Sends the possibly null string, tagged with 2, through the shared emitter helper
                // to the sale list relay.
                EventEmitters.emitIntegerStringPair(2,p1 as String?,(this.target as SaleListController).events)
                return Unit
            }
            else -> {
                // Catches every kind not listed above. The state is only type-checked, and the
                // result of asking the sale model to schedule a GetSales request is returned.
                p1 as LceStateGeneric<*, *>
                return ((this.target as SaleListPresenter).saleModel as SaleModelImpl).scheduleRequest(SaleModelImpl.Request.GetSales)
            }
        }
    }
}
