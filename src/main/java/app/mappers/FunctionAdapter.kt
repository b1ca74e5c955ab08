/*
 * Wraps one function plus an integer kind so it can be passed to Rx as either a mapper or a
 * predicate. Rx calls apply in the mapper role and test in the predicate role. Each branch casts
 * the stored function to a concrete class and casts its result to the type that branch expects. A
 * kind that does not match the wrapped function only fails when it is called, with a
 * ClassCastException, not when the adapter is built. Kind numbers are not shared across the two
 * methods: kind 8 in apply needs an ActionMapper, while in test it needs a ScreenActionFactory.
 */
package app.mappers

import app.history.sync.CacheSaveFunction
import app.history.sync.ListFilterFunction
import app.shop.search.ScreenActionFactory
import io.reactivex.CompletableSource
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.history.ChequeDetails

// Adapts a Kotlin function to an Rx mapper or predicate; the kind fixes the expected function and result type.
class FunctionAdapter(private val function: Function1<Any?, Any?>, private val kind: Int) : Predicate<Any>, Function<Any, Any?> {
    /**
     * Mapper path. The result casts check only the outer class, so the elements of a List<*>
     * result are never checked here.
     */
    override fun apply(t: Any): Any?{
        return when(kind) {
            // Kinds 1, 3, 5, 7 and 9 run the same body. An even kind below 10 passed to apply
            // falls through to the last branch and needs an ActionMapper.
            1 -> {val b1 = function as ScreenActionFactory
                b1(t) as LceStateGeneric<*, *>
            }
            3 -> {val b1 = function as ScreenActionFactory
                b1(t) as LceStateGeneric<*, *>
            }
            5 -> {val b1 = function as ScreenActionFactory
                b1(t) as LceStateGeneric<*, *>
            }
            7 -> {val b1 = function as ScreenActionFactory
                b1(t) as LceStateGeneric<*, *>
            }
            9 -> {val b1 = function as ScreenActionFactory
                b1(t) as LceStateGeneric<*, *>
            }
            // Kinds 10 and 11 both expect a PhoneRecoveryFunction but differ in result type: 10
            // needs an ObservableSource, 11 a CompletableSource.
            10 ->{val b1 = function as PhoneRecoveryFunction
                b1(t) as ObservableSource<*>
            }
            11 ->{val b1 = function as PhoneRecoveryFunction
                b1(t) as CompletableSource
            }
            // ListFilterFunction is used by kinds 12, 17 and 20, and each must return a List.
            12 ->{val b1 = function as ListFilterFunction
                b1(t) as List<*>
            }
            13 ->{val b1 = function as ActionMapper
                b1(t) as ChequeDetails
            }
            14 ->{val b1 = function as ActionMapper
                b1(t) as ChequeDetails
            }
            15 ->{val b1 = function as ActionMapper
                b1(t) as List<*>
            }
            // CacheSaveFunction results depend on the kind: 16 and 19 must yield a SingleSource,
            // while 23, 26 and 28 must yield a List.
            16 ->{val b1 = function as CacheSaveFunction
                b1(t) as SingleSource<*>
            }
            17 ->{val b1 = function as ListFilterFunction
                b1(t) as List<*>
            }
            18 ->{val b1 = function as ActionMapper
                b1(t) as List<*>
            }
            19 ->{val b1 = function as CacheSaveFunction
                b1(t) as SingleSource<*>
            }
            20 ->{val b1 = function as ListFilterFunction
                b1(t) as List<*>
            }
            21 ->{val b1 = function as ActionMapper
                b1(t) as List<*>
            }
            22 ->{val b1 = function as ActionMapper
                b1(t) as List<*>
            }
            23 ->{val b1 = function as CacheSaveFunction
                b1(t) as List<*>
            }
            24 ->{val b1 = function as ActionMapper
                b1(t) as ChequeDetails
            }
            25 ->{val b1 = function as ActionMapper
                b1(t) as List<*>
            }
            26 ->{val b1 = function as CacheSaveFunction
                b1(t) as List<*>
            }
            27 ->{val b1 = function as ActionMapper
                b1(t) as List<*>
            }
            28 ->{val b1 = function as CacheSaveFunction
                b1(t) as List<*>
            }
            else -> {val b1 = function as ActionMapper
                // Every kind not listed above lands here, including 0, 2, 4, 6, 8, negative kinds
                // and any kind above 28.
                b1(t) as List<*>
            }
        }
    }
    /**
     * Predicate path. The result is cast to Boolean, so a null or non-Boolean result throws
     * instead of counting as false.
     */
    override fun test(t: Any): Boolean{
        return when(kind) {
            // Only kind 0 uses an ActionMapper in this method. In apply, kind 0 reaches the last
            // branch, which also expects an ActionMapper.
            0 -> {val b1 = function as ActionMapper
                b1(t) as Boolean
            }
            2 -> {val b1 = function as ScreenActionFactory
                b1(t) as Boolean
            }
            4 -> {val b1 = function as ScreenActionFactory
                b1(t) as Boolean
            }
            6 -> {val b1 = function as ScreenActionFactory
                b1(t) as Boolean
            }
            else -> {val b1 = function as ScreenActionFactory
                // Every other kind, odd ones included, expects a ScreenActionFactory, so the
                // explicit 2, 4 and 6 branches behave exactly like this one.
                b1(t) as Boolean
            }
        }
    }
}
