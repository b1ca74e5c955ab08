/*
 * Builds intent observables for two screens from their controllers' events relays. Each instance
 * takes a view, casts it to the controller type its action expects, and passes that controller's
 * relay and one event code to a filter extension. Actions 0 to 26 read the order creation
 * controller, which is fed by the click, dismiss and callback classes in this package. Actions 27
 * and above read the favourite sales controller. A view of the other type makes the casts throw
 * ClassCastException.
 */
package app.mapping3;

import kotlin.jvm.functions.Function1;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import go.ordering.OrderCreationController;
import go.ordering.OrderCreationScreen;

import io.reactivex.Observable;

import ru.ralvodex.base.ui.mvi.core.util.MviViewEventExtensionsKt;
import ru.ralvodex.friendsclub.ui.sale.mvi.favourite.FavouriteSalesController;
import ru.ralvodex.friendsclub.ui.sale.mvi.favourite.FavouriteSalesScreen;

public final class OrderCreationIntentBinder implements Function1<MvpView, Observable<Object>> {
  public final int action;

  /**
   * The action value picks both the controller type and the event code, so it must match the view
   * this binder will be given. For example, binder action 4 reads 1011, the code a payment method
   * click sends.
   */
  public OrderCreationIntentBinder(int action) {
    this.action = action;
  }

  @Override
  public final Observable invoke(MvpView view) {
    switch (action) {

      // The final cast to OrderCreationController is what gives access to its events field. A view
      // that only implements OrderCreationScreen.View passes the first cast but fails the second.
      case 0:
        return MviViewEventExtensionsKt.filterMap(((OrderCreationController)((OrderCreationScreen.View)view)).events,1004);

      case 1:
        return MviViewEventExtensionsKt.filterMap(((OrderCreationController)((OrderCreationScreen.View)view)).events,1005);

      case 2:
        return MviViewEventExtensionsKt.filterMap(((OrderCreationController)((OrderCreationScreen.View)view)).events,1032);

      case 3:
        return MviViewEventExtensionsKt.filterMap(((OrderCreationController)((OrderCreationScreen.View)view)).events,1000);

      case 4:
        return MviViewEventExtensionsKt.filterMap(((OrderCreationController)((OrderCreationScreen.View)view)).events,1011);

      case 5:
        return MviViewEventExtensionsKt.filterMap(((OrderCreationController)((OrderCreationScreen.View)view)).events,1012);

      case 6:
        return MviViewEventExtensionsKt.filterMap(((OrderCreationController)((OrderCreationScreen.View)view)).events,1013);

      case 7:
        return MviViewEventExtensionsKt.filterMap(((OrderCreationController)((OrderCreationScreen.View)view)).events,1014);

      case 8:
        return MviViewEventExtensionsKt.filterMap(((OrderCreationController)((OrderCreationScreen.View)view)).events,1035);

      case 9:
        return MviViewEventExtensionsKt.filterMap(((OrderCreationController)((OrderCreationScreen.View)view)).events,1008);

      case 10:
        return MviViewEventExtensionsKt.filterMap(((OrderCreationController)((OrderCreationScreen.View)view)).events,1009);

      case 11:
        return MviViewEventExtensionsKt.filterMap(((OrderCreationController)((OrderCreationScreen.View)view)).events,1016);

      case 12:
        return MviViewEventExtensionsKt.filterMap(((OrderCreationController)((OrderCreationScreen.View)view)).events,1017);

      case 13:
        return MviViewEventExtensionsKt.filterMap(((OrderCreationController)((OrderCreationScreen.View)view)).events,1019);

      case 14:
        return MviViewEventExtensionsKt.filterMap(((OrderCreationController)((OrderCreationScreen.View)view)).events,1018);

      case 15:
        return MviViewEventExtensionsKt.filterMap(((OrderCreationController)((OrderCreationScreen.View)view)).events,1020);

      case 16:
        return MviViewEventExtensionsKt.filterMap(((OrderCreationController)((OrderCreationScreen.View)view)).events,1010);

      case 17:
        return MviViewEventExtensionsKt.filterMap(((OrderCreationController)((OrderCreationScreen.View)view)).events,1021);

      case 18:
        return MviViewEventExtensionsKt.filterMap(((OrderCreationController)((OrderCreationScreen.View)view)).events,1022);

      case 19:
        return MviViewEventExtensionsKt.filterMap(((OrderCreationController)((OrderCreationScreen.View)view)).events,1023);

      case 20:
        return MviViewEventExtensionsKt.filterMap(((OrderCreationController)((OrderCreationScreen.View)view)).events,1024);

      // Only codes 1029 and 1030 go through the throttling variant, each with an argument of 200.
      // Code 1030 is also what dismiss listener action 4 sends.
      case 21:
        return MviViewEventExtensionsKt.filterMapThrottle(((OrderCreationController)((OrderCreationScreen.View)view)).events, 1029, 200L);

      case 22:
        return MviViewEventExtensionsKt.filterMapThrottle(((OrderCreationController)((OrderCreationScreen.View)view)).events, 1030, 200L);

      case 23:
        return MviViewEventExtensionsKt.filterMap(((OrderCreationController)((OrderCreationScreen.View)view)).events,1027);

      case 24:
        return MviViewEventExtensionsKt.filterMap(((OrderCreationController)((OrderCreationScreen.View)view)).events,1028);

      case 25:
        return MviViewEventExtensionsKt.filterMap(((OrderCreationController)((OrderCreationScreen.View)view)).events,1015);

      case 26:
        return MviViewEventExtensionsKt.filterMap(((OrderCreationController)((OrderCreationScreen.View)view)).events,1031);

      // From here on, the view must be a favourite sales controller, and its codes are small
      // integers such as 0, 3 and 4 read from that controller's own relay. Code 0 uses the
      // debounce variant with an argument of 325.
      case 27:
        return MviViewEventExtensionsKt.filterMapDebounce(((FavouriteSalesController)((FavouriteSalesScreen.View)view)).events,0,325L);

      case 28:
        return MviViewEventExtensionsKt.filterMap(((FavouriteSalesController)((FavouriteSalesScreen.View)view)).events,3);

      // Any action from 29 up, or any negative one, reads code 4 from the favourite sales relay.
      default:
        return MviViewEventExtensionsKt.filterMap(((FavouriteSalesController)((FavouriteSalesScreen.View)view)).events,4);
    }
  }
}
