/*
 * Vertical LinearLayout used as an Epoxy model view: it inflates its binding into itself and
 * places a TextInputEditText built in code inside binding.inputLayout. Its @ModelProp setters
 * restyle that layout for errors, hint, enablement, input type, length limit and an optional
 * suggestions list. setText keeps the field and its padding in step with the model, bracketing its
 * own write with the text watcher's locked flag. The listener setters only store the callbacks in
 * fields.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.model

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.google.android.material.textfield.TextInputEditText
import ru.ralvodex.friendsclub.ui.core.utils.LockableTextWatcherImpl
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ViewInputTextModelBinding
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadScreen.Field
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.entities.Suggestion

/**
 * Epoxy model view with a text input, an error label and an optional suggestions list.
 */
@ModelView
class InputTextModelView(
  context: Context
) : LinearLayout(context, null, 0) {

  /**
   * Inflated with this view as parent; Kotlin runs these initializers in order, so binding exists
   * before init adds editText to inputLayout.
   */
  @JvmField val binding = ViewInputTextModelBinding.inflate(LayoutInflater.from(context), this)
  /**
   * Read once at construction; setText moves verticalPadding between the top and the bottom of
   * inputLayout, while horizontalPadding stays on both sides.
   */
  @JvmField val verticalPadding = resources.getDimensionPixelSize(2131165393)
  @JvmField val horizontalPadding = resources.getDimensionPixelSize(2131165362)
  @set:JvmName("assignFocusChangeListener")
  var focusChangeListener: ((text: String, hasFocus: Boolean) -> Unit)? = null
  @JvmField var textChangedListener: ((text: String) -> Unit)? = null
  @JvmField var textWatcher: LockableTextWatcherImpl? = null
  var hasSuggestions = false
  private var suggestionsView: EpoxyRecyclerView? = null

  /** Last text applied through [setText]. */
  var lastText: String? = null
  /**
   * The generated id gives each field a unique id, and with a null background the field draws none
   * of its own, leaving inputLayout's background, which setError switches.
   */
  @JvmField val editText = TextInputEditText(context).apply {
    id = View.generateViewId()
    setTextAppearance(2132017782)
    background = null
    isFocusableInTouchMode = true
    isFocusable = true
  }

  init {
    orientation = LinearLayout.VERTICAL
    binding.inputLayout.addView(editText)
  }

  @ModelProp
  fun setError(error: String?) {
    // One drawable marks the error state and the other the normal state; setSuggestions(null) also
    // applies the normal one.
    binding.inputLayout.setBackgroundResource(
        if (error != null) {
          2131231138
        } else {
          2131231140
        }
    )
    binding.errorView.visibility = if (error != null) View.VISIBLE else View.GONE
    binding.errorView.text = error
  }

  @ModelProp
  fun setFocusChangeListener(listener: ((text: String, hasFocus: Boolean) -> Unit)?) {
    focusChangeListener = listener
  }

  @ModelProp
  fun setFocused(focused: Boolean?) {
    // Posting defers requestFocus until the message queue runs it, after the current bind; false
    // or null leaves the focus as it is.
    if (focused == true) {
      editText.post { editText.requestFocus() }
    }
  }

  @ModelProp
  fun setHasSuggestions(viewHasSuggestion: Boolean?) {
    hasSuggestions = viewHasSuggestion ?: false
  }

  @ModelProp
  fun setHintText(hint: String) {
    binding.inputLayout.hint = hint
  }

  @ModelProp
  fun setInputEnabled(isEnabled: Boolean) {
    editText.isEnabled = isEnabled
  }

  @ModelProp
  fun setInputType(type: Field.InputType) {
    // Maps by ordinal, so the order of the Field.InputType constants matters: ordinal 3, for
    // example, gives text with sentence capitals and multiple lines, and any ordinal above 3
    // throws NoWhenBranchMatchedException.
    val typeCode = when (type.ordinal) {
      0 -> InputType.TYPE_CLASS_NUMBER
      1 -> InputType.TYPE_NULL
      2 -> InputType.TYPE_CLASS_TEXT
      3 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
          InputType.TYPE_TEXT_FLAG_MULTI_LINE
      else -> throw NoWhenBranchMatchedException()
    }
    editText.inputType = typeCode
  }

  @ModelProp
  fun setMaxLength(maxLength: Int?) {
    // Null keeps the current filters; a number replaces all filters with a single length limit.
    if (maxLength != null) {
      editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }
  }

  @ModelProp
  fun setSuggestions(
    suggestions: Pair<List<Suggestion>, (Suggestion) -> Unit>?
  ) {
    if (suggestions != null) {
      val list = suggestions.first
      val dispatch = suggestions.second
      // The list is created once and reused; it cannot take focus, so focus stays on the text
      // field.
      if (suggestionsView == null) {
        suggestionsView = EpoxyRecyclerView(context).apply {
          isFocusable = false
          isFocusableInTouchMode = false
          id = View.generateViewId()
          setLayoutManager(LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false))
          layoutParams = LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.MATCH_PARENT,
              LinearLayout.LayoutParams.WRAP_CONTENT
          )
          binding.inputLayout.addView(this)
        }
      }
      // Each call rebuilds the list's models from the latest list and dispatch callback.
      suggestionsView?.withModels {
        suggestionModels(list, dispatch)
      }
    } else {
      // Null removes the list, restores the normal background and forgets the view, so a later
      // non-null call creates a new one.
      binding.inputLayout.removeView(suggestionsView)
      binding.inputLayout.setBackgroundResource(2131231140)
      suggestionsView = null
    }
  }

  @TextProp
  fun setText(text: CharSequence?) {
    // the input layout gets a top padding only while there is text
    if (text.isNullOrEmpty() && binding.inputLayout.paddingTop != 0) {
      binding.inputLayout.setPadding(horizontalPadding, 0, horizontalPadding, verticalPadding)
    }
    if (!text.isNullOrEmpty() && binding.inputLayout.paddingTop == 0) {
      binding.inputLayout.setPadding(horizontalPadding, verticalPadding, horizontalPadding, 0)
    }
    // Writes only when the text differs, so a rebind with the text already shown leaves the field
    // and its cursor alone.
    if (editText.text.toString() != text) {
      // locked is true only while this write runs, and is reset right after it.
      textWatcher?.locked = true
      // Keeps the cursor start; e.g. with the cursor at 5 and new text "12", setSelection(5)
      // throws and is ignored, leaving the cursor where setText put it.
      val selectionEnd = editText.selectionStart
      editText.setText(text)
      try {
        editText.setSelection(selectionEnd)
      } catch (ignore: IndexOutOfBoundsException) {
        // the old selection may be beyond the end of the new text
      }
      textWatcher?.locked = false
      lastText = text.toString()
    }
  }

  @CallbackProp
  fun setTextChangedListener(listener: ((text: String) -> Unit)?) {
    textChangedListener = listener
  }

  companion object {
    @JvmField
    val DEFAULT_INDEX = 0
  }
}
