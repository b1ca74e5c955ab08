/*
 * Turns a view click into an event on the YantaController's events stream. The code fixed at
 * construction chooses the integer that is sent alongside Unit.
 */
package app.card.ui;

import android.view.View;

import app.crypto.helpers.ProviderHelpers;
import kotlin.Unit;

import ru.ralvodex.friendsclub.ui.card.mvi.yanta.YantaController;

public final class YantaClickListener implements View.OnClickListener {
  public final YantaController controller;
  public final int code;

  public YantaClickListener(YantaController controller, int code) {
    this.code = code;
    this.controller = controller;
  }

  @Override
  public final void onClick(View view) {
    Integer integer;
    Unit unit;
    // Codes 0 and any unlisted value send 6, and codes 1 and 2 send 5. For example, code 2 passes
    // 5, Unit.INSTANCE and controller.events to emitIntegerUnitPair.
    switch (code) {
      case 0:
        integer = 6;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return;

      case 1:
        integer = 5;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return;

      case 2:
        integer = 5;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return;

      default:
        integer = 6;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
    }
  }
}
