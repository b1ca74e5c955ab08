/*
 * Describes a full-width IconText2 row driven by a single IconText2Model value that must be
 * supplied before the model is added to a controller. setModel2 stores the value and marks it in
 * requiredFields, and addTo throws when that mark is missing. bind hands the value to setModel.
 * The two-argument bind skips that call when the previous model of this type held a value that
 * equals reports as the same.
 */
package ru.ralvodex.friendsclub.ui.core.items;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

public class IconText2Model_ extends EpoxyModel<IconText2>
    implements GeneratedModel<IconText2> {
  public final BitSet requiredFields = new BitSet(1);

  /**
   * setModel2 accepts null and still marks the value as supplied, so a null here passes the addTo
   * check and reaches setModel.
   */
  public IconText2Model model_IconText2Model;

  public IconText2Model_() {
    super();
  }

  @Override
  public final void handlePostBind(IconText2 object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, IconText2 previouslyBoundModel, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final View buildView(ViewGroup parent) {
    IconText2 view = new IconText2(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, IconText2 object) {
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, IconText2 object) {
  }

  @Override
  public final void unbind(IconText2 object) {
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  /**
   * Returns EpoxyModel rather than this class, so a chain that starts with id(long) needs a cast
   * before setModel2 can be called.
   */
  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void bind(IconText2 object) {
    IconText2 dataBinding = object;
    dataBinding.setModel(model_IconText2Model);
  }

  @Override
  public final void bind(IconText2 object, EpoxyModel otherModel) {
    IconText2 dataBinding = object;
    if (!(otherModel instanceof IconText2Model_)) {
      dataBinding.setModel(model_IconText2Model);
      return;
    }
    IconText2Model_ that = (IconText2Model_) otherModel;
    // setModel runs only when IconText2Model's equals reports a difference; two nulls are treated
    // as equal.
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
    // Delegates to IconText2Model's hashCode, so it stays in step with equals only as far as that
    // class keeps the two consistent.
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
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // This check runs after super.addTo and debug validation, so an unset value fails only once
    // the model has been handed to the controller.
    if (!requiredFields.get(0)) {
      throw new IllegalStateException("A value is required for setModel");
    }
  }

  public final IconText2Model_ setModel2(IconText2Model model) {
    // The bit is set before onMutation and the write, and it is set whatever value is passed.
    requiredFields.set(0);
    onMutation();
    this.model_IconText2Model = model;
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }
}
