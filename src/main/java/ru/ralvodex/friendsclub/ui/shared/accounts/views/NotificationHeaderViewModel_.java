package ru.ralvodex.friendsclub.ui.shared.accounts.views;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Holds a single primitive flag that is false unless assigned, so there is no null case.
 */
public class NotificationHeaderViewModel_ extends EpoxyModel<NotificationHeaderView> implements GeneratedModel<NotificationHeaderView> {

    public boolean model;



    @Override
    public final int l(int i, int i2, int i3) {
        return i;
    }

    @Override
    public final EpoxyModel n(long id) {
        super.n(id);
        return this;
    }

    @Override
    public final int k() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * There is nothing to clear, because the flag holds no references.
     */
    @Override
    public final void x(NotificationHeaderView view) {
    }

    @Override
    public final void v(int i, NotificationHeaderView view) {
    }

    @Override
    public final void u(NotificationHeaderView view) {
    }

    @Override
    public final View j(ViewGroup parent) {
        NotificationHeaderView _view = new NotificationHeaderView(parent.getContext());
        _view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return _view;
    }

    @Override
    public final void a(int position, NotificationHeaderView view) {
        y(position, "The model was changed during the bind call.");
    }

    @Override
    public final void b(int position, NotificationHeaderView view) {
        y(position, "The model was changed between being added to the controller and being bound.");
    }


    /**
     * A previous model of another type always gets setModel. Otherwise only a changed flag is
     * pushed, for example true after false.
     */
    @Override
    public final void h(NotificationHeaderView view, EpoxyModel previousModel) {
        if (!(previousModel instanceof NotificationHeaderViewModel_)) {
            view.setModel(model);
            return;
        }

        NotificationHeaderViewModel_ that = (NotificationHeaderViewModel_) previousModel;

        if (model != that.model) {
            view.setModel(model);
        }
    }


    @Override
    public final void c(EpoxyController controller) {
        controller.addInternal(this);
        d(controller);
    }


    @Override
    public final void g(NotificationHeaderView view) {
        view.setModel(model);
    }


    @Override
    public final String toString() {
        return "NotificationHeaderViewModel_{" +
                "model_Boolean=" + model +
                "}" + super.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NotificationHeaderViewModel_)) {
            return false;
        }
        if (!super.equals(o)) return false;
        NotificationHeaderViewModel_ that = (NotificationHeaderViewModel_) o;
        // A plain boolean comparison; both values are primitives.
        if (model != that.model) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 28629151 is 31^5. true adds 1 and false adds 0 on top of it.
        int result = super.hashCode() * 28629151;
        result = result + (model ? 1 : 0);
        return result;
    }


    @Override
    public final int m() {
        return 0;
    }
}
