/*
 * An Epoxy list model for a WalletErrorModelView created in code. It carries an error title, error
 * text and a click listener. Chained setters record changes through onMutation. Two pre- and
 * post-bind checks catch edits at the wrong time. Binding against a previous model of this class
 * touches only attributes that differ. equals and hashCode agree with that comparison, so
 * unchanged models are not rebound.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;


public class WalletErrorModelViewModel_ extends EpoxyModel<WalletErrorModelView>
    implements GeneratedModel<WalletErrorModelView> {
  /**
   * The texts are held as StringAttributeData and turned into strings only at bind time, against
   * the view's Context.
   */
  public final StringAttributeData errorTitle = new StringAttributeData();

  public final StringAttributeData errorText = new StringAttributeData();

  /**
   * Tracked only as present or absent in equality, hashing and partial binding.
   */
  public View.OnClickListener clickListener;

  @Override
  public final void handlePostBind(WalletErrorModelView object, int position) {
    // Runs after bind and fails if the model's state moved while bind ran.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, WalletErrorModelView object, int position) {
    // Runs before bind and fails if the model was edited after being added to a controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Visibility callbacks are no-ops here.
   */
  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, WalletErrorModelView ignored) {

  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, WalletErrorModelView ignored) {

  }

  @Override
  public final void unbind(WalletErrorModelView ignored) {

    // Dropping the listener on unbind stops a reused view from calling back into this model.
    ignored.setClickListener(null);
  }

  @Override
  public final void bind(WalletErrorModelView object) {
    // In a full bind the listener is set first, then the text, then the title. Each setter
    // receives a fresh string.
    WalletErrorModelView view = object;
    view.setClickListener(clickListener);
    view.setErrorText(errorText.toString(view.getContext()));
    view.setErrorTitle(errorTitle.toString(view.getContext()));
  }

  @Override
  public final void bind(WalletErrorModelView object, EpoxyModel previousModel) {
    WalletErrorModelView view = object;
    // Without a previous WalletErrorModelViewModel_ to compare against, every attribute is
    // applied.
    if (!(previousModel instanceof WalletErrorModelViewModel_)) {
      bind(view);
      return;
    }
    WalletErrorModelViewModel_ that = (WalletErrorModelViewModel_) previousModel;
    // true when exactly one of the two listeners is null. For example, old null and new handler
    // means the view gets the handler. Old handler A and new handler B means no call.
    if ((clickListener == null) != (that.clickListener == null)) {
      view.setClickListener(clickListener);
    }
    // Only texts whose content differs are pushed, e.g. "Network error" to "Network error" skips
    // setErrorText.
    if ((errorText != null ? !errorText.equals(that.errorText) : that.errorText != null)) {
      view.setErrorText(errorText.toString(view.getContext()));
    }
    if ((errorTitle != null ? !errorTitle.equals(that.errorTitle) : that.errorTitle != null)) {
      view.setErrorTitle(errorTitle.toString(view.getContext()));
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
    WalletErrorModelView view = new WalletErrorModelView(parent.getContext());
    // The item is full width, and its height wraps the view's content.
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
    // Any caller asking for a layout resource gets UnsupportedOperationException, because the view
    // is built in code.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The item occupies all spans of the row.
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

    // Mismatched base fields, such as differing ids, end the comparison before any attribute is
    // checked.
    if (!super.equals(o)) {
      return false;
    }
    if (!(o instanceof WalletErrorModelViewModel_)) {
      return false;
    }
    WalletErrorModelViewModel_ that = (WalletErrorModelViewModel_) o;
    if ((errorTitle != null ? !errorTitle.equals(that.errorTitle) : that.errorTitle != null)) {
      return false;
    }
    if ((errorText != null ? !errorText.equals(that.errorText) : that.errorText != null)) {
      return false;
    }
    // Mirrors the partial bind: only whether a listener is present counts.
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 is 31^5
    int result = 28629151 * super.hashCode() + (errorTitle != null ? errorTitle.hashCode() : 0);
    // errorTitle enters first, then errorText, each after multiplying by 31. With a null listener
    // the last step adds 0.
    result = 31 * result + (errorText != null ? errorText.hashCode() : 0);
    // Listener identity stays out of the hash, keeping it consistent with equals.
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    // The listener is printed by its own toString, even though it does not take part in equality.
    return "WalletErrorModelViewModel_{"
        + "errorTitle_StringAttributeData=" + errorTitle
        + ", errorText_StringAttributeData=" + errorText
        + ", clickListener_OnClickListener=" + clickListener
        + "}" + super.toString();
  }

  @Override
  public WalletErrorModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public WalletErrorModelViewModel_ errorTitle(CharSequence errorTitle) {
    // Must be called before the model is added to a controller, or onMutation reports the change.
    onMutation();
    this.errorTitle.setValue(errorTitle);
    return this;
  }

  /**
   * The same rule as errorTitle applies. Only the held value is replaced.
   */
  public WalletErrorModelViewModel_ errorText(CharSequence errorText) {
    onMutation();
    this.errorText.setValue(errorText);
    return this;
  }

  /**
   * Any non-null listener makes equals see a difference only from a null one, not from another
   * listener.
   */
  public WalletErrorModelViewModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }
}
