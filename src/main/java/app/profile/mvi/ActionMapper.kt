/*
 * Turns one untyped input into a typed value chosen by the integer field: most branches cast the
 * input and wrap it in an action of the profile, profile-update, send-message or purchases models,
 * while others derive a plain value (a story, a preview list, a Boolean, a label) or build a web
 * page event. A cast to a non-matching class throws ClassCastException at once. Casts to generic
 * types are unchecked because of erasure, so a wrong type argument only fails later, where the
 * value is read. An instance always applies the same branch, so the caller picks the conversion
 * once, at construction.
 */
package app.profile.mvi

import go.web.PageFinished
import go.web.PageStarted
import go.web.ReceivedError
import go.web.ReceivedSslError
import go.web.Retry
import ru.ralvodex.friendsclub.domain.entities.profile.Advantage
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileBenefits
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileInfo
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.models.sag.SAGManualCodeEnabledParameters
import ru.ralvodex.friendsclub.data.network.models.story.StoriesDataNM
import ru.ralvodex.friendsclub.data.network.models.story.StoryDataNM
import ru.ralvodex.friendsclub.domain.entities.catalog.products.filter.FilterVariant
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurchaseList
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurshase
import ru.ralvodex.friendsclub.domain.entities.stories.StoryPreview
import ru.ralvodex.friendsclub.domain.profile.PictureState
import ru.ralvodex.friendsclub.domain.profile.ProfileModelImpl
import ru.ralvodex.friendsclub.domain.profile.ProfileUpdateModelImpl
import ru.ralvodex.friendsclub.domain.profile.SendMessageModelImpl
import ru.ralvodex.friendsclub.domain.purchases.Action
import ru.ralvodex.friendsclub.domain.purchases.Request
import ru.ralvodex.friendsclub.repository.datamappers.story.toStory

/**
 * Values 0 to 28 of field select a named branch; any other value falls to the last branch, which
 * builds TemplatesUpdated.
 */
class ActionMapper(val field: Int) : (Any) -> Any {

    /**
     * The event argument is not used; this constructor only fixes field to 27.
     */
    constructor(event: Request.ExchangePurchase) : this(27)

    override fun invoke(p1: Any): Any {
        return when(field) {
            0 -> {
                ProfileModelImpl.Action.UpdateToken(p1 as String)
            }
            1 -> {
                ProfileModelImpl.Action.SetUserPassedAgeVerificationState(p1 as Boolean)
            }
            2 -> {
                ProfileModelImpl.Action.SetUpdateProfileState(p1 as LceStateGeneric<Unit, Throwable>)
            }
            3 -> {
                ProfileModelImpl.Action.SetGetCardState(LceStateGeneric.content(p1 as Card))
            }
            4 -> {
                // This cast works as a statement: after it, p1 is smart-cast to LceState<*> for
                // the rest of the block.
                p1 as LceState<*>
                // Loading and error are copied, but the content is reduced to Unit when present
                // and null when absent, so content "x" gives Unit and null content stays null.
                ProfileUpdateModelImpl.Action.UpdateSyncState(
                    LceStateGeneric(
                        p1.isLoading,
                        p1.content?.let { Unit },
                        p1.error
                    )
                )
            }
            5 -> {
                ProfileUpdateModelImpl.Action.SetUpdateProfileState(p1 as LceState<Unit>)
            }
            6 -> {
                ProfileUpdateModelImpl.Action.GetNotificationTime(p1 as LceState<Unit>)
            }
            7 -> {
                ProfileUpdateModelImpl.Action.UpdateAdvantageState(p1 as LceState<Advantage>)
            }
            8 -> {
                ProfileUpdateModelImpl.Action.UpdateProfileStatus(p1 as LceState<ProfileInfo>)
            }
            9 -> {
                ProfileUpdateModelImpl.Action.UpdateBenefits(p1 as LceState<ProfileBenefits>)
            }
            10 -> {
                SendMessageModelImpl.Action.SetPictureState((p1 as PictureState))
            }
            11 -> {
                SendMessageModelImpl.Action.SetSendMessageState(p1 as LceStateGeneric<Unit, Throwable>)
            }
            12 -> {
                SendMessageModelImpl.Action.SetSendMessageState(p1 as LceStateGeneric<Unit, Throwable>)
            }
            13 -> {
                // Unlike its neighbours, this branch returns a PictureState and not an action.
                PictureState.Error(p1 as Throwable)
            }
            14 -> {
                (p1 as StoryDataNM).toStory()
            }
            // Yields false for an empty list and true for any other list, whatever its elements
            // are.
            15 -> {
                (p1 as List<*>).isNotEmpty()
            }
            // Each story network model becomes a preview. The title text and colour come from the
            // first param named "title", and the background from the first param named
            // "background". A missing preview, a missing params list or no matching name gives
            // null, and with duplicate names the first one wins.
            16 -> {
                (p1 as StoriesDataNM).data.stories.map { nm ->
                    StoryPreview(
                        nm.id,
                        nm.type,
                        nm.required,
                        nm.is_shown,
                        nm.preview?.params?.firstOrNull { it.name == "title" }?.value,
                        nm.preview?.params?.firstOrNull { it.name == "title" }?.text_color,
                        nm.preview?.params?.firstOrNull { it.name == "background" }?.value
                    )
                }
            }
            17 -> {
                (p1 as FilterVariant.Text).label
            }
            18 -> {
                (p1 as SAGManualCodeEnabledParameters).isEnabled
            }
            // The cast only checks the type: a String input yields Unit and any other input
            // throws.
            19 -> {
                p1 as String
                Unit
            }
            20 -> {
                PageFinished(p1 as String)
            }
            21 -> {
                ReceivedError(p1 as Boolean)
            }
            // Branches 22 and 23 ignore the input and return the same object on every call.
            22 -> {
                ReceivedSslError
            }
            23 -> {
                Retry
            }
            24 -> {
                PageStarted(p1 as String)
            }
            25 -> {
                (p1 as FuturePurshase).isHidden
            }
            26 -> {
                Action.ListUpdated(p1 as LceStateGeneric<FuturePurchaseList, Throwable>)
            }
            27 -> {
                (p1 as FuturePurchaseList).apply {
                    // The exchanged purchase is not kept, so every path ends in a NullPointerException
                    purchases.firstOrNull()?.let {
                        it.id
                        throw NullPointerException()
                    }
                    purchases.firstOrNull()?.let {
                        it.id
                        throw NullPointerException()
                    }
                    val indexOfLoyal = (purchases as List<FuturePurshase?>).indexOf(null)
                    val indexOfGeneratedOrder = (purchases as List<FuturePurshase?>).indexOf(null)
                    purchases[indexOfLoyal] = null!!
                    purchases[indexOfGeneratedOrder] = null!!
                }
            }
            // Gives the same ListUpdated action as branch 26.
            28 -> {
                Action.ListUpdated(p1 as LceStateGeneric<FuturePurchaseList, Throwable>)
            }
            else -> Action.TemplatesUpdated(p1 as LceStateGeneric<List<FuturePurshase>, Throwable>)
        }
    }
}
