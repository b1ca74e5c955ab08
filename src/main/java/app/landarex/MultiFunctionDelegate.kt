/*
 * Wraps one Kotlin function object so RxJava can call it as a Function, Consumer, Predicate or
 * BiFunction. The id decides which class the delegate is cast to, and for some ids it also fixes
 * the value that is emitted. If the id does not match the delegate's real class, the cast throws
 * ClassCastException when the operator calls it, not when the wrapper is built.
 */
package app.landarex

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import app.combine.CombineFunction
import app.dispatch4.DispatchFunction
import app.dispatch5.MappingFunction
import app.dispatch5.TaggedDispatchFunction
import mvi.bindings.ScreenActionMapper
import ru.ralvodex.friendsclub.ui.gaming.mvi.home.Back
import ru.ralvodex.friendsclub.ui.gaming.mvi.home.GamingActivityStarted
import ru.ralvodex.friendsclub.ui.gaming.mvi.home.RefreshIntent
import ru.ralvodex.friendsclub.ui.gaming.mvi.home.ReturnFromGamingActivity
import ru.ralvodex.friendsclub.ui.shared.accounts.accept.OnAccept

// Адаптирует kotlin-функции к интерфейсам RxJava; нужный вариант выбирается по id
class MultiFunctionDelegate(private val delegate: kotlin.Function<*>, private val id: Int) :
        Function<Any, Any?>, Consumer<Any>, Predicate<Any>, BiFunction<Any, Any, Any?> {

    /**
     * Ids 1 and 7 need a WalletAccountFallback and every other id needs a ScreenActionMapper. The
     * delegate's return value is discarded here.
     */
    override fun accept(value: Any) {
        when (id) {
            1, 7 -> (delegate as WalletAccountFallback).invoke(value)
            else -> (delegate as ScreenActionMapper).invoke(value)
        }
    }

    override fun apply(value: Any): Any? {
        return when (id) {
            0, 3, 5, 8, 10, 14, 16, 20 -> (delegate as MappingFunction).invoke(value)
            4, 15, 26 -> (delegate as TaggedDispatchFunction).invoke(value)
            6 -> (delegate as WalletAccountFallback).invoke(value)
            12, 13 -> (delegate as ShownSnacksNotifier).invoke(value)
            // Ids 17, 18, 24, 25 and 28 call the delegate only for its side effect and then emit a
            // fixed object instead of its result. For example, id 24 always yields RefreshIntent,
            // whatever the DispatchFunction returned.
            17 -> {
                (delegate as MappingFunction).invoke(value)
                GamingActivityStarted
            }
            18 -> {
                (delegate as MappingFunction).invoke(value)
                ReturnFromGamingActivity
            }
            24 -> {
                (delegate as DispatchFunction).invoke(value)
                RefreshIntent
            }
            25 -> {
                (delegate as DispatchFunction).invoke(value)
                Back
            }
            28 -> {
                (delegate as DispatchFunction).invoke(value)
                OnAccept
            }
            else -> (delegate as DispatchFunction).invoke(value)
        }
    }

    /**
     * The delegate must return a Boolean; null or any other type makes this cast throw.
     */
    override fun test(value: Any): Boolean {
        return (delegate as MappingFunction).invoke(value) as Boolean
    }

    /**
     * A null result from the CombineFunction fails the cast to non-null Any.
     */
    override fun apply(first: Any, second: Any): Any {
        return (delegate as CombineFunction).invoke(first, second) as Any
    }
}
