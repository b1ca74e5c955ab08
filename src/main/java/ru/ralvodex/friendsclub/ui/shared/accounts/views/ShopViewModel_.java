/*
 * Describes one full-width ShopView row in an Epoxy list: it holds a notification and two click
 * listeners, builds the view in code, pushes the fields onto it on bind and clears them on unbind.
 * The chained setters mark the model as mutated before each change. addTo adds the model to the
 * controller and records its state, which the pre- and post-bind checks later compare against.
 * Listeners count in equals and hashCode only by nullness, so swapping one non-null listener for
 * another does not register as a change.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.views;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;


import ru.ralvodex.friendsclub.domain.entities.notifications.INotification;

public class ShopViewModel_ extends EpoxyModel<ShopView> implements GeneratedModel<ShopView> {
  /**
   * Passed to the view on each full bind and reset to null on unbind.
   */
  public View.OnClickListener actionClickListener;
  public View.OnClickListener deleteClickListener;
  /**
   * Shown by the row; its own equals decides whether equals and the diffing bind treat two models
   * as different.
   */
  public INotification model;

  // Clears the view's listeners and model when it is released.
  @Override
  public final void unbind(ShopView object) {
    object.setActionClickListener(null);
    object.setDeleteClickListener(null);
    object.setModel(null);
  }

  @Override
  public final View buildView(ViewGroup parent) {
    // The view is created from the parent's context rather than inflated, which is why
    // getDefaultLayout has nothing to return.
    ShopView v = new ShopView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final ShopViewModel_ id(long id) {
    // Overridden only to narrow the return type, so id can be chained with the setters.
    super.id(id);
    return this;
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state at the time of adding, so the pre- and post-bind checks can detect a later
    // change.
    addWithDebugValidation(controller);
  }

  @Override
  public final void bind(ShopView object) {
    object.setActionClickListener(actionClickListener);
    object.setModel(model);
    object.setDeleteClickListener(deleteClickListener);
  }

  // Checks that the model was not changed while it was being bound.
  @Override
  public final void handlePostBind(ShopView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  // Checks that the model was not changed between being added and being bound.
  @Override
  public final void handlePreBind(EpoxyViewHolder holder, ShopView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void bind(ShopView object, EpoxyModel model) {
    // A previous model of another class gives nothing to diff against, so all three fields are set
    // as in the plain bind.
    if (!(model instanceof ShopViewModel_)) {
      object.setActionClickListener(actionClickListener);
      object.setModel(this.model);
      object.setDeleteClickListener(deleteClickListener);
      return;
    }
    ShopViewModel_ that = (ShopViewModel_) model;
    // A listener is re-applied only when it switches between null and non-null. Replacing one
    // non-null listener with another is not pushed on this path. The notification is re-applied
    // whenever it differs.
    if ((actionClickListener == null) != (that.actionClickListener == null)) {
      object.setActionClickListener(actionClickListener);
    }
    // Two null notifications count as equal; null against non-null triggers setModel.
    if (this.model != null ? !this.model.equals(that.model) : that.model != null) {
      object.setModel(this.model);
    }
    if ((deleteClickListener == null) != (that.deleteClickListener == null)) {
      object.setDeleteClickListener(deleteClickListener);
    }
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ShopView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int state, ShopView object) {
  }

  @Override
  public final int getDefaultLayout() {
    // The view always comes from buildView, so there is no layout resource to report.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Taking the whole span count makes the row fill a full line when the list is laid out as a
    // grid.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    // A zero view type lets Epoxy assign one per model class instead of from a layout id.
    return 0;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // super.equals compares the base model state, such as the id, before the fields here are
    // checked.
    if (!(o instanceof ShopViewModel_) || !super.equals(o)) {
      return false;
    }

    ShopViewModel_ that = (ShopViewModel_) o;
    // Only whether each listener is null counts. Notifications are compared with equals.
    if ((actionClickListener == null) != (that.actionClickListener == null)) {
      return false;
    }
    if ((deleteClickListener == null) != (that.deleteClickListener == null)) {
      return false;
    }
    if (model != null ? !model.equals(that.model) : that.model != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // The hash mixes only nullness, which stays consistent with equals. With all fields set and super hash h it is
    // ((h * 28629151 + 1) * 31 + 1) * 31 + 1.
    result = 28629151 * result + ((actionClickListener != null) ? 1 : 0);
    result = 31 * result + ((deleteClickListener != null) ? 1 : 0);
    result = 31 * result + ((model != null) ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    StringBuilder b = new StringBuilder("ShopViewModel_{");
    b.append("actionClickListener_OnClickListener=").append(actionClickListener);
    b.append(", deleteClickListener_OnClickListener=").append(deleteClickListener);
    b.append(", model_INotification=").append(model);
    b.append("}").append(super.toString());
    return b.toString();
  }

  public ShopViewModel_ actionClickListener(View.OnClickListener actionClickListener) {
    // onMutation runs before the assignment so Epoxy can reject the change once the model has been
    // added to a controller; the other two setters follow the same order.
    onMutation();
    this.actionClickListener = actionClickListener;
    return this;
  }

  public ShopViewModel_ deleteClickListener(View.OnClickListener deleteClickListener) {
    onMutation();
    this.deleteClickListener = deleteClickListener;
    return this;
  }

  public ShopViewModel_ model(INotification model) {
    onMutation();
    this.model = model;
    return this;
  }
}
