/*
 * Describes one full-width title row for an Epoxy list. It builds a GoPromotionTitleModelView in
 * code, styles it with padding, a text appearance and a drawable, and pushes the title string into
 * it on bind. title() must be called before addTo: it records the call in assignedAttributes_, and
 * addTo fails without it. When rebinding against an earlier model of the same class, only a
 * changed title is written to the view. equals and hashCode include the title, so the controller
 * can tell whether the row changed.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.models

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet

open class GoPromotionTitleModelViewModel_ : EpoxyModel<GoPromotionTitleModelView>(),
    GeneratedModel<GoPromotionTitleModelView> {
  /**
   * Set only through title(). bind dereferences it with !!, which is why addTo refuses a model
   * whose title was never assigned.
   */
  @JvmField
  var title_String: String? = null

  /**
   * Bit 0 records that title() was called, even if it was called again later with the same text.
   */
  @JvmField
  val assignedAttributes_: BitSet = BitSet(1)

  final override fun handlePostBind(view: GoPromotionTitleModelView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  final override fun handlePreBind(holder: EpoxyViewHolder, view: GoPromotionTitleModelView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  final override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)

    // Fails when the model is added, not later during bind, so a missing title is reported where
    // the list is built.
    if (!assignedAttributes_.get(0)) {
      throw IllegalStateException("A value is required for setTitle")
    }
  }

  /**
   * The view is created in code rather than from a layout, which is why getDefaultLayout throws.
   * The same padding value goes on the left and right sides, and the drawable takes the third
   * (right) slot of setCompoundDrawablesWithIntrinsicBounds.
   */
  final override fun buildView(parent: ViewGroup): View {
    val context: Context = parent.context
    val view = GoPromotionTitleModelView(context)
    val horizontalPadding = view.resources.getDimensionPixelSize(2131165362)
    view.setPadding(horizontalPadding, 0, horizontalPadding, 0)
    view.setTextAppearance(2132017807)
    view.compoundDrawablePadding = view.resources.getDimensionPixelSize(2131165354)
    view.gravity = Gravity.START or Gravity.CENTER_VERTICAL
    view.setCompoundDrawablesWithIntrinsicBounds(
        null, null, ContextCompat.getDrawable(view.context, 2131231594), null)
    view.layoutParams = ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return view
  }

  final override fun bind(view: GoPromotionTitleModelView) {
    view.setTitle(title_String!!)
  }

  final override fun bind(view: GoPromotionTitleModelView, previousModel: EpoxyModel<*>) {
    if (previousModel !is GoPromotionTitleModelViewModel_) {
      bind(view)
      return
    }
    val title = title_String
    val previousTitle = previousModel.title_String
    // True only when the titles differ, and two nulls count as equal. For "A" then "B" the view is
    // updated; for "A" then "A" it is left alone.
    if (if (title != null) !title.equals(previousTitle) else previousTitle != null) {
      view.setTitle(title_String!!)
    }
  }

  final override fun getDefaultLayout(): Int {
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  final override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
    // Always fills the whole row: with 3 columns it returns 3.
    return totalSpanCount
  }

  final override fun getViewType(): Int {
    return 0
  }

  final override fun id(id: Long): EpoxyModel<GoPromotionTitleModelView> {
    super.id(id)
    return this
  }

  final override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: GoPromotionTitleModelView) {
  }

  final override fun onVisibilityStateChanged(visibilityState: Int, view: GoPromotionTitleModelView) {
  }

  final override fun unbind(view: GoPromotionTitleModelView) {
  }

  final override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is GoPromotionTitleModelViewModel_) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    val that: GoPromotionTitleModelViewModel_ = other
    val title = title_String
    val otherTitle = that.title_String
    if (if (title != null) !title.equals(otherTitle) else
        otherTitle != null) {
      return false
    }
    return true
  }

  final override fun hashCode(): Int {
    var result: Int = super.hashCode() * 28629151
    val title = title_String
    // A null title adds 0, so it matches the null case in equals.
    result += (if (title != null) title.hashCode() else 0)
    return result
  }

  final override fun toString(): String {
    return """GoPromotionTitleModelViewModel_{title_String=${title_String}}${super.toString()}"""
  }

  fun title(title: String): GoPromotionTitleModelViewModel_ {
    // The bit is set and onMutation runs before the field is written, so the base model can catch
    // a change made after the model was added to a controller.
    assignedAttributes_.set(0)
    onMutation()
    this.title_String = title
    return this
  }

  override fun id(key: CharSequence?): GoPromotionTitleModelViewModel_ {
    super.id(key)
    return this
  }

  override fun id(vararg ids: Number?): GoPromotionTitleModelViewModel_ {
    super.id(*ids)
    return this
  }
}
