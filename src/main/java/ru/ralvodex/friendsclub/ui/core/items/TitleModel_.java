/*
 * Adds Epoxy plumbing to TitleModel and makes its titleRes field part of equality, hashing and a
 * chaining setter. Each view gets a new holder, binding is checked against the state recorded by
 * addTo, and id overloads return this class. Beyond the superclass comparison, two instances
 * differ only by titleRes.
 */
package ru.ralvodex.friendsclub.ui.core.items;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class TitleModel_ extends TitleModel implements GeneratedModel<TitleModel.Holder> {
    @Override
    public final void handlePostBind(TitleModel.Holder o, int position) {
        // Has Epoxy check that the model was not changed during binding.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, TitleModel.Holder o, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final TitleModel.Holder createNewHolder(ViewParent parent) {
        // A new holder per created view.
        return new TitleModel.Holder();
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, TitleModel.Holder o) {
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TitleModel.Holder o) {
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final void unbind(TitleModel.Holder o) {
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TitleModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        // Beyond the superclass check, two titles differ only by resource id.
        TitleModel that = (TitleModel_) o;
        if ((titleRes != that.titleRes)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: super hash h and titleRes r give (h·31^5 + r)·31, wrapping on int overflow.
        int result = super.hashCode() * 28629151;
        result = (result + titleRes) * 31;
        return result;
    }

    @Override
    public final TitleModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        // color is printed as a constant 0, not read from a field.
        return "TitleModel_{" +
                "text=" + titleRes +
                ", color=0" +
                "}" + super.toString();
    }

    /**
     * These overrides keep the return type as TitleModel_ so calls can chain.
     */
    @Override
    public TitleModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public TitleModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * onMutation runs before the field changes so Epoxy can reject an edit to a model already
     * added.
     */
    public TitleModel_ titleRes(int titleRes) {
        onMutation();
        this.titleRes = titleRes;
        return this;
    }
}
