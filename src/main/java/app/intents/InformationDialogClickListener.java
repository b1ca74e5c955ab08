/*
 * Click listener whose event code depends on both its variant and the Type held in the
 * InformationDialogState it captured. Variant 0 and the default branch each check whether the type
 * is AddToCartOption or DeliveryRestriction and pick a code. They then pass that code, Unit and
 * the controller's events relay to ProviderHelpers.emitIntegerUnitPair.
 */
package app.intents;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.EvreVelController;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel.EvreVelScreen;

public final class InformationDialogClickListener implements View.OnClickListener {
    public final int variant;
    public final EvreVelScreen.InformationDialogState state;
    public final EvreVelController controller;

    public InformationDialogClickListener(EvreVelScreen.InformationDialogState informationDialogState, EvreVelController evreVelController, int variant) {
        this.variant = variant;
        this.state = informationDialogState;
        this.controller = evreVelController;
    }

    @Override
    public final void onClick(View view) {
        PublishRelay relay;
        Integer event;
        Unit result;
        switch (this.variant){
            case 0:
                {
                    // Variant 0 maps AddToCartOption to 1007 and DeliveryRestriction to 1005.
                    EvreVelScreen.InformationDialogState.Type type = this.state.type;
                    int code;
                    if (type instanceof EvreVelScreen.InformationDialogState.Type.AddToCartOption) {
                        code = 1007;
                    } else {
                        if (!(type instanceof EvreVelScreen.InformationDialogState.Type.DeliveryRestriction)) {
                            // Any other Type, or a null type, since instanceof is false for null,
                            // throws Kotlin's NoWhenBranchMatchedException, so the click throws
                            // and no event is sent.
                            throw new NoWhenBranchMatchedException();
                        }
                        code = 1005;
                    }
                    relay = this.controller.events;
                    event = code;
                    result = Unit.INSTANCE;
                    break;
                }
            default:
                {
                    // This branch is taken for any variant other than 0 and maps AddToCartOption
                    // to 1008 and DeliveryRestriction to 1006; for example, variant 1 with a
                    // DeliveryRestriction sends 1006.
                    EvreVelScreen.InformationDialogState.Type type = this.state.type;
                    int code;
                    if (type instanceof EvreVelScreen.InformationDialogState.Type.AddToCartOption) {
                        code = 1008;
                    } else {
                        if (!(type instanceof EvreVelScreen.InformationDialogState.Type.DeliveryRestriction)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        code = 1006;
                    }
                    relay = this.controller.events;
                    event = code;
                    result = Unit.INSTANCE;
                    break;
                }
        }
        ProviderHelpers.emitIntegerUnitPair(event, result, relay);
    }
}
