/*
 * Maps clicks on search screen views to integer events with Unit on GoSearchController.events,
 * using the code fixed at construction. Several codes share an integer, so the event alone does
 * not tell those clicks apart.
 */
package app.shop.search;

import android.view.View;

import app.crypto.helpers.ProviderHelpers;
import kotlin.Unit;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.GoSearchController;

public final class GoSearchClickListener implements View.OnClickListener {
  public final GoSearchController controller;
  public final int code;

  public GoSearchClickListener(GoSearchController controller, int code) {
    this.code = code;
    this.controller = controller;
  }

  @Override
  public final void onClick(View view) {
    Integer integer;
    Unit unit;
    // Codes 3 and 6 both send 8801, and code 5 shares 9911 with the default. The other codes each
    // send their own integer: 0 sends 3003, 1 sends 9912, 2 sends 9914, 4 sends 8802, 7 sends
    // 9915, 8 sends 3004 and 9 sends 9906.
    switch (code) {
      case 0:
        integer = 3003;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return;

      case 1:
        integer = 9912;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return;

      case 2:
        integer = 9914;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return;

      case 3:
        integer = 8801;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return;

      case 4:
        integer = 8802;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return;

      case 5:
        integer = 9911;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return;

      case 6:
        integer = 8801;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return;

      case 7:
        integer = 9915;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return;

      case 8:
        integer = 3004;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return;

      case 9:
        integer = 9906;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return;

      // Any code above 9 or below 0 ends up here and behaves exactly like code 5.
      default:
        integer = 9911;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
    }
  }
}
