/*
 * Reports a dialog's dismissal to a GoFavoritesController by handing an event code, chosen by the
 * constructor's variant, with Unit.INSTANCE and the controller's events relay to
 * ProviderHelpers.emitIntegerUnitPair.
 */
package app.favorites.mapping;

import android.content.DialogInterface;

import com.jakewharton.rxrelay2.PublishRelay;

import go.favorites.GoFavoritesController;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;

public final class FavoritesDismissListener implements DialogInterface.OnDismissListener {
    public final int variant;

    public FavoritesDismissListener(GoFavoritesController controller, int variant){
        this.variant = variant;
        this.controller = controller;
    }

    public final GoFavoritesController controller;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        PublishRelay relay;
        Integer integer;
        Unit unit;
        // 8802 (variant 3) is also sent by FavoritesClickListener variant 6, and 8803 (variant 1)
        // by FavoritesScrollFactory variant 0, so binder cases 20 and 21 receive them without
        // knowing the source; variants outside 0 to 3 give 9906.
        switch (variant){
            case 0:
                relay = this.controller.events;
                integer =  9913;
                unit = Unit.INSTANCE;
                break;
            case 1:
                relay = this.controller.events;
                integer =  8803;
                unit = Unit.INSTANCE;
                break;
            case 2:
                relay = this.controller.events;
                integer =  9910;
                unit = Unit.INSTANCE;
                break;
            case 3:
                relay = this.controller.events;
                integer =  8802;
                unit = Unit.INSTANCE;
                break;
            default:
                relay = this.controller.events;
                integer =  9906;
                unit = Unit.INSTANCE;
                break;
        }

        ProviderHelpers.emitIntegerUnitPair(integer, unit, relay);
    }
}
