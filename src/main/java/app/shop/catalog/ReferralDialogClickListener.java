/*
 * Sends a value from the referral dialog state to CatalogController.events on click, reading the
 * ReferralDialogState given at construction.
 */
package app.shop.catalog;

import android.view.View;

import app.crypto.helpers.ProviderHelpers;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.CatalogController;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.CatalogScreen;

public final class ReferralDialogClickListener implements View.OnClickListener {
  public final CatalogController controller;
  public final CatalogScreen.ReferralDialogState state;
  public final int code;

  public ReferralDialogClickListener(CatalogController controller, CatalogScreen.ReferralDialogState state, int code) {
    this.code = code;
    this.controller = controller;
    this.state = state;
  }

  @Override
  public final void onClick(View view) {
    Integer integer;
    String value;
    // Code 0 pairs 1025 with state.code, and any other code pairs 1024 with state.link. Both go
    // through emitIntegerStringPair, so the payload is a String rather than Unit.
    switch (code) {
      case 0:
        integer = 1025;
        value = state.code;
        ProviderHelpers.emitIntegerStringPair(integer, value, controller.events);
        return;

      default:
        integer = 1024;
        value = state.link;
        ProviderHelpers.emitIntegerStringPair(integer, value, controller.events);
    }
  }
}
