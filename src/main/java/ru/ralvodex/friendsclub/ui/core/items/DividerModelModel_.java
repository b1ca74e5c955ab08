/*
 * Describes a full-width divider row for an Epoxy list: the view is built in code, and height,
 * horizontal padding and color are stored here and pushed onto the view when bound. Setters call
 * onMutation and return this for chaining. After addTo, the pre- and post-bind hooks check that
 * none of these values changed. The two-argument bind re-applies only the values that differ from
 * the previously bound model, and equals and hashCode cover the same three fields.
 */
package ru.ralvodex.friendsclub.ui.core.items;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class DividerModelModel_ extends EpoxyModel<DividerModel>
    implements GeneratedModel<DividerModel> {
  /**
   * Passed unchanged to setHeight on bind; nothing here converts units.
   */
  public int height_Int;

  /**
   * Holds a dimension resource id, not pixels: bind resolves it with getDimensionPixelSize and
   * uses the result as both left and right padding.
   */
  public int horizontalPadding_Int;

  public int color_Int;

  public DividerModelModel_() {
    super();
  }

  @Override
  public final void handlePostBind(DividerModel object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, DividerModel previouslyBoundModel, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final View buildView(ViewGroup parent) {
    DividerModel view = new DividerModel(parent.getContext());
    // Width fills the parent and height wraps its content; the view is built in code, so these
    // params take the place of a layout resource.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, DividerModel object) {
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DividerModel object) {
  }

  @Override
  public final void unbind(DividerModel object) {
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final DividerModelModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void bind(DividerModel object) {
    DividerModel dataBinding = object;
    int heightRes = height_Int;
    int horizontalPaddingRes = horizontalPadding_Int;
    int colorRes = color_Int;
    dataBinding.setColor(colorRes);
    // Resolves the resource to whole pixels, for example 16dp on a 2x density screen gives 32,
    // which is used on both sides. Top and bottom padding are forced to 0.
    int horizontalPadding = dataBinding.getResources().getDimensionPixelSize(horizontalPaddingRes);
    dataBinding.setPadding(horizontalPadding, 0, horizontalPadding, 0);
    dataBinding.setHeight(heightRes);
  }

  @Override
  public final void bind(DividerModel object, EpoxyModel otherModel) {
    DividerModel dataBinding = object;
    // A previous model of another type has nothing comparable, so every value is applied, just as
    // in the one-argument bind.
    if (!(otherModel instanceof DividerModelModel_)) {
      int heightRes = height_Int;
      int horizontalPaddingRes = horizontalPadding_Int;
      int colorRes = color_Int;
      dataBinding.setColor(colorRes);
      int horizontalPadding = dataBinding.getResources().getDimensionPixelSize(horizontalPaddingRes);
      dataBinding.setPadding(horizontalPadding, 0, horizontalPadding, 0);
      dataBinding.setHeight(heightRes);
      return;
    }
    DividerModelModel_ that = (DividerModelModel_) otherModel;
    int colorRes = color_Int;

    int colorResOther = that.color_Int;
    // Each value is re-applied only if it differs from the previously bound model; otherwise the
    // view keeps what it already shows.
    if (colorRes != colorResOther) {

      dataBinding.setColor(colorRes);
    }
    int horizontalPaddingRes = horizontalPadding_Int;

    int horizontalPaddingResOther = that.horizontalPadding_Int;
    if (horizontalPaddingRes != horizontalPaddingResOther) {

      // Resource ids are compared, not resolved pixels, so two different ids that give the same
      // size still trigger a re-apply.
      int horizontalPadding = dataBinding.getResources().getDimensionPixelSize(horizontalPaddingRes);
      dataBinding.setPadding(horizontalPadding, 0, horizontalPadding, 0);
    }
    int heightRes = height_Int;

    int heightResOther = that.height_Int;
    if (heightRes != heightResOther) {

      dataBinding.setHeight(heightRes);
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DividerModelModel_)) {
      return false;
    }
    // EpoxyModel's own state is compared first through super.equals; only then are the three
    // divider values checked.
    if (!super.equals(o)) {
      return false;
    }
    DividerModelModel_ that = (DividerModelModel_) o;
    if (height_Int != that.height_Int) {
      return false;
    }
    if (horizontalPadding_Int != that.horizontalPadding_Int) {
      return false;
    }
    if (color_Int != that.color_Int) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151 + height_Int;
    // Later fields are folded in with multiply-by-31 steps: with a base hash of 0, height 2 and
    // padding 3, the result here is 31*2 + 3 = 65.
    result = 31 * result + horizontalPadding_Int;
    result = 31 * result + color_Int;
    return result;
  }

  @Override
  public final String toString() {
    return "DividerModelModel_{"
        + "height_Int=" + height_Int
        + ", horizontalPadding_Int=" + horizontalPadding_Int
        + ", color_Int=" + color_Int
        + "}" + super.toString();
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state so that the pre- and post-bind validation can detect mutations
    // made after this point.
    addWithDebugValidation(controller);
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns totalSpanCount, the full row, whatever the position or item count.
    return totalSpanCount;
  }

  @Override
  public DividerModelModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DividerModelModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public DividerModelModel_ height(int height) {
    // onMutation runs before the write, which lets the base class detect a change to a model that
    // is already added to a controller.
    onMutation();
    this.height_Int = height;
    return this;
  }

  public DividerModelModel_ horizontalPadding(int horizontalPadding) {
    onMutation();
    this.horizontalPadding_Int = horizontalPadding;
    return this;
  }

  public DividerModelModel_ color(int color) {
    onMutation();
    this.color_Int = color;
    return this;
  }
}
