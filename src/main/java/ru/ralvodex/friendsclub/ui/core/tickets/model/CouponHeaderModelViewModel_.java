/*
 * Describes one full-width header row in an Epoxy list, drawn by a CouponHeaderModelView, with two
 * values: whether the show-all control is visible and the listener it calls. Callers set both
 * through the chained setters before adding the model to a controller, and each setter calls
 * onMutation first so Epoxy can catch edits made after the add. On bind, the model either pushes
 * both values to the view or, given the previous model for the same view, pushes only those that
 * changed. The listener counts only by whether it is null, so equals, hashCode and the diffing
 * bind ignore a swap between two non-null listeners.
 */
package ru.ralvodex.friendsclub.ui.core.tickets.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class CouponHeaderModelViewModel_ extends EpoxyModel<CouponHeaderModelView> implements GeneratedModel<CouponHeaderModelView> {
    /**
     * Starts false, so the show-all control is hidden unless visibleTicketsShowAll(true) is
     * called.
     */
    public boolean visibleTicketsShowAll_Boolean = false;
    public View.OnClickListener onShowAllListener_OnClickListener = null;

    @Override
    public final void handlePostBind(CouponHeaderModelView object, int position) {
        // Epoxy compares the current hashCode with the one it recorded on add, so setting a field
        // from inside bind fails here with this message.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, CouponHeaderModelView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state at add time, which the pre- and post-bind checks later compare
        // against.
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CouponHeaderModelViewModel_)) return false;
        if (!super.equals(o)) return false;
        CouponHeaderModelViewModel_ that = (CouponHeaderModelViewModel_) o;
        if (visibleTicketsShowAll_Boolean != that.visibleTicketsShowAll_Boolean) {
            return false;
        }
        // Only the null-ness of the listener is compared: two models with different non-null
        // listeners are still equal, so a listener change alone does not count as a change to the
        // row.
        if ((onShowAllListener_OnClickListener == null) != (that.onShowAllListener_OnClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final void bind(CouponHeaderModelView object) {
        object.setOnShowAllListener(onShowAllListener_OnClickListener);
        object.setVisibleTicketsShowAll(visibleTicketsShowAll_Boolean);
    }

    @Override
    public final void bind(CouponHeaderModelView object, EpoxyModel previousModel) {
        // With no previous model of this class to diff against, both values are pushed, as in the
        // single-argument bind.
        if (!(previousModel instanceof CouponHeaderModelViewModel_)) {
            object.setOnShowAllListener(onShowAllListener_OnClickListener);
            object.setVisibleTicketsShowAll(visibleTicketsShowAll_Boolean);
            return;
        }
        CouponHeaderModelViewModel_ that = (CouponHeaderModelViewModel_) previousModel;
        // This rebinds the listener only when it flips between null and non-null, so a new
        // non-null listener replacing an old one is not pushed to the view here.
        if ((onShowAllListener_OnClickListener == null) != (that.onShowAllListener_OnClickListener == null)) {
            object.setOnShowAllListener(onShowAllListener_OnClickListener);
        }
        if (visibleTicketsShowAll_Boolean != that.visibleTicketsShowAll_Boolean) {
            object.setVisibleTicketsShowAll(visibleTicketsShowAll_Boolean);
        }
    }

    @Override
    public final int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode();
        // Example: with a super hash h, visibility true and a non-null listener, the result is
        // (31^5·h + 1)·31 + 1.
        result = 28629151 * result + (visibleTicketsShowAll_Boolean ? 1 : 0);
        result = 31 * result + (onShowAllListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        CouponHeaderModelView view = new CouponHeaderModelView(parent.getContext());
        // The header fills the parent's width and takes the height its content needs.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final int getDefaultLayout() {
        // The view is built in code by buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the header take a whole row in a grid layout.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        // Returning 0 leaves Epoxy to derive the view type from the model class.
        return 0;
    }

    @Override
    public final CouponHeaderModelViewModel_ id(long layoutParamSize) {
        super.id(layoutParamSize);
        return this;
    }

    @Override
    public final String toString() {
        return "CouponHeaderModelViewModel_{"
                + "visibleTicketsShowAll_Boolean=" + visibleTicketsShowAll_Boolean
                + ", onShowAllListener_OnClickListener=" + onShowAllListener_OnClickListener
                + "}"
                + super.toString();
    }

    /**
     * Both visibility callbacks are empty, so the row reacts to no visibility events.
     */
    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CouponHeaderModelView object) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, CouponHeaderModelView object) {
    }

    @Override
    public final void unbind(CouponHeaderModelView object) {
        // Clears the listener so a recycled view holds no click handler from this model; the
        // visibility flag is left as is, since the next bind sets it again.
        object.setOnShowAllListener(null);
    }

    @Override
    public CouponHeaderModelViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CouponHeaderModelViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    public CouponHeaderModelViewModel_ onShowAllListener(View.OnClickListener onShowAllListener) {
        // onMutation runs before the write, so Epoxy can reject the change if the model is already
        // in a controller.
        onMutation();
        this.onShowAllListener_OnClickListener = onShowAllListener;
        return this;
    }

    public CouponHeaderModelViewModel_ visibleTicketsShowAll(boolean visibleTicketsShowAll) {
        onMutation();
        this.visibleTicketsShowAll_Boolean = visibleTicketsShowAll;
        return this;
    }
}
