/*
 * Describes one full-width row in an Epoxy list that shows a TransactionsHistoryInfoHolder view
 * with a top drawable, a title, a description, button text and a click listener. Chained setters
 * store the values. addTo registers the model with a controller and records its state for debug
 * validation. Epoxy then calls buildView to create the view and bind to push the values into it,
 * diffing against the previous model when one is given. equals and hashCode cover every attribute
 * so the controller can tell which rows changed.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.operations.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

/**
 * Holds the values that Epoxy pushes into a TransactionsHistoryInfoHolder. An instance is compared
 * with the model it replaces so that only changed values reach the view.
 */
public class TransactionsHistoryInfoHolderModel_ extends EpoxyModel<TransactionsHistoryInfoHolder> implements GeneratedModel<TransactionsHistoryInfoHolder> {
  public Integer drawableTop_Integer = null;
  /**
   * The three text attributes are final StringAttributeData objects, so the null branches in bind,
   * equals and hashCode never apply to them. Their text is resolved against the view's Context at
   * bind time.
   */
  public final StringAttributeData title_StringAttributeData = new StringAttributeData();
  public final StringAttributeData description_StringAttributeData = new StringAttributeData();
  public final StringAttributeData buttonText_StringAttributeData = new StringAttributeData();
  /**
   * Compared by nullness only in equals, hashCode and the diffing bind, so replacing one non-null
   * listener with another does not count as a change.
   */
  public View.OnClickListener clickListener_OnClickListener = null;

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, TransactionsHistoryInfoHolder object, int position) {
    // Checks that the model's hashCode still matches the one recorded in addTo; a setter called
    // after adding changes the hash and fails here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(TransactionsHistoryInfoHolder object, int position) {
    // Repeats the check after bind, so a mutation made while bind ran is reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so that the state recorded for validation is the state the controller
    // received.
    addWithDebugValidation(controller);
  }

  @Override
  public final void bind(TransactionsHistoryInfoHolder object, EpoxyModel previousModel) {
    TransactionsHistoryInfoHolder holder = object;
    // Without a previous model of this class there is nothing to diff against, so every attribute
    // goes through the full bind.
    if (!(previousModel instanceof TransactionsHistoryInfoHolderModel_)) {
      bind(holder);
      return;
    }
    TransactionsHistoryInfoHolderModel_ that = (TransactionsHistoryInfoHolderModel_) previousModel;
    // Each attribute is pushed only when it differs from the previous model's value; if only the
    // title changed, setTitle is the only setter called.
    if ((buttonText_StringAttributeData != null ? !buttonText_StringAttributeData.equals(that.buttonText_StringAttributeData) : that.buttonText_StringAttributeData != null)) {
      holder.setButtonText(buttonText_StringAttributeData.toString(holder.getContext()));
    }
    // When both listeners are non-null, the view keeps the one it already has.
    if (((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null))) {
      holder.setClickListener(clickListener_OnClickListener);
    }
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      holder.setTitle(title_StringAttributeData.toString(holder.getContext()));
    }
    if ((description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null)) {
      holder.setDescription(description_StringAttributeData.toString(holder.getContext()));
    }
    if ((drawableTop_Integer != null ? !drawableTop_Integer.equals(that.drawableTop_Integer) : that.drawableTop_Integer != null)) {
      holder.setDrawableTop(drawableTop_Integer);
    }
  }

  @Override
  public final void bind(TransactionsHistoryInfoHolder object) {
    // Sets every attribute whatever its value, so a null drawableTop is passed to setDrawableTop
    // as well.
    object.setButtonText(buttonText_StringAttributeData.toString(object.getContext()));
    object.setClickListener(clickListener_OnClickListener);
    object.setTitle(title_StringAttributeData.toString(object.getContext()));
    object.setDescription(description_StringAttributeData.toString(object.getContext()));
    object.setDrawableTop(drawableTop_Integer);
  }

  @Override
  public final void unbind(TransactionsHistoryInfoHolder object) {
    // Clears the listener so that a recycled view cannot call it for a row it no longer shows.
    object.setClickListener(null);
  }

  @Override
  public final View buildView(ViewGroup parent) {
    // The view is built in code with the parent's Context, at full parent width and content
    // height, instead of being inflated from a layout.
    TransactionsHistoryInfoHolder v = new TransactionsHistoryInfoHolder(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning totalSpanCount makes the item fill the whole row.
    return totalSpanCount;
  }

  @Override
  public final int hashCode() {
    // 31^4
    int result = super.hashCode() * 923521;
    result = 31 * result + (drawableTop_Integer != null ? drawableTop_Integer.hashCode() : 0);
    result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    result = 31 * result + (description_StringAttributeData != null ? description_StringAttributeData.hashCode() : 0);
    result = 31 * result + (buttonText_StringAttributeData != null ? buttonText_StringAttributeData.hashCode() : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Only another model of this class can be equal. super.equals then compares the base model
    // state before the attributes are checked.
    if (!(o instanceof TransactionsHistoryInfoHolderModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TransactionsHistoryInfoHolderModel_ that = (TransactionsHistoryInfoHolderModel_) o;
    // Attribute differences
    if ((drawableTop_Integer != null ? !drawableTop_Integer.equals(that.drawableTop_Integer) : that.drawableTop_Integer != null)) {
      return false;
    }
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      return false;
    }
    if ((description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null)) {
      return false;
    }
    if ((buttonText_StringAttributeData != null ? !buttonText_StringAttributeData.equals(that.buttonText_StringAttributeData) : that.buttonText_StringAttributeData != null)) {
      return false;
    }
    if (((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null))) {
      return false;
    }
    return true;
  }

  @Override
  public final String toString() {
    // Prints each attribute, followed by the base model's own string.
    return "TransactionsHistoryInfoHolderModel_{"
        + "drawableTop_Integer=" + drawableTop_Integer
        + ", title_StringAttributeData=" + title_StringAttributeData
        + ", description_StringAttributeData=" + description_StringAttributeData
        + ", buttonText_StringAttributeData=" + buttonText_StringAttributeData
        + ", clickListener_OnClickListener=" + clickListener_OnClickListener
        + "}"
        + super.toString();
  }

  @Override
  public final int getDefaultLayout() {
    // Always throws, because buildView creates the view and no layout resource exists.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final TransactionsHistoryInfoHolderModel_ id(long id) {
    // Each id overload calls the base model and returns this, so calls can be chained.
    super.id(id);
    return this;
  }

  /**
   * Visibility callbacks are accepted and ignored.
   */
  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TransactionsHistoryInfoHolder object) {
  }

  @Override
  public final void onVisibilityStateChanged(int state, TransactionsHistoryInfoHolder object) {
  }

  @Override
  public TransactionsHistoryInfoHolderModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TransactionsHistoryInfoHolderModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public TransactionsHistoryInfoHolderModel_ buttonText(CharSequence buttonText) {
    // Every setter calls onMutation before it writes, which lets Epoxy reject changes to a model
    // that was already added to a controller. Each setter returns this for chaining.
    onMutation();
    this.buttonText_StringAttributeData.setValue(buttonText);
    return this;
  }

  public TransactionsHistoryInfoHolderModel_ description(CharSequence description) {
    onMutation();
    this.description_StringAttributeData.setValue(description);
    return this;
  }

  public TransactionsHistoryInfoHolderModel_ drawableTop(Integer drawableTop) {
    onMutation();
    this.drawableTop_Integer = drawableTop;
    return this;
  }

  public TransactionsHistoryInfoHolderModel_ title(CharSequence title) {
    onMutation();
    this.title_StringAttributeData.setValue(title);
    return this;
  }

  public TransactionsHistoryInfoHolderModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }
}
