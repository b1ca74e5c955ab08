/*
 * Epoxy model that creates a MarketPlaceServiceLoadingView in code, inflates the loading layout
 * into it and starts its shimmer once, at creation. The pre-bind and post-bind hooks fail if the
 * model's state changed after it was added to a controller. The other bind, unbind and visibility
 * hooks only pass through to EpoxyModel. The model has no props, so equality, hash and text form
 * come from the base model alone, in practice its id.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.list.model

import android.view.LayoutInflater
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewMarketplaceLoadingModelBinding

open class MarketPlaceServiceLoadingViewModel_ : EpoxyModel<MarketPlaceServiceLoadingView>(), GeneratedModel<MarketPlaceServiceLoadingView> {

  override fun handlePostBind(objectToBind: MarketPlaceServiceLoadingView, position: Int) {
    // Checks again after binding, so a model that is changed while it is being bound is reported
    // rather than shown out of sync.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: MarketPlaceServiceLoadingView, position: Int) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position)
  }

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    // Runs after the base add so the model is already registered when its state is recorded for
    // the pre-bind and post-bind checks.
    addWithDebugValidation(controller)
  }

  override fun bind(view: MarketPlaceServiceLoadingView) {
    super.bind(view)
  }

  override fun bind(view: MarketPlaceServiceLoadingView, previouslyBoundModel: EpoxyModel<*>) {
    super.bind(view)
  }

  override fun unbind(view: MarketPlaceServiceLoadingView) {
    super.unbind(view)
  }

  override fun onVisibilityStateChanged(visibilityState: Int, view: MarketPlaceServiceLoadingView) {
    super.onVisibilityStateChanged(visibilityState, view)
  }

  override fun onVisibilityChanged(
      percentVisibleHeight: Float,
      percentVisibleWidth: Float,
      visibleHeight: Int,
      visibleWidth: Int,
      view: MarketPlaceServiceLoadingView
  ) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
  }

  /**
   * There is no layout resource, because buildView creates the view. Calling this always throws.
   */
  override fun getDefaultLayout(): Int {
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  override fun getViewType(): Int = 0

  override fun id(id: Long): MarketPlaceServiceLoadingViewModel_ {
    super.id(id)
    return this
  }

  override fun buildView(parent: ViewGroup): MarketPlaceServiceLoadingView {
    val context = parent.context
    val view = MarketPlaceServiceLoadingView(context)
    val inflater = LayoutInflater.from(context)
    // The loading layout is inflated with the new view as its parent, so its content ends up
    // inside the shimmer container.
    ViewMarketplaceLoadingModelBinding.inflate(inflater, view)
    // The shimmer is started only here; the bind and unbind overrides never start or stop it.
    view.startShimmer()
    // The placeholder fills the parent's width and is only as tall as its content.
    view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT)
    return view
  }

  /**
   * Always takes every span. For example, with a 3-span grid it returns 3, so the placeholder gets
   * a row to itself.
   */
  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MarketPlaceServiceLoadingViewModel_) return false
    if (!super.equals(other)) return false
    return true
  }

  override fun hashCode(): Int = super.hashCode() * 923521

  override fun toString(): String = "MarketPlaceServiceLoadingViewModel_{}" + super.toString()

  override fun id(key: CharSequence?): MarketPlaceServiceLoadingViewModel_ {
    super.id(key)
    return this
  }

  override fun id(vararg ids: Number?): MarketPlaceServiceLoadingViewModel_ {
    super.id(*ids)
    return this
  }
}
