/*
 * Describes one switch row for an Epoxy list and applies it to a SwitchView built in code. Callers
 * set the title, checked state and change listener through chaining setters, and each setter calls
 * onMutation before touching a field. addTo registers the model and records it for the pre- and
 * post-bind checks. When a view is reused, the two-argument bind compares against the previously
 * bound model and pushes only what differs, and unbind detaches the listener and overrider.
 */
package ru.ralvodex.friendsclub.ui.core.items;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;

public class SwitchViewModel_ extends EpoxyModel<SwitchView> implements GeneratedModel<SwitchView> {

    /**
     * Tracks which title attribute was assigned: bit 0 for the text, bit 1 for the resource id.
     */
    public final BitSet changedProps = new BitSet(5);

    /**
     * Title text, used when bit 0 is set; when neither bit is set it is still what bind passes, so
     * the view gets null.
     */
    public String title = null;

    public int titleResId = 0;

    public boolean checked = false;

    /**
     * Compared only by presence in equals, hashCode and the diffing bind, so replacing one
     * non-null listener with another does not count as a change.
     */
    public Function1 changeListener = null;

    @Override
    public final void handlePostBind(SwitchView o, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, SwitchView o, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void bind(SwitchView object) {
        // A full bind clears any overrider and pushes every property, so a view left with another
        // model's state ends up matching this one.
        object.setChangeListener(changeListener);
        object.setChangeOverrider(null);
        object.setChecked(checked);
        // Example: after title("Sound") bit 0 is set and setTitle(String) runs; with neither bit
        // set, the last branch still calls setTitle(null) to clear an old title.
        if (changedProps.get(0)) {
            object.setTitle(title);
        } else if (changedProps.get(1)) {
            object.setTitle(titleResId);
        } else {
            object.setTitle(title);
        }
    }

    @Override
    public final void bind(SwitchView o, EpoxyModel previousModel) {
        SwitchView object = o;
        // A previous model of another class cannot be compared field by field, so fall back to the
        // full bind.
        if (!(previousModel instanceof SwitchViewModel_)) {
            bind(object);
            return;
        }
        SwitchViewModel_ that = (SwitchViewModel_) previousModel;
        if ((changeListener == null) != (that.changeListener == null)) {
            object.setChangeListener(changeListener);
        }
        if (checked != that.checked) {
            object.setChecked(checked);
        }
        // Text wins over a resource id, as in bind(); the text is pushed again when the old model
        // had no text title or its text differs, with null equal only to null.
        if (changedProps.get(0)) {
            if (!changedProps.get(0) || !that.changedProps.get(0) || (title != null ? !title.equals(that.title) : that.title != null)) {
                object.setTitle(title);
            }
        } else if (changedProps.get(1)) {
            if (titleResId != that.titleResId) {
                object.setTitle(titleResId);
            }
        } else if (that.changedProps.get(0) || that.changedProps.get(1)) {
            object.setTitle(title);
        }
    }

    @Override
    public final void unbind(SwitchView o) {
        SwitchView object = o;
        // Detaching both before reuse keeps a recycled view from calling back into this model's
        // listener.
        object.setChangeOverrider(null);
        object.setChangeListener(null);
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
        if (!(o instanceof SwitchViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SwitchViewModel_ that = (SwitchViewModel_) o;
        return (title != null ? title.equals(that.title) : that.title == null)
                && titleResId == that.titleResId
                && checked == that.checked
                && (changeListener == null) == (that.changeListener == null);
    }

    @Override
    public final int hashCode() {
        // The multiplier is 31^5, and later steps multiply by 31 or 961 (31^2), wrapping on int
        // overflow. Example: null title, resId 0, checked, no listener gives super.hashCode()·31^9
        // + 961.
        int result = super.hashCode() * 28629151;
        result = (result + (title != null ? title.hashCode() : 0)) * 31 + titleResId;
        result = (result * 31 + (checked ? 1 : 0)) * 961 + (changeListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        SwitchView v = new SwitchView(parent.getContext());
        // Full width and content height; the view is created here in code, which is why
        // getDefaultLayout throws.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public final int getDefaultLayout() {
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
    public final void onVisibilityStateChanged(int visibilityState, SwitchView o) {
    }

    @Override
    public final String toString() {
        // The listener is left out of this text.
        return "SwitchViewModel_{" +
                "title_CharSequence=" + title +
                ", title_Int=" + titleResId +
                ", checked_Boolean=" + checked +
                "}" + super.toString();
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SwitchView o) {
    }

    public SwitchViewModel_ title(String title) {
        // Setting bit 0 and clearing bit 1 makes bind pick the text title over any resource id.
        changedProps.set(0);
        changedProps.clear(1);
        onMutation();
        this.title = title;
        return this;
    }

    public SwitchViewModel_ checked(boolean checked) {
        // onMutation runs before the assignment so Epoxy can reject the edit before the field
        // changes.
        onMutation();
        this.checked = checked;
        return this;
    }

    public SwitchViewModel_ changeListener(Function1 changeListener) {
        onMutation();
        this.changeListener = changeListener;
        return this;
    }
}
