/*
 * Epoxy model for the scan-more row. Its one property, the click listener, must be set through
 * addListener before the model is added to a controller, or addTo throws. Equality and hashCode
 * cover the listener, so Epoxy's diffing treats a different listener as a changed row, and the
 * two-argument bind re-sets the listener only then. buildView builds the row in code and wires the
 * click to whatever listener the view holds.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.selsalix.ui_scan_and_go.databinding.ItemButtonScanmoreBinding
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.listeners.KeyedClickListener
import java.util.BitSet

class ItemButtonScanMoreModel_ : EpoxyModel<com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemButtonScanMore>(), GeneratedModel<com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemButtonScanMore> {

  /**
   * Bit 0 records that addListener() was called, even with null; addTo checks it.
   */
  @JvmField
  val assignedAttributes: BitSet = BitSet(1)

  @JvmField
  var addListener: KeyedClickListener? = null

  override fun handlePostBind(view: com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemButtonScanMore, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  /**
   * Fails if the model was mutated between being added and being bound; the onMutation call in the
   * setter is what marks such changes.
   */
  override fun handlePreBind(holder: EpoxyViewHolder, view: com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemButtonScanMore, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    // The required-property check runs only after the model has already been added to the
    // controller.
    addWithDebugValidation(controller)
    if (!assignedAttributes.get(0)) {
      throw IllegalStateException("A value is required for setAddListener")
    }
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ItemButtonScanMoreModel_) return false
    if (!super.equals(other)) return false
    if (addListener != other.addListener) return false

    return true
  }

  override fun bind(view: com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemButtonScanMore) {
    view as com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemButtonScanMore
    // The listener must be non-null by bind time; the !! throws otherwise.
    view.setAddListener(addListener!!)
  }

  override fun bind(view: com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemButtonScanMore, previousModel: EpoxyModel<*>) {
    view as com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemButtonScanMore
    // A previous model of another class has no state to compare, so the listener is always set.
    if (previousModel !is ItemButtonScanMoreModel_) {
      view.setAddListener(addListener!!)
      return
    }
    if (addListener != previousModel.addListener) {
      view.setAddListener(addListener!!)
    }
  }

  override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemButtonScanMore) {
    view as com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemButtonScanMore
  }

  override fun onVisibilityStateChanged(i: Int, view: com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemButtonScanMore) {
    view as com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemButtonScanMore
  }

  /**
   * Leaves the listener on the view; the next bind replaces it.
   */
  override fun unbind(view: com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemButtonScanMore) {
    view as com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemButtonScanMore
  }

  override fun hashCode(): Int {
    // Combines the scaled base hash with the listener's hash, with null counting as 0.
    var result = super.hashCode() * 28629151
    result = result + (addListener?.hashCode() ?: 0)
    return result
  }

  override fun buildView(parent: ViewGroup): View {
    val view = com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemButtonScanMore(parent.context, null)
    val inflater = LayoutInflater.from(view.context)
    // Inflated without attaching, then added explicitly as the view's child.
    val subView = ItemButtonScanmoreBinding.inflate(inflater, view, false)
    view.addView(subView.root)

    // Reads view.addListener when clicked, not when built, so a recycled view calls the listener
    // of the model bound last.
    subView.content.setOnClickListener { view.addListener.emitClick() }

    view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return view
  }

  override fun getDefaultLayout(): Int {
    // This model supplies its view through buildView, so it has no layout resource.
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
    // Spans every column, so the row takes a full line in a grid.
    return totalSpanCount
  }

  override fun getViewType(): Int {
    return 0
  }

  /**
   * Overrides narrow the return type so that chained calls keep this class.
   */
  override fun id(id: Long): ItemButtonScanMoreModel_ {
    super.id(id)
    return this
  }

  override fun toString(): String {
    return "ItemButtonScanMoreModel_{addListener_KeyedClickListener=$addListener}" + super.toString()
  }

    override fun id(key: CharSequence?): ItemButtonScanMoreModel_ {
        super.id(key)
        return this
    }

    fun addListener(addListener: KeyedClickListener?): ItemButtonScanMoreModel_ {
        assignedAttributes.set(0)
        // onMutation runs before the field changes so Epoxy can check that the model is still
        // allowed to change.
        onMutation()
        this.addListener = addListener
        return this
    }
}
