/*
 * Reports a dialog's dismissal as an event code to a ShopRatingController by handing the code,
 * chosen once by the constructor's variant, with Unit.INSTANCE and the controller's events relay
 * to ProviderHelpers.emitIntegerUnitPair.
 */
package app.actions2;

import android.content.DialogInterface;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import ru.ralvodex.friendsclub.ui.shops.mvi.rating.ShopRatingController;

import app.crypto.helpers.ProviderHelpers;

public final class RatingDismissListener implements DialogInterface.OnDismissListener {

    public final int variant;

    public RatingDismissListener(ShopRatingController shopRatingController, int variant){
        this.variant = variant ;
        this.controller = shopRatingController;
    }

    public final ShopRatingController controller;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {

        PublishRelay relay;
        Integer integer;
        Unit unit;

        // Variant 0 gives 1006, read by RatingViewIntentBinder case 1 without debounce; any other
        // variant gives 1011, read by its case 6 with the 325 debounce argument.
        switch (variant){
            case 0:
                relay = this.controller.events;
                integer =  1006;
                unit = Unit.INSTANCE;
                break;
            default:
                relay = this.controller.events;
                integer =  1011;
                unit = Unit.INSTANCE;
                break;
        }

        ProviderHelpers.emitIntegerUnitPair(integer, unit, relay);
    }

}
