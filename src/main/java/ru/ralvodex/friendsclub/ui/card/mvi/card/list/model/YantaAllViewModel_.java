/*
 * Holds a content string and a click listener for a YantaAllView row, and content is required.
 * content() marks bit 0 of assignedFlags, and addTo throws if that bit is unset, so content must
 * be set before the model reaches a controller. bind copies both values to the view. When the
 * view's previous model is of this class, the two-argument bind applies only the values that
 * changed. equals and hashCode use the same fields.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;


public class YantaAllViewModel_ extends EpoxyModel<YantaAllView> implements GeneratedModel<YantaAllView> {
  /**
   * Records which required setters have been called. Only bit 0, set by content(), is ever read.
   */
  public final BitSet assignedFlags = new BitSet(2);
  public String content_String;
  public View.OnClickListener clickListener_OnClickListener;

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checks only that content() was called: content(null) still passes, because the flag is
    // tested rather than the value.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setContent");
    }
  }

  @Override
  public final void bind(YantaAllView object, EpoxyModel model) {

    // With no comparable previous model, both setters run unconditionally.
    if (!(model instanceof YantaAllViewModel_)) {
      object.setContent(content_String);
      object.setClickListener(clickListener_OnClickListener);
      return;
    }
    YantaAllViewModel_ that = (YantaAllViewModel_) model;

    if ((content_String != null) ? !content_String.equals(that.content_String) : that.content_String != null) {
      object.setContent(content_String);
    }
    // Listener identity is not compared; only a change between null and non-null rebinds it.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      object.setClickListener(clickListener_OnClickListener);
    }
  }

  @Override
  public final void bind(YantaAllView object) {
    object.setContent(content_String);
    object.setClickListener(clickListener_OnClickListener);
  }

  @Override
  public final View buildView(ViewGroup parent) {
    YantaAllView v = new YantaAllView(parent.getContext());
    // Wraps its content in both directions rather than filling the parent.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof YantaAllViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    YantaAllViewModel_ that = (YantaAllViewModel_) o;
    if ((content_String != null) ? !content_String.equals(that.content_String) : that.content_String != null) {
      return false;
    }
    // Listeners match on nullness only, so rows that differ just in their non-null listener
    // compare equal.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, YantaAllView object) {
  }

  @Override
  public final String toString() {
    return "YantaAllViewModel_{" +
        "content_String=" + content_String +
        ", clickListener_OnClickListener=" + clickListener_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public final int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    result = result + (content_String != null ? content_String.hashCode() : 0);
    // Example: with a base hash of 0, null content and a listener set, the result is 31*0 + 1 = 1.
    // Every non-null listener adds the same 1.
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final void unbind(YantaAllView object) {
    // Only the listener is cleared on recycle; the content stays until the next bind overwrites
    // it.
    object.setClickListener(null);
  }


  @Override
  public final void handlePostBind(YantaAllView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, YantaAllView object, int position) {
    // handlePreBind and handlePostBind wrap bind in the same check, so an edit in either window
    // fails with the message for that window.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, YantaAllView object) {
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final YantaAllViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Spans the full row in a grid: with 3 spans it returns 3.
    return totalSpanCount;
  }

  @Override
  public YantaAllViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public YantaAllViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public YantaAllViewModel_ clickListener(View.OnClickListener clickListener) {
    // onMutation runs first so the base class can refuse changes once the model is in a
    // controller.
    onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  public YantaAllViewModel_ content(String content) {
    // Marks the required value as supplied; addTo reads this bit.
    assignedFlags.set(0);
    onMutation();
    this.content_String = content;
    return this;
  }
}
