/*
 * Serves GoSearchController in two ways, depending on code. Codes 0 to 2 send an integer with Unit
 * to controller.events and return Unit. Any other code returns a scroll listener instead.
 */
package app.shop.search;

import app.crypto.helpers.ProviderHelpers;
import app.rx.adapters.OrdersHistoryFunction2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.ui.core.items.EndlessRecyclerViewScrollListener;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.GoSearchController;

public final class GoSearchScrollFunction implements Function0 {
  public final GoSearchController controller;
  public final int code;

  public GoSearchScrollFunction(GoSearchController controller, int code) {
    this.code = code;
    this.controller = controller;
  }

  @Override
  public final Object invoke() {
    Integer integer;
    Unit unit;
    switch (code) {
      // Code 0 sends 3001, code 1 sends 8803 and code 2 sends 3003.
      case 0:
        integer = 3001;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return unit;

      case 1:
        integer = 8803;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return unit;

      case 2:
        integer = 3003;
        unit = Unit.INSTANCE;
        ProviderHelpers.emitIntegerUnitPair(integer, unit, controller.events);
        return unit;

      case 3:
        // Code 3 builds a new EndlessRecyclerViewScrollListener on each invoke, wrapping an
        // OrdersHistoryFunction2 bound to this controller with code 25. The default returns
        // whatever getScrollListener gives, so the two paths need not yield the same instance.
        return new EndlessRecyclerViewScrollListener(new OrdersHistoryFunction2(controller, 25));

      default:
        return controller.getScrollListener();
    }
  }
}
