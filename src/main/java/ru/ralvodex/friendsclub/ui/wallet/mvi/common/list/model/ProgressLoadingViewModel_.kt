/*
 * An Epoxy model for ProgressLoadingView that carries no properties of its own. buildView creates
 * and styles the card in code, and the bind, unbind and visibility hooks only defer to EpoxyModel.
 * The pre- and post-bind hooks check that the model was not changed after it was added to a
 * controller, or during binding. Equality and hashing come only from the base model, so instances
 * that match on the base fields, such as id, compare equal.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.model

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ModelProgressLoadingBinding

public open class ProgressLoadingViewModel_ : EpoxyModel<ProgressLoadingView>(), GeneratedModel<ProgressLoadingView> {

  override public fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  override public fun handlePreBind(
    holder: EpoxyViewHolder,
    view: ProgressLoadingView,
    position: Int
  ) {
    // Runs before binding and reports any change to the model's state made after addTo, since
    // Epoxy diffs models on the state they had when added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override public fun bind(view: ProgressLoadingView) {
    super.bind(view)
  }

  override public fun bind(view: ProgressLoadingView, previouslyBoundModel: EpoxyModel<*>) {
    // With no props there is nothing to diff, so both branches end in a full bind; the type check
    // only routes models of another class through bind(view).
    if (!(previouslyBoundModel is ProgressLoadingViewModel_)) {
      bind(view)
      return
    }
    super.bind(view)
  }

  override public fun handlePostBind(view: ProgressLoadingView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  override public fun unbind(view: ProgressLoadingView) {
    super.unbind(view)
  }

  override public fun onVisibilityStateChanged(visibilityState: Int, view: ProgressLoadingView) {
                super.onVisibilityStateChanged(visibilityState, view)
  }

  override public fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    view: ProgressLoadingView
  ) {
                super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
  }

  /**
   * Applies margin_medium as elevation, margin_normal as the corner radius and card_view_color as
   * the background, then inflates the loading layout into the card. Creating the view here is why
   * getDefaultLayout throws instead of returning a layout id.
   */
  override fun buildView(parent: ViewGroup) = ProgressLoadingView(parent.context).apply {
    cardElevation = resources.getDimension(R.dimen.margin_medium)
    radius = resources.getDimension(R.dimen.margin_normal)
    setCardBackgroundColor(ContextCompat.getColor(context, R.color.card_view_color))
    LayoutInflater.from(context).inflate(R.layout.model_progress_loading, this)
    ModelProgressLoadingBinding.bind(this)
    // The match-width, wrap-height params mirror the MATCH_WIDTH_WRAP_HEIGHT size declared on the
    // view.
    layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  override fun getDefaultLayout(): Int {
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  override fun getViewType(): Int = 0

  override public fun id(id: Long): ProgressLoadingViewModel_ {
    super.id(id)
    return this
  }

  /**
   * Returning the total span count makes the card fill a whole row when it is shown in a grid.
   */
  override public fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

  override public fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProgressLoadingViewModel_) return false
    if (!super.equals(other)) return false
    return true
  }

  override public fun hashCode(): Int {
    // Multiplies the base hash by a fixed factor of 31 to the fourth power, so the result depends
    // only on the base model's fields, just as equals does.
    return 31 * 31 * 31 * 31 * super.hashCode()
  }

  override public fun toString(): String {
    return "ProgressLoadingViewModel_{}" + super.toString()
  }
}
