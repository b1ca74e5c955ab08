/*
 * Gives each screen binding an Observable of one kind of view event, picked by `type`: branches 0
 * to 6 treat the view as a CardController, 7 to 21 as a CategoryController, and 22 onward as a
 * WalletSettingsController. Some streams come straight from the card's epoxy controller or from
 * the category grid and list controllers. The rest filter the controller's `events` stream by a
 * numeric id through `filterMap`, or through `filterMapDebounce` with 325L. Passing a view of the
 * wrong controller class throws ClassCastException.
 */
package app.card.mapping

import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.ui.card.mvi.card.CardController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.CategoryController
import ru.ralvodex.friendsclub.ui.wallet.mvi.settings.WalletSettingsController

/**
 * Binds view events of the card, category and wallet settings screens; [type] selects the event.
 */
class ScreenIntentBinder(val type: Int) : (MvpView) -> Observable<Any> {

    /**
     * The trailing cast widens each branch's Observable to Observable<Any>, and it is not checked
     * at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: MvpView): Observable<Any> = when (type) {
        0 -> (view as CardController).getEpoxyController().gotoWallet()
        1 -> (view as CardController).getEpoxyController().onWalletBannerClick()
        2 -> (view as CardController).events.filterMap(572543)
        3 -> (view as CardController).events.filterMap(572544)
        // Every debounced branch in this class passes the same 325L, so changing it for one event
        // means editing that branch alone.
        4 -> (view as CardController).events.filterMapDebounce(572545, 325L)
        5 -> (view as CardController).events.filterMapDebounce(572546, 325L)
        6 -> (view as CardController).getEpoxyController().onYantaClicked()
        7 -> (view as CategoryController).events.filterMapDebounce(1003, 325L)
        8 -> (view as CategoryController).events.filterMap(1004)
        9 -> (view as CategoryController).events.filterMapDebounce(1005, 325L)
        10 -> (view as CategoryController).events.filterMapDebounce(1006, 325L)
        11 -> {
            val controller = view as CategoryController
            // One stream carries item selections from both the grid controller and the list
            // controller.
            Observable.merge(
                    controller.gridController.value.itemSelected(),
                    controller.listController.value.itemSelected()
            )
        }
        12 -> (view as CategoryController).events.filterMapDebounce(1007, 325L)
        13 -> (view as CategoryController).events.filterMapDebounce(1012, 325L)
        14 -> (view as CategoryController).events.filterMapDebounce(1008, 325L)
        15 -> (view as CategoryController).events.filterMapDebounce(1009, 325L)
        16 -> (view as CategoryController).events.filterMapDebounce(1010, 325L)
        17 -> (view as CategoryController).events.filterMap(1011)
        18 -> (view as CategoryController).events.filterMapDebounce(1013, 325L)
        19 -> (view as CategoryController).events.filterMapDebounce(1014, 325L)
        20 -> (view as CategoryController).events.filterMap(1015)
        21 -> (view as CategoryController).events.filterMapDebounce(1001, 325L)
        // Ids such as 1001, 1005, 1008, 1011, 1013 and 1014 also appear in the category branches,
        // but each filters a different controller's `events`, so they do not collide.
        22 -> (view as WalletSettingsController).events.filterMap(1001)
        23 -> (view as WalletSettingsController).events.filterMap(1019)
        24 -> (view as WalletSettingsController).events.filterMap(1020)
        25 -> (view as WalletSettingsController).events.filterMap(1005)
        26 -> (view as WalletSettingsController).events.filterMap(1014)
        27 -> (view as WalletSettingsController).events.filterMap(1013)
        // Any `type` above 28, or a negative one, reaches the final branch, which filters id 1011
        // from the wallet settings events.
        28 -> (view as WalletSettingsController).events.filterMap(1008)
        else -> (view as WalletSettingsController).events.filterMap(1011)
    } as Observable<Any>
}
