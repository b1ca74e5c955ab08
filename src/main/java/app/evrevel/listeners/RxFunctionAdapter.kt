/*
 * Wraps a Function1<Any, Any> so RxJava operators can use it as a Function, a Predicate or a
 * Consumer. The type set at construction chooses both the class the wrapped function is cast to
 * and the class its result is cast to. Each call first casts function, then invokes it with the
 * incoming value and then casts or replaces the result. A mismatch between type, wrapped class and
 * returned value therefore shows up as ClassCastException when the operator runs, and RxJava
 * passes it downstream as an error. The adapter's type does not depend on the wrapped mapper's own
 * type: adapter type 1, for example, expects a ScreenActionMapper whose result is an
 * OverloadItemsState, which that mapper produces for its type 22.
 */
package app.evrevel.listeners

import app.accounts.sync.AccountSyncMapper
import app.functions2.BranchFunction
import app.functions2.ProductActionMapper
import app.mapping5.ProductCardFunction
import app.sale.presenter.ScreenActionMapper
import go.evrevel.ScreenAction
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.storage.persistence.account.AccountDB
import ru.ralvodex.friendsclub.domain.entities.history.anniversary.AnniversaryListResult
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.ScreenAction as ProductCardScreenAction

// type selects which wrapped function and result cast are used
class RxFunctionAdapter(val function: Function1<Any, Any>, val type: Int) : Function<Any, Any>, Predicate<Any>, Consumer<Any> {
    /**
     * Serves where a Predicate is needed, such as filter. The wrapped function must return a
     * Boolean, for example a ScreenActionMapper of type 10 or 24, or the cast fails.
     */
    override fun test(value: Any): Boolean =
            when (type) {
                2 -> {
                    val mapper = function as ScreenActionMapper
                    mapper.invoke(value) as Boolean
                }
                8 -> {
                    val mapper = function as BranchFunction
                    mapper.invoke(value) as Boolean
                }
                else -> {
                    // Every type other than 2 and 8 expects a ProductActionMapper.
                    val mapper = function as ProductActionMapper
                    mapper.invoke(value) as Boolean
                }
            }

    /**
     * Ignores type: the function must be a ProductActionMapper whatever type was given, and its
     * result is dropped.
     */
    override fun accept(value: Any) {
        // This standalone cast checks the class and throws ClassCastException before the call, and
        // the val is then smart-cast for the invoke below.
        function as ProductActionMapper
        function.invoke(value)
    }

    /**
     * Generic arguments in these result casts are erased, so casts such as LceState<Int> or
     * SingleSource<LceState<AnniversaryListResult>> check only the outer class. Types 2, 8, 11 and
     * 15, and any type above 28, have no branch here and fall to the else branch.
     */
    override fun apply(value: Any): Any =
            when (type) {
                // Types 0 and 3 behave the same, and so do 4 and 5, 20 and 23, and 22 and 24.
                0 -> {
                    val mapper = function as EvreVelItemMapper
                    mapper.invoke(value) as LceState<*>
                }
                1 -> {
                    val mapper = function as ScreenActionMapper
                    mapper.invoke(value) as ScreenAction.OverloadItemsState
                }

                3 -> {
                    val mapper = function as EvreVelItemMapper
                    mapper.invoke(value) as LceState<*>
                }
                4 -> {
                    val mapper = function as ScreenActionMapper
                    // Needs a mapper that returns a Boolean, such as ScreenActionMapper type 10 or
                    // 24, and that Boolean becomes the mapped value.
                    mapper.invoke(value) as Boolean
                }

                5 -> {
                    val mapper = function as ScreenActionMapper
                    mapper.invoke(value) as Boolean
                }
                6 -> {
                    val mapper = function as BranchFunction
                    // A SingleSource result suits operators that take a function returning a
                    // SingleSource, such as flatMapSingle, and type 13 returns one too.
                    mapper.invoke(value) as SingleSource<LceState<AnniversaryListResult>>
                }

                7 -> {
                    val mapper = function as ProductActionMapper
                    mapper.invoke(value) as AnniversaryListResult
                }
                9 -> {
                    val mapper = function as ProductActionMapper
                    mapper.invoke(value) as LceState<*>
                }
                10 -> {
                    val mapper = function as AccountSyncMapper
                    mapper.invoke(value) as AccountDB
                }
                12 -> {
                    val mapper = function as AccountSyncMapper
                    mapper.invoke(value) as List<*>
                }
                13 -> {
                    val mapper = function as AccountSyncMapper
                    mapper.invoke(value) as SingleSource<*>
                }
                14 -> {
                    val mapper = function as ProductActionMapper
                    mapper.invoke(value) as List<*>
                }

                16 -> {
                    val mapper = function as ProductCardFunction
                    mapper.invoke(value) as LceState<Int>
                }

                17 -> {
                    val mapper = function as ProductActionMapper
                    mapper.invoke(value) as ProductCardScreenAction.SetFavoriteState
                }

                18 -> {
                    val mapper = function as ProductActionMapper
                    mapper.invoke(value) as ProductCardScreenAction.ShoppingCartLiveUpdated
                }

                19 -> {
                    val mapper = function as ProductCardFunction
                    mapper.invoke(value) as LceState<*>
                }
                20 -> {
                    val mapper = function as ProductActionMapper
                    mapper.invoke(value) as ProductCardScreenAction.ShoppingCartLoading
                }
                21 -> {
                    val mapper = function as ProductCardFunction
                    mapper.invoke(value) as ProductCardScreenAction.CartItemChanged
                }
                22 -> {
                    val mapper = function as ProductCardFunction
                    mapper.invoke(value) as LceState<Unit>
                }
                23 -> {
                    val mapper = function as ProductActionMapper
                    mapper.invoke(value) as ProductCardScreenAction.ShoppingCartLoading
                }
                24 -> {
                    val mapper = function as ProductCardFunction
                    mapper.invoke(value) as LceState<Unit>
                }
                25 -> {
                    val mapper = function as ProductActionMapper
                    // The mapper runs only for its side effects: its result is dropped and the
                    // fixed SyncProducts action is emitted for every value.
                    mapper.invoke(value)
                    ProductCardScreenAction.SyncProducts
                }
                26 -> {
                    val mapper = function as ProductActionMapper
                    mapper.invoke(value) as Profile
                }
                27 -> {
                    val mapper = function as ProductActionMapper
                    mapper.invoke(value)
                    // Follows the same pattern as type 25 but emits BackPressed.
                    ProductCardScreenAction.BackPressed
                }

                28 -> {
                    val mapper = function as ProductActionMapper
                    mapper.invoke(value) as ProductCardScreenAction
                }
                else -> {
                    val mapper = function as ProductActionMapper
                    // Any type without a branch, negatives included, runs the ProductActionMapper,
                    // drops its result and emits Reload. A wrong type therefore fails only if the
                    // function is not a ProductActionMapper.
                    mapper.invoke(value)
                    ProductCardScreenAction.Reload
                }
            }

}
