/*
 * Builds an Epoxy list from invitation models, placing a thin divider after each invitation row
 * and forwarding row clicks into a shared relay as pairs of an event code and the clicked
 * invitation.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.invitations.adapter

import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay

import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel
import ru.ralvodex.friendsclub.ui.core.items.ThinDividerModel_
import ru.ralvodex.friendsclub.ui.shared.accounts.shared.Progressable
import ru.ralvodex.friendsclub.ui.shared.accounts.views.InvitationViewModel_

class InvitationsEpoxyController(@JvmField val eventRelay: PublishRelay<Pair<Int, Any>>) : TypedEpoxyController<List<InvitationModel>>() {
    override fun buildModels(data: List<InvitationModel>?) {
        // Null data builds an empty list.
        data?.forEach {
            val invitationView = InvitationViewModel_()
            invitationView.id(it.id)
            invitationView.model(Progressable(it, false))
            // Action clicks emit code 1001 and mark clicks emit 1002, each paired with that row's
            // invitation; delete clicks emit nothing.
            invitationView.actionClickListener { _ ->
                eventRelay.accept(1001 to it)
            }
            invitationView.markClickListener { _ ->
                eventRelay.accept(1002 to it)
            }
            invitationView.deleteClickListener { _ -> }
            add(invitationView)
            val divider = ThinDividerModel_()
            // The suffix keeps divider ids distinct from row ids, e.g. id "a7" gives the divider
            // "a7_divider".
            divider.id(it.id + "_divider")
            add(divider)
        }
    }
}
