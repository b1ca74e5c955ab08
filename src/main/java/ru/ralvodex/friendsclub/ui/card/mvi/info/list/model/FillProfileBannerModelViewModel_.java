/*
 * Epoxy list model for one FillProfileBannerModelView, which carries two click listeners: one for
 * the banner and one for its close button. The chained setters call onMutation and then store the
 * listener. bind hands both listeners to the view. The two-argument bind reapplies a listener only
 * when its presence changed, and unbind clears both. equals and hashCode look only at whether each
 * listener is null, so the model has just four distinct states for Epoxy to compare.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info.list.model;


import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class FillProfileBannerModelViewModel_ extends EpoxyModel<FillProfileBannerModelView> implements GeneratedModel<FillProfileBannerModelView> {
    public View.OnClickListener clickListener;
    public View.OnClickListener closeButtonClickListener;

    @Override
    public final void bind(FillProfileBannerModelView o) {
        FillProfileBannerModelView object = o;
        // Both listeners are set unconditionally, including null, which leaves that part of the
        // view with no handler.
        object.setClickListener(clickListener);
        object.setCloseButtonClickListener(closeButtonClickListener);
    }

    @Override
    public final void bind(FillProfileBannerModelView o, EpoxyModel otherModel) {
        FillProfileBannerModelView object = o;
        // A previous model of another class cannot be compared field by field, so the full bind
        // runs.
        if (!(otherModel instanceof FillProfileBannerModelViewModel_)) {
            bind(object);
            return;
        }
        FillProfileBannerModelViewModel_ that = (FillProfileBannerModelViewModel_) otherModel;
        // A listener is reapplied only when it goes from null to set or from set to null. A
        // different non-null listener leaves the view's current one in place.
        if ((clickListener == null) != (that.clickListener == null)) {
            object.setClickListener(clickListener);
        }
        if ((closeButtonClickListener == null) != (that.closeButtonClickListener == null)) {
            object.setCloseButtonClickListener(closeButtonClickListener);
        }
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, FillProfileBannerModelView object) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, FillProfileBannerModelView object) {
    }

    @Override
    public final void unbind(FillProfileBannerModelView o) {
        FillProfileBannerModelView object = o;
        // Both listeners are cleared so a recycled view keeps no handlers from the previous
        // binding.
        object.setClickListener(null);
        object.setCloseButtonClickListener(null);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning totalSpanCount makes the banner span the whole grid width.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        FillProfileBannerModelView v = new FillProfileBannerModelView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state at add time for the checks in handlePreBind and
        // handlePostBind.
        addWithDebugValidation(controller);
    }

    @Override
    public final void handlePostBind(FillProfileBannerModelView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, FillProfileBannerModelView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FillProfileBannerModelViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        FillProfileBannerModelViewModel_ that = (FillProfileBannerModelViewModel_) o;
        // Presence-only comparison: any two banners that both have a click listener match on this
        // field.
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        if ((closeButtonClickListener == null) != (that.closeButtonClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With super.hashCode() = 0 and both listeners set, the result is (0 + 1) * 31 + 1 = 32.
        // With only the close listener set it is 1, and with only the click listener set it is 31.
        int result = (super.hashCode() * 28629151 + (clickListener != null ? 1 : 0)) * 31;
        return result + (closeButtonClickListener != null ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "FillProfileBannerModelViewModel_{" +
                "clickListener_OnClickListener=" + clickListener +
                ", closeButtonClickListener_OnClickListener=" + closeButtonClickListener +
                "}" + super.toString();
    }

    public FillProfileBannerModelViewModel_ clickListener(View.OnClickListener clickListener) {
        // onMutation runs before the field is written, so an edit to a model already added to a
        // controller can be rejected by the base class before it takes effect.
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    public FillProfileBannerModelViewModel_ closeButtonClickListener(View.OnClickListener closeButtonClickListener) {
        onMutation();
        this.closeButtonClickListener = closeButtonClickListener;
        return this;
    }
}
