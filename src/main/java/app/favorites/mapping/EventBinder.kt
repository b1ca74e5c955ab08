/*
 * Produces, for a given MVI view, the stream of intents behind one action, with the integer kind
 * choosing the screen and the source. Most kinds take the controller's events stream narrowed by
 * an event id through filterMap or filterMapDebounce. A few take streams straight from the search
 * screen's searchController. The view is cast to the screen's View interface and then to the
 * concrete controller, so a view from another screen throws ClassCastException when invoked. The
 * same object is also an RxJava Predicate used on strings.
 */
package app.favorites.mapping

import com.hannesdorfmann.mosby3.mvp.MvpView
import go.favorites.GoFavoritesController
import go.favorites.GoFavoritesScreen
import io.reactivex.Observable
import io.reactivex.functions.Predicate
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.ui.card.mvi.yanta.YantaController
import ru.ralvodex.friendsclub.ui.card.mvi.yanta.YantaScreen
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.GoSearchController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.GoSearchScreen

/**
 * Binds view intents by event id; [kind] selects the screen and the event.
 * As a predicate it accepts strings of at least three characters.
 */
@Suppress("UNCHECKED_CAST")
class EventBinder(@JvmField val kind: Int) : (MvpView) -> Observable<Any>,
    Predicate<Any> {
    /**
     * Kinds 0 and 1 use the favorites screen and 2 to 9 the yanta screen. Kind 10 and above, and
     * every unlisted kind, use the search screen.
     */
    override fun invoke(view: MvpView): Observable<Any> {
        val intents: Observable<*> = when (kind) {
            // The second cast requires the exact controller class; another implementation of the
            // same View passes the first cast but fails here.
            0 -> ((view as GoFavoritesScreen.View) as GoFavoritesController).events.filterMap(9915)
            1 -> ((view as GoFavoritesScreen.View) as GoFavoritesController).events.filterMap(9906)
            2 -> ((view as YantaScreen.View) as YantaController).events.filterMap(1)
            // Differs from the plain filterMap branches only by the extra 325L argument; kinds 8
            // and 9 use the same value, while kinds 10 and 28 use 1000L.
            3 -> ((view as YantaScreen.View) as YantaController).events.filterMapDebounce(
                7, 325L
            )
            4 -> ((view as YantaScreen.View) as YantaController).events.filterMap(8)
            5 -> ((view as YantaScreen.View) as YantaController).events.filterMap(2)
            6 -> ((view as YantaScreen.View) as YantaController).events.filterMap(
                3
            )
            7 -> ((view as YantaScreen.View) as YantaController).events.filterMap(
                4
            )
            8 -> ((view as YantaScreen.View) as YantaController).events.filterMapDebounce(
                5, 325L
            )
            9 -> ((view as YantaScreen.View) as YantaController).events.filterMapDebounce(
                6, 325L
            )
            10 -> ((view as GoSearchScreen.View) as GoSearchController).events.filterMapDebounce(
                3002, 1000L
            )
            // Kinds 11, 12 and 27 bypass the events stream, so no event id filters their values
            // here.
            11 -> ((view as GoSearchScreen.View) as GoSearchController).searchController.productDecremented()
            12 -> ((view as GoSearchScreen.View) as GoSearchController).searchController.lastPageRetryClicked()
            13 -> ((view as GoSearchScreen.View) as GoSearchController).events.filterMapDebounce(
                3006, 325L
            )
            14 -> ((view as GoSearchScreen.View) as GoSearchController).events.filterMap(8801)
            15 -> ((view as GoSearchScreen.View) as GoSearchController).events.filterMap(8802)
            16 -> ((view as GoSearchScreen.View) as GoSearchController).events.filterMap(8803)
            17 -> ((view as GoSearchScreen.View) as GoSearchController).events.filterMap(
                9911
            )
            18 -> ((view as GoSearchScreen.View) as GoSearchController).events.filterMap(
                9907
            )
            19 -> ((view as GoSearchScreen.View) as GoSearchController).events.filterMap(
                9910
            )
            20 -> ((view as GoSearchScreen.View) as GoSearchController).events.filterMap(
                9912
            )
            21 -> ((view as GoSearchScreen.View) as GoSearchController).events.filterMap(
                9914
            )
            // Ids 9915 and 9906 are also used by kinds 0 and 1, but there they are read from the
            // favorites controller's events.
            22 -> ((view as GoSearchScreen.View) as GoSearchController).events.filterMap(
                9915
            )
            23 -> ((view as GoSearchScreen.View) as GoSearchController).events.filterMap(
                9906
            )
            25 -> ((view as GoSearchScreen.View) as GoSearchController).events.filterMap(9913)
            26 -> ((view as GoSearchScreen.View) as GoSearchController).events.filterMap(
                3005
            )
            27 -> ((view as GoSearchScreen.View) as GoSearchController).searchController.productIncremented()
            // Any kind not matched above, including values past 28 and kind 24, falls to the else
            // branch with event 3004 and 325L.
            28 -> ((view as GoSearchScreen.View) as GoSearchController).events.filterMapDebounce(
                9908, 1000L
            )
            else -> ((view as GoSearchScreen.View) as GoSearchController).events.filterMapDebounce(
                3004, 325L
            )
        }
        // The branches emit different element types, so the stream is widened unchecked; no
        // element is converted or checked.
        return intents as Observable<Any>
    }

    /**
     * A non-String value throws ClassCastException instead of returning false. An empty or
     * two-character string gives false, and "abc" gives true.
     */
    override fun test(value: Any): Boolean =  (value as String).length >= 3
}
