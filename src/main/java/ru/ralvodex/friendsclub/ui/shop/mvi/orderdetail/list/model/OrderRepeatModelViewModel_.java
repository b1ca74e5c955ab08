/*
 * Describes one full-width row of the order detail list that shows a button with a progress state,
 * using an OrderRepeatModelView. Callers set showProgress, buttonEnabled and the
 * KeyedClickListener through the chained setters, then add the model to a controller with addTo.
 * Each setter calls onMutation, so a change made after the model was added is caught. The adapter
 * builds the view in code and binds all three values, or on a rebind only those that differ from
 * the previous model. It clears the listener on unbind. equals and hashCode cover the same three
 * values, so the adapter's diffing notices any change to them.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener;

public class OrderRepeatModelViewModel_ extends EpoxyModel<OrderRepeatModelView>
    implements GeneratedModel<OrderRepeatModelView> {
  /**
   * These public fields can be written directly, but that skips the onMutation check the setters
   * make.
   */
  public boolean showProgress;

  public boolean buttonEnabled;

  /**
   * bind and equals compare this with its own equals, so whether a fresh listener instance counts
   * as a change depends on how KeyedClickListener defines equality.
   */
  public KeyedClickListener buttonClickListener;

  @Override
  public final void handlePostBind(final OrderRepeatModelView object, int position) {
    // Runs after the setters have been pushed to the view, and fails if the model's state no
    // longer matches the state it had when added.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, final OrderRepeatModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final View buildView(ViewGroup parent) {
    // The view is built in code at full width and content height, which is why getDefaultLayout
    // has no resource to return.
    OrderRepeatModelView v = new OrderRepeatModelView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final void bind(final OrderRepeatModelView object) {
    object.setButtonEnabled(buttonEnabled);
    object.setShowProgress(showProgress);
    object.setButtonClickListener(buttonClickListener);
  }

  @Override
  public final void bind(final OrderRepeatModelView object, EpoxyModel previousModel) {
    // A previous model of another class offers nothing to compare, so the full bind runs;
    // otherwise only changed values are pushed, e.g. showProgress going from false to true with
    // the rest equal calls setShowProgress alone.
    if (!(previousModel instanceof OrderRepeatModelViewModel_)) {
      bind(object);
      return;
    }
    OrderRepeatModelViewModel_ that = (OrderRepeatModelViewModel_) previousModel;
    if (buttonEnabled != that.buttonEnabled) {
      object.setButtonEnabled(buttonEnabled);
    }
    if (showProgress != that.showProgress) {
      object.setShowProgress(showProgress);
    }
    if (buttonClickListener != null ? !buttonClickListener.equals(that.buttonClickListener) : that.buttonClickListener != null) {
      object.setButtonClickListener(buttonClickListener);
    }
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes every span, so in a grid the row fills the whole width.
    return totalSpanCount;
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
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, final OrderRepeatModelView view) {
  }

  @Override
  public final void onVisibilityStateChanged(int state, final OrderRepeatModelView view) {
  }

  @Override
  public final void unbind(final OrderRepeatModelView object) {
    // Dropping the listener keeps a recycled view from firing the callback of a model it no longer
    // shows.
    object.setButtonClickListener(null);
  }

  @Override
  public final String toString() {
    return "OrderRepeatModelViewModel_{" +
        "showProgress_Boolean=" + showProgress +
        ", buttonEnabled_Boolean=" + buttonEnabled +
        ", buttonClickListener_KeyedClickListener=" + buttonClickListener +
        "}" + super.toString();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof OrderRepeatModelViewModel_)) {
      return false;
    }
    // super.equals brings in the base model's own state, such as the id, before the three fields
    // are compared.
    if (!super.equals(o)) {
      return false;
    }
    OrderRepeatModelViewModel_ that = (OrderRepeatModelViewModel_) o;
    if (showProgress != that.showProgress) {
      return false;
    }
    if (buttonEnabled != that.buttonEnabled) {
      return false;
    }
    if (buttonClickListener != null ? !buttonClickListener.equals(that.buttonClickListener) : that.buttonClickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 is 31 to the fifth power
    int result = super.hashCode() * 28629151;
    // Example: a base hash h with showProgress true, buttonEnabled false and no listener gives
    // ((h*28629151 + 1)*31 + 0)*31 + 0 = 961*(h*28629151 + 1), with int overflow wrapping
    // silently.
    result = result + (showProgress ? 1 : 0);
    result = 31 * result + (buttonEnabled ? 1 : 0);
    result = 31 * result + (buttonClickListener != null ? buttonClickListener.hashCode() : 0);
    return result;
  }

  public OrderRepeatModelViewModel_ showProgress(boolean showProgress) {
    // onMutation runs before the write, so a change it rejects on a model that was already added
    // leaves the field as it was.
    onMutation();
    this.showProgress = showProgress;
    return this;
  }

  public OrderRepeatModelViewModel_ buttonEnabled(boolean buttonEnabled) {
    onMutation();
    this.buttonEnabled = buttonEnabled;
    return this;
  }

  public OrderRepeatModelViewModel_ buttonClickListener(KeyedClickListener buttonClickListener) {
    onMutation();
    this.buttonClickListener = buttonClickListener;
    return this;
  }

  @Override
  public OrderRepeatModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public OrderRepeatModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }
}
