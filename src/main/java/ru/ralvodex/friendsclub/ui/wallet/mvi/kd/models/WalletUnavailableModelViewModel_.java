/*
 * An Epoxy list model for a WalletUnavailableModelView built in code. It carries an icon resource
 * id, a title text, a description text and a click listener. Chained setters record mutations
 * before writing. A full bind copies all four attributes to the view. A bind against a previous
 * model of this class copies only the ones that changed. equals and hashCode mirror that
 * comparison, so identical models cause no rebinding.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.models;


import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

public class WalletUnavailableModelViewModel_ extends EpoxyModel<WalletUnavailableModelView>
    implements GeneratedModel<WalletUnavailableModelView> {
  /**
   * A primitive int, so it defaults to 0 when never set, and that 0 is what setIconRes receives.
   */
  public int iconRes;

  /**
   * Never null, because only its held value changes.
   */
  public final StringAttributeData titleText = new StringAttributeData();

  public final StringAttributeData descriptionText = new StringAttributeData();

  /**
   * Compared and hashed by presence only.
   */
  public View.OnClickListener clickListener;

  @Override
  public final void handlePostBind(WalletUnavailableModelView object, int position) {
    // Fails when the model's state differs after bind from what was recorded for this position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, WalletUnavailableModelView object, int position) {
    // Fails when the model changed between being added and being bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, WalletUnavailableModelView ignored) {

  }

  /**
   * No visibility handling is needed for this item.
   */
  @Override
  public final void onVisibilityStateChanged(int visibilityState, WalletUnavailableModelView ignored) {

  }

  @Override
  public final void unbind(WalletUnavailableModelView ignored) {

    // Clearing the listener here prevents a recycled view from keeping this model's handler.
    ignored.setClickListener(null);
  }

  @Override
  public final void bind(WalletUnavailableModelView object) {
    // The full bind sets every attribute, the icon included even when it is 0.
    object.setClickListener(clickListener);
    object.setTitleText(titleText.toString(object.getContext()));
    object.setIconRes(iconRes);
    object.setDescriptionText(descriptionText.toString(object.getContext()));
  }

  @Override
  public final void bind(WalletUnavailableModelView object, EpoxyModel previousModel) {
    WalletUnavailableModelView view = object;
    // Any other previous model, or none, means the view may hold unrelated state, so everything is
    // rebound.
    if (!(previousModel instanceof WalletUnavailableModelViewModel_)) {
      bind(view);
      return;
    }
    WalletUnavailableModelViewModel_ that = (WalletUnavailableModelViewModel_) previousModel;
    // A listener is reapplied only when it appears or disappears. A swap between two non-null
    // listeners is not reapplied.
    if ((clickListener == null) != (that.clickListener == null)) {
      view.setClickListener(clickListener);
    }
    if ((titleText != null ? !titleText.equals(that.titleText) : that.titleText != null)) {
      view.setTitleText(titleText.toString(view.getContext()));
    }
    // Primitive comparison, e.g. old 0 and new 0 skips setIconRes, while a newly set resource id
    // triggers it.
    if (iconRes != that.iconRes) {
      view.setIconRes(iconRes);
    }
    // The description is re-resolved against the view's Context only when its content changed.
    if ((descriptionText != null ? !descriptionText.equals(that.descriptionText) : that.descriptionText != null)) {
      view.setDescriptionText(descriptionText.toString(view.getContext()));
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
    WalletUnavailableModelView view = new WalletUnavailableModelView(parent.getContext());
    // Full width and wrapped height, as set on every view this model builds.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    // No layout resource backs this model, so this always throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes the whole row of a grid.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    // Base model fields are compared first, and attributes are compared only if those match.
    if (!super.equals(o)) {
      return false;
    }
    if (!(o instanceof WalletUnavailableModelViewModel_)) {
      return false;
    }
    WalletUnavailableModelViewModel_ that = (WalletUnavailableModelViewModel_) o;
    // Two models differing only in icon id count as different, so diffing rebinds the item.
    if (iconRes != that.iconRes) {
      return false;
    }
    if ((titleText != null ? !titleText.equals(that.titleText) : that.titleText != null)) {
      return false;
    }
    if ((descriptionText != null ? !descriptionText.equals(that.descriptionText) : that.descriptionText != null)) {
      return false;
    }
    // Listeners count as equal when both are present or both absent, whatever they are.
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 is 31^5
    int result = 28629151 * super.hashCode() + iconRes;
    // iconRes was added raw in the first step. Each later field multiplies the running value by
    // 31. For example, with base hash 0, iconRes 5, null texts and no listener, the result is
    // 5·31·31·31 = 148955.
    result = 31 * result + (titleText != null ? titleText.hashCode() : 0);
    result = 31 * result + (descriptionText != null ? descriptionText.hashCode() : 0);
    // Contributes 1 or 0, so listener identity cannot change the hash.
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "WalletUnavailableModelViewModel_{"
        + "iconRes_Int=" + iconRes
        + ", titleText_StringAttributeData=" + titleText
        + ", descriptionText_StringAttributeData=" + descriptionText
        + ", clickListener_OnClickListener=" + clickListener
        + "}" + super.toString();
  }

  @Override
  public WalletUnavailableModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public WalletUnavailableModelViewModel_ iconRes(int iconRes) {
    // Reports a mutation on an already-added model before the id is stored.
    onMutation();
    this.iconRes = iconRes;
    return this;
  }

  public WalletUnavailableModelViewModel_ titleText(CharSequence titleText) {
    // Stores the text inside the existing StringAttributeData without replacing it.
    onMutation();
    this.titleText.setValue(titleText);
    return this;
  }

  public WalletUnavailableModelViewModel_ descriptionText(CharSequence descriptionText) {
    onMutation();
    this.descriptionText.setValue(descriptionText);
    return this;
  }

  public WalletUnavailableModelViewModel_ clickListener(View.OnClickListener clickListener) {
    // Setting null removes the listener on the next full bind, and the partial bind sees it as a
    // change from a set listener.
    onMutation();
    this.clickListener = clickListener;
    return this;
  }
}
