/*
 * Epoxy model that shows one full-width ErrorBackdropView with a title, a message and a refresh
 * click listener. The chained setters store values after calling onMutation. Epoxy creates the
 * view in buildView and then calls either the plain bind or the diff bind, which touches only the
 * attributes that changed. handlePreBind and handlePostBind check the model against the snapshot
 * taken in addTo, so it must not be edited once added. equals and hashCode decide whether Epoxy
 * rebinds, and they count the listener only by whether it is set.
 */
package ru.ralvodex.friendsclub.ui.core.common;


import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

public class ErrorBackdropViewModel_ extends EpoxyModel<ErrorBackdropView>
    implements GeneratedModel<ErrorBackdropView> {
  /**
   * Title text is kept as StringAttributeData and turned into a String only at bind time, using
   * the view's Context.
   */
  public StringAttributeData title_StringAttributeData = new StringAttributeData();
  public StringAttributeData message_StringAttributeData = new StringAttributeData();
  /**
   * Compared only by whether it is null, in equals, hashCode and the diff bind, so a new listener
   * object alone does not count as a change.
   */
  public View.OnClickListener refreshButtonClickListener_OnClickListener;

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state as it is added; handlePreBind and handlePostBind later compare
    // against it through validateStateHasNotChangedSinceAdded.
    addWithDebugValidation(controller);
  }

  @Override
  public final void bind(ErrorBackdropView object) {
    object.setTitle(title_StringAttributeData.toString(object.getContext()));
    object.setRefreshButtonClickListener(refreshButtonClickListener_OnClickListener);
    object.setMessage(message_StringAttributeData.toString(object.getContext()));
  }

  @Override
  public final void handlePostBind(ErrorBackdropView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void bind(ErrorBackdropView object, EpoxyModel previousModel) {
    // With no previous model of this type, such as a different model class, nothing can be diffed,
    // so all three attributes are set as in bind(object).
    if (!(previousModel instanceof ErrorBackdropViewModel_)) {
      object.setTitle(title_StringAttributeData.toString(object.getContext()));
      object.setRefreshButtonClickListener(refreshButtonClickListener_OnClickListener);
      object.setMessage(message_StringAttributeData.toString(object.getContext()));
      return;
    }
    ErrorBackdropViewModel_ that = (ErrorBackdropViewModel_) previousModel;
    if (title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null) {
      object.setTitle(title_StringAttributeData.toString(object.getContext()));
    }
    // Rebinds only when the listener appears or disappears; replacing one non-null listener with
    // another keeps the earlier one on the view.
    if ((refreshButtonClickListener_OnClickListener == null) != (that.refreshButtonClickListener_OnClickListener == null)) {
      object.setRefreshButtonClickListener(refreshButtonClickListener_OnClickListener);
    }
    if (message_StringAttributeData != null ? !message_StringAttributeData.equals(that.message_StringAttributeData) : that.message_StringAttributeData != null) {
      object.setMessage(message_StringAttributeData.toString(object.getContext()));
    }
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, ErrorBackdropView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void unbind(ErrorBackdropView object) {
    // Only the listener is cleared, so a recycled view keeps no reference to it; title and message
    // stay until the next bind overwrites them.
    object.setRefreshButtonClickListener(null);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ErrorBackdropView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, ErrorBackdropView object) {
  }

  @Override
  public final View buildView(ViewGroup parent) {
    ErrorBackdropView v = new ErrorBackdropView(parent.getContext());
    // Built in code with full width and content height; MarginLayoutParams lets margins be applied
    // to the view.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always the full span count, so in a grid the item fills a whole row.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final ErrorBackdropViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ErrorBackdropViewModel_)) return false;
    if (!super.equals(o)) return false;
    ErrorBackdropViewModel_ that = (ErrorBackdropViewModel_) o;
    if (title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null) return false;
    if (message_StringAttributeData != null ? !message_StringAttributeData.equals(that.message_StringAttributeData) : that.message_StringAttributeData != null) return false;
    if ((refreshButtonClickListener_OnClickListener == null) != (that.refreshButtonClickListener_OnClickListener == null)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    // Together these steps give super*31^7 + title*961 + message*31 + (listener set ? 1 : 0),
    // wrapping on int overflow; e.g. ignoring super, with title hash 2, message hash 3 and a
    // listener set, the result is 1922 + 93 + 1 = 2016.
    result = result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    result = 31 * result + (message_StringAttributeData != null ? message_StringAttributeData.hashCode() : 0);
    result = 31 * result + (refreshButtonClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "ErrorBackdropViewModel_{"
        + "title_StringAttributeData=" + title_StringAttributeData
        + ", message_StringAttributeData=" + message_StringAttributeData
        + ", refreshButtonClickListener_OnClickListener=" + refreshButtonClickListener_OnClickListener
        + "}"
        + super.toString();
  }

  @Override
  public ErrorBackdropViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ErrorBackdropViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public ErrorBackdropViewModel_ message(CharSequence message) {
    // onMutation runs before the change so that Epoxy can flag an edit to a model already added to
    // a controller.
    onMutation();
    this.message_StringAttributeData.setValue(message);
    return this;
  }

  public ErrorBackdropViewModel_ refreshButtonClickListener(View.OnClickListener refreshButtonClickListener) {
    onMutation();
    this.refreshButtonClickListener_OnClickListener = refreshButtonClickListener;
    return this;
  }

  public ErrorBackdropViewModel_ title(CharSequence title) {
    onMutation();
    this.title_StringAttributeData.setValue(title);
    return this;
  }
}
