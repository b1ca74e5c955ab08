/*
 * Backs a full-width TransactionalNotificationView row in an Epoxy list with a notification and
 * two click listeners. The view is constructed in code, given all three fields on bind and cleared
 * of them on unbind. When Epoxy rebinds a view with a previous model of the same class, only
 * fields that differ by the rules below are set. Each setter flags a mutation before writing, and
 * addTo adds the model to its controller and stores its state for the pre- and post-bind checks.
 * Equality and hashing see the listeners only as present or absent.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.views;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;


import ru.ralvodex.friendsclub.domain.entities.notifications.INotification;

public class TransactionalNotificationViewModel_ extends EpoxyModel<TransactionalNotificationView> implements GeneratedModel<TransactionalNotificationView> {
  /**
   * Handed to the view on bind; unbind sets it back to null, and equals looks only at whether it
   * is set.
   */
  public View.OnClickListener actionClickListener;
  public View.OnClickListener deleteClickListener;
  /**
   * The notification shown in the row, compared with its own equals when models are diffed.
   */
  public INotification model;

  // Clears the view's listeners and model when it is released.
  @Override
  public final void unbind(TransactionalNotificationView object) {
    object.setActionClickListener(null);
    object.setDeleteClickListener(null);
    object.setModel(null);
  }

  @Override
  public final View buildView(ViewGroup parent) {
    // Built in code from the parent's context; the layout params make it match the parent's width
    // and wrap its content's height.
    TransactionalNotificationView v = new TransactionalNotificationView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final TransactionalNotificationViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After super.addTo places the model in the controller, this stores its current state as the
    // baseline for handlePreBind and handlePostBind.
    addWithDebugValidation(controller);
  }

  @Override
  public final void bind(TransactionalNotificationView object) {
    object.setActionClickListener(actionClickListener);
    object.setModel(model);
    object.setDeleteClickListener(deleteClickListener);
  }

  // Checks that the model was not changed while it was being bound.
  @Override
  public final void handlePostBind(TransactionalNotificationView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  // Checks that the model was not changed between being added and being bound.
  @Override
  public final void handlePreBind(EpoxyViewHolder holder, TransactionalNotificationView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void bind(TransactionalNotificationView object, EpoxyModel model) {
    // Another model class offers no fields to compare, so the full set of setters runs just as in
    // the single-argument bind.
    if (!(model instanceof TransactionalNotificationViewModel_)) {
      object.setActionClickListener(actionClickListener);
      object.setModel(this.model);
      object.setDeleteClickListener(deleteClickListener);
      return;
    }
    TransactionalNotificationViewModel_ that = (TransactionalNotificationViewModel_) model;
    // Listener setters run only when a field flips between null and non-null. A new non-null
    // listener replacing an old one is left unset by this path. The notification is set whenever
    // it differs.
    if ((actionClickListener == null) != (that.actionClickListener == null)) {
      object.setActionClickListener(actionClickListener);
    }
    // Null-safe: both null means no update, and only one null forces setModel.
    if (this.model != null ? !this.model.equals(that.model) : that.model != null) {
      object.setModel(this.model);
    }
    if ((deleteClickListener == null) != (that.deleteClickListener == null)) {
      object.setDeleteClickListener(deleteClickListener);
    }
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TransactionalNotificationView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int state, TransactionalNotificationView object) {
  }

  @Override
  public final int getDefaultLayout() {
    // No layout id exists because buildView creates the view directly.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row spans every column when placed in a grid layout.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    // Returning zero leaves the view type to Epoxy, which then picks one per model class.
    return 0;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TransactionalNotificationViewModel_) || !super.equals(o)) {
      return false;
    }

    TransactionalNotificationViewModel_ that = (TransactionalNotificationViewModel_) o;
    // Equality looks only at whether each listener is null, never at the listener itself. The
    // notification is compared with equals.
    if ((actionClickListener == null) != (that.actionClickListener == null)) {
      return false;
    }
    if ((deleteClickListener == null) != (that.deleteClickListener == null)) {
      return false;
    }
    // Two null notifications are equal; otherwise the notification's own equals decides.
    if (model != null ? !model.equals(that.model) : that.model != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // With all three fields null and super hash h the result is h * 28629151 * 961, with int
    // overflow wrapping; setting only the model adds 1 to that.
    result = 28629151 * result + ((actionClickListener != null) ? 1 : 0);
    result = 31 * result + ((deleteClickListener != null) ? 1 : 0);
    result = 31 * result + ((model != null) ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    StringBuilder b = new StringBuilder("TransactionalNotificationViewModel_{");
    // The listeners print through their own toString, and the base model's text is appended after
    // the closing brace.
    b.append("actionClickListener_OnClickListener=").append(actionClickListener);
    b.append(", deleteClickListener_OnClickListener=").append(deleteClickListener);
    b.append(", model_INotification=").append(model);
    b.append("}").append(super.toString());
    return b.toString();
  }

  public TransactionalNotificationViewModel_ actionClickListener(View.OnClickListener actionClickListener) {
    // Calling onMutation before the write lets Epoxy refuse the change after the model is added to
    // a controller; deleteClickListener and model follow the same pattern.
    onMutation();
    this.actionClickListener = actionClickListener;
    return this;
  }

  public TransactionalNotificationViewModel_ deleteClickListener(View.OnClickListener deleteClickListener) {
    onMutation();
    this.deleteClickListener = deleteClickListener;
    return this;
  }

  public TransactionalNotificationViewModel_ model(INotification model) {
    onMutation();
    this.model = model;
    return this;
  }
}
