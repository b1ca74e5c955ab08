/*
 * Describes a full-width DatePickerView row for Epoxy whose view is built in code. It carries an
 * initial date, a required default date, a hint string resource, an editable flag and an optional
 * date callback. The setters call onMutation and store values. addTo registers the model and then
 * requires that defaultDate was called, with bit 1 of assignedFlags as the only record of that.
 * bind pushes every value onto the view, always with cancelable false, while the two-argument bind
 * updates only the values that differ from the previously bound model.
 */
package ru.ralvodex.friendsclub.ui.core.items;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.jvm.functions.Function1;

import org.threeten.bp.LocalDate;

public class DatePickerViewModel_ extends EpoxyModel<DatePickerView> implements GeneratedModel<DatePickerView> {

  // Bit 1 is set once a default date has been assigned.
  public final BitSet assignedFlags = new BitSet(6);
  public LocalDate initialDate_LocalDate = null;
  /**
   * Has no initializer, but a null value still counts as set once defaultDate(null) is called,
   * because addTo checks only the flag.
   */
  public LocalDate defaultDate_LocalDate;
  public int hintRes_Int = 0;
  public boolean editable_Boolean = false;
  /**
   * As with the other listeners, only null versus non-null is compared in equals, hashCode and the
   * diff bind.
   */
  public Function1 dateChangeListener = null;

  @Override
  public final void handlePostBind(DatePickerView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, DatePickerView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
    // Throws when defaultDate was never called, even if every other value is set.
    if (!assignedFlags.get(1)) {
      throw new IllegalStateException("A value is required for setDefaultDate");
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DatePickerViewModel_)) return false;
    if (!super.equals(o)) return false;

    DatePickerViewModel_ that = (DatePickerViewModel_) o;
    if (initialDate_LocalDate != null ? !initialDate_LocalDate.equals(that.initialDate_LocalDate) : that.initialDate_LocalDate != null) {
      return false;
    }
    if (defaultDate_LocalDate != null ? !defaultDate_LocalDate.equals(that.defaultDate_LocalDate) : that.defaultDate_LocalDate != null) {
      return false;
    }
    if (hintRes_Int != that.hintRes_Int) return false;
    if (editable_Boolean != that.editable_Boolean) return false;
    if ((dateChangeListener == null) != (that.dateChangeListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151 + (initialDate_LocalDate != null ? initialDate_LocalDate.hashCode() : 0);
    result = 31 * result + (defaultDate_LocalDate != null ? defaultDate_LocalDate.hashCode() : 0);
    // the always-false cancelable flag adds nothing, leaving a factor of 31^2
    result = 961 * result + hintRes_Int;
    result = 31 * result + (editable_Boolean ? 1 : 0);
    result = 31 * result + (dateChangeListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final View buildView(ViewGroup parent) {
    // Built from the parent's context with margin params: the width matches the parent and the
    // height wraps the content.
    View v = new DatePickerView(parent.getContext());
    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
        ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
    v.setLayoutParams(params);
    return v;
  }

  @Override
  public final int getDefaultLayout() {
    // The view comes from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getViewType() {
    // Zero leaves Epoxy to derive the view type from the model class.
    return 0;
  }

  @Override
  public final DatePickerViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final String toString() {
    // Cancelable is shown as a constant because it is not a field, matching the fixed false in
    // bind.
    return "DatePickerViewModel_{" +
        "initialDate_LocalDate=" + initialDate_LocalDate +
        ", defaultDate_LocalDate=" + defaultDate_LocalDate +
        ", cancelable_Boolean=false" +
        ", hintRes_Int=" + hintRes_Int +
        ", editable_Boolean=" + editable_Boolean +
        "}" + super.toString();
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DatePickerView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, DatePickerView object) {
  }

  @Override
  public final void unbind(DatePickerView object) {
    DatePickerView datePickerView = object;
    // Clears the callback so a recycled view cannot report dates to a model that no longer owns
    // it.
    datePickerView.setDateChangeListener(null);
  }

  @Override
  public final void bind(DatePickerView object) {
    // Applies every field whatever the view held before. This full path runs on a first bind or
    // after a model of another class.
    object.setHintRes(hintRes_Int);
    object.setEditable(editable_Boolean);
    object.setDefaultDate(defaultDate_LocalDate);
    object.setInitialDate(initialDate_LocalDate);
    // Cancelable is no model field, so every full bind fixes it to false and the diff bind never
    // touches it.
    object.setCancelable(false);
    object.setDateChangeListener(dateChangeListener);
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes every span, for example 2 of 2, so the row fills the width.
    return totalSpanCount;
  }

  @Override
  public final void bind(DatePickerView object, EpoxyModel previouslyBoundModel) {
    // A previous model of another class offers nothing to compare, so everything is applied.
    if (!(previouslyBoundModel instanceof DatePickerViewModel_)) {
      bind(object);
      return;
    }
    DatePickerViewModel_ that = (DatePickerViewModel_) previouslyBoundModel;
    DatePickerView datePickerView = object;
    if (hintRes_Int != that.hintRes_Int) {
      datePickerView.setHintRes(hintRes_Int);
    }
    if (editable_Boolean != that.editable_Boolean) {
      datePickerView.setEditable(editable_Boolean);
    }
    // Null-safe difference: a null on one side and a date on the other count as changed, while two
    // nulls do not.
    if (defaultDate_LocalDate != null ? !defaultDate_LocalDate.equals(that.defaultDate_LocalDate) : that.defaultDate_LocalDate != null) {
      datePickerView.setDefaultDate(defaultDate_LocalDate);
    }
    if (initialDate_LocalDate != null ? !initialDate_LocalDate.equals(that.initialDate_LocalDate) : that.initialDate_LocalDate != null) {
      datePickerView.setInitialDate(initialDate_LocalDate);
    }
    // The callback is replaced only when exactly one side is null.
    if ((dateChangeListener == null) != (that.dateChangeListener == null)) {
      datePickerView.setDateChangeListener(dateChangeListener);
    }
  }
  @Override
  public DatePickerViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DatePickerViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public DatePickerViewModel_ hintRes(int hintRes) {
    // Any int, including 0, is stored without checks and passed to setHintRes on bind.
    onMutation();
    this.hintRes_Int = hintRes;
    return this;
  }

  public DatePickerViewModel_ initialDate(LocalDate initialDate) {
    onMutation();
    this.initialDate_LocalDate = initialDate;
    return this;
  }

  public DatePickerViewModel_ defaultDate(LocalDate defaultDate) {
    // The flag is set even for a null date, so defaultDate(null) satisfies the check in addTo.
    assignedFlags.set(1);
    onMutation();
    this.defaultDate_LocalDate = defaultDate;
    return this;
  }

  public DatePickerViewModel_ editable(boolean editable) {
    onMutation();
    this.editable_Boolean = editable;
    return this;
  }

  public DatePickerViewModel_ dateChangeListener(Function1<? super LocalDate, kotlin.Unit> dateChangeListener) {
    onMutation();
    this.dateChangeListener = dateChangeListener;
    return this;
  }
}
