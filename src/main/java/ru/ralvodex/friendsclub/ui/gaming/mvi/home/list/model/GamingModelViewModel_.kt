/*
 * An Epoxy model that holds a game tile's image URL, title and click listener and pushes them into
 * a GamingModelView. Each builder setter calls onMutation first, so Epoxy can check the model is
 * not changed after being added. bind copies every prop. The diffing overload copies only props
 * that differ from the previous model, and handlePostBind then calls setup so the view renders
 * from the final values. equals and hashCode cover the same props, judging the listener only by
 * whether it is null, which lets Epoxy skip rebinding rows that have not changed.
 */
package ru.ralvodex.friendsclub.ui.gaming.mvi.home.list.model

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.Objects
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener

class GamingModelViewModel_ : EpoxyModel<GamingModelView>(), GeneratedModel<GamingModelView> {
  var image_String: String? = null

  var title_String: String? = null

  var clickListener_OnClickListener: KeyedClickListener? = null

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    // Adds the model with debug checks that the model is valid, for example that it has an id.
    addWithDebugValidation(controller)
  }

  override fun handlePreBind(holder: EpoxyViewHolder, `object`: GamingModelView, position: Int) {
    // Fails if a setter changed the model between addTo and binding, since Epoxy's diffing relies
    // on the state it saw when the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun handlePostBind(`object`: GamingModelView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    // setup runs after the props are applied, so the image load and the title visibility use the
    // new values.
    `object`.setup()
  }

  /**
   * The view is built in code with a full-width, wrap-height layout, which matches the view's
   * MATCH_WIDTH_WRAP_HEIGHT declaration.
   */
  override fun buildView(parent: ViewGroup): View {
    val view = GamingModelView(parent.context)
    view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return view
  }

  override fun getDefaultLayout(): Int {
    // Layout inflation is never used, because buildView creates the view directly.
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  override fun getViewType(): Int = 0

  /**
   * Returns the full span count, so in a grid each tile takes a whole row.
   */
  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

  override fun bind(`object`: GamingModelView) {
    `object`.setClickListener(clickListener_OnClickListener)
    `object`.title = title_String
    `object`.image = image_String
  }

  override fun bind(`object`: GamingModelView, previousModel: EpoxyModel<*>) {
    // Without a previous model of the same type nothing can be compared, so every prop is bound.
    if (previousModel !is GamingModelViewModel_) {
      bind(`object`)
      return
    }
    // Listeners are compared only by being null or not, so replacing one non-null listener with
    // another does not call setClickListener again.
    if (!Objects.equals(clickListener_OnClickListener != null, previousModel.clickListener_OnClickListener != null)) `object`.setClickListener(clickListener_OnClickListener)
    if (title_String != previousModel.title_String) `object`.title = title_String
    if (image_String != previousModel.image_String) `object`.image = image_String
  }

  override fun unbind(`object`: GamingModelView) {
    super.unbind(`object`)
    // Clearing the listener stops a recycled view from keeping the old row's listener and the game
    // it captured.
    `object`.setClickListener(null)
  }

  override fun onVisibilityStateChanged(visibilityState: Int, `object`: GamingModelView) {
    super.onVisibilityStateChanged(visibilityState, `object`)
  }

  override fun onVisibilityChanged(
      percentVisibleHeight: Float,
      percentVisibleWidth: Float,
      visibleHeight: Int,
      visibleWidth: Int,
      `object`: GamingModelView
  ) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, `object`)
  }

  fun clickListener(clickListener_OnClickListener: KeyedClickListener?): GamingModelViewModel_ {
    onMutation()
    this.clickListener_OnClickListener = clickListener_OnClickListener
    return this
  }

  fun title(title_String: String?): GamingModelViewModel_ {
    onMutation()
    this.title_String = title_String
    return this
  }

  fun image(image_String: String?): GamingModelViewModel_ {
    onMutation()
    this.image_String = image_String
    return this
  }

  override fun id(id: Long): GamingModelViewModel_ {
    super.id(id)
    return this
  }

  override fun id(key: CharSequence?): GamingModelViewModel_ {
    super.id(key)
    return this
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is GamingModelViewModel_ || !super.equals(other)) {
      return false
    }
    if (image_String != other.image_String) {
      return false
    }
    if (title_String != other.title_String) {
      return false
    }
    // Matches the diff in bind, where two models whose listeners are both non-null count as equal
    // even when the listener objects differ.
    return (clickListener_OnClickListener == null) == (other.clickListener_OnClickListener == null)
  }

  override fun hashCode(): Int {
    // 28629151 is 31^5
    var result = super.hashCode() * 28629151
    // Int arithmetic wraps on overflow. For example, a super hash of 0, a null image, a title
    // hashing to 2 and a non-null listener give 0, then 0, then 31 * 2 = 62, and finally 63.
    result = 31 * (result + (image_String?.hashCode() ?: 0))
    result = 31 * (result + (title_String?.hashCode() ?: 0))
    return result + if (clickListener_OnClickListener != null) 1 else 0
  }

  override fun toString(): String {
    return "GamingModelViewModel_{image_String=" + image_String +
        ", title_String=" + title_String +
        ", clickListener_OnClickListener=" + clickListener_OnClickListener +
        "}" + super.toString()
  }
}
