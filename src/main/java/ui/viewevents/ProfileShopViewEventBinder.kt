/*
 * Serves as two kinds of callback, chosen by kind. As an Epoxy span size override, kinds 0 and 1
 * use the header and product rules of GoProductListEpoxyController. As a function from an MvpView
 * to an intent stream, kinds 3–5 read a GoPaymentResultController and kinds 6–26 a
 * ProfileSettingsController. Kinds 27 and above, and any other value, read a ShopRatingController.
 * Each branch casts the view, so kind must match the view passed in, or a ClassCastException
 * follows.
 */
package ui.viewevents

import com.airbnb.epoxy.EpoxyModel
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.jakewharton.rxbinding2.view.clicks
import go.GoPaymentResultController
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.ui.profile.mvi.databinding.ProfileSettingsControllerBinding
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.ProfileSettingsController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productlist.list.controller.GoProductListEpoxyController
import ru.ralvodex.friendsclub.ui.shops.mvi.rating.ShopRatingController

// kind selects which span size rule or which view intent this instance provides
class ProfileShopViewEventBinder(val kind: Int) : EpoxyModel.SpanSizeOverrideCallback,
    (MvpView) -> Observable<Any> {

    /**
     * Kinds 0 and 1 pick the header and product rules. Every other value, including the intent
     * kinds, falls through to the footer rule.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return when (kind) {
            0 -> GoProductListEpoxyController.headerSpanSize(totalSpanCount, position, itemCount)
            1 -> GoProductListEpoxyController.productSpanSize(totalSpanCount, position, itemCount)
            else -> GoProductListEpoxyController.footerSpanSize(totalSpanCount, position, itemCount)
        }
    }

    /**
     * The branches return Observables of different element types, and the final cast widens each
     * to Observable<Any> without a runtime check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: MvpView): Observable<Any> {
        return when (kind) {
            // Kinds 3, 4 and 5 differ only in the number passed to filterMap on the same events
            // stream.
            3 -> (view as GoPaymentResultController).events.filterMap(1)
            4 -> (view as GoPaymentResultController).events.filterMap(2)
            5 -> (view as GoPaymentResultController).events.filterMap(3)
            6 -> (view as ProfileSettingsController).epoxyController.firstNameChanges()
            // This branch goes through the view binding rather than the epoxy controller. The
            // RxBinding clicks stream emits once per tap on the gender selector scrim.
            7 -> ((view as ProfileSettingsController).binding as ProfileSettingsControllerBinding).genderSelectorScrim.clicks()
            8 -> (view as ProfileSettingsController).epoxyController.notificationsSwitcherClicks()
            9 -> (view as ProfileSettingsController).events.filterMap(1)
            10 -> (view as ProfileSettingsController).epoxyController.pelmeDorChanges()
            11 -> (view as ProfileSettingsController).events.filterMap(3)
            12 -> (view as ProfileSettingsController).epoxyController.genderChanges()
            13 -> (view as ProfileSettingsController).events.filterMap(4)
            14 -> (view as ProfileSettingsController).epoxyController.secondNameChanges()
            15 -> (view as ProfileSettingsController).events.filterMap(2)
            16 -> (view as ProfileSettingsController).events.filterMap(7)
            17 -> (view as ProfileSettingsController).events.filterMap(8)
            18 -> (view as ProfileSettingsController).epoxyController.notificationsScheduleClicks()
            19 -> (view as ProfileSettingsController).events.filterMap(11)
            20 -> (view as ProfileSettingsController).events.filterMap(12)
            21 -> (view as ProfileSettingsController).events.filterMap(13)
            22 -> (view as ProfileSettingsController).events.filterMap(5)
            23 -> (view as ProfileSettingsController).epoxyController.birthDateChanged()
            24 -> (view as ProfileSettingsController).events.filterMap(9)
            25 -> (view as ProfileSettingsController).events.filterMap(10)
            26 -> (view as ProfileSettingsController).epoxyController.emailChanges()
            // Kinds 27 and 28 use filterMapDebounce with 325L as the second argument. These two
            // are the only debounced branches.
            27 -> (view as ShopRatingController).events.filterMapDebounce(1007, 325L)
            28 -> (view as ShopRatingController).events.filterMapDebounce(1008, 325L)
            else -> (view as ShopRatingController).events.filterMap(1005)
        } as Observable<Any>
    }
}
