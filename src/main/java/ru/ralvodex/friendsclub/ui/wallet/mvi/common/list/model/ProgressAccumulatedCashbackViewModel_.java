/*
 * Describes one full-width row with a title string and a value string, which is copied onto a
 * ProgressAccumulatedCashbackView. Both values are required: the setters mark each one in a bit
 * set, and addTo throws if either was never set. After that the usual flow applies, with the view
 * built in code, a full or diffing bind, and hash checks that reject changes made after the model
 * was added. No listeners exist, so unbind has nothing to undo.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

public class ProgressAccumulatedCashbackViewModel_ extends EpoxyModel<ProgressAccumulatedCashbackView> implements GeneratedModel<ProgressAccumulatedCashbackView> {
    /**
     * Bit 0 records that title was set and bit 1 that value was set; a bit stays set even when the
     * value given was null.
     */
    public final BitSet assignedAttributes = new BitSet(2);
    public String title;
    public String value;

    @Override
    public final void handlePostBind(ProgressAccumulatedCashbackView object, int position) {
        // Fails if the model's state changed while its bind was running.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, ProgressAccumulatedCashbackView object, int position) {
        // Fails if the model changed between being added and being bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);

        // Both required values are checked after the model is added. value is checked first, so a
        // model missing both reports value.
        if (!assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for setValue");
        }
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ProgressAccumulatedCashbackViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        // Equal when the base state, title and value all match; null equals null.
        ProgressAccumulatedCashbackViewModel_ that = (ProgressAccumulatedCashbackViewModel_) o;
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (value != null ? !value.equals(that.value) : that.value != null) {
            return false;
        }
        return true;
    }

    @Override
    public final void bind(ProgressAccumulatedCashbackView o, EpoxyModel previousModel) {
        ProgressAccumulatedCashbackView object = o;
        if (!(previousModel instanceof ProgressAccumulatedCashbackViewModel_)) {
            bind(object);
            return;
        }
        ProgressAccumulatedCashbackViewModel_ that = (ProgressAccumulatedCashbackViewModel_) previousModel;
        if (value != null ? !value.equals(that.value) : that.value != null) {
            object.setValue(value);
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            object.setTitle(title);
        }
    }

    @Override
    public final void bind(ProgressAccumulatedCashbackView o) {
        ProgressAccumulatedCashbackView object = o;
        // Full bind sets value before title, the same order the diffing bind uses.
        object.setValue(value);
        object.setTitle(title);
    }

    /**
     * Mixes title and value into the base hash; for example, with both null the result is the base
     * hash times 31 to the sixth power, wrapping on overflow.
     */
    @Override
    public final int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151 + (title != null ? title.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        View view = new ProgressAccumulatedCashbackView(parent.getContext());
        // Full width, content height, margin-capable params.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final int getDefaultLayout() {
        // There is no layout resource behind this code-built view, so any call throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes all spans, so the row is never placed beside another one in a grid.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ProgressAccumulatedCashbackView object) {
    }

    @Override
    public final void onVisibilityStateChanged(int state, ProgressAccumulatedCashbackView object) {
    }

    @Override
    public final void unbind(ProgressAccumulatedCashbackView object) {
    }

    @Override
    public final ProgressAccumulatedCashbackViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "ProgressAccumulatedCashbackViewModel_{"
            + "title_String=" + title
            + ", "
            + "value_String=" + value
            + "}"
            + super.toString();
    }

    @Override
    public ProgressAccumulatedCashbackViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ProgressAccumulatedCashbackViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    public ProgressAccumulatedCashbackViewModel_ title(String title) {
        // Marks title as supplied, even for a null argument, which is enough to pass the check in
        // addTo.
        assignedAttributes.set(0);
        onMutation();
        this.title = title;
        return this;
    }

    public ProgressAccumulatedCashbackViewModel_ value(String value) {
        // Marks value as supplied in bit 1, the first bit that addTo checks.
        assignedAttributes.set(1);
        onMutation();
        this.value = value;
        return this;
    }
}
