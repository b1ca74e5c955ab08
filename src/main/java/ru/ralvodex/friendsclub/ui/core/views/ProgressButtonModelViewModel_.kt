/*
 * Holds the text and click listener for one ProgressButtonModelView in an Epoxy list. buildView
 * creates, pads and colours the view and links its button. bind copies the props onto the view and
 * skips values unchanged since the previous model, and unbind drops the listener. equals and
 * hashCode compare the text but check only whether a listener is present.
 */
package ru.ralvodex.friendsclub.ui.core.views

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.StringAttributeData
import ru.ralvodex.friendsclub.ui.core.utils.contextColor

public open class ProgressButtonModelViewModel_() : EpoxyModel<ProgressButtonModelView>(), GeneratedModel<ProgressButtonModelView> {
  /**
   * This must be set before binding, because bind throws on a null text through !!.
   */
  public var text: StringAttributeData? = null

  public var clickListener: View.OnClickListener? = null

  override fun handlePostBind(view: ProgressButtonModelView, position: Int) {
    // Epoxy checks that the model was not modified after being added, and reports with this
    // message and position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  override fun handlePreBind(holder: EpoxyViewHolder, view: ProgressButtonModelView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun bind(view: ProgressButtonModelView) {
    view.setClickListener(clickListener)
    view.setText(text!!.toString(view.context))
  }

  /**
   * A model of another type cannot be compared, so every prop is applied.
   */
  override fun bind(view: ProgressButtonModelView, previouslyBoundModel: EpoxyModel<*>) {
    if (previouslyBoundModel !is ProgressButtonModelViewModel_) {
      view.setClickListener(clickListener)
      view.setText(text!!.toString(view.context))
      return
    }
    // Listeners are compared only as present or absent, so replacing one non-null listener with
    // another keeps the listener already on the button.
    if ((clickListener == null) != (previouslyBoundModel.clickListener == null)) {
      view.setClickListener(clickListener)
    }
    if (text != previouslyBoundModel.text) {
      view.setText(text!!.toString(view.context))
    }
  }

  public override fun unbind(view: ProgressButtonModelView) {
    // Clears the listener so the recycled view holds no reference to it.
    view.setClickListener(null)
  }

  override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    view: ProgressButtonModelView
  ) {
  }

  override fun onVisibilityStateChanged(visibilityState: Int, view: ProgressButtonModelView) {
  }

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  override fun buildView(parent: ViewGroup): View {
    val context = parent.context
    val view = ProgressButtonModelView(context, null, 0)
    // View.inflate with a root returns that root, so the button lookup searches the new view.
    val inflated = View.inflate(context, 2131558846, view)
    val topPadding = view.resources.getDimensionPixelSize(2131165393)
    val sidePadding = view.resources.getDimensionPixelSize(2131165362)
    view.setPadding(sidePadding, topPadding, sidePadding, sidePadding)
    // Assigning button here makes the view's setters usable, and !! throws if the id is absent.
    view.button = inflated.findViewById(2131362137)!!
    view.setBackgroundColor(context.contextColor(2131100584))
    view.setLayoutParams(ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    return view
  }

  /**
   * Throws because the view is built in buildView, not from a layout id.
   */
  override fun getDefaultLayout(): Int =
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

  /**
   * Takes every span, so in a grid the item fills a full row.
   */
  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

  override fun getViewType(): Int = 0

  public override fun id(id: Long): ru.ralvodex.friendsclub.ui.core.views.ProgressButtonModelViewModel_ {
    super.id(id)
    return this
  }

  public override fun toString(): String = "ProgressButtonModelViewModel_{text_StringAttributeData=${text.toString()}, clickListener_OnClickListener=${clickListener}}" + super.toString()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ru.ralvodex.friendsclub.ui.core.views.ProgressButtonModelViewModel_ || !super.equals(other)) return false
    if (this.text != other.text) return false
    // A listener counts only by presence, matching bind.
    if ((clickListener == null) != (other.clickListener == null)) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode() * 28629151
    // A null text adds 0, and a present listener adds 1 after scaling by 31, so models that are
    // equal under equals hash alike.
    result = result + (text?.hashCode() ?: 0)
    result = 31 * result + (if (clickListener != null) 1 else 0)
    return result
  }

    override fun id(key: CharSequence?): ProgressButtonModelViewModel_ {
        super.id(key)
        return this
    }
}
