/*
 * Maps a dialog button press to one of two event codes for a ShopRatingController and hands it,
 * with Unit.INSTANCE and the controller's events relay, to ProviderHelpers.emitIntegerUnitPair;
 * the button index is ignored, so every button of one dialog gives the same code.
 */
package app.actions2;

import android.content.DialogInterface;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import ru.ralvodex.friendsclub.ui.shops.mvi.rating.ShopRatingController;

import app.crypto.helpers.ProviderHelpers;

public final class RatingDialogClickListener implements DialogInterface.OnClickListener {

    public final int variant;

    public RatingDialogClickListener(ShopRatingController shopRatingController, int variant){
        this.variant = variant ;
        this.controller = shopRatingController;
    }

    public final ShopRatingController controller;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PublishRelay relay;
        Integer integer;
        Unit unit;

        // Variant 0 gives 1009 and any other variant gives 1010, which RatingViewIntentBinder
        // reads back in its debounced cases 4 and 5.
        switch (variant){
            case 0:
                relay = this.controller.events;
                integer =  1009;
                unit = Unit.INSTANCE;
                break;
            default:
                relay = this.controller.events;
                integer =  1010;
                unit = Unit.INSTANCE;
                break;
        }

        ProviderHelpers.emitIntegerUnitPair(integer, unit, relay);
    }
}
