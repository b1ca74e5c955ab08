/*
 * Wraps a catalog event as a no-argument Kotlin function. Each invoke sends one integer with Unit
 * to CatalogController.events and returns Unit.INSTANCE, so it fits wherever a Function0 returning
 * Unit is expected. The code set at construction picks the integer, so one instance sends the same
 * integer on every call.
 */
package app.shop.catalog;

import app.crypto.helpers.ProviderHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.CatalogController;

public final class CatalogEventFunction implements Function0 {
  public final CatalogController controller;
  public final int code;

  public CatalogEventFunction(CatalogController controller, int code) {
    this.code = code;
    this.controller = controller;
  }

  @Override
  public final Object invoke() {
    Integer integer;
    Unit unit;

    // Codes 0 and 1 both send 1016. Codes 2 to 7 send 1018, 1019, 1021, 1011, 1017 and 1006. Any
    // other code sends 1023; for instance, code 5 sends 1011.
    switch (code) {
      case 0:
        integer = 1016;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        // Every branch returns the same Unit it just sent, which is the only result a caller
        // receives.
        return unit;

      case 1:
        integer = 1016;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return unit;

      case 2:
        integer = 1018;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return unit;

      case 3:
        integer = 1019;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return unit;

      case 4:
        integer = 1021;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return unit;

      case 5:
        integer = 1011;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return unit;

      case 6:
        integer = 1017;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return unit;

      case 7:
        integer = 1006;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return unit;

      default:
        integer = 1023;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return unit;
    }
  }
}
