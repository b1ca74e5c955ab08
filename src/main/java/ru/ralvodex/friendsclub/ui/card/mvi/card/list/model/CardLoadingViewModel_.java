package ru.ralvodex.friendsclub.ui.card.mvi.card.list.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import org.bouncycastle.math.ec.a_2;

/**
 * Model with no values of its own: both bind methods do nothing, and instances differ only through
 * superclass state.
 */
public class CardLoadingViewModel_ extends EpoxyModel<CardLoadingView> implements GeneratedModel<CardLoadingView> {

  @Override
  public void a(int position, Object object) {
    y(position, "The model was changed during the bind call.");
  }

  @Override
  public void b(int position, Object object) {
    y(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public void c(EpoxyController controller) {
    controller.addInternal(this);
    d(controller);
  }

  @Override
  public EpoxyModel<CardLoadingView> n(long id) {
    super.n(id);
    return this;
  }

  @Override
  public int k() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void g(Object object) {
  }

  @Override
  public void h(Object object, EpoxyModel otherModel) {
  }

  @Override
  public View j(ViewGroup parent) {
    Context context = a_2.c(parent, "context", "context");
    // The view is built, filled from the layout, then told inflation is done, in that order.
    CardLoadingView view = new CardLoadingView(context, null, 0);
    // layout resource of the loading card
    View.inflate(context, 2131558935, view);
    view.onLayoutInflated();
    // Params are set last so the item spans the parent width and wraps its height.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void x(Object object) {
  }

  @Override
  public void v(int position, Object object) {
  }

  @Override
  public int l(int width, int height, int position) {
    return width;
  }

  @Override
  public int m() {
    return 0;
  }

  @Override
  public void u(Object object) {
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CardLoadingViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    return true;
  }

  /**
   * With no fields of its own, the hash is the superclass hash times 31^4, wrapping on int
   * overflow.
   */
  @Override
  public int hashCode() {
    // 923521 == 31^4
    return super.hashCode() * 923521;
  }

  @Override
  public String toString() {
    return "CardLoadingViewModel_{"
        + "}" + super.toString();
  }
}
