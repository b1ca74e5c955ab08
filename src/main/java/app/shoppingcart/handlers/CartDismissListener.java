/*
 * Turns a dialog dismissal into an event on a shopping cart controller's events relay. A kind
 * fixed at construction picks the event code, so one listener class can serve several dialogs.
 * Each instance passes its code, Unit and the relay to ProviderHelpers.emitIntegerUnitPair.
 */
package app.shoppingcart.handlers;

import android.content.DialogInterface;

import go.shoppingcart.GoShoppingCartController;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;

public final class CartDismissListener implements DialogInterface.OnDismissListener
{
    /**
     * Kinds 0 to 5 each map to their own code; for example, kind 3 sends 12. Any other value, such
     * as 6 or -1, sends 9913.
     */
    public final int kind;
    public final GoShoppingCartController controller;

    public CartDismissListener(GoShoppingCartController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        switch (this.kind) {
            default: {
                ProviderHelpers.emitIntegerUnitPair(9913, Unit.INSTANCE, this.controller.events);
                break;
            }
            case 5: {
                ProviderHelpers.emitIntegerUnitPair(19, Unit.INSTANCE, this.controller.events);
                break;
            }
            case 4: {
                ProviderHelpers.emitIntegerUnitPair(22, Unit.INSTANCE, this.controller.events);
                break;
            }
            case 3: {
                ProviderHelpers.emitIntegerUnitPair(12, Unit.INSTANCE, this.controller.events);
                break;
            }
            case 2: {
                ProviderHelpers.emitIntegerUnitPair(9910, Unit.INSTANCE, this.controller.events);
                break;
            }
            case 1: {
                ProviderHelpers.emitIntegerUnitPair(20, Unit.INSTANCE, this.controller.events);
                break;
            }
            case 0: {
                ProviderHelpers.emitIntegerUnitPair(18, Unit.INSTANCE, this.controller.events);
                break;
            }
        }
    }
}
