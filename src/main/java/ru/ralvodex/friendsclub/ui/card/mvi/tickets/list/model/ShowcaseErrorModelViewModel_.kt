/*
 * Epoxy model for the error card, holding one click listener prop. The setter records the listener
 * after calling onMutation, and bind passes it to the view while unbind clears it. The diff bind
 * against a previous model reapplies it only when its null-ness changed. equals and hashCode see
 * the listener only as null or non-null, which matches that diff rule. Views are built in code at
 * full width and full span, and the pre-bind and post-bind hooks check that the model was not
 * changed once added.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.model

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

public open class ShowcaseErrorModelViewModel_ : EpoxyModel<ShowcaseErrorModelView>(),
    GeneratedModel<ShowcaseErrorModelView> {

  /**
   * Read by both bind paths and by equals and hashCode, and null means the card has no listener.
   */
  var clickListener_OnClickListener: View.OnClickListener? = null

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  /**
   * Example: the old model has listener A and the new one has listener B. Both are non-null, so
   * setClickListener is skipped and the view keeps A. Going from A to null, the call runs and
   * clears the listener.
   */
  override fun bind(view: ShowcaseErrorModelView, previousModel: EpoxyModel<*>) {
    if (previousModel !is ShowcaseErrorModelViewModel_) {
      view.setClickListener(clickListener_OnClickListener)
      return
    }
    if ((clickListener_OnClickListener == null) != (previousModel.clickListener_OnClickListener
            == null)) {
      view.setClickListener(clickListener_OnClickListener)
    }
  }

  public override fun buildView(parent: ViewGroup): ShowcaseErrorModelView {
    val view = ShowcaseErrorModelView(parent.context)
    view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return view
  }

  override fun bind(view: ShowcaseErrorModelView) {
    view.setClickListener(clickListener_OnClickListener)
  }

  /**
   * Clearing the listener keeps a recycled view from running this model's click action.
   */
  override fun unbind(view: ShowcaseErrorModelView) {
    view.setClickListener(null)
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ShowcaseErrorModelViewModel_) return false
    if (!super.equals(other)) return false

    if ((clickListener_OnClickListener == null) != (other.clickListener_OnClickListener == null))
        {
      return false
    }
    return true
  }

  /**
   * Example: a base hash of 2 with a listener set gives 2 * 28629151 + 1 = 57258303.
   */
  public override fun hashCode(): Int {
    // 28629151 == 31^5
    return super.hashCode() * 28629151 + (if (clickListener_OnClickListener != null) 1 else 0)
  }

  override fun toString(): String {
    return "ShowcaseErrorModelViewModel_{" +
        "clickListener_OnClickListener=" + clickListener_OnClickListener +
        "}" +
        super.toString()
  }

  override fun getDefaultLayout(): Int {
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

  override fun getViewType(): Int = 0

  @Suppress("UNCHECKED_CAST")
  override fun handlePostBind(view: ShowcaseErrorModelView, index: Int) {
    view as ShowcaseErrorModelView
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index)
  }

  @Suppress("UNCHECKED_CAST")
  override fun handlePreBind(holder: EpoxyViewHolder, view: ShowcaseErrorModelView, index: Int) {
    view as ShowcaseErrorModelView
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index)
  }

  @Suppress("UNCHECKED_CAST")
  override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: ShowcaseErrorModelView) {
    view as ShowcaseErrorModelView
  }

  override fun onVisibilityStateChanged(visibilityState: Int, view: ShowcaseErrorModelView) {
  }

  override fun id(id: Long): ShowcaseErrorModelViewModel_ {
    super.id(id)
    return this
  }

    override fun id(key: CharSequence?): ShowcaseErrorModelViewModel_ {
        super.id(key)
        return this
    }

    /**
     * onMutation runs before the write so Epoxy's validation can flag a change made after the
     * model was added.
     */
    fun clickListener(clickListener: View.OnClickListener?): ShowcaseErrorModelViewModel_ {
        onMutation()
        this.clickListener_OnClickListener = clickListener
        return this
    }
}
