package app.dispatch;

import android.view.View;

import go.shoppingcart.dialog.GoUnavailableProductsBottomSheetDialog;

import ru.ralvodex.friendsclub.ui.core.banner.BannerView;
import ru.ralvodex.friendsclub.ui.core.banner.BannerViewModel;
import ru.ralvodex.friendsclub.ui.core.items.SwitchView;
import ru.ralvodex.friendsclub.ui.shared.accounts.invitations.adapter.InvitationsEpoxyController;
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.adapter.NotificationsEpoxyController;
import ru.ralvodex.friendsclub.ui.shared.accounts.unread.adapter.UnreadInvitationsEpoxyController;

/**
 * Branches 0 to 3 only read a static value or do nothing. Branches 4 and above pass the view to a
 * handler on the matching epoxy controller, and values above 5 all go to the unread-invitations
 * one.
 */
public final class ViewClickListener implements View.OnClickListener {
  // Selects which click action this listener performs.
  public final int switching_field;

  public ViewClickListener(int i) {
    this.switching_field = i;
  }

  private final void ignore(View view) {
  }

  @Override
  public final void onClick(View view) {
    switch (this.switching_field) {
      case 0:
        break;
      case 1:
        int i = BannerView.defaultFlags;
        break;
      case 2:
        int value = SwitchView.DEFAULT_VALUE;
        return;
      case 3:
        int position = GoUnavailableProductsBottomSheetDialog.NO_POSITION;
        return;
      case 4:
        InvitationsEpoxyController.onNoopClick(view);
        return;
      case 5:
        NotificationsEpoxyController.ignoreClick(view);
        return;
      default:
        UnreadInvitationsEpoxyController.onNoOpClick(view);
        return;
    }
  }

  /**
   * The model is not stored. This constructor always selects branch 1.
   */
  public ViewClickListener(BannerViewModel model) {
    this.switching_field = 1;
  }
}
