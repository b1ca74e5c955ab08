/*
 * Adapts a Kotlin function held in target into an RxJava Function whose output depends on kind,
 * and lets the same object serve as an OkHttp EventListener.Factory. apply always calls the
 * function once with its input. Some kinds cast the result to an expected type, and the others
 * drop the result and return a fixed object.
 */
package app.ui.dispatch

import com.selsalix.ui_scan_and_go.coupons.ClearCouponState
import com.selsalix.ui_scan_and_go.coupons.GoToSecondStep
import com.selsalix.ui_scan_and_go.coupons.HideCouponError
import com.selsalix.ui_scan_and_go.coupons.OnCouponButtonClick
import com.selsalix.ui_scan_and_go.coupons.OnCouponContainerClick
import com.selsalix.ui_scan_and_go.coupons.OnFetchCardBalance
import com.selsalix.ui_scan_and_go.coupons.OnFetchCouponApplicability
import com.selsalix.ui_scan_and_go.coupons.OnFetchFriendCardNumber
import com.selsalix.ui_scan_and_go.coupons.RefreshScreen

import io.reactivex.SingleSource
import io.reactivex.functions.Function

import okhttp3.Call
import okhttp3.EventListener

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.orders.OrderInfo
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPaymentState
import ru.ralvodex.friendsclub.domain.shop.orderdetail.OrderDetailAction
import ru.ralvodex.friendsclub.domain.shop.orderdetail.ShoppingCartDetailAction
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.transactional.GotoCoupons
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.transactional.Rate
import ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.BackStarted
import ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.NewsErrorClear
import ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.RefreshAddressSuggest
import ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.SaveAddress
import ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.UpdateAddressSuggest

/**
 * Passes a value through the function held in [target] and maps the result by [kind];
 * also serves as an [EventListener.Factory] when [target] is an [EventListener].
 */
class SwitchingFunction(val target: Any, val kind: Int) : Function<Any, Any>, EventListener.Factory {
    /**
     * The cast checks only that target is a one-argument function. Parameter types are erased, so
     * a wrong input type fails inside the function.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any): Any {
        val function = target as (Any) -> Any?
        return when (kind) {
            0 -> function(o) as OnCouponButtonClick
            1 -> {
                function(o)
                ClearCouponState
            }
            2 -> {
                function(o)
                HideCouponError
            }
            3 -> function(o) as OnFetchFriendCardNumber
            4 -> function(o) as OnFetchCardBalance
            5 -> function(o) as OnFetchCouponApplicability
            6 -> {
                function(o)
                GoToSecondStep
            }
            7 -> {
                function(o)
                RefreshScreen
            }
            8 -> function(o) as OnCouponContainerClick
            // Kinds 10, 12 and 16 all check for OrderInfo, and 11 and 13 for OrderDetailAction, so
            // each group behaves identically.
            10 -> function(o) as OrderInfo
            11 -> function(o) as OrderDetailAction
            12 -> function(o) as OrderInfo
            13 -> function(o) as OrderDetailAction
            14 -> function(o) as OrderPaymentState.PayOnlySuccess
            15 -> function(o) as OrderPaymentState
            16 -> function(o) as OrderInfo
            17 -> function(o) as ShoppingCartDetailAction
            // Only SingleSource is checked, because its type argument is erased.
            18 -> function(o) as SingleSource<*>
            19 -> function(o) as ShoppingCartDetailAction
            20 -> function(o) as ShoppingCartDetailAction
            21 -> {
                function(o)
                GotoCoupons
            }
            22 -> {
                function(o)
                Rate
            }
            23 -> {
                function(o)
                BackStarted
            }
            // Star projections mean only the LceStateGeneric class is checked, not its type
            // arguments.
            24 -> function(o) as LceStateGeneric<*, *>
            25 -> {
                function(o)
                RefreshAddressSuggest
            }
            26 -> {
                function(o)
                SaveAddress
            }
            27 -> {
                function(o)
                NewsErrorClear
            }
            // Kind 9 and any kind below 0 or above 28 reach the else branch, which checks for
            // LceStateGeneric like kind 24.
            28 -> function(o) as UpdateAddressSuggest
            else -> function(o) as LceStateGeneric<*, *>
        }
    }

    /**
     * The Call is ignored and the same target is returned every time, so one listener sees the
     * events of all calls. A target that is not an EventListener fails here, not at construction.
     */
    override fun create(call: Call): EventListener {
        return target as EventListener
    }
}
