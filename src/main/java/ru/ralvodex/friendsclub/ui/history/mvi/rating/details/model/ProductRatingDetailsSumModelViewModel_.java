/*
 * Describes a two-column text row with an optional top padding for a rating details list. leftText
 * and rightText are final StringAttributeData holders that their setters fill in place, resolved
 * against the view's Context when bound. updatePaddingTop stays null until it is set. bind pushes
 * all three values, the partial bind pushes only those that differ from a previous model, and
 * unbind does nothing. equals and hashCode cover all three values, which Epoxy's pre-bind and
 * post-bind checks use to catch edits made after the model was added.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.rating.details.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

public class ProductRatingDetailsSumModelViewModel_ extends EpoxyModel<ProductRatingDetailsSumModelView> implements GeneratedModel<ProductRatingDetailsSumModelView> {
    /**
     * Null by default and passed to setUpdatePaddingTop as is, including when null.
     */
    public Integer updatePaddingTop = null;
    /**
     * final: the setters fill this holder with setValue and never replace it.
     */
    public final StringAttributeData leftText = new StringAttributeData();
    public final StringAttributeData rightText = new StringAttributeData();

    public ProductRatingDetailsSumModelViewModel_() {
    }

    @java.lang.Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ProductRatingDetailsSumModelView object) {
    }

    @java.lang.Override
    public final void onVisibilityStateChanged(int visibilityState, ProductRatingDetailsSumModelView object) {
    }

    @java.lang.Override
    public final void handlePostBind(ProductRatingDetailsSumModelView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @java.lang.Override
    public final void handlePreBind(EpoxyViewHolder holder, ProductRatingDetailsSumModelView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @java.lang.Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @java.lang.Override
    public final View buildView(ViewGroup parent) {
        // Full width of the parent, with height wrapping the content.
        ProductRatingDetailsSumModelView view = new ProductRatingDetailsSumModelView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @java.lang.Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // super.addTo registers the model; addWithDebugValidation then records the state the bind
        // checks compare against.
        addWithDebugValidation(controller);
    }

    @java.lang.Override
    public final ProductRatingDetailsSumModelViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @java.lang.Override
    public final void bind(ProductRatingDetailsSumModelView object) {
        object.setLeftText(leftText.toString(object.getContext()));
        object.setRightText(rightText.toString(object.getContext()));
        object.setUpdatePaddingTop(updatePaddingTop);
    }

    @java.lang.Override
    public final void bind(ProductRatingDetailsSumModelView object, EpoxyModel otherModel) {
        if (!(otherModel instanceof ProductRatingDetailsSumModelViewModel_)) {
            bind(object);
            return;
        }
        ProductRatingDetailsSumModelViewModel_ that = (ProductRatingDetailsSumModelViewModel_) otherModel;
        if (leftText != null ? !leftText.equals(that.leftText) : that.leftText != null) {
            object.setLeftText(leftText.toString(object.getContext()));
        }
        if (rightText != null ? !rightText.equals(that.rightText) : that.rightText != null) {
            object.setRightText(rightText.toString(object.getContext()));
        }
        if (updatePaddingTop != null ? !updatePaddingTop.equals(that.updatePaddingTop) : that.updatePaddingTop != null) {
            object.setUpdatePaddingTop(updatePaddingTop);
        }
    }

    @java.lang.Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProductRatingDetailsSumModelViewModel_)) return false;
        if (!super.equals(o)) return false;
        ProductRatingDetailsSumModelViewModel_ that = (ProductRatingDetailsSumModelViewModel_) o;
        if (updatePaddingTop != null ? !updatePaddingTop.equals(that.updatePaddingTop) : that.updatePaddingTop != null) {
            return false;
        }
        if (leftText != null ? !leftText.equals(that.leftText) : that.leftText != null) {
            return false;
        }
        if (rightText != null ? !rightText.equals(that.rightText) : that.rightText != null) {
            return false;
        }
        return true;
    }

    @java.lang.Override
    public final int hashCode() {
        int result = super.hashCode() * 28629151;
        // Example with a base of 0, padding 8 and texts hashing to 3 and 5: 8, then 31*8+3=251,
        // then 31*251+5=7786.
        result += (updatePaddingTop != null ? updatePaddingTop.hashCode() : 0);
        result = 31 * result + (leftText != null ? leftText.hashCode() : 0);
        result = 31 * result + (rightText != null ? rightText.hashCode() : 0);
        return result;
    }

    @java.lang.Override
    public final String toString() {
        return "ProductRatingDetailsSumModelViewModel_{" +
                "updatePaddingTop_Integer=" + updatePaddingTop +
                ", leftText_StringAttributeData=" + leftText +
                ", rightText_StringAttributeData=" + rightText +
                "}" + super.toString();
    }

    @java.lang.Override
    public final void unbind(ProductRatingDetailsSumModelView object) {
    }

    @java.lang.Override
    public final int getViewType() {
        return 0;
    }

    @java.lang.Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always takes every span, so the row covers the full grid width.
        return totalSpanCount;
    }

    @Override
    public ProductRatingDetailsSumModelViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ProductRatingDetailsSumModelViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    public ProductRatingDetailsSumModelViewModel_ leftText(CharSequence leftText) {
        onMutation();
        // Stores the text as given; it is resolved to a CharSequence only when bound.
        this.leftText.setValue(leftText);
        return this;
    }

    public ProductRatingDetailsSumModelViewModel_ rightText(CharSequence rightText) {
        onMutation();
        this.rightText.setValue(rightText);
        return this;
    }

    /**
     * Accepts null, which equals and the partial bind treat as distinct from any number.
     */
    public ProductRatingDetailsSumModelViewModel_ updatePaddingTop(Integer updatePaddingTop) {
        onMutation();
        this.updatePaddingTop = updatePaddingTop;
        return this;
    }
}
