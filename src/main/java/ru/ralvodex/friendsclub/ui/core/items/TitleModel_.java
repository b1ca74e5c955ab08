package ru.ralvodex.friendsclub.ui.core.items;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

public class TitleModel_ extends TitleModel implements GeneratedModel<TitleModel.Holder> {
    @Override
    public final void a(int position, Object o) {
        y(position, "The model was changed during the bind call.");
    }

    @Override
    public final void b(int position, Object o) {
        y(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final EpoxyHolder A(ViewParent parent) {
        return new TitleModel.Holder();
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
        if (!(o instanceof TitleModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        // Beyond the parent's checks, titleRes is the only field compared.
        TitleModel that = (TitleModel_) o;
        if ((titleRes != that.titleRes)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode() * 28629151;
        // 28629151 is 31^5. For example, a parent hash of 1 and titleRes 5 give (28629151 + 5) *
        // 31 = 887503836.
        result = (result + titleRes) * 31;
        return result;
    }

    @Override
    public final EpoxyModel n(long id) {
        super.n(id);
        return this;
    }

    @Override
    public final String toString() {
        // The color entry is the fixed text "0" and is not read from any field.
        return "TitleModel_{" +
                "text=" + titleRes +
                ", color=0" +
                "}" + super.toString();
    }
}
