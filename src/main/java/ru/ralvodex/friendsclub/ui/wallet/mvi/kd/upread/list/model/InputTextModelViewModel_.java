/*
 * Describes one text-input row in an Epoxy list. Chained setters record the row's attributes, the
 * controller adds the model, and the bind methods push those attributes onto an
 * InputTextModelView. A BitSet tracks whether the hint and the input type were supplied, and addTo
 * rejects the model unless both were. Every setter calls onMutation before writing, and the pre-
 * and post-bind hooks check that the model has not changed since it was added. The two-argument
 * bind compares against the previous model so only changed attributes reach the view. Unbind
 * detaches the text watcher and listeners and resets the input state so the view can be reused for
 * another row.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.model;

import app.dispatch4.DispatchFunction;

import app.shopcart.FocusChangeHandler;

import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import com.google.android.material.textfield.TextInputEditText;

import java.util.BitSet;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.ralvodex.friendsclub.ui.core.utils.LockableTextWatcherImpl;
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadScreen;
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.entities.Suggestion;

//CHECKSTYLE:OFF
public class InputTextModelViewModel_ extends EpoxyModel<InputTextModelView> implements GeneratedModel<InputTextModelView> {
  public UpReadScreen.Field.InputType inputType_InputType;
  public String hintText_String;
  /**
   * Bit 8 is set by hintText and setHintText, and bit 6 by inputType and setInputType. addTo
   * throws if either bit is still clear. No other bit is touched in this class.
   */
  public final BitSet assignedFields = new BitSet(11);
  /**
   * The nullable attributes default to null, and bind passes them to the view unchanged, so a row
   * that never sets one binds null for it.
   */
  public Boolean focused_Boolean = null;
  public String error_String = null;
  /**
   * Both listeners are compared only by whether they are null, in equals, hashCode and the diffing
   * bind. Replacing one non-null listener with another therefore does not count as a change and is
   * not re-applied.
   */
  public Function2<? super String, ? super Boolean, Unit> focusChangeListener_Function2 = null;
  /**
   * This is a primitive, unlike the nullable Boolean attributes, so it binds false unless
   * inputEnabled(true) is called.
   */
  public boolean inputEnabled_Boolean = false;
  public Boolean hasSuggestions_Boolean = null;
  public Pair<? extends List<Suggestion>, ? extends Function1<? super Suggestion, Unit>> suggestions_Pair = null;
  public Integer maxLength_Integer = null;
  /**
   * The field is final, so text() changes the stored value in place instead of replacing the
   * holder. The value is converted to a String with the view's context only when it is bound.
   */
  public final StringAttributeData text_StringAttributeData = new StringAttributeData();
  public Function1<? super String, Unit> textChangedListener_Function1 = null;
  public InputTextModelViewModel_() {
    super();
  }

  /**
   * Has the same effect as hintText(): it marks bit 8 and stores the hint. A null hint still
   * counts as assigned for the check in addTo.
   */
  public final InputTextModelViewModel_ setHintText(String hintText) {
    assignedFields.set(8);
    onMutation();
    this.hintText_String = hintText;
    return this;
  }

  /**
   * Returns this type so the call can be chained with the setters below.
   */
  public final InputTextModelViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * A stricter form of inputType() that rejects null. The exception is thrown before bit 6 is
   * marked or onMutation runs, so a failed call leaves the model unchanged.
   */
  public final InputTextModelViewModel_ setInputType(UpReadScreen.Field.InputType inputType) {
    if (inputType == null) {
      throw new IllegalArgumentException("inputType cannot be null");
    }
    assignedFields.set(6);
    onMutation();
    this.inputType_InputType = inputType;
    return this;
  }

  // Re-attaches the text watcher and the focus listener to the edit text before binding.
  @Override
  public final void handlePostBind(InputTextModelView object, int position) {
    InputTextModelView view = object;
    // Epoxy throws here if the model's state differs from the state recorded when it was added,
    // for example because a setter ran during bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    TextInputEditText editText = view.editText;
    LockableTextWatcherImpl textWatcher = view.textWatcher;
    // The old watcher is detached first. Without this step a second watcher would be stacked on
    // the same EditText, and the callback would fire once per attached watcher on every edit.
    if (textWatcher != null) {
      editText.removeTextChangedListener(textWatcher);
    }
    Function1 textChangedListener = view.textChangedListener;
    // A new watcher is built only when the view holds a text listener. If it holds none, the
    // previous watcher, if any, is re-attached unchanged at the next step.
    if (textChangedListener != null) {
      view.textWatcher = new LockableTextWatcherImpl((Function1) new DispatchFunction(26, view, textChangedListener));
    }
    LockableTextWatcherImpl newTextWatcher = view.textWatcher;
    if (newTextWatcher != null) {
      editText.addTextChangedListener(newTextWatcher);
    }
    // Installs a new focus handler on every post-bind. setOnFocusChangeListener keeps a single
    // listener, so this replaces whatever the edit text had before.
    editText.setOnFocusChangeListener(new FocusChangeHandler(view, 7));
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, InputTextModelView object, int position) {
    // Fails if a setter changed the model between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    // super.addTo registers the model. addWithDebugValidation records its state for the later
    // validate calls in the bind hooks.
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The hint and the input type are mandatory. A model built without hintText/setHintText or
    // without inputType/setInputType fails here.
    if(!assignedFields.get(8)) {
      throw new IllegalStateException("A value is required for setHintText");
    }
    if(!assignedFields.get(6)) {
      throw new IllegalStateException("A value is required for setInputType");
    }
  }

  @Override
  public final void bind(InputTextModelView object) {
    // A full bind pushes every attribute, nulls included, so each value this method sets is
    // overwritten on a recycled view.
    object.setError(error_String);
    object.setFocusChangeListener(focusChangeListener_Function2);
    object.setTextChangedListener(textChangedListener_Function1);
    object.setFocused(focused_Boolean);
    object.setInputEnabled(inputEnabled_Boolean);
    object.setSuggestions(suggestions_Pair);
    object.setHintText(hintText_String);
    object.setInputType(inputType_InputType);
    object.setMaxLength(maxLength_Integer);
    object.setHasSuggestions(hasSuggestions_Boolean);
    // The text is converted to a String with the view's context at bind time.
    object.setText(text_StringAttributeData.toString(object.getContext()));
  }

  @Override
  public final void bind(InputTextModelView object, EpoxyModel previousModel) {
    InputTextModelView view = object;
    // A previous model of another class cannot be compared field by field, so every attribute is
    // bound.
    if(!(previousModel instanceof InputTextModelViewModel_)) {
      bind(view);
      return;
    }
    InputTextModelViewModel_ that = (InputTextModelViewModel_) previousModel;
    // Each attribute is compared with the previous model's value and set only when the two differ.
    // For example, if only error went from null to "Required", setError is the only call made.
    if((error_String != null ? !error_String.equals(that.error_String) : that.error_String != null)) {
      view.setError(error_String);
    }
    // A listener is re-set only when one side is null and the other is not.
    if((focusChangeListener_Function2 == null) != (that.focusChangeListener_Function2 == null)) {
      view.setFocusChangeListener(focusChangeListener_Function2);
    }
    if((textChangedListener_Function1 == null) != (that.textChangedListener_Function1 == null)) {
      view.setTextChangedListener(textChangedListener_Function1);
    }
    if((focused_Boolean != null ? !focused_Boolean.equals(that.focused_Boolean) : that.focused_Boolean != null)) {
      view.setFocused(focused_Boolean);
    }
    if(inputEnabled_Boolean != that.inputEnabled_Boolean) {
      view.setInputEnabled(inputEnabled_Boolean);
    }
    if((suggestions_Pair != null ? !suggestions_Pair.equals(that.suggestions_Pair) : that.suggestions_Pair != null)) {
      view.setSuggestions(suggestions_Pair);
    }
    if((hintText_String != null ? !hintText_String.equals(that.hintText_String) : that.hintText_String != null)) {
      view.setHintText(hintText_String);
    }
    if((inputType_InputType != null ? !inputType_InputType.equals(that.inputType_InputType) : that.inputType_InputType != null)) {
      view.setInputType(inputType_InputType);
    }
    if((maxLength_Integer != null ? !maxLength_Integer.equals(that.maxLength_Integer) : that.maxLength_Integer != null)) {
      view.setMaxLength(maxLength_Integer);
    }
    if((hasSuggestions_Boolean != null ? !hasSuggestions_Boolean.equals(that.hasSuggestions_Boolean) : that.hasSuggestions_Boolean != null)) {
      view.setHasSuggestions(hasSuggestions_Boolean);
    }
    // The StringAttributeData holders are compared with their own equals. The text is converted
    // and set only when they differ.
    if((text_StringAttributeData != null ? !text_StringAttributeData.equals(that.text_StringAttributeData) : that.text_StringAttributeData != null)) {
      view.setText(text_StringAttributeData.toString(view.getContext()));
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
    View view = new InputTextModelView(parent.getContext());
    // Full width, height fitting the content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final int getDefaultLayout() {
    // The view is built in code by buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row spans every column, for example 2 of 2 in a two-column grid, so it always fills the
    // whole width.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    // Returns 0 rather than a layout id, because this view has no layout resource.
    return 0;
  }

  /**
   * Visibility callbacks are ignored for this row.
   */
  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, InputTextModelView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, InputTextModelView object) {
  }

  // Clears the listeners and restores the default input state before the view is reused.
  @Override
  public final void unbind(InputTextModelView object) {
    InputTextModelView view = object;
    // Both listeners are cleared first, so no callback reaches the old row's handlers while the
    // view is reset below.
    view.setFocusChangeListener(null);
    view.setTextChangedListener(null);
    TextView editText = view.editText;
    view.setMaxLength(null);
    view.setTextChangedListener(null);
    // The watcher must be removed from the edit text before the field is nulled. If only the field
    // were cleared, the watcher would stay attached and handlePostBind could no longer find it to
    // remove it.
    LockableTextWatcherImpl textWatcher = view.textWatcher;
    if (textWatcher != null) {
      editText.removeTextChangedListener(textWatcher);
    }
    view.textWatcher = null;
    view.setLastText(null);
    // TYPE_NULL clears the input type until the next bind supplies one through setInputType.
    editText.setInputType(InputType.TYPE_NULL);
    View container = view.binding.inputLayout;
    int horizontalPadding = view.horizontalPadding;
    // Restores the container's padding: the horizontal value on the left and right, none on top,
    // and the vertical value at the bottom.
    container.setPadding(horizontalPadding, 0, horizontalPadding, view.verticalPadding);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof InputTextModelViewModel_)) return false;
    // super.equals compares the base model's state, such as the id, before the row's attributes
    // are checked.
    if (!super.equals(o)) return false;

    InputTextModelViewModel_ that = (InputTextModelViewModel_) o;

    if (focused_Boolean != null ? !focused_Boolean.equals(that.focused_Boolean) : that.focused_Boolean != null) return false;
    if (error_String != null ? !error_String.equals(that.error_String) : that.error_String != null) return false;
    if ((focusChangeListener_Function2 == null) != (that.focusChangeListener_Function2 == null)) return false;
    if (inputEnabled_Boolean != that.inputEnabled_Boolean) return false;
    if (hasSuggestions_Boolean != null ? !hasSuggestions_Boolean.equals(that.hasSuggestions_Boolean) : that.hasSuggestions_Boolean != null) return false;
    if (suggestions_Pair != null ? !suggestions_Pair.equals(that.suggestions_Pair) : that.suggestions_Pair != null) return false;
    if (inputType_InputType != null ? !inputType_InputType.equals(that.inputType_InputType) : that.inputType_InputType != null) return false;
    if (maxLength_Integer != null ? !maxLength_Integer.equals(that.maxLength_Integer) : that.maxLength_Integer != null) return false;
    if (hintText_String != null ? !hintText_String.equals(that.hintText_String) : that.hintText_String != null) return false;
    if (text_StringAttributeData != null ? !text_StringAttributeData.equals(that.text_StringAttributeData) : that.text_StringAttributeData != null) return false;
    if ((textChangedListener_Function1 == null) != (that.textChangedListener_Function1 == null)) return false;

    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151 + (focused_Boolean != null ? focused_Boolean.hashCode() : 0);
    // Each remaining attribute is folded in with a factor of 31. The listeners add only 1 or 0,
    // which matches equals comparing them by null-ness, so models that are equal also hash alike.
    result = 31 * result + (error_String != null ? error_String.hashCode() : 0);
    result = 31 * result + (focusChangeListener_Function2 != null ? 1 : 0);
    result = 31 * result + (inputEnabled_Boolean ? 1 : 0);
    result = 31 * result + (hasSuggestions_Boolean != null ? hasSuggestions_Boolean.hashCode() : 0);
    result = 31 * result + (suggestions_Pair != null ? suggestions_Pair.hashCode() : 0);
    result = 31 * result + (inputType_InputType != null ? inputType_InputType.hashCode() : 0);
    result = 31 * result + (maxLength_Integer != null ? maxLength_Integer.hashCode() : 0);
    result = 31 * result + (hintText_String != null ? hintText_String.hashCode() : 0);
    result = 31 * result + (text_StringAttributeData != null ? text_StringAttributeData.hashCode() : 0);
    result = 31 * result + (textChangedListener_Function1 != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    // The listeners and the suggestions pair are left out of this text.
    return "InputTextModelViewModel_{" +
        "focused_Boolean=" + focused_Boolean +
        ", error_String=" + error_String +
        ", inputEnabled_Boolean=" + inputEnabled_Boolean +
        ", hasSuggestions_Boolean=" + hasSuggestions_Boolean +
        ", inputType_InputType=" + inputType_InputType +
        ", maxLength_Integer=" + maxLength_Integer +
        ", hintText_String=" + hintText_String +
        ", text_StringAttributeData=" + text_StringAttributeData +
        "}" + super.toString();
  }

  /**
   * Returns this type so the call can be chained.
   */
  @Override
  public InputTextModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Returns this type so the call can be chained.
   */
  @Override
  public InputTextModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Every setter below calls onMutation before writing, so Epoxy can flag a change made after the
   * model was added to a controller.
   */
  public InputTextModelViewModel_ error(String error) {
    onMutation();
    this.error_String = error;
    return this;
  }

  public InputTextModelViewModel_ focusChangeListener(Function2<? super String, ? super Boolean, Unit> focusChangeListener) {
    onMutation();
    this.focusChangeListener_Function2 = focusChangeListener;
    return this;
  }

  public InputTextModelViewModel_ focused(Boolean focused) {
    onMutation();
    this.focused_Boolean = focused;
    return this;
  }

  public InputTextModelViewModel_ hasSuggestions(Boolean hasSuggestions) {
    onMutation();
    this.hasSuggestions_Boolean = hasSuggestions;
    return this;
  }

  public InputTextModelViewModel_ hintText(String hintText) {
    assignedFields.set(8);
    onMutation();
    this.hintText_String = hintText;
    return this;
  }

  public InputTextModelViewModel_ inputEnabled(boolean inputEnabled) {
    onMutation();
    this.inputEnabled_Boolean = inputEnabled;
    return this;
  }

  /**
   * Unlike setInputType, this accepts null and still marks bit 6, so addTo passes even when the
   * input type is null.
   */
  public InputTextModelViewModel_ inputType(UpReadScreen.Field.InputType inputType) {
    assignedFields.set(6);
    onMutation();
    this.inputType_InputType = inputType;
    return this;
  }

  public InputTextModelViewModel_ maxLength(Integer maxLength) {
    onMutation();
    this.maxLength_Integer = maxLength;
    return this;
  }

  public InputTextModelViewModel_ suggestions(Pair<? extends List<Suggestion>, ? extends Function1<? super Suggestion, Unit>> suggestions) {
    onMutation();
    this.suggestions_Pair = suggestions;
    return this;
  }

  /**
   * setValue updates the final holder in place.
   */
  public InputTextModelViewModel_ text(CharSequence text) {
    onMutation();
    this.text_StringAttributeData.setValue(text);
    return this;
  }

  public InputTextModelViewModel_ textChangedListener(Function1<? super String, Unit> textChangedListener) {
    onMutation();
    this.textChangedListener_Function1 = textChangedListener;
    return this;
  }
}
