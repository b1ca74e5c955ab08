/*
 * Epoxy model for the add-package row, holding a listener, a price and a switch state. Only price
 * is required: addTo throws unless price() was called. Equality, hashCode and the two-argument
 * bind cover all three fields, so a rebind pushes only the fields that differ from the previous
 * model. unbind detaches the listener, so a recycled view forwards no switch changes until it is
 * bound again.
 */
package com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.listeners.KeyedAddPackageListener
import java.util.BitSet

class ItemViewAddPackageModel_ : EpoxyModel<com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemViewAddPackage>(), GeneratedModel<com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemViewAddPackage> {

  /**
   * Only bit 1, set by price(), is ever set or checked; the listener and the switch state are
   * optional.
   */
  @JvmField
  val assignedAttributes: BitSet = BitSet(3)

  @JvmField
  var addPackageListener: KeyedAddPackageListener? = null

  @JvmField
  var price: String? = null

  @JvmField
  var switchState: Boolean? = null

  override fun handlePostBind(view: com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemViewAddPackage, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  override fun handlePreBind(holder: EpoxyViewHolder, view: com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemViewAddPackage, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    // The price check runs after the model has already been added.
    addWithDebugValidation(controller)
    if (!assignedAttributes.get(1)) {
      throw IllegalStateException("A value is required for setPrice")
    }
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ItemViewAddPackageModel_) return false
    if (!super.equals(other)) return false
    if (addPackageListener != other.addPackageListener) return false
    if (price != other.price) return false
    if (switchState != other.switchState) return false

    return true
  }

  override fun bind(view: com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemViewAddPackage) {
    view as com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemViewAddPackage
    // The switch state is applied before the listener. On a fresh or unbound view the listener is
    // null, so restoring the switch emits nothing.
    view.setSwitchState(switchState)
    // price must be non-null by bind time; the !! throws otherwise, even if price() was called
    // with null.
    view.setPrice(price!!)
    view.setAddPackageListener(addPackageListener)
  }

  override fun bind(view: com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemViewAddPackage, previousModel: EpoxyModel<*>) {
    view as com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemViewAddPackage
    // A previous model of another class has nothing to compare, so all three fields are bound.
    if (previousModel !is ItemViewAddPackageModel_) {
      view.setSwitchState(switchState)
      view.setPrice(price!!)
      view.setAddPackageListener(addPackageListener)
      return
    }
    // At this point the view still holds the previous model's listener, so a changed checked state
    // is emitted to that listener before the new one is set below.
    if (switchState != previousModel.switchState) {
      view.setSwitchState(switchState)
    }
    if (price != previousModel.price) {
      view.setPrice(price!!)
    }
    if (addPackageListener != previousModel.addPackageListener) {
      view.setAddPackageListener(addPackageListener)
    }
  }

  override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemViewAddPackage) {
    view as com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemViewAddPackage
  }

  override fun onVisibilityStateChanged(i: Int, view: com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemViewAddPackage) {
    view as com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemViewAddPackage
  }

  override fun unbind(view: com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemViewAddPackage) {
    view as com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemViewAddPackage
    // Only the view's listener is cleared; the price text and the switch keep their last values.
    view.setAddPackageListener(null)
  }

  override fun hashCode(): Int {
    // The listener hash joins the scaled base hash, then price and switch state are folded in with
    // 31; each null counts as 0.
    var result = super.hashCode() * 28629151 + (addPackageListener?.hashCode() ?: 0)
    result = 31 * result + (price?.hashCode() ?: 0)
    result = 31 * result + (switchState?.hashCode() ?: 0)
    return result
  }

  override fun buildView(parent: ViewGroup): View {
    // No extra inflation happens here: the view inflates its own layout in its constructor.
    val view = com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemViewAddPackage(parent.context)
    view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return view
  }

  override fun getDefaultLayout(): Int {
    // The view comes from buildView, so there is no layout resource.
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
    // Takes all columns, so the row fills a full line.
    return totalSpanCount
  }

  override fun getViewType(): Int {
    return 0
  }

  /**
   * Returns this class so that setter chains continue.
   */
  override fun id(id: Long): ItemViewAddPackageModel_ {
    super.id(id)
    return this
  }

  override fun toString(): String {
    return "ItemViewAddPackageModel_{addPackageListener_KeyedAddPackageListener=" + addPackageListener +
        ", price_String=" + price +
        ", switchState_Boolean=" + switchState +
        "}" +
        super.toString()
  }

    override fun id(key: CharSequence?): ItemViewAddPackageModel_ {
        super.id(key)
        return this
    }

    fun addPackageListener(addPackageListener: KeyedAddPackageListener?): ItemViewAddPackageModel_ {
        // Called before each field change so Epoxy can check that the model may still change.
        onMutation()
        this.addPackageListener = addPackageListener
        return this
    }

    fun price(price: String?): ItemViewAddPackageModel_ {
        // Marks price as assigned for addTo's check, also when the value is null.
        assignedAttributes.set(1)
        onMutation()
        this.price = price
        return this
    }

    fun switchState(switchState: Boolean?): ItemViewAddPackageModel_ {
        // Sets no assigned bit, because the switch state is optional.
        onMutation()
        this.switchState = switchState
        return this
    }
}
