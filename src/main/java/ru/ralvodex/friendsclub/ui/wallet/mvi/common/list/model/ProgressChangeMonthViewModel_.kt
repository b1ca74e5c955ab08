/*
 * List model for the change-month row. Setters record the title, arrow direction and click
 * listener, and the bind methods push those values into a ProgressChangeMonthView built in code.
 * Each setter marks its bit in assignedProps before it stores its value. addTo then refuses a
 * model without a title. equals and hashCode drive diffing, and the partial bind compares with the
 * previous model so that only changed values are re-set.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.model

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet

open class ProgressChangeMonthViewModel_ : EpoxyModel<ProgressChangeMonthView>(), GeneratedModel<ProgressChangeMonthView> {
  /**
   * Bit 0 is forward, bit 1 is title and bit 2 is the click listener; only bit 1 is checked, in
   * addTo.
   */
  @JvmField val assignedProps = BitSet(3)
  @JvmField var onClickListener: View.OnClickListener? = null
  @JvmField var forward_booleanWrapperData_value: Boolean = false
  @JvmField var title_String: String? = null

  /**
   * Both bind hooks ask the base class to fail with their message if the model changed after it
   * was added to the controller.
   */
  final override fun handlePostBind(view: ProgressChangeMonthView, index: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index)
  }

  final override fun handlePreBind(holder: EpoxyViewHolder, view: ProgressChangeMonthView, index: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index)
  }

  final override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
    // The title check runs when the model is added, so a missing title fails there with a clear
    // message.
    check(assignedProps.get(1)) { "A value is required for setTitle" }
  }

  final override fun equals(o: Any?): Boolean {
    if (this === o) {
      return true
    }
    if (o !is ProgressChangeMonthViewModel_) {
      return false
    }
    if (!super.equals(o)) {
      return false
    }
    val that = o
    if (forward_booleanWrapperData_value != that.forward_booleanWrapperData_value) {
      return false
    }
    if (if (title_String != null) title_String != that.title_String else that.title_String != null) {
      return false
    }
    // The click listener is compared only by whether it is present, so swapping one non-null
    // listener for another leaves two models equal.
    if ((onClickListener == null) != (that.onClickListener == null)) {
      return false
    }
    return true
  }

  final override fun bind(view: ProgressChangeMonthView) {
    view.setForward(forward_booleanWrapperData_value)
    view.setClickListener(onClickListener)
    view.setTitle(title_String!!)
  }

  /**
   * Against a model of the same class, only changed values are re-set. As in equals, the listener
   * is re-set only when it appears or disappears. Any other previous model gets a full bind.
   */
  final override fun bind(view: ProgressChangeMonthView, previousModel: EpoxyModel<*>) {
    if (previousModel !is ProgressChangeMonthViewModel_) {
      view.setForward(forward_booleanWrapperData_value)
      view.setClickListener(onClickListener)
      view.setTitle(title_String!!)
      return
    }
    if (forward_booleanWrapperData_value != previousModel.forward_booleanWrapperData_value) {
      view.setForward(forward_booleanWrapperData_value)
    }
    if ((onClickListener == null) != (previousModel.onClickListener == null)) {
      view.setClickListener(onClickListener)
    }
    if (if (title_String != null) title_String != previousModel.title_String else previousModel.title_String != null) {
      view.setTitle(title_String!!)
    }
  }

  final override fun hashCode(): Int {
    // 28629151 == 31^5
    val result = (super.hashCode() * 28629151 + (if (forward_booleanWrapperData_value) 1 else 0)) * 31
    // For base hash h, forward true and a null title and listener give ((h·28629151 + 1)·31 +
    // 0)·31 + 0.
    return (result + (title_String?.hashCode() ?: 0)) * 31 + (if (onClickListener != null) 1 else 0)
  }

  final override fun buildView(parent: ViewGroup): View {
    val view = ProgressChangeMonthView(parent.context)
    // The model has no layout resource, so padding, text appearance, gravity and layout params are
    // all set here in code.
    val padding = view.getResources().getDimensionPixelSize(2131165354)
    view.setPadding(0, padding, 0, padding)
    view.setTextAppearance(2132017764)
    view.setGravity(Gravity.CENTER)
    view.setLayoutParams(ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    return view
  }

  final override fun getDefaultLayout(): Int {
    // No layout resource exists for this model, so asking for one throws.
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  final override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
    // Always returns the full span count, so in a grid the row spans the whole width.
    return totalSpanCount
  }

  final override fun getViewType(): Int {
    return 0
  }

  final override fun id(id: Long): ProgressChangeMonthViewModel_ {
    super.id(id)
    return this
  }

  final override fun toString(): String {
    return "ProgressChangeMonthViewModel_{" +
        "forward_Boolean=" + forward_booleanWrapperData_value +
        ", title_String=" + title_String +
        ", clickListener_OnClickListener=" + onClickListener +
        "}" +
        super.toString()
  }

  final override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: ProgressChangeMonthView) {
  }

  final override fun onVisibilityStateChanged(visibilityState: Int, view: ProgressChangeMonthView) {
  }

  final override fun unbind(view: ProgressChangeMonthView) {
    // Clears the listener so a recycled view does not keep the previous row's click handler.
    view.setClickListener(null as View.OnClickListener?)
  }

    /**
     * Returns this model type so that id calls chain into the setters below.
     */
    override fun id(key: CharSequence?): ProgressChangeMonthViewModel_ {
        super.id(key)
        return this
    }

    /**
     * Each setter marks its bit and calls onMutation so the base class can check the change. It
     * then stores the value and returns this for chaining.
     */
    fun forward(forward: Boolean): ProgressChangeMonthViewModel_ {
        assignedProps.set(0)
        onMutation()
        this.forward_booleanWrapperData_value = forward
        return this
    }

    fun title(title: String?): ProgressChangeMonthViewModel_ {
        assignedProps.set(1)
        onMutation()
        this.title_String = title
        return this
    }

    fun clickListener(clickListener: View.OnClickListener?): ProgressChangeMonthViewModel_ {
        assignedProps.set(2)
        onMutation()
        this.onClickListener = clickListener
        return this
    }
}
