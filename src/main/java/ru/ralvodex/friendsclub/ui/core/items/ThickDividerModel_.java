/*
 * Adds Epoxy plumbing to ThickDividerModel: holder creation, debug checks around binding and
 * registration, equality and chaining id overloads. It declares no fields, so two instances
 * compare and hash as the superclass decides, with the hash scaled by 31^4. Visibility callbacks
 * and unbind do nothing.
 */
package ru.ralvodex.friendsclub.ui.core.items;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ThickDividerModel_ extends ThickDividerModel implements GeneratedModel<ThickDividerModel.Holder> {

    /**
     * Asks Epoxy to check that the model's state still matches what addTo recorded; the pre-bind
     * check does the same before binding starts.
     */
    @Override
    public final void handlePostBind(ThickDividerModel.Holder o, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, ThickDividerModel.Holder o, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final ThickDividerModel.Holder createNewHolder(ViewParent parent) {
        // Each created view gets its own new holder.
        return new ThickDividerModel.Holder();
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, ThickDividerModel.Holder o) {
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ThickDividerModel.Holder o) {
    }

    /**
     * super.addTo runs first, then addWithDebugValidation records the state that the bind checks
     * compare against.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Nothing is attached during bind here, so there is nothing to release.
     */
    @Override
    public final void unbind(ThickDividerModel.Holder o) {
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Only the same class can be equal; the rest rests entirely on the superclass's equals.
        if (!(o instanceof ThickDividerModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With no fields of its own, the hash is only the superclass hash times 31^4, wrapping on
        // overflow.
        int result = super.hashCode() * 923521;
        return result;
    }

    @Override
    public final ThickDividerModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "ThickDividerModel_{" +
                "}" + super.toString();
    }

    /**
     * The id overloads return this class so they can be chained.
     */
    @Override
    public ThickDividerModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ThickDividerModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }
}
