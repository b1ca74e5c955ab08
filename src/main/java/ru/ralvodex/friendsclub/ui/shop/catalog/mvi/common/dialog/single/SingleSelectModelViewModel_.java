/*
 * Describes one row of a single-selection list for the Epoxy library. Builder-style setters store
 * the item text, a checked flag, a checked-change listener and an online flag, and addTo throws
 * unless itemText() was called. Binding pushes every field into a view built in code, or, given a
 * previous model, only the fields that changed. After binding, the radio button's checked state is
 * applied again with its listener detached. equals and hashCode cover all four fields, so a change
 * in any one of them reaches the view.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.single;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedCheckedChangeListener;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewSingleSelectModelBinding;

public class SingleSelectModelViewModel_ extends EpoxyModel<SingleSelectModelView> implements GeneratedModel<SingleSelectModelView> {

    public String itemText;
    /**
     * Sized for four fields, but only bit 0 is ever written or read. itemText() sets it, and the
     * other setters leave the bit set untouched.
     */
    public final BitSet assignedAttributes = new BitSet(4);
    public boolean itemChecked = false;
    public KeyedCheckedChangeListener checkedChangeListener = null;
    /**
     * Stored under this name, but set through isSparOnline() and passed to the view's
     * setIsSparOnline().
     */
    public boolean storeOnline = false;

    @Override
    public final void handlePostBind(SingleSelectModelView view, int position) {
        SingleSelectModelView object = view;
        // Throws with this message if any field changed between adding the model and the end of
        // the bind call.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Re-apply the checked state without notifying the listener
        ViewSingleSelectModelBinding viewBinding = object.binding;
        // Without removing the listener first, setChecked would fire it for a change the user did
        // not make. The value comes from the view's itemChecked field, not from this model.
        viewBinding.radioButton.setOnCheckedChangeListener(null);
        CompoundButton radioButton = viewBinding.radioButton;
        radioButton.setChecked(object.itemChecked);
        radioButton.setOnCheckedChangeListener(object.checkedChangeListener);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, SingleSelectModelView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // Text is the only mandatory field. A row built without calling itemText() fails here with
        // IllegalStateException, after it has been added.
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
        if (!(o instanceof SingleSelectModelViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        SingleSelectModelViewModel_ that = (SingleSelectModelViewModel_) o;
        if ((itemText != null ? !itemText.equals(that.itemText) : that.itemText != null)) {
            return false;
        }
        if (itemChecked != that.itemChecked) {
            return false;
        }
        // Listeners are compared with equals, so two distinct listener instances make the models
        // unequal unless the listener type defines equals otherwise.
        if ((checkedChangeListener != null ? !checkedChangeListener.equals(that.checkedChangeListener) : that.checkedChangeListener != null)) {
            return false;
        }
        if (storeOnline != that.storeOnline) {
            return false;
        }
        return true;
    }

    @Override
    public final void bind(SingleSelectModelView object) {
        object.setItemText(itemText);
        // Fields are pushed in the order text, online flag, checked state, listener, and the
        // comparing bind below keeps the same order.
        object.setIsSparOnline(storeOnline);
        object.setItemChecked(itemChecked);
        object.setCheckedChangeListener(checkedChangeListener);
    }

    @Override
    public final void bind(SingleSelectModelView object, EpoxyModel previousModel) {
        // If the previous model is of another type there is nothing to compare against, so every
        // field is set.
        if (!(previousModel instanceof SingleSelectModelViewModel_)) {
            bind(object);
            return;
        }
        SingleSelectModelViewModel_ that = (SingleSelectModelViewModel_) previousModel;
        // Each setter below runs only for a changed field. For example, if only storeOnline
        // flipped, only setIsSparOnline is called.
        if ((itemText != null ? !itemText.equals(that.itemText) : that.itemText != null)) {
            object.setItemText(itemText);
        }
        if (storeOnline != that.storeOnline) {
            object.setIsSparOnline(storeOnline);
        }
        if (itemChecked != that.itemChecked) {
            object.setItemChecked(itemChecked);
        }
        if ((checkedChangeListener != null ? !checkedChangeListener.equals(that.checkedChangeListener) : that.checkedChangeListener != null)) {
            object.setCheckedChangeListener(checkedChangeListener);
        }
    }

    @Override
    public final int hashCode() {
        // 28629151 is 31^5
        int result = super.hashCode() * 28629151;
        // Worked example: with empty text, unchecked, no listener and storeOnline true, the steps
        // are S·31^5, +0, ×31+0, ×31+0, ×31+1, which gives S·31^8 + 1. Int overflow wraps.
        result = result + (itemText != null ? itemText.hashCode() : 0);
        result = 31 * result + (itemChecked ? 1 : 0);
        result = 31 * result + (checkedChangeListener != null ? checkedChangeListener.hashCode() : 0);
        result = 31 * result + (storeOnline ? 1 : 0);
        return result;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        // The view is constructed in code at full width and content height, so there is no layout
        // resource for getDefaultLayout to return.
        View v = new SingleSelectModelView(parent.getContext());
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
        return "SingleSelectModelViewModel_{" +
            "itemText_String=" + itemText +
            ", itemChecked_Boolean=" + itemChecked +
            ", checkedChangeListener_KeyedCheckedChangeListener=" + checkedChangeListener +
            ", isStoreOnline_Boolean=" + storeOnline +
            "}" + super.toString();
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SingleSelectModelView view) {
    }

    @Override
    public final void onVisibilityStateChanged(int state, SingleSelectModelView view) {
    }

    @Override
    public final void unbind(SingleSelectModelView object) {
        // Clearing the listener here stops a recycled view from reporting changes to the previous
        // row's listener.
        object.setCheckedChangeListener(null);
    }

    public SingleSelectModelViewModel_ itemText(String itemText) {
        // Null is rejected before anything is recorded, so bit 0 marks only a real string.
        if (itemText == null) {
            throw new IllegalArgumentException("itemText cannot be null");
        }
        assignedAttributes.set(0);
        onMutation();
        this.itemText = itemText;
        return this;
    }

    public SingleSelectModelViewModel_ itemChecked(boolean itemChecked) {
        // Unlike itemText(), this setter records nothing in assignedAttributes. It only lets the
        // base class check that the model may still change.
        onMutation();
        this.itemChecked = itemChecked;
        return this;
    }

    public SingleSelectModelViewModel_ checkedChangeListener(KeyedCheckedChangeListener checkedChangeListener) {
        onMutation();
        this.checkedChangeListener = checkedChangeListener;
        return this;
    }

    /**
     * The parameter is stored in storeOnline, and toString reports it as isStoreOnline_Boolean.
     */
    public SingleSelectModelViewModel_ isSparOnline(boolean isSparOnline) {
        onMutation();
        this.storeOnline = isSparOnline;
        return this;
    }

    @Override
    public SingleSelectModelViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SingleSelectModelViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }
}
