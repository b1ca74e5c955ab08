/*
 * Epoxy model for an InputTextMaskModelView. Its fluent setters store each attribute and call
 * onMutation; mask and hintText also flag bits 4 and 5 of assignedAttributes, and addTo requires
 * both before the model joins a controller. On binding, bind pushes every attribute to the view,
 * while the diffing overload pushes only the attributes that differ from the previous model.
 * handlePostBind then swaps in a fresh MaskedLockableTextWatcher and a focus listener on the
 * view's input. equals and hashCode cover the same attributes the diff uses, counting listeners
 * only by whether they are null, and unbind detaches listeners and the watcher and resets the
 * input layout's padding.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.model

import android.text.InputType
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.StringAttributeData
import java.util.BitSet
import ru.ralvodex.friendsclub.ui.core.utils.MaskedLockableTextWatcher

/**
 * Input text field with mask
 */
open class InputTextMaskModelViewModel_ : EpoxyModel<InputTextMaskModelView>(),
    GeneratedModel<InputTextMaskModelView> {
  /** Attributes that were assigned; bit 4 (mask) and bit 5 (hint text) are required. */
  @JvmField
  val assignedAttributes = BitSet(11)

  /**
   * Required: addTo fails unless mask() was called, and bind dereferences it with !!, so it must
   * be non-null by bind time.
   */
  @JvmField
  var mask: String? = null

  /**
   * Required in the same way as mask: addTo checks its bit and bind dereferences it with !!.
   */
  @JvmField
  var hintText: String? = null

  @JvmField
  var error: String? = null

  @JvmField
  var hasSuggestions: Boolean? = null

  @JvmField
  var focused: Boolean? = null

  /**
   * Compared only by null-ness in equals, hashCode and the diffing bind, so replacing one non-null
   * listener with another does not push the new one to the view.
   */
  @JvmField
  var focusChangeListener: android.view.View.OnFocusChangeListener? = null

  @JvmField
  var inputEnabled: Boolean = false

  /**
   * The suggestion list paired with the callback for a chosen suggestion; Pair equality includes
   * the callback, so a new callback object alone makes the models unequal and the diffing bind
   * calls setSuggestions again.
   */
  @JvmField
  var suggestions: kotlin.Pair<kotlin.collections.List<ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.entities.Suggestion>, (ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.entities.Suggestion) -> kotlin.Unit>? = null

  /**
   * Kept as StringAttributeData and turned into a string with the view's context only inside bind.
   */
  @JvmField
  val text: StringAttributeData = StringAttributeData()

  /**
   * Like focusChangeListener, only its null-ness takes part in equality and diffing.
   */
  @JvmField
  var textChangedListener: ((kotlin.String) -> kotlin.Unit)? =
      null

  /**
   * Also compared only by null-ness.
   */
  @JvmField
  var maskFilledListener: (() -> kotlin.Unit)? = null

  /**
   * Overridden only to return this concrete type, so the call can be chained with the setters
   * below.
   */
  final override fun id(id: Long): InputTextMaskModelViewModel_ {
    super.id(id)
    return this
  }

  // Runs after binding: re-attaches the mask text watcher and the focus listener of the input
  final override fun handlePostBind(view: InputTextMaskModelView, position: Int) {
    // Epoxy compares the model's current state with the state recorded when it was added, and
    // throws with this message if a setter ran during bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    val editText = view.input
    val oldWatcher = view.watcher
    // The old watcher is removed first, so rebinding the same view never leaves two watchers
    // reacting to the same text.
    if (oldWatcher != null) {
      editText.removeTextChangedListener(oldWatcher)
    }
    val format = view.mask
    // A watcher is installed only when both the view's mask and its textChangedListener are
    // non-null; otherwise the input has no mask watcher after this call.
    if (format != null) {
      val listener = view.textChangedListener
      if (listener != null) {
        val watcher = MaskedLockableTextWatcher(format, editText, InputTextMaskValueListener(view, listener))
        view.watcher = watcher
        editText.addTextChangedListener(watcher)
      }
    }
    // The lambda reads view.focusChangeListener when focus changes rather than now, so a listener
    // set on the view after this call is still reached.
    editText.setOnFocusChangeListener { v, hasFocus ->
      view.focusChangeListener?.onFocusChange(v, hasFocus)
    }
  }

  final override fun handlePreBind(holder: EpoxyViewHolder, view: InputTextMaskModelView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  /**
   * The required checks only test the bits, so mask(null) or hintText(null) passes here and fails
   * later at bind's !!.
   */
  final override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
    if (!assignedAttributes.get(4)) {
      throw IllegalStateException("A value is required for setMask")
    }
    if (!assignedAttributes.get(5)) {
      throw IllegalStateException("A value is required for setHintText")
    }
  }

  final override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    // super.equals compares the base model's state, such as its id, before any attribute is
    // checked.
    if (other !is InputTextMaskModelViewModel_ || !super.equals(other)) {
      return false
    }
    return focused == other.focused &&
        error == other.error &&
        (focusChangeListener == null) == (other.focusChangeListener == null) &&
        inputEnabled == other.inputEnabled &&
        mask == other.mask &&
        hintText == other.hintText &&
        (maskFilledListener == null) == (other.maskFilledListener == null) &&
        hasSuggestions == other.hasSuggestions &&
        suggestions == other.suggestions &&
        text == other.text &&
        (textChangedListener == null) == (other.textChangedListener == null)
  }

  final override fun hashCode(): Int {
    // Starts from the base hash and folds each attribute in with the factor 31, in the same order
    // as equals; listeners add 1 or 0, so two models that differ only in which non-null listener
    // they hold hash alike, in line with equals.
    var result = super.hashCode() * 28629151
    result += focused?.hashCode() ?: 0
    result = 31 * result + (error?.hashCode() ?: 0)
    result = 31 * result + (if (focusChangeListener != null) 1 else 0)
    result = 31 * result + (if (inputEnabled) 1 else 0)
    result = 31 * result + (mask?.hashCode() ?: 0)
    result = 31 * result + (hintText?.hashCode() ?: 0)
    result = 31 * result + (if (maskFilledListener != null) 1 else 0)
    result = 31 * result + (hasSuggestions?.hashCode() ?: 0)
    result = 31 * result + (suggestions?.hashCode() ?: 0)
    result = 31 * result + text.hashCode()
    result = 31 * result + (if (textChangedListener != null) 1 else 0)
    return result
  }

  /**
   * The view is built in code, filling the parent's width and wrapping its content's height; this
   * is why getDefaultLayout throws instead of returning a resource.
   */
  final override fun buildView(parent: ViewGroup): InputTextMaskModelView {
    val view = InputTextMaskModelView(parent.context)
    view.setLayoutParams(ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT,
        ViewGroup.MarginLayoutParams.WRAP_CONTENT))
    return view
  }

  final override fun getDefaultLayout(): Int {
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  /**
   * Returns every span, so in a grid the field always occupies a full row.
   */
  final override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
    return totalSpanCount
  }

  final override fun getViewType(): Int {
    return 0
  }

  /**
   * Prints focus, error, focus listener, enablement, mask, hint, suggestion flag and text; the
   * suggestions pair and the other two listeners are left out.
   */
  final override fun toString(): String {
    return "InputTextMaskModelViewModel_{focused_Boolean=" + focused + ", error_String=" + error +
        ", focusChangeListener_OnFocusChangeListener=" + focusChangeListener +
        ", inputEnabled_Boolean=" + inputEnabled + ", mask_String=" + mask +
        ", hintText_String=" + hintText + ", hasSuggestions_Boolean=" + hasSuggestions +
        ", text_StringAttributeData=" + text + "}" + super.toString()
  }

  final override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: InputTextMaskModelView) {
  }

  final override fun onVisibilityStateChanged(position: Int, view: InputTextMaskModelView) {
  }

  /**
   * Full bind of every attribute; a null mask or hintText throws NullPointerException at the !!.
   */
  final override fun bind(view: InputTextMaskModelView) {
    view.setMask(mask!!)
    view.setError(error)
    view.setFocusChangeListener(focusChangeListener)
    view.setTextChangedListener(textChangedListener)
    view.setFocused(focused)
    view.setInputEnabled(inputEnabled)
    view.setHintText(hintText!!)
    view.setSuggestions(suggestions)
    view.setMaskFilledListener(maskFilledListener)
    view.setHasSuggestions(hasSuggestions)
    view.setText(text.toString(view.context))
  }

  final override fun bind(view: InputTextMaskModelView, previousModel: EpoxyModel<*>) {
    // A previous model of another class gives nothing to diff against, so every attribute is
    // bound.
    if (previousModel !is InputTextMaskModelViewModel_) {
      bind(view)
      return
    }
    // Each attribute is pushed only if it differs; for example, if only error changed from null to
    // "Required", setError alone runs and the input's text is not rewritten.
    if (mask != previousModel.mask) {
      view.setMask(mask!!)
    }
    if (error != previousModel.error) {
      view.setError(error)
    }
    // Listeners count as changed only when one side is null and the other is not, e.g. null to a
    // lambda, never lambda A to lambda B.
    if ((focusChangeListener == null) != (previousModel.focusChangeListener == null)) {
      view.setFocusChangeListener(focusChangeListener)
    }
    if ((textChangedListener == null) != (previousModel.textChangedListener == null)) {
      view.setTextChangedListener(textChangedListener)
    }
    if (focused != previousModel.focused) {
      view.setFocused(focused)
    }
    if (inputEnabled != previousModel.inputEnabled) {
      view.setInputEnabled(inputEnabled)
    }
    if (hintText != previousModel.hintText) {
      view.setHintText(hintText!!)
    }
    if (suggestions != previousModel.suggestions) {
      view.setSuggestions(suggestions)
    }
    if ((maskFilledListener == null) != (previousModel.maskFilledListener == null)) {
      view.setMaskFilledListener(maskFilledListener)
    }
    if (hasSuggestions != previousModel.hasSuggestions) {
      view.setHasSuggestions(hasSuggestions)
    }
    if (text != previousModel.text) {
      view.setText(text.toString(view.context))
    }
  }

  /**
   * Passes null to the three listener setters, detaches and forgets the mask watcher, drops
   * suggestionsView and sets the input type to TYPE_NULL, so the recycled view keeps no callback
   * or watcher from this model.
   */
  final override fun unbind(view: InputTextMaskModelView) {
    view.setFocusChangeListener(null)
    view.setMaskFilledListener(null)
    view.setTextChangedListener(null)
    val editText = view.input
    view.setTextChangedListener(null)
    val watcher = view.watcher
    if (watcher != null) {
      editText.removeTextChangedListener(watcher)
    }
    view.watcher = null
    view.suggestionsView = null
    editText.inputType = InputType.TYPE_NULL
    val horizontalPadding = view.horizontalPadding
    // Applies horizontal padding on both sides, no top padding and verticalPadding at the bottom,
    // the same layout InputTextModelView.setText uses for empty text.
    view.binding.inputLayout.setPadding(horizontalPadding, 0, horizontalPadding, view.verticalPadding)
  }

    override fun id(key: CharSequence?): InputTextMaskModelViewModel_ {
        super.id(key)
        return this
    }

    /**
     * Every setter calls onMutation, Epoxy's guard against changing a model after it has been
     * added, and then returns this for chaining.
     */
    fun error(error: String?): InputTextMaskModelViewModel_ {
        onMutation()
        this.error = error
        return this
    }

    fun focusChangeListener(focusChangeListener: android.view.View.OnFocusChangeListener?): InputTextMaskModelViewModel_ {
        onMutation()
        this.focusChangeListener = focusChangeListener
        return this
    }

    fun focused(focused: Boolean?): InputTextMaskModelViewModel_ {
        onMutation()
        this.focused = focused
        return this
    }

    fun hasSuggestions(hasSuggestions: Boolean?): InputTextMaskModelViewModel_ {
        onMutation()
        this.hasSuggestions = hasSuggestions
        return this
    }

    fun hintText(hintText: String?): InputTextMaskModelViewModel_ {
        // The bit is set before storing, even for null, and that alone satisfies addTo.
        assignedAttributes.set(5)
        onMutation()
        this.hintText = hintText
        return this
    }

    fun inputEnabled(inputEnabled: Boolean): InputTextMaskModelViewModel_ {
        onMutation()
        this.inputEnabled = inputEnabled
        return this
    }

    fun mask(mask: String?): InputTextMaskModelViewModel_ {
        // Marks mask as assigned for addTo, whatever value is passed.
        assignedAttributes.set(4)
        onMutation()
        this.mask = mask
        return this
    }

    fun maskFilledListener(maskFilledListener: (() -> kotlin.Unit)?): InputTextMaskModelViewModel_ {
        onMutation()
        this.maskFilledListener = maskFilledListener
        return this
    }

    fun suggestions(suggestions: kotlin.Pair<kotlin.collections.List<ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.entities.Suggestion>, (ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.list.entities.Suggestion) -> kotlin.Unit>?): InputTextMaskModelViewModel_ {
        onMutation()
        this.suggestions = suggestions
        return this
    }

    /**
     * Stores the char sequence in the StringAttributeData; a null is accepted here and resolved at
     * bind time.
     */
    fun text(text: CharSequence?): InputTextMaskModelViewModel_ {
        onMutation()
        this.text.setValue(text)
        return this
    }

    fun textChangedListener(textChangedListener: ((kotlin.String) -> kotlin.Unit)?): InputTextMaskModelViewModel_ {
        onMutation()
        this.textChangedListener = textChangedListener
        return this
    }
}
