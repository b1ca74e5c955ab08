/*
 * Supplies a full-width header row with no data of its own to an Epoxy list. buildView constructs
 * PreferredHeaderModelView in code and inflates its content, while every bind, unbind and
 * visibility hook is empty. With no fields, equality and hashing rest entirely on the base
 * EpoxyModel state such as the id, and the pre- and post-bind checks guard that state against
 * changes after the model is added.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.preferred.list.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;


public class PreferredHeaderModelViewModel_ extends EpoxyModel<PreferredHeaderModelView> implements GeneratedModel<PreferredHeaderModelView> {



    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every span, so in a grid it fills a whole row; with 3 columns it returns 3.
        return totalSpanCount;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        // Returns this but typed as EpoxyModel, so a chain continued after id(long) only sees
        // base-class methods.
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        // Views come only from buildView, so any request for a layout resource fails here.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void unbind(PreferredHeaderModelView view) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, PreferredHeaderModelView view) {
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, PreferredHeaderModelView view) {
    }

    @Override
    public final View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        // A null AttributeSet and 0 for the default style attribute mean no XML attributes or
        // theme style reach the view.
        PreferredHeaderModelView view = new PreferredHeaderModelView(context, null, 0);
        // inflates the header layout resource into the view
        View.inflate(context, 2131558830, view);
        // Width fills the parent and height follows the inflated content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final void handlePostBind(PreferredHeaderModelView view, int position) {
        // Fails if the model's recorded state changed while it was being bound.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, PreferredHeaderModelView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void bind(PreferredHeaderModelView view) {
    }

    @Override
    public final void bind(PreferredHeaderModelView view, EpoxyModel previousModel) {
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The base add comes first; addWithDebugValidation then records the state that
        // handlePreBind and handlePostBind compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public final String toString() {
        return "PreferredHeaderModelViewModel_{}" + super.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PreferredHeaderModelViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The base hash times 923521, which is 31^4; equals likewise adds no checks beyond super.
        int result = super.hashCode() * 923521;
        return result;
    }

    @Override
    public final int getViewType() {
        return 0;
    }
}
