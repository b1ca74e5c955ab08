/*
 * Describes an expandable title row in an Epoxy list: a title, an expanded flag and a click
 * listener. The setters call onMutation and store the values. bind pushes all three onto an
 * ExpandableTitleModelView, while the two-argument bind sets only the ones that differ from the
 * previous model. Unbind clears the click listener, and equals and hashCode count that listener
 * only by whether it is set.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;


//CHECKSTYLE:OFF
public class ExpandableTitleModelViewModel_ extends EpoxyModel<ExpandableTitleModelView> implements GeneratedModel<ExpandableTitleModelView> {
  /**
   * This is a primitive, so it binds false until expanded(true) is called.
   */
  public boolean expanded_Boolean;
  /**
   * Compared only by null-ness, so the diffing bind does not re-apply a different non-null
   * listener.
   */
  public View.OnClickListener clickListener_WalletClickListener;
  public final StringAttributeData title_StringAttributeData = new StringAttributeData();
  public ExpandableTitleModelViewModel_() {
    super();
  }

  @Override
  public final void handlePostBind(ExpandableTitleModelView object, int position) {
    // Throws if a setter ran during bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, ExpandableTitleModelView object, int position) {
    // Throws if the model changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // There are no required attributes, so nothing is checked after registration.
    addWithDebugValidation(controller);
  }

  @Override
  public final void bind(ExpandableTitleModelView object) {
    ExpandableTitleModelView view = object;
    view.setClickListener(clickListener_WalletClickListener);
    // The full bind always pushes the expanded flag, so a recycled view takes on the new row's
    // state.
    view.setExpanded(expanded_Boolean);
    view.setTitle(title_StringAttributeData.toString(view.getContext()));
  }

  @Override
  public final void bind(ExpandableTitleModelView object, EpoxyModel previousModel) {
    ExpandableTitleModelView view = object;
    // The previous model is of another class and cannot be compared, so all three attributes are
    // set.
    if(!(previousModel instanceof ExpandableTitleModelViewModel_)) {
      view.setClickListener(clickListener_WalletClickListener);
      view.setExpanded(expanded_Boolean);
      view.setTitle(title_StringAttributeData.toString(view.getContext()));
      return;
    }
    ExpandableTitleModelViewModel_ that = (ExpandableTitleModelViewModel_) previousModel;
    // The listener is re-set only when one side is null and the other is not.
    if((clickListener_WalletClickListener == null) != (that.clickListener_WalletClickListener == null)) {
      view.setClickListener(clickListener_WalletClickListener);
    }
    // The flag is set only when it flips. For example, false before and true now results in
    // setExpanded(true).
    if(expanded_Boolean != that.expanded_Boolean) {
      view.setExpanded(expanded_Boolean);
    }
    // The title is converted and set only when its data differs from the previous model's.
    if((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      view.setTitle(title_StringAttributeData.toString(view.getContext()));
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
    View view = new ExpandableTitleModelView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final int getDefaultLayout() {
    // The view is built in code by buildView, so there is no layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row fills the whole width, for example 2 of 2 columns.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final EpoxyModel id(long id) {
    // Returns the base EpoxyModel type, so the setters of this class cannot be chained directly
    // after this call.
    super.id(id);
    return this;
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ExpandableTitleModelView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, ExpandableTitleModelView object) {
  }

  @Override
  public final void unbind(ExpandableTitleModelView object) {
    // Only the listener is cleared. The expanded state and the title stay on the view until the
    // next bind.
    object.setClickListener(null);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ExpandableTitleModelViewModel_)) return false;
    if (!super.equals(o)) return false;

    ExpandableTitleModelViewModel_ that = (ExpandableTitleModelViewModel_) o;

    // The same attributes and null rules are used here as in hashCode below, which keeps the two
    // consistent.
    if (expanded_Boolean != that.expanded_Boolean) return false;
    if ((clickListener_WalletClickListener == null) != (that.clickListener_WalletClickListener == null)) return false;
    if (title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null) return false;

    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151 + (expanded_Boolean ? 1 : 0);
    // The expanded flag and the listener each contribute 1 or 0. Two models with different
    // non-null listeners therefore hash alike, matching equals.
    result = 31 * result + (clickListener_WalletClickListener != null ? 1 : 0);
    result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "ExpandableTitleModelViewModel_{" +
        "expanded_Boolean=" + expanded_Boolean +
        ", clickListener_OnClickListener=" + clickListener_WalletClickListener +
        ", title_StringAttributeData=" + title_StringAttributeData +
        "}" + super.toString();
  }

  @Override
  public ExpandableTitleModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Each setter calls onMutation before writing, so a change made after addTo can be caught.
   */
  public ExpandableTitleModelViewModel_ expanded(boolean expanded) {
    onMutation();
    this.expanded_Boolean = expanded;
    return this;
  }

  public ExpandableTitleModelViewModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener_WalletClickListener = clickListener;
    return this;
  }

  public ExpandableTitleModelViewModel_ title(CharSequence title) {
    onMutation();
    this.title_StringAttributeData.setValue(title);
    return this;
  }
}
