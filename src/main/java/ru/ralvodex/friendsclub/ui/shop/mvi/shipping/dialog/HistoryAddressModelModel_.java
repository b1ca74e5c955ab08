/*
 * Describes one saved-address row for an Epoxy list, built in code as a HistoryAddressModel view.
 * The controller sets the address text, a checked flag and an optional selection listener, then
 * adds the model. The address is required: address() refuses null and stores its string form, and
 * addTo throws when it was never set. Rebinding against an earlier model of the same class pushes
 * only the values that changed, and unbind removes the selection listener from the view.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping.dialog;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedEventListener;

public class HistoryAddressModelModel_ extends EpoxyModel<HistoryAddressModel>
        implements GeneratedModel<HistoryAddressModel> {
    /**
     * Flags for required values; only bit 1, set by address(), is set or checked.
     */
    public final BitSet requiredFields = new BitSet(3);

    /**
     * Defaults to false; the view receives it through setCheckedSilent.
     */
    public boolean checkedSilent_boolean = false;

    /**
     * Holds the String form of whatever CharSequence was given to address(), so equality and
     * rebinding compare the text itself rather than the object that was passed in.
     */
    public String address_CharSequence;

    /**
     * Optional; null by default and passed to the view as it is.
     */
    public KeyedEventListener selectedListener_KeyedEventListener = null;

    @Override
    public final void addTo(EpoxyController c) {
        // Base registration and the debug checks run first; a model with no address is rejected
        // after them.
        super.addTo(c);
        addWithDebugValidation(c);
        if (!requiredFields.get(1)) {
            throw new IllegalStateException("A value is required for setAddress");
        }
    }

    @Override
    public final void bind(HistoryAddressModel object) {
        object.setCheckedSilent(checkedSilent_boolean);
        object.setAddress(address_CharSequence);
        object.setSelectedListener(selectedListener_KeyedEventListener);
    }

    @Override
    public final void bind(HistoryAddressModel object, EpoxyModel baseModel) {
        // With no same-class model to compare against, all three values are pushed, as in the full
        // bind.
        if (!(baseModel instanceof HistoryAddressModelModel_)) {
            object.setCheckedSilent(checkedSilent_boolean);
            object.setAddress(address_CharSequence);
            object.setSelectedListener(selectedListener_KeyedEventListener);
            return;
        }
        HistoryAddressModelModel_ that = (HistoryAddressModelModel_) baseModel;
        // Only differing values reach the view; if the new model has the same address text but a
        // different flag, setCheckedSilent is the only setter that runs.
        if (checkedSilent_boolean != that.checkedSilent_boolean) {
            object.setCheckedSilent(checkedSilent_boolean);
        }
        if (address_CharSequence != null ? !address_CharSequence.equals(
                that.address_CharSequence)
                : that.address_CharSequence != null) {
            object.setAddress(address_CharSequence);
        }
        if (selectedListener_KeyedEventListener != null
                ? !selectedListener_KeyedEventListener.equals(that.selectedListener_KeyedEventListener)
                : that.selectedListener_KeyedEventListener != null) {
            object.setSelectedListener(selectedListener_KeyedEventListener);
        }
    }

    @Override
    public final void handlePostBind(HistoryAddressModel object, int position) {
        // Fails if the model's state changed during bind compared with what was recorded when it
        // was added.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, HistoryAddressModel object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }


    @Override
    public final void onVisibilityStateChanged(int visibilityState, HistoryAddressModel object) {

    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, HistoryAddressModel object) {

    }

    @Override
    public final void unbind(HistoryAddressModel object) {
        // Only the listener is cleared; the flag and the address stay on the view until the next
        // bind.
        object.setSelectedListener(null);

    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HistoryAddressModelModel_)) {
            return false;
        }
        // The base state, the flag, the address text and the listener must all match for two
        // models to count as equal.
        if (!super.equals(o)) {
            return false;
        }
        HistoryAddressModelModel_ that = (HistoryAddressModelModel_) o;
        if (checkedSilent_boolean != that.checkedSilent_boolean) {
            return false;
        }
        if (address_CharSequence != null ? !address_CharSequence.equals(
                that.address_CharSequence)
                : that.address_CharSequence != null) {
            return false;
        }
        if (selectedListener_KeyedEventListener != null
                ? !selectedListener_KeyedEventListener.equals(that.selectedListener_KeyedEventListener)
                : that.selectedListener_KeyedEventListener != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 28629151 is 31^5
        int result = super.hashCode() * 28629151;
        // Worked case: with the flag false and the address and listener both null, h*31^5 becomes
        // h*31^6, then h*31^7, and the final add of 0 leaves h*31^7, wrapping as an int.
        result = 31 * (result + (checkedSilent_boolean ? 1 : 0));
        result = 31 * (result + (address_CharSequence != null ? address_CharSequence.hashCode() : 0));
        return result + (selectedListener_KeyedEventListener != null ? selectedListener_KeyedEventListener.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "HistoryAddressModelModel_{"
                + "checkedSilent_Boolean=" + checkedSilent_boolean
                + ", address_CharSequence=" + address_CharSequence
                + ", selectedListener_KeyedEventListener=" + selectedListener_KeyedEventListener
                + "}" + super.toString();
    }

    @Override
    public final HistoryAddressModel buildView(ViewGroup parent) {
        // The view is created in code at full parent width with height taken from its content, so
        // no layout resource is needed.
        HistoryAddressModel v = new HistoryAddressModel(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public final int getDefaultLayout() {
        // This model has no layout id, so any request for one throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row spans every column, so in a grid layout it fills its whole row.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        // Zero ties the view type to no layout resource and leaves the choice to Epoxy.
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final HistoryAddressModelModel_ id(long id) {
        super.id(id);
        return this;
    }

    public HistoryAddressModelModel_ checkedSilent(boolean checkedSilent) {
        onMutation();
        this.checkedSilent_boolean = checkedSilent;
        return this;
    }

    public HistoryAddressModelModel_ address(CharSequence address) {
        // Null is refused before any state changes. After bit 1 is marked and onMutation runs, the
        // text is copied by toString(), so a StringBuilder passed in and edited later doesn't
        // change the model.
        if (address == null) {
            throw new IllegalArgumentException("address cannot be null");
        }
        requiredFields.set(1);
        onMutation();
        this.address_CharSequence = address.toString();
        return this;
    }

    public HistoryAddressModelModel_ selectedListener(KeyedEventListener selectedListener) {
        // Accepts null and marks no required bit.
        onMutation();
        this.selectedListener_KeyedEventListener = selectedListener;
        return this;
    }

    @Override
    public HistoryAddressModelModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public HistoryAddressModelModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }
}
