package ru.ralvodex.friendsclub.ui.history.mvi.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.history.mvi.purchases.model.PurchaseEvaluationModelView;

/**
 * The root is the PurchaseEvaluationModelView itself, so getRoot returns that custom view, with
 * ratingText as its one extra reference.
 */
public final class ViewPurchaseRatingBinding implements ViewBinding {
    public final PurchaseEvaluationModelView rootView;
    public final AppCompatTextView ratingText;

    public ViewPurchaseRatingBinding(PurchaseEvaluationModelView rootView, AppCompatTextView ratingText) {
        this.rootView = rootView;
        this.ratingText = ratingText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
