/*
 * Turns untyped handler objects into RxJava Function, BiFunction, Consumer and Predicate callbacks
 * and into a SwipeRefreshLayout refresh listener, so one class can be passed to many stream
 * operators. Each callback casts handler to the type its id expects, invokes it, and casts the
 * result to the type the operator needs. A mismatched pair fails with ClassCastException only when
 * the callback runs.
 */
package app.combine

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.mapping3.ScreenActionMapper
import app.mvi.callbacks.ControllerAction
import app.relay.RelayEvents as RelayHelpers
import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.friendsclub.domain.entities.bonuses.BalanceResponse
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileBenefits
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileInfo
import ru.ralvodex.friendsclub.domain.entities.sale.Sales
import ru.ralvodex.friendsclub.ui.sale.mvi.favourite.AnalyticsScroll
import ru.ralvodex.friendsclub.ui.sale.mvi.favourite.BackClicked
import ru.ralvodex.friendsclub.ui.sale.mvi.favourite.ClearRefresh
import ru.ralvodex.friendsclub.ui.sale.mvi.favourite.FavouriteAction
import ru.ralvodex.friendsclub.ui.sale.mvi.favourite.FavouriteSalesController
import ru.ralvodex.friendsclub.ui.sale.mvi.favourite.LoginIntent
import ru.ralvodex.friendsclub.ui.sale.mvi.favourite.Refresh
import ru.ralvodex.friendsclub.ui.sale.mvi.favourite.ShowDetails
import ru.ralvodex.friendsclub.ui.sale.mvi.favourite.ShowFavouritesIntent
import ru.ralvodex.friendsclub.ui.sale.mvi.favourite.UpdateIsLoggedIn
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding.ScreenAction

// Adapts function handlers to RxJava and SwipeRefreshLayout callbacks; [id] selects the behaviour.
class ProfileRxAdapter(val handler: Any, val id: Int) : Function<Any, Any>, BiFunction<Any, Any, Any>, Consumer<Any>, SwipeRefreshLayout.OnRefreshListener, Predicate<Any> {

    /**
     * Takes the event relay from the favourites controller and pushes Unit onto it with code 3, so
     * a swipe becomes an event on that relay.
     */
    override fun onRefresh() {
        val relay = (handler as FavouriteSalesController).events
        RelayHelpers.emit(3, Unit, relay)
    }

    /**
     * Side effects only, and any return value is dropped: id 8 runs a ProfileStepMapper (the
     * doOnSuccess caching step in ProfileStreamFactory), and every other id runs a
     * ProfileUpdateAction.
     */
    override fun accept(p1: Any) {
        when (id) {
            8 -> {
                (handler as ProfileStepMapper).invoke(p1)
            }

            else -> {
                (handler as ProfileUpdateAction).invoke(p1)
            }
        }
    }

    /**
     * The result cast is checked at runtime, so inside a map operator a wrong type reaches
     * subscribers as an error. Ids that are not listed, such as 7 or 23, fall to the else branch.
     */
    override fun apply(p1: Any): Any {
        return when (id) {
            0 -> (handler as ScreenActionMapper).invoke(p1) as BalanceResponse
            1 -> (handler as ProfileStepMapper).invoke(p1) as ProfileInfo
            2 -> (handler as ProfileStepMapper).invoke(p1) as SingleSource<*>
            3 -> (handler as ScreenActionMapper).invoke(p1) as Profile.CardStatusCode
            4 -> (handler as ProfileStepMapper).invoke(p1) as SingleSource<*>
            5 -> (handler as ProfileStepMapper).invoke(p1) as List<*>
            6 -> (handler as ScreenActionMapper).invoke(p1) as Profile
            // Id 9 is the onErrorResumeNext fallback in ProfileStreamFactory and turns an error
            // into a single of the cached profile.
            9 -> (handler as ProfileStepMapper).invoke(p1) as SingleSource<*>
            10 -> (handler as ScreenActionMapper).invoke(p1) as ProfileBenefits
            // Id 12 ends ProfileStepMapper step 6: the fresh card list goes to a
            // ProfileUpdateAction that holds the earlier profile, and a Card must come back.
            12 -> (handler as ProfileUpdateAction).invoke(p1) as Card
            13 -> (handler as ControllerAction).invoke(p1) as Profile.CardStatusCode
            14 -> (handler as ProfileStepMapper).invoke(p1) as CompletableSource
            15 -> (handler as ProfileStepMapper).invoke(p1) as SingleSource<*>
            // Ids 17, 18, 19, 22 and 28 and the else branch run the mapper only for its effect and
            // discard its result. They emit a fixed action object, so the emitted value never
            // depends on the input.
            17 -> {
                (handler as ScreenActionMapper).invoke(p1)
                Refresh
            }

            18 -> {
                (handler as ScreenActionMapper).invoke(p1)
                ClearRefresh
            }

            19 -> {
                (handler as ScreenActionMapper).invoke(p1)
                LoginIntent
            }

            20 -> (handler as ScreenActionMapper).invoke(p1) as Sales
            21 -> (handler as ScreenActionMapper).invoke(p1) as ShowDetails
            22 -> {
                (handler as ScreenActionMapper).invoke(p1)
                AnalyticsScroll
            }

            24 -> (handler as ScreenActionMapper).invoke(p1) as UpdateIsLoggedIn
            26 -> (handler as ScreenActionMapper).invoke(p1) as ShowFavouritesIntent
            27 -> (handler as ScreenActionMapper).invoke(p1) as FavouriteAction
            28 -> {
                (handler as ScreenActionMapper).invoke(p1)
                BackClicked
            }

            else -> {
                (handler as ScreenActionMapper).invoke(p1)
                ScreenAction.WriteToSupportClicked
            }
        }
    }

    /**
     * The mapper's result must be a Boolean, or the cast throws inside the filter.
     */
    override fun test(p1: Any): Boolean {
        return when (id) {
            23 -> (handler as ScreenActionMapper).invoke(p1) as Boolean
            else -> (handler as ScreenActionMapper).invoke(p1) as Boolean
        }
    }

    /**
     * Zip combiner (id 7 in ProfileStreamFactory): passes both emitted values to CombineFunction
     * and requires a Profile back.
     */
    override fun apply(p1: Any, p2: Any): Any {
        return (handler as CombineFunction).invoke(p1, p2) as Profile
    }
}
