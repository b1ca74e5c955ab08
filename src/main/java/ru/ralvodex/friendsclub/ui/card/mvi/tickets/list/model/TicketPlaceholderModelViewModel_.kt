package ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.model

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel

/**
 * The model has no props. Its equality, hash and string form come only from the base model.
 */
public open class TicketPlaceholderModelViewModel_ : EpoxyModel<TicketPlaceholderModelView>(),
    GeneratedModel<TicketPlaceholderModelView> {

  /**
   * Builds the view in code with full width and wrapped height, matching the view's autoLayout.
   */
  public override fun j(parent: ViewGroup): View = TicketPlaceholderModelView(parent.context).apply {
    layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  /**
   * No layout resource exists, because the view is always built in code.
   */
  public override fun k(): Int {
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  protected override fun x(view: TicketPlaceholderModelView) {
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is TicketPlaceholderModelViewModel_) {
      return false
    }
    // With no props, equal base state makes two models equal.
    if (!super.equals(other)) {
      return false
    }

    return true
  }

  public override fun hashCode(): Int {
    // No props feed in, so the result is the base hash times 31 four times, that is times 923521.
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

  protected override fun n(id: Long): EpoxyModel<TicketPlaceholderModelView> {
    super.n(id)
    return this
  }

  public override fun a(position: Int, view: TicketPlaceholderModelView) {
    // The message is reported if the model changes while being bound.
    y(position, "The model was changed during the bind call.")
  }

  protected override fun b(position: Int, view: TicketPlaceholderModelView) {
    // The message is reported if the model changes after being added but before binding.
    y(position, "The model was changed between being added to the controller and being bound.")
  }

  /**
   * Returns the position unchanged for any previous position and item count.
   */
  public override fun l(
    position: Int,
    previouslyBoundPosition: Int,
    itemCount: Int
  ): Int = position

  /**
   * Always 0.
   */
  public override fun m(): Int = 0

  public override fun g(view: TicketPlaceholderModelView) {
  }

  public override fun h(view: TicketPlaceholderModelView, model: EpoxyModel<*>) {
  }

  public override fun u(view: TicketPlaceholderModelView) {
  }

  /**
   * Adds itself to the controller before calling d.
   */
  public override fun c(epoxyController: EpoxyController) {
    epoxyController.addInternal(this)
    d(epoxyController)
  }

  public override fun v(visibilityState: Int, view: TicketPlaceholderModelView) {
  }
}
