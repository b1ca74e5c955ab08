/*
 * Describes one full-width BonusesItem row for an Epoxy controller around a single Bonus. The
 * model setter must run before addTo, which otherwise throws. Epoxy then builds the view in code
 * and gives it the Bonus on a full bind, or on a diff bind only when it differs by equals from the
 * previous model's. The Bonus is the only field in equals and hashCode, and the pre- and post-bind
 * checks compare that hash with the value taken at add time, so the Bonus must stay unchanged once
 * added.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.bonuses.items;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import ru.ralvodex.friendsclub.domain.entities.history.Bonus;

public class BonusesItemModel_ extends EpoxyModel<BonusesItem>
    implements GeneratedModel<BonusesItem> {
  // Tracks which attributes were assigned; bit 0 is the required model
  public final BitSet assignedFields = new BitSet(1);
  /**
   * Required; toString prints it under the label model_Bonus, and model(null) still counts as set.
   */
  public Bonus bonus;

  @Override
  public final void handlePostBind(BonusesItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, BonusesItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The check comes after the model is added, so the exception leaves it in the controller.
    if (!assignedFields.get(0)) {
      throw new IllegalStateException("A value is required for setModel");
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
    View view = new BonusesItem(parent.getContext());
    // Full parent width and content height; the view is built in code, so no layout resource is
    // used.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always takes every span, for example 4 of 4.
    return totalSpanCount;
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BonusesItem object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, BonusesItem object) {
  }

  @Override
  public final void bind(BonusesItem object) {
    object.setModel(bonus);
  }

  @Override
  public final void bind(BonusesItem object, EpoxyModel previousModel) {
    // A model of another class, or null, offers nothing to diff, so the Bonus is always pushed.
    if (!(previousModel instanceof BonusesItemModel_)) {
      object.setModel(bonus);
      return;
    }
    BonusesItemModel_ that = (BonusesItemModel_) previousModel;
    // Null-safe: null after null skips, and a Bonus unequal to the old one, or replacing null,
    // calls setModel.
    if ((bonus != null ? !bonus.equals(that.bonus) : that.bonus != null)) {
      object.setModel(bonus);
    }
  }

  /**
   * Nothing to release, since no listeners are held; the Bonus stays on the view until the next
   * bind.
   */
  @Override
  public final void unbind(BonusesItem object) {
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof BonusesItemModel_)) return false;
    // The base check runs first and covers the id, so equal Bonuses under different ids differ.
    if (!super.equals(o)) return false;
    BonusesItemModel_ that = (BonusesItemModel_) o;
    if ((bonus != null ? !bonus.equals(that.bonus) : that.bonus != null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode() * 28629151;
    // Example: super hash 2 and bonus hash 10 give 2*28629151=57258302, then 57258302+10=57258312;
    // a null Bonus adds 0, and overflow wraps.
    result = result + (bonus != null ? bonus.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "BonusesItemModel_{" +
        "model_Bonus=" + bonus +
        "}" + super.toString();
  }

  @Override
  public final int getViewType() {
    // Returns 0 since getDefaultLayout throws, so Epoxy keys the view type on the model class.
    return 0;
  }

  @Override
  public final BonusesItemModel_ id(long id) {
    // The id overloads return this as BonusesItemModel_, so model can follow in the same chain.
    super.id(id);
    return this;
  }
  @Override
  public BonusesItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BonusesItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public BonusesItemModel_ model(Bonus model) {
    assignedFields.set(0);
    // onMutation precedes the assignment, so Epoxy can reject a change made after the model was
    // added.
    onMutation();
    this.bonus = model;
    return this;
  }
}
