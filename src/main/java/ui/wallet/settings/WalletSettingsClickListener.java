/*
 * Dispatches clicks on wallet settings items to static handlers on the wallet settings epoxy
 * controller, passing the clicked view, with the type given at construction picking the handler.
 */
package ui.wallet.settings;

import android.view.View;

import ru.ralvodex.friendsclub.ui.wallet.mvi.settings.list.WalletSettingsEpoxyController;

public final class WalletSettingsClickListener implements View.OnClickListener {
	public final int type;
	public final WalletSettingsEpoxyController controller;

	@Override
	public final void onClick(View view) {
		switch (type) {
			case 0: {
				WalletSettingsEpoxyController.onAddCardClick(controller, view);
				return;
			}
			case 1: {
				WalletSettingsEpoxyController.onRemoveCardClick(controller, view);
				return;
			}
			case 2: {
				WalletSettingsEpoxyController.onDefaultCardClick(controller, view);
				return;
			}
		}
		// Types 0 to 2 return early, so this runs for 3 and for any value outside 0 to 2.
		WalletSettingsEpoxyController.onNotificationsClick(controller, view);
	}

	public WalletSettingsClickListener(WalletSettingsEpoxyController walletSettingsEpoxyController, int type) {
		this.type = type;
		controller = walletSettingsEpoxyController;
	}
}
