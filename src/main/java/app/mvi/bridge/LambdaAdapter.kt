/*
 * Lets one function object be used wherever RxJava expects a Function, Predicate or Consumer, or
 * where AppMetrica's backport expects a FunctionWithThrowable. It does this by casting target to
 * the type the variant calls for and forwarding the value to it. apply, test and accept all read
 * the same variant; variants 1 and 9 appear only in test, and 20 only in accept. A mismatch
 * between variant, target type and input type fails with ClassCastException on the first call.
 */
package app.mvi.bridge

import android.location.LocationManager
import app.functions2.BranchFunction
import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.friendsclub.data.network.models.sag.SAGShopNM
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.BarcodeSearchClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.CameraPermissionDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.SearchClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.SortDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.SpecialOffersCategoriesDismissed
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.agreement_new_flow.AgreementNewFlowScreenAction
import shops.mapping.ShopListMapper
import userstate.mapping.UserStateChangeMapper

// Adapts a wrapped function object to several Rx / AppMetrica interfaces; [variant] selects the behaviour.
@Suppress("UNCHECKED_CAST")
class LambdaAdapter(
    val target: Any,
    val variant: Int,
) : Function<Any, Any>,
    Predicate<Any>,
    Consumer<Any>,
    FunctionWithThrowable<Any, Any>
{

    /**
     * Returns Any? because variant 21 yields null when the provider has no last known location.
     * The other branches return either what the target returns or a fixed event object.
     */
    override fun apply(t: Any): Any? {
        return when(variant) {
            0 -> (target as ProductListEventFactory).invoke(t)
            2 -> (target as ProductListEventFactory).invoke(t)
            // Variants 3, 5, 6, 8 and 10 call the factory only for its effects, discard its result
            // and emit a fixed event object, so downstream receives the same event for every
            // input.
            3 -> (target as ProductListEventFactory).let { lambda ->
                lambda.invoke(t)
                SearchClicked
            }
            4 -> (target as ProductListEventFactory).invoke(t)
            5 -> (target as ProductListEventFactory).let { lambda ->
                lambda.invoke(t)
                BarcodeSearchClicked
            }
            6 -> (target as ProductListEventFactory).let { lambda ->
                lambda.invoke(t)
                SortDialogDismissed
            }
            7 -> (target as ProductListEventFactory).invoke(t)
            8 -> (target as ProductListEventFactory).let { lambda ->
                lambda.invoke(t)
                SpecialOffersCategoriesDismissed
            }
            10 -> (target as ProductListEventFactory).let { lambda ->
                lambda.invoke(t)
                CameraPermissionDialogDismissed
            }
            // Variant 12 is the one branch that uses ProductListStateMapper.
            12 -> (target as ProductListStateMapper).invoke(t)
            13 -> (target as ActionMapper).invoke(t)
            14 -> (target as ProductListEventFactory).invoke(t)
            15 -> (target as ActionMapper).invoke(t)
            // Variants 16 to 18 likewise discard the mapper's result and return a fixed agreement
            // action, whatever variant the wrapped ActionMapper has.
            16 -> (target as ActionMapper).let { lambda ->
                lambda.invoke(t)
                AgreementNewFlowScreenAction.Enter
            }
            17 -> (target as ActionMapper).let { lambda ->
                lambda.invoke(t)
                AgreementNewFlowScreenAction.Plug
            }
            18 -> (target as ActionMapper).let { lambda ->
                lambda.invoke(t)
                AgreementNewFlowScreenAction.Cancel
            }
            // The list cast is unchecked because of erasure, so an element that is not a SAGShopNM
            // fails only when the mapper reads it.
            19 -> (target as ShopListMapper).invoke(t as List<SAGShopNM>)
            // This is the only branch that casts its input to LocationManager. The location
            // module's extractor is internal to the library: the target names the provider whose
            // last known location is read.
            21 -> (t as LocationManager).getLastKnownLocation(target as String)
            22 -> (target as ActionMapper).invoke(t)
            23 -> (target as ActionMapper).invoke(t)
            25 -> (target as ActionMapper).invoke(t)
            // Branches match by value, so listing 25 before 24 makes no difference.
            24 -> (target as BranchFunction).invoke(t)
            26 -> (target as ActionMapper).invoke(t)
            27 -> (target as UserStateChangeMapper).invoke(t as List<Any>)
            28 -> (target as UserStateChangeMapper).invoke(t as List<Any>)
            else -> (target as ActionMapper).invoke(t)
        }
    }

    /**
     * The target's result is cast to Boolean, so a wrapped ActionMapper needs a variant that
     * returns one, such as 0. A non-Boolean result throws ClassCastException instead of filtering
     * the item out.
     */
    override fun test(t: Any): Boolean {
        return when(variant) {
            1 -> (target as ProductListEventFactory).invoke(t) as Boolean
            9 -> (target as ProductListEventFactory).invoke(t) as Boolean
            else -> (target as ActionMapper).invoke(t) as Boolean
        }
    }

    /**
     * The mappers' results are dropped; they are called only for what invoking them does. Every
     * variant except 20 is treated as a UserStateChangeMapper.
     */
    override fun accept(t: Any) {
        when(variant) {
            20 -> (target as ShopListMapper).let { lambda ->
                lambda.invoke(t as List<SAGShopNM>)
            }
            else -> (target as UserStateChangeMapper).let { lambda ->
                lambda.invoke(t as List<Any>)
            }
        }
    }
}
