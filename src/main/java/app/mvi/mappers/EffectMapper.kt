/*
 * Turns input values into effects, actions or filtered data for the shop, delivery-shop, wallet,
 * stories and card screens, and one instance runs just the mapping chosen by its kind. Each branch
 * first casts the input, so a value of the wrong type makes the call throw ClassCastException.
 * Shop-list and shopping-cart results become an Observable of two effects, and a Throwable becomes
 * an error loading state. The story mappers drop entries whose background is null or blank, two
 * kinds log an error and return Unit, and the Unit branches map clicks to fixed card or close
 * actions.
 */
package app.mvi.mappers

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.stories.Story
import ru.ralvodex.friendsclub.domain.entities.stories.StoryPreview
import ru.ralvodex.friendsclub.domain.shops.DeliveryShopsModelImpl
import ru.ralvodex.friendsclub.domain.shops.ShopsModelImpl
import ru.ralvodex.friendsclub.domain.stories.Action
import ru.ralvodex.friendsclub.ui.card.mvi.carddetails.AttachCard
import ru.ralvodex.friendsclub.ui.card.mvi.carddetails.CardAction
import ru.ralvodex.friendsclub.ui.card.mvi.carddetails.CardClicked
import ru.ralvodex.friendsclub.ui.card.mvi.carddetails.GotoGames
import ru.ralvodex.friendsclub.ui.payment.mvi.error.Close
import ru.ralvodex.friendsclub.ui.wallet.mvi.useraction.ScreenAction
import timber.log.Timber
import ru.ralvodex.friendsclub.domain.entities.shops.Shop
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult

/** A set of mapping functions; [kind] selects which one [invoke] runs. */
class EffectMapper(val kind: Int): Function1<Any?,Any?> {
    /**
     * Every branch returns directly. A cast to a generic type such as List<Shop> or
     * LceStateGeneric<Shop, Throwable> checks only the outer class at runtime, so wrong element
     * types pass here and fail later where the elements are read.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return ScreenAction.WalletState(p1 as LceStateGeneric<WalletAccountResult, Throwable>)
            // Observable.just emits its items in order, so subscribers first see loading switch to
            // content and then the shop list.
            1 -> { p1 as List<Shop>; return Observable.just(
                DeliveryShopsModelImpl.Effect.LoadingStateChanged(LceStateGeneric.content(Unit)),
                DeliveryShopsModelImpl.Effect.ShopsByParentUpdated(p1)
            ) }
            2 -> { p1 as Throwable; return DeliveryShopsModelImpl.Effect.LoadingStateChanged(LceStateGeneric.error(p1, null)) }
            // The cart itself is only type-checked, and the result marks the shops as saved.
            3 -> { p1 as ShoppingCart; return Observable.just(
                DeliveryShopsModelImpl.Effect.LoadingStateChanged(LceStateGeneric.content(Unit)),
                DeliveryShopsModelImpl.Effect.ShopsSavedStateChanged(true)
            ) }
            4 -> { p1 as Throwable; return DeliveryShopsModelImpl.Effect.LoadingStateChanged(LceStateGeneric.error(p1, null)) }
            // Passes the state through unchanged, after checking only that it is an
            // LceStateGeneric.
            5 -> return p1 as LceStateGeneric<*, *>
            6 -> return DeliveryShopsModelImpl.Effect.ShopByIdUpdated(p1 as LceStateGeneric<Shop, Throwable>)
            7 -> return ShopsModelImpl.Effect.ShopByIdUpdated(p1 as LceStateGeneric<Shop, Throwable>)
            8 -> { p1 as List<Shop>; return Observable.just(
                ShopsModelImpl.Effect.LoadingStateChanged(LceStateGeneric.content(Unit)),
                ShopsModelImpl.Effect.ShopsByParentUpdated(p1)
            ) }
            9 -> { p1 as Throwable; return ShopsModelImpl.Effect.LoadingStateChanged(LceStateGeneric.error(p1, null)) }
            10 -> return ShopsModelImpl.Effect.PartnersUpdated(p1 as LceStateGeneric<Set<Shop.Partner>, Throwable>)
            11 -> return p1 as LceStateGeneric<*, *>
            12 -> { p1 as Unit; return Close }
            13 -> { p1 as Unit; return Close }
            // A null input throws NullPointerException, and any other value is returned unchanged.
            14 -> return p1!!
            15 -> return Unit
            // The error is logged and swallowed, and the stream receives Unit in its place.
            16 -> { p1 as Throwable?; Timber.e(p1, "commands must not throw errors, rather set some error flag in state"); return Unit }
            17 -> { p1 as Throwable?; Timber.e(p1, "commands must not throw errors, rather set some error flag in state"); return Unit }
            18 -> { p1 as List<Int>; return Action.UpdateShownStories(p1) }
            19 -> { p1 as Throwable; return Action.UpdateStory(LceStateGeneric.error(p1, null)) }
            20 -> { p1 as LceStateGeneric<*, *>; return Action.Nothing }
            // For example, previews whose backgroundUrl is null, "" or "  " are dropped, and the
            // rest keep their order.
            21 -> { p1 as List<StoryPreview>; return p1.filterNot { it.backgroundUrl.isNullOrBlank() } }
            22 -> return Action.UpdateStories(p1 as LceStateGeneric<List<StoryPreview>, Throwable>)
            23 -> { p1 as LceStateGeneric<*, *>; return Action.Nothing }
            24 -> { p1 as LceStateGeneric<*, *>; return Action.Nothing }
            // copy keeps the story's other fields. A null slides list stays null, because ?. skips
            // the filter.
            25 -> { p1 as Story; return p1.copy(slides = p1.slides?.filterNot{ it.background.isNullOrBlank() }) }
            // Kinds 26 to 28 map Unit to a fixed card action, and every kind not listed returns
            // CardClicked.
            26 -> { p1 as Unit; return AttachCard }
            27 -> { p1 as Unit; return GotoGames }
            28 -> { p1 as Unit; return CardAction }
            else -> { p1 as Unit; return CardClicked }
        }
    }
}
