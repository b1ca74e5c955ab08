/*
 * Describes one product line in a rating details list and copies its values onto a
 * ProductRatingDetailsItemModelView. It holds two visibility flags, an optional rating, five texts
 * kept as StringAttributeData and resolved against the view's Context at bind, and an optional
 * listener for the evaluation button. Setters call onMutation before each write. Epoxy builds the
 * view in code, binds every value or only those that differ from a previous model, and unbind
 * clears just the listener. equals and hashCode compare all values, but the listener only by
 * null-ness.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating.details.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;


public class ProductRatingDetailsItemModelViewModel_ extends EpoxyModel<ProductRatingDetailsItemModelView> implements GeneratedModel<ProductRatingDetailsItemModelView> {
    /**
     * Both flags are false until their setters run.
     */
    public boolean ratingVisibility;
    public boolean evaluationRatingVisibility;
    /**
     * Nullable; null is passed to the view unchanged.
     */
    public Integer rating;
    /**
     * Setters fill these holders in place with setValue, so each field keeps the same holder
     * object for the model's whole life.
     */
    public StringAttributeData productPosition = new StringAttributeData();
    public StringAttributeData productName = new StringAttributeData();
    public StringAttributeData productPrice = new StringAttributeData();
    public StringAttributeData productCount = new StringAttributeData();
    public StringAttributeData textEvaluationRatingButton = new StringAttributeData();
    /**
     * Compared only by null-ness in equals, hashCode and the partial bind.
     */
    public View.OnClickListener evaluationButtonClickListener;

    public ProductRatingDetailsItemModelViewModel_() {
    }

    @java.lang.Override
    public final void bind(ProductRatingDetailsItemModelView object, EpoxyModel otherModel) {
        if (!(otherModel instanceof ProductRatingDetailsItemModelViewModel_)) {
            bind(object);
            return;
        }
        ProductRatingDetailsItemModelViewModel_ that = (ProductRatingDetailsItemModelViewModel_) otherModel;
        if (productCount != null ? !productCount.equals(that.productCount) : that.productCount != null) {
            // The holder is turned into a CharSequence with the view's Context at the moment it is
            // pushed, so the view never receives the holder itself.
            object.setProductCount(productCount.toString(object.getContext()));
        }
        if (evaluationRatingVisibility != that.evaluationRatingVisibility) {
            object.setEvaluationRatingVisibility(evaluationRatingVisibility);
        }
        if (productName != null ? !productName.equals(that.productName) : that.productName != null) {
            object.setProductName(productName.toString(object.getContext()));
        }
        if (textEvaluationRatingButton != null ? !textEvaluationRatingButton.equals(that.textEvaluationRatingButton) : that.textEvaluationRatingButton != null) {
            object.setTextEvaluationRatingButton(textEvaluationRatingButton.toString(object.getContext()));
        }
        if (ratingVisibility != that.ratingVisibility) {
            object.setRatingVisibility(ratingVisibility);
        }
        if (productPosition != null ? !productPosition.equals(that.productPosition) : that.productPosition != null) {
            object.setProductPosition(productPosition.toString(object.getContext()));
        }
        if (productPrice != null ? !productPrice.equals(that.productPrice) : that.productPrice != null) {
            object.setProductPrice(productPrice.toString(object.getContext()));
        }
        if ((evaluationButtonClickListener == null) != (that.evaluationButtonClickListener == null)) {
            object.setEvaluationButtonClickListener(evaluationButtonClickListener);
        }
        if (rating != null ? !rating.equals(that.rating) : that.rating != null) {
            object.setRating(rating);
        }
    }

    @java.lang.Override
    public final void unbind(ProductRatingDetailsItemModelView object) {
        object.setEvaluationButtonClickListener(null);
    }

    @java.lang.Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ProductRatingDetailsItemModelView object) {
    }

    @java.lang.Override
    public final void onVisibilityStateChanged(int visibilityState, ProductRatingDetailsItemModelView object) {
    }

    @java.lang.Override
    public final void handlePostBind(ProductRatingDetailsItemModelView object, int position) {
        // Reports any edit made while bind was running by comparing against the hash recorded at
        // add time.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @java.lang.Override
    public final void handlePreBind(EpoxyViewHolder holder, ProductRatingDetailsItemModelView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @java.lang.Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @java.lang.Override
    public final View buildView(ViewGroup parent) {
        // Full width of the parent, with height wrapping the content.
        ProductRatingDetailsItemModelView view = new ProductRatingDetailsItemModelView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @java.lang.Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the added state that handlePreBind and handlePostBind later check against.
        addWithDebugValidation(controller);
    }

    @java.lang.Override
    public final ProductRatingDetailsItemModelViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @java.lang.Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProductRatingDetailsItemModelViewModel_)) return false;
        // super.equals first compares the base model state, such as the id, before the fields
        // here.
        if (!super.equals(o)) return false;
        ProductRatingDetailsItemModelViewModel_ that = (ProductRatingDetailsItemModelViewModel_) o;
        if (ratingVisibility != that.ratingVisibility) {
            return false;
        }
        if (evaluationRatingVisibility != that.evaluationRatingVisibility) {
            return false;
        }
        if ((this.rating != null ? !this.rating.equals(that.rating) : that.rating != null)) {
            return false;
        }
        if ((this.productPosition != null ? !this.productPosition.equals(that.productPosition) : that.productPosition != null)) {
            return false;
        }
        if ((this.productName != null ? !this.productName.equals(that.productName) : that.productName != null)) {
            return false;
        }
        if ((this.productPrice != null ? !this.productPrice.equals(that.productPrice) : that.productPrice != null)) {
            return false;
        }
        if ((this.productCount != null ? !this.productCount.equals(that.productCount) : that.productCount != null)) {
            return false;
        }
        if ((this.textEvaluationRatingButton != null ? !this.textEvaluationRatingButton.equals(that.textEvaluationRatingButton) : that.textEvaluationRatingButton != null)) {
            return false;
        }
        if ((evaluationButtonClickListener == null) != (that.evaluationButtonClickListener == null)) {
            return false;
        }
        return true;
    }

    @java.lang.Override
    public final int hashCode() {
        // Folds fields in the same order as equals. Example with a base of 0: ratingVisibility
        // true gives 1, evaluationRatingVisibility false gives 31*1+0=31, and a rating of 4 gives
        // 31*31+4=965. Each later field continues as 31*result plus its hash, and the listener
        // adds 1 or 0.
        int result = super.hashCode() * 28629151;
        result += (ratingVisibility ? 1 : 0);
        result = 31 * result + (evaluationRatingVisibility ? 1 : 0);
        result = 31 * result + (rating != null ? rating.hashCode() : 0);
        result = 31 * result + (productPosition != null ? productPosition.hashCode() : 0);
        result = 31 * result + (productName != null ? productName.hashCode() : 0);
        result = 31 * result + (productPrice != null ? productPrice.hashCode() : 0);
        result = 31 * result + (productCount != null ? productCount.hashCode() : 0);
        result = 31 * result + (textEvaluationRatingButton != null ? textEvaluationRatingButton.hashCode() : 0);
        result = 31 * result + (evaluationButtonClickListener != null ? 1 : 0);
        return result;
    }

    @java.lang.Override
    public final String toString() {
        // Prints every field, the listener included.
        return "ProductRatingDetailsItemModelViewModel_{" +
                "ratingVisibility_Boolean=" + ratingVisibility +
                ", evaluationRatingVisibility_Boolean=" + evaluationRatingVisibility +
                ", rating_Integer=" + rating +
                ", productPosition_StringAttributeData=" + productPosition +
                ", productName_StringAttributeData=" + productName +
                ", productPrice_StringAttributeData=" + productPrice +
                ", productCount_StringAttributeData=" + productCount +
                ", textEvaluationRatingButton_StringAttributeData=" + textEvaluationRatingButton +
                ", evaluationButtonClickListener_OnClickListener=" + evaluationButtonClickListener +
                "}" + super.toString();
    }

    @java.lang.Override
    public final int getViewType() {
        return 0;
    }

    @java.lang.Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always takes every span, giving a full-width row in a grid.
        return totalSpanCount;
    }

    @java.lang.Override
    public final void bind(ProductRatingDetailsItemModelView object) {
        object.setProductCount(productCount.toString(object.getContext()));
        object.setEvaluationRatingVisibility(evaluationRatingVisibility);
        object.setProductName(productName.toString(object.getContext()));
        object.setTextEvaluationRatingButton(textEvaluationRatingButton.toString(object.getContext()));
        object.setRatingVisibility(ratingVisibility);
        object.setProductPosition(productPosition.toString(object.getContext()));
        object.setProductPrice(productPrice.toString(object.getContext()));
        object.setEvaluationButtonClickListener(evaluationButtonClickListener);
        object.setRating(rating);
    }

    @Override
    public ProductRatingDetailsItemModelViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ProductRatingDetailsItemModelViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    public ProductRatingDetailsItemModelViewModel_ evaluationButtonClickListener(View.OnClickListener evaluationButtonClickListener) {
        // onMutation runs before the write so Epoxy can reject edits to a model already added to a
        // controller.
        onMutation();
        this.evaluationButtonClickListener = evaluationButtonClickListener;
        return this;
    }

    public ProductRatingDetailsItemModelViewModel_ evaluationRatingVisibility(boolean evaluationRatingVisibility) {
        onMutation();
        this.evaluationRatingVisibility = evaluationRatingVisibility;
        return this;
    }

    public ProductRatingDetailsItemModelViewModel_ productCount(CharSequence productCount) {
        onMutation();
        // Writes into the existing holder rather than replacing the field, so the text is stored
        // as given and resolved only at bind.
        this.productCount.setValue(productCount);
        return this;
    }

    public ProductRatingDetailsItemModelViewModel_ productName(CharSequence productName) {
        onMutation();
        this.productName.setValue(productName);
        return this;
    }

    public ProductRatingDetailsItemModelViewModel_ productPosition(CharSequence productPosition) {
        onMutation();
        this.productPosition.setValue(productPosition);
        return this;
    }

    public ProductRatingDetailsItemModelViewModel_ productPrice(CharSequence productPrice) {
        onMutation();
        this.productPrice.setValue(productPrice);
        return this;
    }

    /**
     * A null rating is accepted and later passed to setRating as is.
     */
    public ProductRatingDetailsItemModelViewModel_ rating(Integer rating) {
        onMutation();
        this.rating = rating;
        return this;
    }

    public ProductRatingDetailsItemModelViewModel_ ratingVisibility(boolean ratingVisibility) {
        onMutation();
        this.ratingVisibility = ratingVisibility;
        return this;
    }

    public ProductRatingDetailsItemModelViewModel_ textEvaluationRatingButton(CharSequence textEvaluationRatingButton) {
        onMutation();
        this.textEvaluationRatingButton.setValue(textEvaluationRatingButton);
        return this;
    }
}
