/*
 * Holds the data for one ShopModel row in an Epoxy list, where the view is built in code, and
 * copies that data onto the view. Each fluent setter marks a bit in assignedFields, calls
 * onMutation and stores its value, and addTo then requires that name and work hours were set. When
 * given a previous model of the same class, bind writes only the fields that differ. equals and
 * hashCode decide whether such a rebind happens at all. The pre-bind and post-bind hooks check
 * that the model's state has not changed since it was added to the controller.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.items;


import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Pair;

public class ShopModelModel_ extends EpoxyModel<ShopModel> implements GeneratedModel<ShopModel> {
  /**
   * Bit i is set by the i-th setter below, from 0 for name to 6 for chooseListener; addTo checks
   * only bits 0 and 3.
   */
  public final BitSet assignedFields = new BitSet(7);
  public String name;
  public String address = null;
  public Float distance = null;
  public Pair workHours;
  public boolean chooseButtonVisible = false;
  public View.OnClickListener clickListener = null;
  public View.OnClickListener chooseListener = null;

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // This check runs after the superclass add and the debug validation, so a model missing name
    // or work hours fails while the controller builds its models.
    if (!assignedFields.get(0)) {
      throw new IllegalStateException("A value is required for setName");
    }
    if (!assignedFields.get(3)) {
      throw new IllegalStateException("A value is required for setWorkHours");
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ShopModelModel_)) return false;
    if (!super.equals(o)) return false;
    ShopModelModel_ that = (ShopModelModel_) o;
    if (name != null ? !name.equals(that.name) : that.name != null) return false;
    if (address != null ? !address.equals(that.address) : that.address != null) return false;
    if (distance != null ? !distance.equals(that.distance) : that.distance != null) return false;
    if (workHours != null ? !workHours.equals(that.workHours) : that.workHours != null) return false;
    if (chooseButtonVisible != that.chooseButtonVisible) return false;
    // Listeners count only as present or absent, so two models holding different non-null
    // listeners are equal.
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    if ((chooseListener == null) != (that.chooseListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final void bind(ShopModel o, EpoxyModel previousModel) {
    ShopModel object = o;
    // A null previous model, or one of another class, cannot be diffed, so the one-argument bind
    // writes every field.
    if (!(previousModel instanceof ShopModelModel_)) {
      bind(object);
      return;
    }
    ShopModelModel_ that = (ShopModelModel_) previousModel;
    if (name != null ? !name.equals(that.name) : that.name != null) {
      object.setName(name);
    }
    if (distance != null ? !distance.equals(that.distance) : that.distance != null) {
      object.setDistance(distance);
    }
    // As in equals, the listener is written only when it goes from null to non-null or back; a
    // change from one non-null listener to another does not call the setter here.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClickListener(clickListener);
    }
    if (address != null ? !address.equals(that.address) : that.address != null) {
      object.setAddress(address);
    }
    if (chooseButtonVisible != that.chooseButtonVisible) {
      object.setChooseButtonVisibility(chooseButtonVisible);
    }
    if (workHours != null ? !workHours.equals(that.workHours) : that.workHours != null) {
      object.setWorkHours(workHours);
    }
    if ((chooseListener == null) != (that.chooseListener == null)) {
      object.setChooseListener(chooseListener);
    }
  }

  @Override
  public final int hashCode() {
    // The base hash is scaled by a fixed multiplier and each field is folded in with 31. The
    // listeners add only 1 or 0, matching how equals treats them.
    int result = super.hashCode() * 28629151;
    result += (name != null ? name.hashCode() : 0);
    result = 31 * result + (address != null ? address.hashCode() : 0);
    result = 31 * result + (distance != null ? distance.hashCode() : 0);
    result = 31 * result + (workHours != null ? workHours.hashCode() : 0);
    result = 31 * result + (chooseButtonVisible ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (chooseListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "ShopModelModel_{" +
        "name_String=" + name +
        ", address_String=" + address +
        ", distance_Float=" + distance +
        ", workHours_Pair=" + workHours +
        ", chooseButtonVisibility_Boolean=" + chooseButtonVisible +
        ", clickListener_OnClickListener=" + clickListener +
        ", chooseListener_OnClickListener=" + chooseListener +
        "}" + super.toString();
  }

  /**
   * Writes every field, nulls included, so a recycled view shows nothing left over from an earlier
   * item.
   */
  @Override
  public final void bind(ShopModel object) {
    object.setName(name);
    object.setDistance(distance);
    object.setClickListener(clickListener);
    object.setAddress(address);
    object.setChooseButtonVisibility(chooseButtonVisible);
    object.setWorkHours(workHours);
    object.setChooseListener(chooseListener);
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the whole span count makes each item fill a full row in a grid.
    return totalSpanCount;
  }

  @Override
  public final void unbind(ShopModel o) {
    ShopModel object = o;
    // Only the listeners are cleared here, and the text values stay until the next bind overwrites
    // them.
    object.setClickListener(null);
    object.setChooseListener(null);
  }

  @Override
  public final View buildView(ViewGroup parent) {
    View v = new ShopModel(parent.getContext());
    // Uses margin-capable layout params with full parent width and a height fitted to the content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, ShopModel o) {
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ShopModel o) {
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, ShopModel o, int position) {
    // Throws with this message if the model's state differs from the state recorded when it was
    // added, which means a setter ran in between.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(ShopModel o, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Each setter marks its bit and then calls onMutation, which Epoxy uses to report changes to a
   * model already added to a controller. It then stores the value and returns this for chaining.
   */
  public final ShopModelModel_ name(String name) {
    assignedFields.set(0);
    onMutation();
    this.name = name;
    return this;
  }

  public final ShopModelModel_ address(String address) {
    assignedFields.set(1);
    onMutation();
    this.address = address;
    return this;
  }

  public final ShopModelModel_ distance(Float distance) {
    assignedFields.set(2);
    onMutation();
    this.distance = distance;
    return this;
  }

  public final ShopModelModel_ workHours(Pair workHours) {
    assignedFields.set(3);
    onMutation();
    this.workHours = workHours;
    return this;
  }

  public final ShopModelModel_ chooseButtonVisibility(boolean chooseButtonVisible) {
    assignedFields.set(4);
    onMutation();
    this.chooseButtonVisible = chooseButtonVisible;
    return this;
  }

  public final ShopModelModel_ clickListener(View.OnClickListener clickListener) {
    assignedFields.set(5);
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public final ShopModelModel_ chooseListener(View.OnClickListener chooseListener) {
    assignedFields.set(6);
    onMutation();
    this.chooseListener = chooseListener;
    return this;
  }

  @Override
  public final ShopModelModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }
}
