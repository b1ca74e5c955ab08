package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.list.models.header;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Model for the placeholder header, with no properties of its own. Equality and hashing come
 * wholly from the superclass.
 */
public class HeaderPlaceholderModelView_ extends HeaderPlaceholderModelView
    implements GeneratedModel<HeaderPlaceholderModelView.Holder> {

  @Override
  public final void b(int position, Object object) {
    Holder object2 = (Holder) object;
    y(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void a(int position, Object object) {
    Holder object2 = (Holder) object;
    y(position, "The model was changed during the bind call.");
  }

  @Override
  public final void x(Object object) {
    Holder object2 = (Holder) object;
  }

  @Override
  public final void u(Object object) {
    Holder object2 = (Holder) object;
  }

  @Override
  public final void v(int position, Object object) {
    Holder object2 = (Holder) object;
  }

  @Override
  public final EpoxyHolder A(ViewParent parent) {
    // Every call returns a fresh Holder; the parent argument is not used.
    return new Holder();
  }

  @Override
  public final EpoxyModel<Holder> n(long id) {
    super.n(id);
    return this;
  }

  @Override
  public final void c(EpoxyController controller) {
    controller.addInternal(this);
    d(controller);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof HeaderPlaceholderModelView_)) return false;
    if (!super.equals(o)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Scaling by a fixed factor keeps the hash derived only from super.hashCode, which matches
    // equals.
    int result = super.hashCode() * 923521;
    return result;
  }

  @Override
  public final String toString() {
    return "HeaderPlaceholderModelView_{" +
        "}" + super.toString();
  }
}
