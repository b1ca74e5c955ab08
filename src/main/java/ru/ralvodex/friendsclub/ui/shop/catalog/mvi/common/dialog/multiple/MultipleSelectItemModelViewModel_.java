/*
 * Describes one row of a multiple-selection list for the Epoxy library. Builder-style setters
 * store the item text, a checked flag and a checked-change listener, and mark each one in a bit
 * set so that adding the model to a controller can require the text. Binding pushes every field
 * into a view built in code, or, given a previous model, only the fields that differ. After
 * binding, the view's checked state is applied again with the listener detached. equals and
 * hashCode cover the same three fields, which is how Epoxy detects a changed row.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.multiple;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedCheckedChangeListener;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewMultiSelectModelBinding;

public class MultipleSelectItemModelViewModel_ extends EpoxyModel<MultipleSelectItemModelView> implements GeneratedModel<MultipleSelectItemModelView> {

    /**
     * Required row label. itemText() refuses null, so once that setter has run the value is
     * non-null, but the public field itself starts as null.
     */
    public String itemText;
    /**
     * Records which setters ran: bit 0 for itemText, bit 1 for checked, bit 2 for
     * checkedChangeListener. Only bit 0 is read, in addTo.
     */
    public final BitSet assignedAttributes = new BitSet(3);
    public boolean checked = false;
    public KeyedCheckedChangeListener checkedChangeListener = null;

    @Override
    public final void handlePostBind(MultipleSelectItemModelView view, int position) {
        MultipleSelectItemModelView object = view;
        // Throws with this message if any field changed between adding the model and the end of
        // the bind call.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Re-apply the checked state without notifying the listener
        ViewMultiSelectModelBinding viewBinding = object.binding;
        // The listener must be removed first, or setChecked would invoke it for a change the user
        // never made. The checked value is read from the view's own field, not from this model.
        viewBinding.checkBox.setOnCheckedChangeListener(null);
        CompoundButton checkBox = viewBinding.checkBox;
        checkBox.setChecked(object.checked);
        checkBox.setOnCheckedChangeListener(object.checkedChangeListener);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, MultipleSelectItemModelView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // The model is added first and the required text is checked afterwards, so a row built
        // without calling itemText() fails here with IllegalStateException.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setItemText");
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MultipleSelectItemModelViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        MultipleSelectItemModelViewModel_ that = (MultipleSelectItemModelViewModel_) o;
        // The comparison handles null: two null texts count as equal.
        if ((itemText != null ? !itemText.equals(that.itemText) : that.itemText != null)) {
            return false;
        }
        if (checked != that.checked) {
            return false;
        }
        // Listeners are compared with equals, so two distinct listener instances make the models
        // unequal unless the listener type defines equals otherwise.
        if ((checkedChangeListener != null ? !checkedChangeListener.equals(that.checkedChangeListener) : that.checkedChangeListener != null)) {
            return false;
        }
        return true;
    }

    @Override
    public final void bind(MultipleSelectItemModelView object) {
        object.setItemText(itemText);
        object.setChecked(checked);
        object.setCheckedChangeListener(checkedChangeListener);
    }

    @Override
    public final void bind(MultipleSelectItemModelView object, EpoxyModel previousModel) {
        // If the previous model is of another type there is nothing to compare against, so every
        // field is set.
        if (!(previousModel instanceof MultipleSelectItemModelViewModel_)) {
            bind(object);
            return;
        }
        MultipleSelectItemModelViewModel_ that = (MultipleSelectItemModelViewModel_) previousModel;
        // Each setter below runs only when its field differs from the previous model. For example,
        // toggling only checked calls setChecked and leaves the text and the listener as they are.
        if ((this.itemText != null ? !this.itemText.equals(that.itemText) : that.itemText != null)) {
            object.setItemText(this.itemText);
        }
        if (this.checked != that.checked) {
            object.setChecked(this.checked);
        }
        if ((this.checkedChangeListener != null ? !this.checkedChangeListener.equals(that.checkedChangeListener) : that.checkedChangeListener != null)) {
            object.setCheckedChangeListener(this.checkedChangeListener);
        }
    }

    @Override
    public final int hashCode() {
        // 28629151 is 31^5
        int result = super.hashCode() * 28629151;
        // The fields are folded in the same order as in equals. With empty text, checked true and
        // no listener, the steps are S·31^5, then +0, then ×31+1, then ×31+0, which gives S·31^7 +
        // 31. Int overflow simply wraps.
        result = result + (itemText != null ? itemText.hashCode() : 0);
        result = 31 * result + (checked ? 1 : 0);
        result = 31 * result + (checkedChangeListener != null ? checkedChangeListener.hashCode() : 0);
        return result;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        // The view is constructed in code at full width and content height, which is why
        // getDefaultLayout has no layout resource to return.
        View v = new MultipleSelectItemModelView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row spans every column, so in a grid it fills a whole line.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    public MultipleSelectItemModelViewModel_ itemText(String itemText) {
        // Null is rejected before anything is recorded, so bit 0 is set only when a real string
        // was supplied.
        if (itemText == null) {
            throw new IllegalArgumentException("itemText cannot be null");
        }
        assignedAttributes.set(0);
        // onMutation runs before the assignment, so the base class can refuse the change if this
        // model may no longer be modified.
        onMutation();
        this.itemText = itemText;
        return this;
    }

    public MultipleSelectItemModelViewModel_ checked(boolean checked) {
        // Optional. If this setter is never called, the row is bound as unchecked.
        assignedAttributes.set(1);
        onMutation();
        this.checked = checked;
        return this;
    }

    public MultipleSelectItemModelViewModel_ checkedChangeListener(KeyedCheckedChangeListener checkedChangeListener) {
        // Optional. If the listener stays null, the checkbox has no callback after post-bind.
        assignedAttributes.set(2);
        onMutation();
        this.checkedChangeListener = checkedChangeListener;
        return this;
    }

    @Override
    public MultipleSelectItemModelViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * This overload returns the base type, so chaining after id(long) needs a cast to reach this
     * class's setters.
     */
    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public String toString() {
        return "MultipleSelectItemModelViewModel_{" +
            "itemText_String=" + itemText +
            ", checked_Boolean=" + checked +
            ", checkedChangeListener_KeyedCheckedChangeListener=" + checkedChangeListener +
            "}" + super.toString();
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MultipleSelectItemModelView view) {
    }

    @Override
    public final void onVisibilityStateChanged(int state, MultipleSelectItemModelView view) {
    }

    @Override
    public final void unbind(MultipleSelectItemModelView object) {
        // Clearing the listener here stops a recycled view from reporting changes to the previous
        // row's listener.
        object.setCheckedChangeListener(null);
    }

    @Override
    public MultipleSelectItemModelViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }
}
