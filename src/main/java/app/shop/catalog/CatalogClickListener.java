/*
 * Maps a click on a catalog view to one integer event with Unit on CatalogController.events. The
 * integer is chosen by the code given at construction.
 */
package app.shop.catalog;

import android.view.View;

import app.crypto.helpers.ProviderHelpers;
import kotlin.Unit;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.CatalogController;

public final class CatalogClickListener implements View.OnClickListener {
  public final CatalogController controller;
  public final int code;

  public CatalogClickListener(CatalogController controller, int code) {
    this.code = code;
    this.controller = controller;
  }

  @Override
  public final void onClick(View view) {
    Integer integer;
    Unit unit;

    // Codes 0 to 4 each have their own integer: 1010, 1013, 1027, 1007 and 1003. Every other code,
    // negative ones included, falls to the default and sends 2003. For example, code 3 passes 1007
    // with Unit.INSTANCE.
    switch (code) {
      case 0:
        integer = 1010;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return;

      case 1:
        integer = 1013;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return;

      case 2:
        integer = 1027;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return;

      case 3:
        integer = 1007;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return;

      case 4:
        integer = 1003;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return;

      default:
        integer = 2003;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
    }
  }
}
