/*
 * Bridges plain Kotlin functions into RxJava, so one instance can serve as a Function, a Predicate
 * or a BiFunction. In the single-argument apply, the integer kind chosen at construction decides
 * two things: which function type the stored function is cast to, and whether the call's result or
 * a fixed action object is emitted. test always treats the function as a ScreenActionMapper, and
 * the two-argument apply always treats it as an ActionCreator; kind plays no part in either. Both
 * fields are vals set only at construction. The caller must pair each kind with a function of the
 * matching type.
 */
package app.card.bonuses

import ru.ralvodex.base.domain.entities.LceState
import app.actionfactory.ActionCreator
import app.pelmedor.BucketActionFactory
import app.orders.mapping.MappingFunction
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.ClearDraneVan
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.CloseClearDialog
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.DismissBucketClearDialog
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.GoToNextStep
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.GoToScanner
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.Refresh
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.ShowClearDialog

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.ScreenAction
import ru.ralvodex.friendsclub.ui.history.mvi.pelmedor.CloseClicked
import ru.ralvodex.friendsclub.ui.history.mvi.pelmedor.ReceivedSslError
import ru.ralvodex.friendsclub.ui.history.mvi.pelmedor.Retry
import ru.ralvodex.friendsclub.ui.history.mvi.pelmedor.ShareClear
import ru.ralvodex.friendsclub.ui.history.mvi.pelmedor.ShareClicked

/**
 * Adapts a Kotlin function to the RxJava functional interfaces; [kind] selects
 * which wrapped mapper is called and what is emitted.
 */
class ActionMapper<T : Any, R : Any>(
    val function: kotlin.Function<*>,
    val kind: Int,
) : Function<T, R>, Predicate<T>, BiFunction<T, Any, R> {


    /**
     * Dispatches on kind, casts function to the type that branch expects and calls it with v. The
     * result is cast to R without a check, so a mismatch only shows when a downstream consumer
     * uses the value.
     */
    override fun apply(v: T): R {
        when (kind) {
            // Kinds 0 and 2 behave the same. v must be an LceState, or the cast throws
            // ClassCastException before the mapper runs.
            0 -> return (function as LceStateMapper).invoke(v as LceState<*>) as R
            1 -> return (function as ScreenActionMapper).invoke(v) as R
            2 -> return (function as LceStateMapper).invoke(v as LceState<*>) as R
            // The function still runs, so any cast it makes on v still applies, but its result is
            // discarded and the fixed ScreenAction.OnContactPick is returned. Kinds 5, 11–13,
            // 18–20, 22, 23, 25, 26 and 28 follow this same pattern with their own constant.
            3 -> { (function as ScreenActionMapper).invoke(v)
                    return ScreenAction.OnContactPick as R
                }

            4 -> return (function as ScreenActionMapper).invoke(v) as R
            5 -> { (function as ScreenActionMapper).invoke(v)
                    return ScreenAction.ClearSnack as R
                }

            7 -> return (function as ScreenActionMapper).invoke(v) as R
            9 -> return (function as ScreenActionMapper).invoke(v) as R
            10 -> return (function as ScreenActionMapper).invoke(v) as R
            // From this kind on, and for kinds 20–28 and the else branch, the stored function must
            // be a BucketActionFactory. The factory's own kind then decides which cast it applies
            // to v.
            11 -> { (function as BucketActionFactory<Any?>).invoke(v)
                    return CloseClicked as R
                }

            12 -> { (function as ScreenActionMapper).invoke(v)
                    return ShareClicked as R
                }

            13 -> { (function as ScreenActionMapper).invoke(v)
                    return ShareClear as R
                }

            14 -> return (function as ScreenActionMapper).invoke(v) as R
            15 -> return (function as ScreenActionMapper).invoke(v) as R
            16 -> return (function as ScreenActionMapper).invoke(v) as R
            // Kind 17 is the only branch that expects a MappingFunction.
            17 -> return (function as MappingFunction).invoke(v) as R
            18 -> { (function as ScreenActionMapper).invoke(v)
                    return ReceivedSslError as R
                }

            19 -> { (function as ScreenActionMapper).invoke(v)
                    return Retry as R
                }

            20 -> { (function as BucketActionFactory<Any?>).invoke(v)
                    return GoToScanner as R
                }

            21 -> return (function as BucketActionFactory<Any?>).invoke(v) as R
            22 -> { (function as BucketActionFactory<Any?>).invoke(v)
                    return ShowClearDialog as R
                }

            23 -> { (function as BucketActionFactory<Any?>).invoke(v)
                    return CloseClearDialog as R
                }

            24 -> return (function as BucketActionFactory<Any?>).invoke(v) as R
            25 -> { (function as BucketActionFactory<Any?>).invoke(v)
                    return ClearDraneVan as R
                }

            26 -> { (function as BucketActionFactory<Any?>).invoke(v)
                    return Refresh as R
                }

            27 -> return (function as BucketActionFactory<Any?>).invoke(v) as R
            28 -> { (function as BucketActionFactory<Any?>).invoke(v)
                    return GoToNextStep as R
                }

            else -> { (function as BucketActionFactory<Any?>).invoke(v)
                    // Kinds 6 and 8 have no branch of their own, so they land here together with
                    // any negative kind or any kind above 28. They run the function as a
                    // BucketActionFactory and return DismissBucketClearDialog.
                    return DismissBucketClearDialog as R
                }

        }
    }

    /**
     * Ignores kind. The wrapped function must return a Boolean; any other result throws
     * ClassCastException here.
     */
    override fun test(v: T): Boolean =
        (function as ScreenActionMapper).invoke(v) as Boolean

    /**
     * Ignores kind and passes both arguments unchanged to the ActionCreator. t2 is typed Any, so
     * no check is made on it.
     */
    override fun apply(t1: T, t2: Any): R =
        (function as ActionCreator).invoke(t1, t2) as R


}
