/*
 * Describes a row with a single text and an optional color and applies it to an
 * UnboundBankModelView built in code. The text is kept in a StringAttributeData and resolved with
 * the view's context, and textColor is a nullable Integer passed straight to the view. A full bind
 * also clears the view's text resource id, while the two-argument bind pushes only a color or text
 * that differs from the previous model. Setters call onMutation first, and addTo records the model
 * for the bind-time checks.
 */
package ru.ralvodex.friendsclub.ui.core.items;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import androidx.annotation.Nullable;
import com.airbnb.epoxy.StringAttributeData;

public class UnboundBankModelViewModel_ extends EpoxyModel<UnboundBankModelView> implements GeneratedModel<UnboundBankModelView> {

    /**
     * Null by default and passed to the view as is; compared with Integer.equals, so null matches
     * only null.
     */
    public Integer textColor = null;

    /**
     * Final and created once; text(...) changes its value in place, so the field always holds this
     * object.
     */
    public final StringAttributeData text = new StringAttributeData();

    @Override
    public final void handlePostBind(UnboundBankModelView o, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, UnboundBankModelView o, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void bind(UnboundBankModelView o) {
        UnboundBankModelView object = o;
        // No setter here gives a resource id, so the full bind always clears it and then sets the
        // string text.
        object.setTextResId(null);
        object.setTextColor(textColor);
        object.setText(text.toString(object.getContext()));
    }

    @Override
    public final void bind(UnboundBankModelView o, EpoxyModel previousModel) {
        UnboundBankModelView object = o;
        // A previous model of another class cannot be diffed, so the full bind runs.
        if (!(previousModel instanceof UnboundBankModelViewModel_)) {
            bind(object);
            return;
        }
        UnboundBankModelViewModel_ that = (UnboundBankModelViewModel_) previousModel;
        StringAttributeData text = this.text;
        // textResId is not compared because every model of this class binds it as null.
        if ((textColor != null ? !textColor.equals(that.textColor) : that.textColor != null)) {
            object.setTextColor(textColor);
        }
        // The text is resolved with the context only when the stored data differs from the
        // previous model's.
        if (text != null ? !text.equals(that.text) : that.text != null) {
            object.setText(text.toString(object.getContext()));
        }
    }

    /**
     * No listener is attached, so unbind has nothing to release.
     */
    @Override
    public final void unbind(UnboundBankModelView o) {
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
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
        // Equality covers color and text on top of the superclass check and has to agree with
        // hashCode.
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
        // Super hash times 31^6, then the color hash times 31 plus the text hash, with nulls as 0.
        // Example: super hash h, no color and text hash t give h·31^7 + t, wrapping on overflow.
        int result = super.hashCode() * 887503681;
        result = (result + (textColor != null ? textColor.hashCode() : 0)) * 31;
        result = result + (text != null ? text.hashCode() : 0);
        return result;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        UnboundBankModelView v = new UnboundBankModelView(parent.getContext());
        // Full width and content height; the view is made in code.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public final int getDefaultLayout() {
        // Views come from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Spans the full row.
     */
    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, UnboundBankModelView o) {
    }

    @Override
    public final String toString() {
        // textResId is always printed as null, matching what bind sets.
        return "UnboundBankModelViewModel_{" +
                "textResId_Integer=" + null +
                ", textColor_Integer=" + textColor +
                ", text_StringAttributeData=" + text +
                "}" + super.toString();
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, UnboundBankModelView o) {
    }

    /**
     * A null text is accepted and stored in the existing StringAttributeData rather than replacing
     * it.
     */
    public UnboundBankModelViewModel_ text(@Nullable CharSequence text) {
        onMutation();
        this.text.setValue(text);
        return this;
    }

    /**
     * Null clears the color; onMutation runs before the field changes.
     */
    public UnboundBankModelViewModel_ textColor(@Nullable Integer textColor) {
        onMutation();
        this.textColor = textColor;
        return this;
    }
}
