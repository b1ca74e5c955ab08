/*
 * Turns a dialog dismissal into a Unit event on a wallet settings controller's relay. Id 0 emits
 * 1019, and any other id emits 1016.
 */
package ui.binder;

import android.content.DialogInterface;

import com.jakewharton.rxrelay2.PublishRelay;

import app.relay.RelayEvents;

import kotlin.Unit;

import ru.ralvodex.friendsclub.ui.wallet.mvi.settings.WalletSettingsController;

// Sends the event id of the dismissed dialog to the controller's event relay.
public final class WalletSettingsDismissListener implements DialogInterface.OnDismissListener {
    public final int id;
    public final WalletSettingsController controller;

    public WalletSettingsDismissListener(WalletSettingsController walletSettingsController, int id) {
        this.id = id;
        this.controller = walletSettingsController;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The relay is read when the dialog is dismissed, not when the listener is built.
        PublishRelay relay = this.controller.events;
        switch (this.id) {
            // Neither number is used by WalletSettingsClickListener, so a dismissal never looks
            // like a button click on that relay.
            case 0:
                RelayEvents.emit(1019, Unit.INSTANCE, relay);
                return;
            default:
                RelayEvents.emit(1016, Unit.INSTANCE, relay);
                return;
        }
    }
}
