/*
 * An Epoxy model for PromotionCarousel with one required property, the list of nested models.
 * models() stores the list and sets bit 0 of assignedAttributes. addTo throws if that bit was
 * never set. bind passes the list to the view. On rebind it skips the call when the previous model
 * held an equal list. equals and hashCode include the list, so Epoxy diffing sees changes in
 * content.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet

open class PromotionCarouselModel_ : EpoxyModel<PromotionCarousel>(), GeneratedModel<PromotionCarousel> {
  private var models_List: List<EpoxyModel<*>>? = null

  /**
   * Bit 0 records whether models() has been called.
   */
  private val assignedAttributes = BitSet(1)

  override fun handlePostBind(objectToBind: PromotionCarousel, position: Int) {
    // Throws with this message if the model's state changed while it was being bound.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: PromotionCarousel, position: Int) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.",
        position
    )
  }

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
    // Without this check, bind would fail later at models_List!!.
    if (!assignedAttributes.get(0)) {
      throw IllegalStateException("A value is required for setModels")
    }
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PromotionCarouselModel_ || !super.equals(other)) return false
    return models_List == other.models_List
  }

  override fun bind(view: PromotionCarousel) {
    view.setModels(models_List!!)
  }

  override fun bind(view: PromotionCarousel, previouslyBoundModel: EpoxyModel<*>) {
    if (previouslyBoundModel !is PromotionCarouselModel_) {
      view.setModels(models_List!!)
      return
    }
    // List equality compares element by element, so a new list holding equal models leaves the
    // carousel alone and keeps its state.
    if (models_List != previouslyBoundModel.models_List) {
      view.setModels(models_List!!)
    }
  }

  override fun hashCode(): Int {
    // 28629151 == 31^5
    return super.hashCode() * 28629151 + (models_List?.hashCode() ?: 0)
  }

  /**
   * The view is created in code with full-width, wrap-height params, so no layout resource is
   * needed.
   */
  override fun buildView(parent: ViewGroup): View {
    val view = PromotionCarousel(parent.context)
    view.layoutParams = ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    return view
  }

  /**
   * buildView supplies the view, so there is no layout id to return.
   */
  override fun getDefaultLayout(): Int {
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  /**
   * Takes the full row in a grid.
   */
  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
    return totalSpanCount
  }

  override fun getViewType(): Int {
    return 0
  }

  override fun id(id: Long): PromotionCarouselModel_ {
    super.id(id)
    return this
  }

  override fun toString(): String {
    return "PromotionCarouselModel_{models_List=" + models_List + "}" + super.toString()
  }

  override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    view: PromotionCarousel
  ) {
    super.onVisibilityChanged(
        percentVisibleHeight,
        percentVisibleWidth,
        visibleHeight,
        visibleWidth,
        view
    )
  }

  override fun onVisibilityStateChanged(visibilityState: Int, view: PromotionCarousel) {
    super.onVisibilityStateChanged(visibilityState, view)
  }

  /**
   * Lets Epoxy save and restore the carousel's view state, such as its scroll position, when views
   * are recycled.
   */
  override fun shouldSaveViewState(): Boolean {
    return true
  }

  override fun unbind(view: PromotionCarousel) {
    super.unbind(view)
  }

  /**
   * A null list is rejected at once. onMutation comes before the assignment so that Epoxy can
   * check the change against a model already added to a controller.
   */
  fun models(models: List<EpoxyModel<*>>?): PromotionCarouselModel_ {
    if (models == null) {
      throw IllegalArgumentException("models cannot be null")
    }
    assignedAttributes.set(0)
    onMutation()
    models_List = models
    return this
  }

  override fun id(key: CharSequence?): PromotionCarouselModel_ {
    super.id(key)
    return this
  }

  override fun id(vararg ids: Number?): PromotionCarouselModel_ {
    super.id(*ids)
    return this
  }
}
