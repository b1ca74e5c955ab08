/*
 * Epoxy model that holds the address row's props, pushes them onto the row view when bound, and
 * takes part in list diffing through equals and hashCode. The fluent setters store a prop, mark
 * its bit in requiredFields and call onMutation. addTo then requires an address before the model
 * enters a controller. Binding either applies every prop or, given the previously bound model,
 * only the props that differ. After each bind the view's watcher setup runs, and unbinding clears
 * the view's listener so a recycled view stops reporting to this model's callback.
 */
package go.ordering.list.model

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet

/**
 * A [EpoxyModel] representation of [OrderCreationAddressModelView].
 */
internal open class OrderCreationAddressModelViewModel_ :
    EpoxyModel<OrderCreationAddressModelView>(),
    GeneratedModel<OrderCreationAddressModelView> {

  /**
   * Bit per setter: 0 loading, 1 address, 2 flat, 3 floor, 4 entrance, 5 listener. Only bit 1 is
   * checked, in addTo.
   */
  val requiredFields = BitSet(6)


  var address: String? = null

  var flat: String? = null

  var floor: String? = null

  var entrance: String? = null

  var loading: Boolean = false

  var listener: ((String, String, String) -> Unit)? = null

  /**
   * Throws if address(...) was never called. This keeps the address!! in bind from meeting a null.
   */
  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)

    if (!requiredFields.get(1)) {
      throw IllegalStateException(
          "A value is required for setAddress"
      )
    }
  }

  /**
   * The setters call onMutation, which lets Epoxy detect a model that changed after it was added.
   */
  override fun handlePreBind(
      holder: EpoxyViewHolder,
      view: OrderCreationAddressModelView,
      position: Int
  ) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position)
  }

  /**
   * Runs after the props are applied, so the watchers are added only once the text has been set on
   * a new view.
   */
  override fun handlePostBind(view: OrderCreationAddressModelView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    view.setup()
  }

  /**
   * Watchers stay on the view but call nothing until the next bind sets a listener.
   */
  override fun unbind(view: OrderCreationAddressModelView) {
    super.unbind(view)
    view.setListener(null)
  }

  override fun onVisibilityChanged(
      percentVisibleHeight: Float,
      percentVisibleWidth: Float,
      visibleHeight: Int,
      visibleWidth: Int,
      view: OrderCreationAddressModelView
  ) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
        visibleWidth, view)
  }

  override fun onVisibilityStateChanged(visibilityState: Int,
      view: OrderCreationAddressModelView) {
    super.onVisibilityStateChanged(visibilityState, view)
  }

  /**
   * Views come from buildView, so there is no layout resource to return.
   */
  override fun getDefaultLayout(): Int {
    throw UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.")
  }

  /**
   * The row always takes the full span of a grid.
   */
  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

  override fun getViewType(): Int = 0

  override fun id(id: Long): OrderCreationAddressModelViewModel_ {
    super.id(id)
    return this
  }

  /**
   * MATCH_PARENT width and WRAP_CONTENT height mirror the view's MATCH_WIDTH_WRAP_HEIGHT size.
   */
  override fun buildView(parent: ViewGroup): OrderCreationAddressModelView {
    val view = OrderCreationAddressModelView(parent.context)
    view.layoutParams = ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT)
    return view
  }

  /**
   * On a new view the watchers are not added yet, and on a recycled view unbind has cleared the
   * listener, so the text setters here reach no callback. The listener is set last.
   */
  override fun bind(view: OrderCreationAddressModelView) {
    view.setFlat(this.flat)
    view.setFloor(this.floor)
    view.setAddress(this.address!!)
    view.setLoading(this.loading)
    view.setEntrance(this.entrance)
    view.setListener(listener)
  }

  /**
   * Only the props that differ are reapplied. For example, if only the floor changed from "2" to
   * "3", only setFloor runs, and its watcher then reports to the listener already on the view.
   */
  override fun bind(view: OrderCreationAddressModelView, previouslyBoundModel: EpoxyModel<*>) {
    if (previouslyBoundModel !is OrderCreationAddressModelViewModel_) {
      bind(view)
      return
    }
    if (this.flat != previouslyBoundModel.flat) {
      view.setFlat(this.flat)
    }
    if (this.floor != previouslyBoundModel.floor) {
      view.setFloor(this.floor)
    }
    if (this.address != previouslyBoundModel.address) {
      view.setAddress(this.address!!)
    }
    if (this.loading != previouslyBoundModel.loading) {
      view.setLoading(this.loading)
    }
    if (this.entrance != previouslyBoundModel.entrance) {
      view.setEntrance(this.entrance)
    }
    // Listeners are compared only by presence, so swapping one non-null lambda for another does
    // not call setListener.
    if ((this.listener == null) != (previouslyBoundModel.listener == null)) {
      view.setListener(listener)
    }
  }

  /**
   * Epoxy diffs models with this; the listener counts only as present or absent, matching the
   * partial bind.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is OrderCreationAddressModelViewModel_) return false
    if (!super.equals(other)) return false
    if (loading != other.loading) {
      return false
    }
    if (address != other.address) {
      return false
    }
    if (flat != other.flat) {
      return false
    }
    if (entrance != other.entrance) {
      return false
    }
    if (floor != other.floor) {
      return false
    }
    if ((listener == null) != (other.listener == null)) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // Covers the same fields as equals, so equal models always hash alike.
    var result = super.hashCode()
    // 28629151 is 31^5
    result = 28629151 * result + if (loading) 1 else 0
    result = 31 * result + (address?.hashCode() ?: 0)
    result = 31 * result + (flat?.hashCode() ?: 0)
    result = 31 * result + (entrance?.hashCode() ?: 0)
    result = 31 * result + (floor?.hashCode() ?: 0)
    result = 31 * result + if (listener != null) 1 else 0
    return result
  }

  /**
   * The listener is left out of the text.
   */
  override fun toString(): String {
    return "OrderCreationAddressModelViewModel_{" +
        "loading_Boolean=" + loading +
        ", address_String=" + address +
        ", flat_String=" + flat +
        ", entrance_String=" + entrance +
        ", floor_String=" + floor +
        "}" +
        super.toString()
  }

  /**
   * Sets bit 1, the only bit addTo requires.
   */
  fun address(address: String): OrderCreationAddressModelViewModel_ {
    requiredFields.set(1)
    onMutation()
    this.address = address
    return this
  }

  fun flat(flat: String?): OrderCreationAddressModelViewModel_ {
    requiredFields.set(2)
    onMutation()
    this.flat = flat
    return this
  }

  fun floor(floor: String?): OrderCreationAddressModelViewModel_ {
    requiredFields.set(3)
    onMutation()
    this.floor = floor
    return this
  }

  fun entrance(entrance: String?): OrderCreationAddressModelViewModel_ {
    requiredFields.set(4)
    onMutation()
    this.entrance = entrance
    return this
  }

  fun loading(loading: Boolean): OrderCreationAddressModelViewModel_ {
    // loading uses bit 0 even though it is declared after the text fields.
    requiredFields.set(0)
    onMutation()
    this.loading = loading
    return this
  }

  /**
   * Sets bit 5; a null listener still counts as set.
   */
  fun listener(listener: ((String, String, String) -> Unit)?): OrderCreationAddressModelViewModel_ {
    requiredFields.set(5)
    onMutation()
    this.listener = listener
    return this
  }
}
