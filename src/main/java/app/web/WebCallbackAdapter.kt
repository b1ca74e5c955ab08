/*
 * Wraps one untyped function object so it can act as an RxJava Function, Consumer or Predicate.
 * The integer kind picks which function class the delegate is cast to and, for apply, which type
 * its result is cast to. The casts happen on every call, not at construction. A kind that does not
 * match the delegate only fails with a ClassCastException when the adapter is first used. apply
 * covers most kinds; accept and test use only a few delegate classes.
 */
package app.web

import com.selsalix.domain_price_checker.shop_scan.Product
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModelImpl
import app.mapping4.ConfigurableMapper
import app.dispatch4.DispatchFunction
import app.functions2.BranchFunction
import go.web.PageFinished
import go.web.PageStarted
import go.web.ReceivedError
import go.web.ReceivedSslError
import go.web.Retry
import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import mapping.ActionMapper
import profile.ResultMapper
import app.reactive.functions.ConfiguredFunction
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.stories.Story
import ru.ralvodex.friendsclub.domain.profile.PictureState
import ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl
import ru.ralvodex.friendsclub.domain.profile.SendMessageModelImpl
import app.stories.action.ShownStoryMapper
import app.stories.action.StoryLoader
import app.stories.action.StoryResponseMapper

class WebCallbackAdapter(private val delegate: Function1<*, *>, private val kind: Int) :
    Function<Any, Any>, Consumer<Any>, Predicate<Any> {
    /**
     * Kinds 14 and 15 pick dispatch and story-response delegates. Every other kind is treated as a
     * ConfigurableMapper, and its return value is dropped.
     */
    override fun accept(p1: Any) {
        when (kind) {
            14 -> (delegate as DispatchFunction)(p1)
            15 -> (delegate as StoryResponseMapper)(p1)
            else -> (delegate as ConfigurableMapper)(p1)

        }
    }

    override fun apply(p1: Any): Any {
        // Each branch casts the delegate's result to the type the stream expects for that kind.
        // For example, kind 13 must give a List and kind 23 a Boolean; anything else throws here.
        when (kind) {
            //ActionMapper
            0 -> {
                (delegate as ActionMapper)(p1); return ProductScreenModelImpl.Action.DoNothing
            }
            // Kinds 0 to 2 run the ActionMapper only for its effect and discard its result. Kinds
            // 0 and 1 return the product-screen DoNothing, and kind 2 returns the profile one.
            1 -> {
                (delegate as ActionMapper)(p1); return ProductScreenModelImpl.Action.DoNothing
            }
            2 -> {
                (delegate as ActionMapper)(p1); return ProfileModelImpl.Action.DoNothing
            }
            3 -> return (delegate as DispatchFunction)(p1) as CompletableSource
            4 -> return (delegate as DispatchFunction)(p1) as SingleSource<*>
            5 -> return (delegate as BranchFunction)(p1) as Card
            6 -> return (delegate as ResultMapper)(p1) as ProfileModelImpl.Action
            7 -> return (delegate as ResultMapper)(p1) as ProfileModelImpl.Action
            8 -> return (delegate as ResultMapper)(p1) as ProfileModelImpl.Action
            9 -> return (delegate as ResultMapper)(p1) as PictureState
            10 -> return (delegate as ResultMapper)(p1) as SendMessageModelImpl.Action
            11 -> return (delegate as DispatchFunction)(p1) as CompletableSource
            12 -> return (delegate as DispatchFunction)(p1) as CompletableSource
            13 -> return (delegate as ResultMapper)(p1) as List<*>
            16 -> return (delegate as ResultMapper)(p1) as Story
            17 -> return (delegate as ShownStoryMapper)(p1) as CompletableSource
            20 -> return (delegate as ShownStoryMapper)(p1) as CompletableSource
            // Kind 21 is the only branch that also casts the input, so p1 must already be a Story.
            21 -> return (delegate as StoryLoader)(p1 as Story) as SingleSource<*>
            22 -> return (delegate as ConfiguredFunction)(p1) as Product
            23 -> return (delegate as ResultMapper)(p1) as Boolean
            24 -> return (delegate as ResultMapper)(p1) as PageFinished
            25 -> return (delegate as BranchFunction)(p1) as Boolean
            26 -> return (delegate as ResultMapper)(p1) as ReceivedError
            // Kinds 27 and 28 ignore the mapper's result and return the ReceivedSslError and Retry
            // objects themselves.
            27 -> {
                (delegate as ResultMapper)(p1); return ReceivedSslError
            }
            // Any unlisted kind falls to the final branch and must yield a PageStarted. This
            // includes 14, 15, 18, 19 and anything above 28.
            28 -> {
                (delegate as ResultMapper)(p1); return Retry
            }
            else -> return (delegate as ResultMapper)(p1) as PageStarted
        }
    }

    /**
     * kind is ignored here: the delegate must be a ResultMapper that returns a Boolean, whatever
     * kind was given.
     */
    override fun test(p1: Any): Boolean {
        return (delegate as ResultMapper)(p1) as Boolean
    }
}
