/*
 * Describes an info row for an Epoxy list, holding three display strings (time, minimum price and
 * mass) plus a click listener, and binds them into an InfoModelView built in code. No value is
 * required: addTo only adds the model, and every setter accepts null. equals and hashCode compare
 * the strings by value and the listener only by presence, so a partial bind calls just the setters
 * whose values changed. The pre- and post-bind checks catch changes made after adding, and unbind
 * clears the listener.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.models;


import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class InfoModelViewModel_ extends EpoxyModel<InfoModelView> implements GeneratedModel<InfoModelView> {

    /**
     * All four fields start null and stay so unless set; bind passes null straight to the view.
     */
    public String timeValue;
    public String minPriceValue;
    public String massValue;
    public View.OnClickListener clickListener;

    @Override
    public final void addTo(EpoxyController controller) {
        // Unlike the category models, there is no required-field check after adding.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final void bind(InfoModelView object) {
        InfoModelView view = object;
        // A full bind sets every field, null values included.
        view.setMassValue(massValue);
        view.setClickListener(clickListener);
        view.setTimeValue(timeValue);
        view.setMinPriceValue(minPriceValue);
    }

    @Override
    public final void bind(InfoModelView object, EpoxyModel previouslyBoundModel) {
        InfoModelView view = object;
        // With no same-class predecessor, all four setters run.
        if (!(previouslyBoundModel instanceof InfoModelViewModel_)) {
            view.setMassValue(massValue);
            view.setClickListener(clickListener);
            view.setTimeValue(timeValue);
            view.setMinPriceValue(minPriceValue);
            return;
        }
        InfoModelViewModel_ that = (InfoModelViewModel_) previouslyBoundModel;
        // Each string is compared while tolerating null. For example, massValue "200" against a
        // previous "200" skips setMassValue, and null against "200" calls it with null.
        if (massValue != null ? !massValue.equals(that.massValue) : that.massValue != null) {
            view.setMassValue(massValue);
        }
        // Only a change between having and not having a listener calls the setter.
        if ((clickListener == null) != (that.clickListener == null)) {
            view.setClickListener(clickListener);
        }
        if (timeValue != null ? !timeValue.equals(that.timeValue) : that.timeValue != null) {
            view.setTimeValue(timeValue);
        }
        if (minPriceValue != null ? !minPriceValue.equals(that.minPriceValue) : that.minPriceValue != null) {
            view.setMinPriceValue(minPriceValue);
        }
    }

    @Override
    public final void unbind(InfoModelView object) {
        // Detaches the listener so a recycled view does not keep this row's handler.
        object.setClickListener(null);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Spans the full grid row.
        return totalSpanCount;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InfoModelViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        InfoModelViewModel_ that = (InfoModelViewModel_) o;
        // Strings are compared by value and the listener by presence, so two models with the same
        // strings and different non-null listeners are equal.
        if (timeValue != null ? !timeValue.equals(that.timeValue) : that.timeValue != null) {
            return false;
        }
        if (minPriceValue != null ? !minPriceValue.equals(that.minPriceValue) : that.minPriceValue != null) {
            return false;
        }
        if (massValue != null ? !massValue.equals(that.massValue) : that.massValue != null) {
            return false;
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        // With all three strings null and a listener set, the result reduces to the base hash
        // times 31^8 plus 1, with overflow wrapping.
        result += timeValue != null ? timeValue.hashCode() : 0;
        result = 31 * result + (minPriceValue != null ? minPriceValue.hashCode() : 0);
        result = 31 * result + (massValue != null ? massValue.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "InfoModelViewModel_{" +
                "timeValue_String=" + timeValue +
                ", minPriceValue_String=" + minPriceValue +
                ", massValue_String=" + massValue +
                ", clickListener_OnClickListener=" + clickListener +
                "}" + super.toString();
    }

    @Override
    public final int getDefaultLayout() {
        // The view is created in buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final View buildView(ViewGroup parent) {
        View view = new InfoModelView(parent.getContext());
        // The view fills the parent's width and wraps its height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void handlePostBind(InfoModelView object, int position) {
        // Throws if the model changed while bind ran.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, InfoModelView object) {
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, InfoModelView object) {
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, InfoModelView object, int position) {
        // Throws if the model changed after being added and before binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Accepts null, which is then passed to setTimeValue on the next full or changed bind.
     * onMutation runs before the field changes.
     */
    public InfoModelViewModel_ timeValue(String timeValue) {
        onMutation();
        this.timeValue = timeValue;
        return this;
    }

    public InfoModelViewModel_ minPriceValue(String minPriceValue) {
        onMutation();
        this.minPriceValue = minPriceValue;
        return this;
    }

    public InfoModelViewModel_ massValue(String massValue) {
        onMutation();
        this.massValue = massValue;
        return this;
    }

    /**
     * Optional; null is stored and handed to the view as is.
     */
    public InfoModelViewModel_ clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public InfoModelViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public InfoModelViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }
}
