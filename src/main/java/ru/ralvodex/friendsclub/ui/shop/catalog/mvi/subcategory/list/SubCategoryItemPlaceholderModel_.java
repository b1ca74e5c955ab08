package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.subcategory.list;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Placeholder item with no bound fields. The bind overrides only cast the holder and call y().
 */
public class SubCategoryItemPlaceholderModel_ extends SubCategoryItemPlaceholderModel
    implements GeneratedModel<SubCategoryItemPlaceholderModel.Holder> {


  @Override
  public final EpoxyHolder A(ViewParent parent) {
    // Each call creates a new Holder, and parent is ignored.
    return new SubCategoryItemPlaceholderModel.Holder();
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
    return "SubCategoryItemPlaceholderModel_{}" + super.toString();
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SubCategoryItemPlaceholderModel_)) return false;
    if (!super.equals(o)) return false;
    // Two instances are equal whenever super.equals agrees, since nothing else is compared.
    return true;
  }

  @Override
  public final int hashCode() {
    // 923521 == 31^4
    int result = super.hashCode() * 923521;
    // A superclass hash of 5 gives 4617605. Larger products wrap around in int arithmetic.
    return result;
  }
}
