/*
 * Converts view clicks into event codes for a GoFavoritesController: the variant fixed at
 * construction picks an integer, which is handed with Unit.INSTANCE and the controller's events
 * relay to ProviderHelpers.emitIntegerUnitPair. RatingViewIntentBinder's favorites cases read
 * these codes back from that relay, some plainly and some debounced.
 */
package app.favorites.mapping;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import go.favorites.GoFavoritesController;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;

public final class FavoritesClickListener implements View.OnClickListener{
    public final int variant;

    public FavoritesClickListener(GoFavoritesController controller, int variant){
        this.variant = variant;
        this.controller = controller;
    }

    public final GoFavoritesController controller;

    @Override
    public final void onClick(View view) {
        PublishRelay relay;
        Integer integer;
        Unit unit;

        // Several variants share a code, so separate views raise the same event: 3 and 5 both give
        // 8801, 8 and 10 both give 1001, and 2 gives the same 9911 as the default.
        switch (variant){
            case 0:
                relay = this.controller.events;
                integer =  9912;
                unit = Unit.INSTANCE;
                break;
            case 1:
                relay = this.controller.events;
                integer =  9914;
                unit = Unit.INSTANCE;
                break;
            case 2:
                relay = this.controller.events;
                integer =  9911;
                unit = Unit.INSTANCE;
                break;
            case 3:
                relay = this.controller.events;
                integer =  8801;
                unit = Unit.INSTANCE;
                break;
            case 4:
                relay = this.controller.events;
                integer =  9915;
                unit = Unit.INSTANCE;
                break;
            case 5:
                relay = this.controller.events;
                integer =  8801;
                unit = Unit.INSTANCE;
                break;
            case 6:
                relay = this.controller.events;
                integer =  8802;
                unit = Unit.INSTANCE;
                break;
            case 7:
                relay = this.controller.events;
                integer =  1002;
                unit = Unit.INSTANCE;
                break;
            // 1002, 1001 and 1003 (variants 7, 8 and 9) are read debounced by binder cases 11, 13
            // and 12, while 8801 and 8802 are read by cases 19 and 20 without debounce.
            case 8:
                relay = this.controller.events;
                integer =  1001;
                unit = Unit.INSTANCE;
                break;
            case 9:
                relay = this.controller.events;
                integer =  1003;
                unit = Unit.INSTANCE;
                break;
            case 10:
                relay = this.controller.events;
                integer =  1001;
                unit = Unit.INSTANCE;
                break;
            case 11:
                relay = this.controller.events;
                integer =  9906;
                unit = Unit.INSTANCE;
                break;
            // Reached by any variant above 11 or below 0.
            default:
                relay = this.controller.events;
                integer =  9911;
                unit = Unit.INSTANCE;
                break;
        }

        ProviderHelpers.emitIntegerUnitPair(integer, unit, relay);
    }
}
