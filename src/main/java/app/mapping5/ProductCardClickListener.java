/*
 * Maps a click on a product card control to a numeric event code and emits it with a Unit payload
 * to the controller's events. The constructor's type chooses the code, so one class can serve
 * every button.
 */
package app.mapping5;

import android.view.View;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.ProductCardController;

public final class ProductCardClickListener implements View.OnClickListener {
    public final int type;
    public final ProductCardController controller;

    public ProductCardClickListener(ProductCardController productCardController, int type) {
        this.type = type;
        this.controller = productCardController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int event;
        // Types 0 and 10 and any unlisted type all yield 9903, and type 7 yields 9902. Codes 9904,
        // 9907 and 9915 are not produced here; ProductCardRelayAction emits them.
        switch (this.type) {
            case 0:
                event = 9903;
                break;
            case 1:
                event = 9913;
                break;
            case 2:
                event = 9914;
                break;
            case 3:
                event = 9905;
                break;
            case 4:
                event = 9906;
                break;
            case 5:
                event = 9910;
                break;
            case 6:
                event = 9911;
                break;
            case 7:
                event = 9902;
                break;
            case 8:
                event = 9908;
                break;
            case 9:
                event = 9909;
                break;
            case 10:
                event = 9903;
                break;
            default:
                event = 9903;
                break;
        }
        // Because the payload is always Unit, the code alone identifies the action to the
        // controller.
        ProviderHelpers.emitIntegerUnitPair(event, Unit.INSTANCE, this.controller.events);
    }
}
