/*
 * Describes a full-width placeholder row that has no fields of its own. buildView creates a
 * SettingsPhoneLoadingModelView, inflates a layout resource into it, checks for one required child
 * and applies equal padding on all four sides. With no state to push, both bind methods and unbind
 * do nothing. equals and hashCode depend only on the base model, so two instances with the same
 * base state count as the same row.
 */
package ru.ralvodex.friendsclub.ui.core.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;


public class SettingsPhoneLoadingModelViewModel_ extends EpoxyModel<SettingsPhoneLoadingModelView> implements GeneratedModel<SettingsPhoneLoadingModelView>
     {

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        // The view is constructed with a null attribute set and default style 0, then filled by
        // inflating into it as the root, so the inflated children attach directly to it.
        SettingsPhoneLoadingModelView view = new SettingsPhoneLoadingModelView(context, null, 0);
        LayoutInflater.from(context).inflate(2131559029, view);
        // The inflated layout must contain this child view
        if (ViewBindings.findChildViewById(view, 2131364067) == null) {
            String resourceName = view.getResources().getResourceName(2131364067);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // One dimension, converted to whole pixels, is used for all four sides.
        int padding = view.getResources().getDimensionPixelSize(2131165362);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Nothing to push, because the model has no fields.
     */
    @Override
    public final void bind(final SettingsPhoneLoadingModelView object, EpoxyModel previousModel) {
    }

    @Override
    public final void bind(SettingsPhoneLoadingModelView object) {
    }

    /**
     * Throws because the view is always built in buildView rather than from a default layout.
     */
    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final void handlePostBind(SettingsPhoneLoadingModelView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, SettingsPhoneLoadingModelView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // Register this model with the controller
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SettingsPhoneLoadingModelViewModel_)) {
            return false;
        }
        // With no fields of its own, equality rests entirely on the base model.
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    /**
     * Scales the base hash by the constant. For example, a base hash of 2 becomes 1847042.
     */
    @Override
    public final int hashCode() {
        // 923521 == 31^4
        int result = 923521 * super.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "SettingsPhoneLoadingModelViewModel_{}"
                + super.toString();
    }

    @Override
    public final SettingsPhoneLoadingModelViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, final SettingsPhoneLoadingModelView object)  {
    }
    @Override
    public final void onVisibilityStateChanged(int visibilityState, final SettingsPhoneLoadingModelView object)  {
    }
    /**
     * Nothing to clear, because bind attaches nothing.
     */
    @Override
    public final void unbind(final SettingsPhoneLoadingModelView object)  {
    }

    @Override
    public SettingsPhoneLoadingModelViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SettingsPhoneLoadingModelViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }
}
