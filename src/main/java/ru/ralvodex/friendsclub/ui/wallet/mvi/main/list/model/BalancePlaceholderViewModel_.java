package ru.ralvodex.friendsclub.ui.wallet.mvi.main.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

//CHECKSTYLE:OFF
public class BalancePlaceholderViewModel_ extends EpoxyModel<BalancePlaceholderView> implements GeneratedModel<BalancePlaceholderView> {
  /**
   * Not final and has no default; g() and h() call it without a null check, so it must be set
   * before the model is bound or binding throws a NullPointerException.
   */
  public StringAttributeData balanceTitle;
  public BalancePlaceholderViewModel_() {
    super();
  }

  @Override
  public final void a(int position, Object object) {
    y(position, "The model was changed during the bind call.");
  }

  @Override
  public final void b(int position, Object object) {
    y(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void c(EpoxyController controller) {
    controller.addInternal(this);
    d(controller);
  }

  @Override
  public final void g(Object object) {
    BalancePlaceholderView view = (BalancePlaceholderView) object;
    view.setBalanceTitle(balanceTitle.c(view.getContext()));
  }

  @Override
  public final void h(Object object, EpoxyModel previousModel) {
    BalancePlaceholderView view = (BalancePlaceholderView) object;
    if(!(previousModel instanceof BalancePlaceholderViewModel_)) {
      view.setBalanceTitle(balanceTitle.c(view.getContext()));
      return;
    }
    BalancePlaceholderViewModel_ that = (BalancePlaceholderViewModel_) previousModel;
    // Equal titles skip the setter, so an unchanged title is not re-set on rebind.
    if((balanceTitle != null ? !balanceTitle.equals(that.balanceTitle) : that.balanceTitle != null)) {
      view.setBalanceTitle(balanceTitle.c(view.getContext()));
    }
  }

  @Override
  public final View j(ViewGroup parent) {
    View view = new BalancePlaceholderView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
    return view;
  }

  @Override
  public final int k() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int l(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public final int m() {
    return 0;
  }

  @Override
  public final EpoxyModel n(long id) {
    super.n(id);
    return this;
  }

  @Override
  public final void u(Object object) {
  }

  @Override
  public final void v(int visibilityState, Object object) {
  }

  /**
   * Nothing to clear; this model attaches no listeners.
   */
  @Override
  public final void x(Object object) {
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
    // With a single field no further factor of 31 is applied: for a super hash of 2 the result is
    // 2 * 28629151 = 57258302 plus the title hash, wrapping on int overflow.
    result = result + (balanceTitle != null ? balanceTitle.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "BalancePlaceholderViewModel_{" +
        "balanceTitle_StringAttributeData=" + balanceTitle +
        "}" + super.toString();
  }
}
