/*
 * A RatingBar change listener shared by three controllers. The index says which controller type
 * the stored ScopedMviController is cast to, and a rating change made by the user is published on
 * that controller's events relay as an integer pair of an event code and the rating. Changes not
 * made by the user are dropped, so setting the rating from code does not come back as an event.
 */
package app.shopdetails;

import app.relay.Utils;

import android.widget.RatingBar;

import com.jakewharton.rxrelay2.PublishRelay;

import ru.ralvodex.base.ui.mvi.core.ScopedMviController;
import ru.ralvodex.friendsclub.ui.history.mvi.cheque.ChequeController;
import ru.ralvodex.friendsclub.ui.shops.mvi.details.ShopDetailsController;
import ru.ralvodex.friendsclub.ui.shops.mvi.rating.ShopRatingController;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public RatingChangeListener(ScopedMviController controller, int index) {
        super();
        this.controller = controller;
        this.index = index;
    }

    @Override
    public final void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
        switch (this.index) {
            case 0:
                ShopDetailsController detailsController = (ShopDetailsController)controller;
                if (fromUser) {
                    PublishRelay events = detailsController.events;
                    // The float rating is truncated to int, so 3.5 is sent as 3. Index 0 needs a
                    // ShopDetailsController (code 1001), index 1 a ShopRatingController (code
                    // 1002), and any other index a ChequeController (code 5), or the cast throws.
                    Utils.publishIntegerPair(1001, (int) rating, events);
                    return;
                } else return;
            case 1:
                ShopRatingController ratingController = (ShopRatingController)controller;
                if (fromUser) {
                    PublishRelay events = ratingController.events;
                    Utils.publishIntegerPair(1002, (int) rating, events);
                    return;
                } else return;
            default:
                ChequeController chequeController = (ChequeController)controller;
                if (fromUser) {
                    PublishRelay events = chequeController.events;
                    Utils.publishIntegerPair(5, (int) rating, events);
                    return;
                } else return;
        }
    }

    public final ScopedMviController controller;
    public final int index;
}
