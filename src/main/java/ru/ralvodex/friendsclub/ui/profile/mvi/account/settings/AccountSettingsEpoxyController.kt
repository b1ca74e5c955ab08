/*
 * Turns an account settings view state into the rows of an Epoxy list, choosing the rows from the
 * account state. Each row's click goes into the shared relay as a (code, value) pair. buildModels
 * picks the rows for each state and always ends with the More row, and each helper adds one row,
 * some with a thick divider before or after it. The codes match those the screen controller
 * filters on, for example 2103 for invitations, so a code changed here must also change there.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.account.settings

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import java.util.BitSet
import java.util.UUID
import kotlin.Pair
import ru.ralvodex.friendsclub.domain.entities.account.SharedAccountState
import ru.ralvodex.friendsclub.ui.core.items.IconText2Model
import ru.ralvodex.friendsclub.ui.core.items.IconText2Model_
import ru.ralvodex.friendsclub.ui.core.items.IconTextModel_
import ru.ralvodex.friendsclub.ui.core.items.SwitchViewModel_
import ru.ralvodex.friendsclub.ui.core.items.ThickDividerModel
import ru.ralvodex.friendsclub.ui.core.items.ThickDividerModel_
import ru.ralvodex.friendsclub.ui.core.items.ThinDividerModel
import ru.ralvodex.friendsclub.ui.core.items.ThinDividerModel_

/**
 * Receives the screen's events relay; nothing in this class subscribes to it, and the rows only
 * push into it.
 */
