package app.dispatch;

import android.view.View;

import go.shoppingcart.dialog.GoUnavailableProductsBottomSheetDialog;

import ru.ralvodex.friendsclub.ui.core.banner.BannerView;
import ru.ralvodex.friendsclub.ui.core.banner.BannerViewModel;
import ru.ralvodex.friendsclub.ui.shared.accounts.invitations.adapter.InvitationsEpoxyController;
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.adapter.NotificationsEpoxyController;
import ru.ralvodex.friendsclub.ui.shared.accounts.unread.adapter.UnreadInvitationsEpoxyController;

/**
 * Branches 0 and 2 do nothing. Every other branch passes the view
 * to the no-op ignore, since the banner, dialog and epoxy controllers have no click handler of
 * their own for it.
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
        ignore(view);
        break;
      case 2:
        return;
      case 3:
        ignore(view);
        return;
      case 4:
        ignore(view);
        return;
      case 5:
        ignore(view);
        return;
      default:
        ignore(view);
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
