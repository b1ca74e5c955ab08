/*
 * Click listener that reports an invitation to InvitationsEpoxyController.eventRelay as a Pair of
 * an event code and the InvitationModel captured at construction.
 */
package invitations;

import android.view.View;

import kotlin.Pair;

import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel;
import ru.ralvodex.friendsclub.ui.shared.accounts.invitations.adapter.InvitationsEpoxyController;

public final class InvitationClickListener implements View.OnClickListener {

    public final int variant;
    public final InvitationsEpoxyController controller;
    public final InvitationModel invitation;

    public InvitationClickListener(InvitationsEpoxyController controller, InvitationModel invitation, int variant) {
        this.variant = variant;
        this.controller = controller;
        this.invitation = invitation;
    }

    @Override
    public void onClick(View view) {
        // Variant 0 sends code 1001 and any other variant sends 1002. The clicked view is not
        // read, so the same listener can serve several views.
        switch (variant) {
            case 0:
                controller.eventRelay.accept(new Pair<>(1001, invitation));
                return;
            default:
                controller.eventRelay.accept(new Pair<>(1002, invitation));
                return;
        }
    }
}
