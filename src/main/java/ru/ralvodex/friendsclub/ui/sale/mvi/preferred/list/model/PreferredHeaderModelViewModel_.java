package ru.ralvodex.friendsclub.ui.sale.mvi.preferred.list.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import org.bouncycastle.math.ec.a_2;

/**
 * Has no attributes, so every instance binds the same way and g, h, x, u and v stay empty.
 */
public class PreferredHeaderModelViewModel_ extends EpoxyModel<PreferredHeaderModelView> implements GeneratedModel<PreferredHeaderModelView> {



    @Override
    public final int l(int i, int i2, int i3) {
        return i;
    }

    @Override
    public final EpoxyModel n(long id) {
        super.n(id);
        return this;
    }

    /**
     * Always throws, because this view is built in code by j and never from a layout resource id.
     */
    @Override
    public final int k() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void x(PreferredHeaderModelView view) {
    }

    @Override
    public final void v(int i, PreferredHeaderModelView view) {
    }

    @Override
    public final void u(PreferredHeaderModelView view) {
    }

    @Override
    public final View j(ViewGroup parent) {
        Context context = a_2.c(parent, "context", "context");
        // Passes a null attribute set and a zero default style attribute; the child views come
        // from the inflate below.
        PreferredHeaderModelView view = new PreferredHeaderModelView(context, null, 0);
        // inflates the header layout resource into the view
        View.inflate(context, 2131558830, view);
        // Full width, with the height sized to the inflated content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final void a(int position, PreferredHeaderModelView view) {
        y(position, "The model was changed during the bind call.");
    }

    @Override
    public final void b(int position, PreferredHeaderModelView view) {
        y(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void g(PreferredHeaderModelView view) {
    }

    @Override
    public final void h(PreferredHeaderModelView view, EpoxyModel previousModel) {
    }

    @Override
    public final void c(EpoxyController controller) {
        controller.addInternal(this);
        d(controller);
    }

    @Override
    public final String toString() {
        return "PreferredHeaderModelViewModel_{}" + super.toString();
    }

    /**
     * There are no fields to compare, so two instances are equal exactly when super.equals agrees.
     */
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
        PreferredHeaderModelViewModel_ that = (PreferredHeaderModelViewModel_) o;
        return true;
    }

    @Override
    public final int hashCode() {
        // 923521 is 31^4; with no fields, nothing else is mixed into the hash.
        int result = super.hashCode() * 923521;
        return result;
    }

    @Override
    public final int m() {
        return 0;
    }
}
