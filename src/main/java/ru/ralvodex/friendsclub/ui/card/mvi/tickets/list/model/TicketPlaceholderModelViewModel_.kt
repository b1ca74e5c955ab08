/*
 * Epoxy model for the ticket placeholder view. The view is built in code by buildView, with no
 * layout resource, and it has no properties, so bind, unbind and the visibility callbacks do
 * nothing. Equality and hashing add no fields of their own and rest on the superclass state. addTo
 * registers the model with the controller and then runs debug validation. The pre-bind and
 * post-bind hooks check that the model was not changed after it was added.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.model

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

public open class TicketPlaceholderModelViewModel_ : EpoxyModel<TicketPlaceholderModelView>(),
    GeneratedModel<TicketPlaceholderModelView> {

  public override fun buildView(parent: ViewGroup): View = TicketPlaceholderModelView(parent.context).apply {
    layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  /**
   * The view comes only from buildView, so any caller asking for a layout resource gets this
   * exception.
   */
  public override fun getDefaultLayout(): Int {
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  public override fun unbind(view: TicketPlaceholderModelView) {
  }

  /**
   * With no fields of its own, two models are equal exactly when the superclass comparison holds.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is TicketPlaceholderModelViewModel_) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }

    return true
  }

  public override fun hashCode(): Int {
    // The result is the superclass hash times 31 four times, for example a superclass hash of 1
    // gives 923521, so equal models still hash equally.
    var result = super.hashCode()
    result = 31 * result
    result = 31 * result
    result = 31 * result
    result = 31 * result
    return result
  }

  public override fun toString(): String {
    return "TicketPlaceholderModelViewModel_{}" + super.toString()
  }

  /**
   * Returns this model so calls can be chained after setting the id.
   */
  public override fun id(id: Long): EpoxyModel<TicketPlaceholderModelView> {
    super.id(id)
    return this
  }

  public override fun handlePostBind(view: TicketPlaceholderModelView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  public override fun handlePreBind(holder: EpoxyViewHolder, view: TicketPlaceholderModelView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  public override fun getSpanSize(position: Int, previouslyBoundPosition: Int, itemCount: Int): Int = position

  public override fun getViewType(): Int = 0

  public override fun bind(view: TicketPlaceholderModelView) {
  }

  public override fun bind(view: TicketPlaceholderModelView, model: EpoxyModel<*>) {
  }

  public override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: TicketPlaceholderModelView) {
  }

  /**
   * The model is added through the superclass first; the debug validation runs afterwards.
   */
  public override fun addTo(epoxyController: EpoxyController) {
    super.addTo(epoxyController)
    addWithDebugValidation(epoxyController)
  }

  public override fun onVisibilityStateChanged(visibilityState: Int, view: TicketPlaceholderModelView) {
  }
}
