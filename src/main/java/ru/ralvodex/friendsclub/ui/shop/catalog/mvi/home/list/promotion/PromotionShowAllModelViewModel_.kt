/*
 * Builds and binds the Epoxy model for the "show all" tile that closes a promotion carousel. Its
 * only property is the click listener that opens the category. Setters record each change through
 * onMutation, and addTo registers the model with debug validation. buildView creates the view in
 * code and checks its inflated children, and the two bind methods copy the listener onto the view.
 * The pre- and post-bind hooks check that the model was not altered after being added or while
 * binding, and equals and hashCode let the controller tell whether a rebuilt model differs from
 * the bound one.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView

class PromotionShowAllModelViewModel_ : com.airbnb.epoxy.EpoxyModel<ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.PromotionShowAllModelView>(), com.airbnb.epoxy.GeneratedModel<ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.PromotionShowAllModelView> {


  override fun id(id: Long): PromotionShowAllModelViewModel_ {
    super.id(id)
    return this
  }

  override fun id(key: CharSequence?): PromotionShowAllModelViewModel_ {
    super.id(key)
    return this
  }

  /**
   * Passed to the view on bind and part of equals and hashCode, so a listener that compares
   * unequal to the previous one makes the controller treat the model as changed.
   */
  var openCategoryClickListener_KeyedClickListener: ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener? = null

  /**
   * onMutation runs before the write, so changing the model after it was added to a controller is
   * caught instead of silently altering a bound row.
   */
  fun openCategoryClickListener(openCategoryClickListener: ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener?): PromotionShowAllModelViewModel_ {
    onMutation()
    this.openCategoryClickListener_KeyedClickListener = openCategoryClickListener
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

  /**
   * The view is created with no attributes and default style 0, and the layout is inflated
   * directly into it as its parent.
   */
  override fun buildView(parent: ViewGroup): View {
    val context = parent.context
    val view = PromotionShowAllModelView(context, null, 0)
    val inflater = LayoutInflater.from(context)
    inflater.inflate(2131559014, view)
    // Both text views of the inflated layout are required
    var missingId = 2131363223
    // missingId always holds the ID under check, so a failed first lookup reports the first ID and
    // a failed second lookup reports the second.
    if (ViewBindings.findChildViewById<MaterialTextView>(view, 2131363223) != null) {
      missingId = 2131363908
      if (ViewBindings.findChildViewById<MaterialTextView>(view, 2131363908) != null) {
        // One dimension supplies all four paddings, giving the tile equal insets on every side.
        val dimensionPixelOffset = context.resources.getDimensionPixelOffset(2131165354)
        view.setPadding(dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset)
        view.setBackgroundResource(2131231155)
        // Tint the background with the color of a theme attribute (the theme's surface colour: an
        // attribute's number cannot be kept in this build, so it is named)
        val value = TypedValue()
        context.theme.resolveAttribute(com.google.android.material.R.attr.colorSurface, value, true)
        view.backgroundTintList = ContextCompat.getColorStateList(context, value.resourceId)
        view.foreground = ContextCompat.getDrawable(context, 2131231189)
        // The tile fills its cell's width and wraps its height.
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
      }
    }
    // Reached only when a lookup returned null; the message carries the resource name of that ID
    // rather than its number.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  /**
   * Returning the full span count makes the tile take every span of its row.
   */
  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
    return totalSpanCount
  }

  override fun getViewType(): Int {
    return 0
  }

  override fun handlePreBind(
    eh: com.airbnb.epoxy.EpoxyViewHolder, view: ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.PromotionShowAllModelView,
    position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun handlePostBind(view: ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.PromotionShowAllModelView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  /**
   * Full bind, used when there is no comparable previous model.
   */
  override fun bind(view: ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.PromotionShowAllModelView) {
    view.setOpenCategoryClickListener(openCategoryClickListener_KeyedClickListener)
  }

  override fun bind(
      view: ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.PromotionShowAllModelView,
      previouslyBoundModel: com.airbnb.epoxy.EpoxyModel<*>
  ) {
    // A model of another class gives nothing to compare, so everything is bound.
    if (previouslyBoundModel !is PromotionShowAllModelViewModel_) {
      bind(view)
      return
    }
    val that = previouslyBoundModel
    // The check uses equals, so a listener equal to the bound one is not set again.
    if (openCategoryClickListener_KeyedClickListener != that.openCategoryClickListener_KeyedClickListener) {
      view.setOpenCategoryClickListener(openCategoryClickListener_KeyedClickListener)
    }
  }

  /**
   * Clearing the listener stops a recycled view from keeping and firing this model's listener.
   */
  override fun unbind(view: ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.PromotionShowAllModelView) {
    view.setOpenCategoryClickListener(null)
  }

  /**
   * Scales the base hash by a fixed multiplier and adds the listener's hash, or 0 when it is null;
   * with a base of 1 and no listener the result is 28629151.
   */
  override fun hashCode(): Int {
    var result = super.hashCode() * 28629151
    result += (openCategoryClickListener_KeyedClickListener?.hashCode() ?: 0)
    return result
  }

  /**
   * Equal only when the base comparison holds and the listeners are both null or equal by their
   * own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PromotionShowAllModelViewModel_) return false
    if (!super.equals(other)) return false
    val that = other as PromotionShowAllModelViewModel_
    if (if (openCategoryClickListener_KeyedClickListener != null) !openCategoryClickListener_KeyedClickListener!!.equals(that.openCategoryClickListener_KeyedClickListener) else that.openCategoryClickListener_KeyedClickListener != null) return false
    return true
  }

  override fun toString(): String {
    return "PromotionShowAllModelViewModel_{" +
        "openCategoryClickListener_KeyedClickListener=" + openCategoryClickListener_KeyedClickListener +
        "}" + super.toString()
  }
}