class AccountSettingsEpoxyController(
    val eventsRelay: PublishRelay<Pair<Int, Any>>
) :
    TypedEpoxyController<AccountSettingsScreen.ViewState>() {

    override fun buildModels(data: AccountSettingsScreen.ViewState?) {
        // Null data builds an empty list.
        data ?: return

        val isSharingCheques = data.isSharingCheques
        val numberOfParticipants = data.numberOfParticipants
        val addMembersText = data.addMembersText
        // With no add-members text, the invite row is narrowed: it gets color 2131100558, no
        // subtitle and every part disabled. With any text s, it gets color 2131100560, s as its
        // subtitle, and is enabled.
        val isNarrowed = addMembersText == null

        val inviteMembersCopy = if (isNarrowed) 2131100558 else 2131100560
        val actualInviteMembersCopy: String? = if (isNarrowed) null else addMembersText

        val topDivider: EpoxyModel<ThinDividerModel.Holder> = ThinDividerModel_()
        // Dividers get a new random id on each build, unlike the rows, whose fixed string ids let
        // Epoxy match them between builds.
        topDivider.id(UUID.randomUUID().toString())
        add(topDivider)
        // SINGLE adds a second divider and the shared-accounts row (code 1011). SHARED adds
        // members, then check details. OWNER adds remove account, members, invitations, invite
        // members and check details.
        when (data.accountState) {
            SharedAccountState.SINGLE -> {
                val divider: EpoxyModel<ThinDividerModel.Holder> = ThinDividerModel_()
                divider.id(UUID.randomUUID().toString())
                add(divider)
                val sharedAccountsModel = IconTextModel_()
                sharedAccountsModel.id("shared accounts single")
                sharedAccountsModel.textRes(2131951691)
                sharedAccountsModel.iconRes(2131231688)
                sharedAccountsModel.clickListener {
                    eventsRelay.accept(1011 to Unit)
                }
                add(sharedAccountsModel)
            }
            SharedAccountState.SINGLE_WITH_INVITATIONS -> {
                addInvitations()
                addInviteMembers(actualInviteMembersCopy, isNarrowed, inviteMembersCopy)
            }
            SharedAccountState.SHARED -> {
                addMembers(numberOfParticipants)
                addCheckDetails(isSharingCheques)
            }
            SharedAccountState.OWNER -> {
                addRemoveAccount()
                addMembers(numberOfParticipants)
                addInvitations()
                addInviteMembers(actualInviteMembersCopy, isNarrowed, inviteMembersCopy)
                addCheckDetails(isSharingCheques)
            }
        }

        // Runs after every branch, so each non-null state ends with a thick divider and the More
        // row (code 2106).
        addMore()
    }

    private fun addMore() {
        val divider: EpoxyModel<ThickDividerModel.Holder> = ThickDividerModel_()
        divider.id(UUID.randomUUID().toString())
        add(divider)
        val model = IconText2Model_()
        model.id("more")
        model.setModel2(
            IconText2Model(
                title = 2131951698,
                icon = 2131231518,
                clickListener = {
                    eventsRelay.accept(2106 to Unit)
                }
            )
        )
        add(model)
    }

    private fun addCheckDetails(sharingCheques: Boolean?) {
        val divider: EpoxyModel<ThickDividerModel.Holder> = ThickDividerModel_()
        divider.id(UUID.randomUUID().toString())
        add(divider)
        val switchModel = SwitchViewModel_()
        switchModel.id("allow checks")
        // The title is given as a string resource, so the plain-text title is cleared
        val assignedAttributes: BitSet = switchModel.changedProps
        assignedAttributes.set(1)
        assignedAttributes.clear(0)
        switchModel.title = null
        switchModel.titleResId = 2131951839
        // An unknown sharing state shows the switch off, and the listener below then sends
        // nothing, so toggling it does not reach the presenter.
        val isChecked = sharingCheques ?: false
        switchModel.checked(isChecked)
        switchModel.changeListener { checked: Boolean ->
            if (sharingCheques != null) {
                // The pair carries the new checked value, which the controller's onChangeCheck
                // reads as a Boolean.
                eventsRelay.accept(2105 to checked)
            }
        }
        add(switchModel)
    }

    private fun addInvitations() {
        val model = IconText2Model_()
        model.id("invitations")
        model.setModel2(
            IconText2Model(
                title = 2131953297,
                icon = 2131231682,
                clickListener = {
                    eventsRelay.accept(2103 to Unit)
                }
            )
        )
        add(model)
    }

    /**
     * buildModels passes isNarrowed as canAddMembers, so a non-null add-members text arrives here
     * as false, which enables all four parts.
     */
    private fun addInviteMembers(subtitleId: String?, canAddMembers: Boolean, inviteColor: Int) {
        val model = IconText2Model_()
        model.id("add members")
        model.setModel2(
            IconText2Model(
                title = 2131951683,
                subtitle = subtitleId,
                icon = 2131231297,
                titleColor = inviteColor,
                subtitleTextColor = inviteColor,
                iconEnabled = !canAddMembers,
                titleEnabled = !canAddMembers,
                subtitleEnabled = !canAddMembers,
                actionEnabled = !canAddMembers,
                clickListener = {
                    eventsRelay.accept(2104 to Unit)
                }
            )
        )
        add(model)
    }

    private fun addMembers(numberOfParticipants: Int) {
        val model = IconText2Model_()
        model.id("members")
        model.setModel2(
            IconText2Model(
                title = 2131953360,
                action = numberOfParticipants.toString(),
                actionVisible = true,
                icon = 2131231688,
                clickListener = {
                    eventsRelay.accept(2102 to Unit)
                }
            )
        )
        add(model)
    }

    private fun addRemoveAccount() {
        val model = IconText2Model_()
        model.id("remove account")
        model.setModel2(
            IconText2Model(
                title = 2131952646,
                action = 2131951703,
                actionVisible = true,
                actionListener = {
                    eventsRelay.accept(2101 to Unit)
                }
            )
        )
        add(model)
        // This thick divider separates the row from the members row that OWNER adds next.
        val divider: EpoxyModel<ThickDividerModel.Holder> = ThickDividerModel_()
        divider.id(UUID.randomUUID().toString())
        add(divider)
    }

    companion object {
        // The rows' clicks as AccountSettingsAction runs them: each pushes its row's code.
        @JvmStatic
        fun onMoreClicked(controller: AccountSettingsEpoxyController): Any = controller.eventsRelay.accept(2106 to Unit)

        /**
         * Each helper repeats its row's code, so the two must stay equal. The return value is
         * whatever accept gives back, typed as Any.
         */
        @JvmStatic
        fun onMembersClicked(controller: AccountSettingsEpoxyController): Any = controller.eventsRelay.accept(2102 to Unit)

        @JvmStatic
        fun onInvitationsClicked(controller: AccountSettingsEpoxyController): Any = controller.eventsRelay.accept(2103 to Unit)

        @JvmStatic
        fun onSharedAccountsClicked(controller: AccountSettingsEpoxyController): Any = controller.eventsRelay.accept(1011 to Unit)

        @JvmStatic
        fun onRemoveAccountClicked(controller: AccountSettingsEpoxyController): Any = controller.eventsRelay.accept(2101 to Unit)

        @JvmStatic
        fun onInviteMembersClicked(controller: AccountSettingsEpoxyController): Any = controller.eventsRelay.accept(2104 to Unit)
    }
}
