/*
 * Wraps a Kotlin function so RxJava operators can use it as a Function, Predicate or Consumer,
 * with the integer kind choosing how the delegate is cast and what its result is checked as. Each
 * RxJava entry point casts delegate to a concrete function class and calls it with the incoming
 * item. For most apply kinds the delegate's result is cast to an expected type, so a mismatch
 * shows up as a ClassCastException inside the stream. A few kinds discard the result and emit a
 * fixed event object instead. Nothing is stored beyond the two constructor values.
 */
package app.shoppingcart.handlers

import app.login.LoginOrTextsFunction
import app.session.RProcFunction
import go.shoppingcart.AddressSearchDialogDismissed
import go.shoppingcart.AddressSearchInput
import go.shoppingcart.AddressSearchItemSelected
import go.shoppingcart.AddressSelected
import go.shoppingcart.ChangeAddress
import go.shoppingcart.ChangeProductUntil
import go.shoppingcart.ContentLoadingState
import go.shoppingcart.CouponState
import go.shoppingcart.DeleteProductWithConfirm
import go.shoppingcart.MyAddressesClicked
import go.shoppingcart.PickAddressBackButton
import go.shoppingcart.PickAddressDialogButton
import go.shoppingcart.PickAddressDialogDismissed
import go.shoppingcart.ShoppingCartLiveUpdated
import io.reactivex.CompletableSource
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.main.MainCategoryList
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.sub.SubCategoryList
import ru.ralvodex.friendsclub.domain.entities.catalog.promotions.main.MainPromotionList
import ru.ralvodex.friendsclub.domain.entities.common.Result
import ru.ralvodex.friendsclub.domain.main.RProcModelImpl

/**
 * delegate must be an instance of whatever class the chosen branch casts it to:
 * ShoppingCartMapper, RProcFunction, LoginOrTextsFunction or ShoppingCartStateMapper. Only apply
 * reads kind, because accept and test each have a single branch.
 */
class DelegatingFunctionAdapter(
    val delegate: Function1<*, *>,
    val kind: Int
) : Function<Any?, Any?>, Predicate<Any?>, Consumer<Any?> {
    /**
     * Every kind takes the else branch, casting the delegate to RProcFunction and calling it only
     * for its effect. A null item fails at t!! with a NullPointerException before the delegate
     * runs.
     */
    override fun accept(t: Any?) {
        when (kind) {
            else -> (delegate as RProcFunction)(t!!)
        }
    }

    /**
     * Every kind casts the delegate to ShoppingCartMapper and expects a Boolean back. With
     * ShoppingCartMapper(15), which returns its Boolean input unchanged, the predicate lets
     * exactly the true items through.
     */
    override fun test(t: Any): Boolean {
        return when (kind) {
            else -> (delegate as ShoppingCartMapper)(t) as Boolean
        }
    }

    override fun apply(t: Any): Any? {
        return when (kind) {
            // Kinds 0, 2, 5, 7, 8 and 9 still call the delegate, so its input cast runs and can
            // throw, but they return a fixed event. For example, kind 0 with ShoppingCartMapper(3)
            // given Unit emits ChangeAddress.
            0 -> {
                (delegate as ShoppingCartMapper)(t)
                ChangeAddress
            }
            // Only the raw Result class is checked here. ShoppingCartMapper(27) fits this branch,
            // since it wraps a MainCategoryList in Result.Success.
            28 -> {
                (delegate as ShoppingCartMapper)(t) as Result<*>
            }
            27 -> {
                (delegate as ShoppingCartMapper)(t) as MainCategoryList
            }
            26 -> {
                (delegate as ShoppingCartMapper)(t) as List<*>
            }
            25 -> {
                (delegate as ShoppingCartMapper)(t) as SubCategoryList
            }
            // With ShoppingCartMapper(22), this yields a Single that fails or succeeds according
            // to the incoming Result.
            24 -> {
                (delegate as ShoppingCartMapper)(t) as SingleSource<*>
            }
            23 -> {
                (delegate as ShoppingCartMapper)(t) as MainPromotionList
            }
            21 -> {
                (delegate as ShoppingCartMapper)(t) as RProcModelImpl.Action
            }
            // This branch differs from kind 24 only in casting the delegate to RProcFunction
            // instead of ShoppingCartMapper.
            20 -> {
                (delegate as RProcFunction)(t) as SingleSource<*>
            }
            // Star-projected casts like this check only the class, not the element types.
            // ShoppingCartMapper(20) returns such a Pair of phone and card number.
            19 -> {
                (delegate as ShoppingCartMapper)(t) as Pair<*,*>
            }
            18 -> {
                (delegate as LoginOrTextsFunction)(t) as CompletableSource
            }
            17 -> {
                (delegate as ShoppingCartMapper)(t) as DeleteProductWithConfirm
            }
            16 -> {
                (delegate as ShoppingCartMapper)(t) as CouponState
            }
            15 -> {
                (delegate as ShoppingCartStateMapper)(t) as Pair<*,*>
            }
            13 -> {
                (delegate as ShoppingCartMapper)(t) as ContentLoadingState
            }
            12 -> {
                (delegate as ShoppingCartStateMapper)(t) as ObservableSource<*>
            }
            11 -> {
                (delegate as ShoppingCartMapper)(t) as ChangeProductUntil
            }
            10 -> {
                (delegate as ShoppingCartStateMapper)(t) as LceStateGeneric<*, *>
            }
            9 -> {
                (delegate as ShoppingCartMapper)(t)
                MyAddressesClicked
            }
            8 -> {
                (delegate as ShoppingCartMapper)(t)
                PickAddressBackButton
            }
            7 -> {
                (delegate as ShoppingCartMapper)(t)
                PickAddressDialogButton
            }
            6 -> {
                (delegate as ShoppingCartMapper)(t) as ShoppingCartLiveUpdated
            }
            5 -> {
                (delegate as ShoppingCartMapper)(t)
                AddressSearchDialogDismissed
            }
            // Kind numbers here do not line up with ShoppingCartMapper's. Here kind 4 expects
            // AddressSearchItemSelected, which ShoppingCartMapper(8) produces from an
            // AddressSuggestDetails.
            4 -> {
                (delegate as ShoppingCartMapper)(t) as AddressSearchItemSelected
            }
            3 -> {
                (delegate as ShoppingCartMapper)(t) as AddressSearchInput
            }
            2 -> {
                (delegate as ShoppingCartMapper)(t)
                PickAddressDialogDismissed
            }
            // Kinds without a branch of their own, such as 14, 22 or any negative value, fall to
            // the else branch below, which expects a MainCategoryList.
            1 -> {
                (delegate as ShoppingCartMapper)(t) as AddressSelected
            }
            else -> (delegate as ShoppingCartMapper)(t) as MainCategoryList
        }
    }
}
