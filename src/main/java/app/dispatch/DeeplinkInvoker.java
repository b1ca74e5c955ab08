/*
 * Opens a deeplink after first routing to the authorized tabs screen, with the link picked by an
 * integer given at construction, and returns Unit as a Function0. Each branch gets a function from
 * ConductorAppRouter.openRoute with an action mapper and invokes it at once, before the deeplink
 * is opened.
 */
package app.dispatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter;
import ru.ralvodex.base.ui.mvi.core.routing.Router;
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel;
import ru.ralvodex.friendsclub.domain.entities.history.anniversary.Anniversary;
import ru.ralvodex.friendsclub.ui.routing.SparRoute;

public final class DeeplinkInvoker implements Function0 {
  // Selects which deeplink this invoker opens.
  public final int switching_field;
  public final Router router;
  public final DeeplinksModel deeplinksModel;

  public DeeplinkInvoker(Router router, DeeplinksModel deeplinksModel, int i) {
    this.switching_field = i;
    this.router = router;
    this.deeplinksModel = deeplinksModel;
  }

  @Override
  public final Object invoke() {
    switch (this.switching_field) {
      // router must be a ConductorAppRouter, or every branch throws ClassCastException.
      case 0:
        ((ConductorAppRouter) this.router).openRoute(SparRoute.AuthorizedTabs.INSTANCE, (Function1) new ActionMapper(3)).invoke();
        this.deeplinksModel.openDeeplink("card/error");
        return Unit.INSTANCE;
      case 1:
        ((ConductorAppRouter) this.router).openRoute(SparRoute.AuthorizedTabs.INSTANCE, (Function1) new ActionMapper(4)).invoke();
        this.deeplinksModel.openDeeplink("card/success");
        return Unit.INSTANCE;
      // Any value other than 0 or 1 lands here; it builds the app.mapping7 ActionMapper and takes
      // its link from Anniversary rather than a fixed string.
      default:
        ((ConductorAppRouter) this.router).openRoute(SparRoute.AuthorizedTabs.INSTANCE, (Function1) new app.mapping7.ActionMapper(20)).invoke();
        this.deeplinksModel.openDeeplink(Anniversary.INSTANCE.getLink());
        return Unit.INSTANCE;
    }
  }
}
