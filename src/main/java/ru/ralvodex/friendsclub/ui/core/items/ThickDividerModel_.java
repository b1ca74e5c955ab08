package ru.ralvodex.friendsclub.ui.core.items;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Adds no bindable attributes of its own. Equality and hashing defer entirely to
 * ThickDividerModel, so any two instances with equal parent state are interchangeable.
 */
public class ThickDividerModel_ extends ThickDividerModel implements GeneratedModel<ThickDividerModel.Holder> {

    @Override
    public final void a(int position, Object o) {
        y(position, "The model was changed during the bind call.");
    }

    @Override
    public final void b(int position, Object o) {
        y(position, "The model was changed between being added to the controller and being bound.");
    }

    /**
     * Returns a new Holder on every call.
     */
    @Override
    public final EpoxyHolder A(ViewParent parent) {
        return new ThickDividerModel.Holder();
    }

    @Override
    public final void v(int visibilityState, Object o) {
    }

    @Override
    public final void u(Object o) {
    }

    @Override
    public final void c(EpoxyController controller) {
        controller.addInternal(this);
        d(controller);
    }

    @Override
    public final void x(Object o) {
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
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
        // 923521 is 31^4. With no fields of its own, the result is just the parent hash scaled by
        // that factor.
        int result = super.hashCode() * 923521;
        return result;
    }

    @Override
    public final EpoxyModel n(long id) {
        super.n(id);
        return this;
    }

    @Override
    public final String toString() {
        return "ThickDividerModel_{" +
                "}" + super.toString();
    }
}
