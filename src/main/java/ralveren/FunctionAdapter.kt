/*
 * Adapts an untyped (Any) -> Any? function so it can be passed to RxJava operators that take a
 * Function or a Predicate. The kind number picks both the concrete delegate class expected and how
 * the result is cast. It is separate from ActionMapper's own index, so a caller sets both to
 * matching values. test casts the delegate's result to Boolean, while apply casts it to the action
 * or value type the stream expects. Either throws ClassCastException when the delegate or its
 * result does not match kind.
 */
package ralveren

import actionmapping.ActionMapper
import app.lce.rx.MappingFunction
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import welnonix.SaleDetailsFilter
import welnonix.ScreenActionMapper
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.biometric.BiometricModelImpl
import ru.ralvodex.friendsclub.domain.entities.middleware.MiddlewareUserSetting
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.ui.sale.mvi.details.ActionClick
import ru.ralvodex.friendsclub.ui.sale.mvi.details.ProfileLoaded
import ru.ralvodex.friendsclub.ui.sale.mvi.details.UpdateFavourite
import ru.ralvodex.friendsclub.ui.sale.mvi.details.UpdateHavePurchase
import ru.ralvodex.friendsclub.ui.sale.mvi.details.UpdateSale
import ru.ralvodex.friendsclub.ui.sale.mvi.details.UpdateSaleError

/** Exposes a function as an RxJava [Function] and [Predicate]; [kind] selects the delegate type and the result cast. */
class FunctionAdapter(@JvmField val delegate: (Any) -> Any?, @JvmField val kind: Int) : Function<Any, Any?>, Predicate<Any> {

    /**
     * kind must pair with the delegate type named here, and that delegate must return a Boolean,
     * or the cast throws ClassCastException. Unlisted values fall to SaleDetailsFilter.
     */
    override fun test(p0: Any): Boolean = when (kind) {
        // Kinds 5, 6, 11, 15 and 23 share the same ActionMapper path; which Boolean branch runs
        // depends on the mapper's own index.
        5 -> (delegate as ActionMapper).invoke(p0) as Boolean
        6 -> (delegate as ActionMapper).invoke(p0) as Boolean
        11 -> (delegate as ActionMapper).invoke(p0) as Boolean
        12 -> (delegate as SaleDetailsFilter).invoke(p0) as Boolean
        15 -> (delegate as ActionMapper).invoke(p0) as Boolean
        17 -> (delegate as SaleDetailsFilter).invoke(p0) as Boolean
        20 -> (delegate as ScreenActionMapper).invoke(p0) as Boolean
        22 -> (delegate as SaleDetailsFilter).invoke(p0) as Boolean
        23 -> (delegate as ActionMapper).invoke(p0) as Boolean
        else -> (delegate as SaleDetailsFilter).invoke(p0) as Boolean
    }

    /**
     * Kinds 26 to 28 and unlisted kinds go to MappingFunction and return its result uncast;
     * elsewhere the casts check only the runtime class, so generic LceState arguments are not
     * verified.
     */
    override fun apply(p0: Any): Any? = when (kind) {
        0 -> (delegate as ActionMapper).invoke(p0) as BiometricModelImpl.Action
        1 -> (delegate as ActionMapper).invoke(p0) as BiometricModelImpl.Action
        // Kind 2 requires the delegate to yield a CompletableSource.
        2 -> (delegate as MappingFunction).invoke(p0) as CompletableSource
        3 -> (delegate as ActionMapper).invoke(p0) as MiddlewareUserSetting
        4 -> (delegate as ScreenActionMapper).invoke(p0) as UpdateSale
        7 -> (delegate as SaleDetailsFilter).invoke(p0) as LceState<*>
        8 -> (delegate as ActionMapper).invoke(p0) as UpdateSaleError
        // The delegate is still called, but its result is dropped and ActionClick is returned
        // whatever it was.
        9 -> {
            (delegate as ActionMapper).invoke(p0)
            ActionClick
        }
        10 -> (delegate as ActionMapper).invoke(p0) as ProfileLoaded
        13 -> (delegate as ActionMapper).invoke(p0) as UpdateFavourite
        14 -> (delegate as ActionMapper).invoke(p0) as UpdateSale
        16 -> (delegate as ActionMapper).invoke(p0) as UpdateSale
        // Kind 18 returns a Boolean through apply, as a mapped value rather than a filter
        // decision.
        18 -> (delegate as SaleDetailsFilter).invoke(p0) as Boolean
        19 -> (delegate as ActionMapper).invoke(p0) as UpdateHavePurchase
        21 -> (delegate as ScreenActionMapper).invoke(p0) as Sale
        25 -> (delegate as SaleDetailsFilter).invoke(p0) as Sale
        26 -> (delegate as MappingFunction).invoke(p0)
        27 -> (delegate as MappingFunction).invoke(p0)
        28 -> (delegate as MappingFunction).invoke(p0)
        else -> (delegate as MappingFunction).invoke(p0)
    }
}
