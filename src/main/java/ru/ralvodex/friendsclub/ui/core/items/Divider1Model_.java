package ru.ralvodex.friendsclub.ui.core.items;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Has no fields of its own. Equality, hash and text come from the superclass, and the holder hooks
 * only cast.
 */
public class Divider1Model_ extends Divider1Model implements GeneratedModel<Divider1Model.Holder> {

  @Override
  public final EpoxyHolder A(ViewParent viewParent) {
    return new Holder();
  }

  @Override
  public final void a(int i, Object object) {
    y(i, "The model was changed during the bind call.");
  }

  @Override
  public final void b(int i, Object object) {
    y(i, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void c(EpoxyController epoxyController) {
    epoxyController.addInternal(this);
    d(epoxyController);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof Divider1Model_)) return false;
    if (!super.equals(o)) return false;
    // With no fields to compare, equality reduces to the type check plus super.equals.
    return true;
  }

  @Override
  public final int hashCode() {
    // 923521 == 31^4
    int result = super.hashCode() * 923521;
    return result;
  }

  @Override
  public final EpoxyModel n(long l) {
    super.n(l);
    return this;
  }

  @Override
  public final String toString() {
    return "Divider1Model_{" +
        "}" + super.toString();
  }

  @Override
  public final void u(Object object) {
    Holder holder = (Holder) object;
  }

  @Override
  public final void v(int i, Object object) {
    Holder holder = (Holder) object;
  }

  @Override
  public final void x(Object object) {
    Holder holder = (Holder) object;
  }
}
