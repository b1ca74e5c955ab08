/*
 * Picks the stream of user events that one intent listens to, based on the integer kind fixed at
 * construction. Each call casts the given view to its screen's controller. It then returns one of
 * three things: the controller's shared events stream filtered by a numeric code, a stream from
 * its epoxy controller, or click streams from its view binding. If the view belongs to another
 * screen, the cast throws ClassCastException when the binder is invoked, not when it is built.
 */
package app.binding2

import ru.ralvodex.base.domain.entities.LceStateGeneric
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.jakewharton.rxbinding2.view.clicks
import com.selsalix.ui_scan_and_go.coupons.DraneVanCouponsController
import com.selsalix.ui_scan_and_go.coupons.DraneVanCouponsScreen
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import ru.ralvodex.base.ui.mvi.core.util.debounceEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.ui.authentication.mvi.welcome.WelcomeController
import ru.ralvodex.friendsclub.ui.authentication.mvi.welcome.WelcomeScreen
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.SubCategoryController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.SubCategoryScreen
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.list.SubCategoryEpoxyController
import ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.AddressSearchController
import ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.AddressSearchScreen
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.WalletOnboardingControllerBinding
import ru.ralvodex.friendsclub.ui.wallet.mvi.onboarding.WalletOnboardingControler
import ru.ralvodex.friendsclub.ui.wallet.mvi.onboarding.WalletOnboardingScreen

class ViewEventBinder(@JvmField val kind: Int) : (MvpView) -> Observable<Any> {
    /**
     * Covers the final cast to Observable<Any>. The branches emit different element types, and
     * generic erasure means the cast is not checked at run time, so emitted values pass through
     * unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(mvpView: MvpView): Observable<Any> {
        // Kinds 0 to 13 read the sub-category screen, 14 and 15 the welcome screen, and 17 and 18
        // wallet onboarding. Kinds 19 to 24 read coupons, while 25 to 28 and every other value,
        // negatives included, read address search.
        return when (kind) {
            // The view must be both SubCategoryScreen.View and SubCategoryController, which owns
            // events. Each debounced branch passes its event code together with 325L, while kinds
            // 2, 9 and 13 call filterMap with the code alone.
            0      ->                 ((mvpView as SubCategoryScreen.View) as SubCategoryController).events.filterMapDebounce(1002, 325L)
            1      ->              ((mvpView as SubCategoryScreen.View) as SubCategoryController).events.filterMapDebounce(1003, 325L)
            2      -> ((mvpView as SubCategoryScreen.View) as SubCategoryController).events.filterMap(1004)
            3      ->  ((mvpView as SubCategoryScreen.View) as SubCategoryController).events.filterMapDebounce(1001, 325L)
            // The epoxyController property is cast to SubCategoryEpoxyController to reach
            // itemSelected, instead of reading the events stream.
            4      -> (((mvpView as SubCategoryScreen.View) as SubCategoryController).epoxyController as SubCategoryEpoxyController).itemSelected()
            5      ->   ((mvpView as SubCategoryScreen.View) as SubCategoryController).events.filterMapDebounce(1005, 325L)
            6      ->                   ((mvpView as SubCategoryScreen.View) as SubCategoryController).events.filterMapDebounce(1006, 325L)
            7      ->                     ((mvpView as SubCategoryScreen.View) as SubCategoryController).events.filterMapDebounce(1007, 325L)
            8      ->                       ((mvpView as SubCategoryScreen.View) as SubCategoryController).events.filterMapDebounce(1008, 325L)
            9      -> ((mvpView as SubCategoryScreen.View) as SubCategoryController).events.filterMap(1009)
            10     ->                       ((mvpView as SubCategoryScreen.View) as SubCategoryController).events.filterMapDebounce(1010, 325L)
            // Codes do not follow kind order here: kind 11 takes 1012 and kind 12 takes 1011, so
            // look a code up by its branch rather than by counting.
            11     -> ((mvpView as SubCategoryScreen.View) as SubCategoryController).events.filterMapDebounce(1012, 325L)
            12     ->                       ((mvpView as SubCategoryScreen.View) as SubCategoryController).events.filterMapDebounce(1011, 325L)
            13     -> ((mvpView as SubCategoryScreen.View) as SubCategoryController).events.filterMap(1013)
            // throttleFirst lets the first phone-button click through and drops any further clicks
            // for two seconds, so a quick double tap yields one event. VK button clicks on the
            // next branch are not limited.
            14     -> (((mvpView as WelcomeScreen.View) as WelcomeController).binding.welcomeControllerPhoneButton.clicks().throttleFirst(2L, TimeUnit.SECONDS))
            15     -> (((mvpView as WelcomeScreen.View) as WelcomeController).binding.welcomeControllerVkButton.clicks())
            // the view passed here never has the type this intent expects
            16     -> throw ClassCastException()
            // viewBinding must be cast to WalletOnboardingControllerBinding to reach btnClose,
            // whose clicks pass through debounceEvents.
            17     -> (((mvpView as WalletOnboardingScreen.View) as WalletOnboardingControler).viewBinding as WalletOnboardingControllerBinding).btnClose.clicks().debounceEvents()
            18     -> {
                val controller = (mvpView as WalletOnboardingScreen.View) as WalletOnboardingControler
                // Observable.merge joins both debounced button streams, so a click on either
                // create-wallet or enter emits into the same single stream for this intent.
                Observable.merge((controller.viewBinding as WalletOnboardingControllerBinding).btnCreateWallet.clicks().debounceEvents(), (controller.viewBinding as WalletOnboardingControllerBinding).btnEnter.clicks().debounceEvents())
            }
            // Coupon kinds 19 to 22 use codes 10040, 10041, 10038 and 10039, which again do not
            // run in kind order.
            19     ->                     ((mvpView as DraneVanCouponsScreen.View) as DraneVanCouponsController).events.filterMap(10040)
            20     ->                     ((mvpView as DraneVanCouponsScreen.View) as DraneVanCouponsController).events.filterMap(10041)
            21     ->                     ((mvpView as DraneVanCouponsScreen.View) as DraneVanCouponsController).events.filterMap(10038)
            22     -> ((mvpView as DraneVanCouponsScreen.View) as DraneVanCouponsController).events.filterMap(10039)
            23     -> ((mvpView as DraneVanCouponsScreen.View) as DraneVanCouponsController).epoxyController.getItemPosition()
            24     -> ((mvpView as DraneVanCouponsScreen.View) as DraneVanCouponsController).epoxyController.couponButtonClick()
            // Address search uses codes 2, 4, 5 and 3 for kinds 25 to 28, and only code 4 is
            // debounced. Every kind past 28 reads addressSuggestSelected from the epoxy
            // controller.
            25     ->              ((mvpView as AddressSearchScreen.View) as AddressSearchController).events.filterMap(2)
            26     ->                ((mvpView as AddressSearchScreen.View) as AddressSearchController).events.filterMapDebounce(4, 325L)
            27     ->              ((mvpView as AddressSearchScreen.View) as AddressSearchController).events.filterMap(5)
            28     ->                         ((mvpView as AddressSearchScreen.View) as AddressSearchController).events.filterMap(3)
            else   -> ((mvpView as AddressSearchScreen.View) as AddressSearchController).epoxyController.addressSuggestSelected()
        } as Observable<Any>
    }
}
