package ru.ralvodex.friendsclub.ui.core.items;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

/**
 * Binds an UnboundBankModelView from a nullable text color and a text held as StringAttributeData.
 */
public class UnboundBankModelViewModel_ extends EpoxyModel<UnboundBankModelView> implements GeneratedModel<UnboundBankModelView> {

    public Integer textColor = null;

    /**
     * Final and created up front, so it is never null. The null branches in h, equals and hashCode
     * therefore always take the non-null side.
     */
    public final StringAttributeData text = new StringAttributeData();

    @Override
    public final void a(int position, Object o) {
        y(position, "The model was changed during the bind call.");
    }

    @Override
    public final void b(int position, Object o) {
        y(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void g(Object o) {
        UnboundBankModelView object = (UnboundBankModelView) o;
        // The resource id is cleared only on a full bind. h never touches it, so a partial rebind
        // leaves whatever id the view last had.
        object.setTextResId(null);
        object.setTextColor(textColor);
        object.setText(text.c(object.getContext()));
    }

    @Override
    public final void h(Object o, EpoxyModel previousModel) {
        UnboundBankModelView object = (UnboundBankModelView) o;
        if (!(previousModel instanceof UnboundBankModelViewModel_)) {
            g(object);
            return;
        }
        UnboundBankModelViewModel_ that = (UnboundBankModelViewModel_) previousModel;
        StringAttributeData text = this.text;
        // A null color is still passed to the view when it differs from the previous model's
        // color.
        if ((textColor != null ? !textColor.equals(that.textColor) : that.textColor != null)) {
            object.setTextColor(textColor);
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            object.setText(text.c(object.getContext()));
        }
    }

    @Override
    public final void x(Object o) {
    }

    @Override
    public final EpoxyModel n(long id) {
        super.n(id);
        return this;
    }

    @Override
    public final void c(EpoxyController controller) {
        controller.addInternal(this);
        d(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof UnboundBankModelViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        UnboundBankModelViewModel_ that = (UnboundBankModelViewModel_) o;
        if (textColor != null ? !textColor.equals(that.textColor) : that.textColor != null) {
            return false;
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 887503681 is 31^6. With textColor null, the result is super.hashCode() * 31^7 +
        // text.hashCode(), wrapping on overflow.
        int result = super.hashCode() * 887503681;
        result = (result + (textColor != null ? textColor.hashCode() : 0)) * 31;
        result = result + (text != null ? text.hashCode() : 0);
        return result;
    }

    @Override
    public final int m() {
        return 0;
    }

    @Override
    public final View j(ViewGroup parent) {
        UnboundBankModelView v = new UnboundBankModelView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public final int k() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Spans the full row.
     */
    @Override
    public final int l(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final void v(int visibilityState, Object o) {
    }

    @Override
    public final String toString() {
        // textResId is always printed as null, since the model holds no such field.
        return "UnboundBankModelViewModel_{" +
                "textResId_Integer=" + null +
                ", textColor_Integer=" + textColor +
                ", text_StringAttributeData=" + text +
                "}" + super.toString();
    }

    @Override
    public final void u(Object o) {
    }
}
