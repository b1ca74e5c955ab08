/*
 * Publishes the sale bound to a pager page on the controller's events relay when the view is
 * clicked, so subscribers receive the Sale itself as the payload.
 */
package sale.details;

import android.view.View;

import kotlin.Pair;

import ru.ralvodex.friendsclub.domain.entities.sale.Sale;
import ru.ralvodex.friendsclub.ui.sale.mvi.details.pager.DetailPagerController;

public final class DetailPagerClickListener implements View.OnClickListener {
  public final int action;
  public final DetailPagerController controller;
  public final Sale sale;

  public DetailPagerClickListener(DetailPagerController controller, Sale sale, int action) {
    this.action = action;  // events.accept(3 OR  2, sale)
    this.controller = controller;
    this.sale = sale;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {

      case 0: {
        controller.events.accept(new Pair(3, this.sale));
        break;
      }

      // Every non-zero action, negative or positive, takes this branch, so only action 0 ever
      // produces code 3.
      default: {
        controller.events.accept(new Pair(2, this.sale));
      }
    }
  }

}
