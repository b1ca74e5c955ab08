/*
 * Describes one full-width coupon row: a text, an error text, a required CouponStateUi and three
 * GoShoppingCartFunction callbacks, all applied to a GoCouponModelView that it builds in code.
 * State is the only property tracked in assignedProperties, and addTo throws if state was never
 * called. bind either applies everything or, given a previous model of this class, only what
 * differs. The focus callback is wrapped in a new ShopFocusChangeListener and put directly on the
 * view's edit text. unbind removes the callbacks, and equals and hashCode compare the callbacks
 * only by null-ness.
 */
package go.shoppingcart.list.itemview;

import app.ui.listeners.ShopFocusChangeListener;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.shoppingcart.function.GoShoppingCartFunction;

import java.util.BitSet;

public class GoCouponModelViewModel_ extends EpoxyModel<GoCouponModelView> implements GeneratedModel<GoCouponModelView> {
  /**
   * Only bit 2 is ever set, by the state setter.
   */
  public final BitSet assignedProperties = new BitSet(6);
  public String text_String = null;
  public String error_String = null;
  /**
   * Has no default; addTo refuses the model until state has been called with a non-null value.
   */
  public CouponStateUi state_CouponStateUi;
  public GoShoppingCartFunction onTextChanged_GoShoppingCartFunction = null;
  public GoShoppingCartFunction onConfirmClickListener_GoShoppingCartFunction = null;
  public GoShoppingCartFunction focusChangeListener_GoShoppingCartFunction = null;

  @Override
  public final View buildView(ViewGroup parent) {
    GoCouponModelView v = new GoCouponModelView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final void handlePostBind(final GoCouponModelView object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(final EpoxyViewHolder holder, final GoCouponModelView object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void bind(GoCouponModelView object) {
    object.setError(error_String);
    object.setOnConfirmClickListener(onConfirmClickListener_GoShoppingCartFunction);
    object.setState(state_CouponStateUi);
    object.setOnTextChanged(onTextChanged_GoShoppingCartFunction);
    // The focus callback goes straight to binding.editText through a fresh ShopFocusChangeListener
    // on every full bind, even when the callback is null.
    object.binding.editText.setOnFocusChangeListener(new ShopFocusChangeListener(focusChangeListener_GoShoppingCartFunction, 1));
    // Text is applied last, once error, state and callbacks are already set on the view.
    object.setText(text_String);
  }

  @Override
  public final void bind(GoCouponModelView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof GoCouponModelViewModel_)) {
      bind(object);
      return;
    }
    GoCouponModelViewModel_ that = (GoCouponModelViewModel_) previousModel;
    if (error_String != null ? !error_String.equals(that.error_String) : that.error_String != null) {
      object.setError(error_String);
    }
    // Callbacks are compared by null-ness only, so the setter is skipped when both old and new are
    // non-null, whatever function each holds.
    if ((onConfirmClickListener_GoShoppingCartFunction == null) != (that.onConfirmClickListener_GoShoppingCartFunction == null)) {
      object.setOnConfirmClickListener(onConfirmClickListener_GoShoppingCartFunction);
    }
    // State is compared with its own equals, so an equal but distinct CouponStateUi does not
    // trigger setState.
    if (state_CouponStateUi != null ? !state_CouponStateUi.equals(that.state_CouponStateUi) : that.state_CouponStateUi != null) {
      object.setState(state_CouponStateUi);
    }
    if ((onTextChanged_GoShoppingCartFunction == null) != (that.onTextChanged_GoShoppingCartFunction == null)) {
      object.setOnTextChanged(onTextChanged_GoShoppingCartFunction);
    }
    // A new focus wrapper is installed only when the callback changes from null to non-null or
    // back.
    if ((focusChangeListener_GoShoppingCartFunction == null) != (that.focusChangeListener_GoShoppingCartFunction == null)) {
      object.binding.editText.setOnFocusChangeListener(new ShopFocusChangeListener(focusChangeListener_GoShoppingCartFunction, 1));
    }
    if (text_String != null ? !text_String.equals(that.text_String) : that.text_String != null) {
      object.setText(text_String);
    }
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GoCouponModelView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, GoCouponModelView object) {
  }

  @Override
  public final void unbind(GoCouponModelView object) {
    object.setOnTextChanged(null);
    object.setOnConfirmClickListener(null);
    // Focus is reset by installing a wrapper around null rather than by removing the listener.
    // Text, error and state stay on the view until the next bind overwrites them.
    object.binding.editText.setOnFocusChangeListener(new ShopFocusChangeListener(null, 1));
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof GoCouponModelViewModel_)) return false;
    // The base class compares its own state, including the id, before any property here.
    if (!super.equals(o)) return false;
    GoCouponModelViewModel_ that = (GoCouponModelViewModel_) o;
    if (text_String != null ? !text_String.equals(that.text_String) : that.text_String != null) {
      return false;
    }
    if (error_String != null ? !error_String.equals(that.error_String) : that.error_String != null) {
      return false;
    }
    if (state_CouponStateUi != null ? !state_CouponStateUi.equals(that.state_CouponStateUi) : that.state_CouponStateUi != null) {
      return false;
    }
    if ((onTextChanged_GoShoppingCartFunction == null) != (that.onTextChanged_GoShoppingCartFunction == null)) {
      return false;
    }
    if ((onConfirmClickListener_GoShoppingCartFunction == null) != (that.onConfirmClickListener_GoShoppingCartFunction == null)) {
      return false;
    }
    if ((focusChangeListener_GoShoppingCartFunction == null) != (that.focusChangeListener_GoShoppingCartFunction == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode() * 28629151;
    result = 31 * (result + (text_String != null ? text_String.hashCode() : 0));
    result = 31 * (result + (error_String != null ? error_String.hashCode() : 0));
    result = 31 * (result + (state_CouponStateUi != null ? state_CouponStateUi.hashCode() : 0));
    // Each callback adds only 1 or 0 instead of its own hash, which keeps hashCode consistent with
    // the null-only checks in equals.
    result = 31 * (result + (onTextChanged_GoShoppingCartFunction != null ? 1 : 0));
    result = 31 * (result + (onConfirmClickListener_GoShoppingCartFunction != null ? 1 : 0));
    result = result + (focusChangeListener_GoShoppingCartFunction != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    // Prints text, error and state followed by the base model's string; the callbacks are not
    // included.
    return "GoCouponModelViewModel_{" +
        "text_String=" + text_String +
        ", error_String=" + error_String +
        ", state_CouponStateUi=" + state_CouponStateUi +
        "}" + super.toString();
  }

  public final GoCouponModelViewModel_ state(CouponStateUi state) {
    // Null is rejected before bit 2 is set, so a failed call leaves the model unchanged.
    if (state == null) {
      throw new IllegalArgumentException("state cannot be null");
    }
    assignedProperties.set(2);
    onMutation();
    this.state_CouponStateUi = state;
    return this;
  }

  @Override
  public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
    // Without a call to state the model cannot be added; for example, a model given only a text
    // fails here with the setState message.
    if (!assignedProperties.get(2)) {
      throw new IllegalStateException("A value is required for setState");
    }
  }
}
