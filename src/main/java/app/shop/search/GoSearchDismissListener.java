/*
 * Sends one integer event with Unit to GoSearchController.events when a dialog closes. The integer
 * is chosen by the code fixed at construction.
 */
package app.shop.search;

import android.content.DialogInterface;

import app.crypto.helpers.ProviderHelpers;
import kotlin.Unit;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.GoSearchController;

public final class GoSearchDismissListener implements DialogInterface.OnDismissListener {
  public final GoSearchController controller;
  public final int code;

  public GoSearchDismissListener(GoSearchController controller, int code) {
    this.code = code;
    this.controller = controller;
  }

  @Override
  public final void onDismiss(DialogInterface di) {
    Integer integer;
    Unit unit;
    // Code 0 sends 9913, code 1 sends 8802, code 2 sends 8803, code 3 sends 9910, and any other
    // code sends 9906. GoSearchClickListener also sends 8802 and 9906, so a dismiss and a click
    // can produce the same event.
    switch (code) {
      case 0:
        integer = 9913;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return;

      case 1:
        integer = 8802;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return;

      case 2:
        integer = 8803;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return;

      case 3:
        integer = 9910;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return;

      default:
        integer = 9906;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
    }
  }
}
