/*
 * Epoxy model for the banners carousel view. A controller sets props through the chainable
 * setters, and addTo registers the model and insists that model() was called. Epoxy then builds a
 * BannersView in code and runs handlePreBind, one of the bind overloads and handlePostBind. The
 * diffing bind re-sends only the props that changed, and handlePostBind turns the view's resolved
 * paddings into carousel padding. equals and hashCode cover the stored props, while vertical
 * padding and the build listener are not stored and are always bound as null.
 */
package ru.ralvodex.friendsclub.ui.core.banner

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet

/**
 * Epoxy model that binds a [BannersViewModel] to a [BannersView].
 */
open class BannersViewModel_ : EpoxyModel<BannersView>(), GeneratedModel<BannersView> {

  /**
   * This prop is required, and bind dereferences it with !!, so model(null) passes addTo's flag
   * check but makes bind throw NullPointerException.
   */
  var model: BannersViewModel? = null

  /**
   * Records which props were assigned; in this class only bit 4 is set or read, and model() sets
   * it.
   */
  val setFlags = BitSet(6)

  var pagingIndicatorVisible_Boolean: Boolean? = null

  var horizontalPaddingRes_Integer: Int? = null

  var itemSpacingRes_Integer: Int? = null

  override fun handlePostBind(view: BannersView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    // Apply the view's paddings and item spacing to the carousel once all props are set
    val horizontalPadding = view.horizontalPadding
    // Both horizontal sides share one value and both vertical sides share another. For example,
    // horizontalPadding 16 and verticalPadding 8 give left 16, top 8, right 16 and bottom 8, with
    // itemSpacing as the gap between banners.
    val verticalPadding = view.verticalPadding
    view.binding.bannersCarousel.setPadding(
        Carousel.Padding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding, view.itemSpacing))
  }

  override fun handlePreBind(holder: EpoxyViewHolder, view: BannersView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
    // Only model() sets bit 4, so a model built without calling it fails here, after it has
    // already been registered.
    if (!setFlags.get(4)) {
      throw IllegalStateException("A value is required for setModel")
    }
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is BannersViewModel_) {
      return false
    }
    // The superclass compares Epoxy's base state, such as the id, and vertical padding and the
    // listener have no fields to compare.
    if (!super.equals(other)) {
      return false
    }
    if (pagingIndicatorVisible_Boolean != other.pagingIndicatorVisible_Boolean) {
      return false
    }
    if (horizontalPaddingRes_Integer != other.horizontalPaddingRes_Integer) {
      return false
    }
    if (itemSpacingRes_Integer != other.itemSpacingRes_Integer) {
      return false
    }
    if (model != other.model) {
      return false
    }
    return true
  }

  override fun bind(view: BannersView) {
    view.setItemSpacingRes(itemSpacingRes_Integer)
    view.setModel(model!!)
    view.setHorizontalPaddingRes(horizontalPaddingRes_Integer)
    view.setVerticalPaddingRes(null)
    view.setSingleModelBuildListener(null)
    view.setPagingIndicatorVisible(pagingIndicatorVisible_Boolean)
  }

  override fun bind(view: BannersView, previousModel: EpoxyModel<*>) {
    // A previous model of another class has no props to diff against, so every prop is bound as in
    // bind(view).
    if (previousModel !is BannersViewModel_) {
      view.setItemSpacingRes(itemSpacingRes_Integer)
      view.setModel(model!!)
      view.setHorizontalPaddingRes(horizontalPaddingRes_Integer)
      view.setVerticalPaddingRes(null)
      view.setSingleModelBuildListener(null)
      view.setPagingIndicatorVisible(pagingIndicatorVisible_Boolean)
      return
    }
    // From here on, only props that differ from the previous model are re-sent, and vertical
    // padding and the listener stay null.
    if (itemSpacingRes_Integer != previousModel.itemSpacingRes_Integer) {
      view.setItemSpacingRes(itemSpacingRes_Integer)
    }
    if (model != previousModel.model) {
      view.setModel(model!!)
    }
    if (horizontalPaddingRes_Integer != previousModel.horizontalPaddingRes_Integer) {
      view.setHorizontalPaddingRes(horizontalPaddingRes_Integer)
    }
    if (pagingIndicatorVisible_Boolean != previousModel.pagingIndicatorVisible_Boolean) {
      view.setPagingIndicatorVisible(pagingIndicatorVisible_Boolean)
    }
  }

  override fun hashCode(): Int {
    // Props that are always null only contribute their 31 factors
    var result = super.hashCode() * 28629151
    result = (result + (pagingIndicatorVisible_Boolean?.hashCode() ?: 0)) * 31
    result = (result + (horizontalPaddingRes_Integer?.hashCode() ?: 0)) * 961
    result = (result + (itemSpacingRes_Integer?.hashCode() ?: 0)) * 31
    return (result + (model?.hashCode() ?: 0)) * 31
  }

  override fun buildView(viewGroup: ViewGroup): View {
    // The view is created in code at full width, wraps its content height and uses margin-capable
    // params.
    val view = BannersView(viewGroup.context)
    view.layoutParams = ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return view
  }

  override fun getDefaultLayout(): Int {
    // buildView supplies the view, so there is no layout resource, and calling this throws.
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  /**
   * Returning the whole span count makes this model take a full row in a grid.
   */
  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

  override fun getViewType(): Int = 0

  override fun id(id: Long): BannersViewModel_ {
    super.id(id)
    return this
  }

  override fun toString(): String {
    return "BannersViewModel_{" +
        "pagingIndicatorVisible_Boolean=" + pagingIndicatorVisible_Boolean +
        ", horizontalPaddingRes_Integer=" + horizontalPaddingRes_Integer +
        ", verticalPaddingRes_Integer=null" +
        ", itemSpacingRes_Integer=" + itemSpacingRes_Integer +
        ", model_BannersViewModel=" + model +
        ", singleModelBuildListener_OnModelBuildFinishedListener=null" +
        "}" + super.toString()
  }

  override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: BannersView) {
  }

  override fun onVisibilityStateChanged(visibilityState: Int, view: BannersView) {
  }

  override fun unbind(view: BannersView) {
    // Clears the listener when Epoxy unbinds the view, and the other props remain until the next
    // bind overwrites them.
    view.setSingleModelBuildListener(null)
  }

    override fun id(key: CharSequence?): BannersViewModel_ {
        super.id(key)
        return this
    }

    fun horizontalPaddingRes(horizontalPaddingRes: Int?): BannersViewModel_ {
        // With debug validation on, onMutation lets Epoxy reject changes made after addTo, so each
        // setter must run before the model is added.
        onMutation()
        this.horizontalPaddingRes_Integer = horizontalPaddingRes
        return this
    }

    fun itemSpacingRes(itemSpacingRes: Int?): BannersViewModel_ {
        onMutation()
        this.itemSpacingRes_Integer = itemSpacingRes
        return this
    }

    fun model(model: BannersViewModel?): BannersViewModel_ {
        // the required prop that addTo checks
        setFlags.set(4)
        onMutation()
        this.model = model
        return this
    }

    fun pagingIndicatorVisible(pagingIndicatorVisible: Boolean?): BannersViewModel_ {
        onMutation()
        this.pagingIndicatorVisible_Boolean = pagingIndicatorVisible
        return this
    }
}
