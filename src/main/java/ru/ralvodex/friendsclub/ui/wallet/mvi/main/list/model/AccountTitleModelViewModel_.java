/*
 * Describes an account title row in an Epoxy list: a title, a count text and an optional click
 * listener for the count. The setters store the title and the count as StringAttributeData, which
 * is converted to strings with the view's context at bind time. Each setter calls onMutation so
 * that a change made after the model was added can be caught. The two-argument bind sets only the
 * attributes that differ from the previous model, and unbind drops the click listener. No
 * attribute is required, so addTo only registers the model.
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
public class AccountTitleModelViewModel_ extends EpoxyModel<AccountTitleModelView> implements GeneratedModel<AccountTitleModelView> {
  public final StringAttributeData title_StringAttributeData = new StringAttributeData();
  public final StringAttributeData countText_StringAttributeData = new StringAttributeData();
  /**
   * Compared only by null-ness in equals, hashCode and the diffing bind, so swapping one non-null
   * listener for another is not re-applied to the view.
   */
  public View.OnClickListener countClickListener_WalletClickListener = null;
  public AccountTitleModelViewModel_() {
    super();
  }

  @Override
  public final void handlePostBind(AccountTitleModelView object, int position) {
    // Throws if a setter ran during bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, AccountTitleModelView object, int position) {
    // Throws if the model changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // There are no required attributes, so nothing is checked beyond registration.
    addWithDebugValidation(controller);
  }

  @Override
  public final void bind(AccountTitleModelView object) {
    AccountTitleModelView view = object;
    view.setCountClickListener(countClickListener_WalletClickListener);
    // Both texts are converted to strings with the view's context at bind time.
    view.setTitle(title_StringAttributeData.toString(view.getContext()));
    view.setCountText(countText_StringAttributeData.toString(view.getContext()));
  }

  @Override
  public final void bind(AccountTitleModelView object, EpoxyModel previousModel) {
    AccountTitleModelView view = object;
    // The previous model is of another class and cannot be compared, so all three attributes are
    // set, just as in bind(view).
    if(!(previousModel instanceof AccountTitleModelViewModel_)) {
      view.setCountClickListener(countClickListener_WalletClickListener);
      view.setTitle(title_StringAttributeData.toString(view.getContext()));
      view.setCountText(countText_StringAttributeData.toString(view.getContext()));
      return;
    }
    AccountTitleModelViewModel_ that = (AccountTitleModelViewModel_) previousModel;
    // The listener is set only when it changes from null to non-null or back.
    if((countClickListener_WalletClickListener == null) != (that.countClickListener_WalletClickListener == null)) {
      view.setCountClickListener(countClickListener_WalletClickListener);
    }
    // The title and the count are each set only if their data differs. For example, a changed
    // count with an unchanged title results in a single setCountText call.
    if((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      view.setTitle(title_StringAttributeData.toString(view.getContext()));
    }
    if((countText_StringAttributeData != null ? !countText_StringAttributeData.equals(that.countText_StringAttributeData) : that.countText_StringAttributeData != null)) {
      view.setCountText(countText_StringAttributeData.toString(view.getContext()));
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
    View view = new AccountTitleModelView(parent.getContext());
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
    // The row fills every column of a grid, for example 3 of 3.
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
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, AccountTitleModelView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, AccountTitleModelView object) {
  }

  @Override
  public final void unbind(AccountTitleModelView object) {
    // Only the listener is cleared. The texts stay on the view until the next bind overwrites
    // them.
    object.setCountClickListener(null);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AccountTitleModelViewModel_)) return false;
    // super.equals compares the base model's state, such as the id, first.
    if (!super.equals(o)) return false;

    AccountTitleModelViewModel_ that = (AccountTitleModelViewModel_) o;

    if (title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null) return false;
    if (countText_StringAttributeData != null ? !countText_StringAttributeData.equals(that.countText_StringAttributeData) : that.countText_StringAttributeData != null) return false;
    if ((countClickListener_WalletClickListener == null) != (that.countClickListener_WalletClickListener == null)) return false;

    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151 + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    result = 31 * result + (countText_StringAttributeData != null ? countText_StringAttributeData.hashCode() : 0);
    // The listener adds 1 or 0, which matches equals looking only at whether it is null.
    result = 31 * result + (countClickListener_WalletClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "AccountTitleModelViewModel_{" +
        "title_StringAttributeData=" + title_StringAttributeData +
        ", countText_StringAttributeData=" + countText_StringAttributeData +
        ", countClickListener_OnClickListener=" + countClickListener_WalletClickListener +
        "}" + super.toString();
  }

  @Override
  public AccountTitleModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Each setter calls onMutation before writing, so a change made after addTo can be caught.
   */
  public AccountTitleModelViewModel_ title(CharSequence title) {
    onMutation();
    this.title_StringAttributeData.setValue(title);
    return this;
  }

  public AccountTitleModelViewModel_ countText(CharSequence countText) {
    onMutation();
    this.countText_StringAttributeData.setValue(countText);
    return this;
  }

  public AccountTitleModelViewModel_ countClickListener(View.OnClickListener countClickListener) {
    onMutation();
    this.countClickListener_WalletClickListener = countClickListener;
    return this;
  }
}
