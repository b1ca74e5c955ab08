/*
 * Describes a full-width GenderPickerView row that carries an optional starting Gender, a hint
 * resource id and a callback that receives the chosen Gender. Chaining setters call onMutation and
 * store the values, and bind copies them onto the view. unbind detaches the listener, so a
 * recycled view stops reporting to this model. The two-argument bind re-applies only values that
 * differ from the previously bound model. That diff, equals and hashCode all look only at whether
 * the listener is present.
 */
package ru.ralvodex.friendsclub.ui.core.items;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function1;

import ru.ralvodex.friendsclub.domain.entities.profile.Gender;

public class GenderPickerViewModel_ extends EpoxyModel<GenderPickerView>
    implements GeneratedModel<GenderPickerView> {
  /**
   * Defaults to null and is passed to setInitialGender as it is, including when it is null.
   */
  public Gender initialGender_Gender = null;

  /**
   * Only whether this is null counts in equals, hashCode and the partial bind.
   */
  public Function1 genderChangeListener_Function1 = null;

  /**
   * Defaults to 0, which is passed to setHintRes like any other id.
   */
  public int hintRes_Int = 0;

  public GenderPickerViewModel_() {
    super();
  }

  @Override
  public final void handlePostBind(GenderPickerView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, GenderPickerView previouslyBoundModel, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final View buildView(ViewGroup parent) {
    GenderPickerView view = new GenderPickerView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, GenderPickerView object) {
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GenderPickerView object) {
  }

  @Override
  public final void unbind(GenderPickerView object) {
      GenderPickerView dataBinding = object;
      // Clearing the listener stops a recycled view from calling the callback of the model it
      // showed before.
      dataBinding.setGenderChangeListener(null);
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final GenderPickerViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void bind(GenderPickerView object) {
    GenderPickerView dataBinding = object;
    int hintRes = hintRes_Int;
    Function1 genderChangeListenerId = genderChangeListener_Function1;
    Gender initialGenderId = initialGender_Gender;
    // Order is hint, then listener, then initial gender, so the listener is already attached when
    // setInitialGender runs; moving these calls changes that.
    dataBinding.setHintRes(hintRes);
    dataBinding.setGenderChangeListener(genderChangeListenerId);
    dataBinding.setInitialGender(initialGenderId);
  }

  @Override
  public final void bind(GenderPickerView object, EpoxyModel otherModel) {
    GenderPickerView dataBinding = object;
    if (!(otherModel instanceof GenderPickerViewModel_)) {
      int hintRes = hintRes_Int;
      Function1 genderChangeListenerId = genderChangeListener_Function1;
      Gender initialGenderId = initialGender_Gender;
      dataBinding.setHintRes(hintRes);
      dataBinding.setGenderChangeListener(genderChangeListenerId);
      dataBinding.setInitialGender(initialGenderId);
      return;
    }
    GenderPickerViewModel_ that = (GenderPickerViewModel_) otherModel;
    int hintRes = hintRes_Int;

    int hintResOther = that.hintRes_Int;
    if (hintRes != hintResOther) {

      dataBinding.setHintRes(hintRes);
    }
    Function1 genderChangeListenerId = genderChangeListener_Function1;

    Function1 genderChangeListenerIdOther = that.genderChangeListener_Function1;
    // The listener is re-set only when it changes between null and non-null; replacing one
    // non-null callback with another leaves the earlier one on the view.
    if ((genderChangeListenerId == null) != (genderChangeListenerIdOther == null)) {

      dataBinding.setGenderChangeListener(genderChangeListenerId);
    }
    Gender initialGenderId = initialGender_Gender;

    Gender initialGenderIdOther = that.initialGender_Gender;
    // Gender values are compared with equals, and two nulls count as unchanged.
    if (initialGenderId != null ? !initialGenderId.equals(initialGenderIdOther) : initialGenderIdOther != null) {

      dataBinding.setInitialGender(initialGenderId);
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof GenderPickerViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    GenderPickerViewModel_ that = (GenderPickerViewModel_) o;
    if (initialGender_Gender != null ? !initialGender_Gender.equals(that.initialGender_Gender) : that.initialGender_Gender != null) {
      return false;
    }
    if (hintRes_Int != that.hintRes_Int) {
      return false;
    }
    // Two models with different non-null listeners still pass this check.
    if ((genderChangeListener_Function1 == null) != (that.genderChangeListener_Function1 == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    result = result + (initialGender_Gender != null ? initialGender_Gender.hashCode() : 0);
    result = 31 * result + hintRes_Int;
    // Adds 1 for a present listener and 0 for none, which matches equals ignoring which callback
    // it is.
    result = 31 * result + (genderChangeListener_Function1 != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    // The listener is left out of this text.
    return "GenderPickerViewModel_{"
        + "initialGender_Gender=" + initialGender_Gender
        + ", hintRes_Int=" + hintRes_Int
        + "}" + super.toString();
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public final int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }
  @Override
  public GenderPickerViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GenderPickerViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public GenderPickerViewModel_ hintRes(int hintRes) {
    onMutation();
    this.hintRes_Int = hintRes;
    return this;
  }

  public GenderPickerViewModel_ initialGender(Gender initialGender) {
    onMutation();
    this.initialGender_Gender = initialGender;
    return this;
  }

  /**
   * The Gender-to-Unit signature applies only at this setter; the value is stored in a raw
   * Function1 field.
   */
  public GenderPickerViewModel_ genderChangeListener(Function1<? super Gender, kotlin.Unit> genderChangeListener) {
    onMutation();
    this.genderChangeListener_Function1 = genderChangeListener;
    return this;
  }
}
