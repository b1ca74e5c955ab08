package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.list;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Placeholder header with no bound fields. The bind and lifecycle overrides here only cast the
 * holder and call y().
 */
public class SubCategoryHeaderPlaceholderModel_ extends SubCategoryHeaderPlaceholderModel
    implements GeneratedModel<SubCategoryHeaderPlaceholderModel.Holder> {


  @Override
  public final EpoxyHolder A(ViewParent parent) {
    // A new Holder is returned on every call, and parent is not used.
    return new SubCategoryHeaderPlaceholderModel.Holder();
  }

  @Override
  public final void c(EpoxyController controller) {
    controller.addInternal(this);
    d(controller);
  }

  @Override
  public final void x(Object object) {
    Holder holder = (Holder) object;
  }

  @Override
  public final void u(Object object) {
    Holder holder = (Holder) object;
  }

  @Override
  public final void v(int position, Object object) {
    Holder holder = (Holder) object;
  }

  @Override
  public final void b(int position, Object object) {
    Holder holder = (Holder) object;
    y(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void a(int position, Object object) {
    Holder holder = (Holder) object;
    y(position, "The model was changed during the bind call.");
  }

  @Override
  public final EpoxyModel n(long id) {
    super.n(id);
    return this;
  }

  @Override
  public final String toString() {
    return "SubCategoryHeaderPlaceholderModel_{}" + super.toString();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SubCategoryHeaderPlaceholderModel_)) return false;
    if (!super.equals(o)) return false;
    // With no fields of its own, equality rests on the instanceof check above and super.equals.
    return true;
  }

  @Override
  public final int hashCode() {
    // 923521 == 31^4
    int result = super.hashCode() * 923521;
    // A superclass hash of 3 gives 2770563. Larger values wrap in int arithmetic.
    return result;
  }
}
