package ru.ralvodex.friendsclub.ui.card.mvi.info.list.model;

import app.ui.cardinfo.CardInfoClickListener;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Banner model that holds only two listeners. Each one takes part in equality and hashing just as
 * present or absent.
 */
public class FillProfileBannerModelViewModel_ extends EpoxyModel<FillProfileBannerModelView> implements GeneratedModel<FillProfileBannerModelView> {
    public CardInfoClickListener clickListener;
    public CardInfoClickListener closeButtonClickListener;

    @Override
    public final void g(Object o) {
        FillProfileBannerModelView object = (FillProfileBannerModelView) o;
        object.setClickListener(clickListener);
        object.setCloseButtonClickListener(closeButtonClickListener);
    }

    @Override
    public final void h(Object o, EpoxyModel otherModel) {
        FillProfileBannerModelView object = (FillProfileBannerModelView) o;
        if (!(otherModel instanceof FillProfileBannerModelViewModel_)) {
            g(object);
            return;
        }
        FillProfileBannerModelViewModel_ that = (FillProfileBannerModelViewModel_) otherModel;
        // Only a change between null and non-null is detected. A non-null listener that replaces
        // another non-null one is not pushed to the view, and the same holds for
        // closeButtonClickListener below.
        if ((clickListener == null) != (that.clickListener == null)) {
            object.setClickListener(clickListener);
        }
        if ((closeButtonClickListener == null) != (that.closeButtonClickListener == null)) {
            object.setCloseButtonClickListener(closeButtonClickListener);
        }
    }

    @Override
    public final void u(Object object) {
    }

    @Override
    public final void v(int position, Object object) {
    }

    /**
     * Both listeners are set to null, so after this call the view keeps no reference to either.
     */
    @Override
    public final void x(Object o) {
        FillProfileBannerModelView object = (FillProfileBannerModelView) o;
        object.setClickListener(null);
        object.setCloseButtonClickListener(null);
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

    @Override
    public final int l(int spanCount, int position, int itemCount) {
        // Returning spanCount makes the banner span the whole grid width.
        return spanCount;
    }

    @Override
    public final int m() {
        return 0;
    }

    @Override
    public final View j(ViewGroup parent) {
        FillProfileBannerModelView v = new FillProfileBannerModelView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public final void c(EpoxyController controller) {
        controller.addInternal(this);
        d(controller);
    }

    @Override
    public final void a(int position, Object object) {
        y(position, "The model was changed during the bind call.");
    }

    @Override
    public final void b(int position, Object object) {
        y(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FillProfileBannerModelViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        FillProfileBannerModelViewModel_ that = (FillProfileBannerModelViewModel_) o;
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        if ((closeButtonClickListener == null) != (that.closeButtonClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With super.hashCode() 0, the result is 0 with no listeners, 1 with only the close
        // listener, 31 with only clickListener and 32 with both.
        int result = (super.hashCode() * 28629151 + (clickListener != null ? 1 : 0)) * 31;
        return result + (closeButtonClickListener != null ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "FillProfileBannerModelViewModel_{" +
                "clickListener_OnClickListener=" + clickListener +
                ", closeButtonClickListener_OnClickListener=" + closeButtonClickListener +
                "}" + super.toString();
    }
}
