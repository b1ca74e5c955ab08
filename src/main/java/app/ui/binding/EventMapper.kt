/*
 * Turns one input into a screen intent, a state value or a derived result, with the integer given
 * at construction choosing one branch for every call. Several branches ignore the input and return
 * a fixed object such as a navigation action, Unit or 300L. The rest cast the input to the type
 * they expect, so a mismatched input throws ClassCastException, and then wrap, unwrap or test it.
 */
package app.ui.binding

import androidx.work.ListenableWorker
import io.reactivex.Single
import kotlin.Pair
import kotlin.jvm.functions.Function1
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.models.invitations.InvitationsResponseNM
import ru.ralvodex.friendsclub.data.network.models.wallet.ConfigDataNM
import ru.ralvodex.friendsclub.data.network.servers.KdPayServerImpl
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServerImpl
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.common.AuthState
import ru.ralvodex.friendsclub.domain.entities.common.GuestState
import ru.ralvodex.friendsclub.ui.card.mvi.pager.BackPressed
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.AccountSettingsScreen
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.ChangeChecksState
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.CreateSharedAccount
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.DeeplinksEvent
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.DeleteSharedAccount
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.ExitScreen
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.OnInvitationsIntent
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.OnInviteIntent
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.OnMembersIntent
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.OnMoreIntent
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.RefreshSharedAccount
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.onboarding.ScreenAction
import ru.ralvodex.friendsclub.ui.shops.mvi.details.ShopRating
import ru.ralvodex.friendsclub.ui.shops.mvi.details.ShopReview
import ru.ralvodex.friendsclub.ui.shops.mvi.details.UpdateLceState
import story.pager.ScreenActions
import ru.ralvodex.friendsclub.domain.entities.shops.Shop

/**
 * Maps values to screen actions and results; [type] selects the mapping.
 */
class EventMapper(val type: Int) : Function1<Any, Any> {
    /**
     * Values with no branch, such as negative numbers, fall to else.
     */
    override fun invoke(p1: Any): Any = when (type) {
        8 -> Unit

        7 -> {
            val state = p1 as AccountSettingsScreen.ViewState
            state.viewState
        }
        // Ignores the input and returns an already-completed Single holding a failed worker
        // result.
        6 -> Single.just(ListenableWorker.Result.Failure())

        5 -> BackPressed

        4 -> ScreenActions.ActionClicked

        3 -> ScreenActions.PrevSlide

        2 -> 300L

        1 -> ScreenActions.NextSlide

        0 -> {
            val enabled = p1 as Boolean
            enabled
        }
        11 -> {
            val isVisible = p1 as Boolean
            ChangeChecksState(isVisible)
        }
        10 -> {
            val isHidden = p1 as Boolean
            isHidden
        }
        // True only when the pair's first element, read as any Number and truncated to Int, equals
        // 2101; for example Pair(2101L, x) gives true and Pair(2100, x) false, while a non-Number
        // first element throws.
        9 -> {
            val pair = p1 as Pair<*, *>
            (pair.first as Number).toInt() == 2101
        }
        14 -> CreateSharedAccount

        13 -> {
            val isPremium = p1 as Boolean
            RefreshSharedAccount(isPremium)
        }

        12 -> DeleteSharedAccount

        15 -> ExitScreen

        16 -> OnMoreIntent

        17 -> OnMembersIntent

        18 -> OnInviteIntent

        19 -> OnInvitationsIntent

        20 -> {
            val data = p1 as DeeplinkData
            DeeplinksEvent(data)
        }
        21 -> ScreenAction.OnConfirm

        22 -> {val state = p1 as LceStateGeneric<Shop, Throwable>
                    UpdateLceState(state)
                }
        23 -> ShopReview

        // Fully qualified because the imported BackPressed is the card pager one; this branch
        // returns the shop details object of the same name.
        24 -> ru.ralvodex.friendsclub.ui.shops.mvi.details.BackPressed

        25 -> {
            val rating = p1 as Int
            ShopRating(rating)
        }
        26 -> {
            val config = p1 as ConfigDataNM
            // Later entries override earlier ones with the same name, as associate keeps the last
            // pair per key; values become strings.
            config.data.associate { it.name to it.value.toString() }
        }
        27 -> {
            val authState = p1 as AuthState
            authState !is GuestState
        }
        // Throws NullPointerException if the response carries no invitations list.
        28 -> {
            val invitations = p1 as InvitationsResponseNM
            invitations.invitations!!
        }
        else -> {
            // Same test as branch 27: true for every auth state except a GuestState.
            val authState = p1 as AuthState
            authState !is GuestState
        }
    }
}
