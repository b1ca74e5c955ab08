/*
 * Builds the profile screen's menu of dividers and icon-text rows from an EpoxyListState and turns
 * row clicks into Rx streams. Each row's click listener pushes a pair of an EVENT_ constant and
 * Unit into the shared eventsRelay. The intent methods read that same relay back, each narrowed to
 * one constant. The relay comes in through the constructor, so its owner decides who else feeds or
 * observes it.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.main.list

import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.core.AppConfigField
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.ui.core.items.ProfileIconTextButtonModel_
import ru.ralvodex.friendsclub.ui.core.items.SelectableModelViewModel_
import ru.ralvodex.friendsclub.ui.core.items.ThinDividerModel_
import ru.ralvodex.friendsclub.ui.profile.mvi.main.ProfileScreen
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex

class ProfileEpoxyController(
    val eventsRelay: PublishRelay<Pair<Int, Any>>,
) :
    TypedEpoxyController<ProfileScreen.EpoxyListState>() {

    /**
     * Each intent method passes eventsRelay through filterMapByIndex with its own constant, so the
     * constant a listener sends must match the one read here.
     */
    fun showAboutApp(): Observable<Unit> = eventsRelay.filterMapByIndex(EVENT_ABOUT_APP_CLICK)

    fun exitIntent(): Observable<Unit> = eventsRelay.filterMapByIndex(EVENT_EXIT_CLICK)

    fun showCallIntent(): Observable<Unit> = eventsRelay.filterMapByIndex(EVENT_CALL_CLICK)

    fun attachCardIntent(): Observable<Unit> = eventsRelay.filterMapByIndex(EVENT_ATTACH_CARD_CLICK)

    fun gotoShowInvitations(): Observable<Unit> = eventsRelay.filterMapByIndex(EVENT_GO_TO_SHOW_INVITATIONS)

    fun gotoInvitation(): Observable<Unit> = eventsRelay.filterMapByIndex(EVENT_GO_TO_INVITE)

    fun onTransferBonusesClick(): Observable<Unit> = eventsRelay.filterMapByIndex(EVENT_TRANSFER_BONUSES)


    /**
     * Runs on each setData call. The fixed id strings let Epoxy match rows across rebuilds, and
     * each id must stay unique within one build.
     */
    override fun buildModels(data: ProfileScreen.EpoxyListState) {
        // The attach row is shown only when it is known that no card is attached
        if (data.isCardAttached == false) {
            ThinDividerModel_()
                .id("divider_1")
                .addTo(this)
            ProfileIconTextButtonModel_()
                .id("attach_card")
                .textRes(R.string.profile_attach_card)
                .iconRes(R.drawable.ic_attach_card)
                .clickListener { eventsRelay.accept(EVENT_ATTACH_CARD_CLICK to Unit) }
                .addTo(this)
        }

        ThinDividerModel_()
            .id("divider_2")
            .addTo(this)
        ProfileIconTextButtonModel_()
            .id("call")
            .textRes(R.string.profile_call_us_text)
            .iconRes(R.drawable.ic_call_us)
            .clickListener { eventsRelay.accept(EVENT_CALL_CLICK to Unit) }
            .addTo(this)
        ThinDividerModel_()
            .id("divider_3")
            .addTo(this)
        ProfileIconTextButtonModel_()
            .id("about_app")
            .textRes(R.string.profile_about_app)
            .iconRes(R.drawable.ic_about_app)
            .clickListener { eventsRelay.accept(EVENT_ABOUT_APP_CLICK to Unit) }
            .addTo(this)
        ThinDividerModel_()
            .id("divider_4")
            .addTo(this)
        ProfileIconTextButtonModel_()
            .id("exit")
            .textRes(R.string.profile_exit)
            .iconRes(R.drawable.ic_exit_profile)
            .clickListener { eventsRelay.accept(EVENT_EXIT_CLICK to Unit) }
            .addTo(this)

        // The divider and token row are added only while isSecondFlagEnabled is false.
        if (!AppConfigField.isSecondFlagEnabled) {
            ThinDividerModel_()
                .id("divider_5")
                .addTo(this)

            SelectableModelViewModel_()
                .text(null)
                .id("token_value")
                .text(data.token)
                .addTo(this)
        }
    }

    /**
     * These numbers only serve as keys shared by the click listeners and the intent methods. Two
     * equal values would merge two streams into one.
     */
    companion object {
        const val EVENT_ATTACH_CARD_CLICK = 1000
        const val EVENT_CALL_CLICK = 1002
        const val EVENT_ABOUT_APP_CLICK = 1004
        const val EVENT_EXIT_CLICK = 1005
        private const val EVENT_GO_TO_SHOW_INVITATIONS = 1012
        private const val EVENT_GO_TO_INVITE = 1010
        private const val EVENT_TRANSFER_BONUSES = 1019
    }
}
