/*
 * Wraps a plain one-argument Kotlin function so RxJava can use it as a Function or a Predicate.
 * The integer kind, fixed at construction, decides which mapper type the function is cast to and
 * what the call returns. apply() invokes the function on the incoming value, then either casts the
 * result to the expected type or drops it and returns a fixed action object. test() always treats
 * the result as a Boolean. The kind and the function's real type must match, or the call throws
 * ClassCastException inside the stream.
 */
package app.mvi.mappers2

import androidx.paging.PagingData
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import app.effects.EffectFunction
import app.functions2.BranchFunction
import app.mvi.actions.LceStateMapper
import app.stories.action.StoryResponseMapper
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.models.tickets.ShowcaseNM
import ru.ralvodex.friendsclub.repository.tickets.ShowcasePagingMapper
import ru.ralvodex.friendsclub.ui.document.mvi.document.AgreeClicked
import ru.ralvodex.friendsclub.ui.document.mvi.document.CheckPermission
import ru.ralvodex.friendsclub.ui.document.mvi.document.CloseClicked
import ru.ralvodex.friendsclub.ui.document.mvi.document.DownloadParameters
import ru.ralvodex.friendsclub.ui.document.mvi.document.PageFinished
import ru.ralvodex.friendsclub.ui.document.mvi.document.PageStarted
import ru.ralvodex.friendsclub.ui.document.mvi.document.ReceivedError
import ru.ralvodex.friendsclub.ui.document.mvi.document.ReceivedSslError
import ru.ralvodex.friendsclub.ui.document.mvi.document.Retry
import ru.ralvodex.friendsclub.ui.sale.mvi.sets.ClearFav
import ru.ralvodex.friendsclub.ui.sale.mvi.sets.Favourite
import ru.ralvodex.friendsclub.ui.sale.mvi.sets.OnLoggedIn
import ru.ralvodex.friendsclub.ui.sale.mvi.sets.OpenDetails
import ru.ralvodex.friendsclub.ui.sale.mvi.sets.PublishSales
import ru.ralvodex.friendsclub.ui.sale.mvi.sets.RefreshAction
import ru.ralvodex.friendsclub.ui.sale.mvi.sets.UpdateLce

/**
 * The kind is not checked here. Any value missing from apply() falls to the LceStateMapper branch,
 * so kinds 16, 17 and 20, which only test() lists, would expect an LceStateMapper if used with
 * apply().
 */
class RxFunctionAdapter(
    private val function: kotlin.Function1<Any?, Any?>,
    private val kind: Int
) : Function<Any, Any>, Predicate<Any> {
    /**
     * Each branch throws ClassCastException when the wrapped function or its result has another
     * type, and RxJava reports that thrown exception as an error on the stream.
     */
    override fun apply(p0: Any): Any = when (kind) {
        0 -> {
            (function as StoryResponseMapper).invoke(p0) as SingleSource<*>
        }
        1 -> {
            (function as ShowcasePagingMapper).invoke(p0 as PagingData<ShowcaseNM>) as PagingData<*>
        }
        // Kinds 2 and 4 share this branch: both need the mapper to return a List.
        2, 4 -> {
            (this.function as ActionMapper).invoke(p0) as List<*>
        }
        3 -> {
            (this.function as ActionMapper).invoke(p0) as Boolean
        }
        5 -> {
            (this.function as EffectFunction).invoke(p0) as Unit
        }
        // The mapper runs only for its side effects. Its result is dropped and CloseClicked is
        // returned, so this kind's output type does not depend on what the mapper returns.
        6 -> {
            (this.function as ActionMapper).invoke(p0)
            CloseClicked
        }
        7 -> {
            (this.function as ActionMapper).invoke(p0)
            AgreeClicked
        }
        8 -> {
            (this.function as ActionMapper).invoke(p0) as CheckPermission
        }
        9 -> {
            (this.function as ActionMapper).invoke(p0) as ReceivedError
        }
        10 -> {
            (this.function as ActionMapper).invoke(p0) as DownloadParameters
        }
        11 -> {
            (this.function as ActionMapper).invoke(p0) as PageStarted
        }
        12 -> {
            (this.function as ActionMapper).invoke(p0) as PageFinished
        }

        // Unlike kind 3, this kind uses a BranchFunction rather than an ActionMapper, but it must
        // still yield a Boolean.
        13 ->{
            (function as BranchFunction).invoke(p0) as Boolean
        }
        // Like kinds 6, 7, 15, 25 and 26, this calls the mapper for its effects and then returns a
        // fixed object.
        14 -> {
            (this.function as ActionMapper).invoke(p0)
            ReceivedSslError
        }
        15 -> {
            (this.function as ActionMapper).invoke(p0)
            Retry
        }
        19 -> {
            (this.function as ActionMapper).invoke(p0) as PublishSales
        }
        22 -> {
            (this.function as ActionMapper).invoke(p0) as UpdateLce
        }
        23 -> {
            (this.function as ActionMapper).invoke(p0) as Favourite
        }
        24 -> {
            (this.function as ActionMapper).invoke(p0) as OpenDetails
        }
        25 -> {
            (this.function as ActionMapper).invoke(p0)
            ClearFav
        }
        26 -> {
            (this.function as ActionMapper).invoke(p0)
            RefreshAction
        }
        28 -> {
            (this.function as ActionMapper).invoke(p0) as OnLoggedIn
        }
        else -> {
            (this.function as LceStateMapper).invoke(p0) as LceState<*>
        }
    }

    /**
     * Both branches do the same work, so every kind calls the ActionMapper and casts its result to
     * Boolean. A null or non-Boolean result throws.
     */
    override fun test(p0: Any): Boolean  = when (kind) {
        16,17,20 ->{
            (this.function as ActionMapper).invoke(p0) as Boolean
        }
        else -> {
            (this.function as ActionMapper).invoke(p0) as Boolean
        }
    }
}
