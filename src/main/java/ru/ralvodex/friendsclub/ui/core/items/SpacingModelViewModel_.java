package ru.ralvodex.friendsclub.ui.core.items;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import org.bouncycastle.math.ec.a_2;

/**
 * Model for SpacingModelView with a single spacing resource id, 0 by default.
 */
public class SpacingModelViewModel_ extends EpoxyModel<SpacingModelView> implements GeneratedModel<SpacingModelView> {

    public int spacingRes = 0;

    /**
     * Same effect as setSpacingRes but returns nothing, so it cannot be chained.
     */
    public final void updateSpacingRes( int spacingRes) {
        r();
        this.spacingRes = spacingRes;
    }

    /**
     * @param spacingRes spacing res id
     */
    public final SpacingModelViewModel_ setSpacingRes( int spacingRes) {
        r();

        this.spacingRes = spacingRes;
        return this;
    }

    @Override
    public final int m() {
        return 0;
    }

    @Override
    public final View j(ViewGroup parent) {
        SpacingModelView view = new SpacingModelView(a_2.c(parent, "context", "context"), null, 0);
        // Both dimensions wrap content, unlike the full-width rows built by the other models.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final void h(final SpacingModelView object, EpoxyModel previousModel) {
        // A previous model of another type gets the spacing set without any comparison, the same
        // as g.
        if (!(previousModel instanceof SpacingModelViewModel_)) {
            object.setSpacingRes(spacingRes);
            return;
        }
        SpacingModelViewModel_ that = (SpacingModelViewModel_) previousModel;
        // The spacing is re-set only when the id differs, so rebinding with an equal id leaves the
        // view untouched.
        if (spacingRes != that.spacingRes) {
            object.setSpacingRes(spacingRes);
        }
    }

    @Override
    public final void g(SpacingModelView object) {
        object.setSpacingRes(spacingRes);
    }

    @Override
    public final void u(final SpacingModelView object)  {
    }
    @Override
    public final void v(final int position, final SpacingModelView object)  {
    }
    @Override
    public final void x(final SpacingModelView object)  {
    }

    @Override
    public final int k() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int l(int width, int widthMode, int height) {
        return width;
    }

    @Override
    public final void a(int position,  Object object) {
        SpacingModelView castedHolder = (SpacingModelView) object;
        y(position, "The model was changed during the bind call.");
    }

    @Override
    public final void b(int position,  Object object) {
        SpacingModelView castedHolder = (SpacingModelView) object;
        y(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void c(EpoxyController controller) {
        // Register this model with the controller
        controller.addInternal(this);
        d(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SpacingModelViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SpacingModelViewModel_ that = (SpacingModelViewModel_) o;
        if (spacingRes != that.spacingRes) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: a super hash of 2 and spacingRes 5 give 28629151 * 2 + 5 = 57258307.
        int result = super.hashCode();
        // 28629151 == 31^5
        result = 28629151 * result + spacingRes;
        return result;
    }

    @Override
    public final String toString() {
        return "SpacingModelViewModel_{"
                + "spacingRes_Int=" + spacingRes
                + "}"
                + super.toString();
    }

    @Override
    public final EpoxyModel n( long id) {
        // Returns this same model after the id is set.
        super.n(id);
        return this;
    }
}
