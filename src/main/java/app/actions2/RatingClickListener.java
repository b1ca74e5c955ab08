/*
 * Turns a view click into an integer event code for a ShopRatingController. The variant fixed at
 * construction picks the code, which is handed with Unit.INSTANCE and the controller's events
 * relay to ProviderHelpers.emitIntegerUnitPair. RatingViewIntentBinder reads that relay by code,
 * so variant 0's 1001 pairs with the binder's debounced case 0, and 1012 and 1013 with its cases 2
 * and 7.
 */
package app.actions2;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import ru.ralvodex.friendsclub.ui.shops.mvi.rating.ShopRatingController;

import app.crypto.helpers.ProviderHelpers;

public final class RatingClickListener implements View.OnClickListener {

    public final int variant;

    public RatingClickListener(ShopRatingController shopRatingController, int variant){
        this.variant = variant ;
        this.controller = shopRatingController;
    }

    public final ShopRatingController controller;


    @Override
    public final void onClick(View view) {
        PublishRelay relay;
        Integer integer;
        Unit unit;

        // Variants above 3, and any negative variant, all fall to the default code 1008.
        switch (variant){
            case 0:
                relay = this.controller.events;
                integer =  1001;
                unit = Unit.INSTANCE;
                break;
            case 1:
                relay = this.controller.events;
                integer =  1012;
                unit = Unit.INSTANCE;
                break;
            case 2:
                relay = this.controller.events;
                integer =  1013;
                unit = Unit.INSTANCE;
                break;
            case 3:
                relay = this.controller.events;
                integer =  1007;
                unit = Unit.INSTANCE;
                break;
            default:
                relay = this.controller.events;
                integer =  1008;
                unit = Unit.INSTANCE;
                break;
        }

        ProviderHelpers.emitIntegerUnitPair(integer, unit, relay);
    }
}
