package app.wallet.listeners;

import android.view.View;

import ru.ralvodex.friendsclub.ui.wallet.mvi.main.list.WalletEpoxyController;

/**
 * Shared click listener whose id, fixed at construction, selects which wallet controller dispatch
 * receives the click and its view.
 */
public final class WalletClickListener implements View.OnClickListener {

    // Selects which click action this shared listener performs.
    public final int id;
    public final WalletEpoxyController controller;

    public WalletClickListener(WalletEpoxyController controller, int i) {
        this.id = i;
        this.controller = controller;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 0 to 6 pick specific wallet actions. Any other id, including 7, reaches the default
        // and dispatches the wallet error, so a new action needs its own case ahead of the
        // default.
        switch (this.id) {
            case 0:
                WalletEpoxyController.dispatchAllOperationsClick(this.controller, view);
                return;
            case 1:
                WalletEpoxyController.dispatchBindAccountClick(this.controller, view);
                return;
            case 2:
                WalletEpoxyController.dispatchBindAccountIconClick(this.controller, view);
                return;
            case 3:
                WalletEpoxyController.dispatchGoPayClick(this.controller, view);
                return;
            case 4:
                WalletEpoxyController.dispatchHistoryToggle(this.controller, view);
                return;
            case 5:
                WalletEpoxyController.dispatchRetryOperationsClick(this.controller, view);
                return;
            case 6:
                WalletEpoxyController.dispatchGoShopClick(this.controller, view);
                return;
            default:
                WalletEpoxyController.dispatchWalletError(this.controller, view);
                return;
        }
    }
}
