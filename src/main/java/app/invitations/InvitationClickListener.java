/*
 * Binds one InvitationModel to an accept or reject action of UnreadInvitationsEpoxyController. On
 * click it asks the controller for a click listener built for that invitation and runs it at once
 * with the same view. Kind 0 accepts; any other kind rejects.
 */
package app.invitations;

import android.view.View;

import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel;
import ru.ralvodex.friendsclub.ui.shared.accounts.unread.adapter.UnreadInvitationsEpoxyController;

public final class InvitationClickListener implements View.OnClickListener {
    public final UnreadInvitationsEpoxyController controller;
    public final int kind;
    public final InvitationModel invitation;

    public InvitationClickListener(UnreadInvitationsEpoxyController unreadInvitationsEpoxyController, InvitationModel invitationModel, int kind) {
        this.kind = kind;
        this.controller = unreadInvitationsEpoxyController;
        invitation = invitationModel;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                controller.onAccept(invitation).onClick(view);
                return;
            default:
                controller.onReject(invitation).onClick(view);
        }
    }
}
