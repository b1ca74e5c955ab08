/*
 * Epoxy model that builds a GoCommentInputView in code and passes the text callback to it.
 * buildView styles each new view once. bind, the diffing bind and unbind then only set or clear
 * the callback. equals and hashCode look only at whether a callback is present, not at which
 * lambda it is, so swapping one non-null callback for another does not count as a change.
 * handlePreBind and handlePostBind make Epoxy check for models changed after being added or during
 * binding.
 */
package go.ordering.list.model

import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import ru.ralvodex.friendsclub.ui.core.utils.contextColor
import ru.ralvodex.friendsclub.ui.shop.mvi.R

/**
 * Generated file. Do not modify! */
open class GoCommentInputViewModel_ : EpoxyModel<GoCommentInputView>(), GeneratedModel<GoCommentInputView> {

  var textChangedListener: ((String) -> Unit)? = null

  override fun bind(`object`: GoCommentInputView) {
    `object`.setTextChangedListener(textChangedListener)
  }

  /**
   * In the diffing bind, a previous model of another type gets a full set. Otherwise the callback
   * is set again only when its presence changes, for example null to non-null, so a new non-null
   * lambda replacing an old one is not pushed to the view.
   */
  override fun bind(`object`: GoCommentInputView, model: EpoxyModel<*>) {
    if (model !is GoCommentInputViewModel_) {
      `object`.setTextChangedListener(textChangedListener)
      return
    }
    if ((textChangedListener == null) != (model.textChangedListener == null)) {
      `object`.setTextChangedListener(textChangedListener)
    }
  }

  override fun id(id: Long): EpoxyModel<GoCommentInputView> {
    super.id(id)
    return this
  }

  override fun getViewType(): Int {
    return 0
  }

  override fun buildView(parent: ViewGroup): View {
    val view = GoCommentInputView(parent.context, null)
    view.minHeight = view.resources.getDimensionPixelSize(R.dimen.commentInputMinHeight)
    // Caps input at 250 characters, so typed or pasted text is cut at that length.
    view.filters = arrayOf(InputFilter.LengthFilter(250))
    view.gravity = Gravity.TOP or Gravity.START
    view.setTextAppearance(R.style.go_item_details_input_style)
    val topPadding = view.resources.getDimensionPixelSize(R.dimen.default_padding_level_1)
    val horPadding = view.resources.getDimensionPixelSize(R.dimen.default_padding_level_2)
    view.setHintTextColor(contextColor(view.context, R.color.colorInputTextHint))
    view.hint = view.resources.getString(R.string.comment_input_hint)

    view.setPadding(
            horPadding,
            topPadding,
            horPadding,
            topPadding
    )
    view.setBackgroundResource(R.drawable.go_rounded_grey_input_bg)
    // The field fills the parent's width and grows in height with its text, starting from the
    // minimum height set above.
    view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return view
  }

  override fun onVisibilityStateChanged(position: Int, `object`: GoCommentInputView) {
  }

  override fun handlePreBind(holder: EpoxyViewHolder, `object`: GoCommentInputView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun handlePostBind(`object`: GoCommentInputView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, `object`: GoCommentInputView) {
  }

  override fun unbind(`object`: GoCommentInputView) {
    `object`.setTextChangedListener(null)
  }

  override fun getDefaultLayout(): Int {
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GoCommentInputViewModel_) return false
    if (!super.equals(other)) return false

    if ((textChangedListener == null) != (other.textChangedListener == null)) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    // Counts only whether a callback is set, which matches what equals compares.
    result = 28629151 * result + (if (textChangedListener != null) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "GoCommentInputViewModel_{}" + super.toString()
  }

  override fun getSpanSize(availableSpan: Int, position: Int, totalSpan: Int): Int {
    return availableSpan
  }

  override fun addTo(controller: EpoxyController) {
      super.addTo(controller)
      addWithDebugValidation(controller)
  }

  /**
   * Builder-style setter that returns this for chaining. onMutation runs before the assignment so
   * Epoxy can flag a change made after the model was added.
   */
  fun textChangedListener(textChangedListener: ((String) -> Unit)?): GoCommentInputViewModel_ {
    onMutation()
    this.textChangedListener = textChangedListener
    return this
  }
}
