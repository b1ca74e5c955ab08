/*
 * Sends an integer event with Unit to CatalogController.events when a dialog is dismissed. The
 * integer is picked by the code fixed at construction.
 */
package app.shop.catalog;

import android.content.DialogInterface;

import app.crypto.helpers.ProviderHelpers;
import kotlin.Unit;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.CatalogController;

public final class CatalogDismissListener implements DialogInterface.OnDismissListener {

  public final CatalogController controller;
  public final int code;

  public CatalogDismissListener(CatalogController controller, int code) {
    this.code = code;
    this.controller = controller;
  }

  @Override
  public final void onDismiss(DialogInterface di) {
    Integer integer;
    Unit unit;
    // Code 0 sends 1020, the same integer that CatalogDialogClickListener sends for a non-zero
    // code. Code 1 sends 1026, and any other code sends 1022.
    switch (code) {
      case 0:
        integer = 1020;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return;

      case 1:
        integer = 1026;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return;

      default:
        integer = 1022;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
    }
  }
}
