/*
 * Wraps one Kotlin function object so it can be used as both an RxJava Function and an RxJava
 * Predicate, with the numeric id choosing how the wrapped function is cast and what is returned.
 * test always casts the function to ScreenActionMapper and reads its result as a Boolean. apply
 * either passes the mapper's result on, cast to the type that id expects, or calls the mapper only
 * for its effect and returns a fixed object. A function or result of the wrong type fails with
 * ClassCastException when the adapter is called, not when it is built.
 */
package app.card.ui

import app.favorites.mapping.ActionMapper
import app.mvi.callbacks.ControllerAction
import app.shop.search.LceStateSelector
import app.shop.search.ScreenActionFactory
import app.shop.search.ScreenActionMapper
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import kotlin.jvm.functions.Function1
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.catalog.search.CatalogSearchResponse
import ru.ralvodex.friendsclub.ui.card.mvi.yanta.ReceivedSslError
import ru.ralvodex.friendsclub.ui.card.mvi.yanta.Retry
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.ScreenAction

class ActionMapperAdapter(
    @JvmField val function: Function1<Any?, Any?>,
    @JvmField val id: Int
) : Function<Any, Any?>, Predicate<Any?> {
    override fun test(t: Any): Boolean {
        // Every branch here is the same cast, so the id has no effect on test; a mapper that
        // returns a non-Boolean throws.
        return when (id) {
            10 -> (function as ScreenActionMapper).invoke(t) as Boolean
            22 -> (function as ScreenActionMapper).invoke(t) as Boolean
            24 -> (function as ScreenActionMapper).invoke(t) as Boolean
            else -> (function as ScreenActionMapper).invoke(t) as Boolean
        }
    }

    override fun apply(t: Any): Any? {
        return when (id) {
            // Ids 1, 2, 7, 9, 11, 12, 14 to 18 and 23 discard the mapper's result and return a
            // fixed object; the call still runs, so any cast inside the mapper still happens.
            1 -> {
                (function as ActionMapper).invoke(t)
                ReceivedSslError
            }
            2 -> {
                (function as ActionMapper).invoke(t)
                Retry
            }
            3 -> (function as ScreenActionFactory).invoke(t) as ScreenAction.CategoryClicked
            4 -> (function as ScreenActionFactory).invoke(t) as ScreenAction.CategoryState
            5 -> (function as ActionMapper).invoke(t) as ScreenAction.ProductDecrementEvent
            6 -> (function as ActionMapper).invoke(t) as ScreenAction.SearchNextPage
            7 -> {
                (function as ScreenActionMapper).invoke(t)
                ScreenAction.UserScroll
            }
            8 -> (function as ScreenActionMapper).invoke(t) as ScreenAction.SearchNextPage
            9 -> {
                (function as ScreenActionMapper).invoke(t)
                ScreenAction.ToMuchProductsDialogDismissed
            }
            11 -> {
                (function as ScreenActionMapper).invoke(t)
                ScreenAction.IncorrectAddressDialogDismiss
            }
            12 -> {
                (function as ScreenActionMapper).invoke(t)
                ScreenAction.ChangeAddress
            }
            13 -> (function as ScreenActionMapper).invoke(t) as ScreenAction.AddressSearchItemSelected
            14 -> {
                (function as ScreenActionMapper).invoke(t)
                ScreenAction.AddressSearchDialogDismissed
            }
            15 -> {
                (function as ScreenActionMapper).invoke(t)
                ScreenAction.PickAddressDialogButton
            }
            16 -> {
                (function as ScreenActionMapper).invoke(t)
                ScreenAction.PickAddressBackButton
            }
            17 -> {
                (function as ScreenActionMapper).invoke(t)
                ScreenAction.MyAddressesClicked
            }
            18 -> (function as ScreenActionMapper).let {
                it.invoke(t)
                ScreenAction.SpecifyAddressDialogDismiss
            }
            // The cast is to a nullable type, so id 19 can pass on null.
            19 -> (function as ScreenActionMapper).invoke(t) as CatalogSearchResponse?
            20 -> (function as ScreenActionMapper).invoke(t) as ScreenAction.AddressSelected
            21 -> (function as ScreenActionMapper).invoke(t) as ScreenAction.SearchResultContent
            23 -> {
                (function as ScreenActionMapper).invoke(t)
                ScreenAction.SearchResultNothingFound
            }
            25 -> (function as ScreenActionMapper).invoke(t) as ScreenAction
            27 -> (function as ScreenActionMapper).invoke(t) as ScreenAction
            // The input is cast before the call, so a value that is not an LceStateGeneric fails
            // here rather than inside the selector.
            28 -> (function as LceStateSelector).invoke(t as LceStateGeneric<*, *>) as LceState<*>
            // Id 0 yields a Boolean through apply rather than a ScreenAction, so its caller must
            // expect that type.
            0 -> (function as ControllerAction).invoke(t) as Boolean
            else -> (function as ScreenActionMapper).invoke(t) as ScreenAction.ShoppingCartLoadingState
        }
    }
}
