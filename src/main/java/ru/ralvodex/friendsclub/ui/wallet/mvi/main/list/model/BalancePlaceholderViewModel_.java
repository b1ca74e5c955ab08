/*
 * Describes a placeholder row in an Epoxy list that shows a single balance title. The title is
 * held in a StringAttributeData and converted to a string with the view's context at bind time.
 * The two-argument bind sets the title only when it differs from the previous model's, or outright
 * when the previous model is of another class. Unbind has nothing to undo because this model sets
 * no listener on its view.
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
public class BalancePlaceholderViewModel_ extends EpoxyModel<BalancePlaceholderView> implements GeneratedModel<BalancePlaceholderView> {
  /**
   * The field is final, so balanceTitle(CharSequence) updates its value in place rather than
   * replacing the holder.
   */
  public final StringAttributeData balanceTitle = new StringAttributeData();
  public BalancePlaceholderViewModel_() {
    super();
  }

  @Override
  public final void handlePostBind(BalancePlaceholderView object, int position) {
    // Throws if a setter ran during bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, BalancePlaceholderView object, int position) {
    // Throws if the model changed between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // There are no required attributes, so only registration happens here.
    addWithDebugValidation(controller);
  }

  @Override
  public final void bind(BalancePlaceholderView object) {
    BalancePlaceholderView view = object;
    // The title is converted to a String with the view's context at bind time.
    view.setBalanceTitle(balanceTitle.toString(view.getContext()));
  }

  @Override
  public final void bind(BalancePlaceholderView object, EpoxyModel previousModel) {
    BalancePlaceholderView view = object;
    // The previous model is of another class, so the title is bound outright.
    if(!(previousModel instanceof BalancePlaceholderViewModel_)) {
      view.setBalanceTitle(balanceTitle.toString(view.getContext()));
      return;
    }
    BalancePlaceholderViewModel_ that = (BalancePlaceholderViewModel_) previousModel;
    // The previous model is of the same class, so the title is set only if its data differs.
    if((balanceTitle != null ? !balanceTitle.equals(that.balanceTitle) : that.balanceTitle != null)) {
      view.setBalanceTitle(balanceTitle.toString(view.getContext()));
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
    View view = new BalancePlaceholderView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final int getDefaultLayout() {
    // The view is built in code, so there is no layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row spans every column of a grid.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final EpoxyModel id(long id) {
    // Returns the base EpoxyModel type, so balanceTitle() cannot be chained directly after this
    // call.
    super.id(id);
    return this;
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BalancePlaceholderView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, BalancePlaceholderView object) {
  }

  /**
   * There is nothing to release here, because no listener is set.
   */
  @Override
  public final void unbind(BalancePlaceholderView object) {
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof BalancePlaceholderViewModel_)) return false;
    if (!super.equals(o)) return false;

    BalancePlaceholderViewModel_ that = (BalancePlaceholderViewModel_) o;

    if (balanceTitle != null ? !balanceTitle.equals(that.balanceTitle) : that.balanceTitle != null) return false;

    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    // With a single attribute, the title's hash is added without a further factor of 31. The
    // result is super.hashCode() × 31^5 plus the title's hash.
    result = result + (balanceTitle != null ? balanceTitle.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "BalancePlaceholderViewModel_{" +
        "balanceTitle_StringAttributeData=" + balanceTitle +
        "}" + super.toString();
  }

  @Override
  public BalancePlaceholderViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public BalancePlaceholderViewModel_ balanceTitle(CharSequence balanceTitle) {
    // onMutation runs before the write, so a change made after the model was added can be caught.
    onMutation();
    this.balanceTitle.setValue(balanceTitle);
    return this;
  }
}
