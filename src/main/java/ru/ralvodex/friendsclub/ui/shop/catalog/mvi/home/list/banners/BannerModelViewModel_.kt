/*
 * Epoxy model for BannerModelView that holds the url, click listener and name and pushes them onto
 * a view in bind. It then calls the view's setup in handlePostBind, so the image loads only after
 * the props are in place. The builder setters call onMutation before storing a value, and equals
 * and hashCode cover all three props, which Epoxy uses to diff models and to check their state.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.banners

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener

public open class BannerModelViewModel_ : EpoxyModel<BannerModelView>(), GeneratedModel<BannerModelView> {
  private var url_String : String? = null;

  private var clickListener_KeyedClickListener : KeyedClickListener? = null;

  private var name_String : String? = null;

  override public fun handlePostBind(view: BannerModelView, position: Int) {
    // This runs after every bind, so setup loads the image again even when the diffing bind
    // changed nothing.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    view.setup()
  }

  override public fun handlePreBind(holder: EpoxyViewHolder, view: BannerModelView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override public fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  override public fun bind(view: BannerModelView) {
    view.setName(name_String)
    view.setClickListener(clickListener_KeyedClickListener)
    view.setUrl(url_String)
  }

  /**
   * Diffing bind: against a previous BannerModelViewModel_, only props that differ by != are set,
   * and any other previous model type gets all three.
   */
  override public fun bind(view: BannerModelView, previousModel: EpoxyModel<*>) {
    if (previousModel !is BannerModelViewModel_) {
      view.setName(name_String)
      view.setClickListener(clickListener_KeyedClickListener)
      view.setUrl(url_String)
      return
    }
    if (name_String != previousModel.name_String) {
      view.setName(name_String)
    }
    if (clickListener_KeyedClickListener != previousModel.clickListener_KeyedClickListener) {
      view.setClickListener(clickListener_KeyedClickListener)
    }
    if (url_String != previousModel.url_String) {
      view.setUrl(url_String)
    }
  }

  override public fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: BannerModelView) {
  }

  override public fun onVisibilityStateChanged(visibilityState: Int, view: BannerModelView) {
  }

  /**
   * Clears the listener and the name when the view is recycled, while url keeps its value until
   * the next bind sets it.
   */
  override public fun unbind(view: BannerModelView) {
    view.setClickListener(null)
    view.setName(null)
  }

  override public fun getViewType(): Int {
    return 0
  }

  /**
   * Builds the view in code with full-width, wrap-height params, which match the
   * MATCH_WIDTH_WRAP_HEIGHT size on the view class.
   */
  override public fun buildView(parent: ViewGroup): View {
    val view = BannerModelView(parent.getContext())
    view.setLayoutParams(ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    return view
  }

  override public fun getDefaultLayout(): Int {
    // Throws because this model makes its view in buildView and has no layout resource.
    throw UnsupportedOperationException(
            "Layout resources are unsupported for views created programmatically.")
  }

  override public fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
    // Takes the full row in a grid, for example 3 of 3 spans.
    return totalSpanCount
  }

  /**
   * Returns this type, so builder calls can chain.
   */
  public fun url(url: String?): BannerModelViewModel_ {
    // onMutation runs before the field changes, so Epoxy can check that the model isn't altered
    // after it was added.
    onMutation()
    this.url_String = url
    return this
  }

  public fun name(name: String?): BannerModelViewModel_ {
    onMutation()
    this.name_String = name
    return this
  }

  public fun clickListener(clickListener: KeyedClickListener?): BannerModelViewModel_ {
    onMutation()
    this.clickListener_KeyedClickListener = clickListener
    return this
  }

  override public fun id(id: Long): BannerModelViewModel_ {
    super.id(id)
    return this
  }

  override public fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BannerModelViewModel_) return false
    if (!super.equals(other)) return false
    if (url_String != other.url_String) {
      return false
    }
    // Props are compared with !=, so the listener counts as unchanged whenever
    // KeyedClickListener's equals says so.
    if (clickListener_KeyedClickListener != other.clickListener_KeyedClickListener) {
      return false
    }
    if (name_String != other.name_String) {
      return false
    }
    return true
  }

  override public fun hashCode(): Int {
    // 31^5: keeps the hash of the former four listener slots, which are always empty
    var result = super.hashCode() * 28629151
    // This works out to h·31^7 + url·31^2 + listener·31 + name, where h is super's hash and a null
    // counts as 0, all in wrapping Int arithmetic.
    result = 31 * (result + (if (url_String != null) url_String!!.hashCode() else 0))
    result = 31 * (result + (if (clickListener_KeyedClickListener != null) clickListener_KeyedClickListener!!.hashCode() else 0))
    result = result + (if (name_String != null) name_String!!.hashCode() else 0)
    return result
  }

  override public fun toString(): String {
    return "BannerModelViewModel_{" +
        "url_String=" + url_String +
        ", clickListener_KeyedClickListener=" + clickListener_KeyedClickListener +
        ", name_String=" + name_String +
        "}" +
        super.toString()
  }

  override fun id(key: CharSequence?): BannerModelViewModel_ {
    super.id(key)
    return this
  }

  override fun id(vararg ids: Number?): BannerModelViewModel_ {
    super.id(*ids)
    return this
  }
}
