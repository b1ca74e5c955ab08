/*
 * Turns a list of members into Epoxy item models, one MemberView model per member. Each item click
 * is reported by pushing event code 1 and the clicked MemberModel into the relay passed in by the
 * caller.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.account.members

import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.friendsclub.domain.shared.accounts.model.MemberModel
import ru.ralvodex.friendsclub.ui.profile.mvi.account.members.views.MemberViewModel_

class MembersEpoxyController(
        val eventsRelay : PublishRelay<Pair<Int, Any>>
) : TypedEpoxyController<List<MemberModel>>() {

  override fun buildModels(data: List<MemberModel>?) {
        // A null list builds no items.
        data?.forEach { model ->
            MemberViewModel_()
                    .id(model.id)
                    .model(model)
                    // event code 1 carries the clicked member
                    .clickListener { member -> eventsRelay.accept(1 to member) }
                    .addTo(this)
        }

    }


}
