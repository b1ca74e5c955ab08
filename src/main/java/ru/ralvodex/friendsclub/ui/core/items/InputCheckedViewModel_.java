/*
 * Describes a full-width InputCheckedView row holding an error string, a starting text, a check
 * text, an input type, a hint resource id and a callback that receives typed text as a String.
 * Only the check text is enforced: its setter marks bit 2 of requiredFields, and addTo throws if
 * that bit is missing. bind pushes all six values to the view, the two-argument bind re-applies
 * only those that differ from the previously bound model of this type, and unbind removes the text
 * listener. equals and hashCode cover every field but look only at whether the listener is
 * present.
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

public class InputCheckedViewModel_ extends EpoxyModel<InputCheckedView>
    implements GeneratedModel<InputCheckedView> {
  /**
   * Sized for six values, but the shown methods set and check only index 2, the check text.
   */
  public final BitSet requiredFields = new BitSet(6);

  /**
   * Defaults to null, which bind passes to setError unchanged.
   */
  public String error_String = null;

  public CharSequence initialText_CharSequence = null;

  /**
   * Has no default, so it stays null until checkText is called; that setter also accepts null and
   * still marks the value as supplied.
   */
  public String checkText_String;

  /**
   * Defaults to 0 and is handed to setInputType without change.
   */
  public int inputType_Int = 0;

  public int hintRes_Int = 0;

  public Function1 textInputListener_Function1 = null;

  public InputCheckedViewModel_() {
    super();
  }

  @Override
  public final void handlePostBind(InputCheckedView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, InputCheckedView previouslyBoundModel, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final View buildView(ViewGroup parent) {
    InputCheckedView view = new InputCheckedView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, InputCheckedView object) {
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, InputCheckedView object) {
  }

  @Override
  public final void unbind(InputCheckedView object) {
      InputCheckedView dataBinding = object;
      // Detaching the listener keeps a recycled view from sending typed text to this model's
      // callback.
      dataBinding.setTextInputListener(null);
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final InputCheckedViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void bind(InputCheckedView dataBinding) {
    CharSequence initialTextId = initialText_CharSequence;
    String checkTextId = checkText_String;
    int hintRes = hintRes_Int;
    String errorId = error_String;
    Function1 textInputListenerId = textInputListener_Function1;
    int inputType = inputType_Int;
    // The listener is attached only after the check text, initial text, hint and error are set;
    // moving it earlier would put it on the view while those setters run.
    dataBinding.setCheckText(checkTextId);
    dataBinding.setInitialText(initialTextId);
    dataBinding.setHintRes(hintRes);
    dataBinding.setError(errorId);
    dataBinding.setTextInputListener(textInputListenerId);
    dataBinding.setInputType(inputType);
  }

  @Override
  public final void bind(InputCheckedView object, EpoxyModel otherModel) {
    InputCheckedView dataBinding = object;
    if (!(otherModel instanceof InputCheckedViewModel_)) {
      // A previous model of another type has nothing comparable, so this delegates to the full
      // one-argument bind.
      bind(dataBinding);
      return;
    }
    InputCheckedViewModel_ that = (InputCheckedViewModel_) otherModel;
    CharSequence initialTextId = initialText_CharSequence;

    CharSequence initialTextIdOther = that.initialText_CharSequence;
    // Uses the CharSequence's own equals; a String with the same characters counts as unchanged,
    // so the view's current text is left alone.
    if (initialTextId != null ? !initialTextId.equals(initialTextIdOther) : initialTextIdOther != null) {

      dataBinding.setInitialText(initialTextId);
    }
    String checkTextId = checkText_String;

    String checkTextIdOther = that.checkText_String;
    if (checkTextId != null ? !checkTextId.equals(checkTextIdOther) : checkTextIdOther != null) {

      dataBinding.setCheckText(checkTextId);
    }
    int hintRes = hintRes_Int;

    int hintResOther = that.hintRes_Int;
    if (hintRes != hintResOther) {

      dataBinding.setHintRes(hintRes);
    }
    String errorId = error_String;

    String errorIdOther = that.error_String;
    if (errorId != null ? !errorId.equals(errorIdOther) : errorIdOther != null) {

      dataBinding.setError(errorId);
    }
    Function1 textInputListenerId = textInputListener_Function1;

    Function1 textInputListenerIdOther = that.textInputListener_Function1;
    // The listener is re-set only when it changes between null and non-null; a different non-null
    // callback leaves the earlier one on the view.
    if ((textInputListenerId == null) != (textInputListenerIdOther == null)) {

      dataBinding.setTextInputListener(textInputListenerId);
    }
    int inputType = inputType_Int;

    int inputTypeOther = that.inputType_Int;
    // Input types are compared as plain ints, so any change in their bits re-applies the value.
    if (inputType != inputTypeOther) {

      dataBinding.setInputType(inputType);
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof InputCheckedViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    InputCheckedViewModel_ that = (InputCheckedViewModel_) o;
    if (error_String != null ? !error_String.equals(that.error_String) : that.error_String != null) {
      return false;
    }
    if (initialText_CharSequence != null ? !initialText_CharSequence.equals(that.initialText_CharSequence) : that.initialText_CharSequence != null) {
      return false;
    }
    if (checkText_String != null ? !checkText_String.equals(that.checkText_String) : that.checkText_String != null) {
      return false;
    }
    if (inputType_Int != that.inputType_Int) {
      return false;
    }
    if (hintRes_Int != that.hintRes_Int) {
      return false;
    }
    // As in the partial bind, two different non-null listeners count as equal here.
    if ((textInputListener_Function1 == null) != (that.textInputListener_Function1 == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    result = result + (error_String != null ? error_String.hashCode() : 0);
    result = 31 * result + (initialText_CharSequence != null ? initialText_CharSequence.hashCode() : 0);
    result = 31 * result + (checkText_String != null ? checkText_String.hashCode() : 0);
    result = 31 * result + inputType_Int;
    result = 31 * result + hintRes_Int;
    // Adds 1 for a present listener and 0 for none, in step with equals.
    result = 31 * result + (textInputListener_Function1 != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    // The listener is left out of this text.
    return "InputCheckedViewModel_{"
        + "error_String=" + error_String
        + ", initialText_CharSequence=" + initialText_CharSequence
        + ", checkText_String=" + checkText_String
        + ", inputType_Int=" + inputType_Int
        + ", hintRes_Int=" + hintRes_Int
        + "}" + super.toString();
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Only the check text is enforced, and only after the model has already passed through
    // super.addTo and debug validation.
    if (!requiredFields.get(2)) {
      throw new IllegalStateException("A value is required for setCheckText");
    }
  }

  public final InputCheckedViewModel_ checkText(String checkText) {
    // The bit is set before the value is stored, so even checkText(null) satisfies the check in
    // addTo.
    requiredFields.set(2);
    onMutation();
    this.checkText_String = checkText;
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
  @Override
  public InputCheckedViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public InputCheckedViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public InputCheckedViewModel_ hintRes(int hintRes) {
    onMutation();
    this.hintRes_Int = hintRes;
    return this;
  }

  /**
   * Optional; it stays null unless set, and null is passed through to setInitialText.
   */
  public InputCheckedViewModel_ initialText(CharSequence initialText) {
    onMutation();
    this.initialText_CharSequence = initialText;
    return this;
  }


  public InputCheckedViewModel_ error(String error) {
    onMutation();
    this.error_String = error;
    return this;
  }

  public InputCheckedViewModel_ inputType(int inputType) {
    onMutation();
    this.inputType_Int = inputType;
    return this;
  }

  /**
   * The String-to-Unit signature applies only at this setter; the field itself is a raw Function1.
   */
  public InputCheckedViewModel_ textInputListener(Function1<? super String, kotlin.Unit> textInputListener) {
    onMutation();
    this.textInputListener_Function1 = textInputListener;
    return this;
  }
}
