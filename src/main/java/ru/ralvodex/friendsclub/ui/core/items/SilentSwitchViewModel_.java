/*
 * Describes a full-width switch row with a checked state, a change callback that receives the new
 * Boolean, and a title given as a string resource. The titleRes setter sets bit 1 of
 * changedFields. bind passes titleRes when bit 1 is set and null otherwise. The partial bind
 * pushes the resource only when its id differs from the previous model's. Both bind methods attach
 * the callback before the checked state, unbind clears it, and equals and hashCode compare it by
 * presence only.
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


public class SilentSwitchViewModel_ extends EpoxyModel<SilentSwitchView> implements GeneratedModel<SilentSwitchView> {

    // Bit 0: title given as CharSequence, bit 1: title given as int
    public final BitSet changedFields = new BitSet(4);

    /**
     * String resource for the title. bind uses it only once titleRes() has set bit 1.
     */
    public int titleRes = 0;

    public boolean checked = false;

    /**
     * Kotlin callback that receives the new checked value and returns Unit.
     */
    public Function1<? super Boolean, kotlin.Unit> changeListener = null;

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        SilentSwitchView view = new SilentSwitchView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final void bind(final SilentSwitchView object, EpoxyModel previousModel) {
        // With no previous model of this class, everything is pushed through the full bind.
        if (!(previousModel instanceof SilentSwitchViewModel_)) {
            bind(object);
            return;
        }
        SilentSwitchViewModel_ that = (SilentSwitchViewModel_) previousModel;
        // The check is by presence only, so a new non-null callback that replaces another is not
        // pushed.
        if ((changeListener == null) != (that.changeListener == null)) {
            object.setChangeListener(changeListener);
        }
        if (checked != that.checked) {
            object.setChecked(checked);
        }
        // With bit 0 set, the title is cleared with null when the previous model lacked bit 0.
        // With bit 1 set, titleRes is pushed only if it differs from the previous id. With neither
        // bit set but one set on the previous model, the title is cleared with null.
        if (changedFields.get(0)) {
            if (!that.changedFields.get(0)) {
                object.setTitle(null);
            }
        } else if (changedFields.get(1)) {
            if (titleRes != that.titleRes) {
                object.setTitle(titleRes);
            }
        } else if (that.changedFields.get(0) || that.changedFields.get(1)) {
            object.setTitle(null);
        }
    }

    @Override
    public final void bind(SilentSwitchView object) {
        // The callback is attached before setChecked, which is the reverse of the toggle model's
        // order.
        object.setChangeListener(changeListener);
        object.setChecked(checked);
        if (changedFields.get(0)) {
            object.setTitle(null);
        } else if (changedFields.get(1)) {
            object.setTitle(titleRes);
        } else {
            object.setTitle(null);
        }
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, final SilentSwitchView object)  {
    }
    @Override
    public final void onVisibilityStateChanged(int visibilityState, final SilentSwitchView object)  {
    }
    @Override
    public final void unbind(final SilentSwitchView object)  {
        // Detaches the callback while the view is unbound.
        object.setChangeListener(null);
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public final void handlePostBind(SilentSwitchView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, SilentSwitchView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // Register this model with the controller
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SilentSwitchViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SilentSwitchViewModel_ that = (SilentSwitchViewModel_) o;
        // The title is compared only through titleRes, because the model holds no text field.
        if (titleRes != that.titleRes) {
            return false;
        }
        if (checked != that.checked) {
            return false;
        }
        if ((changeListener == null) != (that.changeListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // After the first field, checked and the callback's presence each add 1 or 0 following a
        // multiply by 31.
        int result = super.hashCode();
        // 887503681 == 31^6
        result = 887503681 * result + titleRes;
        result = 31 * result + (checked ? 1 : 0);
        result = 31 * result + (changeListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        // The text title always prints as null because the model keeps no text.
        return "SilentSwitchViewModel_{"
                + "title_CharSequence=" + null
                + ", title_Int=" + titleRes
                + ", checked_Boolean=" + checked
                + "}"
                + super.toString();
    }

    @Override
    public final SilentSwitchViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SilentSwitchViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SilentSwitchViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    public SilentSwitchViewModel_ checked(boolean checked) {
        onMutation();
        this.checked = checked;
        return this;
    }

    /**
     * Sets bit 1 so that bind uses this id instead of null. Bit 0 is left as it was.
     */
    public SilentSwitchViewModel_ titleRes(int titleRes) {
        changedFields.set(1);
        onMutation();
        this.titleRes = titleRes;
        return this;
    }

    /**
     * Replacing a non-null callback with another non-null one changes neither equals nor the
     * partial bind.
     */
    public SilentSwitchViewModel_ changeListener(Function1<? super Boolean, kotlin.Unit> changeListener) {
        onMutation();
        this.changeListener = changeListener;
        return this;
    }
}
