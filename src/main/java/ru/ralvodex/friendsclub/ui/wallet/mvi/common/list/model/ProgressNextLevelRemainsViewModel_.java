package ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

/**
 * Model for ProgressNextLevelRemainsView. The title and value strings are both required.
 */
public class ProgressNextLevelRemainsViewModel_ extends EpoxyModel<ProgressNextLevelRemainsView> implements GeneratedModel<ProgressNextLevelRemainsView> {
  /**
   * Bit 0 records setTitle and bit 1 records setValue.
   */
  public final BitSet requiredSetters = new BitSet(2);
  // Fields
  public String title_String;
  public String value_String;

  // Methods
  @Override
  public final void a(int position, Object object) {
    ProgressNextLevelRemainsView view = (ProgressNextLevelRemainsView) object;
    y(position, "The model was changed during the bind call.");
  }

  @Override
  public final void b(int position, Object object) {
    ProgressNextLevelRemainsView view = (ProgressNextLevelRemainsView) object;
    y(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void u(Object object) {
    ProgressNextLevelRemainsView view = (ProgressNextLevelRemainsView) object;
  }

  @Override
  public final void v(int position, Object object) {
    ProgressNextLevelRemainsView view = (ProgressNextLevelRemainsView) object;
  }

  @Override
  public final void x(Object object) {
    ProgressNextLevelRemainsView view = (ProgressNextLevelRemainsView) object;
  }

  @Override
  public final void c(EpoxyController controller) {
    // Added to the controller before validation, so a failed check throws after the model is
    // already registered.
    controller.addInternal(this);
    d(controller);
    // The value is checked first, so if both are missing the message names setValue.
    if (!requiredSetters.get(1)) {
      throw new IllegalStateException("A value is required for setValue");
    }
    if (!requiredSetters.get(0)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }

  @Override
  public final void g(Object object) {
    ProgressNextLevelRemainsView castingView = (ProgressNextLevelRemainsView) object;
    // The value is set before the title, here and in both branches of h.
    castingView.setValue(value_String);
    castingView.setTitle(title_String);
  }

  @Override
  public final void h(Object object, EpoxyModel previousModel) {
    ProgressNextLevelRemainsView castingView = (ProgressNextLevelRemainsView) object;
    // A previous model of another type gives no fields to compare, so both setters run.
    if (!(previousModel instanceof ProgressNextLevelRemainsViewModel_)) {
      castingView.setValue(value_String);
      castingView.setTitle(title_String);
      return;
    }
    ProgressNextLevelRemainsViewModel_ that = (ProgressNextLevelRemainsViewModel_) previousModel;
    // Equal strings, or two nulls, skip the setter. Any other difference calls it.
    if (value_String != null ? !value_String.equals(that.value_String) : that.value_String != null) {
      castingView.setValue(value_String);
    }
    if (title_String != null ? !title_String.equals(that.title_String) : that.title_String != null) {
      castingView.setTitle(title_String);
    }
  }

  @Override
  public final int k() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final View j(ViewGroup parent) {
    ProgressNextLevelRemainsView view = new ProgressNextLevelRemainsView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final int l(int widthSpec, int totalWidth, int position) {
    // Returns the first argument unchanged.
    return widthSpec;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ProgressNextLevelRemainsViewModel_)) {
      return false;
    }
    // The base comparison runs before the fields are compared.
    if (!super.equals(o)) return false;
    ProgressNextLevelRemainsViewModel_ that = (ProgressNextLevelRemainsViewModel_) o;
    if (title_String != null ? !title_String.equals(that.title_String) : that.title_String != null) {
      return false;
    }
    if (value_String != null ? !value_String.equals(that.value_String) : that.value_String != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // The hash covers the same two fields that equals compares, with null as 0.
    int result = super.hashCode();
    // 28629151 is 31 to the fifth power
    result = 28629151 * result + (title_String != null ? title_String.hashCode() : 0);
    result = 31 * result + (value_String != null ? value_String.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "ProgressNextLevelRemainsViewModel_{" +
        "title_String=" + title_String +
        ", value_String=" + value_String +
        "}" + super.toString();
  }

  @Override
  public final int m() {
    return 0;
  }

  @Override
  public final EpoxyModel n(long id) {
    // Returns this so calls can be chained.
    super.n(id);
    return this;
  }
}
