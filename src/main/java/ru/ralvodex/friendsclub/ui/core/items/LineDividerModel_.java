package ru.ralvodex.friendsclub.ui.core.items;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Adds no attributes of its own, so equality, hashing and the text form all rest on the
 * superclass.
 */
public class LineDividerModel_
    extends LineDividerModel
    implements GeneratedModel<LineDividerModel.Holder> {
  @Override
  public final EpoxyHolder A(ViewParent parent) {
    return new LineDividerModel.Holder();
  }

  @Override
  public final void u(LineDividerModel.Holder holder) {
  }

  @Override
  public final void x(LineDividerModel.Holder holder) {
  }


  @Override
  public final void a(int position, LineDividerModel.Holder holder) {
    y(position, "The model was changed during the bind call.");
  }

  @Override
  public final void b(int position, LineDividerModel.Holder holder) {
    y(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void v(int position, LineDividerModel.Holder holder) {
  }

  @Override
  public final void c(EpoxyController cont) {
    cont.addInternal(this);
    d(cont);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LineDividerModel_)) return false;
    // Any two instances the superclass calls equal are equal here, since there are no extra fields
    // to compare.
    if (!super.equals(o)) return false;
    LineDividerModel_ that = (LineDividerModel_) o;
    return true;
  }

  /**
   * Only the scaled super hash, so equal models still hash alike; the product wraps on int
   * overflow.
   */
  @Override
  public final int hashCode() {
    // 31^4
    int result = super.hashCode() * 923521;
    return result;
  }

  @Override
  public final EpoxyModel n(long id) {
    super.n(id);
    return this;
  }

  @Override
  public final String toString() {
    return "LineDividerModel_{" +
        "}" + super.toString();
  }
}
