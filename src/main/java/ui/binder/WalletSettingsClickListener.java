/*
 * Turns a view click into a Unit event on a wallet settings controller's relay. Ids 0 and 1 each
 * have their own number, and every other id falls to a third.
 */
package ui.binder;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import app.relay.RelayEvents;

import kotlin.Unit;

import ru.ralvodex.friendsclub.ui.wallet.mvi.settings.WalletSettingsController;

// Sends the event id of the clicked button to the controller's event relay.
public final class WalletSettingsClickListener implements View.OnClickListener {
    public final int id;
    public final WalletSettingsController controller;

    public WalletSettingsClickListener(WalletSettingsController walletSettingsController, int id) {
        this.id = id;
        this.controller = walletSettingsController;
    }

    @Override
    public final void onClick(View view) {
        PublishRelay relay = this.controller.events;
        switch (this.id) {
            case 0:
                // None of these three numbers matches WalletSettingsDismissListener's, so clicks
                // and dismissals stay distinguishable on one controller's relay.
                RelayEvents.emit(1001, Unit.INSTANCE, relay);
                return;
            case 1:
                RelayEvents.emit(1003, Unit.INSTANCE, relay);
                return;
            default:
                RelayEvents.emit(1002, Unit.INSTANCE, relay);
                return;
        }
    }
}
