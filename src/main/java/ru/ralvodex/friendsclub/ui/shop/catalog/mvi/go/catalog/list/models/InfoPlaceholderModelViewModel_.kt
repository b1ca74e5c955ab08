/*
 * Describes a placeholder row with no properties of its own. It builds an InfoPlaceholderModelView
 * in code, inflates the placeholder layout into it, starts the shimmer at creation and gives the
 * row the parent's full width. Because the model has no state, both bind overloads, unbind and the
 * visibility callbacks do nothing. Two instances are equal whenever the base comparison says so.
 * The pre-bind and post-bind hooks still check that the model was not changed after it was added
 * to a controller.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.GoInfoPlaceholderViewBinding

open class InfoPlaceholderModelViewModel_ : EpoxyModel<InfoPlaceholderModelView>(),
    GeneratedModel<InfoPlaceholderModelView> {

  final override fun handlePostBind(view: InfoPlaceholderModelView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  final override fun handlePreBind(holder: EpoxyViewHolder, view: InfoPlaceholderModelView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  /**
   * No required attributes exist, so unlike models with props there is nothing to check after
   * adding.
   */
  final override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  final override fun buildView(parent: ViewGroup): View {
    val context: Context = parent.context
    val view = InfoPlaceholderModelView(context, null, 0)
    val inflater = LayoutInflater.from(context)
    inflater.inflate(2131558615, view)
    GoInfoPlaceholderViewBinding(view)
    // The shimmer starts once, when the view is created. Nothing restarts it later, since bind and
    // unbind are empty.
    view.startShimmer()
    // Full parent width, with height taken from the inflated content.
    view.layoutParams = ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return view
  }

  final override fun bind(view: InfoPlaceholderModelView) {
  }

  final override fun bind(view: InfoPlaceholderModelView, previousModel: EpoxyModel<*>) {
  }

  final override fun getDefaultLayout(): Int {
    // Views come only from buildView, so there is no layout id to return.
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  final override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
    return totalSpanCount
  }

  final override fun getViewType(): Int {
    return 0
  }

  final override fun id(id: Long): EpoxyModel<InfoPlaceholderModelView> {
    super.id(id)
    return this
  }

  final override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: InfoPlaceholderModelView) {
  }

  final override fun onVisibilityStateChanged(visibilityState: Int, view: InfoPlaceholderModelView) {
  }

  final override fun unbind(view: InfoPlaceholderModelView) {
  }

  final override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is InfoPlaceholderModelViewModel_) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    return true
  }

  final override fun hashCode(): Int {
    // The model has no fields, so the hash is just the base hash scaled by a fixed factor.
    return super.hashCode() * 923521
  }

  final override fun toString(): String {
    return """InfoPlaceholderModelViewModel_{}${super.toString()}"""
  }

  /**
   * These overrides return this class so id calls can be chained with the builder.
   */
  override fun id(key: CharSequence?): InfoPlaceholderModelViewModel_ {
    super.id(key)
    return this
  }

  override fun id(vararg ids: Number?): InfoPlaceholderModelViewModel_ {
    super.id(*ids)
    return this
  }
}
