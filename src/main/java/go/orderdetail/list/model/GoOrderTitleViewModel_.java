/*
 * Epoxy model for a GoOrderTitleView header row carrying a name, whether a toggle is visible,
 * whether the row is expanded, and an optional click listener. Setters record changes through
 * onMutation and are chained before addTo, which requires name to have been set. Binding pushes
 * the four values to the view, either all of them or only those that changed since the previous
 * model, and unbind detaches the listener. equals and hashCode treat the listener only as present
 * or absent, so swapping one listener for another does not by itself make two models differ.
 */
package go.orderdetail.list.model;


import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class GoOrderTitleViewModel_ extends EpoxyModel<GoOrderTitleView> implements GeneratedModel<GoOrderTitleView> {
  // Required: addTo throws unless name(...) was called, with null allowed as the value.
  public String name;
  public final BitSet assignedFlags = new BitSet(4);
  // Both flags start false, so a title built with only a name shows no toggle and is collapsed.
  public boolean toggleVisible = false;
  public boolean expanded = false;
  // Null means no listener is bound, and it is also what unbind restores.
  public View.OnClickListener clickListener = null;

  @Override
  public final void handlePostBind(GoOrderTitleView object, int position) {
    // Raises an error with this message when the state recorded at add time changed during bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, GoOrderTitleView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Only name is checked; toggleVisible, expanded and clickListener keep their defaults when not
    // set.
    if(!assignedFlags.get(0))
    {
      throw new IllegalStateException("A value is required for setName");
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof GoOrderTitleViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    GoOrderTitleViewModel_ that = (GoOrderTitleViewModel_) o;
    if (name != null ? !name.equals(that.name) : that.name != null) {
      return false;
    }
    // Booleans compare directly since they cannot be null.
    if (toggleVisible != that.toggleVisible) {
      return false;
    }
    if (expanded != that.expanded) {
      return false;
    }
    // Listeners are compared only by whether they are set.
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }

    return true;
  }

  @Override
  public final void bind(GoOrderTitleView o) {
    GoOrderTitleView object = o;
    object.setName(name);
    object.setToggleVisible(toggleVisible);
    // Both bind overloads apply setters in the same order: name, toggle visibility, listener, then
    // expanded.
    object.setClickListener(clickListener);
    object.setExpanded(expanded);
  }

  // Binds only the properties that differ from the previously bound model.
  @Override
  public final void bind(GoOrderTitleView o, EpoxyModel previousModel) {
    GoOrderTitleView object = o;
    // Without a previous model of this class, all four values are set.
    if (!(previousModel instanceof GoOrderTitleViewModel_)) {
      object.setName(name);
      object.setToggleVisible(toggleVisible);
      object.setClickListener(clickListener);
      object.setExpanded(expanded);
      return;
    }
    GoOrderTitleViewModel_ that = (GoOrderTitleViewModel_) previousModel;
    if (name != null ? !name.equals(that.name) : that.name != null) {
      object.setName(name);
    }
    if (toggleVisible != that.toggleVisible) {
      object.setToggleVisible(toggleVisible);
    }
    // As in equals, the listener is re-set only when it switches between null and non-null;
    // replacing one non-null listener with another leaves the view's current listener in place.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClickListener(clickListener);
    }
    if (expanded != that.expanded) {
      object.setExpanded(expanded);
    }
  }

  @Override
  public final int hashCode() {
    // Booleans and the listener contribute 1 or 0, e.g. null name, toggle shown, collapsed,
    // listener set gives ((((base * 28629151) * 31 + 1) * 31) * 31) + 1.
    int result = super.hashCode() * 28629151;
    result = (result + (name != null ? name.hashCode() : 0)) * 31;
    result = (result + (toggleVisible ? 1 : 0)) * 31;
    result = (result + (expanded ? 1 : 0)) * 31;
    return result + (clickListener != null ? 1 : 0);
  }

  // Creates the view programmatically, full width and wrapping its content height.
  @Override
  public final View buildView(ViewGroup parent) {
    View view = new GoOrderTitleView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The title spans every column of a grid.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final GoOrderTitleViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final String toString() {
    return "GoOrderTitleViewModel_{"
        + "name_String=" + name
        + ", toggleVisible_Boolean=" + toggleVisible
        + ", expanded_Boolean=" + expanded
        + ", clickListener_OnClickListener=" + clickListener
        + "}"
        + super.toString();
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GoOrderTitleView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, GoOrderTitleView object) {
  }

  // Releases the click listener when the view is unbound.
  @Override
  public final void unbind(GoOrderTitleView object) {
    object.setClickListener(null);
  }

  @Override
  public GoOrderTitleViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GoOrderTitleViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  // Optional and not tracked in assignedFlags, and only its null-ness affects equality.
  public GoOrderTitleViewModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public GoOrderTitleViewModel_ expanded(boolean expanded) {
    onMutation();
    this.expanded = expanded;
    return this;
  }

  public GoOrderTitleViewModel_ name(String name) {
    // Sets the required-property bit before onMutation and the store, so even a null name passes
    // addTo.
    assignedFlags.set(0);
    onMutation();
    this.name = name;
    return this;
  }

  // Does not touch assignedFlags, so the default false stands until this is called.
  public GoOrderTitleViewModel_ toggleVisible(boolean toggleVisible) {
    onMutation();
    this.toggleVisible = toggleVisible;
    return this;
  }
}
