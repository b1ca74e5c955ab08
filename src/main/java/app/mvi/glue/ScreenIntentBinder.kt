/*
 * Selects, by the integer [action] fixed at construction, one stream of view events from a screen
 * controller, so intents can be bound through a plain (MvpView) -> Observable<Any> function.
 * Actions 0 to 10 expect a SendMessageController, 11 a SelvaNexController and 12 to 26 a
 * ShopSelectController. Actions 27, 28 and every other value expect a PhoneInputController.
 * Passing another view type throws ClassCastException at the cast.
 */
package app.mvi.glue

import com.hannesdorfmann.mosby3.mvp.MvpView
import com.jakewharton.rxbinding2.internal.AnyToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.selsalix.ui_price_checker.shop_select.ShopSelectController
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.debounceEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.friendsclub.ui.authentication.mvi.phoneinput.PhoneInputController
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.SendMessageController
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.success.SelvaNexController

// Binds the view intent selected by [action] for the send message, up-read success, shop select and phone input screens
class ScreenIntentBinder(val action: Int) : (MvpView) -> Observable<Any> {
    /**
     * Needed for the closing cast of the when result to Observable<Any>, which erasure leaves
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: MvpView) : Observable<Any> =
        when (action) {
            // Most actions take the controller's shared events stream narrowed by filterMap with a
            // per-action number; those numbers do not follow the order of the actions, for example
            // 8, 10, 2.
            0 -> (view as SendMessageController).events.filterMap(8);
            1 -> (view as SendMessageController).epoxyController.pictureItemClicked();
            2 -> (view as SendMessageController).epoxyController.pictureSelectClicked();
            3 -> (view as SendMessageController).events.filterMap(10);
            4 -> (view as SendMessageController).events.filterMap(2);
            5 -> (view as SendMessageController).events.filterMap(9);
            6 -> (view as SendMessageController).events.filterMap(12);
            7 -> (view as SendMessageController).events.filterMap(11);
            8 -> (view as SendMessageController).events.filterMap(14);
            9 -> (view as SendMessageController).events.filterMap(3);
            10 -> (view as SendMessageController).events.filterMap(13);
            11 -> (view as SelvaNexController).events.filterMap(1001);
            // Unlike most branches, this stream also goes through debounceEvents.
            12 -> (view as ShopSelectController).events.filterMap(1).debounceEvents();
            13 -> (view as ShopSelectController).events.filterMap(2);
            14 -> (view as ShopSelectController).events.filterMap(3);
            15 -> (view as ShopSelectController).events.filterMap(6).debounceEvents();
            // Built straight from scan button clicks rather than from events; AnyToUnit turns each
            // click item into Unit.
            16 -> RxView.clicks((view as ShopSelectController).binding.scanQrBtn).map(AnyToUnit);
            17 -> (view as ShopSelectController).events.filterMap(7);
            18 -> (view as ShopSelectController).events.filterMap(8);
            19 -> (view as ShopSelectController).events.filterMap(4);
            20 -> (view as ShopSelectController).events.filterMap(12);
            21 -> (view as ShopSelectController).events.filterMap(14);
            22 -> (view as ShopSelectController).events.filterMap(13);
            23 -> (view as ShopSelectController).events.filterMap(10);
            24 -> (view as ShopSelectController).events.filterMap(15);
            25 -> (view as ShopSelectController).events.filterMap(9);
            // Merges the shop list choice intents with events filtered by 0 and debounces the
            // combined stream. The second use of view needs no cast because the first cast
            // smart-casts it.
            26 -> Observable.merge<Any>((view as ShopSelectController).epoxyController.chooseShopIntent(), view.events.filterMap(0)).debounceEvents();
            27 -> (view as PhoneInputController).events.filterMap(0);
            28 -> (view as PhoneInputController).events.filterMap(7);
            else -> (view as PhoneInputController).events.filterMap(8);
        } as Observable<Any>

}
