/*
 * Handles rating bar changes for two screens, chosen by kind. Kinds 0 and 1 serve the two order
 * evaluation bars of EvaluationBottomSheetDialog. Each builds an OrderEvaluation from its own
 * rating plus the other bar's current rating and passes it to the EvaluationEvent held in extra.
 * Other kinds push a product id and rating pair onto the rating details controller's events. Every
 * branch ignores changes that were not made by the user.
 */
package productrating;

import android.widget.RatingBar;

import kotlin.Pair;

import orderdetail.dialog.EvaluationBottomSheetDialog;


import evaluation.EvaluationEvent;

import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation;
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.ProductRatingDetailsController;
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.ProductRatingDetailsScreen;

public final class ProductRatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final int kind;
    /**
     * The classes that target and extra must have depend on kind. A mismatch throws
     * ClassCastException at the first user change, not at construction.
     */
    public final Object target;
    public final Object extra;


    public ProductRatingChangeListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        switch (kind){
            case 0:

                // Rating changes set from code report fromUser as false, so they never send an
                // evaluation.
                if (fromUser) {
                    // Ratings are truncated to int, so 3.5 becomes 3. This bar fills the second
                    // OrderEvaluation value and evaluationFirst fills the first.
                    Integer num = (int)((EvaluationBottomSheetDialog)target).getBinding().evaluationFirst.getRating();
                    ((EvaluationEvent)this.extra).invoke(new OrderEvaluation(num, Integer.valueOf((int)rating), null));

                }

                break;


            case 1:
                if (fromUser) {
                    // This bar fills the first value and evaluationSecond fills the second.
                    Integer num = (int)rating,num2 =(int)((EvaluationBottomSheetDialog)target).getBinding().evaluationSecond.getRating();
                    ((EvaluationEvent)extra).invoke(new OrderEvaluation(num, num2, null));
                }
                break;


            // Kind 2 and above accept a Pair of 6 and a nested Pair of product id and truncated
            // rating, so a rating of 4.0 for product p sends (6, (p, 4)).
            default:
                if(fromUser){
                    ((ProductRatingDetailsController)target).events.accept(new Pair<>(6, new Pair<>(((ProductRatingDetailsScreen.ProductDialogBottom) this.extra).getProductId(), Integer.valueOf((int)rating))));

                }

        }

    }
}
