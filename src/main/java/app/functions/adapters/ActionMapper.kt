/*
 * Turns an untyped value into a screen action, or into a negated flag, with the constructor's
 * integer kind choosing which. This lets one Function1<Any, Any> class stand in for many small
 * lambdas. Each kind either ignores its input and returns a fixed object, or casts the input to
 * one expected type and wraps it in an action. If the input has the wrong type for its kind,
 * invoke throws ClassCastException. FunctionAdapter calls this class through its function field
 * and casts the result back to the action type it expects.
 */
package app.functions.adapters

import android.net.Uri
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCartLive
import ru.ralvodex.friendsclub.domain.entities.stories.Story
import ru.ralvodex.friendsclub.ui.card.mvi.more.CloseClicked
import ru.ralvodex.friendsclub.ui.card.mvi.more.PageFinished
import ru.ralvodex.friendsclub.ui.card.mvi.more.PageStarted
import ru.ralvodex.friendsclub.ui.card.mvi.more.ReceivedError
import ru.ralvodex.friendsclub.ui.card.mvi.more.ReceivedSslError
import ru.ralvodex.friendsclub.ui.card.mvi.more.Retry
import ru.ralvodex.friendsclub.ui.card.mvi.more.WebViewClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.Back
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.BarcodeSearchClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.CameraPermissionDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.CameraPermissionGranted
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.CategoryState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.OpenCategory
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.OpenShoppingCart
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.Refresh
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.SearchClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.ShoppingCartLiveUpdated
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.ShoppingCartUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.UnavailableProductsDismissed
import story.ScreenActions

/** Maps view events and data to screen actions; [kind] selects the mapping. */
class ActionMapper(val kind: Int) : Function1<Any, Any> {
    /**
     * The input is read only by the kinds that cast it, and fixed-object kinds accept any value.
     * Any kind outside 0 to 28 falls to the else branch and yields OnDetached, so an unexpected
     * kind is not rejected.
     */
    override fun invoke(t: Any): Any = when (kind) {
        0 -> UnavailableProductsDismissed
        1 -> (t as Int)
            .let { ScreenActions.SlideLoaded(it) }
        // Expects a Pair of a Story.Slide and a Boolean, and either element of another type throws
        // ClassCastException.
        2 -> (t as Pair<*, *>)
            .let { ScreenActions.UpdateSlide(it.first as Story.Slide, it.second as Boolean) }
        3 -> (t as String)
            .let(::PageStarted)
        4 -> (t as Uri)
            .let(::WebViewClicked)
        5 -> (t as String)
            .let(::PageFinished)
        6 -> (t as Boolean)
            .let(::ReceivedError)
        7 -> ReceivedSslError
        8 -> Retry
        9 -> CloseClicked
        10 -> (t as ShoppingCartLive)
            .let(::ShoppingCartLiveUpdated)
        11 -> (t as SimpleCategory)
            .let(::OpenCategory)
        12 -> SearchClicked
        13 -> BarcodeSearchClicked
        14 -> OpenShoppingCart
        15 -> CameraPermissionGranted
        16 -> CameraPermissionDialogDismissed
        17 -> (t as LceState<*>)
            .let(::CategoryState)
        18 -> (t as ShoppingCart)
            .let(::ShoppingCartUpdated)
        19 -> Refresh
        20 -> Back
        // Kinds 21 and above use the ScreenActions in story.pager, so they are written out in full
        // to tell them apart from the imported story.ScreenActions.
        21 -> story.pager.ScreenActions.OnAttached
        22 -> story.pager.ScreenActions.CloseClicked
        23 -> story.pager.ScreenActions.RefreshClicked
        24 -> (t as Pair<*, *>)
            .let {
                // Only the LceState part of this cast is checked at runtime, because the Story
                // type argument is erased.
                @Suppress("UNCHECKED_CAST")
                val generic = it.first as LceState<Story>
                // If content is null, or its id differs from the requested one (for example 5
                // against a storyId of 7), the flag passed to UpdateStory is false.
                val storyId = it.second as Int
                // The loaded story is current when its id matches the requested one
                story.pager.ScreenActions.UpdateStory(generic, (generic.content as Story?)?.id == storyId)
            }
        25 -> (t as Pair<*, *>)
            .let {
                // The first element may be any Number and is converted with toInt. A Long or
                // Double is therefore accepted, but a fraction is truncated and the high bits of a
                // Long are lost.
                story.pager.ScreenActions.FetchStories(
                    (it.first as Number).toInt(),
                    it.second as Boolean,
                )
            }
        // Returns a plain Boolean, the negation of the input, rather than an action object.
        26 -> !(t as Boolean)
        27 -> (t as Long)
            .let { story.pager.ScreenActions.UpdateDuration(it) }
        28 -> (t as Int)
            .let { story.pager.ScreenActions.MarkStoryAsView(it) }
        else -> story.pager.ScreenActions.OnDetached
    }
}
