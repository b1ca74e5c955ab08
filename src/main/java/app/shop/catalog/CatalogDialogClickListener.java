/*
 * Handles a dialog button press for the catalog screen, with the code given at construction
 * choosing the reaction. The which argument is ignored.
 */
package app.shop.catalog;

import android.content.DialogInterface;

import app.crypto.helpers.ProviderHelpers;
import kotlin.Unit;

import ru.ralvodex.friendsclub.ui.core.utils.ControllerExtensionsKt;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.CatalogController;

public final class CatalogDialogClickListener implements DialogInterface.OnClickListener {
  public final CatalogController controller;
  public final int code;

  public CatalogDialogClickListener(CatalogController controller, int code) {
    this.code = code;
    this.controller = controller;
  }

  @Override
  public final void onClick(DialogInterface di, int which) {
    Integer integer;
    Unit unit;

    // Code 0 hands the controller to handleDialogClick and sends nothing itself. Any other code
    // sends 1020 with Unit to controller.events.
    switch (code) {
      case 0:
        ControllerExtensionsKt.handleDialogClick(controller);

        return;

      default:
        integer = 1020;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
    }
  }
}
