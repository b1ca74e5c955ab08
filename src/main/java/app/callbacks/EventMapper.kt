/*
 * Turns one delegate into an RxJava mapper, filter or two-input combiner, so one class can be
 * handed to map, filter or an operator that combines two sources. The caller's caseIndex picks
 * both the cast applied to the delegate and what is returned. No state changes after construction.
 * An index has to be used with the method it was written for: the index decides which branch of
 * apply or test runs. A delegate of the wrong type fails with ClassCastException at the first
 * emission, and RxJava then passes that error downstream as onError.
 */
package app.callbacks

import app.card.listeners.StateCombiner
import app.shops.listeners.ActionMapper
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.friendsclub.domain.entities.account.SharedAccountState
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.ui.profile.mvi.main.DeeplinkEvent
import ru.ralvodex.friendsclub.ui.profile.mvi.main.OnBannerClick
import ru.ralvodex.friendsclub.ui.profile.mvi.main.UpdateBanners
import ru.ralvodex.friendsclub.ui.profile.mvi.main.UpdateLceState
import ru.ralvodex.friendsclub.ui.profile.mvi.main.UpdateProfile
import ru.ralvodex.friendsclub.ui.profile.mvi.main.UpdateSharedAccountState

// Adapts the delegate to an Rx mapper, filter or combiner, chosen by caseIndex.
class EventMapper(val delegate: kotlin.Function<*>, val caseIndex: Int) : Function<Any, Any>, Predicate<Any>,
        BiFunction<Any, Any, Any> {

    /**
     * Single-argument apply works in two ways. For most indices the delegate runs only for its
     * side effect, its return value is dropped, and a fixed event object is emitted instead. For
     * 10, 11, 12, 15, 16, 27 and 28 the delegate's own return value is passed on after a checked
     * cast.
     */
    override fun apply(value: Any): Any {
        return when (caseIndex) {
            // For example, with caseIndex 0 any value goes to the delegate, and ShowWriteEmail is
            // emitted whatever the delegate returned.
            0 -> {
                (delegate as ActionMapper).invoke(value)
                ru.ralvodex.friendsclub.ui.profile.mvi.main.ShowWriteEmail
            }
            1 -> {
                (delegate as ActionMapper).invoke(value)
                ru.ralvodex.friendsclub.ui.profile.mvi.main.ShowAboutApp
            }
            2 -> {
                (delegate as ActionMapper).invoke(value)
                ru.ralvodex.friendsclub.ui.profile.mvi.main.ShowExitDialog
            }
            3 -> {
                (delegate as ActionMapper).invoke(value)
                ru.ralvodex.friendsclub.ui.profile.mvi.main.ShowSettings
            }
            4 -> {
                (delegate as ActionMapper).invoke(value)
                ru.ralvodex.friendsclub.ui.profile.mvi.main.DismissExitDialog
            }
            5 -> {
                (delegate as ActionMapper).invoke(value)
                ru.ralvodex.friendsclub.ui.profile.mvi.main.ExitDialogConfirm
            }
            6 -> {
                (delegate as ActionMapper).invoke(value)
                ru.ralvodex.friendsclub.ui.profile.mvi.main.ShowCheckPrice
            }
            7 -> {
                (delegate as ActionMapper).invoke(value)
                ru.ralvodex.friendsclub.ui.profile.mvi.main.RefreshProfile
            }
            8 -> {
                (delegate as ActionMapper).invoke(value)
                ru.ralvodex.friendsclub.ui.profile.mvi.main.GotoInvitation
            }
            // Here the delegate's result is the output; if it is not a Profile, the cast throws
            // and the stream errors.
            10 -> (delegate as ActionMapper).invoke(value) as Profile
            11 -> (delegate as ActionMapper).invoke(value) as UpdateProfile
            12 -> (delegate as ActionMapper).invoke(value) as UpdateLceState
            15 -> (delegate as ActionMapper).invoke(value) as SharedAccountState
            16 -> (delegate as ActionMapper).invoke(value) as UpdateSharedAccountState
            17 -> {
                (delegate as ActionMapper).invoke(value)
                ru.ralvodex.friendsclub.ui.profile.mvi.main.AttachCard
            }
            18 -> {
                (delegate as ActionMapper).invoke(value)
                ru.ralvodex.friendsclub.ui.profile.mvi.main.GotoSharedAccount
            }
            19 -> {
                (delegate as ActionMapper).invoke(value)
                ru.ralvodex.friendsclub.ui.profile.mvi.main.GotoPurchaseList
            }
            20 -> {
                (delegate as ActionMapper).invoke(value)
                ru.ralvodex.friendsclub.ui.profile.mvi.main.ShowProductRating
            }
            21 -> {
                (delegate as ActionMapper).invoke(value)
                ru.ralvodex.friendsclub.ui.profile.mvi.main.GotoShops
            }
            22 -> {
                (delegate as ActionMapper).invoke(value)
                ru.ralvodex.friendsclub.ui.profile.mvi.main.GotoYanta
            }
            23 -> {
                (delegate as ActionMapper).invoke(value)
                ru.ralvodex.friendsclub.ui.profile.mvi.main.GotoGames
            }
            24 -> {
                (delegate as ActionMapper).invoke(value)
                ru.ralvodex.friendsclub.ui.profile.mvi.main.GotoSharedAccountMore
            }
            25 -> {
                (delegate as ShowListener).invoke(value)
                ru.ralvodex.friendsclub.ui.profile.mvi.main.RefreshSharedAccount
            }
            // From 25 on, the delegate is cast to ShowListener rather than ActionMapper.
            27 -> (delegate as ShowListener).invoke(value) as UpdateBanners
            28 -> (delegate as ShowListener).invoke(value) as OnBannerClick
            else -> {
                (delegate as ShowListener).invoke(value)
                // Every caseIndex not matched above ends here, so it still calls the delegate as a
                // ShowListener and emits TransferBonusesClick.
                ru.ralvodex.friendsclub.ui.profile.mvi.main.TransferBonusesClick
            }
        }
    }

    /**
     * In filter use, indices 9 and 14 take the ActionMapper cast and every other index takes
     * ShowListener. The result must be a Boolean or the cast throws, and true keeps the item.
     */
    override fun test(value: Any): Boolean {
        return when (caseIndex) {
            9 -> (delegate as ActionMapper).invoke(value) as Boolean
            14 -> (delegate as ActionMapper).invoke(value) as Boolean
            else -> (delegate as ShowListener).invoke(value) as Boolean
        }
    }

    /**
     * Combiner use ignores caseIndex: both inputs go to the delegate as a StateCombiner, and the
     * result must be a DeeplinkEvent.
     */
    override fun apply(first: Any, second: Any): Any {
        return (delegate as StateCombiner).invoke(first, second) as DeeplinkEvent
    }

}
