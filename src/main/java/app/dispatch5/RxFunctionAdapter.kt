/*
 * Lets plain Kotlin function objects be passed where RxJava expects a Function, Consumer,
 * BiFunction or Function3. Each instance holds one wrapped function and a kind number. The
 * one-argument apply uses kind to choose the class the function is cast to and the type its result
 * is cast to. accept treats kind 9 differently from all other kinds. The two- and three-argument
 * apply methods ignore kind. The kind must match both the wrapped function's class and the Rx
 * method that will be called, because a mismatch only shows up as a ClassCastException at call
 * time.
 */
package app.dispatch5

import accounts.AccountMapper
import combining.TripleResultCombiner
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import loading.LoadingSingleMapper
import pairing.PairResultCombiner
import requests.RequestSingleMapper
import ru.ralvodex.friendsclub.domain.entities.wallet.Operation
import ru.ralvodex.friendsclub.domain.entities.wallet.Operations
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackInfo
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.Suggestions
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccountImpl
import ru.ralvodex.friendsclub.domain.shared.accounts.model.AccountModel
import singles.SingleSourceMapper
import suggestions.SuggestionsMapper
import walletflow.WalletFlowAction
import walletflow.WalletFlowEffect
import walletflow.WalletFlowMapper
import java.util.Optional

class RxFunctionAdapter(
    @JvmField val function: kotlin.Function<*>,
    // Selects which wrapped function type and result type this adapter stands for.
    @JvmField val kind: Int
) : Function<Any, Any>,
    Consumer<Any>,
    BiFunction<Any, Any, Any>,
    Function3<Any, Any, Any, Any> {

    /**
     * Each branch casts the result only as a check and returns it unchanged as Any. Kinds 9 and 20
     * have no case here and fall to the else branch.
     */
    override fun apply(t: Any): Any {
        return when (kind) {
            0 -> {
                val typed = function as SingleSourceMapper
                typed.invoke(t) as SingleSource<*>
            }
            // AccountMapper appears under kinds 1, 2 and 4 with three different result types, so
            // the kind must agree with what that mapper instance returns.
            1 -> {
                val typed = function as AccountMapper
                typed.invoke(t) as List<*>
            }
            2 -> {
                val typed = function as AccountMapper
                typed.invoke(t) as AccountModel
            }
            3 -> {
                // Kind 3 expects the List produced when the wrapped NotificationListMapper has
                // kind 0.
                val typed = function as NotificationListMapper
                typed.invoke(t) as List<*>
            }
            4 -> {
                val typed = function as AccountMapper
                typed.invoke(t) as ModelSharedAccountImpl.Action
            }
            // Kind 5 expects the ObservableSource produced by the mapper's non-zero kind branch.
            5 -> {
                val typed = function as NotificationListMapper
                typed.invoke(t) as ObservableSource<*>
            }
            6 -> {
                val typed = function as WalletDataMapper
                typed.invoke(t) as ModelSharedAccountImpl.Action
            }
            7 -> {
                val typed = function as WalletDataMapper
                typed.invoke(t) as WalletAccountResult
            }
            8 -> {
                val typed = function as WalletFlowMapper
                typed.invoke(t) as WalletAccountResult
            }
            10 -> {
                val typed = function as WalletFlowMapper
                typed.invoke(t) as List<*>
            }
            11 -> {
                val typed = function as WalletDataMapper
                typed.invoke(t) as List<*>
            }
            12 -> {
                val typed = function as WalletFlowEffect
                typed.invoke(t) as SingleSource<*>
            }
            13 -> {
                val typed = function as WalletDataMapper
                typed.invoke(t) as Optional<*>
            }
            14 -> {
                val typed = function as WalletDataMapper
                typed.invoke(t) as List<*>
            }
            15 -> {
                val typed = function as SuggestionsMapper
                typed.invoke(t) as Suggestions
            }
            16 -> {
                val typed = function as WalletDataMapper
                typed.invoke(t) as Operations
            }
            17 -> {
                val typed = function as WalletDataMapper
                typed.invoke(t) as Operation
            }
            18 -> {
                val typed = function as WalletDataMapper
                typed.invoke(t) as CashbackInfo
            }
            // Kinds 18 and 19 run identical code here.
            19 -> {
                val typed = function as WalletDataMapper
                typed.invoke(t) as CashbackInfo
            }
            21 -> {
                val typed = function as WalletDataMapper
                typed.invoke(t) as Pair<*, *>
            }
            22 -> {
                val typed = function as LoadingSingleMapper
                typed.invoke(t) as SingleSource<*>
            }
            23 -> {
                val typed = function as RequestSingleMapper
                typed.invoke(t) as SingleSource<*>
            }
            24 -> {
                val typed = function as WalletFlowAction
                typed.invoke(t) as SingleSource<*>
            }
            25 -> {
                val typed = function as WalletDataMapper
                typed.invoke(t) as WalletAccountResult
            }
            26 -> {
                val typed = function as WalletDataMapper
                typed.invoke(t) as Pair<*, *>
            }
            else -> {
                val typed = function as WalletDataMapper
                typed.invoke(t) as WalletAccountResult
            }
        }
    }

    /**
     * The return value of the wrapped call is discarded. Kind 9 casts to WalletFlowEffect, and
     * every other kind casts to WalletFlowAction.
     */
    override fun accept(t: Any) {
        when (kind) {
            9 -> {
                val wrapped = function as WalletFlowEffect
                wrapped.invoke(t)
            }
            else -> {
                val wrapped = function as WalletFlowAction
                wrapped.invoke(t)
            }
        }
    }

    /**
     * kind is not consulted, so any adapter used as a BiFunction must wrap a PairResultCombiner.
     */
    override fun apply(t1: Any, t2: Any): Any {
        val wrapped = function as PairResultCombiner
        return wrapped.invoke(t1, t2) as WalletAccountResult
    }

    /**
     * kind is likewise ignored, so the function must be a TripleResultCombiner returning a
     * WalletAccountResult.
     */
    override fun apply(t1: Any, t2: Any, t3: Any): Any {
        val wrapped = function as TripleResultCombiner
        return wrapped.invoke(t1, t2, t3) as WalletAccountResult
    }
}
