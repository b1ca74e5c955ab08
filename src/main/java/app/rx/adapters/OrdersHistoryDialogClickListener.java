/*
 * Forwards a button click on an orders history dialog to its controller as event code 3 or 4
 * paired with Unit, chosen by the kind set at construction.
 */
package app.rx.adapters;

import android.content.DialogInterface;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;

import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.OrdersHistoryController;

public final class OrdersHistoryDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final OrdersHistoryController controller;

    public OrdersHistoryDialogClickListener(OrdersHistoryController ordersHistoryController, int kind) {
        this.kind = kind;
        this.controller = ordersHistoryController;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                ProviderHelpers.emitIntegerUnitPair(Integer.valueOf(3), Unit.INSTANCE, this.controller.events);
                return;
            // Every kind other than 0 emits 4, the same code DialogDismissListener kind 0 sends
            // this controller when a dialog is dismissed.
            default:
                ProviderHelpers.emitIntegerUnitPair(Integer.valueOf(4), Unit.INSTANCE, this.controller.events);
                return;
        }
    }
}
