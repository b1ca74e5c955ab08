package ru.ralvodex.friendsclub.ui.core.items;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

/**
 * Model holding a single IconText2Model, which is handed to setModel on the view.
 */
public class IconText2Model_ extends EpoxyModel<IconText2>
    implements GeneratedModel<IconText2> {
  public final BitSet requiredFields = new BitSet(1);

  public IconText2Model model_IconText2Model;

  public IconText2Model_() {
    super();
  }

  @Override
  public final void a(int position, Object object) {
    y(position, "The model was changed during the bind call.");
  }

  @Override
  public final void b(int position, Object previouslyBoundModel) {
    y(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final View j(ViewGroup parent) {
    IconText2 view = new IconText2(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final void v(int position, Object object) {
  }

  @Override
  public final void u(Object object) {
  }

  @Override
  public final void x(Object object) {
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
  public final void g(Object object) {
    IconText2 dataBinding = (IconText2) object;
    dataBinding.setModel(model_IconText2Model);
  }

  @Override
  public final void h(Object object, EpoxyModel otherModel) {
    IconText2 dataBinding = (IconText2) object;
    if (!(otherModel instanceof IconText2Model_)) {
      dataBinding.setModel(model_IconText2Model);
      return;
    }
    IconText2Model_ that = (IconText2Model_) otherModel;
    // This is a null-safe equals check, so an unchanged value or two nulls do not call setModel
    // again.
    if (model_IconText2Model != null ? !model_IconText2Model.equals(that.model_IconText2Model) : that.model_IconText2Model != null) {
      dataBinding.setModel(model_IconText2Model);
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof IconText2Model_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    IconText2Model_ that = (IconText2Model_) o;
    if (model_IconText2Model != null ? !model_IconText2Model.equals(that.model_IconText2Model) : that.model_IconText2Model != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    // A null model adds 0, consistent with equals.
    result = result + (model_IconText2Model != null ? model_IconText2Model.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "IconText2Model_{"
        + "model_IconText2Model=" + model_IconText2Model
        + "}" + super.toString();
  }

  @Override
  public final void c(EpoxyController controller) {
    controller.addInternal(this);
    d(controller);
    // Fails whenever setModel2 was never called on this instance.
    if (!requiredFields.get(0)) {
      throw new IllegalStateException("A value is required for setModel");
    }
  }

  public final IconText2Model_ setModel2(IconText2Model model) {
    // The flag is set before the value is stored, so even a null model counts as provided.
    requiredFields.set(0);
    r();
    this.model_IconText2Model = model;
    return this;
  }

  @Override
  public final int k() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int l(int width, int height, int zeroBasedAbsoluteIndex) {
    return width;
  }
}
