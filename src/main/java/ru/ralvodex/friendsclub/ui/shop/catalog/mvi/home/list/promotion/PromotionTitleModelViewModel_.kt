/*
 * Builds and binds the Epoxy model for a promotion header row, holding a title, an expanded flag
 * and a click listener. Each fluent setter records the change through onMutation before storing
 * it. buildView creates the header view in code, inflates its binding and sets its look. The bind
 * methods push the stored values to the view, either all at once or only those that differ from
 * the previously bound model. equals and hashCode cover the same three values, counting the
 * listener only by whether it is set.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewPromotionHeaderBinding

class PromotionTitleModelViewModel_ : com.airbnb.epoxy.EpoxyModel<ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.PromotionTitleModelView>(), com.airbnb.epoxy.GeneratedModel<ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.PromotionTitleModelView> {

  override fun id(id: Long): PromotionTitleModelViewModel_ {
    super.id(id)
    return this
  }

  override fun id(key: CharSequence?): PromotionTitleModelViewModel_ {
    super.id(key)
    return this
  }

  var title_String: String? = null

  fun title(title: String?): PromotionTitleModelViewModel_ {
    onMutation()
    this.title_String = title
    return this
  }

  /**
   * Defaults to false, so a model built without calling expanded binds the collapsed angle.
   */
  var expanded_Boolean: Boolean = false

  fun expanded(expanded: Boolean): PromotionTitleModelViewModel_ {
    onMutation()
    this.expanded_Boolean = expanded
    return this
  }

  /**
   * Only whether it is set matters to equals, hashCode and partial bind; the listener object
   * itself is never compared.
   */
  var clickListener_OnClickListener: android.view.View.OnClickListener? = null

  fun clickListener(clickListener: android.view.View.OnClickListener?): PromotionTitleModelViewModel_ {
    onMutation()
    this.clickListener_OnClickListener = clickListener
    return this
  }

  override fun addTo(controller: com.airbnb.epoxy.EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  // The view is built in code, so there is no layout resource
  override fun getDefaultLayout(): Int {
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  override fun buildView(parent: ViewGroup): View {
    val context = parent.context
    val view = PromotionTitleModelView(context, null, 0)
    // Assigned here, before any setter on the view runs, because every setter reads it.
    view.binding = ViewPromotionHeaderBinding.inflate(LayoutInflater.from(context), view)
    view.minimumHeight = view.resources.getDimensionPixelOffset(2131165385)
    view.orientation = LinearLayout.HORIZONTAL
    // Clickable and focusable so the row takes taps and focus for its click listener.
    view.isClickable = true
    view.isFocusable = true
    view.setBackgroundResource(2131100584)
    view.foreground = ContextCompat.getDrawable(context, 2131231170)
    view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return view
  }

  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
    return totalSpanCount
  }

  override fun getViewType(): Int {
    return 0
  }

  override fun handlePreBind(
    eh: com.airbnb.epoxy.EpoxyViewHolder, view: ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.PromotionTitleModelView,
    position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun handlePostBind(view: ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.PromotionTitleModelView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  override fun bind(view: ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.PromotionTitleModelView) {
    // The listener is set first, then the rotation animation starts, then the title is written.
    view.setClickListener(clickListener_OnClickListener)
    view.setExpanded(expanded_Boolean)
    view.setTitle(title_String)
  }

  override fun bind(
      view: ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.PromotionTitleModelView,
      previouslyBoundModel: com.airbnb.epoxy.EpoxyModel<*>
  ) {
    if (previouslyBoundModel !is PromotionTitleModelViewModel_) {
      bind(view)
      return
    }
    val that = previouslyBoundModel
    // The listener is set again only when one model has a listener and the other has none; two
    // non-null listeners count as the same.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      view.setClickListener(clickListener_OnClickListener)
    }
    // Only a real change runs setExpanded, so rebinding an unchanged row does not restart the
    // rotation.
    if (expanded_Boolean != that.expanded_Boolean) {
      view.setExpanded(expanded_Boolean)
    }
    if (title_String != that.title_String) {
      view.setTitle(title_String)
    }
  }

  override fun unbind(view: ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.PromotionTitleModelView) {
    view.setClickListener(null)
  }

  /**
   * Each later field folds in with a factor of 31: a null title, expanded true and a set listener
   * give 31 × (31 × base × 28629151 + 1) + 1, with Int overflow wrapping.
   */
  override fun hashCode(): Int {
    var result = super.hashCode() * 28629151
    result += (title_String?.hashCode() ?: 0)
    result = 31 * result + (if (expanded_Boolean) 1 else 0)
    result = 31 * result + (if (clickListener_OnClickListener != null) 1 else 0)
    return result
  }

  /**
   * Titles compare by equals with null matching only null, the flag by value and the listener by
   * nullness alone.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PromotionTitleModelViewModel_) return false
    if (!super.equals(other)) return false
    val that = other as PromotionTitleModelViewModel_
    if (if (title_String != null) !title_String!!.equals(that.title_String) else that.title_String != null) return false
    if (expanded_Boolean != that.expanded_Boolean) return false
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) return false
    return true
  }

  override fun toString(): String {
    return "PromotionTitleModelViewModel_{" +
        "title_String=" + title_String +
        ", expanded_Boolean=" + expanded_Boolean +
        ", clickListener_OnClickListener=" + clickListener_OnClickListener +
        "}" + super.toString()
  }
}
