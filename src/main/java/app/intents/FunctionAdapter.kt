/*
 * Adapts one Kotlin function to RxJava's Function, Consumer and Predicate interfaces, with the
 * integer kind choosing which function type it is cast to and which type its result is cast to. A
 * caller pairs a function with a kind and hands the adapter to an operator such as map or
 * doOnNext, which then calls apply, accept or test. Each of the three methods reads kind in its
 * own way, so a kind with no case in one method takes that method's else branch.
 */
package app.intents

import com.selsalix.domain_scan_and_go.product_bucket.CloneBucket

import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import kotlin.Pair
import kotlin.Result

import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import app.intents.ScreenActionMapper
import ru.ralvodex.friendsclub.ui.help.mvi.main.Call
import ru.ralvodex.friendsclub.ui.help.mvi.main.DeeplinkEvent
import ru.ralvodex.friendsclub.ui.help.mvi.main.ShowAboutApp
import ru.ralvodex.friendsclub.ui.help.mvi.main.WriteMessage
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.ScreenAction
import app.catalog.CatalogHandler
import app.dispatch5.TaggedDispatchFunction
import app.mapping4.ConfigurableMapper
import app.mvi.functions.IntentMapper
import app.mvi.functions.PairMapper

/**
 * Keeps no state beyond the two constructor values, so a mismatched function and kind only
 * surfaces on the first call, as a ClassCastException from that branch's cast.
 */
class FunctionAdapter(val function: Function1<*, *>, val kind: Int) : Function<Any, Any>, Consumer<Any>, Predicate<Any> {

    override fun apply(
        t: Any
    ): Any? {
        // A kind with no case here, such as 13, 14 or 16, falls to the else branch and is treated
        // as an IntentMapper that returns a Profile.
        when (kind) {
            // Kinds 0, 1, 21, 22 and 23 run the function only for its effect, drop its result, and
            // return a fixed object in its place.
            0 -> {
                (function as BiActionMapper).invoke(t)
                return ScreenAction.EvreVelOptionDialogNegativeButton
            }

            1 -> {
                (function as BiActionMapper).invoke(t)
                return ScreenAction.InformationDialogDismissed
            }

            2 -> {
                // The non-null cast makes a null result throw instead of passing downstream, even
                // though apply is declared to return Any?.
                return (function as StateMapper).invoke(t) as LceState<*>
            }

            3 -> {
                return (function as StateMapper).invoke(t) as LceState<*>
            }

            4 -> {
                return (function as BiActionMapper).invoke(t) as ScreenAction.ContentLoadingState
            }

            5 -> {
                return (function as TaggedDispatchFunction).invoke(t) as CloneBucket
            }

            6 -> {
                return (function as BiActionMapper).invoke(t) as SingleSource<*>
            }

            7 -> {
                return (function as BiActionMapper).invoke(t) as Result<*>
            }

            8 -> {
                return (function as BiActionMapper).invoke(t) as Result<*>
            }

            9 -> {
                return (function as CatalogHandler).invoke(t) as ObservableSource<*>
            }

            10 -> {
                return (function as CatalogHandler).invoke(t) as ObservableSource<*>
            }

            11 -> {
                return (function as ConfigurableMapper).invoke(t) as SingleSource<*>
            }

            12 -> {
                return (function as CatalogHandler).invoke(t) as ObservableSource<*>
            }

            15 -> {
                return (function as IntentMapper).invoke(t) as ObservableSource<*>
            }

            17 -> {
                return (function as IntentMapper).invoke(t) as Profile
            }

            18 -> {
                return (function as TaggedDispatchFunction).invoke(t) as SingleSource<*>
            }

            19 -> {
                return (function as PairMapper).invoke(t) as Pair<*, *>
            }

            20 -> {
                return (function as IntentMapper).invoke(t) as DeeplinkEvent
            }

            21 -> {
                (function as IntentMapper).invoke(t)
                return Call
            }

            22 -> {
                (function as IntentMapper).invoke(t)
                return WriteMessage
            }

            23 -> {
                (function as IntentMapper).invoke(t)
                return ShowAboutApp
            }

            24 -> {
                return (function as IntentMapper).invoke(t) as List<*>
            }

            25 -> {
                return (function as IntentMapper).invoke(t) as List<*>
            }

            26 -> {
                // Example: IntentBinder kind 0x14 maps password text through
                // FunctionAdapter(IntentMapper(9), 0x1a); 0x1a is 26, so each text lands here and
                // must come back as a String.
                return (function as IntentMapper).invoke(t) as String
            }

            27 -> {
                return (function as ScreenActionMapper).invoke(t) as ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput.ScreenAction
            }
            else -> {
                return (function as IntentMapper).invoke(t) as Profile
            }
        }
    }

    override fun accept(
        t: Any
    ) {
        // Only kind 13 uses CatalogHandler. Every other kind, including the 14 that IntentBinder
        // kind 7 passes to doOnNext, is cast to TaggedDispatchFunction, and its result is dropped.
        when (kind) {
            13 -> {
                (function as CatalogHandler).invoke(t)
                return
            }
            else -> {
                (function as TaggedDispatchFunction).invoke(t)
                return
            }
        }
    }

    override fun test(
        t: Any
    ): Boolean {
        when (kind) {
            // 0x10 is 16. A result that is null or not a Boolean throws here rather than yielding
            // false.
            0x10 -> {
                return (function as BiActionMapper).invoke(t) as Boolean
            }
            else -> {
                return (function as IntentMapper).invoke(t) as Boolean
            }
        }
    }
}
