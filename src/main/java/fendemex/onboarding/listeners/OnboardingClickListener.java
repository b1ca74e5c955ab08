/*
 * Click listener for the Scan and Go onboarding view. It sends event code 100001 with Unit to the
 * controller's events through ProviderHelpers.emitIntegerUnitPair.
 */
package fendemex.onboarding.listeners;

import android.view.View;

import com.selsalix.ui_scan_and_go.onboarding.ScanGoOnboardingController;

import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;

public final class OnboardingClickListener implements View.OnClickListener {
    public final int action;
    public final ScanGoOnboardingController controller;

    public OnboardingClickListener(ScanGoOnboardingController scanGoOnboardingController, int action) {
        this.action = action;
        this.controller = scanGoOnboardingController;
    }

    @Override
    public final void onClick(View view) {
        // Both branches emit 100001, so every action value, 0 or otherwise, yields the same event.
        switch (this.action) {
            case 0:
                ProviderHelpers.emitIntegerUnitPair(100001, Unit.INSTANCE, this.controller.events);
                return;
            default:
                ProviderHelpers.emitIntegerUnitPair(100001, Unit.INSTANCE, this.controller.events);
                return;
        }
    }
}
