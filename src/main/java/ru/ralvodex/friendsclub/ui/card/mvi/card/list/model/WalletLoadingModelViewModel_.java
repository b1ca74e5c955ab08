package ru.ralvodex.friendsclub.ui.card.mvi.card.list.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.facebook.shimmer.ShimmerFrameLayout;

import org.bouncycastle.math.ec.a_2;

/**
 * Epoxy model with no attributes. Its h and g bind nothing, and its equality and hash depend only
 * on the base model.
 */
public class WalletLoadingModelViewModel_ extends EpoxyModel<WalletLoadingModelView> implements GeneratedModel<WalletLoadingModelView> {

  @Override
  public final void c(EpoxyController controller) {
    controller.addInternal(this);
    d(controller);
  }

  @Override
  public final void h(WalletLoadingModelView object, EpoxyModel model) {
  }

  @Override
  public final void g(WalletLoadingModelView object) {
  }

  @Override
  public final View j(ViewGroup parent) {
    Context context = a_2.c(parent, "context", "context");
    WalletLoadingModelView v = new WalletLoadingModelView(context, null, 0);
    // inflates the loading layout into the view
    View.inflate(context, 2131559062, v);
    ((ShimmerFrameLayout) v.findViewById(2131363686)).c();
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Always throws, because j() builds the view in code rather than from a layout resource.
   */
  @Override
  public final int k() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof WalletLoadingModelViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    return true;
  }

  @Override
  public final void u(WalletLoadingModelView object) {
  }

  @Override
  public final String toString() {
    return "WalletLoadingModelViewModel_{" +
        "}" + super.toString();
  }

  @Override
  public final int hashCode() {
    // 923521 == 31^4
    return super.hashCode() * 923521;
  }

  @Override
  public final void x(WalletLoadingModelView object) {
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
  public final void v(int position, WalletLoadingModelView object) {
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
  public final int l(int width, int height, int position) {
    return width;
  }
}
