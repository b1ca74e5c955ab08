/*
 * Turns one untyped value into another, for use where a one-argument function is needed. The kind
 * fixed at construction picks the branch. Some branches wrap the value in a screen action, some
 * pull a single field or flag out of a state or result object, and some ignore the input and
 * return a fixed object. The return type is nullable because kinds 9, 17 and 21 can hand back a
 * null field.
 */
package app.card.mapping

import app.relay.Utils
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.ui.card.mvi.card.BannerClick
import ru.ralvodex.friendsclub.ui.card.mvi.card.ClearSnack
import ru.ralvodex.friendsclub.ui.card.mvi.card.PelmeDorBackdropPositiveButton
import ru.ralvodex.friendsclub.ui.card.mvi.card.Logout
import ru.ralvodex.friendsclub.ui.card.mvi.card.Nothing
import ru.ralvodex.friendsclub.ui.card.mvi.card.NotificationCenterClick
import ru.ralvodex.friendsclub.ui.card.mvi.card.OnlineStoreBannerClicked
import ru.ralvodex.friendsclub.ui.card.mvi.card.RefreshNotificationsCount
import ru.ralvodex.friendsclub.ui.card.mvi.card.ShowCardDetails
import ru.ralvodex.friendsclub.ui.card.mvi.card.ShownStoriesId
import ru.ralvodex.friendsclub.ui.card.mvi.card.StoryClicked
import ru.ralvodex.friendsclub.ui.card.mvi.card.UpdateBannersState
import ru.ralvodex.friendsclub.ui.card.mvi.card.UpdateDynamicTexts
import ru.ralvodex.friendsclub.ui.card.mvi.card.UpdateForcedStoryId
import ru.ralvodex.friendsclub.ui.card.mvi.card.UpdateLceState
import ru.ralvodex.friendsclub.ui.card.mvi.card.UpdateNotificationsCount
import ru.ralvodex.friendsclub.ui.card.mvi.card.UserAuthorized
import ru.ralvodex.friendsclub.ui.card.mvi.card.YantaNewsState
import ru.ralvodex.friendsclub.domain.entities.banners.BannerModel
import ru.ralvodex.friendsclub.domain.entities.yanta.YantaNewsItem

/**
 * Kind selects how p1 is converted. Each branch casts p1 to the type it expects, so a mismatched
 * input type throws ClassCastException. Any kind not listed ignores p1 and returns
 * PelmeDorBackdropPositiveButton.
 */
@Suppress("UNCHECKED_CAST")
class ActionMapper(val kind: Int) : Function1<Any, Any?> {

    override fun invoke(p1: Any): Any? {
        return when (kind) {
            0 -> {
                // Only the raw class is checked here. The content is read as an untyped value and
                // is never cast to a wallet type.
                val generic = p1 as LceState<*>
                val content = generic.content
                // Keeps only whether the wallet content is present
                val mapped = if (content != null) Unit else null
                // The loading flag and the error are copied unchanged. For example, a state that
                // has content and is not loading becomes LceStateGeneric(false, Unit, error), and
                // a state with no content becomes LceStateGeneric(isLoading, null, error).
                LceStateGeneric(generic.isLoading, mapped, generic.error)
            }
            // Inverts isLoading, so a state whose isLoading is false maps to true.
            1 -> !(p1 as LceState<*>).isLoading
            2 -> UserAuthorized(p1 as Card)
            // Yields a flag for whether requiredStory is set, while kind 9 returns the field
            // itself, which may be null.
            3 -> (p1 as WalletAccountResult).requiredStory != null
            4 -> (p1 as LceState<*>).isContent
            5 -> UpdateNotificationsCount(p1 as Int)
            // Kinds 6, 20 and 23 to 28 ignore p1 and return a fixed object, so any input type
            // works for them.
            6 -> RefreshNotificationsCount
            7 -> UpdateLceState(p1 as LceState<*>)
            8 -> BannerClick(p1 as Int)
            9 -> (p1 as WalletAccountResult).requiredStory
            10 -> (p1 as LceState<*>).isContent
            11 -> StoryClicked(p1 as Int)
            // Generic arguments are erased, so the list element types are checked only when the
            // items are read later. The same applies to kinds 15 and 22.
            12 -> YantaNewsState(p1 as LceStateGeneric<List<YantaNewsItem>, Throwable>)
            13 -> {
                val routeName = p1 as String
                // Kinds 13 and 14 differ only in the label string. Both pass the route and the
                // fixed path "/authorized/tabs" to Utils.checkEqual and return whatever it
                // returns.
                Utils.checkEqual(routeName, "it", routeName, "/authorized/tabs")
            }
            14 -> {
                val routeName = p1 as String
                Utils.checkEqual(routeName, "routeName", routeName, "/authorized/tabs")
            }
            15 -> ShownStoriesId(p1 as List<String>)
            16 -> {
                val pair = p1 as Pair<Int, Int>
                // Kotlin == compares boxed Int values with equals, so Pair(3, 3) gives true and
                // Pair(3, 4) gives false.
                pair.first == pair.second
            }
            // The first component may be null, in which case this kind returns null.
            17 -> (p1 as Pair<Int?, *>).first
            18 -> UpdateForcedStoryId(p1 as Int)
            19 -> p1 as Boolean
            // This Nothing is the explicitly imported screen action, which shadows kotlin.Nothing
            // in this file.
            20 -> Nothing
            // Returns the raw content, or null when the state holds none.
            21 -> (p1 as LceState<*>).content
            22 -> UpdateBannersState(p1 as LceStateGeneric<List<BannerModel>, Throwable>)
            23 -> UpdateDynamicTexts
            24 -> Logout
            25 -> ShowCardDetails
            26 -> OnlineStoreBannerClicked
            27 -> NotificationCenterClick
            28 -> ClearSnack
            else -> PelmeDorBackdropPositiveButton
        }
    }
}
