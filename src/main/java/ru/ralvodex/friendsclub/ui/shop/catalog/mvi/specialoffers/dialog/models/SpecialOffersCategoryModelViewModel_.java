/*
 * Builds and binds a category row for the special offers dialog, with the view created in code and
 * five fields pushed onto it: text, quantity, checked flag, checked-change listener and an online
 * flag. Callers set fields through chained setters, and each setter calls onMutation before it
 * assigns. addTo then requires that itemText was set. When rebinding against an earlier model of
 * the same type, only the changed fields are reapplied, and after every bind the checkbox is
 * synced to the view's checked state while its listener is detached. unbind clears the listener,
 * and equality and hash cover all five fields plus the base state.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.specialoffers.dialog.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedCheckedChangeListener;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewSpecialOffersCategoryModelBinding;

public class SpecialOffersCategoryModelViewModel_ extends EpoxyModel<SpecialOffersCategoryModelView>
    implements GeneratedModel<SpecialOffersCategoryModelView> {
  /**
   * Tracks which setters were called; only bit 0, for itemText, is ever set or checked, so the
   * other fields keep their defaults when never set.
   */
  public final BitSet requiredFields = new BitSet(5);
  public String itemText;
  public int itemQuantity;
  public boolean checked;
  public KeyedCheckedChangeListener itemCheckedChangeListener;
  public boolean isSparOnline;

  /**
   * Defaults are quantity 0, unchecked, no listener and not online; itemText stays null until it
   * is set.
   */
  public SpecialOffersCategoryModelViewModel_() {
    this.itemQuantity = 0;
    this.checked = false;
    this.itemCheckedChangeListener = null;
    this.isSparOnline = false;
  }

  @Override
  public final View buildView(ViewGroup parent) {
    SpecialOffersCategoryModelView v = new SpecialOffersCategoryModelView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Only itemText is mandatory; a model added without calling itemText(...) throws here, after
    // the base add steps have already run.
    if (!requiredFields.get(0)) {
      throw new IllegalStateException("A value is required for setItemText");
    }
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final void bind(SpecialOffersCategoryModelView object) {
    // A full bind sets every field: text first, the listener before the checked state, and
    // quantity last.
    SpecialOffersCategoryModelView view = object;
    view.setItemText(itemText);
    view.setIsSparOnline(isSparOnline);
    view.setItemCheckedChangeListener(itemCheckedChangeListener);
    view.setChecked(checked);
    view.setItemQuantity(itemQuantity);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void bind(SpecialOffersCategoryModelView object, EpoxyModel previousModel) {
    SpecialOffersCategoryModelView holder = object;
    // A null or differently typed previous model gives nothing to diff against, so every field is
    // bound.
    if (!(previousModel instanceof SpecialOffersCategoryModelViewModel_)) {
      bind(holder);
      return;
    }
    SpecialOffersCategoryModelViewModel_ that = (SpecialOffersCategoryModelViewModel_) previousModel;
    // Each field is compared null-safely and pushed only when it differs; for example, old
    // quantity 2 and new quantity 3, with the same text and flags, calls only setItemQuantity(3).
    if ((itemText != null ? !itemText.equals(that.itemText) : that.itemText != null)) {
      holder.setItemText(itemText);
    }
    if (isSparOnline != that.isSparOnline) {
      holder.setIsSparOnline(isSparOnline);
    }
    if ((itemCheckedChangeListener != null ? !itemCheckedChangeListener.equals(that.itemCheckedChangeListener) : that.itemCheckedChangeListener != null)) {
      holder.setItemCheckedChangeListener(itemCheckedChangeListener);
    }
    if (checked != that.checked) {
      holder.setChecked(checked);
    }
    if (itemQuantity != that.itemQuantity) {
      holder.setItemQuantity(itemQuantity);
    }
  }

  @Override
  public final void unbind(SpecialOffersCategoryModelView object) {
    // Detaches the listener so a recycled view no longer reports checkbox changes to this model's
    // callback.
    object.setItemCheckedChangeListener(null);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SpecialOffersCategoryModelView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, SpecialOffersCategoryModelView object) {
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, SpecialOffersCategoryModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full span count makes the row fill the width of a grid.
    return totalSpanCount;
  }

  @Override
  public final void handlePostBind(SpecialOffersCategoryModelView object, int position) {
    SpecialOffersCategoryModelView view = object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Apply the view's checked state without notifying its listener
    ViewSpecialOffersCategoryModelBinding binding = view.getBinding();
    // Detaching comes first because CompoundButton.setChecked fires the attached listener whenever
    // the state changes, which would report a programmatic sync as a user toggle; the view's own
    // listener is attached again afterwards.
    binding.checkBox.setOnCheckedChangeListener(null);
    binding.checkBox.setChecked(view.getChecked());
    binding.checkBox.setOnCheckedChangeListener(view.getItemCheckedChangeListener());
  }

  @Override
  public final String toString() {
    return "SpecialOffersCategoryModelViewModel_{" +
        "itemText_String=" + itemText +
        ", itemQuantity_Int=" + itemQuantity +
        ", checked_Boolean=" + checked +
        ", itemCheckedChangeListener_KeyedCheckedChangeListener=" + itemCheckedChangeListener +
        ", isSparOnline_Boolean=" + isSparOnline +
        "}" + super.toString();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    // Epoxy's diffing uses equality, so any differing field, including a listener that is not
    // equal, counts as a change to the row.
    if (!(o instanceof SpecialOffersCategoryModelViewModel_)) return false;
    if (!super.equals(o)) return false;
    SpecialOffersCategoryModelViewModel_ that = (SpecialOffersCategoryModelViewModel_) o;
    if (itemText != null ? !itemText.equals(that.itemText) : that.itemText != null) return false;
    if (itemQuantity != that.itemQuantity) return false;
    if (checked != that.checked) return false;
    if (itemCheckedChangeListener != null ? !itemCheckedChangeListener.equals(that.itemCheckedChangeListener) : that.itemCheckedChangeListener != null) return false;
    if (isSparOnline != that.isSparOnline) return false;
    return true;
  }

  /**
   * The base hash is scaled, then the five fields are folded in with factor 31. For example, base
   * 0, text null, quantity 2, checked true, no listener and not online give the steps 0, 2, 63,
   * 1953 and 60543.
   */
  @Override
  public final int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    result = result + (itemText != null ? itemText.hashCode() : 0);
    result = 31 * result + itemQuantity;
    result = 31 * result + (checked ? 1 : 0);
    result = 31 * result + (itemCheckedChangeListener != null ? itemCheckedChangeListener.hashCode() : 0);
    result = 31 * result + (isSparOnline ? 1 : 0);
    return result;
  }

  public SpecialOffersCategoryModelViewModel_ itemText(String itemText) {
    // Null is rejected before the required bit is set, so a failed call leaves the model still
    // missing itemText.
    if (itemText == null) {
      throw new IllegalArgumentException("itemText cannot be null");
    }
    requiredFields.set(0);
    // onMutation runs before the assignment, so if it throws for a model that was already added,
    // the field keeps its old value.
    onMutation();
    this.itemText = itemText;
    return this;
  }

  public SpecialOffersCategoryModelViewModel_ itemQuantity(int itemQuantity) {
    // Follows the same pattern as itemText but without the null check or the required bit; any int
    // is accepted.
    onMutation();
    this.itemQuantity = itemQuantity;
    return this;
  }

  public SpecialOffersCategoryModelViewModel_ checked(boolean checked) {
    onMutation();
    this.checked = checked;
    return this;
  }

  public SpecialOffersCategoryModelViewModel_ itemCheckedChangeListener(KeyedCheckedChangeListener itemCheckedChangeListener) {
    onMutation();
    // Null is allowed and is the default; bind then passes null to the view.
    this.itemCheckedChangeListener = itemCheckedChangeListener;
    return this;
  }

  public SpecialOffersCategoryModelViewModel_ isSparOnline(boolean isSparOnline) {
    onMutation();
    this.isSparOnline = isSparOnline;
    return this;
  }

  /**
   * Returns this type for chaining, unlike id(long), which returns EpoxyModel.
   */
  @Override
  public SpecialOffersCategoryModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SpecialOffersCategoryModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }
}
