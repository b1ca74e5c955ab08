/*
 * Turns a list of invitations into Epoxy models, a thin divider followed by an invitation row for
 * each entry. Accept and reject clicks push a pair of an event code and the clicked
 * InvitationModel into the shared relay. Subscribers tell the two events apart by
 * INVITATION_ACCEPT or INVITATION_REJECT.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.unread.adapter

import android.view.View
import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel
import ru.ralvodex.friendsclub.ui.core.items.ThinDividerModel_
import ru.ralvodex.friendsclub.ui.shared.accounts.shared.Progressable
import ru.ralvodex.friendsclub.ui.shared.accounts.views.InvitationViewModel_

class UnreadInvitationsEpoxyController(private val eventRelay: PublishRelay<Pair<Int, Any>>) :
    TypedEpoxyController<List<InvitationModel>>() {

    override fun buildModels(data: List<InvitationModel>?) {
        // A null list builds no models. The divider id gets a suffix so it does not clash with the
        // row that uses the same invitation id.
        data?.forEach { model ->
            add(
                ThinDividerModel_().id("${model.id}_divider")
            )

            add(
                InvitationViewModel_()
                    .id(model.id)
                    .model(Progressable(model, false))
                    .actionClickListener(model.onAccept())
                    .markClickListener(model.onReject())
                    .deleteClickListener { _ -> }
            )
        }
    }

    fun InvitationModel.onAccept(): View.OnClickListener {
        return View.OnClickListener {
            // Inside the listener, this is the receiver InvitationModel, so each listener reports
            // the invitation it was created for.
            eventRelay.accept(Pair(INVITATION_ACCEPT, this))
        }
    }

    fun InvitationModel.onReject(): View.OnClickListener {
        return View.OnClickListener {
            eventRelay.accept(Pair(INVITATION_REJECT, this))
        }
    }

    companion object {
        const val INVITATION_ACCEPT = 1001
        const val INVITATION_REJECT = 1002
    }
}
