package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * This class adds no fields, so equality and hash rest entirely on the superclass.
 */
public class BannerPlaceholderModelView_ extends BannerPlaceholderModelView
    implements GeneratedModel<BannerPlaceholderModelView.Holder> {

  @Override
  public final void a(int position, Object object) {
    y(position, "The model was changed during the bind call.");
  }

  @Override
  public final void b(int position, Object object) {
    y(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void u(Object object) {
  }

  @Override
  public final void x(Object object) {
  }

  @Override
  public final void v(int position, Object object) {
  }

  @Override
  public final EpoxyModel n(long id) {
    super.n(id);
    return this;
  }

  @Override
  public final void c(EpoxyController admin) {
    admin.addInternal(this);
    // No required properties here, so nothing after addInternal can throw.
    d(admin);
  }

  @Override
  public final EpoxyHolder A(ViewParent parent) {
    // Each call returns a new holder; none is shared between views.
    return new BannerPlaceholderModelView.Holder();
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof BannerPlaceholderModelView_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 923521 is 31^4. With no own fields, equal superclass hashes give equal results.
    int result = super.hashCode() * 923521;
    return result;
  }

  @Override
  public final String toString() {
    return "BannerPlaceholderModelView_{"
        + "}"
        + super.toString();
  }
}
