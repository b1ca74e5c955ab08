/*
 * Describes one full-width address suggestion row in an Epoxy list, drawn by an
 * AddressSuggestItemView, carrying an address line, a city, whether the city shows and a keyed
 * click listener. Each chained setter marks its bit in assignedFlags and calls onMutation before
 * storing its value; addTo then refuses the model unless the click listener setter was called.
 * Unlike the other rows, the listener is compared with its own equals, so a listener that is not
 * equal to the previous one makes the models differ and is pushed again on the diffing bind.
 * Strings are compared null-safely, so null and null count as equal.
 */
package ru.ralvodex.friendsclub.ui.core.views;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener;

public class AddressSuggestItemViewModel_ extends EpoxyModel<AddressSuggestItemView> implements GeneratedModel<AddressSuggestItemView> {
    /**
     * Bits 0 to 3 record calls to visibleCity, addressLine1, city and clickListener, in that
     * order; only bit 3 is checked, by addTo.
     */
    public final BitSet assignedFlags = new BitSet(4);
    public boolean visibleCity_Boolean = false;
    public String addressLine1_String = null;
    public String city_String = null;
    /**
     * Has no initializer, so it stays null until clickListener is called, and addTo requires that
     * call.
     */
    public KeyedClickListener clickListener_KeyedClickListener;

    @Override
    public final void handlePostBind(AddressSuggestItemView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, AddressSuggestItemView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The check is on whether the setter was called, not on the value: clickListener(null)
        // sets bit 3 and passes.
        if (!assignedFlags.get(3)) {
            throw new IllegalStateException("A value is required for setClickListener");
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AddressSuggestItemViewModel_)) return false;
        if (!super.equals(o)) return false;
        AddressSuggestItemViewModel_ that = (AddressSuggestItemViewModel_) o;
        if (visibleCity_Boolean != that.visibleCity_Boolean) {
            return false;
        }
        // Null-safe compare: both null counts as equal, one null as different.
        if (addressLine1_String != null ? !addressLine1_String.equals(that.addressLine1_String) : that.addressLine1_String != null) {
            return false;
        }
        if (city_String != null ? !city_String.equals(that.city_String) : that.city_String != null) {
            return false;
        }
        // Equality of the listener rests on KeyedClickListener's own equals, so whatever that
        // compares decides whether a new listener makes the row count as changed.
        if (clickListener_KeyedClickListener != null ? !clickListener_KeyedClickListener.equals(that.clickListener_KeyedClickListener) : that.clickListener_KeyedClickListener != null) {
            return false;
        }
        return true;
    }

    @Override
    public final void bind(AddressSuggestItemView object) {
        object.setAddressLine1(addressLine1_String);
        object.setClickListener(clickListener_KeyedClickListener);
        object.setCity(city_String);
        object.setVisibleCity(visibleCity_Boolean);
    }

    @Override
    public final void bind(AddressSuggestItemView object, EpoxyModel previousModel) {
        // A previous model of another class gives nothing to diff, so all four values are pushed.
        if (!(previousModel instanceof AddressSuggestItemViewModel_)) {
            object.setAddressLine1(addressLine1_String);
            object.setClickListener(clickListener_KeyedClickListener);
            object.setCity(city_String);
            object.setVisibleCity(visibleCity_Boolean);
            return;
        }
        AddressSuggestItemViewModel_ that = (AddressSuggestItemViewModel_) previousModel;
        // Each value is pushed only when it differs from the previous model's, by the same
        // null-safe comparison that equals uses.
        if (addressLine1_String != null ? !addressLine1_String.equals(that.addressLine1_String) : that.addressLine1_String != null) {
            object.setAddressLine1(addressLine1_String);
        }
        if (clickListener_KeyedClickListener != null ? !clickListener_KeyedClickListener.equals(that.clickListener_KeyedClickListener) : that.clickListener_KeyedClickListener != null) {
            object.setClickListener(clickListener_KeyedClickListener);
        }
        if (city_String != null ? !city_String.equals(that.city_String) : that.city_String != null) {
            object.setCity(city_String);
        }
        if (visibleCity_Boolean != that.visibleCity_Boolean) {
            object.setVisibleCity(visibleCity_Boolean);
        }
    }

    @Override
    public final int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode();
        // Example: with super hash h, visibleCity false and all three references null, the result
        // is 31^5·h·31^3, since every term after h adds 0.
        result = 28629151 * result + (visibleCity_Boolean ? 1 : 0);
        result = 31 * result + (addressLine1_String != null ? addressLine1_String.hashCode() : 0);
        result = 31 * result + (city_String != null ? city_String.hashCode() : 0);
        // Uses the listener's own hashCode, matching equals, which compares it with equals.
        result = 31 * result + (clickListener_KeyedClickListener != null ? clickListener_KeyedClickListener.hashCode() : 0);
        return result;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        AddressSuggestItemView view = new AddressSuggestItemView(parent.getContext());
        // The row fills the parent's width and wraps its content's height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final int getDefaultLayout() {
        // The view is made in code by buildView, so no layout resource exists.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The full span count puts the row on a line of its own in a grid.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        // Returning 0 leaves Epoxy to derive the view type from the model class.
        return 0;
    }

    @Override
    public final AddressSuggestItemViewModel_ id(long layoutParamSize) {
        super.id(layoutParamSize);
        return this;
    }

    @Override
    public final String toString() {
        return "AddressSuggestItemViewModel_{"
                + "visibleCity_Boolean=" + visibleCity_Boolean
                + ", addressLine1_String=" + addressLine1_String
                + ", city_String=" + city_String
                + ", clickListener_KeyedClickListener=" + clickListener_KeyedClickListener
                + "}"
                + super.toString();
    }

    /**
     * Visibility callbacks are empty; the row tracks no visibility.
     */
    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, AddressSuggestItemView object) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, AddressSuggestItemView object) {
    }

    @Override
    public final void unbind(AddressSuggestItemView object) {
        // Clears the view's standard OnClickListener; the keyed listener is not touched here and
        // is replaced on the next bind.
        object.setOnClickListener(null);
    }
  @Override
  public AddressSuggestItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AddressSuggestItemViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public AddressSuggestItemViewModel_ visibleCity(boolean visibleCity) {
    // The flag is set before onMutation, and it records the call even when the value passed is the
    // default.
    assignedFlags.set(0);
    onMutation();
    this.visibleCity_Boolean = visibleCity;
    return this;
  }

  public AddressSuggestItemViewModel_ addressLine1(String addressLine1) {
    assignedFlags.set(1);
    onMutation();
    this.addressLine1_String = addressLine1;
    return this;
  }

  public AddressSuggestItemViewModel_ city(String city) {
    assignedFlags.set(2);
    onMutation();
    this.city_String = city;
    return this;
  }

  public AddressSuggestItemViewModel_ clickListener(KeyedClickListener clickListener) {
    // Setting bit 3 is what lets addTo accept the model, whatever listener is passed.
    assignedFlags.set(3);
    onMutation();
    this.clickListener_KeyedClickListener = clickListener;
    return this;
  }
}
