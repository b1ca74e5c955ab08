/*
 * Describes one full-width row of the order creation list: a title, a hint, an optional value, an
 * asterisk flag, a start logo and a click listener, all applied to an
 * OrderCreationSelectableElementModelView that it builds in code. A controller fills the model
 * through chained setters. Each setter calls onMutation, and the title and hint setters also mark
 * a bit in assignedProperties. addTo rejects the model unless both of those bits are set. When
 * Epoxy binds, the diffing bind only calls view setters whose values changed, and unbind strips
 * the listener and resets the button. equals and hashCode cover the same properties, so the base
 * class can tell whether the model changed between being added and being bound.
 */
package go.ordering.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

public class OrderCreationSelectableElementModelViewModel_ extends EpoxyModel<OrderCreationSelectableElementModelView>
    implements GeneratedModel<OrderCreationSelectableElementModelView> {
  /**
   * Records which required setters have run: bit 0 for title and bit 4 for hint. No other index is
   * set in this class.
   */
  public final BitSet assignedProperties = new BitSet(6);
  /**
   * Optional properties default to null and reach the view unchanged. title_String and hint_String
   * have no default because addTo rejects the model until their setters have run.
   */
  public String value_String = null;
  public Boolean asteriskMark_Boolean = null;
  public Integer logoDrawableStart_Integer = null;
  public String hint_String;
  public View.OnClickListener buttonClickListener_OnClickListener = null;
  public String title_String;

  @Override
  public final View buildView(ViewGroup parent) {
    // The view is created in code with the parent's context, filling the width and wrapping its
    // height, which is why getDefaultLayout has no layout to return.
    OrderCreationSelectableElementModelView v = new OrderCreationSelectableElementModelView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final void handlePostBind(final OrderCreationSelectableElementModelView object, final int position) {
    // Asks the base class to check that the model's state still matches what was recorded when it
    // was added, so a setter called while the view binds is reported here with its position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(final EpoxyViewHolder holder, final OrderCreationSelectableElementModelView object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void bind(OrderCreationSelectableElementModelView object) {
    // The full bind sets every property, nulls included, so a recycled view never keeps the values
    // of the row it showed before.
    object.setHint(hint_String);
    object.setButtonClickListener(buttonClickListener_OnClickListener);
    object.setValue(value_String);
    object.setTitle(title_String);
    object.setAsteriskMark(asteriskMark_Boolean);
    object.setLogoDrawableStart(logoDrawableStart_Integer);
  }

  @Override
  public final void bind(OrderCreationSelectableElementModelView object,
      EpoxyModel previousModel) {
    // With no previous model of this class there is nothing to diff against, so every property is
    // applied.
    if (!(previousModel instanceof OrderCreationSelectableElementModelViewModel_)) {
      bind(object);
      return;
    }
    OrderCreationSelectableElementModelViewModel_ that = (OrderCreationSelectableElementModelViewModel_) previousModel;
    // Each null-safe comparison calls the setter only on a real change, including a change to or
    // from null.
    if (hint_String != null ? !hint_String.equals(that.hint_String) : that.hint_String != null) {
      object.setHint(hint_String);
    }
    // Listeners are compared only by whether they are null, so the setter is skipped when both old
    // and new are non-null, whatever instance each holds. equals and hashCode follow the same
    // rule.
    if ((buttonClickListener_OnClickListener == null) != (that.buttonClickListener_OnClickListener == null)) {
      object.setButtonClickListener(buttonClickListener_OnClickListener);
    }
    if (value_String != null ? !value_String.equals(that.value_String) : that.value_String != null) {
      object.setValue(value_String);
    }
    // Title and asterisk are applied as a pair. If either differs, both setters run; for example,
    // the same title with the asterisk going from false to true calls setTitle and
    // setAsteriskMark.
    if ((title_String != null ? !title_String.equals(that.title_String) : that.title_String != null)
        || (asteriskMark_Boolean != null ? !asteriskMark_Boolean.equals(that.asteriskMark_Boolean) : that.asteriskMark_Boolean != null)) {
      object.setTitle(title_String);
      object.setAsteriskMark(asteriskMark_Boolean);
    }
    if (logoDrawableStart_Integer != null ? !logoDrawableStart_Integer.equals(that.logoDrawableStart_Integer) : that.logoDrawableStart_Integer != null) {
      object.setLogoDrawableStart(logoDrawableStart_Integer);
    }
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes the whole span count, so the row fills a full line in a grid layout.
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

  public final OrderCreationSelectableElementModelViewModel_ title(String title) {
    // Null is rejected before the bit is set, so a failed call leaves both assignedProperties and
    // the field unchanged.
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    assignedProperties.set(0);
    // onMutation runs before the assignment so the base class can report a change to an already
    // added model before the field is touched.
    onMutation();
    this.title_String = title;
    return this;
  }

  public final OrderCreationSelectableElementModelViewModel_ hint(String hint) {
    if (hint == null) {
      throw new IllegalArgumentException("hint cannot be null");
    }
    assignedProperties.set(4);
    onMutation();
    this.hint_String = hint;
    return this;
  }

  @Override
  public final OrderCreationSelectableElementModelViewModel_ id(long id) {
    // Returns this typed model so the id call can be chained with the property setters.
    super.id(id);
    return this;
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, OrderCreationSelectableElementModelView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, OrderCreationSelectableElementModelView object) {
  }

  @Override
  public final void unbind(OrderCreationSelectableElementModelView object) {
    // Clearing the listener stops a recycled view from calling back into the row it showed before.
    object.setButtonClickListener(null);
    // reset the text view to its default look, with the end drawable restored
    object.binding.button.setText(null);
    object.binding.button.setCompoundDrawablePadding(0);
    // The start drawable is set to 0 here, so a logo applied through setLogoDrawableStart does not
    // carry over to the next row bound to this view.
    object.binding.button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231394, 0);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OrderCreationSelectableElementModelViewModel_)) return false;
    // The base class compares its own state, including the id, before any property here is
    // checked.
    if (!super.equals(o)) return false;
    OrderCreationSelectableElementModelViewModel_ that = (OrderCreationSelectableElementModelViewModel_) o;
    if (title_String != null ? !title_String.equals(that.title_String) : that.title_String != null) {
      return false;
    }
    if (value_String != null ? !value_String.equals(that.value_String) : that.value_String != null) {
      return false;
    }
    if (asteriskMark_Boolean != null ? !asteriskMark_Boolean.equals(that.asteriskMark_Boolean) : that.asteriskMark_Boolean != null) {
      return false;
    }
    if (logoDrawableStart_Integer != null ? !logoDrawableStart_Integer.equals(that.logoDrawableStart_Integer) : that.logoDrawableStart_Integer != null) {
      return false;
    }
    if (hint_String != null ? !hint_String.equals(that.hint_String) : that.hint_String != null) {
      return false;
    }
    // Listeners count only by null-ness, matching the diffing bind and hashCode.
    if ((buttonClickListener_OnClickListener == null) != (that.buttonClickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Each property is added to the running value, which is then multiplied by 31; the listener
    // adds only 1 or 0. With every property null and a listener set, the result is h * 28629151 *
    // 31^5 + 1, where h is the base hash and int overflow wraps.
    int result = super.hashCode() * 28629151;
    result = 31 * (result + (title_String != null ? title_String.hashCode() : 0));
    result = 31 * (result + (value_String != null ? value_String.hashCode() : 0));
    result = 31 * (result + (asteriskMark_Boolean != null ? asteriskMark_Boolean.hashCode() : 0));
    result = 31 * (result + (logoDrawableStart_Integer != null ? logoDrawableStart_Integer.hashCode() : 0));
    result = 31 * (result + (hint_String != null ? hint_String.hashCode() : 0));
    result = result + (buttonClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    // Lists every property, then appends the base model's own string.
    return "OrderCreationSelectableElementModelViewModel_{" +
        "title_String=" + title_String +
        ", value_String=" + value_String +
        ", asteriskMark_Boolean=" + asteriskMark_Boolean +
        ", logoDrawableStart_Integer=" + logoDrawableStart_Integer +
        ", hint_String=" + hint_String +
        ", buttonClickListener_OnClickListener=" + buttonClickListener_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public final void addTo(EpoxyController epoxyController) {
    // The base addTo and the debug validation run before the required-property checks below.
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
    // Hint is checked before title, so a model with neither set fails with the setHint message.
    if (!assignedProperties.get(4)) {
      throw new IllegalStateException("A value is required for setHint");
    }
    if (!assignedProperties.get(0)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }

  @Override
  public OrderCreationSelectableElementModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public OrderCreationSelectableElementModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public OrderCreationSelectableElementModelViewModel_ buttonClickListener(View.OnClickListener buttonClickListener) {
    // The optional setters accept null and set no bit, so addTo never requires them.
    onMutation();
    this.buttonClickListener_OnClickListener = buttonClickListener;
    return this;
  }

  public OrderCreationSelectableElementModelViewModel_ logoDrawableStart(Integer logoDrawableStart) {
    onMutation();
    this.logoDrawableStart_Integer = logoDrawableStart;
    return this;
  }

  public OrderCreationSelectableElementModelViewModel_ value(String value) {
    onMutation();
    this.value_String = value;
    return this;
  }

  public OrderCreationSelectableElementModelViewModel_ asteriskMark(Boolean asteriskMark) {
    onMutation();
    this.asteriskMark_Boolean = asteriskMark;
    return this;
  }
}
