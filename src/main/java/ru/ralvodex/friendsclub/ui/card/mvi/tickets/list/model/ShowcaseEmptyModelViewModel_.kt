/*
 * Epoxy model for the empty-state card, which has no props. It builds the view in code with
 * match-width, wrap-height layout params, binds nothing and takes the full span. Equality and hash
 * add nothing to the base model's, since there are no props to compare. The pre-bind and post-bind
 * hooks run Epoxy's check that the model was not changed after being added to a controller.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.model

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

public open class ShowcaseEmptyModelViewModel_ : EpoxyModel<ShowcaseEmptyModelView>(),
    GeneratedModel<ShowcaseEmptyModelView> {

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  override fun bind(view: ShowcaseEmptyModelView, previousModel: EpoxyModel<*>) {
  }

  /**
   * These layout params mirror MATCH_WIDTH_WRAP_HEIGHT from the view's annotation.
   */
  public override fun buildView(parent: ViewGroup): ShowcaseEmptyModelView {
    val view = ShowcaseEmptyModelView(parent.context)
    view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return view
  }

  override fun bind(view: ShowcaseEmptyModelView) {
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ShowcaseEmptyModelViewModel_) return false
    if (!super.equals(other)) return false
    return true
  }

  public override fun hashCode(): Int {
    // 923521 == 31^4
    return super.hashCode() * 923521
  }

  override fun toString(): String {
    return "ShowcaseEmptyModelViewModel_{" +
        "}" +
        super.toString()
  }

  /**
   * Views come from buildView, so there is no layout resource to return.
   */
  override fun getDefaultLayout(): Int {
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  /**
   * Returning totalSpanCount makes the item fill a whole grid row, for example 2 of 2 spans.
   */
  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

  /**
   * Overridden so the view type is not looked up from a layout resource.
   */
  override fun getViewType(): Int = 0

  @Suppress("UNCHECKED_CAST")
  override fun handlePostBind(view: ShowcaseEmptyModelView, index: Int) {
    view as ShowcaseEmptyModelView
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index)
  }

  @Suppress("UNCHECKED_CAST")
  override fun handlePreBind(holder: EpoxyViewHolder, view: ShowcaseEmptyModelView, index: Int) {
    view as ShowcaseEmptyModelView
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index)
  }

  @Suppress("UNCHECKED_CAST")
  override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: ShowcaseEmptyModelView) {
    view as ShowcaseEmptyModelView
  }

  override fun onVisibilityStateChanged(visibilityState: Int, view: ShowcaseEmptyModelView) {
  }

  override fun unbind(view: ShowcaseEmptyModelView) {
  }

  override fun id(id: Long): ShowcaseEmptyModelViewModel_ {
    super.id(id)
    return this
  }
}
