/*
 * An Epoxy model that builds an OrderCreationCustomersPlaceholder row in code, fills it with the
 * view_customers_placeholder layout and starts its shimmer as soon as it is created. It has no
 * props, so equality, hashing and toString come down to the base EpoxyModel state. The bind,
 * unbind and visibility hooks only cast their argument. The pre- and post-bind hooks check that
 * the model was not changed after being added to a controller.
 */
package go.ordering.list.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ViewCustomersPlaceholderBinding

class OrderCreationCustomersPlaceholderModel_ : EpoxyModel<OrderCreationCustomersPlaceholder>(), GeneratedModel<OrderCreationCustomersPlaceholder> {
  /**
   * Runs after binding and reports the given message if the model's state differs from what was
   * recorded when it was added.
   */
  public override fun handlePostBind(previousModel: OrderCreationCustomersPlaceholder, position: Int) {
    val previousEpoxyModel = previousModel as OrderCreationCustomersPlaceholder
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  public override fun handlePreBind(holder: EpoxyViewHolder, previousModel: OrderCreationCustomersPlaceholder, position: Int) {
    val previousEpoxyModel = previousModel as OrderCreationCustomersPlaceholder
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  /**
   * super.addTo registers the model first, then addWithDebugValidation records its state for the
   * later checks in handlePreBind and handlePostBind.
   */
  public override fun addTo(epoxyController: EpoxyController) {
    super.addTo(epoxyController)
    addWithDebugValidation(epoxyController)
  }

  /**
   * With no own props, two models are equal only when both are this exact class and the base-class
   * fields match.
   */
  public override fun equals(other: Any?): Boolean {
    if(other === this) {
      return true
    }

    if(other !is OrderCreationCustomersPlaceholderModel_) return false
    if(!super.equals(other)) return false

    return true
  }

  public override fun bind(`object`: OrderCreationCustomersPlaceholder) {
    val orderCreationCustomersPlaceholder = `object` as OrderCreationCustomersPlaceholder
  }

  public override fun bind(`object`: OrderCreationCustomersPlaceholder, previousModel: EpoxyModel<*>) {
    val orderCreationCustomersPlaceholder = `object` as OrderCreationCustomersPlaceholder
  }

  /**
   * No props are mixed in, so this only scales the base hash, and equal models still hash alike.
   */
  public override fun hashCode(): Int = super.hashCode() * 923521

  /**
   * The layout is inflated with the new view as its root, so the children are attached to it
   * directly. The row then gets full-width, wrap-height params, because it has no parent params
   * yet.
   */
  public override fun buildView(parent: ViewGroup): View {
    val context = parent.context
    val view = OrderCreationCustomersPlaceholder(context, null, 0)
    val inflater = LayoutInflater.from(context)
    inflater.inflate(R.layout.view_customers_placeholder, view)
    ViewCustomersPlaceholderBinding.bind(view)
    view.startShimmer()
    val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT)
    view.setLayoutParams(layoutParams)
    return view
  }

  /**
   * Views come from buildView, so any path that asks this model for a layout id throws.
   */
  public override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

  /**
   * Returns its first argument unchanged; if that argument is a span count of 3, the row takes all
   * 3 spans.
   */
  public override fun getSpanSize(widthSpec: Int, totalWidth: Int, position: Int): Int = widthSpec

  /**
   * Returns 0 rather than a layout id, since getDefaultLayout cannot supply one.
   */
  public override fun getViewType(): Int = 0

  public override fun id(id: Long): EpoxyModel<OrderCreationCustomersPlaceholder> {
    super.id(id)
    return this
  }

  public override fun toString(): String = "OrderCreationCustomersPlaceholderModel_{}" + super.toString()

  /**
   * This hook, onVisibilityStateChanged and unbind do nothing beyond the cast, so the shimmer
   * keeps running after unbind.
   */
  public override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, `object`: OrderCreationCustomersPlaceholder) {
    val orderCreationCustomersPlaceholder = `object` as OrderCreationCustomersPlaceholder
  }

  public override fun onVisibilityStateChanged(position: Int, `object`: OrderCreationCustomersPlaceholder) {
    val orderCreationCustomersPlaceholder = `object` as OrderCreationCustomersPlaceholder
  }

  public override fun unbind(`object`: OrderCreationCustomersPlaceholder) {
    val orderCreationCustomersPlaceholder = `object` as OrderCreationCustomersPlaceholder
  }
}
