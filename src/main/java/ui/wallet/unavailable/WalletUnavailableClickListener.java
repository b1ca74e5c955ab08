/*
 * Emits code 1 with Unit on the wallet unavailable controller's eventsRelay whenever the bound
 * view is clicked.
 */
package ui.wallet.unavailable;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import ru.ralvodex.friendsclub.ui.wallet.mvi.unavailable.WalletUnavailableController;

import app.relay.RelayEvents;

public final class WalletUnavailableClickListener implements View.OnClickListener {
	public final int type;
	public final WalletUnavailableController controller;

	@Override
	public final void onClick(View view) {
		PublishRelay publishRelay;
		Integer code;
		Unit unit;
		// Both branches pick the same relay and code, so type 0 and every other value produce the
		// same event.
		switch (type) {
			case 0:
				publishRelay = controller.eventsRelay;
				code = Integer.valueOf(1);
				unit = Unit.INSTANCE;
				break;
			default:
				publishRelay = controller.eventsRelay;
				code = Integer.valueOf(1);
				unit = Unit.INSTANCE;
				break;
		}
		RelayEvents.emit(code, unit, publishRelay);
	}

	/**
	 * The type is stored but only read by the switch in onClick.
	 */
	public WalletUnavailableClickListener(WalletUnavailableController walletUnavailableController, int type) {
		this.type = type;
		controller = walletUnavailableController;
	}
}
