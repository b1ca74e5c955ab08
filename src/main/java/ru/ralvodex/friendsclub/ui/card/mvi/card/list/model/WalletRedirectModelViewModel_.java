/*
 * Holds what a full-width row shows (an icon resource, a title and a click target) and binds them
 * to a WalletRedirectModelView. The three setters at the bottom record values after onMutation
 * confirms the model is still editable. When the view last showed another instance of this class,
 * the two-argument bind calls only the setters whose values changed. equals and hashCode cover the
 * same fields, so the list diff and the partial bind agree on what counts as a change.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;


public class WalletRedirectModelViewModel_ extends EpoxyModel<WalletRedirectModelView> implements GeneratedModel<WalletRedirectModelView> {
  /**
   * Passed straight to setIconRes. It stays 0 if iconRes() is never called, and 0 is compared like
   * any other value.
   */
  public int iconRes_Int;
  /**
   * Created with the model and changed in place by titleText(); bind resolves it against the
   * view's Context.
   */
  public StringAttributeData titleText_StringAttributeData = new StringAttributeData();
  /**
   * Compared only on nullness, in equals, in hashCode and in the partial bind.
   */
  public View.OnClickListener clickListener_OnClickListener;

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final void bind(WalletRedirectModelView object, EpoxyModel model) {

    StringAttributeData titleText_StringAttributeData = this.titleText_StringAttributeData;
    // Without a previous model of this class, all three setters run, the same as in the
    // one-argument bind.
    if (!(model instanceof WalletRedirectModelViewModel_)) {
      object.setClickListener(clickListener_OnClickListener);
      object.setTitleText(titleText_StringAttributeData.toString(object.getContext()));
      object.setIconRes(iconRes_Int);
      return;
    }
    WalletRedirectModelViewModel_ that = (WalletRedirectModelViewModel_) model;

    // A swap between two non-null listeners is not detected here, so the view keeps its earlier
    // listener unless one side is null.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      object.setClickListener(clickListener_OnClickListener);
    }
    if ((titleText_StringAttributeData != null) ? !titleText_StringAttributeData.equals(that.titleText_StringAttributeData) : that.titleText_StringAttributeData != null) {
      // Resolved against the view's Context only when the title data differs from the previous
      // model's.
      object.setTitleText(titleText_StringAttributeData.toString(object.getContext()));
    }
    if (iconRes_Int != that.iconRes_Int) {
      object.setIconRes(iconRes_Int);
    }
  }

  @Override
  public final void bind(WalletRedirectModelView object) {
    object.setClickListener(clickListener_OnClickListener);
    object.setTitleText(titleText_StringAttributeData.toString(object.getContext()));
    object.setIconRes(iconRes_Int);
  }

  @Override
  public final View buildView(ViewGroup parent) {
    WalletRedirectModelView v = new WalletRedirectModelView(parent.getContext());
    // Fills the parent's width and wraps its content height.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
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
    if (!(o instanceof WalletRedirectModelViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    WalletRedirectModelViewModel_ that = (WalletRedirectModelViewModel_) o;
    if (iconRes_Int != that.iconRes_Int) {
      return false;
    }
    if ((titleText_StringAttributeData != null) ? !titleText_StringAttributeData.equals(that.titleText_StringAttributeData) : that.titleText_StringAttributeData != null) {
      return false;
    }
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, WalletRedirectModelView object) {
  }

  @Override
  public final String toString() {
    return "WalletRedirectModelViewModel_{" +
        "iconRes_Int=" + iconRes_Int +
        ", titleText_StringAttributeData=" + titleText_StringAttributeData +
        ", clickListener_OnClickListener=" + clickListener_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public final int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    // The fields are folded in after the base hash times 31^5. For example, with a base hash of 0,
    // icon 5, a title hash of 7 and a listener set, the result is (5*31+7)*31+1 = 5023.
    result = result + iconRes_Int;
    result = 31 * result + (titleText_StringAttributeData != null ? titleText_StringAttributeData.hashCode() : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final void unbind(WalletRedirectModelView object) {
    // Clears the listener on recycle so a reused view does not keep this model's handler. The icon
    // and title stay until the next bind overwrites them.
    object.setClickListener(null);
  }


  @Override
  public final void handlePostBind(WalletRedirectModelView object, int position) {
    // Fails if a setter ran on this model while bind was in progress for this position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, WalletRedirectModelView object, int position) {
    // Fails if the model changed between being added to the controller and this bind starting.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, WalletRedirectModelView object) {
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final WalletRedirectModelViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Spans the whole row in a grid; position and itemCount are ignored.
    return totalSpanCount;
  }

  @Override
  public WalletRedirectModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public WalletRedirectModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public WalletRedirectModelViewModel_ clickListener(View.OnClickListener clickListener) {
    // onMutation runs before the write so the base class can reject edits to a model that a
    // controller already holds.
    onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  public WalletRedirectModelViewModel_ iconRes(int iconRes) {
    onMutation();
    this.iconRes_Int = iconRes;
    return this;
  }

  public WalletRedirectModelViewModel_ titleText(CharSequence titleText) {
    onMutation();
    // Sets the value on the existing attribute data rather than replacing the field.
    this.titleText_StringAttributeData.setValue(titleText);
    return this;
  }
}
