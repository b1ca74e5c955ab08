/*
 * An Epoxy model that builds the expand-button view in code and binds one optional click listener
 * to it, clearing it on unbind. buildView inflates a layout into a new
 * GoSearchExpandButtonModelView and refuses to return it unless both required children exist. The
 * listener is set through clickListener(), and equals and hashCode look only at whether a listener
 * is present. As a result, diffing rebinds the view only when that presence changes. The pre-bind
 * and post-bind checks compare the model against its state when addTo ran.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.list.models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.google.android.material.textview.MaterialTextView
import app.dispatch3.ClickDispatcher
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewGoSearchExpandButtonBinding

open class GoSearchExpandButtonModelViewModel_ :
    EpoxyModel<GoSearchExpandButtonModelView>(),
    GeneratedModel<GoSearchExpandButtonModelView> {
  /**
   * The view receives this on bind, but equals, hashCode and partial rebinds see only whether it
   * is null.
   */
  var clickListener: ClickDispatcher? = null

  override fun getDefaultLayout(): Int {
    // Always throws, because buildView constructs the view and no layout resource backs this
    // model.
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  override fun handlePreBind(holder: EpoxyViewHolder, view: GoSearchExpandButtonModelView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun handlePostBind(view: GoSearchExpandButtonModelView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    // Lets the later pre-bind and post-bind checks detect a model changed after this point.
    addWithDebugValidation(controller)
  }

  override fun bind(view: GoSearchExpandButtonModelView) {
    super.bind(view)
    view.setClickListener(clickListener)
  }

  override fun bind(view: GoSearchExpandButtonModelView, previousModel: EpoxyModel<*>) {
    if (previousModel !is GoSearchExpandButtonModelViewModel_) {
      bind(view)
      return
    }
    // Only a switch between having and not having a listener reaches the view; replacing one
    // non-null listener with another leaves the view's listener unchanged.
    if ((clickListener == null) != (previousModel.clickListener == null)) {
      view.setClickListener(clickListener)
    }
  }

  override fun unbind(view: GoSearchExpandButtonModelView) {
    super.unbind(view)
    // Clearing here means a recycled view keeps no listener from this model.
    view.setClickListener(null)
  }

  override fun onVisibilityStateChanged(visibilityState: Int, view:
      GoSearchExpandButtonModelView) {
    super.onVisibilityStateChanged(visibilityState, view)
  }

  override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    view: GoSearchExpandButtonModelView
  ) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
        visibleWidth, view)
  }

  override fun getViewType(): Int = 0

  /**
   * Takes the whole row: with 3 spans in total it returns 3.
   */
  override fun getSpanSize(
    totalSpanCount: Int,
    position: Int,
    itemCount: Int
  ): Int = totalSpanCount

  override fun id(id: Long): EpoxyModel<GoSearchExpandButtonModelView> {
    super.id(id)
    return this
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GoSearchExpandButtonModelViewModel_) return false
    if (!super.equals(other)) return false
    if ((clickListener == null) != (other.clickListener == null)) {
      return false
    }
    return true
  }

  /**
   * Mirrors equals: with a super hash of 2 and a listener set, the result is 2 × 28629151 + 1 =
   * 57258303.
   */
  override fun hashCode(): Int {
    // 28629151 == 31^5
    return super.hashCode() * 28629151 + (if (clickListener != null) 1 else 0)
  }

  override fun toString(): String = "GoSearchExpandButtonModelViewModel_{" +
      "clickListener_OnClickListener=" + clickListener +
      "}" + super.toString()

  override fun buildView(parent: ViewGroup): View {
    val context: Context = parent.context
    val v = GoSearchExpandButtonModelView(context, null, 0)
    val inflater = LayoutInflater.from(context)
    inflater.inflate(2131558963, v)
    // Both children of the inflated layout must be present
    var missingId = 2131362597
    // missingId starts at the image view's id and moves to the text view's id once the image view
    // is found, so the exception names the first absent child.
    if (ViewBindings.findChildViewById<AppCompatImageView>(v, 2131362597) != null) {
      missingId = 2131363957
      if (ViewBindings.findChildViewById<MaterialTextView>(v, 2131363957) != null) {
        ViewGoSearchExpandButtonBinding(v)
        // Full width, with height taken from the content.
        v.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return v
      }
    }
    // Converts the failing id into its resource name for the error message.
    val resourceName = v.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  fun clickListener(clickListener: ClickDispatcher?): GoSearchExpandButtonModelViewModel_ {
    // Called before the field changes, so a change to a model already added is caught before any
    // state moves.
    onMutation()
    this.clickListener = clickListener
    return this
  }

  override fun id(key: CharSequence?): GoSearchExpandButtonModelViewModel_ {
    super.id(key)
    return this
  }

  override fun id(vararg ids: Number?): GoSearchExpandButtonModelViewModel_ {
    super.id(*ids)
    return this
  }
}
