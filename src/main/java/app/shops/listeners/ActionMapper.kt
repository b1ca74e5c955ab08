/*
 * A single function object maps one input to an intent, a state or a derived value, and the [kind]
 * chosen at construction decides which. Some kinds ignore the input and return a fixed intent
 * object. Others cast the input to a known type and then wrap it or read from it, so the input
 * must match the kind or a ClassCastException is thrown. Any kind outside 0 to 28 returns
 * GotoSharedAccountMore.
 */
package app.shops.listeners

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.account.SharedAccountState
import ru.ralvodex.friendsclub.domain.entities.common.Result
import ru.ralvodex.friendsclub.domain.entities.location.GeoPoint
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.shared.accounts.model.AccountModel
import ru.ralvodex.friendsclub.ui.profile.mvi.main.AttachCard
import ru.ralvodex.friendsclub.ui.profile.mvi.main.DismissExitDialog
import ru.ralvodex.friendsclub.ui.profile.mvi.main.ExitDialogConfirm
import ru.ralvodex.friendsclub.ui.profile.mvi.main.GotoGames
import ru.ralvodex.friendsclub.ui.profile.mvi.main.GotoInvitation
import ru.ralvodex.friendsclub.ui.profile.mvi.main.GotoPurchaseList
import ru.ralvodex.friendsclub.ui.profile.mvi.main.GotoSharedAccount
import ru.ralvodex.friendsclub.ui.profile.mvi.main.GotoSharedAccountMore
import ru.ralvodex.friendsclub.ui.profile.mvi.main.GotoShops
import ru.ralvodex.friendsclub.ui.profile.mvi.main.GotoYanta
import ru.ralvodex.friendsclub.ui.profile.mvi.main.ProfileScreen
import ru.ralvodex.friendsclub.ui.profile.mvi.main.RefreshProfile
import ru.ralvodex.friendsclub.ui.profile.mvi.main.ShowAboutApp
import ru.ralvodex.friendsclub.ui.profile.mvi.main.ShowCall
import ru.ralvodex.friendsclub.ui.profile.mvi.main.ShowCheckPrice
import ru.ralvodex.friendsclub.ui.profile.mvi.main.ShowExitDialog
import ru.ralvodex.friendsclub.ui.profile.mvi.main.ShowProductRating
import ru.ralvodex.friendsclub.ui.profile.mvi.main.ShowSettings
import ru.ralvodex.friendsclub.ui.profile.mvi.main.ShowWriteEmail
import ru.ralvodex.friendsclub.ui.profile.mvi.main.UpdateProfile
import ru.ralvodex.friendsclub.ui.profile.mvi.main.UpdateSharedAccountState
import ru.ralvodex.friendsclub.ui.shops.mvi.list.ApplyShopsFilter
import ru.ralvodex.friendsclub.ui.shops.mvi.list.UpdateLceState
import ru.ralvodex.friendsclub.ui.shops.mvi.list.UpdateLocation

/**
 * Maps view events and model data to intents and states; [kind] selects the mapping.
 */
class ActionMapper(val kind: Int) : (Any) -> Any {

    override fun invoke(o: Any): Any {
        return when (kind) {
            // Kinds 0 to 3 feed the shops list: 0 and 1 wrap the input, 2 ignores it, and 3 wraps
            // any value as a successful result.
            0 -> UpdateLceState(o as LceStateGeneric<*, *>)
            1 -> UpdateLocation(o as GeoPoint)
            2 -> ApplyShopsFilter
            3 -> Result.Success(o)
            4 -> {
                val state = o as ProfileScreen.ViewState
                val profileState = state.profileState
                val cardsState = state.cardsState
                // Loading shows while either the profile or the cards load, unless the profile has
                // already failed. Profile loading false, cards loading true and no profile error
                // gives true, while a profile error turns it false.
                val isLoading = (profileState.isLoading || cardsState.isLoading) && !profileState.isError
                // Content is Unit only once a profile exists and the cards have finished loading,
                // so a loaded profile with cards still loading gives null content. The error
                // always comes from the profile alone.
                val content = if (profileState.content != null && !cardsState.isLoading) Unit else null
                val error = profileState.error
                LceStateGeneric(isLoading, content, error)
            }
            5 -> ShowCall
            6 -> ShowSettings
            7 -> ShowWriteEmail
            8 -> ShowAboutApp
            9 -> ShowCheckPrice
            10 -> ShowExitDialog
            11 -> DismissExitDialog
            12 -> ExitDialogConfirm
            13 -> RefreshProfile
            14 -> GotoInvitation
            // Kinds 15 and 20 return a Boolean read from isContent, not an intent.
            15 -> (o as LceStateGeneric<*, *>).isContent
            16 -> (o as LceStateGeneric<*, *>).requireContent() as Profile
            17 -> UpdateProfile(o as Profile)
            18 -> {
                val lce = o as LceStateGeneric<*, Throwable>
                // A null content stays null. A present profile is passed on as it is, while
                // loading and error pass through unchanged.
                val profile = lce.content as Profile?
                val lceState = LceStateGeneric(lce.isLoading, profile, lce.error)
                // The fully qualified name is needed because the imported UpdateLceState belongs
                // to the shops list and is used by kind 0.
                ru.ralvodex.friendsclub.ui.profile.mvi.main.UpdateLceState(lceState)
            }
            19 -> AttachCard
            20 -> (o as LceStateGeneric<*, *>).isContent
            // The cast throws if the content is not an AccountModel.
            21 -> ((o as LceStateGeneric<*, *>).requireContent() as AccountModel).state
            22 -> ShowProductRating
            23 -> UpdateSharedAccountState(o as SharedAccountState)
            24 -> GotoSharedAccount
            25 -> GotoPurchaseList
            26 -> GotoShops
            27 -> GotoYanta
            28 -> GotoGames
            else -> GotoSharedAccountMore
        }
    }
}
