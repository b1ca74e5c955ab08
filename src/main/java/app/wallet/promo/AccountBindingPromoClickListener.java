/*
 * Sends account-binding promo clicks to the controller's relay. Variant 0 emits code 1002, any
 * other variant emits 1001, and the payload is always Unit.
 */
package app.wallet.promo;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.promo.AccountBindingPromoController;

import app.crypto.helpers.ProviderHelpers;

public final class AccountBindingPromoClickListener implements View.OnClickListener {
    public final int variant;
    public final AccountBindingPromoController controller;

    public AccountBindingPromoClickListener(AccountBindingPromoController accountBindingPromoController, int variant) {
        this.variant = variant;
        this.controller = accountBindingPromoController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PublishRelay publishRelay;
        Integer eventCode;
        Unit unit;
        switch (this.variant) {
            case 0:
                publishRelay = this.controller.events;
                eventCode = 1002;
                unit = Unit.INSTANCE;
                break;
            default:
                publishRelay = this.controller.events;
                eventCode = 1001;
                unit = Unit.INSTANCE;
                break;
        }
        // An unexpected variant value falls to 1001 rather than failing, so a wrong index silently
        // sends the default event.
        ProviderHelpers.emitIntegerUnitPair(eventCode, unit, publishRelay);
    }
}
