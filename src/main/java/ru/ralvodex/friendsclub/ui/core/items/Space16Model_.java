/*
 * Extends Space16Model with holder creation, bind-time validation and registration with a
 * controller. It adds no fields, so equals and hashCode rest on the superclass, and the visibility
 * and unbind hooks do nothing.
 */
package ru.ralvodex.friendsclub.ui.core.items;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class Space16Model_ extends Space16Model implements GeneratedModel<Space16Model.Holder> {

    @Override
    public final Space16Model.Holder createNewHolder(ViewParent parent) {
        // Each call returns a new holder, and none is reused.
        return new Space16Model.Holder();
    }

    @Override
    public final void handlePostBind(Space16Model.Holder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Space16Model.Holder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // Register this model with the controller
        super.addTo(controller);
        // Lets the two validate calls above detect changes made after the model was added.
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Space16Model_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    /**
     * Scales the superclass hash. For example, a base hash of 3 gives 2770563.
     */
    @Override
    public final int hashCode() {
        // 923521 == 31^4
        int result = 923521 * super.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "Space16Model_{}"
                + super.toString();
    }

    /**
     * Returns the base EpoxyModel type, so chaining after id loses the Space16Model_ type.
     */
    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, final Space16Model.Holder object)  {
    }
    @Override
    public final void onVisibilityStateChanged(int visibilityState, final Space16Model.Holder object)  {
    }
    @Override
    public final void unbind(final Space16Model.Holder object)  {
    }
}
